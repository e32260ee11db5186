package ly.appt.robotify;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ly.appt.newphoto.NewPhotoActivity;

/**
 * The app's start on the user's own photo (see README): starts the photo screen with -Ddir, and for
 * a new photo -Dphoto and -Dface (six numbers, comma-separated); taps the buttons named in -Dtap, if
 * any; then prints both rows, the selected button in brackets.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		float[] face = null;
		if (System.getProperty("face") != null) {
			String[] numbers = System.getProperty("face").split(",");
			face = new float[numbers.length];
			for (int i = 0; i < numbers.length; i++) {
				face[i] = Float.parseFloat(numbers[i]);
			}
		}
		NewPhotoActivity activity = Screen.start(System.getProperty("dir"), System.getProperty("photo"), face);
		for (String title : System.getProperty("tap", "").split(",")) {
			if (!title.isEmpty()) {
				Screen.tap(activity, title);
			}
		}
		System.out.println("photo: " + activity.model.engine.photo.getWidth() + "x" + activity.model.engine.photo.getHeight());
		System.out.println("robots: " + Screen.row(activity, R.id.effects_scroll_view));
		System.out.println("mixes: " + Screen.row(activity, R.id.mix_scroll_view));
	}
}
