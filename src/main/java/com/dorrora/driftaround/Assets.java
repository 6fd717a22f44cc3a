/*
 * Holds the game's textures, regions, fonts and sounds in static fields that other classes read
 * directly. load must run once with a live GLGame before any of them is used: until then every
 * field is null, and every array slot is null. The regions are cut from the two atlas textures, so
 * reload only needs to reload those two Texture objects. Both playSound overloads check
 * Settings.soundEnabled before playing, so callers never test the switch themselves.
 */
package com.dorrora.driftaround;

import com.dorrora.framework.Sound;
import com.dorrora.framework.gl.Font;
import com.dorrora.framework.gl.Texture;
import com.dorrora.framework.gl.TextureRegion;
import com.dorrora.framework.impl.GLGame;

public class Assets {
	/**
	 * Atlas for digits, fonts, buttons, car icons and full-screen backgrounds.
	 */
	public static Texture items;
	/**
	 * Second atlas for track details, cars, curbs, smoke and skid traces.
	 */
	public static Texture items2;

	public static TextureRegion turnRight;
	public static TextureRegion turnLeft;
	public static TextureRegion finishLine;
	public static TextureRegion floor;
	public static TextureRegion patch;
	public static TextureRegion arrow;
	public static TextureRegion joyCirc;
	public static TextureRegion joyPoint;
	public static TextureRegion none;
	public static TextureRegion join;
	public static TextureRegion playPaused;
	public static TextureRegion playButt;
	public static TextureRegion nextBut;
	public static TextureRegion menuBut;
	public static TextureRegion soundOn;
	public static TextureRegion soundOff;
	public static TextureRegion star1;
	public static TextureRegion joystick;
	public static TextureRegion leftRight;
	public static TextureRegion levelButton;
	public static TextureRegion mainBack;
	public static TextureRegion black;
	public static TextureRegion title;
	public static Font nums4;
	/**
	 * Array sizes (11, 6, 3, 7, 21) match the highest index that load fills plus one; a larger
	 * index written there throws ArrayIndexOutOfBoundsException.
	 */
	public static TextureRegion[] numbers = new TextureRegion[11];
	public static TextureRegion[] curbs = new TextureRegion[6];
	public static TextureRegion[] bolids = new TextureRegion[3];
	public static TextureRegion[] traces = new TextureRegion[7];
	public static TextureRegion[] smokes = new TextureRegion[21];
	public static TextureRegion redCar;
	public static TextureRegion blueCar;

	public static TextureRegion back;
	public static TextureRegion wheel;
	public static TextureRegion plus;
	public static TextureRegion minus;
	public static Font font;
	public static Sound clickSound;
	public static Sound ignitionSound;
	public static Sound tone1Sound;
	public static Sound tone2Sound;
	public static Sound lerSound;

	/**
	 * Sizes 7, 7, 7 and 5 match the slots filled in load.
	 */
	public static Sound[] drifts = new Sound[7];
	public static Sound[] gasSounds = new Sound[7];
	public static Sound[] backNoises = new Sound[7];
	public static Sound[] startSounds = new Sound[5];
	
	/**
	 * Virtual screen height; Cars and Curb work with 320 and its half, 160, as the vertical
	 * extent.
	 */
	static float fH = 320;
	/**
	 * Computed once in the static initializer, so AppHandler.width and AppHandler.height must
	 * already hold the screen size when Assets is first touched.
	 */
	static float fW = fH * (AppHandler.width / AppHandler.height);
	

	public static void load(GLGame game) {

		// Both textures are created first because every region below refers to one of them.
		items = new Texture(game, "items.png");
		items2 = new Texture(game, "items2.png");

		// numbers
		numbers[0]  = new TextureRegion(items, 271, 980,  28,  40);
		// Digits 1 to 9 sit 30 apart, from 1 to 241, and digit 0 comes next at 271, so the slot
		// index equals the digit. Slot 10 is a wider 36 cell at 330.
		numbers[1]  = new TextureRegion(items, 1, 980,  28, 40);
		numbers[2]  = new TextureRegion(items, 31, 980,  28, 40);
		numbers[3]  = new TextureRegion(items, 61, 980,  28, 40);
		numbers[4]  = new TextureRegion(items, 91, 980,  28, 40);
		numbers[5]  = new TextureRegion(items, 121, 980, 28, 40);
		numbers[6]  = new TextureRegion(items, 151, 980,  28, 40);
		numbers[7]  = new TextureRegion(items, 181, 980, 28,  40);
		numbers[8]  = new TextureRegion(items, 211, 980,  28, 40);
		numbers[9]  = new TextureRegion(items, 241, 980,  28, 40);
		numbers[10] = new TextureRegion(items, 330, 980,  36,  40);		
		font = new Font(items, 226, 1, 16, 16, 20);
		nums4 = new Font(items, 819, 24, 18);
		
		// menu buttons 
		playButt = new TextureRegion(items, 1, 10, 50, 50);
		playPaused  = new TextureRegion(items, 1, 870, 50, 50);
		star1  = new TextureRegion(items, 121, 210, 52, 52);
		soundOff  = new TextureRegion(items, 61, 210, 50, 50);
		soundOn = new TextureRegion(items, 1, 210, 50, 50);
		joystick  = new TextureRegion(items, 1, 140, 50, 50);
		leftRight = new TextureRegion(items, 61, 140, 50, 50);
		levelButton = new TextureRegion(items, 1, 590, 62, 62);

		redCar = new TextureRegion(items, 80, 590, 50, 50);
		blueCar = new TextureRegion(items, 140, 590, 50, 50);
		black = new TextureRegion(items, 700, 540, 320, 480);
		menuBut  = new TextureRegion(items, 1, 535, 50, 50);
		nextBut  = new TextureRegion(items, 1, 480, 50, 50);
		//main back
		mainBack = new TextureRegion(items, 180, 360, 320, 480);
		title = new TextureRegion(items, 540, 110, 149, 90);
		back = new TextureRegion(items, 120, 650, 480, 320);

		// wheels
		wheel = new TextureRegion(items, 720, 90, 300 , 300 );
		minus = new TextureRegion(items, 720, 420, 260 , 18 );
		plus = new TextureRegion(items, 720, 440, 260 , 18 );
	
		//items 2 (details)
		none  = new TextureRegion(items2, 0, 0, 1, 1);
		floor  = new TextureRegion(items2, 5, 5, 100, 100);
		patch  = new TextureRegion(items2, 5, 110, 100, 100);
		arrow   = new TextureRegion(items2, 110, 2, 88, 24);
		joyCirc = new TextureRegion(items2, 300, 1, 100, 100);
		joyPoint = new TextureRegion(items2, 410, 0, 22, 22);
		turnRight = new TextureRegion(items2, 460, 1, 74, 74);
		turnLeft = new TextureRegion(items2, 540, 1, 74, 74);
		finishLine = new TextureRegion(items2, 630, 1, 200, 20);

		bolids[0] = new TextureRegion(items2, 2, 420 , 62, 42 );
		bolids[1] = new TextureRegion(items2, 2, 470 , 62, 42 );
		bolids[2] = new TextureRegion(items2, 2, 520 , 62, 42 );
		join = new TextureRegion(items2, 924, 962, 10, 60);
		// Curb pieces differ mainly in length along the same 60 thickness: 100, 180, 300, 620, 380
		// and 60. Slots 3 and 4 share a start and differ only in width.
		curbs[0] = new TextureRegion(items2, 820, 962, 100, 60);
		curbs[1] = new TextureRegion(items2, 630, 962, 180, 60);
		curbs[2] = new TextureRegion(items2, 2, 900, 300, 60);
		curbs[3] = new TextureRegion(items2, 2, 962, 620, 60);
		curbs[4] = new TextureRegion(items2, 2, 962, 380, 60);
		curbs[5] = new TextureRegion(items2, 948, 962, 60, 60);
		// Twenty-one 20×3 smoke frames stacked 10 apart, from 640 to 840.
		smokes[0] = new TextureRegion(items2, 2, 640, 20, 3);
		smokes[1] = new TextureRegion(items2, 2, 650, 20, 3);
		smokes[2] = new TextureRegion(items2, 2, 660, 20, 3);
		smokes[3] = new TextureRegion(items2, 2, 670, 20, 3);
		smokes[4] = new TextureRegion(items2, 2, 680, 20, 3);
		smokes[5] = new TextureRegion(items2, 2, 690, 20, 3);
		smokes[6] = new TextureRegion(items2, 2, 700, 20, 3);
		smokes[7] = new TextureRegion(items2, 2, 710, 20, 3);
		smokes[8] = new TextureRegion(items2, 2, 720, 20, 3);
		smokes[9] = new TextureRegion(items2, 2, 730, 20, 3);
		smokes[10] = new TextureRegion(items2, 2, 740, 20, 3);
		smokes[11] = new TextureRegion(items2, 2, 750, 20, 3);
		smokes[12] = new TextureRegion(items2, 2, 760, 20, 3);
		smokes[13] = new TextureRegion(items2, 2, 770, 20, 3);
		smokes[14] = new TextureRegion(items2, 2, 780, 20, 3);
		smokes[15] = new TextureRegion(items2, 2, 790, 20, 3);
		smokes[16] = new TextureRegion(items2, 2, 800, 20, 3);
		smokes[17] = new TextureRegion(items2, 2, 810, 20, 3);
		smokes[18] = new TextureRegion(items2, 2, 820, 20, 3);
		smokes[19] = new TextureRegion(items2, 2, 830, 20, 3);
		smokes[20] = new TextureRegion(items2, 2, 840, 20, 3);
		// Seven 24×1 trace frames in a column beside the smoke, from 640 to 700.
		traces[0] = new TextureRegion(items2, 36, 640, 24, 1);
		traces[1] = new TextureRegion(items2, 36, 650, 24, 1);
		traces[2] = new TextureRegion(items2, 36, 660, 24, 1);
		traces[3] = new TextureRegion(items2, 36, 670, 24, 1);
		traces[4] = new TextureRegion(items2, 36, 680, 24, 1);
		traces[5] = new TextureRegion(items2, 36, 690, 24, 1);
		traces[6] = new TextureRegion(items2, 36, 700, 24, 1);
		
		//sounds
		clickSound = game.getAudio().newSound("click.ogg");
		tone1Sound = game.getAudio().newSound("tone1.ogg");
		tone2Sound = game.getAudio().newSound("tone2.ogg");
		ignitionSound = game.getAudio().newSound("ignition.ogg");
		lerSound = game.getAudio().newSound("ler.ogg");
		
		// Cars.sound picks drifts[index], where the index rises with skid width and is capped at
		// 6, so the order of these slots sets which file plays for a given drift strength.
		drifts[0] = game.getAudio().newSound("dr1.ogg");
		drifts[1] = game.getAudio().newSound("dr2.ogg");
		drifts[2] = game.getAudio().newSound("dr3.ogg");
		drifts[3] = game.getAudio().newSound("dr4.ogg");
		drifts[4] = game.getAudio().newSound("dr5.ogg");
		drifts[5] = game.getAudio().newSound("dr6.ogg");
		drifts[6] = game.getAudio().newSound("dr7.ogg");
		
		// Car plays gasSounds[0] at low speed.
		gasSounds[0] = game.getAudio().newSound("gas1.ogg");
		gasSounds[1] = game.getAudio().newSound("gas2.ogg");
		gasSounds[2] = game.getAudio().newSound("gas3.ogg");
		gasSounds[3] = game.getAudio().newSound("gas4.ogg");
		gasSounds[4] = game.getAudio().newSound("gas5.ogg");
		gasSounds[5] = game.getAudio().newSound("gas2.ogg");
		gasSounds[6] = game.getAudio().newSound("gas3.ogg");
		
		backNoises[0]= game.getAudio().newSound("noise1.ogg");
		backNoises[1] = game.getAudio().newSound("noise2.ogg");
		backNoises[2] = game.getAudio().newSound("noise3.ogg");
		backNoises[3] = game.getAudio().newSound("noise4.ogg");
		backNoises[4] = game.getAudio().newSound("noise5.ogg");
		backNoises[5] = game.getAudio().newSound("noise6.ogg");
		backNoises[6] = game.getAudio().newSound("noise7.ogg");
		
		startSounds[0]= game.getAudio().newSound("start1.ogg");
		startSounds[1]= game.getAudio().newSound("start2.ogg");
		startSounds[2]= game.getAudio().newSound("start3.ogg");
		startSounds[3]= game.getAudio().newSound("start4.ogg");
		startSounds[4]= game.getAudio().newSound("start5.ogg");
		
	}

	/**
	 * Needs load to have run first; otherwise items is null and the call throws
	 * NullPointerException.
	 */
	public static void reload() {
		items.reload();
		items2.reload();
	}

	/**
	 * Plays at full volume, 1.
	 */
	public static void playSound(Sound sound) {
		if (Settings.soundEnabled)
			sound.play(1);
	}
	
	/**
	 * Volume is passed through unchanged. Cars passes values such as w/30 for its own drift, or
	 * 0.5/(1+dist/20) for a distant car.
	 */
	public static void playSound(Sound sound, float volume) {
		if (Settings.soundEnabled)
			sound.play(volume);
	}
}
