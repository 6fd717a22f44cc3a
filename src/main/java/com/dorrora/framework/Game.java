package com.dorrora.framework;

/**
 * The running game: it hands out the input and audio, and shows one screen at a time.
 */
public interface Game {
	Input getInput();

	Audio getAudio();

	/**
	 * Pauses and disposes the current screen, then resumes the given one and makes it current.
	 */
	void setScreen(Screen screen);

	Screen getCurrentScreen();

	/** The screen the game opens on. */
	Screen getStartScreen();
}
