package com.dorrora.framework;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** A sound that writes its name down each time it plays, instead of playing. */
public class Heard extends Sound {
	private final String name;
	private final List<String> heard;

	private Heard(String name, List<String> heard) {
		super(null, 0);
		this.name = name;
		this.heard = heard;
	}

	@Override
	public void play(float volume) {
		heard.add(name);
	}

	/** Puts a Heard in place of every sound the holder's static fields keep; returns what they play. */
	public static List<String> listen(Class<?> holder) throws IllegalAccessException {
		List<String> heard = new ArrayList<String>();
		for (Field field : holder.getFields()) {
			if (field.getType() == Sound.class)
				field.set(null, new Heard(field.getName(), heard));
			else if (field.getType() == Sound[].class) {
				Sound[] sounds = (Sound[]) field.get(null);
				for (int i = 0; i < sounds.length; i++)
					sounds[i] = new Heard(field.getName() + i, heard);
			}
		}
		return heard;
	}
}
