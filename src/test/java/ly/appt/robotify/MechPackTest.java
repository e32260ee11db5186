/*
 * Robolectric test of buying the mech pack through its product page. While unpaid, the button
 * shows its badge, and the page shows the mech title, the description and five images. Buy only
 * shows a toast, and Back closes the page. Once paid, Buy closes the page and the row swaps Mech
 * pack for the mech robots. A second screen on the same folder shows the unlocked row, since the
 * flag is kept in preferences, and M-1 plays a robot sound.
 */
package ly.appt.robotify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.android.vending.billing.BillingService;

import ly.appt.newphoto.NewPhotoActivity;

@RunWith(RobolectricTestRunner.class)
public class MechPackTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void storeAnswersUnpaid() {
		// Resets the store's test answer after each test so that a paid answer cannot leak into
		// other tests.
		BillingService.setPaidForTest(false);
	}

	@Test
	public void unpaidStaysLockedPaidUnlocks() throws Exception {
		NewPhotoActivity activity = Screen.startNew(folder.getRoot());
		assertTrue(Screen.isVisible(Screen.button(activity, "Mech pack"), R.id.effect_image_badge));

		Screen.tap(activity, "Mech pack");
		// The product page is found as the fragment placed in android.R.id.content.
		View page = activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getView();
		assertEquals(activity.getString(R.string.mechbot_title), ((TextView) page.findViewById(R.id.interstitial_title)).getText());
		assertEquals(activity.getString(R.string.mechbot_description),
				((TextView) page.findViewById(R.id.interstitial_description)).getText());
		assertEquals(5, ((LinearLayout) page.findViewById(R.id.interstitial_images)).getChildCount());

		page.findViewById(R.id.interstitial_buy).performClick();
		Screen.idle();
		assertEquals(activity.getString(R.string.purchase_not_completed), ShadowToast.getTextOfLatestToast());
		// A failed purchase leaves the locked button in the row.
		assertTrue(Screen.row(activity, R.id.effects_scroll_view).contains("Mech pack"));
		activity.onBackPressed();
		Screen.idle();
		// Back pops the page off the back stack, so no fragment remains in the content view.
		assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));

		BillingService.setPaidForTest(true);
		Screen.tap(activity, "Mech pack");
		activity.getSupportFragmentManager().findFragmentById(android.R.id.content).getView()
				.findViewById(R.id.interstitial_buy).performClick();
		Screen.idle();
		assertNull(activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
		// Battle-0 stays selected because Robot0 was the starting effect, and the mech buttons now
		// sit where Mech pack was, before D-2.
		String unlocked = "Adjust face [Battle-0] B-1 B-2 B-3 B-4 B-4 B-5 Mech-0 M-1 9 M-2 M-3 D-2 D-3 Droid-0 D-1 D-4";
		assertEquals(unlocked, Screen.row(activity, R.id.effects_scroll_view));

		NewPhotoActivity second = Screen.start(folder.getRoot() + "/photo", null, null);
		// The second screen reads the stored flag, so the purchase is not tied to the screen that
		// made it.
		assertEquals(unlocked, Screen.row(second, R.id.effects_scroll_view));
		Screen.tap(second, "M-1");
		// Tapping a mech robot plays the robotify_action0 sound.
		assertTrue(RobotsRowTest.played(R.raw.robotify_action0));
	}
}
