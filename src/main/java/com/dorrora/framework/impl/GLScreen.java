/*
 * Gives GL screens the game's GLGraphics; any game passed must be a GLGame for the cast.
 */
package com.dorrora.framework.impl;

import com.dorrora.framework.Game;
import com.dorrora.framework.Screen;

public abstract class GLScreen extends Screen {
	protected final GLGraphics glGraphics;

	public GLScreen(Game game) {
		super(game);
		glGraphics = ((GLGame) game).getGLGraphics();
	}
}
