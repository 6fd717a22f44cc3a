package com.dorrora.driftaround;

import android.app.Activity;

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

/**
 * 
 * The game screen holds the World and its renderer.
 * It controls the looks, controls and objects not needed for game logic.
 * 
 */

public class GameScreen extends GLScreen {

	public static final int GAME_READY = 0;
	public static final int GAME_RUNNING = 1;
	public static final int GAME_PAUSED = 2;
	public static final int GAME_LEVEL_END = 3;
	public static final int GAME_OVER = 4;

	/**
	 * Static, so the start-sound rotation carries on from one GameScreen to the next instead of
	 * restarting at the first sound.
	 */
	private static int startS = 0;

	float fH = 320;
	/**
	 * GUI space has a fixed height of 320 units and a width that follows the screen's aspect
	 * ratio, so layout centred on fW / 2 stays centred.
	 */
	float fW = fH * (AppHandler.width / AppHandler.height);
	float readyTime, butAlpha, fadeOut,
			turingTime, turingRepeat, blinkTime, blinkPauseTime,
			buttIn, lapsToGoAlpha = .6f, fadeInAlpha;
	boolean fadeIn = true;
	/**
	 * Mirrors the current screen's showAd flag so the present methods write it only when it
	 * changes.
	 */
	private boolean showAd = true;        // whether the app is showing ad
	
	static Activity gameActivity;
	static final Random rand = new Random();
	
	/**
	 * Instance of the world and world renderer.
	 * Also instance of Camera2D and Touchpoint to click on the screen.
	 */
	World world;
	int countSound = 3;
	WorldRenderer renderer;
	Camera2D guiCam;
	Vector2 touchPoint;
	int chosenLevel, state;				// used to load different maps
	
	// buttons
	Rectangle play, menu, replay, next;
	SpriteBatcher batcher;

	public GameScreen(Game game, int chosenLevel) {
		super(game);

		gameActivity = (Activity) game;
		this.chosenLevel = chosenLevel;		
		state = GAME_READY;
		guiCam = new Camera2D(glGraphics, fW, fH);
		touchPoint = new Vector2();

		batcher = new SpriteBatcher(glGraphics, 1200);
		world = new World(this.chosenLevel);
		renderer = new WorldRenderer(glGraphics, batcher, world);

		play = new Rectangle((fW / 2) - 30, 60, 60, 60);
		menu = new Rectangle((fW / 2) - 170, 150, 60, 60);
		replay = new Rectangle((fW / 2) - 30, 150, 60, 60);
		next = new Rectangle((fW / 2) + 110, 150, 60, 60);
		
	}

	public int getState() {
		return state;
	}

	/**
	 * Updates game states depending on the state of the game.
	 */
	@Override
	public void update(float deltaTime) {
		// clamp big lag to avoid unrealistic travelling
		if (deltaTime > 0.1f)
			deltaTime = 0.1f;

		switch (state) {
		case GAME_READY:
			updateReady(deltaTime);
			break;
		case GAME_RUNNING:
			updateRunning(deltaTime);
			break;
		case GAME_PAUSED:
			updatePaused();
			break;
		case GAME_LEVEL_END:
			updateEnd();
			break;
		case GAME_OVER:
			updateGameOver();
			break;
		}
	}

	/**
	 * Controls and timings for the start of the game.
	 * @param deltaTime
	 */
	private void updateReady(float deltaTime) {
		// At 1.5 per second the 2.9 limit is reached after about 1.93 s. The clamp keeps the
		// countdown index at 1 or more.
		readyTime += 1.5f * deltaTime;
		if (readyTime > 2.9f) {
			state = GAME_RUNNING;
			readyTime = 2.9f;
			butAlpha = 0f;

			// sounds play to start the race

			Assets.playSound(Assets.tone2Sound);

			// startS cycles 0 to 4, so startSounds needs at least five entries.
			Assets.playSound(Assets.startSounds[startS], .3F);
			// cycle through the start sounds, back to the first after index 4
			startS = startS + (startS >= 4 ? -4 : 1);
		}
	}

	/**
	 * Controls and timings for during the game.
	 * @param deltaTime
	 */
	private void updateRunning(float deltaTime) {
		
		// input tap or swipe
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			
			// get points on the touchscreen (type 0 and 2)
			if (event.type == 0) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);

				world.touch.set(touchPoint);
			}

			if (event.type == 2) {
				touchPoint.set(event.x, event.y);
				guiCam.touchToWorld(touchPoint);

				world.touch.set(touchPoint);
			}

			// touch released
			if (event.type == 1) {
				// An x of -10 is left of the visible area, the same value reset() uses for no
				// touch.
				world.touch.x = -10;
			}
		}

		// update objects and depending on the state go to level end or game over
		world.update(deltaTime);
		// Both ends, the next level and game over, restart the fade to black from 0.
		if (world.state == World.WORLD_STATE_NEXT_LEVEL) {
			state = GAME_LEVEL_END;
			fadeOut = 0f;

		} else if (world.state == World.WORLD_STATE_GAME_OVER) {
			state = GAME_OVER;
			fadeOut = 0f;
		}
	}

	/**
	 * Reset world state and timings.
	 */
	public void resetFadeIn() {
		reset();
		fadeIn = true;
		butAlpha = 0f;

		// for the next button animations
		menu.lowerLeft.x = (fW / 2) - 170;
		replay.lowerLeft.y = 150;
		next.lowerLeft.x = (fW / 2) + 110;
		
		buttIn = 0f;
	}
	
	/**
	 * Reset world state and timings.
	 */
	public void reset() {
		// general world reset and variable timings
		world.state = World.WORLD_STATE_RUNNING;
		blinkPauseTime = 0;
		world.touch.x = -10;
		readyTime = 0f;
		world.addStep = 0;
		blinkTime = 0f;
		lapsToGoAlpha = .7f;
		countSound = 3;
	}
	
	/**
	 * Stop world timings.
	 * Controls the game pause menu.
	 */
	private void updatePaused() {
		// Written on every paused frame. reset() puts the world back to running when play or
		// replay is tapped.
		world.state = World.WORLD_STATE_PAUSE;
		
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			// only react to released touches
			if (event.type != 1)
				continue;

			touchPoint.set(event.x, event.y);
			guiCam.touchToWorld(touchPoint);

			if (OverlapTester.pointInRectangle(menu, touchPoint)) {
				Assets.playSound(Assets.clickSound);
				Settings.lastLevel = chosenLevel;
				Settings.save();
				game.setScreen(new MainMenuScreen(game, true));
				game.getCurrentScreen().showAd = true;
				return;
			}

			if (OverlapTester.pointInRectangle(replay, touchPoint)) {
				Assets.playSound(Assets.tone1Sound);
				// Replay builds a new World and a new renderer, because the renderer holds the
				// world it draws.
				state = GAME_READY;
				resetFadeIn();
				world = new World(chosenLevel);
				renderer = new WorldRenderer(glGraphics, batcher, world);
				return;
			}

			if (OverlapTester.pointInRectangle(play, touchPoint)) {
				Assets.playSound(Assets.clickSound);
				// Resuming keeps the current world. resetFadeIn() only clears timers and button
				// positions and sets world state back to running.
				state = GAME_RUNNING;
				resetFadeIn();
				return;
			}
		}
	}
	
	/**
	 * Controls the inputs during level complete game state.
	 */
	private void updateEnd() {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			// only react to released touches
			if (event.type != 1)
				continue;

			touchPoint.set(event.x, event.y);
			guiCam.touchToWorld(touchPoint);

			if (OverlapTester.pointInRectangle(menu, touchPoint)) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new MainMenuScreen(game, true));
				game.getCurrentScreen().showAd = true;
				return;
			}

			if (OverlapTester.pointInRectangle(replay, touchPoint)) {
				Assets.playSound(Assets.tone1Sound);
				state = GAME_READY;
				resetFadeIn();
				world = new World(chosenLevel);
				renderer = new WorldRenderer(glGraphics, batcher, world);
				return;
			}

			if (OverlapTester.pointInRectangle(next, touchPoint)) {
				// Next only works for levels already unlocked. presentLevelEnd raises openLevels
				// after the highest open level is completed.
				if (chosenLevel < Settings.openLevels) {
					Assets.playSound(Assets.tone1Sound);
					state = GAME_READY;
					chosenLevel += 1;
					resetFadeIn();
					world = new World(chosenLevel);
					renderer = new WorldRenderer(glGraphics, batcher, world);
					return;
				}
			}
		}
	}
	
	/**
	 * Controls the inputs during the game over game state.
	 */
	private void updateGameOver() {
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			// only react to released touches
			if (event.type != 1)
				continue;

			touchPoint.set(event.x, event.y);
			guiCam.touchToWorld(touchPoint);

			if (OverlapTester.pointInRectangle(menu, touchPoint)) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new MainMenuScreen(game, true));
				game.getCurrentScreen().showAd = true;
				return;
			}

			if (OverlapTester.pointInRectangle(replay, touchPoint)) {
				Assets.playSound(Assets.tone1Sound);
				state = GAME_READY;
				resetFadeIn();
				world = new World(chosenLevel);
				renderer = new WorldRenderer(glGraphics, batcher, world);
				return;
			}
		}
	}

	/**
	 * Draws to the screen depending on the state of the game.
	 */
	@Override
	public void present(float deltaTime) {
		if (deltaTime > 0.1f)
			deltaTime = 0.1f;

		GL10 gl = glGraphics.getGL();
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		renderer.render(deltaTime);

		// The world is drawn first; the GUI camera then sets up the fixed 320-high space for the
		// overlays.
		guiCam.setViewportAndMatrices();
		gl.glEnable(GL10.GL_BLEND);
		// Standard alpha blending, needed for the glColor4f alpha fades of overlays and buttons.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		batcher.beginBatch(Assets.items);
		switch (state) {
		case GAME_READY:
			presentReady(deltaTime, gl);
			break;
		case GAME_RUNNING:
			presentRunning(deltaTime, gl);
			break;
		case GAME_PAUSED:
			presentPaused(deltaTime, gl);
			break;
		case GAME_LEVEL_END:
			presentLevelEnd(deltaTime, gl);
			break;
		case GAME_OVER:
			presentGameOver(deltaTime, gl);
			
			break;
		}
		// Each batch ends with this 2x2 sprite at the origin, the same pattern setGl and resetGl
		// follow.
		batcher.drawSprite(0, 0, 2, 2, Assets.none);
		batcher.endBatch();
		gl.glDisable(GL10.GL_BLEND);
	}
	
	/**
	 * Starting countdown.
	 * @param deltaTime
	 * @param gl
	 */
	private void presentReady(float deltaTime, GL10 gl) {
		if (showAd) { 
			game.getCurrentScreen().showAd = false;
			showAd = false;
		} 
		
		nums();
		fadeIn(gl, deltaTime);
		turring(deltaTime);
		// Example: readyTime 0 gives 3, 1.0 gives 2, 2.0 gives 1. The clamp at 2.9 still gives 1,
		// so index 0 is never drawn.
		int counter = (int) (3.99f - readyTime);
		batcher.drawSprite(fW / 2, 100, 56, 80, Assets.numbers[counter]);

		// countSound starts at 3, so the tone plays once when the count reaches 2 and once at 1.
		if (counter < countSound) {
			Assets.playSound(Assets.tone1Sound);
			countSound = counter;
		}
	}
	
	/**
	 * The random car engine sound at short random intervals.
	 * @param deltaTime
	 */
	private void turring(float deltaTime) {
		turingTime += deltaTime;
		if (turingTime > turingRepeat) {
			// The next engine sound comes after 0.1 to 0.3 s. gasSounds needs at least seven
			// entries.
			turingRepeat = rand.nextFloat() / 5 + .1f;
			turingTime = 0f;
			Assets.playSound(Assets.gasSounds[rand.nextInt(7)], .1f);
		}
	}
	
	/**
	 * Switch to displaying number of laps to go.
	 * Resets the buttons for the later fade in animation.
	 * @param deltaTime
	 * @param gl
	 */
	private void presentRunning(float deltaTime, GL10 gl) {
		if (showAd) {
			game.getCurrentScreen().showAd = false;
			showAd = false;
		}
		
		// The buttons are still visible after leaving pause. Fading them out and placing them back
		// readies the slide-in animation.
		if(butAlpha > 0f) {
			butAlpha = 0;
			menu.lowerLeft.x = (fW / 2) - 170;
			replay.lowerLeft.y = 150;
			next.lowerLeft.x = (fW / 2) + 110;
		}
		
		lapstogo(deltaTime, gl);
		nums();
	}
	
	/**
	 * Draws buttons in the paused state to the screen.
	 * @param deltaTime
	 * @param gl
	 */
	private void presentPaused(float deltaTime, GL10 gl) {
		// A black overlay at 30% alpha dims the paused world.
		gl.glColor4f(1, 1, 1, .3f);
		batcher.drawSprite(fW / 2, fH / 2, fW, fH, Assets.black);
		resetGl(gl);
		// Blink cycle of 0.6 s: the play icon shows during the second 0.3 s.
		blinkPauseTime += deltaTime;
		if(blinkPauseTime > .3f) {
			batcher.drawSprite(fW / 2, 90, 60, 60, Assets.playPaused);
			if(blinkPauseTime > .6f) blinkPauseTime = 0f;
		}
		nums();
		buttons(deltaTime, gl, false);
	}
	
	/**
	 * Fade out world, animate buttons in, display end screen.
	 * 
	 * @param deltaTime
	 * @param gl
	 */
	private void presentLevelEnd(float deltaTime, GL10 gl) {
		if (!showAd) {
			game.getCurrentScreen().showAd = true;
			showAd = true;
		}
		world.endTime += deltaTime;
		// The world keeps its end animation going for 12 s after the race ends.
		if(world.endTime < 12.0f) world.updateEnd(deltaTime);
		
		// Runs every frame, but it unlocks at most one level: after the increment chosenLevel is
		// below openLevels. It never goes past maxLevel.
		if (chosenLevel == Settings.openLevels
				&& chosenLevel < Settings.maxLevel) {
			Settings.openLevels += 1;
		}
		fadeOut(gl, deltaTime);
		// Settings are saved on every frame this state is shown.
		save();
		nums();
		buttonIn(deltaTime);
		buttons(deltaTime, gl, true);
		
	}
	
	/**
	 * Fade out world, animate buttons in, display end screen.
	 * @param deltaTime
	 * @param gl
	 */
	private void presentGameOver(float deltaTime, GL10 gl) {
		if (!showAd) {
			game.getCurrentScreen().showAd = true;
			showAd = true;
		}
		world.endTime += deltaTime;
		if(world.endTime < 12.0f) world.updateEnd(deltaTime);

		fadeOut(gl, deltaTime);
		save();
		nums();
		buttonIn(deltaTime);
		buttons(deltaTime, gl, false);
		
	}
	
	/**
	 * Fades the screen in from black.
	 * @param gl
	 * @param deltaTime
	 */
	private void fadeIn(GL10 gl, float deltaTime) {
		if (fadeIn) {
			fadeInAlpha += deltaTime;
			// Alpha goes from 1 to 0 over one second, revealing the scene.
			setGl(gl, 1, 1, 1, 1 - fadeInAlpha);
			batcher.drawSprite(fW / 2, fH / 2, fW, fH, Assets.black);
			resetGl(gl);
			if (fadeInAlpha > 1.0f) {
				fadeInAlpha = 0f;
				fadeIn = false;
			}
		}
	}

	/**
	 * Fades the screen out to black when the game ends.
	 * @param gl
	 * @param deltaTime
	 */
	private void fadeOut(GL10 gl, float deltaTime) {
		// At 0.4 per second the screen is fully black after 2.5 s and stays there.
		fadeOut += 0.4f * deltaTime;
		if (fadeOut > 1f)
			fadeOut = 1.0f;
		gl.glColor4f(1, 1, 1, fadeOut);
		batcher.drawSprite(fW / 2, fH / 2, fW, fH, Assets.black);
		resetGl(gl);
	}

	/**
	 * Display the current level number in the corner.
	 */
	private void nums() {
		Assets.font.drawText(batcher, "" + chosenLevel, 14, 14);
	}

	/**
	 * Draws the menu buttons, fading them in.
	 * On level end, shows the next button or the final message.
	 * @param deltaTime
	 * @param gl
	 * @param nextButt
	 */
	private void buttons(float deltaTime, GL10 gl, boolean nextButt) {
		// add alpha to if fading
		if (butAlpha < 1f) {
			// Buttons reach full opacity 0.5 s after butAlpha is 0.
			butAlpha += 2.0f * deltaTime;
			if (butAlpha > 1.0f)
				butAlpha = 1.0f;
		}

		// setGl flushes the sprites drawn so far, so the new colour applies only to the buttons.
		setGl(gl, 1, 1, 1, butAlpha);

		batcher.drawSprite(menu.lowerLeft.x + 30, 180, 38, 38, Assets.menuBut);
		batcher.drawSprite(fW / 2, replay.lowerLeft.y + 30, 60, 60,
				Assets.levelButton);
		if (nextButt) {
			if (chosenLevel == Settings.maxLevel) {
				Assets.font.drawText(batcher, "That's all for now!",
						(fW / 2) - 140, 110);
				Assets.font.drawText(batcher, "I hope you enjoyed!",
						(fW / 2) - 140, 80);
				Assets.font.drawText(batcher, "Example Studio", (fW / 2), 50);
			} else {
				batcher.drawSprite(next.lowerLeft.x + 30, 180, 38, 38,
						Assets.nextBut);
			}
		}

		resetGl(gl);
	}
	
	/**
	 * Animate buttons moving to their correct places
	 * @param deltaTime
	 */
	private void buttonIn(float deltaTime) {
		// A buttIn of 0 means the slide has not started. Each button starts 360 units from its
		// resting place: menu to the left, replay above, next to the right.
		if (buttIn == 0f) {
			menu.lowerLeft.x = (fW / 2) - 530;
			replay.lowerLeft.y = 510;
			next.lowerLeft.x = (fW / 2) + 470;
			buttIn = 1f;
		}
		if (menu.lowerLeft.x < (fW / 2) - 170) {
			// At 120 units per second the 360-unit slide takes 3 s.
			menu.lowerLeft.x += 120 * deltaTime;
			replay.lowerLeft.y -= 120 * deltaTime;
			next.lowerLeft.x -= 120 * deltaTime;
			// All three move the same distance, so the menu overshoot snaps every button to rest.
			if (menu.lowerLeft.x > (fW / 2) - 170) {
				menu.lowerLeft.x = (fW / 2) - 170;
				replay.lowerLeft.y = 150;
				next.lowerLeft.x = (fW / 2) + 110;
			}
		}
	}
	
	/**
	 * Save game and settings when user completes level or dies.
	 */
	private void save() {
		Settings.lastLevel = chosenLevel;
		Settings.save();
	}
	
	/**
	 * Display the number of laps remaining.
	 * @param deltaTime
	 * @param gl
	 */
	private void lapstogo(float deltaTime, GL10 gl) {
		if (world.lapsToGo) {
			// Counts the current lap as still to go. Two-digit values use a wider sprite, and
			// numbers must have an entry for every value.
			int lapsLeft = world.objects.laps - world.laps + 1;
			float w = 56;
			if (lapsLeft >= 10) {
				w = 72;
			}

			gl.glColor4f(1, 1, 1, lapsToGoAlpha);

			batcher.drawSprite(fW / 2, 270, w, 80, Assets.numbers[lapsLeft]);

			resetGl(gl);
			// Starting at 0.7 and falling 0.4 per second, the display lasts about 1.75 s. It then
			// resets for the next lap.
			lapsToGoAlpha -= .4f * deltaTime;
			if (lapsToGoAlpha < 0f) {
				lapsToGoAlpha = .7f;
				world.lapsToGo = false;
			}
		}

	}
	
	/**
	 * Flushes the current batch and starts a new one drawn with the given colour.
	 * @param gl
	 * @param r
	 * @param g
	 * @param b
	 * @param a
	 */
	private void setGl(GL10 gl, float r, float g, float b, float a) {
		// Flushes pending sprites first, because glColor4f affects everything drawn at the next
		// flush.
		batcher.drawSprite(0, 0, 2, 2, Assets.none);
		batcher.endBatch();
		gl.glColor4f(r, g, b, a);
		batcher.beginBatch(Assets.items);
	}

	/**
	 * Same as setGl but continues with the items2 texture.
	 */
	private void setGl2(GL10 gl, float r, float g, float b, float a) {
		batcher.drawSprite(0, 0, 2, 2, Assets.none);
		batcher.endBatch();
		gl.glColor4f(r, g, b, a);
		batcher.beginBatch(Assets.items2);
	}

	private void resetGl(GL10 gl) {
		batcher.drawSprite(0, 0, 2, 2, Assets.none);
		batcher.endBatch();
		gl.glColor4f(1, 1, 1, 1);
		batcher.beginBatch(Assets.items);
	}

	@Override
	public void pause() {
		// Only a running game pauses. Other states stay as they were.
		if (state == GAME_RUNNING)
			state = GAME_PAUSED;

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}
}
