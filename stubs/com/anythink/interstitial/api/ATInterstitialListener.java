// Stand-in for the TopOn ad SDK: what an interstitial reports.
package com.anythink.interstitial.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATInterstitialListener {
    void onInterstitialAdClicked(ATAdInfo entity);

    void onInterstitialAdShow(ATAdInfo entity);

    void onInterstitialAdClose(ATAdInfo entity);

    void onInterstitialAdLoadFail(AdError adError);

    void onInterstitialAdLoaded();

    void onInterstitialAdVideoError(AdError adError);

    void onInterstitialAdVideoStart(ATAdInfo entity);

    void onInterstitialAdVideoEnd(ATAdInfo entity);
}
