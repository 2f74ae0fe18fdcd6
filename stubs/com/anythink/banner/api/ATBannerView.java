// Stand-in for the TopOn ad SDK's banner: a filled load shows a solid bar with the word AD and a
// close mark, and counts as a show only when it can be seen; a tap on the bar is a click, a tap
// on the mark is the player's close.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ATSDK.load(placementId, new ATSDK.Answer() {
            @Override
            public void onAnswer(final ATAdInfo info, AdError error) {
                if (error != null) {
                    listener.onBannerFailed(error);
                    return;
                }
                removeAllViews();
                int height = (int) (50 * getResources().getDisplayMetrics().density);
                addView(ATSDK.placeholder(getContext(), "AD", Color.rgb(255, 193, 7), Color.BLACK, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBannerClicked(info);
                    }
                }), new LayoutParams(LayoutParams.MATCH_PARENT, height));
                addView(ATSDK.placeholder(getContext(), "×", Color.rgb(198, 40, 40), Color.WHITE, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBannerClose(info);
                    }
                }), new LayoutParams(height, height, Gravity.END));
                listener.onBannerLoaded();
                if (isShown()) listener.onBannerShow(info);
            }
        });
    }
}
