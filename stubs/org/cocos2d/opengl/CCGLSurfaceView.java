// Stand-in for cocos2d-android's GL view: a plain view, nothing is rendered.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.View;

import org.cocos2d.nodes.CCDirector;

public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
		CCDirector.theApp = context;
	}
}
