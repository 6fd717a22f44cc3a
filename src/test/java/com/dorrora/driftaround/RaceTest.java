/*
 * Robolectric tests of a running race: steering by arrows and joystick, traffic, lap counting, the
 * end states and their buttons, pausing and the ad banner. Most start through race(), which leaves
 * a GameScreen in GAME_RUNNING.
 */
package com.dorrora.driftaround;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dorrora.framework.Heard;
import com.dorrora.framework.math.Vector2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class RaceTest {
	private final Play phone = new Play();

	/** Starts the app, taps play and waits out the countdown. */
	private GameScreen race() throws InterruptedException {
		phone.start();
		phone.run("tap 420 290");
		phone.run("wait 2.1");
		GameScreen race = (GameScreen) phone.app.getCurrentScreen();
		assertEquals(GameScreen.GAME_RUNNING, race.getState());
		return race;
	}

	/** Puts the finish line under the car, with the car and the race on their last lap. */
	private void lastLap(World world, int car) {
		Cars finisher = world.objects.cars.get(car);
		// Both lap counters jump to the total; the finish is checkpoint 0, which RulesTest shows
		// counts first in order.
		world.laps = finisher.lap = world.objects.laps;
		world.objects.cPoints.get(0).position.set(finisher.position);
	}

	@Test
	public void arrowsSteerAndTheCarDriftsAndCountsTheFirstLap() throws Exception {
		World world = race().world;
		Cars car = world.objects.cars.get(0);
		List<String> heard = Heard.listen(Assets.class);
		phone.run("wait 1.5");
		// With no input for 1.5 seconds the player car has already passed a checkpoint and lap 1
		// has begun.
		assertEquals(1, world.laps);
		assertTrue(world.lapsToGo);
		assertTrue(car.cPIndex > 0);
		// Holding the right half turns dir to between 0 and 70 and leaves traces, smoke and a
		// drift sound; holding the left half then raises dir by more than 20.
		phone.run("hold 400 160 0.5");
		float right = car.dir;
		assertTrue(right > 0 && right < 70);
		assertFalse(car.traces.isEmpty());
		assertFalse(car.smokes.isEmpty());
		assertTrue(heard.stream().anyMatch(name -> name.startsWith("drifts")));
		phone.run("hold 70 160 0.5");
		assertTrue(car.dir > right + 20);
	}

	@Test
	public void joystickFollowsTheFingerAndSteers() throws Exception {
		phone.start();
		// Set after start and before play, so the race is built with the joystick.
		Settings.arrowControls = false;
		phone.run("tap 420 290");
		phone.run("wait 2.1");
		World world = ((GameScreen) phone.app.getCurrentScreen()).world;
		Joystick joy = world.objects.joy;
		Vector2 finger = new Vector2(100, 220);
		float before = joy.position.dist(finger);
		phone.run("hold 100 100 0.5");
		// The joystick has to end more than 100 units closer to (100, 220), and the car has turned
		// past 110.
		assertTrue(joy.position.dist(finger) < before - 100);
		assertTrue(world.objects.cars.get(0).dir > 110);
	}

	@Test
	public void trafficRacesTheCheckpointsAndCarsPushApart() throws Exception {
		World world = race().world;
		phone.run("wait 1.5");
		for (int c = 1; c < 4; c++)
			assertTrue(world.objects.cars.get(c).cPIndex >= 1);
		Cars a = world.objects.cars.get(1), b = world.objects.cars.get(2);
		// Two traffic cars are put 2 apart, and one zero-length step pushes them past 10 apart
		// with bounce speed on both.
		b.position.set(a.position.x + 2, a.position.y);
		phone.run("wait 0");
		assertTrue(a.position.dist(b.position) > 10);
		assertTrue(a.bounceSpeed > 0 && b.bounceSpeed > 0);
	}

	@Test
	public void winningUnlocksAndSavesTheNextLevelAndNextPlaysIt() throws Exception {
		GameScreen race = race();
		lastLap(race.world, 0);
		phone.run("wait 0");
		assertEquals(GameScreen.GAME_LEVEL_END, race.getState());
		// The in-memory count is dropped to 1 so a load of 2 proves the unlock was saved.
		Settings.openLevels = 1;
		Settings.load(phone.app);
		assertEquals(2, Settings.openLevels);
		phone.run("wait 3.2");
		// After the end delay, the tap at (375, 140) restarts the same GameScreen on level 2.
		phone.run("tap 375 140");
		assertEquals(GameScreen.GAME_READY, race.getState());
		assertEquals(2, race.chosenLevel);
	}

	@Test
	public void trafficFinishingFirstEndsTheGameAndReplayStartsAgain() throws Exception {
		GameScreen race = race();
		World lost = race.world;
		lastLap(lost, 1);
		phone.run("wait 0");
		assertEquals(GameScreen.GAME_OVER, race.getState());
		phone.run("wait 3.2");
		// The tap at (235, 140) replays level 1 with a new World.
		phone.run("tap 235 140");
		assertEquals(GameScreen.GAME_READY, race.getState());
		assertEquals(1, race.chosenLevel);
		assertNotSame(lost, race.world);
	}

	@Test
	public void leavingPausesAndComingBackReloadsTheTexturesAndShowsThePause() throws Exception {
		GameScreen race = race();
		phone.run("pause");
		assertEquals(GameScreen.GAME_PAUSED, race.getState());
		phone.run("resume");
		int[] next = new int[1];
		phone.gl.glGenTextures(1, next, 0);
		// Ids 1 to 4 are taken: the two textures loaded at start, then both again on reload, since
		// each load asks GL for a new id.
		assertEquals("two textures at the start and both again", 5, next[0]);
		phone.run("wait 0.2");
		// Coming back stays paused until the tap at (235, 230); after a second pause, the tap at
		// (95, 140) goes to the main menu.
		assertEquals(GameScreen.GAME_PAUSED, race.getState());
		phone.run("tap 235 230");
		assertEquals(GameScreen.GAME_RUNNING, race.getState());
		phone.run("pause");
		phone.run("resume");
		phone.run("tap 95 140");
		assertTrue(phone.app.getCurrentScreen() instanceof MainMenuScreen);
	}

	@Test
	public void theBannerShowsOnTheMenuAndAtTheEndButNotInTheRace() throws Exception {
		phone.start();
		// One frame runs so onDrawFrame can post the banner change.
		phone.run("wait 0");
		assertEquals(View.VISIBLE, phone.app.banner.getVisibility());
		phone.run("tap 420 290");
		assertEquals(View.GONE, phone.app.banner.getVisibility());
		phone.run("wait 2.1");
		assertEquals(View.GONE, phone.app.banner.getVisibility());
		// Moving the curb centre 1000 away ends the race, as RulesTest shows for a distant track.
		Curb.center.x += 1000;
		phone.run("wait 0");
		assertEquals(GameScreen.GAME_OVER, ((GameScreen) phone.app.getCurrentScreen()).getState());
		assertEquals(View.VISIBLE, phone.app.banner.getVisibility());
	}
}
