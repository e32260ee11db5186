/*
 * Supplies a free effect entry through the PurchasableEffect overrides: its button drawable, the
 * literal title Vampify, effect mode 5, price 0 and an empty SKU string.
 */
package ly.appt.robotify.effects;

import ly.appt.IAB.PurchasableEffect;
import ly.appt.model.FreeEffectException;
import ly.appt.robotify.R;

public class CrossEffectVampify extends PurchasableEffect {

	@Override
	public int getImageResource() {
		return R.drawable.effectify_vampify_136x136_bttn_iap;
	}

	/**
	 * isMale is ignored, so both values give mode 5.
	 */
	@Override
	public int getEffectMode(boolean isMale) {
		return 5;
	}

	@Override
	public String getTitle() {
		return "Vampify";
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
