/*
 * Supplies a free effect entry through the PurchasableEffect overrides, pairing the
 * effect_edit_bttn drawable with the RobotifyModel.EDIT mode, price 0 and an empty SKU string.
 */
package ly.appt.robotify.effects;

import ly.appt.ApptlyApplication;
import ly.appt.IAB.PurchasableEffect;
import ly.appt.model.FreeEffectException;
import ly.appt.robotify.R;
import ly.appt.robotify.RobotifyModel;

public class Edit extends PurchasableEffect {

    @Override
    public int getImageResource() {
        return R.drawable.effect_edit_bttn;
    }

    /**
     * Read from the adjust_face string resource through ApptlyApplication.context() on every call
     * rather than cached, so the title follows whatever resources apply at call time.
     */
    @Override
    public String getTitle() {
        return ApptlyApplication.context().getString(R.string.adjust_face);
    }

    @Override
    public int getEffectMode(boolean isMale) {
        return RobotifyModel.EDIT;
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
