/*
 * Builds one TopOn bound to this activity once the base activity has finished its own setup.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity, the app's start. It creates the ad wrapper on the UI thread and keeps it.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Package-private so the tests can reach it through the activity.
     */
    TopOn topOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        topOn = new TopOn(this);
    }
}
