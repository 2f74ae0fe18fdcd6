// Stand-in for the Cocos2d-x engine's JavaScript bridge: there is no script engine here, so the
// script it would run is written to the log.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
