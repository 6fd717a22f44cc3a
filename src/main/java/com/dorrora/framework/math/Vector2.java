package com.dorrora.framework.math;

/**
 * A point or direction. Angles are in degrees, counter-clockwise from +x, so 90 is up the screen.
 */
public class Vector2 {
	public float x, y;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2 cpy() {
		return new Vector2(x, y);
	}

	public Vector2 set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	public Vector2 set(Vector2 other) {
		return set(other.x, other.y);
	}

	public Vector2 sub(float x, float y) {
		this.x -= x;
		this.y -= y;
		return this;
	}

	public Vector2 sub(Vector2 other) {
		return sub(other.x, other.y);
	}

	public float dist(float x, float y) {
		return (float) Math.hypot(this.x - x, this.y - y);
	}

	public float dist(Vector2 other) {
		return dist(other.x, other.y);
	}

	/** The direction of this vector, 0 to 360. */
	public float angle() {
		float angle = (float) Math.toDegrees(Math.atan2(y, x));
		return angle < 0 ? angle + 360 : angle;
	}

	/** Moves this point distance along angle. */
	public Vector2 addPoss(float angle, float distance) {
		double radians = Math.toRadians(angle);
		x += (float) Math.cos(radians) * distance;
		y += (float) Math.sin(radians) * distance;
		return this;
	}

	/** Sets this point distance along angle from (x, y). */
	public Vector2 setPoss(float angle, float distance, float x, float y) {
		return set(x, y).addPoss(angle, distance);
	}

	/** Sets this point distance along angle from the given point, which may be this one. */
	public Vector2 setPoss(float angle, float distance, Vector2 from) {
		return setPoss(angle, distance, from.x, from.y);
	}

	/** How far apart two angles are, 0 to 180, across 0/360. */
	public float diffAngles(float a, float b) {
		float diff = Math.abs(a - b) % 360;
		return diff > 180 ? 360 - diff : diff;
	}

	/** The turn from current to target the short way, -180 to 180; positive is counter-clockwise. */
	public float realDiffAngles(float target, float current) {
		float diff = (target - current) % 360;
		if (diff > 180)
			diff -= 360;
		else if (diff < -180)
			diff += 360;
		return diff;
	}

	/**
	 * current turned the short way toward target, by the remaining difference times step per
	 * second. The result is not wrapped into 0 to 360.
	 */
	public float slowerRotation(float target, float current, float deltaTime, float step) {
		return current + realDiffAngles(target, current) * step * deltaTime;
	}
}
