/*
 * A rectangular ground patch that slides with the world each frame and flags itself once it is
 * wholly outside the 320-unit-high view.
 */
package com.dorrora.driftaround;

import com.dorrora.framework.GameObject;

public class Patch extends GameObject {

	boolean out;
	float w, h;
	/**
	 * Shared by all patches; it must be set before update for the horizontal test to be right.
	 */
	static float frameWidth;
		
	public Patch(float x, float y, float pWidth, float pHeight) {
		super(x, y, pWidth, pHeight);
		w = pWidth;
		h = pHeight;
	}
	
	protected void update(float deltaTime, float wSpeed, float wAngle) {
		position.addPoss(wAngle, -wSpeed * deltaTime);
		bounds.lowerLeft.set(position).sub(bounds.width / 2, bounds.height / 2);
		// Each edge is tested on its own, so out stays false while any part of the patch still
		// overlaps the view.
		out = (position.x + w / 2 < 0 || position.x - w /2 > frameWidth || position.y + h / 2 < 0 	|| position.y - h /2 > 320);
	}
}
