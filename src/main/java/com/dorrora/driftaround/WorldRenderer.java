/*
 * Draws the level each frame on an fW by fH camera. The floor goes in its own batch. The rest goes
 * in a second, alpha-blended batch in this order: patches, finish line, curbs, tyre traces, cars,
 * smoke, guide arrow, then the arrow buttons or the joystick; later sprites cover earlier ones.
 * Tinted or translucent sprites go through setGl and resetGl, which end the current batch and
 * start a new one around each colour change.
 */
package com.dorrora.driftaround;

import com.dorrora.framework.gl.Camera2D;
import com.dorrora.framework.gl.SpriteBatcher;
import com.dorrora.framework.gl.TextureRegion;
import com.dorrora.framework.impl.GLGraphics;
import com.dorrora.framework.math.Vector2;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class WorldRenderer {
	
	
	static final Random rand = new Random();
	/**
	 * The same world size as World, so sprite coordinates match the simulation.
	 */
	float fW = 320*(AppHandler.width/AppHandler.height),
          fH = 320;
	GLGraphics glGraphics; 
	World world; 
	Camera2D cam, spriteCam;    
	SpriteBatcher batcher;
	Vector2 point = new Vector2();
	int mainCarCollor;
	
	public WorldRenderer(GLGraphics glGraphics, SpriteBatcher batcher, 
			World world) {
		// The settings choose bolid sprite 0 or 1 for the player; every other car uses sprite 2.
		mainCarCollor = Settings.redCar ? 0 : 1;
		this.glGraphics = glGraphics;
		this.world = world;
		this.cam = new Camera2D(glGraphics, fW, fH);
		this.spriteCam = new Camera2D(glGraphics, fW, fH);
		this.batcher = batcher;
	}
	
	public void render(float deltaTime) {
		cam.setViewportAndMatrices(); 
	    renderBackground();
		
		renderObjects(deltaTime);
	}
	
	private void renderBackground(){ 
		batcher.beginBatch(Assets.items2);
		renderBack();    
	    batcher.endBatch();
	}
	private void renderObjects(float deltaTime) {
		GL10 gl = glGraphics.getGL();
		  // Blending is turned on only for the object pass; the floor is drawn before it.
		  gl.glEnable(GL10.GL_BLEND);
	      gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		
		batcher.beginBatch(Assets.items2); 
		renderPatch();  
	    renderFinishLine(); 
	    renderCurb(); 
	    renderTraces();
	    renderCars();
	    renderSmoke(gl);  
	    renderArrow(gl);
	    if(!world.joyMod) renderTurnArows(gl); 
	    else renderJoystick(gl);
	    batcher.drawSprite(0,0, 2,2, Assets.none);
		
		batcher.endBatch();
	}  
	private void renderBack(){
		batcher.drawSprite(fW/2, fH/2, fW, fH, Assets.floor);
	}
	
	private void renderPatch(){ 
		for(Patch patch: world.objects.patches){
			if(!patch.out) batcher.drawSprite(patch.position.x,patch.position.y, patch.w,patch.h, Assets.patch); 
		}
	}
	
	private void renderFinishLine(){  
	  // The finish line is drawn unrotated, 200 by 20, at checkpoint 0.
	  point.set(world.objects.cPoints.get(0).position);    
	  batcher.drawSprite(point.x,point.y, 200,20, Assets.finishLine); 
	}
	
	private void renderCurb(){  
	  for(Curb curb: world.objects.curbs){ 
		  if(!curb.out) {
		   // Each curb is lenght long, 60 high and rotated by its angle; an optional 10-wide join
		   // piece covers the seam.
		   batcher.drawSprite(curb.position.x, curb.position.y, curb.lenght, 60, curb.angle, Assets.curbs[curb.mod]);
		   if(curb.join != null)
		   batcher.drawSprite(curb.join.x, curb.join.y, 10, 60, curb.joinAngle, Assets.join);
		}
	  }
	}
	 private void renderArrow(GL10 gl){	
	 Cars car = world.objects.cars.get(0);
	  // The arrow shows only below speed 60, with alpha 0.6 - speed/100: at speed 20 it is 0.4,
	  // and it fades out near 60.
	  if(car.arrow && world.speed < 60){ 
	   setGl(gl, 1,1,1,0.6f-world.speed/100);
	   batcher.drawSprite(car.position.x,car.position.y, 88,24, car.arrowAngle, Assets.arrow);
	   resetGl(gl);
	  }
	 } 
	 
	 private void renderTraces(){
		 for(Cars car: world.objects.cars){ 
				 for(Trace  trace : car.traces){
					 // The trace frame is the integer part of trace.time, so time must stay inside
					 // the traces array.
					 batcher.drawSprite(trace.left.x,trace.left.y, 20,2, trace.angle, Assets.traces[(int)trace.time]);
					 batcher.drawSprite(trace.right.x,trace.right.y, 20,2, trace.angle, Assets.traces[(int)trace.time]);
				 }
			}
	 }
	 private void renderTurnArows(GL10 gl){ 
		 // The buttons sit at fW/6 and 5fW/6 and turn with the car. The pressed side gets green
		 // and blue set to 0, so it shows red.
		 float x = fW/6, y = 100, left = 1, right = 1, angle = world.objects.cars.get(0).dir -90;
		if(world.touch.x > fW/2){
			right = 0;
		}else if(world.touch.x > -5){
			left = 0;
		}
		 
		 setGl(gl, 1,left,left, 0.4f);
		 batcher.drawSprite(x,y, 60,60, angle, Assets.turnLeft);
		 resetGl(gl);
		 setGl(gl, 1,right,right, 0.4f);
		 batcher.drawSprite(x*5,y, 60,60, angle, Assets.turnRight);
		 resetGl(gl);
		
	 }
	 
	 private void renderJoystick(GL10 gl){ 
		 Joystick joy = world.objects.joy; 
		 // The ring turns red while the joystick state is positive; the knob turns red while a
		 // finger is down.
		 float col = joy.state > 0? 0 : 1;
		 setGl(gl, 1,col,col, 0.4f);
		 batcher.drawSprite(joy.position.x,joy.position.y, 100,100, Assets.joyCirc);
		 resetGl(gl); 
		 col = world.touch.x > -5 ? 0 : 1;
		 setGl(gl, 1,col,col, 0.4f);
		 batcher.drawSprite(joy.point.x,joy.point.y, 30,30, Assets.joyPoint);
		 resetGl(gl);
	 }
	 
	 private void renderSmoke(GL10 gl){
		 setGl(gl, 1,1,1, 0.2f); 
		  for(Cars car : world.objects.cars){
			 for(Smoke smoke : car.smokes){
				 float  dim = smoke.dim/2; 
				 // Smoke whose whole square lies off screen is skipped. Drawn smoke is stretched
				 // 1.5 times wide and 1/1.5 tall.
				 if(smoke.position.x+dim < 0 || smoke.position.x-dim > fW ) continue;
				 else if (smoke.position.y+dim < 0 || smoke.position.y-dim > fH) continue;
			    batcher.drawSprite(smoke.position.x, smoke.position.y,smoke.dim*1.5f,smoke.dim/1.5f,smoke.dir, Assets.smokes[(int)smoke.time]);
		     }
		  } 
		  resetGl(gl); 
	 } 
	 
	 private void renderCars(){ 
		 for(Cars car : world.objects.cars){
			 TextureRegion tex = car.mainC ? Assets.bolids[mainCarCollor] : Assets.bolids[2];  
			batcher.drawSprite(car.position.x,car.position.y, 18,12, car.dir, tex);
		   }
		
	 }
	 
	 /**
	  * glColor4f changes state for the whole flush, so the batch is ended first to draw queued
	  * sprites in the old colour, then reopened.
	  */
	 private void setGl(GL10 gl,float nR,float nG,float nB,float transparency ){
		 batcher.drawSprite(0,0, 2,2, Assets.none);
		 batcher.endBatch();
		 gl.glColor4f(nR,nG,nB,transparency);
		 batcher.beginBatch(Assets.items2);  
	 }
	 private void resetGl(GL10 gl){
		 batcher.drawSprite(0,0, 2,2, Assets.none);
		 batcher.endBatch();
	     gl.glColor4f(1, 1, 1, 1); 
	     batcher.beginBatch(Assets.items2);  
	 }
}
