package com.dorrora.driftaround;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.dorrora.framework.Screen;
import com.dorrora.framework.impl.GLGame;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import ads.AdBanner;

/**
 * The launcher activity. It opens on the main menu and shows the ad banner while the current
 * screen asks for it.
 */
public class AppHandler extends GLGame {

	/** The display's size in pixels, set before any screen or Assets is made. */
	public static float width, height;

	boolean firstTimeCreate = true;
	AdBanner banner;
	boolean adShown;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;
		// MainMenuScreen starts at Settings.lastLevel, so the settings come before it.
		Settings.load(this);
		super.onCreate(savedInstanceState);
		banner = new AdBanner(this);
		banner.setVisibility(View.GONE);
		addContentView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
	}

	@Override
	public Screen getStartScreen() {
		return new MainMenuScreen(this, false);
	}

	/** Textures die with the GL context, so after the first load they are reloaded. */
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);
		if (firstTimeCreate) {
			Assets.load(this);
			firstTimeCreate = false;
		} else {
			Assets.reload();
		}
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		super.onDrawFrame(gl);
		final boolean show = getCurrentScreen().showAd;
		if (show != adShown) {
			adShown = show;
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					banner.setVisibility(show ? View.VISIBLE : View.GONE);
				}
			});
		}
	}
}
