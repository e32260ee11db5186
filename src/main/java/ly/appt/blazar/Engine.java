/*
 * Holds what the renderer shares with the model: the native binding, the photo, its face points
 * and the editMode flag, which Model sets and clears. onTouch forwards touches only while editMode
 * is on, and NewPhotoActivity uses its result to decide whether an ACTION_UP ends an edit.
 */
package ly.appt.blazar;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.apptly.glJni.GL2JNILib;

import ly.appt.model.FaceVectors;

/**
 * What the renderer works on: its binding, the photo and its face, and whether touches on the
 * photo edit the face.
 */
public class Engine {

	private final GL2JNILib gl2jniLib = new GL2JNILib();
	public Bitmap photo;
	public FaceVectors face;
	public boolean editMode;

	public GL2JNILib getGl2jniLib() {
		return gl2jniLib;
	}

	/**
	 * In edit mode a touch on the photo goes to the renderer as an edit. Returns whether it did.
	 */
	public boolean onTouch(MotionEvent event) {
		if (editMode) {
			gl2jniLib.editTouch(event.getActionMasked(), event.getX(), event.getY());
		}
		return editMode;
	}
}
