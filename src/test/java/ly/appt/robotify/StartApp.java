/*
 * Starts the photo screen as a JUnit test that asserts nothing and is set up by system properties.
 * It first parses face and installs each named package through MixRowTest.install. It then starts
 * the activity with Screen.start and taps the listed titles in order. Finally it prints the photo
 * size, both rows, any showing dialog, the product page and every started activity to standard
 * output. A missing dir or photo reaches Screen.start as null.
 */
package ly.appt.robotify;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import ly.appt.newphoto.NewPhotoActivity;

/**
 * The app's start on the user's own photo (see README): starts the photo screen with -Ddir, and for
 * a new photo -Dphoto and -Dface (six numbers, comma-separated), with the mix apps named in -Dinstalled
 * on the phone; taps the buttons named in -Dtap, if any; then prints both rows, the selected button in
 * brackets, and any dialog, product page or store page that is open.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		float[] face = null;
		if (System.getProperty("face") != null) {
			// "1,2.5" gives {1, 2.5}. The count is not checked here, and a non-number throws
			// NumberFormatException.
			String[] numbers = System.getProperty("face").split(",");
			face = new float[numbers.length];
			for (int i = 0; i < numbers.length; i++) {
				face[i] = Float.parseFloat(numbers[i]);
			}
		}
		// The default "" splits into one empty string, which is skipped like the empty entry in
		// "a,,b".
		for (String packageName : System.getProperty("installed", "").split(",")) {
			if (!packageName.isEmpty()) {
				// This is done before the activity starts, so the packages are present from its
				// first setup.
				MixRowTest.install(packageName);
			}
		}
		NewPhotoActivity activity = Screen.start(System.getProperty("dir"), System.getProperty("photo"), face);
		for (String title : System.getProperty("tap", "").split(",")) {
			if (!title.isEmpty()) {
				// Screen.tap throws for an unknown title, which ends the run before anything is
				// printed.
				Screen.tap(activity, title);
			}
		}
		System.out.println("photo: " + activity.model.engine.photo.getWidth() + "x" + activity.model.engine.photo.getHeight());
		View screen = activity.getWindow().getDecorView();
		// Only the effects row's visibility is checked, and the same label is printed for both
		// rows.
		String hidden = Screen.isVisible(screen, R.id.effects_scroll_view) ? "" : " (hidden)";
		System.out.println("robots" + hidden + ": " + Screen.row(activity, R.id.effects_scroll_view));
		System.out.println("mixes" + hidden + ": " + Screen.row(activity, R.id.mix_scroll_view));
		// This is null when no dialog was ever shown. A dismissed one is not printed.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog: " + shadowOf(dialog).getTitle());
		}
		if (activity.model.isShowingProductInterstitial) {
			System.out.println("product page: " + activity.model.purchasingEffect.getTitle());
		}
		// getNextStartedActivity removes each intent as it returns it, so the loop ends once all
		// have been printed.
		for (Intent opened; (opened = shadowOf(activity).getNextStartedActivity()) != null;) {
			System.out.println("opened: " + opened.getDataString());
		}
	}
}
