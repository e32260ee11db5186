/*
 * Checks that tapping robots in the effects row selects the robot, tells the engine, plays its
 * sound and writes it to the photo's effect file, and that tapping the selected robot again counts
 * as a face tap instead. The played helper reads SoundPool's Robolectric shadow. clearSounds
 * empties that shadow's played list before each test, so a sound from an earlier test cannot
 * satisfy an assertion.
 */
package ly.appt.robotify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

import ly.appt.SoundEffects;
import ly.appt.newphoto.NewPhotoActivity;

@RunWith(RobolectricTestRunner.class)
public class RobotsRowTest {

	/**
	 * Each test gets a fresh root for input.png and the "photo" folder, and JUnit deletes it
	 * afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void clearSounds() {
		// Only a pool that already exists has a shadow whose played list can be cleared.
		if (SoundEffects.soundPool != null) {
			shadowOf(SoundEffects.soundPool).clearPlayed();
		}
	}

	static boolean played(int resId) {
		ShadowSoundPool pool = shadowOf(SoundEffects.soundPool);
		try {
			// A resource the shadow rejects with IllegalArgumentException counts as not played.
			pool.notifyResourceLoaded(resId, true);
		} catch (IllegalArgumentException notLoaded) {
			return false;
		}
		return pool.wasResourcePlayed(resId);
	}

	@Test
	public void pickRobotThenTapItAgain() throws Exception {
		NewPhotoActivity activity = Screen.startNew(folder.getRoot());
		// At start Battle-0 is selected. Titles are listed in row order, so B-4 appears twice.
		assertEquals("Adjust face [Battle-0] B-1 B-2 B-3 B-4 B-4 B-5 Mech pack D-2 D-3 Droid-0 D-1 D-4",
				Screen.row(activity, R.id.effects_scroll_view));

		Screen.tap(activity, "B-2");
		assertEquals("Adjust face Battle-0 B-1 [B-2] B-3 B-4 B-4 B-5 Mech pack D-2 D-3 Droid-0 D-1 D-4",
				Screen.row(activity, R.id.effects_scroll_view));
		assertEquals(2, Screen.engine(activity).robot);
		assertTrue(played(R.raw.robotify_action1));
		String effectFile = folder.getRoot() + "/photo/effect";
		assertEquals(RobotifyModel.ROBOT2, RobotifyEffectFile.read(effectFile).robotType);

		// A second tap on the selected B-2 keeps robot 2 and ROBOT2 in the file, and adds one face
		// tap.
		Screen.tap(activity, "B-2");
		assertEquals(1, Screen.engine(activity).faceTaps);
		assertEquals(2, Screen.engine(activity).robot);
		assertEquals(RobotifyModel.ROBOT2, RobotifyEffectFile.read(effectFile).robotType);

		Screen.tap(activity, "D-2");
		assertTrue(played(R.raw.robotify_chrome_action));
		// Switching to another robot is not a face tap, so the count stays at 1.
		assertEquals(12, Screen.engine(activity).robot);
		assertEquals(1, Screen.engine(activity).faceTaps);
	}

	@Test
	public void unknownSoundIdPlaysNothing() throws Exception {
		RobotifySoundEffects.makeSound(93, false);
		assertTrue(played(R.raw.robotify_action1));
		shadowOf(SoundEffects.soundPool).clearPlayed();
		RobotifySoundEffects.makeSound(99, false);
		// Every static field of R.raw is checked, so getInt(null) reads its id. The field name is
		// the failure message, which names any sound that played.
		for (Field sound : R.raw.class.getFields()) {
			assertFalse(sound.getName(), played(sound.getInt(null)));
		}
	}
}
