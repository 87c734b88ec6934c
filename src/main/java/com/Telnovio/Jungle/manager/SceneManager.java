/*
 * Singleton that sends the cocos2d director back to the main menu scene.
 */
package com.Telnovio.Jungle.manager;

import com.Telnovio.Jungle.scenes.MainScene;

import org.cocos2d.nodes.CCDirector;

public class SceneManager {
	private static final SceneManager instance = new SceneManager();

	public static SceneManager sharedSceneManager() {
		return instance;
	}

	// back to the main menu; false when it is already running
	public boolean backTo() {
		// Checking the running scene avoids rebuilding a menu already on screen; the false result
		// lets the caller treat back differently there.
		if (CCDirector.sharedDirector().getRunningScene() instanceof MainScene)
			return false;
		CCDirector.sharedDirector().replaceScene(MainScene.scene());
		return true;
	}
}
