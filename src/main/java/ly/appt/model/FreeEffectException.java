package ly.appt.model;

/**
 * Thrown for the price or SKU of an effect that is not sold.
 */
public class FreeEffectException extends Exception {
}
