/*
 * A computer-driven car that moves with the world, speeds up toward its top speed, and steers
 * toward a checkpoint while turning its body to match the checkpoint's direction.
 */
package com.dorrora.driftaround;

public class TraficCar extends Cars
{
	public TraficCar(float x, float y, float cSpeed)
	{
		super(x, y);
		maxSpeed = cSpeed;
	}

	@Override
	public void update(float deltaTime, float wAngle, float wSpeed, CheckPoint point, int i)
	{
		trace(deltaTime, wAngle, wSpeed, i);
		position.addPoss(180 + wAngle, wSpeed * deltaTime);

		if(speed < maxSpeed && !slower)
		{
			if(speed < 20)
			{
				// Below 20 units per second, a quiet engine sound repeats every 0.4 to 0.9 s.
				gasTime += deltaTime;
				if(gasTime > gasRepeat)
				{
					Assets.playSound(Assets.gasSounds[i], 0.05f);
					gasTime = 0;
					gasRepeat = rand.nextFloat() / 2 + 0.4f;
				}
			}
			// Adding maxSpeed each second takes the car from rest to top speed in one second. The
			// clamp keeps it from going over.
			speed += maxSpeed * deltaTime;
			if(speed > maxSpeed)
				speed = maxSpeed;
		}else if(speed > maxSpeed){
			speed -= maxSpeed * deltaTime;
			if(speed < maxSpeed)
				speed = maxSpeed;
		}

		float targetAngle = point.position.cpy().sub(position).angle();
		angle = position.slowerRotation(targetAngle, angle,	deltaTime, slowerRotationStep);
		float drift = position.diffAngles(dir, point.direction);
		if (drift > 1) {
			// A smaller difference gives a faster turn. For example, if rotationStep were 90 and
			// drift 30, step would be 60/15 + 1 = 5.
			float step = (rotationStep - drift) / (rotationStep / 6) + 1;
			dir = position.slowerRotation(point.direction, dir, deltaTime, step);
			float realDrift = position.diffAngles(angle, dir);
			if (speed > 60)
				speed -= 2 * realDrift *deltaTime;
		}

		position.addPoss(angle, speed * deltaTime);
		if(bounceSpeed > 0)
		{
			position.addPoss(bounceInertionAngle, bounceSpeed * deltaTime);
			// Bounce speed falls by a factor of 1 + 2·deltaTime each frame and is cut to zero
			// below 2.
			bounceSpeed /= 2 * deltaTime + 1;
			if(bounceSpeed < 2)		
				bounceSpeed = 0;
		}
	}

	@Override
	public void updateEnd(float deltaTime, float wAngle, float wSpeed, int i) {
		position.addPoss(180 + wAngle, wSpeed * deltaTime);
		// After the end, speed only decays, and the body turns toward the heading unless winer is
		// set.
		speed /= 1 + 2 * deltaTime;
		position.addPoss(angle, speed * deltaTime);
		if (!winer)
			dir = position.slowerRotation(angle, dir, deltaTime, 2);
		trace(deltaTime, wAngle, wSpeed, i);
	}
}
