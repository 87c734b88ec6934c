// Stand-in for cocos2d-android's sprite frame cache: opens each atlas and its texture from the assets.
package org.cocos2d.nodes;

import java.io.IOException;

public class CCSpriteFrameCache {
	private static final CCSpriteFrameCache cache = new CCSpriteFrameCache();

	public static CCSpriteFrameCache sharedSpriteFrameCache() {
		return cache;
	}

	/**
	 * Only checks both files open; cocos2d parses and caches frames.
	 */
	public void addSpriteFrames(String plist) {
		try {
			CCDirector.theApp.getAssets().open(plist).close();
			CCDirector.theApp.getAssets().open(plist.replace(".plist", ".png")).close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
