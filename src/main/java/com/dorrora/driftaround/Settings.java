/*
 * Keeps the game's options and level progress in static fields, and loads or saves them through
 * the app's private SharedPreferences. The number of open levels is stored as a code from
 * levelCodes, not as a number. load finds that code's position to get openLevels, and save writes
 * the code for the current openLevels.
 */
package com.dorrora.driftaround;

import android.app.Activity;
import android.content.SharedPreferences;

public class Settings {
	public static boolean soundEnabled = true;
	public static boolean arrowControls = true;
	public static boolean redCar = true;
	public static int maxLevel = 15;
	public static int lastLevel = 1;
	public static int openLevels = 1;
	
	private static String[] levelCodes = { "pesjkr", "hu6z2o", "mjjmAH", "jke45K", "JKfg4c", "mj6E4T",	"K9qe54", "k9i87v", "DFRs42",			
		"vpoer58", "BGTD32", "jks99s", "bgw12A", "nhzCVD", "lkj770", "983Wq2", "klOkmn", "lllDD4", "df43Ac",		
		"kizdra", "sdfe34", "se2ju7", "swpo09", "cdr5tb", "367v38", "as2wv6", "hje5q1", 		
		"cdri89", "vfak2d", "vtzs21" };
	
	public static final String PREFS_NAME = "driftaround";
	
	private static Activity myActivity;
	
	/**
	 * Must run before save, because save uses the activity stored here.
	 */
	public static void load(Activity activity) {
		myActivity = activity;

		SharedPreferences settings = myActivity.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
		soundEnabled = settings.getBoolean("soundEnabled", true);
		arrowControls = settings.getBoolean("driveSide", true);
		redCar = settings.getBoolean("redblue", true);
		lastLevel = settings.getInt("lastLevel", 1);	
				
		String levelCode = settings.getString("tomije", "");
		// counter only passes maxLevel when no code among the first maxLevel entries matched. This
		// includes a missing key, which reads as an empty string.
		int counter = 1;
		for (int t = 0; t < maxLevel; t++) {
			if (levelCode.equals(levelCodes[t])) {
				openLevels = t + 1;
				break;
			}
			counter++;
		}

		// An unknown code resets progress, so both the open levels and the last level go back to
		// 1.
		if (counter > maxLevel) {
			openLevels = 1;
			lastLevel = 1;
		}
	}

	public static void save() {
		SharedPreferences settings = myActivity.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);		
		SharedPreferences.Editor editor = settings.edit();
		
		editor.putBoolean("soundEnabled", soundEnabled); 
		editor.putBoolean("driveSide", arrowControls);
		editor.putBoolean("redblue", redCar);
		editor.putInt("lastLevel", lastLevel);
		
		// Requires openLevels to be at least 1, or the array index is negative.
		editor.putString("tomije", levelCodes[openLevels - 1]);
		
		editor.commit();
	}
}
