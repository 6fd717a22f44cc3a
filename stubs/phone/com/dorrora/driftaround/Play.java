// Stand-in for the phone: it starts AppHandler under Robolectric on a 470 x 320 landscape screen,
// plays the GL thread (the surface, then a frame every 1/60 s in real time) and a finger on the
// screen, from a script (-Dplay=FILE) of these lines, X and Y in pixels from the top left:
//   tap X Y            down, one frame, up, one frame
//   hold X Y SECONDS   down, frames for that long, up, one frame
//   wait SECONDS       frames for that long
//   pause / resume     the player leaves the app and comes back; the surface is made again
//   restart            the app is closed and started anew
// After each line it prints the line and what the game shows.
package com.dorrora.driftaround;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorrora.framework.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class Play {
	static final String[] STATES = { "ready", "running", "paused", "level end", "over" };

	final GL10 gl = GLStandIn.create();
	ActivityController<AppHandler> controller;
	AppHandler app;

	@Test
	public void play() throws Exception {
		start();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("play")))) {
			if (line.isBlank() || line.startsWith("#"))
				continue;
			run(line);
			System.out.println(line.trim() + " | " + status());
		}
	}

	void run(String line) throws InterruptedException {
		String[] words = line.trim().split("\\s+");
		switch (words[0]) {
		case "tap":
			touch(MotionEvent.ACTION_DOWN, words[1], words[2]);
			frames(0);
			touch(MotionEvent.ACTION_UP, words[1], words[2]);
			frames(0);
			break;
		case "hold":
			touch(MotionEvent.ACTION_DOWN, words[1], words[2]);
			frames(Float.parseFloat(words[3]));
			touch(MotionEvent.ACTION_UP, words[1], words[2]);
			frames(0);
			break;
		case "wait":
			frames(Float.parseFloat(words[1]));
			break;
		case "pause":
			controller.pause();
			break;
		case "resume":
			controller.resume();
			surface();
			break;
		case "restart":
			controller.pause().stop().destroy();
			start();
			break;
		default:
			throw new IllegalArgumentException("unknown script line: " + line);
		}
	}

	/** Starts the app as the launcher does, up to its GL surface; frames come with the next line. */
	void start() {
		controller = Robolectric.buildActivity(AppHandler.class).setup();
		app = controller.get();
		surface();
	}

	void surface() {
		View view = app.getWindow().getDecorView();
		app.onSurfaceCreated(gl, null);
		app.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
	}

	/** One frame, then more every 1/60 s until that many seconds have passed. */
	void frames(float seconds) throws InterruptedException {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		do {
			Thread.sleep(1000 / 60);
			app.onDrawFrame(gl);
		} while (System.nanoTime() < end);
	}

	void touch(int action, String x, String y) {
		long now = SystemClock.uptimeMillis();
		app.dispatchTouchEvent(MotionEvent.obtain(now, now, action, Float.parseFloat(x), Float.parseFloat(y), 0));
	}

	String status() {
		Screen screen = app.getCurrentScreen();
		String shown;
		if (screen instanceof GameScreen) {
			GameScreen race = (GameScreen) screen;
			shown = "race " + STATES[race.getState()] + ", level " + race.chosenLevel + ", lap " + race.world.laps;
		} else {
			shown = "menu, level " + ((MainMenuScreen) screen).levelNum;
		}
		Intent page = shadowOf(app).getNextStartedActivity();
		return shown + " | sound " + (Settings.soundEnabled ? "on" : "off")
				+ ", " + (Settings.arrowControls ? "arrows" : "joystick")
				+ ", " + (Settings.redCar ? "red" : "blue") + " car"
				+ ", open levels " + Settings.openLevels + ", last level " + Settings.lastLevel
				+ " | ad " + (app.banner.getVisibility() == View.VISIBLE ? "shown" : "hidden")
				+ (page == null ? "" : " | opened " + page.getData());
	}
}
