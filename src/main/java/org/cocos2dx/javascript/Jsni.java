/*
 * Turns an event name into a call of the script function named by TopOn.jsFunctionName, and hands
 * that call to the engine's bridge on the GL thread.
 */
package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Sends events from Java to the game's script, which runs on the engine's GL thread.
 */
public class Jsni {
    public static void java2JsEvent(final String event) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The name goes between double quotes as given; the tests expect playADSuccess to
                // become cc.PlatformTools.java2JsEvent("playADSuccess").
                Cocos2dxJavascriptJavaBridge.evalString(TopOn.jsFunctionName + "(\"" + event + "\")");
            }
        });
    }
}
