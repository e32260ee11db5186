/*
 * Rows read an effect's image, title and mode. isFree decides whether a tap applies the effect or
 * opens its product page, and the sale getters may throw FreeEffectException.
 */
package ly.appt.model;

/**
 * One button of an effects row: its image and title, the mode it gives the model, and its price.
 */
public abstract class Effect {

	public abstract int getImageResource();

	public abstract int getEffectMode(boolean isMale);

	public abstract String getTitle();

	public abstract boolean isFree();

	public abstract double getPrice() throws FreeEffectException;

	public abstract String getSKU() throws FreeEffectException;
}
