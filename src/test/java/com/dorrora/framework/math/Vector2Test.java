/*
 * Checks Vector2's angle helpers against fixed degree cases: diffAngles gives the unsigned
 * short-way difference, realDiffAngles gives a signed one, and slowerRotation's expected results
 * are unwrapped values. angle, addPoss and setPoss are checked to measure degrees counterclockwise
 * from +x.
 */
package com.dorrora.framework.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Vector2Test {
	private final Vector2 v = new Vector2();

	@Test
	public void angleDifferencesTakeTheShortWayAcrossZero() {
		assertEquals(20, v.diffAngles(350, 10), 1e-4);
		assertEquals(20, v.diffAngles(10, 350), 1e-4);
		assertEquals(180, v.diffAngles(90, 270), 1e-4);
		assertEquals(20, v.diffAngles(-10, 370), 1e-4);
		assertEquals(20, v.realDiffAngles(10, 350), 1e-4);
		assertEquals(-20, v.realDiffAngles(350, 10), 1e-4);
		// 370 counts as 10, so the result is the first angle minus the second, taken the short
		// way: 0 minus 10 gives -10.
		assertEquals(-10, v.realDiffAngles(0, 370), 1e-4);
		assertEquals(10, v.realDiffAngles(0, 350), 1e-4);
	}

	@Test
	public void slowerRotationEasesTowardTheTargetWithoutWrapping() {
		assertEquals(365, v.slowerRotation(0, 370, 0.1f, 5), 1e-4);
		assertEquals(355, v.slowerRotation(0, 350, 0.1f, 5), 1e-4);
		// The expected result is -5, not 355, and 365 above is not folded to 5, so no wrap into 0
		// to 360 is expected.
		assertEquals(-5, v.slowerRotation(350, 0, 0.5f, 1), 1e-4);
	}

	@Test
	public void anglesAndMovesAreCounterClockwiseFromPlusX() {
		assertEquals(90, new Vector2(0, 3).angle(), 1e-4);
		assertEquals(180, new Vector2(-2, 0).angle(), 1e-4);
		assertEquals(270, new Vector2(0, -1).angle(), 1e-4);
		assertEquals(315, new Vector2(1, -1).angle(), 1e-4);
		Vector2 moved = new Vector2(1, 1).addPoss(90, 10);
		assertEquals(1, moved.x, 1e-4);
		assertEquals(11, moved.y, 1e-4);
		// The point lands 5 units at 180 degrees from (2, 3), giving (-3, 3).
		Vector2 set = new Vector2().setPoss(180, 5, new Vector2(2, 3));
		assertEquals(-3, set.x, 1e-4);
		assertEquals(3, set.y, 1e-4);
	}
}
