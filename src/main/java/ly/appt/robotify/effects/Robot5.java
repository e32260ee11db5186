/*
 * Supplies a free robot effect entry through the PurchasableEffect overrides: the battle_04
 * drawable, title B-4, mode RobotifyModel.ROBOT5, price 0 and an empty SKU string.
 */
package ly.appt.robotify.effects;

import ly.appt.IAB.PurchasableEffect;
import ly.appt.model.FreeEffectException;
import ly.appt.robotify.R;
import ly.appt.robotify.RobotifyModel;

public class Robot5 extends PurchasableEffect {

    @Override
    public int getImageResource() {
        return R.drawable.robotify_effect_battle_04;
    }

    /**
     * isMale is ignored, so both values map to ROBOT5.
     */
    @Override
    public int getEffectMode(boolean isMale) {
        return RobotifyModel.ROBOT5;
    }

    @Override
    public String getTitle() {
        return "B-4";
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
