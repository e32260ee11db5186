package com.apptly.glJni;

import java.util.HashSet;
import java.util.Set;

import android.view.MotionEvent;

/**
 * Stand-in for the JNI binding to the native OpenGL renderer, which is not rebuilt here. It draws
 * nothing: it keeps the robot, the mixes, the face taps, the background stop and the edit drags it is
 * told of, so that a run can read them; initEffects and makeFatReq have nothing to do here.
 */
public class GL2JNILib {

	public int robot;
	public final Set<Integer> crossEffects = new HashSet<Integer>();
	public int faceTaps;
	public boolean bgStopped;
	private float downX, downY, editDistance;

	public void initEffects() {
	}

	public void setRobot(int robot) {
		this.robot = robot;
	}

	public void setCrossEffect(int mode, boolean on) {
		if (on) {
			crossEffects.add(mode);
		} else {
			crossEffects.remove(mode);
		}
	}

	public void robotFaceTap() {
		faceTaps++;
	}

	public void makeFatReq() {
	}

	public void robotAllBgStop() {
		bgStopped = true;
	}

	/**
	 * A touch that edits the face. The longest drag so far, from its ACTION_DOWN, decides
	 * didEditEnough.
	 */
	public void editTouch(int action, float x, float y) {
		if (action == MotionEvent.ACTION_DOWN) {
			downX = x;
			downY = y;
		} else {
			editDistance = Math.max(editDistance, (float) Math.hypot(x - downX, y - downY));
		}
	}

	public boolean didEditEnough() {
		return editDistance >= 10;
	}
}
