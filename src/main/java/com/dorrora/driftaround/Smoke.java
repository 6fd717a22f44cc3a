/*
 * A smoke puff that drifts with the world and along its own angle, growing for a short time and
 * then shrinking.
 */
package com.dorrora.driftaround;

import com.dorrora.framework.GameObject;

import java.util.Random;

public class Smoke extends GameObject {
	
	float step, time, angle, dir, dim;
	Random rand = new Random();
		
	public Smoke(float x, float y, float sAngle, float sDim) {
		super(x, y, 10, 10);
		angle = sAngle;
		dim = (2 + sDim) * 2;
		// Gives each puff its own speed of 12 to 32 units per second.
		step = rand.nextInt(21) + 12;
	}
	
	protected void update(float deltaTime, float wAngle, float wSpeed) {
		position.addPoss(180 + wAngle, wSpeed * deltaTime);
		position.addPoss(angle, step * deltaTime);
		time += 20 * deltaTime;
		
		// time grows 20 per second, so the puff grows 8 per second for 0.4 s, then shrinks 10 per
		// second.
		dim += time < 8 ? 8 * deltaTime : -10 * deltaTime;
	}
}
