/*
 * Supplies a free robot effect entry through the PurchasableEffect overrides: the battle_02
 * drawable, title B-2, mode RobotifyModel.ROBOT2, price 0 and an empty SKU string.
 */
package ly.appt.robotify.effects;

import ly.appt.IAB.PurchasableEffect;
import ly.appt.model.FreeEffectException;
import ly.appt.robotify.R;
import ly.appt.robotify.RobotifyModel;

public class Robot2 extends PurchasableEffect {

    @Override
    public int getImageResource() {
        return R.drawable.robotify_effect_battle_02;
    }

    /**
     * isMale is ignored, so both values map to ROBOT2.
     */
    @Override
    public int getEffectMode(boolean isMale) {
        return RobotifyModel.ROBOT2;
    }

    @Override
    public String getTitle() {
        return "B-2";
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
