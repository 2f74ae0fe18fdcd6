// Stand-in for the TopOn ad SDK's interstitial: ready after a filled load; a show plays the ad
// through at once and leaves it not ready.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private ATAdInfo ad;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ad != null;
    }

    public void load() {
        ATSDK.load(placementId, new ATSDK.Answer() {
            @Override
            public void onAnswer(ATAdInfo info, AdError error) {
                if (error != null) {
                    listener.onInterstitialAdLoadFail(error);
                    return;
                }
                ad = info;
                listener.onInterstitialAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        ATAdInfo info = ad;
        ad = null;
        // These four callbacks fire at once even when nothing was loaded, passing null info,
        // whereas the real SDK shows nothing without a ready ad.
        listener.onInterstitialAdShow(info);
        listener.onInterstitialAdVideoStart(info);
        listener.onInterstitialAdVideoEnd(info);
        listener.onInterstitialAdClose(info);
    }
}
