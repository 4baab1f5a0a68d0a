/*
 * Wraps the AppLovin MAX SDK behind the shared ad interface for banner, interstitial, rewarded,
 * app-open and native ads. Each public request posts a numeric code to a main-looper Handler, and
 * the matching underscore method then talks to the SDK on the UI thread. init starts the SDK.
 * Update polls for readiness, and InitAfter_ then builds one SDK object per format and attaches
 * its listener. Failed loads retry twice with growing delays before the third failure is reported
 * to Applet.netManager.adControl, which is also told about rewards, completed initialisation and
 * when to reload.
 */
package com.zenrovia.game.smania.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.R;
import com.zenrovia.game.smania.mainActivity;

import java.util.concurrent.TimeUnit;

public class AdApplovin extends AdsInterface
{
	private static final String LOG_TAG = "AdApplovinSource";
	private MaxRewardedAd       rewardedAd = null;
	private MaxInterstitialAd   interstitialAd = null;
	private MaxAdView           adView = null;
	private MaxAppOpenAd        appOpenAd = null;
	/**
	 * Per-format count of consecutive load failures. Each public Load method resets its counter, a
	 * successful load zeroes it, and the Next_ helpers raise it to schedule retries.
	 */
	private int retry_intertitial = 0;
	private int retry_reward = 0;
	private int retry_banner = 0;
	private int retry_appopen = 0;
	private int retry_native = 0;
	/**
	 * The native ad and view currently held. They are replaced on each successful native load and
	 * cleared when that ad expires, and CheckNativeAd reports whether an ad is held.
	 */
	public MaxAd nativeAd;
	public MaxNativeAdView nativeView;
	private MaxNativeAdLoader nativeAdLoader;
	/**
	 * Counts Update calls made while the SDK is not yet initialised. Reaching 1000 ends the wait
	 * and reports failure.
	 */
	private int initcheck = 0;
	/**
	 * Stops the polling in Update once set. It is set by the SDK callback, by a successful poll,
	 * by InitAfter_, and also on timeout, so true does not by itself mean the SDK is ready.
	 */
	private boolean bInitialize = false;
	/**
	 * Update calls left after an app-open ad was displayed. While it is above zero, CheckOpenAds
	 * reports true.
	 */
	private int openAdShowTick = 0;

	
	/**
	 * Routes message codes to the worker methods on the main looper so every SDK call and view
	 * change runs on the UI thread. Codes: 1 SDK init, 100–102 banner load/show/hide, 200–202
	 * interstitial load/show/delete, 300–301 rewarded load/show, 500–501 app-open load/show, 600
	 * native load, 900 post-init setup.
	 */
	private Handler mUiHandler = new Handler(Looper.getMainLooper()){		
		@Override
		public void handleMessage(Message msg)
		{
			switch(msg.what)
			{
				case 5:			// 초기화
					inititalize_();
					break;
					
				case 1:			// SDK 초기화
				{
					init_();
					break;	
				}
				
				// Code 2 redraws the banner only when it is already visible, and leaves a hidden
				// or absent banner alone.
				case 2:			// 배너 로드 체크
				{
					if(adView != null)
					{
						int visli = adView.getVisibility();
						if(visli == View.VISIBLE)
						{
							adView.invalidate();
							adView.setVisibility(View.VISIBLE);
						}
					}
					break;
				}

				case 100:			// 배너광고 로딩
				{
					LoadBannerAd_();
					break;
				}
				
				case 101:			// 배너광고 시작
				{
					ShowBannerAd_();
					break;
				}
				
				case 102:			// 배너광고 해제
				{
					HideBannerAd_();
					break;
				}
				
				case 200:			// 전면광고 로딩
				{			
					LoadFullAd_();
					break;
				}
				
				case 201:			// 전면광고 시작
				{
					ShowFullAd_();
					break;
				}
				
				case 202:			// 전면광고 해제
				{
					DeleteFullAd_();
					break;
				}
				
				case 300:			// 리워드 광고 로딩
				{
					RV_Load_();
	            	break;
				}
				
				case 301:			// 리워드 광고 시작
				{
					RV_Show_();
	            	break;
				}
				
				case 500:			// 오픈 광고 로딩
				{
					LoadOpenAds_();
	            	break;
				}
				
				case 501:			// 오픈 광고 시작
				{
					ShowOpenAds_();
	            	break;
				}
				
				case 600:			// 네이티브 광고 로딩
				{
					LoadNativeAds_();
	            	break;
				}
				
				case 900:			// 초기화 이후 작업
				{
					InitAfter_();
	            	break;
				}
				
			}
		}
	};// mHandler
	
	
	/**
	 * Releases every SDK object that was created. Any field still null because InitAfter_ never
	 * ran is skipped.
	 */
	@Override
	public void OnDestroy()
	{	
		if(null != adView)
			adView.destroy();
		
		if(null != interstitialAd)
			interstitialAd.destroy();
		
		if(null != rewardedAd)
			rewardedAd.destroy();
		
		if(null != appOpenAd)
			appOpenAd.destroy();
		
		if(null != nativeAdLoader)
		{
			// The held native ad is destroyed through its loader before the loader itself is
			// destroyed.
			if(nativeAd != null)
				nativeAdLoader.destroy(nativeAd);
	        nativeAdLoader.destroy();
		}
	}
	
	
	@Override
	public void OnPause()
	{
		return;
	}
	

	@Override
	public void OnResume()
	{
		return;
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
	public void OnSaveInstanceState(Bundle bundle)
	{
	}
	
	
	@Override
	public void OnRestoreInstanceState(Bundle bundle)
	{
	}
	
	
	///////////////////////////////////////////////////////////////////////////
	@Override
	public void Initialize(Activity activity)
	{
		mUiHandler.obtainMessage(5,"").sendToTarget();
	}
	
	private void inititalize_()
	{
	}
	
	
	/* ==============================================================
	전달 내용 : SDK 초기화 요청
	============================================================== */
	@Override
	public void init()
	{
		mUiHandler.obtainMessage(1,"").sendToTarget();
	}
	
	
	/**
	 * Builds the initialisation configuration from the SDK key string resource with the "max"
	 * mediation provider and starts the SDK. Any exception thrown while starting is only logged,
	 * so the Update polling and its timeout are then the only path that can still finish or fail
	 * initialisation.
	 */
	private void init_()
	{
		try
		{
			// Verbose SDK logging is turned on only when the debug switch in AdControl is set.
			if(AdControl.APPLOVIN_DEBUGMODE)
			{
				// DEBUG 정보를 LOG창에서 보기 위해서 필요
				AppLovinSdk.getInstance(Applet.mainApp).getSettings().setVerboseLogging(true);
			}
			
			// Applovin의 초기화가 사실상 초기화
			AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(Applet.mainApp.getString(R.string.applovin_sdk_key))
					                                                                                   .setMediationProvider("max")
					                                                                                   .build();
			
			
			// The callback runs InitAfter_ directly instead of posting code 900. Because it sets
			// bInitialize first, the polling branch in Update stops.
			AppLovinSdk.getInstance(Applet.mainApp).initialize(initConfig, new AppLovinSdk.SdkInitializationListener()
			{
				
				@Override
				public void onSdkInitialized(final AppLovinSdkConfiguration sdkConfiguration)
				{
					Log.d(LOG_TAG,"onSdkInitialized");
					bInitialize = true;
					InitAfter_();
				}
			
			});
		}
		catch(Exception e)
		{
			Log.e(LOG_TAG, "SDK initialization failed", e);
		}
	}
	
	

	
	/**
	 * Used by the polling path in Update, so the post-init setup runs on the main looper through
	 * code 900.
	 */
	private void InitAfter()
	{
		mUiHandler.obtainMessage(900,"").sendToTarget();
	}
	
	
	
	/**
	 * Creates each format's SDK object only while its field is still null, so reaching this method
	 * again does not rebuild ads or add more banner views. It then tells the controller that both
	 * general and banner initialisation completed.
	 */
	private void InitAfter_()
	{		
		if(null == rewardedAd)
			InitRewardVideo();
		
		if(null == interstitialAd)
			InitInterstitial();
		
		if(null == adView)
			InitBanner();
		
		if(null == appOpenAd)
			InitAppOpen(); 
		
		if(null == nativeAdLoader)
			InitNative(); 
				
		bInitialize = true;
		
		// 초기화 완료
		Applet.netManager.adControl.InitComplete(0);
		
		// 배너 초기화 완료
		Applet.netManager.adControl.InitBannerComplete(0);
	}
	
	
	/* ==============================================================
	전달 내용 : 광고 형식별 로딩
				0 : 전면, 1 : 리워드, 2 : 배너, 3 : 오픈, 4 : 네이티브
	============================================================== */
	@Override
	public void LoadFormat(int format, int option)
	{
		// Format codes: 0 interstitial, 1 rewarded, 2 banner, 3 app-open, 4 native. Any other
		// value is ignored.
		switch(format)
		{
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
				// For app-open ads an option of 1 means the ad should be shown as soon as it
				// loads. Any other option value only loads it.
				LoadOpenAds(option == 1);
				break;
				
			case 4:
				LoadNativeAd();
				break;
		}
	}
	
	
	/* ==============================================================
	전달 내용 : 광고 업데이트 처리
	============================================================== */
	@Override	
	public void Update()
	{
		// Called repeatedly by the game loop. Until bInitialize is set, each call checks whether
		// the SDK reports itself initialised. Every call also counts openAdShowTick down toward
		// zero.
		if(false == bInitialize)
		{
			if((null != Applet.mainApp) && 
					AppLovinSdk.getInstance(Applet.mainApp).isInitialized())
			{
				Log.d(LOG_TAG,"SDK initialization confirmed via polling.");
				bInitialize = true;
				InitAfter();
			}
			else
			{
				initcheck++;
				// On exactly the 1000th unsuccessful check, polling stops through bInitialize and
				// both failure notices go to the controller, without building any ad objects.
				if(initcheck == 1000)
				{
					bInitialize = true;
					
					// 초기화 실패
					Applet.netManager.adControl.InitFail(0);
					
					// 배너 초기화 실패
					Applet.netManager.adControl.InitBannerFail(0);
				}
			}
		}
		
		// AppOpen 광고 처리용
		if(openAdShowTick > 0)
			openAdShowTick--;
	}
	
	
	
	
	/* ==============================================================
	전달 내용 : 배너광고가 표시 가능한지 리턴.
	============================================================== */
	@Override
	public boolean CheckBannerLoadPrepare()
	{
		// True only after the banner view exists and its last load succeeded. Visibility is not
		// checked here, unlike CheckBannerVisible.
		if(adView == null)
			return false;
		
		if(false == bLoad_adView)
			return false;
		
		return true;
	}
	
	
	
	/* ==============================================================
	전달 내용 : 배너광고가 보여지고 있는지 체크
	============================================================== */
	@Override
	public boolean CheckBannerVisible()
	{
		if(adView == null)
			return false;
		
		if(false == bLoad_adView)
			return false;
		
		if(adView.getVisibility() == View.VISIBLE)
			return true;
		
		
		return false;
	}
	
	/* ==============================================================
	전달 내용 : 전면광고가 보여지고 있는지 체크
	============================================================== */
	@Override
	public boolean CheckFullAdVisible()
	{
		return bShowFullAd;
	}
	
	
	/* ==============================================================
	전달 내용 : 배너광고가 보여지고 있을 때 배너광고의 높이를 얻기위해.
	============================================================== */
	@Override
	public int GetHeightBannerAd()
	{
		// Returns zero unless a loaded banner is visible. Otherwise the value is the measured
		// height minus the banner offset, scaled to game coordinates.
		if(adView != null)
		{
			if(false == bLoad_adView)
				return 0;
			
			if(adView.getVisibility() != View.VISIBLE) 
				return 0;
			
			// Example: a measured height of 168 with an offset of 8 and a ratio of 0.5 gives (168
			// − 8) × 0.5 = 80.
			int rv = (int)(adView.getHeight() - AdControl.BANNER_OFFSET_Y);
			rv = (int)(rv * Applet.screen_ratio_y);
			
			// A view not yet measured reports height 0, so the result is at most 1. In that case a
			// fixed 120 units scaled by the same ratio is returned instead, for example 60 at a
			// ratio of 0.5.
			if(rv <= 1) // 못가져오는 경우 뱅크높이만큼 강제리턴
				return (int)(120 * Applet.screen_ratio_y);
			
			return rv;
		}
		
		return 0;
	}
	

	@Override
	public RelativeLayout GetBannerLayout()
	{
		return null;
	}

	
	
	
	
	@Override
	public RelativeLayout.LayoutParams GetBannerParam()
	{
		return null;
	}
	
	
	/* ==============================================================
	전달 내용 : 배너광고 로딩 
	============================================================== */
	@Override
	public void LoadBannerAd()
	{
		// Resets retries so an explicit request always gets a full set of attempts.
		retry_banner = 0;
		mUiHandler.obtainMessage(100,"").sendToTarget();
	}
	
	private void LoadBannerAd_()
	{
		if(adView != null) 
		{
			// 광고 로드
			adView.loadAd();
		}	
	}
	
	private void InitBanner()
	{
		// Creates the banner from the banner unit id string resource and adds it to the game view.
		// Only the load listeners act: success marks the banner loadable, and a failure clears
		// that mark and enters the retry path.
		adView = new MaxAdView(Applet.mainApp.getString(R.string.applovin_id_banner));
        adView.setListener(new MaxAdViewAdListener() 
        {
            @Override
			public void onAdLoaded(final MaxAd ad)
            {
            	bLoad_adView = true;
            	retry_banner = 0;
            }

            @Override
			public void onAdLoadFailed(final String adUnitId, final MaxError error)
            {
            	Log.d(LOG_TAG, "onAdLoadFailed");
            	bLoad_adView = false;
            	Next_LoadBannerAd_();
            }

            @Override
			public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
            {
            	bLoad_adView = false;
            	Next_LoadBannerAd_();
            }

            @Override
			public void onAdDisplayed(final MaxAd ad)
            {
            }

            @Override
			public void onAdHidden(final MaxAd ad)
            {
            }

            @Override
			public void onAdClicked(final MaxAd ad)
            {
            }

            @Override
			public void onAdExpanded(final MaxAd ad) {}

            @Override
			public void onAdCollapsed(final MaxAd ad) {}
        });
        
        
        // Takes the adaptive banner height in dp for this device and converts it to pixels, so the
        // view is full width, that tall, and anchored to the bottom.
        int heightDp = MaxAdFormat.BANNER.getAdaptiveSize(Applet.mainApp).getHeight();
        int heightPx = AppLovinSdkUtils.dpToPx(Applet.mainApp, heightDp);
        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx, Gravity.BOTTOM));
        adView.setExtraParameter("adaptive_banner", "true");
        mainActivity.gameView.addView(adView);
        
        // Added hidden; it becomes visible only through ShowBannerAd_ after a successful load.
        adView.setVisibility(View.GONE);
	}
	
	private void Next_LoadBannerAd_()
	{
		// Every Next_ helper follows the same scheme: the first two failures schedule another load
		// after a delay on a Handler bound to the current thread's looper, and the third resets
		// the counter and hands the format back to the controller.
		retry_banner++;
		if(retry_banner < 3)
		{
			// Traced: after the first failure the counter is 1, giving 2^1 = 2 s; after the second
			// it is 2, giving 4 s. The third failure takes the else branch.
			long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(3, retry_banner)));
			(new Handler()).postDelayed(() -> LoadBannerAd_(), delayMillis);
		}
		else
		{
			retry_banner = 0;
			Applet.netManager.adControl.LoadBannerNext(0);
		}
	}
	
	/* ==============================================================
	전달 내용 : 배너광고 표시 
	============================================================== */
	@Override
	public void ShowBannerAd()
	{
		mUiHandler.obtainMessage(101,"").sendToTarget();
	}
	private void ShowBannerAd_()
	{
		try
		{
			if(adView == null)
				return ;
			
			if(bLoad_adView == false)
				return ;
			
			// Showing also starts auto-refresh, and hiding stops it, so a hidden banner does not
			// keep fetching new ads.
			adView.setVisibility(View.VISIBLE);
			adView.startAutoRefresh();
		}
		catch(Exception e)
		{
			Log.e(LOG_TAG,"ShowBannerAd_() Exception: ", e);
		}
	}
	
	
	/* ==============================================================
	전달 내용 : 배너광고 표시 해제 
	============================================================== */
	@Override
	public void HideBannerAd()
	{
		mUiHandler.obtainMessage(102,"").sendToTarget();
	}
	private void HideBannerAd_()
	{
		try
		{
			if(null != adView)
			{
				adView.setVisibility(View.GONE);
				adView.stopAutoRefresh();
			}
		}
		catch(Exception e)
		{
			Log.e(LOG_TAG,"HideBannerAd_() Exception: ", e);
		}
	}
	
	
	
	
	/* ==============================================================
	전달 내용 : 전면광고가 로딩되었는지 체크처리용
	============================================================== */
	@Override
	public int CheckShowFullAd()
	{
		try
		{
			// Returns 0 when an interstitial is ready and -1 otherwise, including when the SDK
			// check throws.
			if(interstitialAd != null && interstitialAd.isReady())
				return 0;
		}
		catch(Exception e)
		{
			Log.e(LOG_TAG,"CheckShowFullAd() Exception: ", e);
		}
				
		return -1;
	}
		
	
	/* ==============================================================
	전달 내용 : 전면광고 로딩
	============================================================== */
	@Override
	public void LoadFullAd(boolean show_)
	{	
		// The flag is stored before the load is posted; nothing in this class reads it later.
		showLoad_full = show_;
		retry_intertitial = 0;
		mUiHandler.obtainMessage(200,"").sendToTarget();
	}
	
	private void LoadFullAd_()
	{
		try
		{
			if(interstitialAd != null)
				interstitialAd.loadAd();
			
		}
		catch (Exception e)
		{
            Log.e(LOG_TAG, "Exception: ", e);
		}
	}

	
	private void InitInterstitial()
	{
		// Interstitial built from its unit id string resource. Load and display failures both go
		// to the retry path, and a display failure also clears the showing flag.
		interstitialAd = new MaxInterstitialAd(Applet.mainApp.getString(R.string.applovin_id_insert));
        interstitialAd.setListener(new MaxAdListener() 
        {
            @Override
            public void onAdLoaded(final MaxAd ad)
            {
            	retry_intertitial = 0;
            }

            @Override
			public void onAdLoadFailed(final String adUnitId, final MaxError error)
            {
            	Next_Interstitial_();
            }

            @Override
			public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
            {
            	bShowFullAd = false;
            	Next_Interstitial_();
            }

            @Override
			public void onAdDisplayed(final MaxAd ad)
            {
            }

            // After the ad closes, a pending reward requested by ShowFullAd is paid once and
            // cleared, and the controller is asked to start a new interstitial load.
            @Override
			public void onAdHidden(final MaxAd ad)
            {
            	// Interstitial ad is hidden. Pre-load the next ad.
            	bShowFullAd = false;
            	
            	// 광고 종료후 리워드 지급
            	if(bRewardFullAd > 0) 
            	{
            		bRewardFullAd = 0;
            		Applet.netManager.adControl.ApplyFullAd(); 
            	}
            	
            	Applet.netManager.adControl.LoadFormatStart(0,0);
            }

            @Override
			public void onAdClicked(final MaxAd ad)
            {
            }
        });
	}
	
	private void Next_Interstitial_()
	{
		retry_intertitial++;
		if(retry_intertitial < 3)
		{
			// Same delays as the banner: 2 s, then 4 s, then the controller takes over format 0.
			long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(3, retry_intertitial)));
			(new Handler()).postDelayed(() -> LoadFullAd_(), delayMillis);
		}
		else
		{
			retry_intertitial = 0;
			Applet.netManager.adControl.LoadFormatNext(0,0);
		}
	}
	
	
	
	
	/* ==============================================================
	전달 내용 : 전면광고 표시
		  bReward : 전면광고가 열린후, 종료후 리워드 지급을 못하므로
					열리기전 조작일 경우 종료후 리워드지급 위해
					일반적 전면광고에서 처리함에 주의.
	============================================================== */
	@Override
	public void ShowFullAd(int bReward)
	{
		// The reward flag is stored before showing because it can only be paid after the ad
		// closes, in onAdHidden.
		bRewardFullAd = bReward;
		mUiHandler.obtainMessage(201,"").sendToTarget();
	}
	
	private void ShowFullAd_()
	{				
		// A request made while no ad is ready does nothing and leaves bShowFullAd false.
		if(interstitialAd != null && interstitialAd.isReady()) 
		{					
			interstitialAd.showAd(Applet.mainApp);
			bShowFullAd = true;
		}
	}
	
	
	/* ==============================================================
	전달 내용 : 전면광고 삭제 (해제)
	============================================================== */
	@Override
	public void DeleteFullAd()
	{
		mUiHandler.obtainMessage(202,"").sendToTarget();
	}
	
	private void DeleteFullAd_()
	{	
		return ;
	}
	
	
	// 리워드 관련 함수
	// ====================================================================================
	
	/* ==============================================================
	전달 내용 : 리워드 광고 로딩
	============================================================== */
	
	@Override
	public void RV_Load()
	{
		retry_reward = 0;
		mUiHandler.obtainMessage(300,"").sendToTarget();
	}
	
	private void RV_Load_()
	{
		try
		{
			if(rewardedAd != null)
				rewardedAd.loadAd();
		}
		catch (Exception e)
		{
            Log.e(LOG_TAG, "Exception: ", e);
		}
	}
	
	
	private void InitRewardVideo()
	{		
		// The rewarded ad comes from the SDK factory for its unit id rather than a constructor.
		rewardedAd = MaxRewardedAd.getInstance(Applet.mainApp.getString(R.string.applovin_id_reward));
        rewardedAd.setListener(new MaxRewardedAdListener() 
        {
            @Override
			public void onAdLoaded(final MaxAd ad)
            {
            	retry_reward = 0;
            }

            @Override
			public void onAdLoadFailed(final String adUnitId, final MaxError error)
            {
            	Next_RewardVideo_();
            }

            @Override
			public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
            {
            	Next_RewardVideo_();
            }

            @Override
			public void onAdDisplayed(final MaxAd ad) {}

            @Override
			public void onAdClicked(final MaxAd ad) {}

            @Override
			public void onAdHidden(final MaxAd ad)
            {
            	// Closing a rewarded ad triggers a fresh load of format 1 through the controller,
            	// whether or not a reward was earned.
            	Applet.netManager.adControl.LoadFormatStart(1,0);
            }
            
            // The reward is paid when the SDK reports it, which is separate from the ad being
            // hidden.
            @Override
			public void onUserRewarded(final MaxAd ad, final MaxReward reward)
            {
            	// 리워드 지급
            	Applet.netManager.adControl.ApplyRewardVideo(); 
            }
        });
	}
	
	private void Next_RewardVideo_()
	{
		retry_reward++;
		if(retry_reward < 3)
		{
			long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(3, retry_reward)));
			(new Handler()).postDelayed(() -> RV_Load_(), delayMillis);
		}
		else
		{
			retry_reward = 0;
			Applet.netManager.adControl.LoadFormatNext(1,0);
		}
	}

	
	
	
	/* ==============================================================
	전달 내용 : 리워드 광고 시작 
	============================================================== */
		
	@Override
	public void RV_Show()
	{
		mUiHandler.obtainMessage(301,"").sendToTarget();
	}
		
	private void RV_Show_()
	{	
		if(rewardedAd != null)
		{
			if(rewardedAd.isReady())
				rewardedAd.showAd(Applet.mainApp);
		}
	}
	
	
	/* ==============================================================
	전달 내용 : 리워드가 로딩되었는지 체크처리용
	============================================================== */
	@Override
	public int RV_CheckShow()
	{
		if(rewardedAd != null && rewardedAd.isReady())
			return 0;
		
		return -1;
	}
	
	// ====================================================================================


	
	
	
	// 오픈 광고
	// ====================================================================================
	
	/* ==============================================================
	전달 내용 : 오픈광고 로딩
	============================================================== */
	@Override
	public void LoadOpenAds(boolean b_loadshow)
	{
		// Decides whether onAdLoaded shows the ad immediately; this flag also marks that the show
		// came from this load.
		bOpenAd_LoadShow = b_loadshow;
		retry_appopen = 0;
		mUiHandler.obtainMessage(500,"").sendToTarget();
	}
	
	private void LoadOpenAds_()
	{
		if(null != appOpenAd)
			appOpenAd.loadAd();
	}
	
	private void InitAppOpen()
	{
		appOpenAd = new MaxAppOpenAd(Applet.mainApp.getString(R.string.applovin_id_appopen));
		appOpenAd.setListener(new MaxAdListener()
        {
            @Override
            public void onAdLoaded(final MaxAd ad)
            {
            	retry_appopen = 0;
            	
    			// Auto-show on load happens only when that flag is set and the player has cleared
    			// more than 20 stages in total. Otherwise the ad just stays ready.
    			if(bOpenAd_LoadShow)
    			{
    				if(Applet.themaManager.GetStageClearCntAll() > 20)
    					ShowOpenAds_();
    			}
            }

            @Override
            public void onAdDisplayed(final MaxAd ad)
            {
            	// Starts a window of 30 Update calls during which CheckOpenAds answers true.
            	openAdShowTick = 30;
            }

            @Override
            public void onAdHidden(final MaxAd ad)
            {
            	// At most one payout per close: a load-and-show ad clears its own flag and pays
            	// first. Otherwise a reward requested through ShowOpenAds is paid and cleared.
            	if(bOpenAd_LoadShow)
    			{
    				bOpenAd_LoadShow = false;
    		        Applet.netManager.adControl.ApplyFullAd();
    			}
    			else if(bRewardOpenAds)
    			{
    				bRewardOpenAds = false;
    		        Applet.netManager.adControl.ApplyFullAd();
    			}
            }

            @Override
            public void onAdClicked(final MaxAd ad) {}

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error)
            {
            	Next_LoadOpenAds_();
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
            {
            	Next_LoadOpenAds_();
            }
        });
	}
	
	private void Next_LoadOpenAds_()
	{
		retry_appopen++;
		if(retry_appopen < 3)
		{
			long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(3, retry_appopen)));
			(new Handler()).postDelayed(() -> LoadOpenAds_(), delayMillis);
		}
		else
		{
			retry_appopen = 0;
			Applet.netManager.adControl.LoadFormatNext(3,0);
		}
	}
	
	

	/* ==============================================================
	전달 내용 : 오픈광고 표시 
	============================================================== */
	@Override
	public void ShowOpenAds(boolean b_reward)
	{
		bRewardOpenAds = b_reward;
		mUiHandler.obtainMessage(501,"").sendToTarget();
	}
	
	private void ShowOpenAds_()
	{
		if(null != appOpenAd)
		{
			// Skips showing while the SDK is not initialised or no ad is ready, so early requests
			// are dropped rather than queued.
			if(AppLovinSdk.getInstance(Applet.mainApp).isInitialized() == false)
				return ;
			
			if(appOpenAd.isReady() == false)
				return ;
				
			appOpenAd.showAd();
		}
	}
	
	/* ==============================================================
	전달 내용 : 오픈광고 표시 가능한지 체크
	============================================================== */
	@Override
	public boolean CheckOpenAds()
	{
		// True when there is no app-open object, an ad was displayed within the last 30 Update
		// calls, or an ad is ready. False only when one exists but is neither recent nor ready.
		if(null == appOpenAd)
			return true;
		
		if(openAdShowTick > 0)
			return true;
		
		if(appOpenAd.isReady())
			return true;
		
		return false;
		
	}	
	
	// 오픈광고 끝...
	// ====================================================================================
	
	
	// 네이티브 광고 시작
	// ====================================================================================
	
	/* ==============================================================
	전달 내용 : 네이티브 광고 로딩 
	============================================================== */
	@Override
	public void LoadNativeAd()
	{
		retry_native = 0;
		mUiHandler.obtainMessage(600,"").sendToTarget();
	}
	
	private void LoadNativeAds_()
	{
		// Each load inflates a new view from the native layout, binding title, body, icon, media
		// and call-to-action ids.
		if(null != nativeAdLoader)
			nativeAdLoader.loadAd(createNativeAdView() );
	}
	
	private MaxNativeAdView createNativeAdView()
    {
        MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(R.layout.layout_applovin_native)
                                                                .setTitleTextViewId( R.id.lovin_title )
                                                                .setBodyTextViewId( R.id.lovin_body )
                                                                .setIconImageViewId( R.id.lovin_icon )
                                                                .setMediaContentViewGroupId( R.id.lovin_media )
                                                                .setCallToActionButtonId( R.id.lovin_cta )
                                                                .build();
        return new MaxNativeAdView( binder, Applet.mainApp );
    }
    
    private void InitNative()
    {
    	nativeAdLoader = new MaxNativeAdLoader(Applet.mainApp.getString(R.string.applovin_id_native));
        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener()
        {
        	@Override
            public void onNativeAdLoaded(final MaxNativeAdView mView, final MaxAd ad)
            {
        		// Before the new ad is kept, the previous ad is destroyed and the children of its
        		// attached view are removed, so the old ad stays alive no longer than its
        		// replacement.
        		retry_native = 0;
        		
        		// 없앨껀 지우고 처리해야함. 안그러면 계속 살아있음.
        		if(null != nativeAd)
                    nativeAdLoader.destroy(nativeAd);
        		
        		if(null != nativeView)
        		{
        			// remove a previous ad
        			if(nativeView.getParent() != null)
        				nativeView.removeAllViews();
        		}
        		
                nativeAd = ad;
                nativeView = mView;
            }

        	@Override
            public void onNativeAdLoadFailed(final String adUnitId, final MaxError error)
            {
        		Next_LoadNativeAds_();
            }


            @Override
            public void onNativeAdExpired(final MaxAd ad)
            {
                Log.d(LOG_TAG,"Native ad expired");
                // Only an expiry of the ad currently held clears the fields; an expiry of any
                // other ad leaves them as they are.
                if(null != nativeAd && nativeAd == ad)
                {
                	if(null != nativeAd)
                		nativeAdLoader.destroy(nativeAd);

                	if(null != nativeView)
            		{
            			// remove a previous ad
            			if(nativeView.getParent() != null)
            				nativeView.removeAllViews();
            		}
                    
                	nativeAd = null;
                	nativeView = null;
                }
                
                // Every expiry triggers a reload with a fresh retry budget, even when the expired
                // ad was not the current one.
                LoadNativeAd();
            }
        });
    }
    
    private void Next_LoadNativeAds_()
	{
		retry_native++;
		if(retry_native < 3)
		{
			// Native retries use the same 2 s and 4 s delays, then pass format 4 back to the
			// controller.
			long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(3, retry_native)));
			(new Handler()).postDelayed(() -> LoadNativeAds_(), delayMillis);
		}
		else
		{
			retry_native = 0;
			Applet.netManager.adControl.LoadFormatNext(4,0);
		}
	}
    
	@Override
	public boolean CheckNativeAd()
	{
		// Reports only that a native ad object is held, not whether its view is attached or still
		// valid.
		if(nativeAd == null)
			return false;
		
		return true;
	}
	
	@Override
	public View GetBannerView()
    {
    	return adView;
    }
	
	// 네이티브 광고 끝
	// ====================================================================================
}
