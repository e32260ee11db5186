/*
 * Stores the given array itself, so a change made through either reference shows in both.
 */
package ly.appt.model;

/**
 * The face on a photo: left eye x, y, right eye x, y, mouth x, y, in photo pixels.
 */
public class FaceVectors {

	public final float[] points;

	public FaceVectors(float[] points) {
		this.points = points;
	}
}
