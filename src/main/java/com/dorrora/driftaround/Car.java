/*
 * Car flagged mainC. It turns its body angle toward the wheel direction, plays idle gas sounds at
 * low speed, and passes mod 0 to trace so its drift sounds take their volume from skid width
 * alone.
 */
package com.dorrora.driftaround;

public class Car extends Cars {
	
	float shakeStep = 10f;

	public Car(float x, float y) {
		super(x, y);
		mainC = true;
	}

	@Override
	protected void update(float deltaTime, float wDir, float drift) {
		// Drift sets the turn rate, scaled down by 18.
		angle = position.slowerRotation(wDir, angle, deltaTime, drift/18);
		dir = wDir;
		
		if(speed < 20) {
			gasTime += deltaTime;
			if(gasTime > gasRepeat) {
				Assets.playSound(Assets.gasSounds[0], 0.1f);
				gasTime = 0.f;
				// The next idle sound waits 0.4 to 0.9 seconds.
				gasRepeat = rand.nextFloat()/2f + .4f;
			}
		}
		trace(deltaTime, angle, speed, 0);
	}
	
	@Override
	protected void updateEnd(float deltaTime) {
		// Unless this car has won, its travel direction eases back toward its body angle.
		if(!winer)
			dir = position.slowerRotation(angle, dir, deltaTime, 2f);
		trace(deltaTime, angle, speed, 0);
	}

}
