/*
 * Keeps the highest unlocked level; load() reads it from saved progress, gives 1 when nothing is
 * saved, and needs LocalDataManager initialized first.
 */
package com.Telnovio.Jungle.common;

import com.Telnovio.Jungle.manager.LocalDataManager;

public class Levels {
	// highest level the player has reached
	public static int unlocked;

	public static void load() {
		unlocked = LocalDataManager.getInstance().getInt("unlocked", 1);
	}
}
