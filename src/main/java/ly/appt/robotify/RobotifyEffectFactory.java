/*
 * Builds new effect lists for the two rows on every call. The robots row changes in its middle
 * with the "robotifymech" preference, and the mix row is fixed.
 */
package ly.appt.robotify;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ly.appt.ALAppController;
import ly.appt.model.Effect;
import ly.appt.robotify.effects.*;

/**
 * The effects of the two rows, in the order they show.
 */
public class RobotifyEffectFactory {

	/**
	 * Edit, then the robots. The mech robots (Robot7 to Robot11) stand as the one Robot_IAP button
	 * until the "robotifymech" pack is bought.
	 */
	public static List<Effect> getEffects() {
		List<Effect> effects = new ArrayList<Effect>(Arrays.asList(new Edit(), new Robot0(), new Robot1(), new Robot2(),
				new Robot3(), new Robot4(), new Robot5(), new Robot6()));
		// A missing preference counts as not bought. The flag is read on every call, so a row
		// rebuilt after a purchase lists Robot7 to Robot11, as MechPackTest's unlocked row shows.
		if (ALAppController.getSharedPreference().getBoolean("robotifymech", false)) {
			effects.addAll(Arrays.asList(new Robot7(), new Robot8(), new Robot9(), new Robot10(), new Robot11()));
		} else {
			effects.add(new Robot_IAP());
		}
		// These robots come after the mech slot whether or not the pack is bought.
		effects.addAll(Arrays.asList(new Robot12(), new Robot13(), new Robot14(), new Robot15(), new Robot16()));
		return effects;
	}

	public static List<Effect> getCrossEffects() {
		// Arrays.asList gives a list of fixed size, so callers cannot add to or remove from this
		// one.
		return Arrays.asList(new CrossEffectWolfify(), new CrossEffectZombify(), new CrossEffectVampify(),
				new CrossEffectMoreApps());
	}
}
