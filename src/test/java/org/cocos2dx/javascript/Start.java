/*
 * Drives AppActivity through Robolectric's full activity lifecycle and drains the main Looper so
 * that queued ad answers arrive. It then invokes each named TopOn method by reflection, draining
 * the Looper again after each call so its effects settle before the next. Finally it draws the
 * decor view into a bitmap and saves it as a PNG.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric (not a test): launches AppActivity, then calls the TopOn methods
 * named in the system property "calls" as the game's script would, and writes the window to
 * target/screen.png. Run: mvn -q test -Dtest=Start -Dcalls=showRewardAd,hideSplashAd
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // Sends android.util.Log output to the console, so SDK, tracking and script messages show
        // up in the run.
        ShadowLog.stream = System.out;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Runs the tasks posted during startup, such as the answers to the first ad loads, before
        // any call is made.
        shadowOf(Looper.getMainLooper()).idle();
        // An unset property gives an empty string, which splits into one empty entry that the next
        // line skips; spaces around names are trimmed.
        for (String call : System.getProperty("calls", "").split(",")) {
            if (call.trim().isEmpty()) continue;
            // Only public methods of TopOn that take no arguments can be named; any other name
            // throws NoSuchMethodException and ends the run.
            TopOn.class.getMethod(call.trim()).invoke(activity.topOn);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View window = activity.getWindow().getDecorView();
        // Uses the size Robolectric gave the decor view; a width or height of zero would make
        // createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The target folder must already exist; the quality of 100 does not matter for PNG.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
