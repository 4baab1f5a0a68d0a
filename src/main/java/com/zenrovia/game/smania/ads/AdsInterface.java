package com.zenrovia.game.smania.ads;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * One ad network as AdControl drives it (AdApplovin, AdAdmob): load/show/check for each format,
 * the banner view, and the activity lifecycle. Each network implements every call; the state
 * flags below are shared by both.
 */
public abstract class AdsInterface {
	public boolean bInitialize = false;
	/** A banner has loaded into the banner view. */
	public boolean bLoad_adView = false;
	/** An interstitial is on screen. */
	public boolean bShowFullAd = false;
	/** The interstitial being loaded is shown as soon as it loads. */
	public boolean showLoad_full = false;
	/** Non-zero: closing the interstitial grants AdControl.ApplyFullAd. */
	public int bRewardFullAd = 0;
	/** The app-open ad being loaded is shown as soon as it loads, and grants a reward when closed. */
	public boolean bOpenAd_LoadShow = false;
	/** Closing the app-open ad grants AdControl.ApplyFullAd. */
	public boolean bRewardOpenAds = false;
	public int showCnt_appopen = 0;

	public abstract void Initialize(Activity activity);
	public abstract void init();
	public abstract void Update();
	/** format: AdControl.FORMAT_*; option 1 shows an app-open ad as soon as it loads. */
	public abstract void LoadFormat(int format, int option);

	// banner
	public abstract void LoadBannerAd();
	public abstract void ShowBannerAd();
	public abstract void HideBannerAd();
	public abstract boolean CheckBannerLoadPrepare();
	public abstract boolean CheckBannerVisible();
	public abstract int GetHeightBannerAd();
	public abstract View GetBannerView();
	public abstract RelativeLayout GetBannerLayout();
	public abstract RelativeLayout.LayoutParams GetBannerParam();

	// interstitial: CheckShowFullAd answers 0 when one is ready, -1 when not
	public abstract void LoadFullAd(boolean show);
	public abstract int CheckShowFullAd();
	public abstract void ShowFullAd(int reward);
	public abstract boolean CheckFullAdVisible();
	public abstract void DeleteFullAd();

	// rewarded video: RV_CheckShow answers 0 when one is ready, -1 when not
	public abstract void RV_Load();
	public abstract int RV_CheckShow();
	public abstract void RV_Show();

	// app open
	public abstract void LoadOpenAds(boolean loadShow);
	public abstract boolean CheckOpenAds();
	public abstract void ShowOpenAds(boolean reward);

	// native
	public abstract void LoadNativeAd();
	public abstract boolean CheckNativeAd();

	// activity lifecycle
	public abstract void OnStart();
	public abstract void OnResume();
	public abstract void OnPause();
	public abstract void OnStop();
	public abstract void OnDestroy();
	public abstract void OnSaveInstanceState(Bundle outState);
	public abstract void OnRestoreInstanceState(Bundle savedInstanceState);
}
