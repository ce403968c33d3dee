/*
 * Wraps one private SharedPreferences file behind a lazily created shared instance. init must run
 * with a Context before any save, get or clear, because sp stays null until then. It returns the
 * shared instance so calls chain as getPreferences().init(context). Every save commits
 * synchronously.
 */
package com.tormenix.app.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class DBSharedPreferences {
	private SharedPreferences sp;
	private static DBSharedPreferences preferences;

	public static synchronized DBSharedPreferences getPreferences() {
		if (preferences == null) {
			preferences = new DBSharedPreferences();
		}
		return preferences;
	}

	public DBSharedPreferences init(Context mContext) {
		if (sp == null) {
			sp = mContext.getSharedPreferences("yedu_userinfo", Context.MODE_PRIVATE);
		}
		return preferences;
	}

	public void saveResultString(String key, String value) {
		Editor editor = sp.edit();
		// Null is stored as an empty string, so a later read returns that instead of the caller's
		// default.
		if (value == null) {
            value = "";
        }
		editor.putString(key, value.toString());
		editor.commit();
	}

	/**
	 * The default must not be null, since toString is called on it.
	 */
	public String getResultString(String key, String value) {
		return sp.getString(key, value.toString());
	}

	public void saveResultInt(String key, int value) {
		Editor editor = sp.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	public int getResultInt(String key, int value) {
		return sp.getInt(key, value);
	}

	/**
	 * Float and Boolean arguments are unboxed, so null throws NullPointerException.
	 */
	public void saveResultFloat(String key, Float value) {
		Editor editor = sp.edit();
		editor.putFloat(key, value);
		editor.commit();
	}

	public Float getResultFloat(String key, Float value) {
		return sp.getFloat(key, value);
	}

	public void saveResultBoolean(String key, Boolean value) {
		Editor editor = sp.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public Boolean getResultBoolean(String key, Boolean value) {
		return sp.getBoolean(key, value);
	}

	public void clear() {
		sp.edit().clear().commit();
	}

}
