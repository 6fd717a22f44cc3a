/*
 * A tyre mark that moves with the world and recomputes its two edge points each frame.
 */
package com.dorrora.driftaround;

import com.dorrora.framework.GameObject;
import com.dorrora.framework.math.Vector2;

public class Trace extends GameObject {

	float width, angle, time;
	Vector2 left = new Vector2();
	Vector2 right = new Vector2();
	boolean fading;

	public Trace(float x, float y, float tAngle, float tWidth) {
		super(x, y, 10, 10);
		fading = true;
		angle = tAngle;
		width = tWidth;
	}
	
	protected void update(float deltaTime, float wAngle, float wSpeed) {
		position.addPoss(180 +wAngle, wSpeed * deltaTime);
		// The edges sit half the width away on each side, at right angles to the mark's angle.
		left.setPoss(angle + 90, width / 2, position);
		right.setPoss(angle - 90, width / 2, position);
		// time grows 10 per second only while fading is true.
		if(fading)
			time += 10 * deltaTime;
	}
}
