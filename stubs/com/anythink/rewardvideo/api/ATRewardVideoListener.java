// Stand-in for the TopOn ad SDK: what a rewarded video reports.
package com.anythink.rewardvideo.api;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

public interface ATRewardVideoListener {
    void onRewardedVideoAdFailed(AdError errorCode);

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdPlayStart(ATAdInfo entity);

    void onRewardedVideoAdPlayEnd(ATAdInfo entity);

    void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity);

    void onRewardedVideoAdPlayClicked(ATAdInfo entity);

    void onRewardedVideoAdClosed(ATAdInfo entity);

    void onReward(ATAdInfo entity);
}
