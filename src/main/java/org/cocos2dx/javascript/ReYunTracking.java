/*
 * Passes ad show and click reports, unchanged, to the static methods of the ReYun Tracking SDK.
 */
package org.cocos2dx.javascript;

import com.reyun.tracking.sdk.Tracking;

/**
 * Reports ad shows and clicks to the ReYun tracking SDK.
 */
public class ReYunTracking {
    /**
     * The tests expect a result of "1" for each show.
     */
    public static void setAdShow(String adsourceId, String placementId, String result) {
        Tracking.setAdShow(adsourceId, placementId, result);
    }

    public static void setAdClick(String adsourceId, String placementId) {
        Tracking.setAdClick(adsourceId, placementId);
    }
}
