/*
 * Robolectric test of the face edit flow on a new photo. Picking B-2 and then Adjust face hides
 * both rows and shows the plain check. A tap that does not move keeps the check plain, and a drag
 * turns it green. The check button then brings the rows back, with B-2 still selected in the model
 * and the engine.
 */
package ly.appt.robotify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ly.appt.newphoto.NewPhotoActivity;

@RunWith(RobolectricTestRunner.class)
public class EditModeTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static void touch(View photo, int action, float x, float y) {
		// Builds an event with fixed times and no meta state; dispatchTouchEvent sends it through
		// the photo's touch listener the same way a real touch would.
		photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	static int check(NewPhotoActivity activity) {
		// Reads the resource the check button's background was created from, which is how the test
		// tells the plain and green checks apart.
		return shadowOf(activity.findViewById(R.id.edit_apply_button).getBackground()).getCreatedFromResId();
	}

	@Test
	public void dragTurnsTheCheckGreenAndTheCheckGoesBack() throws Exception {
		NewPhotoActivity activity = Screen.startNew(folder.getRoot());
		Screen.tap(activity, "B-2");
		Screen.tap(activity, activity.getString(R.string.adjust_face));
		assertFalse(Screen.isVisible(activity.getWindow().getDecorView(), R.id.effects_scroll_view));
		assertFalse(Screen.isVisible(activity.getWindow().getDecorView(), R.id.mix_scroll_view));
		assertEquals(R.drawable.oldify_kiosk_check_circle_bttn, check(activity));

		View photo = activity.findViewById(R.id.photo_view);
		touch(photo, MotionEvent.ACTION_DOWN, 30, 30);
		// DOWN and UP at the same point make a tap, which must not count as an edit.
		touch(photo, MotionEvent.ACTION_UP, 30, 30);
		assertEquals(R.drawable.oldify_kiosk_check_circle_bttn, check(activity));
		touch(photo, MotionEvent.ACTION_DOWN, 30, 30);
		touch(photo, MotionEvent.ACTION_MOVE, 45, 30);
		// The finger moves 30 pixels to the right between DOWN and UP, which counts as a drag.
		touch(photo, MotionEvent.ACTION_UP, 60, 30);
		assertEquals(R.drawable.oldify_kiosk_green_check_circle_bttn, check(activity));

		activity.findViewById(R.id.edit_apply_button).performClick();
		Screen.idle();
		assertTrue(Screen.isVisible(activity.getWindow().getDecorView(), R.id.effects_scroll_view));
		assertFalse(Screen.isVisible(activity.getWindow().getDecorView(), R.id.edit_apply_button));
		// The bracket marks the selected button, and Mech pack stands in the place of the unbought
		// mech robots.
		assertEquals("Adjust face Battle-0 B-1 [B-2] B-3 B-4 B-4 B-5 Mech pack D-2 D-3 Droid-0 D-1 D-4",
				Screen.row(activity, R.id.effects_scroll_view));
		assertEquals(RobotifyModel.ROBOT2, ((RobotifyModel) activity.model).robotType);
		// The engine's robot is checked as well as the model's type, because the two must agree
		// after leaving edit mode.
		assertEquals(2, Screen.engine(activity).robot);
	}
}
