/*
 * A row button that remembers its Effect and takes its image and title from it. setEffect looks
 * its children up by id, so it must run after the effect_view layout is inflated.
 * EffectsHorizontalScrollView reads the effect back through getEffect.
 */
package ly.appt.effectpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ly.appt.model.Effect;
import ly.appt.robotify.R;

/**
 * One button of an effects row (layout effect_view): the effect's image and title, a badge and a
 * selection mark.
 */
public class EffectView extends LinearLayout {

	private Effect effect;

	public EffectView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Effect getEffect() {
		return effect;
	}

	public void setEffect(Effect effect) {
		this.effect = effect;
		// The image comes from the effect's own resource, and setEffectButtonImage can also change
		// it later without changing the effect.
		setEffectButtonImage(effect.getImageResource());
		((TextView) findViewById(R.id.effect_text)).setText(effect.getTitle());
	}

	public void setEffectButtonImage(int resId) {
		((ImageView) findViewById(R.id.effect_image)).setImageResource(resId);
	}
}
