/*
 * A mix-row effect that is always free, so a tap applies it through the model instead of opening a
 * product page. Its price is zero, its SKU is empty, and neither getter throws.
 */
package ly.appt.robotify.effects;

import ly.appt.IAB.PurchasableEffect;
import ly.appt.model.FreeEffectException;
import ly.appt.robotify.R;

/**
 * Free effect with mode 10000: the maker's other apps in the store.
 */
public class CrossEffectMoreApps extends PurchasableEffect {

	@Override
	public int getImageResource() {
		return R.drawable.effectify_more_apps;
	}

	@Override
	public int getEffectMode(boolean isMale) {
		return 10000;
	}

	@Override
	public String getTitle() {
		return "More";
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
