/*
 * Supplies a paid effect entry through the PurchasableEffect overrides: isFree is false, the SKU
 * is robotifymech, the mode is 100, and the title comes from the mech_bot_button_text string
 * resource.
 */
package ly.appt.robotify.effects;

import ly.appt.ApptlyApplication;
import ly.appt.IAB.PurchasableEffect;
import ly.appt.model.FreeEffectException;
import ly.appt.robotify.R;

public class Robot_IAP extends PurchasableEffect {

	@Override
	public int getImageResource() {
		return R.drawable.effectify_robots_off;
	}

	/**
	 * isMale is ignored, so both values give mode 100.
	 */
	@Override
	public int getEffectMode(boolean isMale) {
		return 100;
	}

	@Override
	public String getTitle() {
		return ApptlyApplication.context().getString(R.string.mech_bot_button_text);
	}

	@Override
	public boolean isFree() {
		return false;
	}

	/**
	 * The price is hard-coded rather than looked up, so changing it means editing this literal.
	 */
	@Override
	public double getPrice() throws FreeEffectException {
		return 0.99;
	}

	@Override
	public String getSKU() {
		return "robotifymech";
	}
}
