/*
 * Static getters and setters over one private preferences file named by PREFS_NAME. Every call
 * fetches the file from the context, so the class keeps no state, and every write goes through its
 * own editor.
 */
package com.welvilio.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's values in one shared preferences file.
 */
public class SharedPreferencesUtil {
	private static final String PREFS_NAME = "welvilio_prefs";

	private static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static int getSharedPreferencesInt(Context context, String key, int defValue) {
		return getPreferences(context).getInt(key, defValue);
	}

	public static void putSharedPreferencesInt(Context context, String key, int value) {
		// commit writes to storage before returning, and its success flag is not used here; the
		// same holds for the other writers.
		getPreferences(context).edit().putInt(key, value).commit();
	}

	public static String getSharedPreferencesString(Context context, String key, String defValue) {
		return getPreferences(context).getString(key, defValue);
	}

	public static void putSharedPreferencesString(Context context, String key, String value) {
		getPreferences(context).edit().putString(key, value).commit();
	}

	public static boolean isContains(Context context, String key) {
		return getPreferences(context).contains(key);
	}

	public static void remove(Context context, String key) {
		getPreferences(context).edit().remove(key).commit();
	}
}
