// Stand-in for the TopOn ad SDK (an ad service, not rebuilt here): it keeps the app's id and answers
// each ad request later on the main Looper, as a network would. A request fills, unless the system
// property topon.error is set: then it fails with an AdError of that code.
package com.anythink.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class ATSDK {
    private static final String TAG = "ATSDK";
    private static String appId;
    private static boolean debug;

    /** What a request answers: the ad that filled, or the error. */
    public interface Answer {
        void onAnswer(ATAdInfo info, AdError error);
    }

    /**
     * Ignores context and appKey; the TopOn SDK uses both to start.
     */
    public static void init(Context context, String appId, String appKey) {
        ATSDK.appId = appId;
    }

    public static void setNetworkLogDebug(boolean debug) {
        ATSDK.debug = debug;
    }

    public static void load(final String placementId, final Answer answer) {
        if (debug) Log.d(TAG, "request " + placementId + " for app " + appId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdError error = error("no fill");
                if (debug) Log.d(TAG, "answer " + placementId + ": " + (error == null ? "filled" : error.getFullErrorInfo()));
                answer.onAnswer(error == null ? new ATAdInfo(placementId) : null, error);
            }
        });
    }

    /** The error that the system property topon.error asks for, or null when it is not set. */
    public static AdError error(String desc) {
        String code = System.getProperty("topon.error");
        return code == null ? null : new AdError(code, desc);
    }

    /** A solid placeholder with one word on it, for the ad views. */
    public static View placeholder(Context context, String word, int background, int textColor, View.OnClickListener onClick) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(background);
        view.setTextColor(textColor);
        view.setOnClickListener(onClick);
        return view;
    }
}
