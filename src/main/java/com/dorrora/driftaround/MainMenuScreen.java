/*
 * Runs the main menu: it reads touches, draws the level wheel and the option buttons, and keeps
 * the engine sound going. Each frame, update handles touches, springs the wheel back and times the
 * sounds, while present draws and also turns the wheel. A touch-down on the wheel ring sets a
 * turning speed, present turns the wheel until it passes 10 degrees either way and changes the
 * level, and update then eases it back to 360. The buttons change shared values in Settings, which
 * present reads to pick each sprite.
 */
package com.dorrora.driftaround;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dorrora.framework.Game;
import com.dorrora.framework.Input;
import com.dorrora.framework.gl.Camera2D;
import com.dorrora.framework.gl.SpriteBatcher;
import com.dorrora.framework.impl.GLScreen;
import com.dorrora.framework.math.OverlapTester;
import com.dorrora.framework.math.Rectangle;
import com.dorrora.framework.math.Vector2;

import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class MainMenuScreen extends GLScreen {

	/**
	 * Shared by every menu instance; used only to jitter the gap between engine sound repeats.
	 */
	static final Random rand = new Random();
	float loopSoundTime;
	int levelNum, countUp, countDown;
	float step, changeTime = 1, frameWidth, gearY = -10;
	boolean wheelBack, engineLooping;
	float frameHeight = 320, wheelAngle = 360, lightTime;
	
	Camera2D guiCam;
	SpriteBatcher batcher;
	Rectangle soundBounds, play, commands, carColor, star;
	Vector2 touchPoint;
	float titleX;
	/**
	 * Static, so it holds the activity from the most recently built menu; used to start the view
	 * intent for the star button.
	 */
	protected static Activity myActivity;
	private boolean showAd;
	
	public MainMenuScreen(Game game, boolean start) {
		super(game);
		
		myActivity = (Activity) game;
		
		levelNum = Settings.lastLevel;
		
		// World width follows the screen aspect at a fixed height of 320, e.g. a 1.5 aspect gives
		// 480 units.
		frameWidth = frameHeight * (AppHandler.width / AppHandler.height);
		titleX = (frameWidth - 260) / 2;		
		titleX = frameWidth - titleX;
				
		guiCam = new Camera2D(glGraphics, frameWidth, frameHeight);
		batcher = new SpriteBatcher(glGraphics, 300);
		// Each touch area is 60x60 along the bottom or the row above it; present draws a 48x48
		// sprite centred in each, e.g. soundBounds spans 20..80 and its sprite sits at (50, 30).
		commands = new Rectangle(frameWidth / 2 - 30, 0, 60, 60);
		soundBounds = new Rectangle(20, 0, 60, 60);
		carColor = new Rectangle(20, 60, 60, 60);
		play = new Rectangle(frameWidth - 80, 0, 60, 60);
		star = new Rectangle(frameWidth - 80, 60, 60, 60);
		touchPoint = new Vector2();
		
		// When start is false, update first plays the ignition sound and waits two seconds before
		// looping the engine.
		engineLooping = start;
		
		showAd = false;
	}
	
	@Override
	public void update(float deltaTime) {	
		// Long frames are capped at 0.1 s so the sound timers and the spring-back never jump far.
		if(deltaTime > 0.1f)
			deltaTime=0.1f;
		
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();
		
		int len = touchEvents.size();
		for(int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			
			// touch down on the wheel ring turns it to change the level
			if (event.type == 0) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				float dist = touchPoint.dist(frameWidth / 2, 30);
				
				if(dist > 90 && dist < 130) {
					if(touchPoint.x > frameWidth / 2 && levelNum < Settings.openLevels && !wheelBack)
						step = -80;
					if(touchPoint.x < frameWidth / 2 && !wheelBack && levelNum > 1)
						step = 80;
					// Stops handling this frame's remaining events once the ring has been hit.
					break;
				}
			}
			
			// touch up
			if (event.type == 1) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);
				
				if(OverlapTester.pointInRectangle(play, touchPoint)) {
					Assets.playSound(Assets.tone1Sound);
					game.setScreen(new GameScreen(game, levelNum));
					return;
				}				
				if(OverlapTester.pointInRectangle(soundBounds, touchPoint)) {
					Assets.playSound(Assets.clickSound);
					Settings.soundEnabled = !Settings.soundEnabled;
					return;
				}
				if(OverlapTester.pointInRectangle(commands, touchPoint)) {
					Assets.playSound(Assets.clickSound);
					Settings.arrowControls = !Settings.arrowControls;
					return;
				}
				if(OverlapTester.pointInRectangle(carColor, touchPoint)) {
					Assets.playSound(Assets.clickSound);
					Settings.redCar = !Settings.redCar;
					return;
				}
				// Works only when more than three levels are open, matching the condition present
				// uses to draw the star sprite.
				if(Settings.openLevels > 3 && OverlapTester.pointInRectangle(star, touchPoint)) {
					Assets.playSound(Assets.clickSound);
					
					String myUrl = "https://play.google.com/store/apps/details?id=com.dorrora.driftaround";
			  		myActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(myUrl)));
			  		
					return;
				}
			}
		}
		
		if(wheelBack) {
			// The wheel rotates back toward 360 at rate 12, and the spring-back ends once it is
			// within 3 degrees. It then snaps to exactly 360 so the next turn starts from the same
			// place.
			wheelAngle = touchPoint.cpy().slowerRotation(0, wheelAngle, deltaTime, 12);
			if(touchPoint.diffAngles(wheelAngle, 360) < 3) {
				wheelBack = false;
				wheelAngle = 360;
			}
		}		
		
		if(!engineLooping) {
			if(loopSoundTime == 0)
				Assets.playSound(Assets.ignitionSound, 0.8f);
			loopSoundTime += deltaTime;
			if(loopSoundTime > 2) {
				engineLooping = true;
				Assets.playSound(Assets.lerSound, 0.8f);
			}
		} else {
			// In the loop phase, each repeat resets the timer to between 0.1 and 0.6 s, so the
			// next repeat comes 0.2 to 0.7 s later.
			loopSoundTime += deltaTime;
			if(loopSoundTime > 0.8f) {
				loopSoundTime = rand.nextFloat() / 2 + 0.1f;
				Assets.playSound(Assets.lerSound, 0.8f);
			}
		}
				
		if(!showAd) {
			game.getCurrentScreen().showAd = true;
			showAd = true;
		}
	}
		
	@Override
	public void present(float deltaTime) {
		if( deltaTime > 0.1f)
			deltaTime = 0.1f;
		
		GL10 gl = glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.setViewportAndMatrices();
		gl.glEnable(GL10.GL_TEXTURE_2D);
		
		// The full-screen background is drawn in its own batch before blending is turned on.
		batcher.beginBatch(Assets.items);
		batcher.drawSprite(frameWidth / 2, 160, frameWidth, 320, Assets.back);
		batcher.endBatch();

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		batcher.beginBatch(Assets.items);

		batcher.drawSprite(frameWidth/2, 30, 260, 260, wheelAngle, Assets.wheel);
		if(levelNum > 1)
			batcher.drawSprite(frameWidth/2, 30, 260, 18, wheelAngle, Assets.minus);
		if(levelNum < Settings.openLevels)
			batcher.drawSprite(frameWidth/2, 30, 260, 18, wheelAngle, Assets.plus);
		batcher.drawSprite(frameWidth/2, 30, 34, 34, wheelAngle, Settings.arrowControls ? Assets.leftRight : Assets.joystick);
		
		batcher.drawSprite(50, 30, 48, 48, Settings.soundEnabled ? Assets.soundOn : Assets.soundOff);
		batcher.drawSprite(50, 90, 48, 48, Settings.redCar ? Assets.redCar : Assets.blueCar);
		batcher.drawSprite(frameWidth - 50, 30, 48, 48, Assets.playButt);
		if(Settings.openLevels > 3)
			batcher.drawSprite(frameWidth - 50, 90, 48, 48, Assets.star1);
		
		if(Settings.openLevels > 1) {
			// Two-digit numbers are moved 9 units left so they stay roughly centred over the hub.
			float levelNumX = levelNum < 10 ? frameWidth / 2 : frameWidth / 2 - 9;
			Assets.nums4.drawNums(batcher, "" + levelNum, levelNumX, 90);
		}
				
		batcher.drawSprite(0, 0, 2, 2, Assets.none);
		batcher.endBatch();
		// The wheel is turned here with the capped deltaTime. At step 80 and 16 ms frames it moves
		// about 1.3 degrees a frame, so it needs about 8 frames to go the 10 degrees.
		if(Math.abs(step) > 1) {
			wheelAngle += step * deltaTime;
			if(wheelAngle > 370) {
				if(levelNum > 1) {
					levelNum--;
					Assets.playSound(Assets.clickSound);
				}
				// Clearing step and setting wheelBack hands control to update. The level changes
				// only if it is still inside 1..openLevels.
				step = 0;
				wheelBack = true;
			}else if(wheelAngle < 350) {
				if(levelNum < Settings.openLevels) {
					levelNum++;
					Assets.playSound(Assets.clickSound);
				}
				step = 0;
				wheelBack = true;
			}
		}
		
		gl.glDisable(GL10.GL_BLEND);
	}
	
	private void setGl(GL10 gl, float r, float g, float b, float v) {
		batcher.drawSprite(0, 0, 2, 2, Assets.none);
		batcher.endBatch();
		gl.glColor4f(r, g, b, v);
		batcher.beginBatch(Assets.items);
		
	}
	
	private void resetGl(GL10 gl) {
		batcher.endBatch();
		gl.glColor4f(1, 1, 1, 1);
		batcher.beginBatch(Assets.items);	
	}
	
	@Override
	public void pause() {
		// Settings are written out whenever the menu is paused.
		Settings.save();
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
