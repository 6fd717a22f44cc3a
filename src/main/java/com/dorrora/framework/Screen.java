package com.dorrora.framework;

public abstract class Screen {
	protected final Game game;
	/** Whether the app shows its ad banner while this screen is current. */
	public boolean showAd;

	public Screen(Game game) {
		this.game = game;
	}

	/** Runs the screen's logic for deltaTime seconds. */
	public abstract void update(float deltaTime);

	/** Draws the screen. */
	public abstract void present(float deltaTime);

	public abstract void pause();

	public abstract void resume();

	public abstract void dispose();
}
