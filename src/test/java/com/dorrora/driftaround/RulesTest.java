/*
 * Tests the rules one at a time, mostly on a bare World or LevelCreator updated by hand: touch
 * order and mapping, checkpoint and lap counting, curbs, visible patches, the end distance,
 * unlocking and stored settings. The app is started before each test.
 */
package com.dorrora.driftaround;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.dorrora.framework.Input;
import com.dorrora.framework.gl.Camera2D;
import com.dorrora.framework.math.Vector2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class RulesTest {
	private final Play phone = new Play();

	@Before
	public void start() {
		phone.start();
	}

	@Test
	public void touchesComeInOrderAndMapFromScreenPixelsToWorldUnits() {
		// Down, move and up come back as types 0, 2 and 1, in order, and a second read is empty
		// because each read swaps in a new list.
		phone.touch(MotionEvent.ACTION_DOWN, "10", "20");
		phone.touch(MotionEvent.ACTION_MOVE, "30", "40");
		phone.touch(MotionEvent.ACTION_UP, "50", "60");
		List<Input.TouchEvent> touches = phone.app.getInput().getTouchEvents();
		assertEquals(3, touches.size());
		assertEquals(2, touches.get(1).type);
		assertEquals(1, touches.get(2).type);
		assertEquals(30, touches.get(1).x);
		assertEquals(40, touches.get(1).y);
		assertTrue(phone.app.getInput().getTouchEvents().isEmpty());
		Vector2 touch = new Vector2(235, 80);
		// The asserts imply a 470 by 320 pixel view: 235 / 470 * 940 = 470, and (1 - 80 / 320) *
		// 160 = 120.
		new Camera2D(phone.app.getGLGraphics(), 940, 160).touchToWorld(touch);
		assertEquals(470, touch.x, 1e-3);
		assertEquals(120, touch.y, 1e-3);
	}

	@Test
	public void checkpointsCountOnlyInOrderAndLapsOnlyAtTheFinishLine() {
		World world = new World(1);
		Cars car = world.objects.cars.get(0);
		List<CheckPoint> points = world.objects.cPoints;
		CheckPoint last = points.get(points.size() - 1);
		// Checkpoint 2 under the car is out of order and does not count; checkpoint 0 does and
		// starts lap 1.
		points.get(2).position.set(car.position);
		world.update(0.01f);
		assertEquals(0, car.cPIndex);
		points.get(0).position.set(car.position);
		world.update(0.01f);
		assertEquals(1, car.cPIndex);
		assertEquals(1, world.laps);
		// From the last checkpoint, crossing wraps cPIndex to 0 and raises car.lap, while
		// world.laps rises only on the following update.
		car.cPIndex = last.num;
		last.position.set(car.position);
		world.update(0.01f);
		assertEquals(0, car.cPIndex);
		assertEquals(1, car.lap);
		assertEquals(1, world.laps);
		world.update(0.01f);
		assertEquals(2, world.laps);
	}

	@Test
	public void aCurbUnderTheCarSlowsIt() {
		World free = new World(1), curbed = new World(1);
		free.speed = curbed.speed = 100;
		// Curb 8 is put under the player car; after 0.05 seconds that world is slower and the
		// car's arrow is set.
		curbed.objects.curbs.get(8).position.set(curbed.objects.cars.get(0).position);
		free.update(0.05f);
		curbed.update(0.05f);
		assertTrue(curbed.speed < 100 && curbed.speed < free.speed);
		assertTrue(curbed.objects.cars.get(0).arrow);
	}

	@Test
	public void aSideCurbFollowsTheViewOnlyWhileTheFrameCentreIsPastTheMiddle() {
		World world = new World(1);
		Curb side = world.objects.curbs.get(4);
		// With the centre at the middle and y 100, the curb at y 140 stays; with y 200 it moves to
		// 180.
		Curb.center.set(world.fW / 2, 100);
		side.position.y = 140;
		world.update(0.001f);
		assertEquals(140, side.position.y, 0.1f);
		Curb.center.y = 200;
		world.update(0.001f);
		assertEquals(180, side.position.y, 0.1f);
	}

	@Test
	public void patchesInViewAreDrawnAndThoseWhollyOutsideAreNot() {
		World world = new World(1);
		world.update(0.01f);
		// One update marks patch 8 in view and patch 0 out.
		assertFalse(world.objects.patches.get(8).out);
		assertTrue(world.objects.patches.get(0).out);
	}

	@Test
	public void theGameEndsOnlyOnceTheTrackIsTooFarAway() {
		World world = new World(1);
		// 540 to the side still runs and 560 below ends the game; the last test keeps every
		// level's curb centre within 550 of the start.
		Curb.center.set(world.fW / 2 + 540, 160);
		world.update(0.01f);
		assertEquals(World.WORLD_STATE_RUNNING, world.state);
		Curb.center.set(world.fW / 2, 160 - 560);
		world.update(0.01f);
		assertEquals(World.WORLD_STATE_GAME_OVER, world.state);
	}

	/** Shows the end of a won level and returns the levels then open. */
	private int openAfterWinning(int level, int open) throws InterruptedException {
		Settings.openLevels = open;
		// setScreen pauses and disposes the current screen; the state is forced to the end so the
		// next frames apply the unlock.
		GameScreen race = new GameScreen(phone.app, level);
		phone.app.setScreen(race);
		race.state = GameScreen.GAME_LEVEL_END;
		phone.run("wait 0.2");
		return Settings.openLevels;
	}

	@Test
	public void aLevelUnlocksOnlyOnceAndNeverPastFifteen() throws Exception {
		// Winning the highest open level unlocks one more; winning an older one, or level 15,
		// leaves the count.
		assertEquals(2, openAfterWinning(1, 1));
		assertEquals(3, openAfterWinning(1, 3));
		assertEquals(15, openAfterWinning(15, 15));
		phone.run("wait 3");
		// On level 15, next keeps the end screen and the level.
		phone.run("tap 375 140");
		GameScreen race = (GameScreen) phone.app.getCurrentScreen();
		assertEquals(GameScreen.GAME_LEVEL_END, race.getState());
		assertEquals(15, race.chosenLevel);
	}

	@Test
	public void settingsComeBackFromTheSavedCodeAndAnUnknownCodeStartsAtLevelOne() {
		for (int open : new int[] { 7, 15 }) {
			Settings.openLevels = open;
			Settings.lastLevel = 5;
			Settings.save();
			Settings.openLevels = Settings.lastLevel = 1;
			Settings.load(phone.app);
			assertEquals(open, Settings.openLevels);
			assertEquals(5, Settings.lastLevel);
		}
		// A stored value the loader can't read resets both levels to 1.
		phone.app.getSharedPreferences(Settings.PREFS_NAME, 0).edit().putString("tomije", "pesjkX").commit();
		Settings.load(phone.app);
		assertEquals(1, Settings.openLevels);
		assertEquals(1, Settings.lastLevel);
	}

	@Test
	public void everyLevelBuildsItsCheckpointsAndCurbsAroundTheStart() {
		// Every level from 1 to maxLevel must give 4 laps, 4 cars, more than 3 checkpoints and
		// more than 8 curbs, which the tests above index into.
		for (int level = 1; level <= Settings.maxLevel; level++) {
			LevelCreator track = new LevelCreator();
			track.createLevel(level);
			String name = "level " + level;
			Vector2 start = track.cars.get(0).position;
			assertEquals(name, 4, track.laps);
			assertEquals(name, 4, track.cars.size());
			assertTrue(name, track.cPoints.size() > 3);
			assertTrue(name, track.curbs.size() > 8);
			// Checkpoint 0 sits straight above the start car, the line the lap tests use as the
			// finish.
			assertEquals(name, start.x, track.cPoints.get(0).position.x, 1e-3);
			assertTrue(name, track.cPoints.get(0).position.y > start.y);
			assertTrue(name, Curb.center.dist(start) < 550);
			for (Curb curb : track.curbs)
				assertTrue(name, curb.lenght > 0);
		}
	}
}
