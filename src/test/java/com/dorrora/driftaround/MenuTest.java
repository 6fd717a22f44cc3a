/*
 * Robolectric tests that drive the main menu through the Play helper with screen-pixel taps and
 * waits in landscape, then check Settings, the current screen and the sound names heard. Settings
 * and Assets are read through static fields, so values set in one step carry into the next.
 */
package com.dorrora.driftaround;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dorrora.framework.Heard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class MenuTest {
	private final Play phone = new Play();

	private MainMenuScreen menu() {
		return (MainMenuScreen) phone.app.getCurrentScreen();
	}

	@Test
	public void startOpensTheMenuWithEverythingLoadedThenPlaysTheIgnitionAndTheEngine() throws Exception {
		// Stores the car colour flag before start, so the assert below shows Settings.load reads
		// that key.
		RuntimeEnvironment.getApplication().getSharedPreferences(Settings.PREFS_NAME, 0).edit()
				.putBoolean("redblue", false).commit();
		phone.start();
		assertFalse(Settings.redCar);
		assertEquals(Settings.lastLevel, menu().levelNum);
		// Reads every public Assets field with get(null), so each must be static and loaded; array
		// elements are checked one by one.
		for (Field field : Assets.class.getFields()) {
			Object value = field.get(null);
			assertNotNull(field.getName(), value);
			if (value instanceof Object[])
				for (Object item : (Object[]) value)
					assertNotNull(field.getName(), item);
		}
		List<String> heard = Heard.listen(Assets.class);
		phone.run("wait 2.3");
		// The ignition sound comes first, with lerSound somewhere after it.
		assertEquals("ignitionSound", heard.get(0));
		assertTrue(heard.indexOf("lerSound") > 0);
	}

	@Test
	public void soundButtonFlipsTheSoundAndNothingPlaysWhileItIsOff() throws Exception {
		phone.start();
		List<String> heard = Heard.listen(Assets.class);
		phone.run("tap 50 290");
		assertFalse(Settings.soundEnabled);
		// Sounds from the toggle tap itself are dropped, so only the wait while sound is off is
		// checked.
		heard.clear();
		phone.run("wait 2.5");
		assertEquals(List.of(), heard);
		phone.run("tap 50 290");
		assertTrue(Settings.soundEnabled);
		phone.run("wait 1");
		assertTrue(heard.contains("lerSound"));
	}

	@Test
	public void centreButtonSwitchesTheRaceToTheJoystick() throws Exception {
		phone.start();
		// The tap at (235, 290) switches to the joystick; the one at (420, 290) starts the race.
		phone.run("tap 235 290");
		assertFalse(Settings.arrowControls);
		phone.run("tap 420 290");
		World world = ((GameScreen) phone.app.getCurrentScreen()).world;
		assertTrue(world.joyMod);
		assertNotNull(world.objects.joy);
	}

	@Test
	public void carColourButtonDrawsThePlayerInBlue() throws Exception {
		phone.start();
		phone.run("tap 50 230");
		assertFalse(Settings.redCar);
		phone.run("tap 420 290");
		assertEquals(1, ((GameScreen) phone.app.getCurrentScreen()).renderer.mainCarCollor);
	}

	@Test
	public void wheelSpinsThroughTheOpenLevelsOnly() throws Exception {
		phone.start();
		// With two levels open, a second forward tap stays on level 2 and the tap at (125, 290)
		// steps back.
		Settings.openLevels = 2;
		phone.run("tap 345 290");
		phone.run("wait 0.5");
		assertEquals(2, menu().levelNum);
		phone.run("tap 345 290");
		phone.run("wait 0.5");
		assertEquals(2, menu().levelNum);
		phone.run("tap 125 290");
		phone.run("wait 0.5");
		assertEquals(1, menu().levelNum);
	}

	@Test
	public void starOpensTheStorePageOnlyOnceMoreThanThreeLevelsAreOpen() throws Exception {
		phone.start();
		Settings.openLevels = 3;
		phone.run("tap 420 230");
		// Nothing is started at three open levels; at four an ACTION_VIEW whose data names the
		// app's package.
		assertNull(shadowOf(phone.app).getNextStartedActivity());
		Settings.openLevels = 4;
		phone.run("tap 420 230");
		Intent page = shadowOf(phone.app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertTrue(page.getDataString().contains("com.dorrora.driftaround"));
	}

	@Test
	public void playStartsTheChosenLevelWithACountdown() throws Exception {
		phone.start();
		// The level is set on the menu directly, so play uses it without spinning the wheel.
		menu().levelNum = 2;
		List<String> heard = Heard.listen(Assets.class);
		phone.run("tap 420 290");
		GameScreen race = (GameScreen) phone.app.getCurrentScreen();
		assertEquals(2, race.chosenLevel);
		assertEquals(GameScreen.GAME_READY, race.getState());
		assertTrue(race.fadeIn);
		phone.run("wait 2.2");
		assertEquals(GameScreen.GAME_RUNNING, race.getState());
		// Only the countdown tones and start sound are kept: three tone1, one tone2, then a
		// startSounds entry.
		heard.removeIf(name -> !name.startsWith("tone") && !name.startsWith("startSounds"));
		assertEquals(List.of("tone1Sound", "tone1Sound", "tone1Sound", "tone2Sound"), heard.subList(0, 4));
		assertTrue(heard.get(4).startsWith("startSounds"));
	}

	@Test
	public void progressIsSavedAndReadAtTheNextStart() throws Exception {
		phone.start();
		phone.run("wait 0.1");
		Settings.openLevels = 5;
		Settings.lastLevel = 3;
		Settings.soundEnabled = Settings.arrowControls = Settings.redCar = false;
		// The activity is taken down through pause, stop and destroy, then the fields are
		// overwritten so the next start must read the stored values.
		phone.controller.pause().stop().destroy();
		Settings.openLevels = Settings.lastLevel = 1;
		Settings.soundEnabled = Settings.arrowControls = Settings.redCar = true;
		phone.start();
		assertEquals(5, Settings.openLevels);
		assertEquals(3, Settings.lastLevel);
		assertFalse(Settings.soundEnabled || Settings.arrowControls || Settings.redCar);
		// The menu opens on the stored lastLevel.
		assertEquals(3, menu().levelNum);
	}
}
