package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bkb.zzds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopOnTest {
    private static final String BANNER_SHOW = "setAdShow standin b60d1e57c7c315 1";
    private static final String SPLASH_SHOW = "setAdShow standin b60d1e57b82eb7 1";

    private AppActivity activity;

    private TopOn start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        idle();
        return activity.topOn;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views TopOn added: the bottom container first, then the splash overlay. */
    private ViewGroup added(int index) {
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
    }

    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static int tracked(String event) {
        return Collections.frequency(log("Tracking"), event);
    }

    @Test
    public void startShowsSplashOverBanner() {
        start();
        ViewGroup splash = added(1);
        assertEquals("AD", ((TextView) splash.getChildAt(0)).getText().toString());
        assertTrue(activity.findViewById(R.id.toponTextView).isShown());
        ViewGroup bottom = added(0);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) bottom.getLayoutParams()).gravity);
        assertEquals(1, bottom.getChildCount());
        assertEquals(1, tracked(BANNER_SHOW));
        assertEquals(1, tracked(SPLASH_SHOW));
    }
}
