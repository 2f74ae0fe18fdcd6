// Stand-in for the TopOn ad SDK's rewarded video: ready after a filled load; a show plays the ad
// through at once, rewards the player and leaves it not ready. While the system property
// topon.error is set, the play fails with that code instead.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATRewardVideoAd {
    private final String placementId;
    private ATRewardVideoListener listener;
    private ATAdInfo ad;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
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
                    listener.onRewardedVideoAdFailed(error);
                    return;
                }
                ad = info;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    public void show(Activity activity) {
        ATAdInfo info = ad;
        ad = null;
        AdError error = ATSDK.error("play failed");
        if (error != null) {
            listener.onRewardedVideoAdPlayFailed(error, info);
            return;
        }
        listener.onRewardedVideoAdPlayStart(info);
        listener.onRewardedVideoAdPlayEnd(info);
        listener.onReward(info);
        listener.onRewardedVideoAdClosed(info);
    }
}
