/*
 * Robolectric tests of the mix row. With wolfify and zombify installed, Wolfify turns on in the
 * model, the engine and the saved file as mode 10 in the first slot with WOLFMIX as its type. A
 * second Wolfify tap reaches the engine as a face tap. Zombify then replaces it with 13, sets
 * ROBOT4 and turns the wolf flag off, and a reopened screen restores the zombie mix. Without
 * vampify, its button shows a badge and a tap only opens a dialog: No starts nothing and Yes opens
 * its store page. More opens the store search.
 */
package ly.appt.robotify;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import ly.appt.effectpicker.EffectView;
import ly.appt.newphoto.NewPhotoActivity;

@RunWith(RobolectricTestRunner.class)
public class MixRowTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Registers a package with Robolectric's shadow package manager, which makes
	 * ALAppController.isAppInstalled return true for that package's mode.
	 */
	static void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	@Test
	public void installedMixesTurnOnAndComeBack() throws Exception {
		install("ly.appt.wolfify");
		install("ly.appt.zombify");
		NewPhotoActivity activity = Screen.startNew(folder.getRoot());
		RobotifyModel model = (RobotifyModel) activity.model;
		// The mix row keeps a fixed order whatever is installed.
		assertEquals("Wolfify Zombify Vampify More", Screen.row(activity, R.id.mix_scroll_view));

		Screen.tap(activity, "Wolfify");
		assertTrue(Screen.engine(activity).crossEffects.contains(10));
		// Slot 0 takes 10, the wolf mode in ALAppController.isAppInstalled, and the other slots
		// stay empty at -1.
		assertArrayEquals(new int[] {10, -1, -1}, model.mCrossEffects.crossEffects);
		// Reading the file straight from disk shows that the tap already saved it.
		RobotifyEffectFile effectFile = RobotifyEffectFile.read(folder.getRoot() + "/photo/effect");
		assertEquals(RobotifyModel.WOLFMIX, effectFile.robotType);
		assertArrayEquals(new int[] {10, -1, -1}, effectFile.crossEffects.crossEffects);
		EffectView wolf = Screen.button(activity, "Wolfify");
		assertEquals(R.drawable.effectify_wolfify_136x136_bttn_off,
				shadowOf(((ImageView) wolf.findViewById(R.id.effect_image)).getDrawable()).getCreatedFromResId());
		// An installed mix shows no badge.
		assertFalse(Screen.isVisible(wolf, R.id.effect_image_badge));

		Screen.tap(activity, "Wolfify");
		// A second tap on an active mix is counted once by the engine as a face tap.
		assertEquals(1, Screen.engine(activity).faceTaps);

		Screen.tap(activity, "Zombify");
		assertEquals(RobotifyModel.ROBOT4, model.robotType);
		// Zombify's 13 takes the same first slot, so only one mix is on here.
		assertArrayEquals(new int[] {13, -1, -1}, model.mCrossEffects.crossEffects);
		assertFalse(model.bWolfOn);

		// A reopened screen must rebuild both the engine's mixes and the model's flags from the
		// saved file.
		NewPhotoActivity reopened = Screen.start(folder.getRoot() + "/photo", null, null);
		assertTrue(Screen.engine(reopened).crossEffects.contains(13));
		assertTrue(reopened.model.bZombieOn);
	}

	@Test
	public void missingMixOffersItsStorePage() throws Exception {
		NewPhotoActivity activity = Screen.startNew(folder.getRoot());
		assertTrue(Screen.isVisible(Screen.button(activity, "Vampify"), R.id.effect_image_badge));

		Screen.tap(activity, "Vampify");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.vampire_mix_title), shadowOf(dialog).getTitle());
		assertEquals(activity.getString(R.string.vampire_mix_message), shadowOf(dialog).getMessage());
		assertFalse(activity.model.bVampireOn);
		// A missing app leaves every slot empty, so nothing is switched on.
		assertArrayEquals(new int[] {-1, -1, -1}, activity.model.mCrossEffects.crossEffects);
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Screen.idle();
		assertFalse(dialog.isShowing());
		// A null next activity means the negative button opened no store page.
		assertNull(shadowOf(activity).getNextStartedActivity());

		Screen.tap(activity, "Vampify");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screen.idle();
		// The positive button opens a URI in the same market details form that Model.showAppPage
		// builds.
		assertEquals("market://details?id=ly.appt.vampify", shadowOf(activity).getNextStartedActivity().getDataString());

		Screen.tap(activity, "More");
		// More is free, so the tap applies it, and the search URI matches the one from
		// NewPhotoActivity.showMoreApps.
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("market://search"));
	}
}
