package ly.appt.IAB;

import ly.appt.model.Effect;

/**
 * An effect that the store can sell under its SKU.
 */
public abstract class PurchasableEffect extends Effect {
}
