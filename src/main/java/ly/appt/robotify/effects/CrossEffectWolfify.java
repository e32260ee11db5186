/*
 * Supplies a free effect entry through the PurchasableEffect overrides: its button drawable, the
 * literal title Wolfify, effect mode 10, price 0 and an empty SKU string.
 */
package ly.appt.robotify.effects;

import ly.appt.IAB.PurchasableEffect;
import ly.appt.model.FreeEffectException;
import ly.appt.robotify.R;

public class CrossEffectWolfify extends PurchasableEffect {

	@Override
	public int getImageResource() {
		return R.drawable.effectify_wolfify_136x136_bttn_iap;
	}

	/**
	 * isMale is ignored, so both values give mode 10.
	 */
	@Override
	public int getEffectMode(boolean isMale) {
		return 10;
	}

	@Override
	public String getTitle() {
		return "Wolfify";
	}

	@Override
	public boolean isFree() {
		return true;
	}

	@Override
	public double getPrice() throws FreeEffectException {
		return 0;
	}

	@Override
	public String getSKU() {
		return "";
	}
}
