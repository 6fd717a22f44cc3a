/*
 * Point-in-rectangle test; with lower left (0, 0) and size 10 by 5, point (10, 5) is inside.
 */
package com.dorrora.framework.math;

public class OverlapTester {
	/** Edges count as inside. */
	public static boolean pointInRectangle(Rectangle r, Vector2 p) {
		return r.lowerLeft.x <= p.x && p.x <= r.lowerLeft.x + r.width
				&& r.lowerLeft.y <= p.y && p.y <= r.lowerLeft.y + r.height;
	}
}
