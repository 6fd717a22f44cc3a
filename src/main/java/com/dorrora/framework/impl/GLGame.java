package com.dorrora.framework.impl;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.opengl.GLSurfaceView.Renderer;
import android.os.Bundle;

import com.dorrora.framework.Audio;
import com.dorrora.framework.Game;
import com.dorrora.framework.Input;
import com.dorrora.framework.Screen;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The activity that runs the game: a full-screen GL view whose render thread updates and draws
 * the current screen every frame.
 */
public abstract class GLGame extends Activity implements Game, Renderer {
	private GLSurfaceView glView;
	private GLGraphics glGraphics;
	private Input input;
	private Audio audio;
	private Screen screen;
	private long startTime;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		glView = new GLSurfaceView(this);
		glView.setRenderer(this);
		setContentView(glView);
		glGraphics = new GLGraphics(glView);
		input = new Input(glView);
		audio = new Audio(this);
	}

	/**
	 * Runs when the GL context is new: at the start and after each pause. The start screen is made
	 * the first time.
	 */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		glGraphics.setGL(gl);
		if (screen == null)
			screen = getStartScreen();
		screen.resume();
		startTime = System.nanoTime();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		long now = System.nanoTime();
		float deltaTime = (now - startTime) / 1000000000.0f;
		startTime = now;
		screen.update(deltaTime);
		screen.present(deltaTime);
	}

	/** GLSurfaceView.onPause waits for the render thread, so no frame runs while the screen pauses. */
	@Override
	protected void onPause() {
		super.onPause();
		glView.onPause();
		if (screen != null)
			screen.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		glView.onResume();
	}

	public GLGraphics getGLGraphics() {
		return glGraphics;
	}

	@Override
	public Input getInput() {
		return input;
	}

	@Override
	public Audio getAudio() {
		return audio;
	}

	@Override
	public void setScreen(Screen screen) {
		this.screen.pause();
		this.screen.dispose();
		screen.resume();
		this.screen = screen;
	}

	@Override
	public Screen getCurrentScreen() {
		return screen;
	}
}
