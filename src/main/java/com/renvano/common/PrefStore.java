/*
 * Wraps the app's private SharedPreferences file, named after the package, for reading and writing
 * string values.
 */
package com.renvano.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的SharedPreferences
 */
public class PrefStore {
	private final SharedPreferences prefs;

	private PrefStore(Context context) {
		prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	public static PrefStore getInstance(Context context) {
		return new PrefStore(context);
	}

	public String getString(String key, String defValue) {
		return prefs.getString(key, defValue);
	}

	public void putString(String key, String value) {
		// commit writes synchronously on the calling thread, so the value is stored by the time
		// this returns.
		prefs.edit().putString(key, value).commit();
	}
}
