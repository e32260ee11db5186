/*
 * Fills a horizontal row's single inner LinearLayout with EffectView buttons built from a list of
 * effects. Each button carries its effect, so update and setSelectedEffect walk the children and
 * read each effect back to set its badge and selection mark. Taps go to the model of the hosting
 * NewPhotoActivity, so the row works only inside that activity.
 */
package ly.appt.effectpicker;

import java.util.List;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ly.appt.blazar.Model;
import ly.appt.model.Effect;
import ly.appt.newphoto.NewPhotoActivity;
import ly.appt.robotify.R;

/**
 * A row of effect buttons, held in one LinearLayout.
 */
public class EffectsHorizontalScrollView extends HorizontalScrollView {

	private final LinearLayout container;

	public EffectsHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A HorizontalScrollView may hold only one child, so all buttons go into this container.
		container = new LinearLayout(context);
		addView(container);
	}

	public LinearLayout getContainer() {
		return container;
	}

	/**
	 * Replaces the buttons with one for each effect. A tap on a free effect applies it to the
	 * photo; on another it opens the effect's product page.
	 */
	public void addEffects(List<Effect> effects) {
		// Clearing first makes a repeated call replace the row instead of adding to it.
		container.removeAllViews();
		for (final Effect effect : effects) {
			// Passing false for attachToRoot keeps the container's layout params but leaves the
			// adding to container.addView below.
			EffectView view = (EffectView) LayoutInflater.from(getContext()).inflate(R.layout.effect_view, container, false);
			view.setEffect(effect);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The model is read when the button is tapped, not when the row is built, so
					// the current model is always used.
					Model model = ((NewPhotoActivity) getContext()).model;
					if (effect.isFree()) {
						model.setEffect(effect);
					} else {
						model.showProductInterstitial(effect);
					}
				}
			});
			container.addView(view);
		}
	}

	/**
	 * Shows the badge on each effect that is not free and hides it on the others.
	 */
	public void update() {
		for (int i = 0; i < container.getChildCount(); i++) {
			EffectView view = (EffectView) container.getChildAt(i);
			view.findViewById(R.id.effect_image_badge).setVisibility(view.getEffect().isFree() ? GONE : VISIBLE);
		}
	}

	/**
	 * Marks the button whose effect has the mode of the given one, and unmarks the others.
	 */
	public void setSelectedEffect(Effect effect) {
		for (int i = 0; i < container.getChildCount(); i++) {
			EffectView view = (EffectView) container.getChildAt(i);
			// Both sides use the male mode, so two effects that differ only in their female mode
			// count as the same selection.
			boolean selected = view.getEffect().getEffectMode(true) == effect.getEffectMode(true);
			view.findViewById(R.id.selectionView).setVisibility(selected ? VISIBLE : GONE);
			((TextView) view.findViewById(R.id.effect_text)).setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
		}
	}
}
