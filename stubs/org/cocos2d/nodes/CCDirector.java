// Stand-in for cocos2d-android's director: keeps the running scene, the pause state and the window size.
package org.cocos2d.nodes;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final CCDirector director = new CCDirector();
	public static Context theApp;
	private CCScene runningScene;
	private boolean paused;
	private CGSize winSize;

	public static CCDirector sharedDirector() {
		return director;
	}

	public void attachInView(View view) {
		DisplayMetrics dm = view.getResources().getDisplayMetrics();
		winSize = new CGSize(dm.widthPixels, dm.heightPixels);
	}

	public CGSize winSize() {
		return winSize;
	}

	public void setDeviceOrientation(int orientation) {
	}

	public void setDisplayFPS(boolean display) {
	}

	public void setAnimationInterval(double interval) {
	}

	public void runWithScene(CCScene scene) {
		runningScene = scene;
	}

	/**
	 * Takes effect at once; cocos2d swaps in the new scene on its next frame.
	 */
	public void replaceScene(CCScene scene) {
		runningScene = scene;
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public boolean isPaused() {
		return paused;
	}

	/**
	 * Only drops the running scene.
	 */
	public void end() {
		runningScene = null;
	}
}
