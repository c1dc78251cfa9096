/*
 * Stores simple settings in the private "bnpo" preferences file. getInstance builds a new wrapper
 * on each call, which is cheap because getSharedPreferences returns the process-wide object.
 * Getters fall back to null, false or the given default.
 */
package cn.gov.garlenor.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地配置存储（login, member_id, app_id, list, ...）. Every instance reads the same preferences
 * file, which Android itself keeps once per process. Writes commit at once, since MainActivity
 * kills the process right after clearing the login.
 */
public final class PreferencesHelper {

	private final SharedPreferences prefs;

	private PreferencesHelper(Context context) {
		// MODE_PRIVATE makes the file readable only by this app.
		prefs = context.getSharedPreferences("bnpo", Context.MODE_PRIVATE);
	}

	public static PreferencesHelper getInstance(Context context) {
		return new PreferencesHelper(context);
	}

	/** A null value removes the key. */
	public void putString(String key, String value) {
		// Each put opens its own editor, and commit blocks the calling thread until the file is
		// written.
		prefs.edit().putString(key, value).commit();
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}

	/** null when absent. */
	public String getString(String key) {
		return prefs.getString(key, null);
	}

	/** false when absent. */
	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	/**
	 * Unlike getString and getBoolean, this getter lets the caller choose the default. A key
	 * stored with another type makes any of these getters throw ClassCastException.
	 */
	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}
}
