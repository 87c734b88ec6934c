/*
 * Process-wide singleton over the private "LocalData" preferences file; initialize(Context) must
 * run before getInt, because prefs stays null until then and getInt would throw.
 */
package com.Telnovio.Jungle.manager;

import android.content.Context;
import android.content.SharedPreferences;

public class LocalDataManager {
	private static final LocalDataManager instance = new LocalDataManager();
	private SharedPreferences prefs;

	public static LocalDataManager getInstance() {
		return instance;
	}

	// the saved game progress
	public void initialize(Context context) {
		prefs = context.getSharedPreferences("LocalData", Context.MODE_PRIVATE);
	}

	public int getInt(String key, int defValue) {
		return prefs.getInt(key, defValue);
	}
}
