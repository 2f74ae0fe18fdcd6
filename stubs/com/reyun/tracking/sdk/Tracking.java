// Stand-in for the ReYun tracking SDK: each event it would report is written to the log.
package com.reyun.tracking.sdk;

import android.util.Log;

public class Tracking {
    public static void setAdShow(String adsourceId, String placementId, String result) {
        Log.i("Tracking", "setAdShow " + adsourceId + " " + placementId + " " + result);
    }

    public static void setAdClick(String adsourceId, String placementId) {
        Log.i("Tracking", "setAdClick " + adsourceId + " " + placementId);
    }
}
