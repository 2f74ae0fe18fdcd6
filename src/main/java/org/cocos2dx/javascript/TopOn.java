/*
 * Wraps an ad SDK's banner, interstitial, rewarded video and splash placements for a Cocos2d-x
 * activity, so game code can request or show each one with a single call. The constructor
 * initializes the SDK, attaches a bottom-aligned banner container and, unless IS_BaiBao is set,
 * preloads the banner, interstitial and reward ads and then requests the splash. Each init method
 * builds its ad object once, caches it in a field, and then either shows a ready ad or starts a
 * load; the show methods just call init with true. Show and click events pass the ad source and
 * placement ids to ReYunTracking. Rewarded outcomes reach the script side as playADSuccess or
 * playADFailed through Jsni.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.bkb.zzds.R;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class TopOn {
    private final boolean countDownSplash = false;

    /**
     * These go only to ATSDK.init in the constructor, so they apply to every placement below.
     */
    private final String appId = "YOUR_TOPON_APP_ID", appKey = "YOUR_TOPON_APP_KEY";
    /**
     * Each placement id is handed to its ad object when that object is first built in its init
     * method.
     */
    private final String bannerId = "b60d1e57c7c315";
    private final String interstitialId = "b60d1e57de39c8";
    private final String rewardId = "b60d1e57e3d559";
    private final String splashId = "b60d1e57b82eb7";
    private final String fullScreenId = "";

    private Cocos2dxActivity activity;
    private FrameLayout mExpressContainer;
    private ATBannerView mBannerView;
    private ATInterstitial mInterstitialAd;
    private ATRewardVideoAd mRewardVideoAd;
    private FrameLayout mSplashContainer;
    private ATSplashAd splashAd;
    private View splashView, bannerView;
    private int expressViewWidth, expressViewHeight;
    private final String TAG = "TopOn";

    public static String TDChanel = "好游快爆", TDappID = "YOUR_TALKINGDATA_APP_ID", jsFunctionName = "cc.PlatformTools.java2JsEvent";
    /**
     * Read once, in the constructor; it must be set before a TopOn is constructed to skip the
     * preloads there.
     */
    public static boolean IS_BaiBao = false;

    /**
     * The SDK is initialized first because the init calls at the end of the constructor create ad
     * objects that depend on it.
     */
    public TopOn(Cocos2dxActivity activity) {
        this.activity = activity;
        ATSDK.init(activity, appId, appKey);
        ATSDK.setNetworkLogDebug(true);

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        expressViewWidth = metrics.widthPixels;
        expressViewHeight = metrics.heightPixels;

        // The container is created and attached before the IS_BaiBao return, so showBannerAd and
        // hideBannerAd always have a container to work on.
        mExpressContainer = new FrameLayout(activity);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        activity.addContentView(mExpressContainer, lp);
        // With the flag set, no ad object is built here; a later show call builds its object on
        // first use.
        if (IS_BaiBao) return;

        // The banner is built with its container hidden, the interstitial and reward ads are only
        // loaded, and the splash is requested last.
        initBannerAd(false);
        initInterstitialAd(false);
        initRewardAd(false);
        initSplashAd(true);
    }

    /**
     * Visibility is set first, so a banner built by the initBannerAd(true) call leaves the
     * container visible; every call also requests a fresh banner ad.
     */
    public void showBannerAd() {
        mExpressContainer.setVisibility(View.VISIBLE);
        initBannerAd(true);
    }

    /**
     * Only the container is hidden; the banner view stays attached and keeps whatever ad it has.
     */
    public void hideBannerAd() {
        mExpressContainer.setVisibility(View.GONE);
    }


    /**
     * The banner view is created and attached while its field is null; a close by the player
     * clears the field. Every call requests an ad for the current view. Without show, a new
     * view's container is hidden until showBannerAd.
     */
    public void initBannerAd(boolean show) {
        if (mBannerView == null) {
            mBannerView = new ATBannerView(activity);
            // 设置ID
            mBannerView.setPlacementId(bannerId);
            mExpressContainer.addView(mBannerView);
            if (!show)
                mExpressContainer.setVisibility(View.GONE);
            // The width is fixed when the view is built. On a screen 1080 pixels wide, the banner
            // is laid out 1080 wide with its height taken from its content, and a later change in
            // screen width does not resize it.
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 修改宽和高
            mBannerView.setLayoutParams(layoutParams);

            mBannerView.setBannerAdListener(new ATBannerListener() {
                @Override
                public void onBannerLoaded() {
                    Log.i(TAG, "onBannerLoaded:");
                }

                @Override
                public void onBannerFailed(AdError adError) {
                    Log.i(TAG, "onBannerFailed:" + adError.getFullErrorInfo());
                }

                @Override
                public void onBannerClicked(ATAdInfo entity) {
                    // Clicks pass the ad source id and placement id.
                    ReYunTracking.setAdClick(entity.getAdsourceId(), entity.getTopOnPlacementId());
                }

                @Override
                public void onBannerShow(ATAdInfo entity) {
                    entity.getAdsourceId();// 广告源id
                    entity.getNetworkFirmId();// 所属平台id
                    entity.getNetworkPlacementId();// 对应平台代码位
                    entity.getEcpm();// 广告价格
                    entity.getEcpmPrecision(); // 价格准确性
                    entity.getCurrency(); // 货币单位
                    // 上传数据
                    ReYunTracking.setAdShow(entity.getAdsourceId(), entity.getTopOnPlacementId(), "1");
                }

                @Override
                public void onBannerClose(ATAdInfo entity) {
                    // The view is removed from its parent and the field is cleared, so a later
                    // call builds and attaches a new one.
                    if (mBannerView != null) {
                        if (mBannerView.getParent() != null) {
                            ViewGroup parent = (ViewGroup) mBannerView.getParent();
                            parent.removeView(mBannerView);
                        }
                        mBannerView = null;
                    }
                }

                @Override
                public void onBannerAutoRefreshed(ATAdInfo entity) {
                }

                @Override
                public void onBannerAutoRefreshFail(AdError adError) {

                    Log.i(TAG, "onBannerAutoRefreshFail:" + adError.getFullErrorInfo());
                }
            });
        }
        // This runs on every call, including calls that reuse an existing view.
        mBannerView.loadAd();
    }

    public void initInterstitialAd(boolean show) {

        // Only the first call builds the object and sets its listener; later calls reuse both.
        if (mInterstitialAd == null) {
            // 创建插屏广告位
            mInterstitialAd = new ATInterstitial(this.activity, interstitialId);
            mInterstitialAd.setAdListener(new ATInterstitialListener() {
                @Override
                public void onInterstitialAdClicked(ATAdInfo entity) {
                    ReYunTracking.setAdClick(entity.getAdsourceId(), entity.getTopOnPlacementId());
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo entity) {
                    entity.getAdsourceId();// 广告源id
                    entity.getNetworkFirmId();// 所属平台id
                    entity.getNetworkPlacementId();// 对应平台代码位
                    entity.getEcpm();// 广告价格
                    entity.getEcpmPrecision(); // 价格准确性
                    entity.getCurrency(); // 货币单位
                    // 上传数据
                    ReYunTracking.setAdShow(entity.getAdsourceId(), entity.getTopOnPlacementId(), "1");
                    Log.v(null, "ReYunTracking.setAdShow");
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo entity) {
                    // The next interstitial is loaded as soon as one closes, so a later show
                    // request can find it ready.
                    mInterstitialAd.load();
                }

                @Override
                public void onInterstitialAdLoadFail(AdError adError) {

                    Log.i(TAG, "onInterstitialAdLoadFail:" + adError.getFullErrorInfo());
                }

                @Override
                public void onInterstitialAdLoaded() {
                }

                @Override
                public void onInterstitialAdVideoError(AdError adError) {

                    Log.i(TAG, "onInterstitialAdVideoError:" + adError.getFullErrorInfo());

                }

                @Override
                public void onInterstitialAdVideoStart(ATAdInfo entity) {
                    Log.v(null, "onInterstitialAdVideoStart");
                }

                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                }
            });
        }

        // When no ad is ready, a show request only starts a load: nothing appears and no event
        // goes to the script, so the caller has to ask again later.
        if (mInterstitialAd.isAdReady()) {
            if(show)
                mInterstitialAd.show(this.activity);
            else
                Log.v(TAG, "ad is ready");
        } else {
            mInterstitialAd.load();
            Log.v(TAG, "mInterstitialAd is NOT ready");
        }
    }

    public void showInterstitialAd() {
        initInterstitialAd(true);
    }

    public void hideFullScreenVideoAd() {

    }

    /**
     * Full-screen video requests are served by the interstitial placement.
     */
    public void initFullScreenVideoAd(boolean show) {
        initInterstitialAd(show);
    }

    public void showFullScreenVideoAd() {
        showInterstitialAd();
    }

    public void initRewardAd(boolean show) {
        if (mRewardVideoAd == null) {
            // 创建激励视频广告位 ID
            mRewardVideoAd = new ATRewardVideoAd(this.activity, rewardId);
            // 设置激励视频监听
            mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
                @Override
                public void onRewardedVideoAdFailed(AdError errorCode) {
                    Log.i(TAG, "onRewardedVideoAdFailed:" + errorCode.getFullErrorInfo());
                    // 错误码4004时仍按播放成功通知
                    if (errorCode.getCode().equals("4004")) {
                        Jsni.java2JsEvent("playADSuccess");
                    }
                }

                // 视频缓存成功
                @Override
                public void onRewardedVideoAdLoaded() {

                }

                // 视频成功播放
                @Override
                public void onRewardedVideoAdPlayStart(ATAdInfo entity) {

                    entity.getAdsourceId();// 广告源id
                    entity.getNetworkFirmId();// 所属平台id
                    entity.getNetworkPlacementId();// 对应平台代码位
                    entity.getEcpm();// 广告价格
                    entity.getEcpmPrecision(); // 价格准确性
                    entity.getCurrency(); // 货币单位
                    // 上传数据
                    ReYunTracking.setAdShow(entity.getAdsourceId(), entity.getTopOnPlacementId(), "1");
                }

                // 视频播放完毕
                @Override
                public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {

                }

                @Override
                public void onRewardedVideoAdPlayFailed(AdError errorCode, ATAdInfo entity) {

                    Log.i(TAG, "onRewardedVideoAdPlayFailed:" + errorCode.getFullErrorInfo());
                    // A failed playback is reported to the script as a failure.
                    Jsni.java2JsEvent("playADFailed");
                }

                @Override
                public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                    ReYunTracking.setAdClick(entity.getAdsourceId(), entity.getTopOnPlacementId());
                }

                @Override
                public void onRewardedVideoAdClosed(ATAdInfo entity) {
                    // Reloading after each close keeps a rewarded ad ready for the next
                    // showRewardAd.
                    mRewardVideoAd.load();
                }

                @Override
                public void onReward(ATAdInfo entity) {
                    // Success is reported on the reward callback, not when playback ends.
                    Jsni.java2JsEvent("playADSuccess");
                }
            });
        }
        // Worked case: showRewardAd with no cached ad starts a load and sends playADFailed at
        // once. If that load then fails with code 4004, the listener also sends playADSuccess.
        if (mRewardVideoAd.isAdReady()) {
            if(show)
                mRewardVideoAd.show(this.activity);
            else
                Log.v(TAG, "ad is ready");
        } else {
            mRewardVideoAd.load();
            // Preload calls (show false) send no event when nothing is ready.
            if(show)
                Jsni.java2JsEvent("playADFailed");
        }
    }

    public void showRewardAd() {
        initRewardAd(true);
    }

    public void hideRewardAd() {

    }

    public void initSplashAd(boolean show) {
        // Nothing happens while a splash object exists; hideSplashAd clears it so that a new one
        // can be built.
        if (this.splashAd == null) {
            // The container is inflated once and stays attached after hideSplashAd, so later
            // splash requests reuse it.
            if (this.mSplashContainer == null) {
                this.mSplashContainer = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.topon_splash, null);
                View textView = this.mSplashContainer.findViewById(R.id.toponTextView);
                // Tapping this text view ends the splash through hideSplashAd.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideSplashAd();
                    }
                });
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.gravity = Gravity.CENTER;
                // It fills the content area and is added after the banner container, so it is
                // drawn above the banner.
                activity.addContentView(this.mSplashContainer, layoutParams);
            }

            int orientation = activity.getResources().getConfiguration().orientation;
            // 创建开屏广告位 ID
            this.splashAd = new ATSplashAd(activity, splashId, null, new ATSplashAdListener() {
                @Override
                public void onAdLoaded() {
                    // After a load finishes, the ad is shown into the shared container.
                    splashAd.show(activity, mSplashContainer);
                }

                @Override
                public void onNoAdError(AdError adError) {
                    Log.i(TAG, adError.getPlatformMSG());
                    Log.i(TAG, adError.getCode());
                    Log.i(TAG, adError.getDesc());
                    // When no ad fills, the container is emptied and the ad object is destroyed,
                    // so the game is not left behind a blank splash.
                    hideSplashAd();
                }

                @Override
                public void onAdShow(ATAdInfo entity) {
                    // 上传数据
                    ReYunTracking.setAdShow(entity.getAdsourceId(), entity.getTopOnPlacementId(), "1");
                }

                @Override
                public void onAdClick(ATAdInfo entity) {
                    // 上传数据
                    ReYunTracking.setAdClick(entity.getAdsourceId(), entity.getTopOnPlacementId());
                }

                @Override
                public void onAdDismiss(ATAdInfo entity) {
                    hideSplashAd();
                }
            }, 5000);
            Map<String, Object> map = new HashMap<String, Object>();
            // The container holds the MATCH_PARENT parameters set by addContentView, so both
            // values passed here are -1.
            map.put("key_width", this.mSplashContainer.getLayoutParams().width);
            map.put("key_height", this.mSplashContainer.getLayoutParams().height);
            this.splashAd.setLocalExtra(map);

            // An ad that is already ready is shown at once; otherwise onAdLoaded shows it once the
            // load finishes.
            if (this.splashAd.isAdReady()) {
                Log.i(TAG, "SplashAd is ready to show.");
                this.splashAd.show(activity, mSplashContainer);
            } else {
                Log.i(TAG, "SplashAd isn't ready to show, start to request.");
                this.splashAd.loadAd();
            }

            // This runs once for each new splash object, after the show-or-load step.
            ATSplashAd.checkSplashDefaultConfigList(activity, splashId, null);
        }
    }

    public void showSplashAd() {
        initSplashAd(true);
    }

    /**
     * Reached from the text-view tap, from a no-fill result and from dismissal. The container is
     * emptied but stays attached, and the ad object is destroyed and cleared so showSplashAd can
     * build a new one. Repeat calls only empty the already empty container.
     */
    public void hideSplashAd() {

        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        if (this.splashAd != null) {
            this.splashAd.onDestory();
            this.splashAd = null;
        }

    }
}
