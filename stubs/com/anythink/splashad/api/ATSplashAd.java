// Stand-in for the TopOn ad SDK's splash: a show puts a solid placeholder with the word AD beneath
// the container's own views, sized by key_width and key_height, and ends it five seconds later.
// Once destroyed, the ad reports nothing more.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

import java.util.Map;

public class ATSplashAd {
    private final String placementId;
    private final ATSplashAdListener listener;
    private Map<String, Object> localExtra;
    private ATAdInfo ad;
    private boolean destroyed;

    /**
     * settings and fetchAdTimeout are ignored here; the SDK gives up a load after fetchAdTimeout
     * milliseconds.
     */
    public ATSplashAd(Context context, String placementId, Object settings, ATSplashAdListener listener, int fetchAdTimeout) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public boolean isAdReady() {
        return ad != null;
    }

    public void loadAd() {
        ATSDK.load(placementId, new ATSDK.Answer() {
            @Override
            public void onAnswer(ATAdInfo info, AdError error) {
                if (destroyed) return;
                if (error != null) {
                    listener.onNoAdError(error);
                    return;
                }
                ad = info;
                listener.onAdLoaded();
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
        final ATAdInfo info = ad;
        ad = null;
        View view = ATSDK.placeholder(activity, "AD", Color.rgb(21, 101, 192), Color.WHITE, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!destroyed) listener.onAdClick(info);
            }
        });
        container.addView(view, 0, new ViewGroup.LayoutParams((Integer) localExtra.get("key_width"), (Integer) localExtra.get("key_height")));
        listener.onAdShow(info);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) listener.onAdDismiss(info);
            }
        }, 5000);
    }

    public void onDestory() {
        destroyed = true;
    }

    public static void checkSplashDefaultConfigList(Context context, String placementId, Object settings) {
    }
}
