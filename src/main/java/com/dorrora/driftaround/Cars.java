/*
 * Shared base for cars. It holds position, heading and speed, plus the lists of skid traces and
 * smoke each car leaves. Subclasses override the update hooks and call trace every frame. trace
 * compares body angle with travel direction; when the gap and speed are large enough, it drops a
 * new Trace and Smoke and may play a drift sound. It then ages every trace and smoke and drops the
 * expired ones.
 */
package com.dorrora.driftaround;

import com.dorrora.framework.GameObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Cars extends GameObject {
	
	boolean slower;
	float maxSpeed;
	float arrowAngle;
	/**
	 * Static and shared by all cars; sound measures distance from (fW/2, 160), so fW must hold the
	 * view width.
	 */
	static float fW;
	float bounceSpeed;
	float bounceInertionAngle;
	boolean arrow;
	float gasTime;
	float gasRepeat;
	int cPIndex;
	float speed;
	/**
	 * Static and shared, so drift sounds from all cars together are spaced at least 0.3 s apart.
	 */
	static float soundTime = 0;
	
	int lap;
	boolean mainC;
	final List<Trace> traces = new ArrayList<Trace>();
	final List<Smoke> smokes = new ArrayList<Smoke>();
	static final Random rand = new Random();
	int counter;
	boolean winer;
	float rotationStep;
	float dir = 90.f;
	float angle = 90.f;
	/**
	 * Each car gets its own value between 3 and 4.
	 */
	float slowerRotationStep = 3.f + rand.nextFloat();
	

	public Cars(float x, float y) {
		super(x, y, 16, 14);
	}

	protected void update(float deltaTime, float wDir, float drift) {}
	protected void update(float deltaTime, float angle, float speed, CheckPoint check, int mod) {}
	protected void updateEnd(float deltaTime, float angle, float speed, int mod) {}
	protected void updateEnd(float deltaTime) {}
	
	protected void trace(float deltaTime, float wAngle, float wSpeed, int mod) {
		float diff = position.diffAngles(angle, dir);
		float w = 0;
		// Example: a 60-degree gap gives w = 7.5; gaps of 96 degrees or more are capped at 12.
		if(diff > 20 && speed > 20) {
			// A new mark is added only after the car has moved 7 to 10 units beyond the last one,
			// which spaces the marks along the skid.
			if(traces.isEmpty() || traces.get(traces.size() - 1).position.dist(position) > rand.nextInt(4) + 7){
				w = diff / 8f;
				if (w > 12) w = 12f;
				traces.add(new Trace(position.x, position.y, angle, w));
				Smoke smoke = new Smoke(position.x, position.y, dir + 180, w/2);
				smoke.dir = angle;
				smokes.add(smoke);
				sound(w, mod);
			}
		}
		// w is a float, so this call goes to the private overload below.
		trace(deltaTime, wAngle, wSpeed, w);
		smoke(deltaTime, wAngle, wSpeed);
		soundTime += deltaTime;
	}

	private void sound(float w, int mod) {
		float dist = position.dist(fW/2f, 160f);
		// Example: w = 12 gives (int)9.6 = 9, which is capped to 6; w = 7.5 gives 6.
		int index = (int)(w*2/2.5f);
		if(index > 6) index = 6;
		// mod below 1 plays the car's own skid at volume w/30. Otherwise the sound plays only
		// within 200 units of the screen centre, fading with distance: at 100 units the volume is
		// 0.5/6, about 0.083.
		if(mod < 1  && soundTime > .3f) {
			float vol = w/30f;
			Assets.playSound(Assets.drifts[index], vol);
			// Resetting to between 0 and 0.2, not 0, makes the next gap 0.1 to 0.3 s.
			soundTime = rand.nextFloat()/5f;
		}
		else if(dist < 200 && soundTime > .3f) {
			float vol = 0.5f/(1+dist/20f);
			Assets.playSound(Assets.drifts[index], vol);
			soundTime = rand.nextFloat()/5f;
		}
	}

	private void trace(float deltaTime, float wAngle, float wSpeed, float w) {
		for(int t = 0; t < traces.size() ; t++) {
			Trace trace = traces.get(t);
			trace.update(deltaTime, wAngle, wSpeed);
			if(trace.time > 6) {
				// After more than 60 removals, a hard skid (w > 8) revives an expiring trace to
				// time 4 instead of removing it, and the count starts over.
				if(counter > 60 && w > 8) {
					trace.time = 4;
					trace.fading = false;
					counter = 0;
				}
				else {
					traces.remove(trace);
					// Steps back so the element shifted into slot t is not skipped.
					t--;
					counter++;
				}
			}
		}
	}
	
	private void smoke(float deltaTime, float wAngle, float wSpeed) {
		for(int s = 0; s < smokes.size(); s++) {
			Smoke smoke = smokes.get(s);
			smoke.update(deltaTime, wAngle, wSpeed);
			if(smoke.time >= 20) {
				smokes.remove(smoke);
				s--;
			}				
		}

	}



}
