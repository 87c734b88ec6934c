/*
 * Game-play scene that registers itself as Game.delegate when built; pauseGame only raises its
 * paused flag.
 */
package com.Telnovio.Jungle.scenes;

import com.Telnovio.Jungle.common.Game;

import org.cocos2d.layers.CCScene;

public class GameScene extends CCScene {
	public boolean paused;

	public GameScene() {
		Game.delegate = this;
	}

	public void pauseGame() {
		paused = true;
	}
}
