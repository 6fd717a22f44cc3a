/*
 * Runs one race level: index 0 of the cars list is driven by the player, and the curbs, patches
 * and checkpoints are shifted against the player's heading and speed so the track scrolls past.
 * update is called once per frame while racing. Its fixed order is steering and speed, then car
 * movement, then track scrolling, then curb, checkpoint and car contacts. Those contacts can
 * switch state to next level or game over. After the finish, updateEnd takes over: it brakes the
 * player, keeps the track scrolling and spins the winning car.
 */
package com.dorrora.driftaround;

import com.dorrora.framework.math.OverlapTester;
import com.dorrora.framework.math.Vector2;

import java.util.Random;

public class World {
	
	public static final int WORLD_STATE_RUNNING = 0;
	public static final int WORLD_STATE_NEXT_LEVEL = 1;
	public static final int WORLD_STATE_GAME_OVER = 2;
	public static final int WORLD_STATE_PAUSE = 3;
	static final Random rand = new Random();
	
	/**
	 * World size: the height is fixed at 320 and the width is 320 times
	 * AppHandler.width/AppHandler.height.
	 */
	float fW = 320*(AppHandler.width/AppHandler.height), fH = 320;
	
	
		
	int state;
	
	/**
	 * Set true whenever the race lap count rises; nothing in this class clears it.
	 */
	boolean lapsToGo; 
	
	
	
	/**
	 * laps counts race laps and ends the race once it exceeds objects.laps.
	 */
	int  laps, level;
	
					
	float  tStep, turn, drift, speed, angle, direction;
	float turnStep, addStep, turingCounter, turing2Counter, turingRepeat,
	           turing2Repeat, endTime,noiseTime, turingTime, turing2Time;
	float maxS;
	
	/**
	 * A touch.x of -5 or less means no finger is down; the constructor and updateEnd both park it
	 * at -10.
	 */
	Vector2 touch, joyTouch;
	LevelCreator objects; 
	boolean right, joyMod;
	public World(int level){
		touch = new Vector2(-10,50);
		joyTouch = new Vector2(fW-80,120);
		objects = new LevelCreator(); 
		angle = direction = 90;
		joyMod = !Settings.arrowControls;
		// Starting at 2 makes the first update play a background noise at once.
		noiseTime = 2;
		// turingRepeat starts at 0, so the first spin and gas sounds in updateEnd fire on its
		// first call.
		turingTime = turing2Time = 0.5f;
		maxS = 130f;
		this.level = level;
		 
		objects.createLevel(level);
	}
	
	
	

	/**
	 * Direction is set before the cars move, and car 0 then writes angle and drift, which the
	 * scrolling and the next frame's speed update read, so this order matters.
	 */
	public  void update(float deltaTime){   
		sound(deltaTime); 
		updateSpeed(deltaTime); 
		updateDirection(deltaTime); 
	    if(joyMod) updateJoystick(deltaTime);
		updateCars(deltaTime);
		updateCPoints(deltaTime);
		updateCurb(deltaTime); 
		updatePatch(deltaTime);
		carCurbCollision(deltaTime);
		cPointCarCollision();
		carsCollision(deltaTime); 
		}
		
		
	private void sound(float deltaTime) {
		noiseTime += deltaTime; 
		if(noiseTime > 2){
			// After a sound, noiseTime restarts between 0.3 and 1.3, so the next one comes 0.7 to
			// 1.7 seconds later.
			Assets.playSound(Assets.backNoises[rand.nextInt(7)],1);
			noiseTime = rand.nextFloat()+0.3f;
		}
		} 
	
	
	 public void updateEnd(float deltaTime){
		 // Speed decays exponentially; at deltaTime 0.016 it is divided by 1.032 each frame.
		 speed/=(2*deltaTime+1);
		 touch.x = -10;
		 if(!Settings.arrowControls) objects.joy.state = 0; 
		 for(int i = 0; i < objects.cars.size(); i++){
			Cars car = objects.cars.get(i); 
			if(car.mainC) {car.speed = speed; car.updateEnd(deltaTime); car.arrow = false;}
			else car.updateEnd(deltaTime, angle, speed, i);
			if(car.winer){ 
				// turn grows by tStep (±90) per second until its magnitude reaches 90; the winner
				// moves forward at |turn|/1.5 and rotates at 3*turn degrees per second.
				if(Math.abs(turn) < 90) turn+=tStep*deltaTime;
				car.position.addPoss(car.angle, Math.abs(turn)/1.5f*deltaTime); 
				car.angle+=turn*3*deltaTime;
				car.dir=car.angle + turn;
				 turingTime += deltaTime;
				 // At most 20 drift sounds, each quieter: volume 0.25 for the first and 0.0125 for
				 // the twentieth.
				 if(turingTime > turingRepeat && turingCounter < 20){
					 turingRepeat = (rand.nextFloat()/5+0.1f)/2;
					 turingTime = 0;
					 Assets.playSound(Assets.drifts[5], (1-turingCounter/20)/4);
					 turingCounter++;					 
				 }
				 
				 turing2Time += deltaTime;
				 // At most 12 gas sounds for this car's index, with volume falling from 0.1.
				 if(turing2Time > turing2Repeat && turing2Counter < 12){
					 turing2Repeat = rand.nextFloat()/3+0.1f;
					 turing2Time = 0;
					 Assets.playSound(Assets.gasSounds[i], (1-turing2Counter/12)/10); 
					 turing2Counter++;
				 }
			}   
		 }
		 
		 updateCPoints(deltaTime); 
			updateCurb(deltaTime); 
		 updatePatch(deltaTime); 
		 endCarsCollision(deltaTime);
	 }
	private void updateSpeed(float deltaTime) {
		// Accelerates at maxS per second, so 0 to 130 takes one second. While the main car is
		// marked slower and below maxS, speed holds. Above 60 the drift angle also brakes: drift
		// 30 takes off 60 per second.
		if(speed < maxS && !objects.cars.get(0).slower){
			speed+=maxS*deltaTime;  
		  if(speed > maxS) speed = maxS;
		} else if(speed > maxS){
			speed -= maxS*deltaTime; 
			if(speed < maxS) speed = maxS;  
		} 
		if(speed>60){
			 speed -= drift*2*deltaTime;
		}
	}

	private void updateDirection(float deltaTime) {
		if(!joyMod){
		 if(touch.x > -5){
			 // Switching screen side resets the turn acceleration, so a new turn starts at 50
			 // degrees per second.
			 if(right != touch.x > fW/2) addStep = 0;
			 right = touch.x > fW/2; 
			 if(addStep < 260) addStep += 140*deltaTime;  
			 // The right half of the screen turns clockwise; the rate grows from 50 to about 310
			 // degrees per second while held.
			 turnStep = (right ? -(50+addStep) : 50+addStep)*deltaTime;
			 direction+=turnStep; 
		  } else { addStep/=(20*deltaTime+1); turnStep/=(20*deltaTime+1); if(addStep <=8){addStep = 0; turnStep = 0;} else direction+=turnStep;} 
		} else direction = objects.joy.angle;
		// Wraps direction back into 0 to 360; a single step is enough only while one frame turns
		// less than 360 degrees.
		if(direction > 360) direction -=360;
		else if(direction < 0) direction += 360; 
		 
	}

	private void updateCars(float deltaTime){   
		   for(int i = 0; i < objects.cars.size(); i++){
			Cars car = objects.cars.get(i); 
			// Car 0 uses the world speed and the steering direction. Its new heading becomes the
			// world angle, and drift is the gap between that heading and the steering direction.
			// The other cars steer toward their target checkpoint.
			if(i < 1) {car.speed = speed; car.update(deltaTime, direction, drift); drift = car.position.diffAngles(car.angle, direction); angle = car.angle; car.arrow = false; }
			else car.update(deltaTime, angle, speed, objects.cPoints.get(car.cPIndex), i);
			// Cleared here; carCurbCollision sets it later in the frame, so updateSpeed sees it on
			// the next frame.
			car.slower = false;
	      }}
	
	private void updateCurb(float deltaTime){
		Curb.center.addPoss(angle, -speed*deltaTime); 
		// Curbs move opposite the player's heading. Once their centre is more than 550 from (fW/2,
		// 160), the game is over.
		if(Curb.center.dist(fW/2,160)>550) state = WORLD_STATE_GAME_OVER;
		for(Curb curb: objects.curbs){
		curb.update(deltaTime,  speed, angle); 
		}
	}
	private void updatePatch(float deltaTime){
		for(Patch patch: objects.patches){
			patch.update(deltaTime, speed, angle); 
			}
	}
	
	private void updateJoystick(float deltaTime){ 
		Joystick joy = objects.joy; 
		// While touched, the knob follows the finger; on release the last position stays and the
		// joystick state goes to 0.
		if(touch.x > -5)  joyTouch.set(touch);
		else joy.state = 0;
		joy.update(deltaTime, joyTouch, fW);
		
		}
	private void updateCPoints(float deltaTime){
			for(int i = 0; i < objects.cPoints.size(); i++){
				CheckPoint cPoint = objects.cPoints.get(i);
				cPoint.update(deltaTime, angle,speed,i);
			}
	}
	
	private void cPointCarCollision(){ 
		for(int c = 0; c < objects.cars.size(); c++){ 
		   Cars car = objects.cars.get(c); 
		   int size = objects.cPoints.size();
		   for(int i = 0; i < size; i++){ 
			 CheckPoint cPoint = objects.cPoints.get(i); 
			 boolean collision = false; 
		     // Checkpoint 0 (the finish line) needs the car inside its rectangle. The others need
		     // distance under 100 for the main car or under 50 for other cars.
		     if(i < 1){
		    	 if(OverlapTester.pointInRectangle(cPoint.bounds ,car.position)) collision = true; 
		      } else {
		    	  float radius = car.mainC ? 100 : 50;
		    	  if(car.position.dist(cPoint.position) < radius)  collision = true; 
		      }
		      // Only the checkpoint a car is aiming at counts, so checkpoints cannot be skipped.
		      if(car.cPIndex == cPoint.num && collision){
		    	  if(cPoint.num < size-1) {
		    		  // The first car to cross the finish with its lap equal to laps raises the
		    		  // race lap count. With objects.laps 3, the crossing that takes laps to 4
		    		  // ends the race.
		    		  if(i < 1 && car.lap == laps) { laps++; lapsToGo = true;}
		    		  if(laps > objects.laps){
		    			  state  = c < 1 ? WORLD_STATE_NEXT_LEVEL : WORLD_STATE_GAME_OVER;
		    			   
		    			 // The spin direction follows the side the car is already drifting toward;
		    			 // it is random when dir is within 2 degrees of angle.
		    			 if(car.dir > car.angle+2){
		    				tStep = 90;
		    			 } else if(car.dir < car.angle-2){
		    				 tStep = -90;
		    		    } else tStep =  rand.nextInt(2) > 0 ? 90 : -90;
		    			  turn  = car.dir - car.angle; 
		    			  car.winer = true; 
		    			  // Returning here stops all further checkpoint checks this frame.
		    			  return;
		    		  }
		    	      car.cPIndex = cPoint.num+1;  
				      car.slowerRotationStep = rand.nextFloat()*2+2;
				      car.rotationStep = car.position.diffAngles(car.dir, objects.cPoints.get(car.cPIndex).direction);
		    	  } else { car.cPIndex = 0;
		    	         car.slowerRotationStep = rand.nextFloat()*2+2;
		    	         car.rotationStep = car.position.diffAngles(car.dir, objects.cPoints.get(car.cPIndex).direction); 
		    	         car.lap++;}
		      }
		   } }
		  	   
	}  
	
	private void carCurbCollision(float deltaTime){
		for(int c = 0; c < objects.cars.size(); c++){
			Cars car = objects.cars.get(c); 
			for(int w = 0; w < objects.curbs.size(); w++){
				Curb curb = objects.curbs.get(w); 
				if(OverlapTester.pointInRectangle(curb.bounds ,car.position)){ 
					// pAngle is the bearing from the car to its target checkpoint; diff is how far
					// the car's heading is from it.
					float pAngle = objects.cPoints.get(car.cPIndex).position.cpy().sub(car.position).angle();
					float diff = car.position.diffAngles(pAngle, car.dir);
					car.arrow = true;
					float step;
					// A diff of 0 gives step 6 and a diff of 30 gives 3; from 60 up step is 4 and
					// the car is marked slower.
					if(diff < 60) step = (60-diff)/10;
					else{  step = 4;  car.slower = true;}
					if(c<1) {car.arrowAngle = car.position.slowerRotation(pAngle,car.arrowAngle , deltaTime, 6);
					         // Speed is divided by 1+step*deltaTime; step 3 at deltaTime 0.02
					         // divides by 1.06.
					         speed/=1+step*deltaTime;
					         if(speed < 0) speed = 0;
					}
					else{
					car.speed/=1+step*deltaTime;
					if(car.speed < 10) car.speed = 10;}
				}
			}
		}
	}
	
	
	
	private void carsCollision(float deltaTime){ 
	   // Each pair with i<j is tested. Cars under 16 apart are pushed apart by half the overlap
	   // each; at distance 10 both move 3.
	   for(int i = 0; i < objects.cars.size()-1; i++){  
		   Cars car = objects.cars.get(i); 
		   for(int j = 1; j < objects.cars.size(); j++){
			   Cars car1 = objects.cars.get(j); 
		    float dist = car.position.dist(car1.position); 
		     if(i<j && dist < 16)   {
		    	 float angle = car.position.cpy().sub(car1.position).angle();
		    	 float dif = (16-dist)/2;
		    	 float difAngle = car.position.diffAngles(car.angle, car1.angle);
		    	 // The player's car is not pushed. Against a car heading more than 90 degrees away
		    	 // it loses (diff-90)*5 speed per second; otherwise the nudge adds (90-diff)*2.
		    	 if(i<1){   
		    		 if(difAngle> 90) speed -= (difAngle-90)*5*deltaTime; 
		    		 else speed += (90-difAngle)*2*deltaTime; 
		    	 }else    car.position.setPoss(angle, dif, car.position);
		    	 if(!(i<1)){
		    		 if(difAngle> 90){car.speed -= (difAngle-90)*5*deltaTime; 
		    		 car1.speed -= (difAngle-90)*5*deltaTime;}
		    		 // Two non-player cars that touch swap top speeds and both get a bounce of 20
		    		 // away from each other.
		    		 float temp = car.maxSpeed; 
		    		 car.maxSpeed = car1.maxSpeed;
		    		 car1.maxSpeed = temp; 
		    	    car.bounceInertionAngle = angle;
		    	    car.bounceSpeed = 20;  
		    	 } 
		    	 car1.position.setPoss(180+angle, dif, car1.position); 
		    	 car1.bounceInertionAngle = 180+angle;
  		    	 car1.bounceSpeed = 20;  
		      } 
		     }
		   }
	   }
	

/**
 * Same separation as carsCollision, but without speed changes.
 */
private void endCarsCollision(float deltaTime){
		   for(int i = 0; i < objects.cars.size()-1; i++){
		   Cars car = objects.cars.get(i); 
		   for(int j = 1; j < objects.cars.size(); j++){
			   Cars car1 = objects.cars.get(j); 
		    float dist = car.position.dist(car1.position); 
		     if(i<j && dist < 16)   {
		    	 float angle = car.position.cpy().sub(car1.position).angle();
		    	 float dif = (16-dist)/2;
		    	 
		    	 
		    	 // After the race, the winning car is never pushed, so its spin is left
		    	 // undisturbed.
		    	 if(!car.winer) car.position.setPoss(angle, dif, car.position);    
		     
		    	 if(!car1.winer) car1.position.setPoss(180+angle, dif, car1.position); 
		      
		     }
		   } 
		   }
		  		   
		}
	

	
}
