// Stand-in for cocos2d-android's CCScene: a scene the director can run.
package org.cocos2d.layers;

public class CCScene {
}
