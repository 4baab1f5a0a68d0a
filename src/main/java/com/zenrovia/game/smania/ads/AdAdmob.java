/*
 * Wraps the Google Mobile Ads SDK for the game's ad controller and covers banner, interstitial,
 * rewarded, app-open and native ads. The public entry points only store a flag or reset a retry
 * counter, then post a numbered message to a main-looper Handler. That Handler's switch runs the
 * matching underscore method, so SDK calls and view changes happen on the UI thread. Each loader
 * keeps its loaded ad in a field that the Check methods read, and a failed load retries after 2 s,
 * then 4 s, and on the third failure hands the format back to Applet.netManager.adControl. init()
 * must run first, because the banner view is only built after SDK initialization completes.
 */
package com.zenrovia.game.smania.ads;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.R;
import com.zenrovia.game.smania.mainActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.concurrent.TimeUnit;

/**
 * Flags such as bLoad_adView, bShowFullAd, bRewardFullAd, bOpenAd_LoadShow and bRewardOpenAds are
 * not declared here and come from AdsInterface; both posted messages and SDK callbacks read and
 * write them.
 */
public class AdAdmob extends AdsInterface {
    private static final String LOG_TAG = "AdAdmobListener";
    /*===========================
     *    GOOGLE ADMOB
     * =========================== */

    private AppOpenAd appOpenAd = null;

    /**
     * Non-null means an interstitial is loaded and unshown; CheckShowFullAd turns this into 0
     * (ready) or -1.
     */
    private InterstitialAd interstitialAd;
    private RewardedAd rewardAd;
    /**
     * This class owns the native ad: it is destroyed before being replaced by a newer one, on a
     * later load failure and in OnDestroy.
     */
    public NativeAd nativeAd;
    /**
     * Built on the first banner load and reused for every later banner load and retry.
     */
    private AdRequest adRequest_banner;
    private AdView adView;
    private RelativeLayout bannerLayout;
    private RelativeLayout.LayoutParams bannerParams;

    /**
     * Each counter holds the consecutive failed loads for one format; a public Load call or a
     * successful load resets it to 0, and the Next_ methods use it to pick the retry delay.
     */
    private int retry_intertitial = 0;
    private int retry_reward = 0;
    private int retry_banner = 0;
    private int retry_appopen = 0;
    private int retry_native = 0;

    /**
     * Set to 30 when an app-open ad appears and lowered by one per Update call, so CheckOpenAds
     * stays true for 30 updates after the ad was shown.
     */
    private int openAdShowTick = 0;

    /**
     * Bound to the main looper, so any thread can call the public methods while the SDK and view
     * work runs on the UI thread in posting order.
     */
    private Handler mUiHandler = new Handler( Looper.getMainLooper() ) {
        @Override
        public void handleMessage(final Message msg) {
            // Codes are grouped by format: 1, 2 and 5 are setup, 100s banner, 200s interstitial,
            // 300s rewarded, 500s app-open and 600 native; unknown codes are ignored.
            switch (msg.what) {
                case 1:
                    init_();
                    break;
                case 2:
                    if (adView != null) {
                        // Acts only when the banner is already visible, forcing a redraw without
                        // changing what is shown.
                        if (adView.getVisibility() == View.VISIBLE) {
                            adView.invalidate();
                            adView.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 5:
                    inititalize_();
                    break;

                case 100:
                    LoadBannerAd_();
                    break;
                case 101:
                    ShowBannerAd_();
                    break;
                case 102:
                    HideBannerAd_();
                    break;

                case 200:
                    LoadFullAd_();
                    break;
                case 201:
                    ShowFullAd_();
                    break;
                case 202:
                    DeleteFullAd_();
                    break;

                case 300:
                    RV_Load_();
                    break;
                case 301:
                    RV_Show_();
                    break;


                case 500:
                    LoadOpenAds_();
                    break;
                case 501:
                    ShowOpenAds_();
                    break;

                case 600:
                    LoadNativeAds_();
                    break;
            }
        }
    };

    private void init_() {
        try {
            // Initialization is asynchronous, so banner setup and the completion report to
            // adControl wait for the listener instead of running right after this call.
            MobileAds.initialize(Applet.mainApp, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                AdAdmob.this.InitAfter_();
                }
            });
        } catch (Exception e) {
            Log.e(LOG_TAG,"init_() Exception: ", e);
        }
    }

    private void InitAfter_() {
        // Marks the SDK as ready before adControl is told, so any work adControl starts from
        // InitComplete sees the flag set.
        bInitialize = true;

        Applet.netManager.adControl.InitComplete(1);
        // The null check builds the banner view once even if init() runs again, which avoids
        // adding a second banner layout to gameView.
        if (adView == null) {
            InitBanner();
            Applet.netManager.adControl.InitBannerComplete(1);
        }
    }
    @Override
    public void LoadFormat(int nAdType, int nActionType) {
        // Type codes match the first argument adControl passes to LoadFormatNext and
        // LoadFormatStart: 0 interstitial, 1 rewarded, 2 banner, 3 app-open, 4 native.
        switch (nAdType) {
            case 0:
                LoadFullAd(false);
                break;
            case 1:
                RV_Load();
                break;
            case 2:
                LoadBannerAd();
                break;
            case 3:
                // nActionType 1 makes the app-open ad show itself as soon as it loads, through
                // bOpenAd_LoadShow.
                LoadOpenAds(nActionType == 1);
                break;
            case 4:
                LoadNativeAd();
                break;
        }
    }

    /**
     * Builds the banner view tree once and attaches it hidden to the game view; LoadBannerAd_
     * later gives it a unit id, size and request.
     */
    private void InitBanner() {
        adView = new AdView(Applet.mainApp);
        bannerLayout = new RelativeLayout(Applet.mainApp);
        bannerLayout.setGravity(Gravity.BOTTOM);
        // The layout fills its parent while the gravity and rules pin the banner to the bottom
        // centre, so the banner sits at the screen's bottom edge.
        bannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerLayout.addView(adView);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // This flag is what ShowBannerAd_, CheckBannerVisible and GetHeightBannerAd check,
                // so a banner stays hidden until some load has succeeded.
                bLoad_adView = true;
                retry_banner = 0;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.w(LOG_TAG, "AdMob Banner Failed: " + adError.getMessage());
                bLoad_adView = false;
                Next_LoadBannerAd_();
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdOpened() {
            }
        });
        // The banner starts GONE and appears only after ShowBannerAd_ runs with a loaded ad.
        mainActivity.gameView.addView(bannerLayout, bannerParams);
        adView.setVisibility(View.GONE);
    }

    private void LoadBannerAd_() {
        try {
            if (adView != null) {
                // The unit id is assigned only while unset or shorter than 5 characters, so
                // reloads and retries keep the id already on the view.
                if (adView.getAdUnitId() == null || adView.getAdUnitId().length() < 5) {
                    String adUnitId = Applet.mainApp.getString(R.string.admob_id_banner_all);
                    adView.setAdUnitId(adUnitId);
                }
                if (adRequest_banner == null) adRequest_banner = new AdRequest.Builder().build();
                try {
                    // The size is set once and in its own try block, so a sizing failure is logged
                    // and the load below is still attempted.
                    if (adView.getAdSize() == null) adView.setAdSize(GetAdSize());
                } catch (Exception e) {
                    Log.e(LOG_TAG,"adView.setAdSize() Exception: ", e);
                }
                adView.loadAd(adRequest_banner);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG,"LoadBannerAd_() Exception: ", e);
        }
    }

    // Retries with exponential backoff, then hands over to the next ad network
    private void Next_LoadBannerAd_() {
        // Worked delays: the first failure gives retry 1 and waits 2^1 = 2 s, the second gives
        // retry 2 and waits 4 s, and the third reaches 3, resets the counter and passes the banner
        // to adControl.
        this.retry_banner += 1;

        // The Handler is created on the thread running this method, which is the main looper when
        // it comes from the SDK listener.
        if (this.retry_banner < 3 ) {
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, Math.min(3, this.retry_banner)));
            new Handler().postDelayed(() -> LoadBannerAd_(), delayMillis);
        } else {
            this.retry_banner = 0;
            Applet.netManager.adControl.LoadBannerNext(0);
        }
    }

    private void ShowBannerAd_() {
        if (adView != null) {
            try {
                // Showing is skipped until a banner has loaded, so an empty view is never made
                // visible.
                if (bLoad_adView) {
                    adView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Log.e(LOG_TAG,"ShowBannerAd_() Exception: ", e);
            }
        }
    }

    private void HideBannerAd_() {
        try {
            if (adView != null) {
                adView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG,"HideBannerAd_() Exception: ", e);
        }
    }

    /**
     * Returns an anchored adaptive size whose width is given in dp, as pixels divided by screen
     * density; for example, 1080 px at density 2.75 gives (int) 392.7 = 392 dp.
     */
    private AdSize GetAdSize() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Rect adSize = Applet.mainApp.getWindowManager().getCurrentWindowMetrics().getBounds();
            float adWidthPixels = adView.getWidth();
            // Before layout the view's width is 0, so the full window width is used instead.
            if (adWidthPixels == 0) adWidthPixels = adSize.width();
            float density = Applet.mainApp.getResources().getDisplayMetrics().density;
            int adWidth = (int) (adWidthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Applet.mainApp, adWidth);
        } else {
            // Below API level 30 the width comes from the default display's metrics instead of
            // current window metrics.
            Display display = Applet.mainApp.getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            int widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            int adWidth = (int) (widthPixels / density);
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(Applet.mainApp, adWidth);
        }
    }


    private void LoadFullAd_() {
        try {
            String adUnitId = Applet.mainApp.getString(R.string.admob_id_insert_all);
            // A new request is built on each attempt; the loaded ad is kept only through the
            // callback below.
            InterstitialAd.load(Applet.mainApp, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd _interstitialAd) {
                    Log.i(LOG_TAG, "onAdLoaded InterstitialAd");
                    interstitialAd = _interstitialAd;
                    if (interstitialAd != null) {
                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d(LOG_TAG, "The ad was dismissed.");
                                // The reference is dropped on dismissal because a shown
                                // interstitial cannot be shown again, and CheckShowFullAd then
                                // reports -1 until the reload started below succeeds.
                                interstitialAd = null;
                                bShowFullAd = false;
                                // The reward is granted only when ShowFullAd was called with a
                                // positive value, and it is cleared first so a later dismissal
                                // cannot grant it again.
                                if (bRewardFullAd > 0) {
                                    bRewardFullAd = 0;
                                    Applet.netManager.adControl.ApplyFullAd();
                                }
                                Applet.netManager.adControl.LoadFormatStart(0, 0);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d(LOG_TAG, "The ad failed to show.");
                                // A failed show grants no reward but clears the show guard and
                                // still asks adControl for a fresh load.
                                interstitialAd = null;
                                bShowFullAd = false;
                                Applet.netManager.adControl.LoadFormatStart(0, 0);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(LOG_TAG, "The ad was shown.");
                            }
                        });

                        // The counter is reset only after the callback is attached, so a ready ad
                        // always comes with its dismiss handling.
                        retry_intertitial = 0;

                    } else {
                        Next_LoadFullAd_();
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    if (loadAdError != null) Log.w(LOG_TAG, "LoadFullAd_ onAdFailedToLoad(): " + loadAdError.getMessage());
                    interstitialAd = null;
                    Next_LoadFullAd_();
                }
            });
        } catch (Exception e) {
            Log.e(LOG_TAG,"LoadFullAd_() Exception: ", e);
        }
    }

    private  void Next_LoadFullAd_() {
        // Same schedule as the banner, but the third failure reports format 0 through
        // LoadFormatNext.
        this.retry_intertitial += 1;

        if (this.retry_intertitial < 3 ) {
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, Math.min(3, this.retry_intertitial)));
            new Handler().postDelayed(() -> LoadFullAd_(), delayMillis);
        } else {
            this.retry_intertitial = 0;
            Applet.netManager.adControl.LoadFormatNext(0, 0);
        }
    }

    private void ShowFullAd_() {
        // The bShowFullAd guard stops a second show request while one interstitial is already on
        // screen; the dismiss or fail callback clears it.
        if (interstitialAd != null && !bShowFullAd) {
            interstitialAd.show(Applet.mainApp);
            bShowFullAd = true;
        }
    }

    private void DeleteFullAd_() {
        if (interstitialAd != null) {
            // Detaching the callback first means dropping this ad can never trigger the reward or
            // reload logic above.
            interstitialAd.setFullScreenContentCallback(null);
            interstitialAd = null;
            bShowFullAd = false;
        }
    }

    /**
     * The rewarded flow mirrors the interstitial one, except that a dismissal always asks
     * adControl to reload and a failed show goes through the retry schedule.
     */
    private void RV_Load_()
    {
        try {
            String adUnitId = Applet.mainApp.getString(R.string.admob_id_reward_all);
            RewardedAd.load(Applet.mainApp, adUnitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull RewardedAd _rewardedAd) {
                    super.onAdLoaded(_rewardedAd);
                    Log.i(LOG_TAG, "onAdLoaded RewardedAd");
                    rewardAd = _rewardedAd;
                    if (rewardAd != null) {
                        rewardAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d(LOG_TAG, "The ad was dismissed.");
                                rewardAd = null;
                                // The reward itself is granted in RV_Show_'s earned-reward
                                // listener, so this callback only clears the spent ad and asks for
                                // format 1 again.
                                Applet.netManager.adControl.LoadFormatStart(1, 0);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d(LOG_TAG, "The ad failed to show.");
                                rewardAd = null;
                                Next_RV_Load_();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(LOG_TAG, "The ad was shown.");
                            }
                        });
                        retry_reward = 0;
                    } else {
                        Next_RV_Load_();
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    if (loadAdError != null) Log.i(LOG_TAG, loadAdError.getMessage());
                    rewardAd = null;
                    Next_RV_Load_();
                }
            });
        } catch (Exception e) {
            Log.e(LOG_TAG,"RV_Load_() Exception: ", e);
        }
    }

    private void Next_RV_Load_() {
        // Uses the same 2 s and 4 s delays; the third failure hands format 1 back to adControl.
        this.retry_reward += 1;

        if (this.retry_reward < 3 ) {
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, Math.min(3, this.retry_reward)));
            new Handler().postDelayed(() -> RV_Load_(), delayMillis);
        } else {
            this.retry_reward = 0;
            Applet.netManager.adControl.LoadFormatNext(1, 0);
        }
    }

    private void RV_Show_() {
        // Nothing is shown when no rewarded ad is loaded; callers can check RV_CheckShow first.
        if (rewardAd != null) {
            rewardAd.show(Applet.mainApp, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // ApplyRewardVideo is called only for a positive reward amount, so a
                    // zero-amount item grants nothing.
                    if (rewardItem.getAmount() > 0) {
                        Applet.netManager.adControl.ApplyRewardVideo();
                    }
                }
            });
        }
    }

    private void LoadOpenAds_() {
        // An ad that is already held is never replaced, so repeated load requests keep the first
        // one until it is shown or fails.
        if (appOpenAd != null) {
            return;
        }

        String adUnitId = Applet.mainApp.getString(R.string.admob_id_appopen_all);
        AppOpenAd.load(Applet.mainApp, adUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd _appOpenAd) {
                appOpenAd = _appOpenAd;
                if (appOpenAd != null) {
                    // Showing on load needs both the LoadOpenAds(true) request and more than 20
                    // cleared stages overall; otherwise the ad waits for ShowOpenAds.
                    if (bOpenAd_LoadShow && Applet.themaManager.GetStageClearCntAll() > 20) {
                        ShowOpenAds_();
                    }
                } else {
                    Next_RV_Load_();
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                appOpenAd = null;
                // Load failures follow the same 2 s and 4 s retries and then report format 3 to
                // adControl.
                Next_LoadOpenAds_();
            }
        });

    }

    private void Next_LoadOpenAds_() {
        this.retry_appopen += 1;

        if (this.retry_appopen < 3) {
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, Math.min(3, this.retry_appopen)));
            new Handler().postDelayed(() -> LoadOpenAds_(), delayMillis);
        } else {
            this.retry_appopen = 0;
            Applet.netManager.adControl.LoadFormatNext(3, 0);
        }
    }

    /**
     * Nothing happens if no ad is held; the callback is attached before show so dismissal is
     * always handled.
     */
    private void ShowOpenAds_() {
        if (appOpenAd != null) {
            Log.d(LOG_TAG, "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    appOpenAd = null;
                    // showCnt_appopen goes up only on a real dismissal, not on a failed show.
                    showCnt_appopen += 1;
                    // When both flags are set, only bOpenAd_LoadShow is cleared and ApplyFullAd
                    // runs once; bRewardOpenAds stays set for a later dismissal.
                    if (bOpenAd_LoadShow) {
                        bOpenAd_LoadShow = false;
                        Applet.netManager.adControl.ApplyFullAd();
                    } else if (bRewardOpenAds) {
                        bRewardOpenAds = false;
                        Applet.netManager.adControl.ApplyFullAd();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    appOpenAd = null;
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // The grace window starts only once the ad is actually on screen; Update
                    // counts it down.
                    openAdShowTick = 30;
                }
            };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(Applet.mainApp);

        }
    }

    /**
     * Each call builds a new AdLoader, and success keeps only the newest native ad in nativeAd.
     */
    private void LoadNativeAds_() {
        String adUnitId = Applet.mainApp.getString(R.string.admob_id_native_all);
        AdLoader adLoader = new AdLoader.Builder(Applet.mainApp, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(@NonNull NativeAd nativeAd_) {
                        // The previous ad is destroyed before the reference is replaced, so at
                        // most one native ad is held.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                            nativeAd = null;
                        }

                        if (nativeAd_ != null) {
                            retry_native = 0;
                            nativeAd = nativeAd_;
                            Log.i(LOG_TAG, "NativeAd loaded.");
                        } else {
                            Next_LoadNativeAds_();
                        }
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.w(LOG_TAG, "LoadNativeAds_ onAdFailedToLoad.: " + loadAdError.getMessage());
                        // A failed load also discards any earlier native ad, so CheckNativeAd
                        // reports false after a failure.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                            nativeAd = null;
                        }
                        Next_LoadNativeAds_();
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void Next_LoadNativeAds_() {
        // The third consecutive failure resets the counter and reports format 4 to adControl.
        this.retry_native += 1;

        if (this.retry_native < 3) {
            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2.0, Math.min(3, this.retry_native)));
            new Handler().postDelayed(() -> LoadNativeAds_(), delayMillis);
        } else {
            this.retry_native = 0;
            Applet.netManager.adControl.LoadFormatNext(4, 0);
        }
    }


    /**
     * Maps the four AdRequest error codes to short text and returns an empty string for any other
     * code.
     */
    private String getErrorReason(int errorCode) {
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                return "Internal error";
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                return "Invalid request";
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                return "Network Error";
            case AdRequest.ERROR_CODE_NO_FILL:
                return "No fill";
        }
        return "";
    }

    private void inititalize_() {
    }


    @Override
    public void OnStart()
    {
    }

    @Override
    public void OnStop()
    {
    }

    @Override
    public void Initialize(Activity activity) {
        // Posts code 5, which runs inititalize_; the SDK start itself comes from init().
        mUiHandler.obtainMessage(5, "").sendToTarget();
    }

    @Override
    public void init() {
        // Posts code 1 so MobileAds.initialize runs on the main looper.
        mUiHandler.obtainMessage(1, "").sendToTarget();
    }
    @Override
    public void Update() {
        // Expected to be called once per game update; the tick stops at 0 and does not go
        // negative.
        if (openAdShowTick > 0) openAdShowTick -= 1;
    }

    @Override
    public boolean CheckBannerLoadPrepare() {
        // Ready means the view exists and at least one load has succeeded, whether the banner is
        // visible or not.
        if (adView == null) return false;
        if (bLoad_adView == false) return false;
        return true;
    }
    @Override
    public boolean CheckBannerVisible() {
        if (adView== null) return false;
        if (bLoad_adView == false) return false;
        return adView.getVisibility() == View.VISIBLE;
    }
    @Override
    public boolean CheckFullAdVisible() {
        return bShowFullAd;
    }

    @Override
    public int GetHeightBannerAd() {
        if (adView != null) {
            if (bLoad_adView == false) {
                return 0;
            }
            if (adView.getVisibility() != View.VISIBLE)
                return 0;

            // The height drops AdControl.BANNER_OFFSET_Y pixels and is scaled by
            // Applet.screen_ratio_y; the inner cast truncates before scaling.
            int hh = (int)((int)(adView.getHeight() - AdControl.BANNER_OFFSET_Y) * Applet.screen_ratio_y) ;
            // A height of 1 or less, as before layout, falls back to 120 scaled by the ratio; with
            // a ratio of 0.5 that is 60.
            if (hh <= 1)
                hh = (int) (120 * Applet.screen_ratio_y);
            return hh;
        } else
            return 0;
    }

    @Override
    public void LoadBannerAd() {
        // Each public load request gets a fresh set of three attempts by resetting the counter
        // before posting.
        retry_banner = 0;
        mUiHandler.obtainMessage(100, "").sendToTarget();
    }
    @Override
    public void ShowBannerAd() {
        mUiHandler.obtainMessage(101, "").sendToTarget();
    }
    @Override
    public void HideBannerAd() {
        mUiHandler.obtainMessage(102, "").sendToTarget();
    }

    @Override
    public int CheckShowFullAd() {
        if (interstitialAd != null) {
            return 0;
        } else {
            return -1;
        }
    }
    @Override
    public void LoadFullAd(boolean show_load) {
        // showLoad_full is stored here but not read in this class.
        showLoad_full = show_load;
        retry_intertitial = 0;
        mUiHandler.obtainMessage(200, "").sendToTarget();
    }
    @Override
    public void ShowFullAd(int reward) {
        // The reward flag is set before the show message is posted, so the dismiss callback sees
        // the value from this call.
        bRewardFullAd = reward;
        mUiHandler.obtainMessage(201, "").sendToTarget();
    }

    @Override
    public void DeleteFullAd() {
        mUiHandler.obtainMessage(202, "").sendToTarget();
    }

    @Override
    public void RV_Load()
    {
        retry_reward = 0;
        mUiHandler.obtainMessage(300, "").sendToTarget();
    }
    @Override
    public void RV_Show()
    {
        mUiHandler.obtainMessage(301, "").sendToTarget();
    }
    @Override
    public int RV_CheckShow()
    {
        if (rewardAd != null) {
            return 0;
        } else {
            return -1;
        }
    }

    @Override
    public void LoadOpenAds(boolean open_load)
    {
        // Both the show-on-load flag and the counter are set here on the caller's thread before
        // LoadOpenAds_ runs on the UI thread.
        bOpenAd_LoadShow = open_load;
        retry_appopen = 0;
        mUiHandler.obtainMessage(500, "").sendToTarget();
    }
    @Override
    public void ShowOpenAds(boolean reward)
    {
        // The reward flag must be set before the ad is dismissed, because ShowOpenAds_'s dismiss
        // callback reads it.
        bRewardOpenAds = reward;
        mUiHandler.obtainMessage(501, "").sendToTarget();
    }
    @Override
    public boolean CheckOpenAds()
    {
        // Returns true while an ad is loaded or during the 30-update window after one appeared.
        if (appOpenAd != null) {
            return true;
        }
        return (openAdShowTick > 0);
    }

    @Override
    public void LoadNativeAd()
    {
        retry_native = 0;
        mUiHandler.obtainMessage(600, "").sendToTarget();
    }

    @Override
    public boolean CheckNativeAd() {
        if (nativeAd != null)
            return true;
        return false;
    }

    @Override
    public View GetBannerView() {
        return (View) adView;
    }
    @Override
    public RelativeLayout GetBannerLayout() {
        return (RelativeLayout) bannerLayout;
    }
    @Override
    public RelativeLayout.LayoutParams GetBannerParam() {
        return (RelativeLayout.LayoutParams) bannerParams;
    }

    @Override
    public void OnRestoreInstanceState(Bundle savedInstanceState)
    {
    }

    @Override
    public void OnResume() {
        // The banner follows the activity lifecycle: resume and pause only act after InitBanner
        // has created the view.
        if (adView != null) adView.resume();
    }

    @Override
    public void OnPause() {
        if (adView != null) adView.pause();
    }

    @Override
    public void OnDestroy() {
        // The banner view is destroyed but the reference is kept, and the native ad is both
        // destroyed and cleared.
        if (adView != null) adView.destroy();
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
    }

    @Override
    public void OnSaveInstanceState(Bundle outState)
    {
    }

}
