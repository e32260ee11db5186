/*
 * Robolectric test of a photo folder from start to reopen. A new screen writes a 64 by 48
 * photo.png, the face file and an effect file holding Robot0, its robot type and empty slots, and
 * a tap on B-3 saves Robot3 at once. Reopening restores the photo, the six face points and B-3 as
 * the selection. Finishing without a change returns RESULT_CANCELED, and a third screen that picks
 * B-1 returns RESULT_OK.
 */
package ly.appt.robotify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ly.appt.newphoto.NewPhotoActivity;
import ly.appt.robotify.effects.Robot0;
import ly.appt.robotify.effects.Robot3;

@RunWith(RobolectricTestRunner.class)
public class PhotoFolderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void newPhotoIsSavedThenReopened() throws Exception {
		String dir = folder.getRoot() + "/photo";
		NewPhotoActivity first = Screen.startNew(folder.getRoot());
		Bitmap photo = BitmapFactory.decodeFile(dir + "/photo.png");
		assertEquals(64, photo.getWidth());
		assertEquals(48, photo.getHeight());
		assertTrue(new File(dir, "face").exists());
		RobotifyEffectFile effectFile = RobotifyEffectFile.read(dir + "/effect");
		assertTrue(effectFile.effect instanceof Robot0);
		assertEquals(RobotifyModel.ROBOT0, effectFile.robotType);
		assertArrayEquals(new int[] {-1, -1, -1}, effectFile.crossEffects.crossEffects);
		Screen.tap(first, "B-3");
		// The effect file is rewritten on the tap itself, not when the screen finishes.
		assertTrue(RobotifyEffectFile.read(dir + "/effect").effect instanceof Robot3);

		NewPhotoActivity second = Screen.start(dir, null, null);
		assertEquals(64, second.model.engine.photo.getWidth());
		// A delta of 0 works because the points come back from text as the exact floats written,
		// such as 20.0 and 44.0.
		assertArrayEquals(new float[] {20, 20, 44, 20, 32, 40}, second.model.engine.face.points, 0);
		assertEquals("Adjust face Battle-0 B-1 B-2 [B-3] B-4 B-4 B-5 Mech pack D-2 D-3 Droid-0 D-1 D-4",
				Screen.row(second, R.id.effects_scroll_view));
		assertEquals(3, Screen.engine(second).robot);
		// Reopening without a tap must not count as a change.
		assertFalse(second.model.didChangeEffect());
		second.finish();
		// finish sets the result from didChangeEffect, so no change gives RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(second).getResultCode());

		NewPhotoActivity third = Screen.start(dir, null, null);
		Screen.tap(third, "B-1");
		// Choosing a different effect on a reopened folder counts as a change.
		assertTrue(third.model.didChangeEffect());
		third.finish();
		assertEquals(Activity.RESULT_OK, shadowOf(third).getResultCode());
	}
}
