package com.dorrora.framework;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import java.io.IOException;

/**
 * Loads the short sounds from the app's assets into one SoundPool.
 */
public class Audio {
	private final AssetManager assets;
	private final SoundPool soundPool;

	public Audio(Activity activity) {
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		assets = activity.getAssets();
		soundPool = new SoundPool.Builder().setMaxStreams(20).build();
	}

	public Sound newSound(String fileName) {
		// SoundPool keeps its own copy of the file descriptor.
		try (AssetFileDescriptor descriptor = assets.openFd(fileName)) {
			return new Sound(soundPool, soundPool.load(descriptor, 0));
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
		}
	}
}
