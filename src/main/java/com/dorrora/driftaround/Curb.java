/*
 * A curb strip whose bounds are 60 thick and lenght long, upright when built at exactly 90
 * degrees. update moves it and its join against the world heading, and flags it out once it leaves
 * the view with a margin.
 */
package com.dorrora.driftaround;

import com.dorrora.framework.GameObject;
import com.dorrora.framework.math.Vector2;

public class Curb extends GameObject {

	float lenght;
	float angle;
	static float fW;
	boolean up;
	/**
	 * Static, so every curb's mod 3 and 4 checks compare against the same point.
	 */
	static Vector2 center = new Vector2();
	Vector2 join;
	float joinAngle;
	int mod;
	boolean out;

	public Curb(float x, float y, float cWidth, float cAngle) {
		super(x, y, 10, 10);
		lenght = cWidth;
		angle = cAngle;
		if(angle == 90) {
			up = true;
			bounds.width = 60;
			bounds.height = lenght;
		} else {
			bounds.width = lenght;
			bounds.height = 60;
		}
	}
	
	public void update(float deltaTime, float wSpeed, float wAngle) {
		position.addPoss(wAngle, -wSpeed*deltaTime);
		if(mod == 3) {
			// Mod 3 keeps a 40-wide band around fW/2: a curb that moves out of the band on the
			// side away from center is pushed 40 units back across. Mod 4 does the same on y
			// around 160, between 140 and 180.
			if(position.x <= fW/2 - 20  && center.x > fW/2 - 20 ) position.x += 40;
			else if(position.x >= fW/2 + 20 && center.x < fW/2 + 20) position.x -= 40;
		}
		else if(mod == 4) {
			if(position.y <= 140  && center.y > 140 ) position.y += 40;
			else if(position.y >= 180 && center.y < 180) position.y-= 40;
		}
		// Bounds are re-centred after any jump so collisions use the final position.
		bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
		if(join != null)
			join.addPoss(wAngle, -wSpeed*deltaTime);
		// Upright curbs allow 30 units sideways and half their length vertically; flat ones allow
		// the reverse, so y > 350 is 320 plus 30.
		if(up) 
			out = (position.x < -30 || position.x > fW + 30 || position.y < 0 - lenght/2 || position.y > 320 + lenght/2);
		else
			out = (position.x < 0 - lenght/2 || position.x > fW + lenght/2 || position.y < -30 || position.y > 350);
	}
	

}
