/*
 * Robolectric tests of TopOn. They run the real AppActivity with the ATSDK, Tracking and
 * script-bridge classes, which log what they receive, and check three things: the views added to
 * the content view, the lines logged under the ATSDK, Tracking and script tags, and how ad answers
 * queued on the main Looper change the state. Each test builds a fresh activity. Failures are
 * forced through the topon.error system property, which is always cleared in a finally block
 * because the property is JVM-wide and would otherwise leak into later tests.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bkb.zzds.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopOnTest {
    /**
     * Tracking lines for one show: the adsource id that ATAdInfo gives, then the placement, then
     * result 1.
     */
    private static final String BANNER_SHOW = "setAdShow standin b60d1e57c7c315 1";
    private static final String SPLASH_SHOW = "setAdShow standin b60d1e57b82eb7 1";
    private static final String INTERSTITIAL_SHOW = "setAdShow standin b60d1e57de39c8 1";
    /**
     * Log tag under which every script sent to the game is recorded.
     */
    private static final String SCRIPT = "Cocos2dxJavascriptJavaBridge";

    private AppActivity activity;

    /**
     * Builds and resumes the activity, then drains the Looper so the load answers posted at
     * startup arrive before any assertion.
     */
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
        // Returns null for a missing index, and the BaiBao test relies on that.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(index);
    }

    private static List<String> log(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Counts exact matches only, so two identical shows count as 2.
     */
    private static int tracked(String event) {
        return Collections.frequency(log("Tracking"), event);
    }

    @Test
    public void startShowsSplashAndLoadsHiddenBanner() {
        start();
        ViewGroup splash = added(1);
        assertEquals("AD", ((TextView) splash.getChildAt(0)).getText().toString());
        // isShown is true only when the view and all of its ancestors are visible.
        assertTrue(activity.findViewById(R.id.toponTextView).isShown());
        ViewGroup bottom = added(0);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) bottom.getLayoutParams()).gravity);
        assertEquals(1, bottom.getChildCount());
        // The banner view is already in the container but cannot be seen, so no banner show is
        // expected yet, while the splash counts one.
        assertFalse(bottom.isShown());
        assertEquals(0, tracked(BANNER_SHOW));
        assertEquals(1, tracked(SPLASH_SHOW));
    }

    @Test
    public void baiBaoStartAddsContainerButRequestsNoAd() {
        // A static flag, reset in finally so that later tests start with it off.
        TopOn.IS_BaiBao = true;
        try {
            start();
        } finally {
            TopOn.IS_BaiBao = false;
        }
        assertEquals(0, added(0).getChildCount());
        assertNull(added(1));
        // No line at all under the ATSDK tag means no ad request was made.
        assertTrue(log("ATSDK").isEmpty());
    }

    @Test
    public void bannerSpansWidthTracksClickAndCloses() {
        start().showBannerAd();
        idle();
        ViewGroup bottom = added(0);
        ViewGroup banner = (ViewGroup) bottom.getChildAt(0);
        assertEquals(1, bottom.getChildCount());
        // The banner is expected to span the full screen width in pixels.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, banner.getLayoutParams().width);
        assertEquals(1, tracked(BANNER_SHOW));
        // Child 0 is the AD bar, so tapping it should track a click; child 1 is the close mark,
        // and tapping it should remove the banner.
        banner.getChildAt(0).performClick();
        assertEquals(1, tracked("setAdClick standin b60d1e57c7c315"));
        banner.getChildAt(1).performClick();
        assertEquals(0, bottom.getChildCount());
    }

    @Test
    public void hiddenBannerShowsAgain() {
        TopOn topOn = start();
        View banner = added(0).getChildAt(0);
        // Expects the same view to come back and exactly one show to be tracked over the hide and
        // the show.
        topOn.hideBannerAd();
        assertFalse(banner.isShown());
        topOn.showBannerAd();
        idle();
        assertTrue(banner.isShown());
        assertEquals(1, tracked(BANNER_SHOW));
    }

    @Test
    public void interstitialShowsWhenReadyElseOnlyLoads() {
        TopOn topOn = start();
        String request = "request b60d1e57de39c8 for app YOUR_TOPON_APP_ID";
        // Startup loaded once; showing the ready ad tracks it and requests again, which makes 2
        // requests.
        topOn.showInterstitialAd();
        assertEquals(1, tracked(INTERSTITIAL_SHOW));
        assertEquals(2, Collections.frequency(log("ATSDK"), request));
        // The new answer is still queued, so no ad is ready: the call only requests (3 requests)
        // and tracks nothing.
        topOn.showFullScreenVideoAd();
        assertEquals(1, tracked(INTERSTITIAL_SHOW));
        assertEquals(3, Collections.frequency(log("ATSDK"), request));
        // Interstitials send nothing to the script.
        assertTrue(log(SCRIPT).isEmpty());
        idle();
        // After idle the reload has filled, so this show is tracked as the second.
        topOn.showFullScreenVideoAd();
        assertEquals(2, tracked(INTERSTITIAL_SHOW));
    }

    @Test
    public void rewardSendsSuccessWhenReadyElseFailed() {
        TopOn topOn = start();
        // The first call finds the ad loaded at startup and sends success; the second finds none
        // ready yet, because the reload answer is queued, and sends failed.
        topOn.showRewardAd();
        topOn.showRewardAd();
        idle();
        // The reload has filled by now, but with 2001 set the play itself fails and failed is sent
        // again, so only the first play is tracked.
        System.setProperty("topon.error", "2001");
        try {
            topOn.showRewardAd();
        } finally {
            System.clearProperty("topon.error");
        }
        assertEquals(Arrays.asList("cc.PlatformTools.java2JsEvent(\"playADSuccess\")",
                "cc.PlatformTools.java2JsEvent(\"playADFailed\")",
                "cc.PlatformTools.java2JsEvent(\"playADFailed\")"), log(SCRIPT));
        assertEquals(1, tracked("setAdShow standin b60d1e57e3d559 1"));
    }

    @Test
    public void rewardLoadFailureSucceedsOnlyWith4004() {
        // With 4004 the startup reward load fails, yet success is expected; a later failure with
        // 2001 through initRewardAd(false) should send nothing.
        System.setProperty("topon.error", "4004");
        try {
            start();
            System.setProperty("topon.error", "2001");
            activity.topOn.initRewardAd(false);
            idle();
        } finally {
            System.clearProperty("topon.error");
        }
        assertEquals(Collections.singletonList("cc.PlatformTools.java2JsEvent(\"playADSuccess\")"), log(SCRIPT));
    }

    @Test
    public void splashEndsBySkipTimeOrNoFill() {
        TopOn topOn = start();
        ViewGroup splash = added(1);
        // Clicking toponTextView is expected to remove the ad placeholder but keep the same
        // overlay in place for later shows.
        activity.findViewById(R.id.toponTextView).performClick();
        assertEquals(0, splash.getChildCount());
        assertSame(splash, added(1));
        topOn.showSplashAd();
        idle();
        assertEquals(1, splash.getChildCount());
        assertEquals(2, tracked(SPLASH_SHOW));
        // Advances Robolectric's clock so the five-second dismiss posted by the show runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, splash.getChildCount());
        // A show while loads answer 4001 is expected to track nothing, so the next plain show is
        // only the third.
        System.setProperty("topon.error", "4001");
        try {
            topOn.showSplashAd();
            idle();
        } finally {
            System.clearProperty("topon.error");
        }
        topOn.showSplashAd();
        idle();
        assertEquals(3, tracked(SPLASH_SHOW));
    }
}
