// Stand-in for cocos2d-android's CGSize.
package org.cocos2d.types;

public class CGSize {
	public float width, height;

	public CGSize(float w, float h) {
		width = w;
		height = h;
	}

	public float getHeight() {
		return height;
	}
}
