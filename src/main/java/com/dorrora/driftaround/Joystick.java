package com.dorrora.driftaround;

import com.dorrora.framework.GameObject;
import com.dorrora.framework.math.Vector2;

/**
 * A class that can be used to simluate logic of a Joystick movement.
 *
 */

public class Joystick extends GameObject {

	Vector2 point = new Vector2();
	float angle = 90, ang = 90, pointAngle = 90, turnAgle;
	int state;

	public Joystick(float x, float y) {
		super(x, y, 100, 100);
		point.set(x, 20 + y);
	}

	/**
	 * Simulates the slow accuracy of a joystick.
	 * The stick follows the touch once it is far enough away and turns slowly towards it.
	 * 
	 * @param deltaTime
	 * @param touch
	 * @param fW
	 */
	protected void update(float deltaTime, Vector2 touch, float fW) {
		ang = touch.cpy().sub(position).angle();

		float dist = touch.dist(position);
		// The stick follows once the touch is over 80 units away. It stops within 40, so small
		// movements near it are ignored.
		if (dist > 80) {
			state = 1;
		}

		if (state > 0) {
			// Speed is proportional to distance: 10 times the gap per second.
			position.addPoss(ang, dist * 10 * deltaTime);
			// Keeps the centre 50 units inside the sides and between y 50 and 270.
			if (position.x < 50)
				position.x = 50;
			else if (position.x > fW - 50)
				position.x = fW - 50;
			if (position.y < 50)
				position.y = 50;
			else if (position.y > 270)
				position.y = 270;

			if (touch.dist(position) < 40)
				state = 0;

		}

		point.setPoss(ang, 20, position);
		pointAngle = point.cpy().sub(position).angle();

		// The stick angle turns gradually toward pointAngle at rate 3. turnAgle holds the
		// remaining difference.
		angle = position.slowerRotation(pointAngle, angle, deltaTime, 3f);
		turnAgle = position.realDiffAngles(pointAngle, angle);

	}
}
