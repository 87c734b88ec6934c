/*
 * Static values shared across the game: screen scale ratios, three ground heights, and the
 * GameScene currently set as delegate.
 */
package com.Telnovio.Jungle.common;

import com.Telnovio.Jungle.scenes.GameScene;

public class Game {
	public static float scale_ratio, scale_ratio_x, scale_ratio_y;
	public static float groundH_y, groundM_y, groundL_y;

	// the running game, set when a GameScene is made
	public static GameScene delegate;
}
