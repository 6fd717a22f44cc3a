/*
 * A 200×20 gate carrying a number and direction; update shifts it by wSpeed*deltaTime along
 * wAngle+180 and re-centres its bounds only when mod is below 1.
 */
package com.dorrora.driftaround;

import com.dorrora.framework.GameObject;

public class CheckPoint extends GameObject {
	
	int num;
	float direction;

	public CheckPoint(float x, float y, float pDirection, int number) {
		super(x, y, 200, 20);
		num = number;
		direction = pDirection;
	}
	
	protected void update(float deltaTime, float wAngle, float wSpeed, int mod) {
		position.addPoss(180 + wAngle, wSpeed*deltaTime);
		if(mod < 1)
			bounds.lowerLeft.set(position).sub(bounds.width/2, bounds.height/2); 
	}

}
