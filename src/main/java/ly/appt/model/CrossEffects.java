/*
 * Three slots that all start empty at -1; RobotifyEffectFile saves them as its third line.
 */
package ly.appt.model;

/**
 * The mix slots of a photo: the modes of the mixes that are on, -1 for an empty slot.
 */
public class CrossEffects {

	public int[] crossEffects = {-1, -1, -1};
}
