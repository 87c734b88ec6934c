/*
 * Menu scene; scene() builds a fresh instance on every call.
 */
package com.Telnovio.Jungle.scenes;

import org.cocos2d.layers.CCScene;

public class MainScene extends CCScene {
	public static CCScene scene() {
		return new MainScene();
	}
}
