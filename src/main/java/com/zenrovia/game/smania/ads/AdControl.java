/*
 * Coordinates two ad networks, AppLovin and AdMob. They are held in the ads array at the positions
 * AD_APPLOVIN and AD_ADMOB, and game hooks are forwarded to an AdGame instance. Startup runs
 * InitClass, which builds and initializes the networks, and then init. InitComplete and InitFail
 * take a network id and may reorder the priority arrays use_full, use_rv and use_banner before
 * loading begins. Loading walks those arrays through the LoadFormatStart/LoadFormatNext and
 * LoadBannerStart/LoadBannerNext pairs, while show requests are posted to a main-looper Handler.
 * Lifecycle callbacks are relayed to each network and also decide when an app-open ad is shown
 * after returning from the background.
 */
package com.zenrovia.game.smania.ads;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.fbrconfig;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.mainActivity;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

public class AdControl {
	static private final String LOG_TAG = "AdControl";
	
	
	
	// true면 광고 처리 전체를 건너뜀
	static public boolean bSkip		= 	false;
	
	static public boolean APPLOVIN_DEBUGMODE 						= 	false;
	static public boolean IRON_DEBUGMODE 						= 	false;
	
	static public boolean GDPR_DEBUGMODE 						= 	false;

	
	/**
	 * Network ids; each is both an index into ads and a value stored in the use_* priority arrays.
	 */
	static public final int AD_APPLOVIN		= 	0;
	static public final int AD_ADMOB 		= 	1;
	static public final int AD_MAXNUM 		= 	2;
	
	/**
	 * Format codes passed to LoadFormat and used as indexes into loadformatIndex and
	 * loadformatCount, which are sized by FORMAT_MAXNUM.
	 */
	static public final int FORMAT_INTERSTITIAL				= 		0;
	static public final int FORMAT_REWARD					= 		1;
	static public final int FORMAT_BANNER					= 		2;
	static public final int FORMAT_APPOPEN					= 		3;
	static public final int FORMAT_NATIVE					= 		4;
	static public final int FORMAT_MAXNUM					= 		5;
	
	static public final int BANNER_HEIGHT				= 	120;
	static public float BANNER_OFFSET_Y					= 	0.0f;
	
	
	public AdGame adGame = new AdGame();
	
	
	
	public void Initialize()
	{
		adGame.Initialize();
	}
	
	/**
	 * Must run before init, Update and the lifecycle hooks, because they index the ads array
	 * without checking the array itself. Builds one object per network, initializes each with the
	 * activity and resets the round-robin indexes.
	 */
	public void InitClass(Activity appActivity)
	{
		if( bSkip )
			return;

		ads = new AdsInterface[AD_MAXNUM];
		
		ads[AD_APPLOVIN] = new AdApplovin();
		ads[AD_ADMOB] 	 = new AdAdmob();


		for( int i = 0 ; i < AD_MAXNUM ; i++ )
		{
			if( ads[i] != null )
				ads[i].Initialize(appActivity);
			
		}
		
		curIdx_full  		= 	0;
		curIdx_banner 		= 	0;
		curIdx_rv 			= 	0;
		curIdx_offerwall	= 	0;
		
		GDPR_Message.initialize(appActivity);
	}
	/**
	 * adGame.Init runs even when bSkip is set; setting videoRewardEnableTick to now lets
	 * CheckShowRewardVideo pass its global cooldown at once.
	 */
	public void init()
	{	
		adGame.Init();;
		
		if( bSkip )
			return;
		for( int i = 0 ; i < AD_MAXNUM ; i++ )
		{
			if( ads[i] != null )
				ads[i].init();
			
		}

		videoRewardEnableTick	= 	ClbUtil.CurrentTimeMs();
		ClbUtil.memset( videoRewardEnableTime, videoRewardEnableTick, 0, AD_MAXNUM );
		
	}
	
	
	
	
	/**
	 * Message codes for adHandler; only the four SHOW codes have cases in handleMessage, so the
	 * load codes fall to default.
	 */
	public static final int HAND_IDX_LOAD_INTERTITIAL 	= 	100;
	public static final int HAND_IDX_LOAD_REWARD 		= 	HAND_IDX_LOAD_INTERTITIAL + 1;
	public static final int HAND_IDX_SHOW_BANNER 		= 	HAND_IDX_LOAD_INTERTITIAL + 102;
	public static final int HAND_IDX_SHOW_BANNER_SINGLY 		= 	HAND_IDX_LOAD_INTERTITIAL + 103;
	
	public static final int HAND_IDX_SHOW_INTERTITIAL 	= 	200;
	public static final int HAND_IDX_SHOW_REWARD 		= 	HAND_IDX_SHOW_INTERTITIAL + 1;
	

	
	/**
	 * The body runs once; later calls return because bConfigFunc stays true.
	 */
	public void ChangeConfigAds( int value )
	{
		if( bConfigFunc )
			return;
		
		bConfigFunc = true;
		
	}
	public void ChangeBannerConfigAds( int value )
	{
		if( bBannerConfigFunc )
			return;
		
		bBannerConfigFunc = true;
	}
	/**
	 * Only the network currently first in use_full starts loading; a report from the other id does
	 * nothing here. After 200 ms on the main looper, interstitial (format 0) and reward (format 1)
	 * loading both start through use_full[0].
	 */
	public void InitComplete(int idx)
	{
		if( bSkip )
			return;
		
		if( !bConfigFunc )
		{
			ChangeConfigAds(0);
		}

		if( idx == use_full[0] )
		{
			new Handler( Looper.getMainLooper() ).postDelayed(() -> {
				ClbUtil.memset( loadformatIndex, 0, 0, FORMAT_MAXNUM );
				ClbUtil.memset( loadformatCount, 0, 0, FORMAT_MAXNUM );
				LoadFormatStart( 0, 0 );
				LoadFormatStart( 1, 0 );
			}, 200 );
	    }

	}
	/**
	 * Example: with use_full {0,1}, a failure of id 0 turns use_full and use_rv into {1,0} and
	 * calls InitComplete(1), which now matches use_full[0] and starts loading from AdMob. A
	 * failure from the id already in second place changes nothing.
	 */
	public void InitFail(int idx)
	{
		if( bSkip )
			return;

		// 첫번째 광고사 초기화 실패시 순서를 바꿔서 다음 광고사로 진행.
		if( idx == use_full[0] )
		{
			use_full[0] = use_full[1];
			use_rv[0] = use_rv[1];
			use_full[1] = idx;
			use_rv[1] = idx;
			InitComplete(use_full[0]);
		}
	}
	
	
    /**
     * Per-format position in the fallback order and number of finished passes; LoadFormatStart
     * resets them and LoadFormatNext advances them.
     */
    public int[] loadformatIndex = new int[FORMAT_MAXNUM];
    public int[] loadformatCount = new int[FORMAT_MAXNUM];
    /**
     * Interstitial and reward both begin at use_full[0]; app-open and native always begin at
     * AppLovin. Banner and other types load nothing here.
     */
    public void LoadFormatStart(int type, int flag)
    {
		if( bSkip )
			return;

        
        loadformatIndex[type] = 0;
        loadformatCount[type] = 0;

		/* 인터스티셜/보상광고 하나만. */
        if( type == AdControl.FORMAT_INTERSTITIAL || type == AdControl.FORMAT_REWARD)
        {
			ads[use_full[0]].LoadFormat(type, flag);
        }
		else if (type == AdControl.FORMAT_APPOPEN || type == AdControl.FORMAT_NATIVE ) {
			ads[AD_APPLOVIN].LoadFormat(type, flag);
		}
        
    }

    /**
     * Moves to the next source and stops after two full passes. For interstitial or reward with
     * FULL_MAXNUM 2, the index goes 1, 0 (count 1), 1, 0 (count 2, stop), so with the start there
     * are four attempts alternating use_full[0] and use_full[1].
     */
    public void LoadFormatNext(int type, int flag)
    {
		if( bSkip )
			return;

		if( type == AdControl.FORMAT_INTERSTITIAL || type == AdControl.FORMAT_REWARD )
		{
			if(++loadformatIndex[type] >= FULL_MAXNUM)
			{
				loadformatIndex[type] = 0;
				loadformatCount[type]++;
			}

			if(  loadformatCount[type] < 2 )
				ads[use_full[loadformatIndex[type]]].LoadFormat(type, flag);
		}
		else if( type == AdControl.FORMAT_APPOPEN || type == AdControl.FORMAT_NATIVE )
		{
			// App-open and native cycle index 0, 1, 2, where 0 is AppLovin and 1 and 2 are both
			// AdMob, so each pass tries AdMob twice; with the start this gives six attempts before
			// count reaches 2.
			if(++loadformatIndex[type] > 2)
			{
				loadformatIndex[type] = 0;
				loadformatCount[type]++;
			}

			// 인덱스 0은 앱로빈, 그 외는 어드몹으로 로딩.
			if(  loadformatCount[type] < 2 )
			{
				if( loadformatIndex[type] == 0 )
					ads[AD_APPLOVIN].LoadFormat(type, flag);
				else
					ads[AD_ADMOB].LoadFormat(type, flag);
			}
		}
    }
    
    
	
	public AdsInterface[] ads;
	
	public int curIdx_rv;
	public int curIdx_full;	
	public int curIdx_banner;	
	public int curIdx_offerwall;	
	
	/**
	 * adGame.Update runs even when bSkip is set.
	 */
	public void Update()
	{
		adGame.Update();
		
		if( bSkip )
			return;
		
		for( int i = 0 ; i < AD_MAXNUM ; i++ )
		{
			if( ads[i] != null )
				ads[i].Update();
			
		}
		
	}
	

	public static final int ADS_HAND_INIT					= 	1;
	public static final int ADS_HAND_INITIALIZE			= 	5;
	
	public static final int ADS_HAND_BANNER_LOAD			= 	100;
	public static final int ADS_HAND_BANNER_SHOW			= 	ADS_HAND_BANNER_LOAD+1;
	public static final int ADS_HAND_BANNER_HIDE			= 	ADS_HAND_BANNER_LOAD+2;
	public static final int ADS_HAND_BANNER_VISIBLE			= 	2;
	
	public static final int ADS_HAND_INTERTITIAL_LOAD		= 	200;
	public static final int ADS_HAND_INTERTITIAL_SHOW		= 	ADS_HAND_INTERTITIAL_LOAD+1;
	
	public static final int ADS_HAND_INTERTITIAL_DELETE	= 	ADS_HAND_INTERTITIAL_LOAD+2;
	
	public static final int ADS_HAND_REWARD_LOAD			= 	300;
	public static final int ADS_HAND_REWARD_SHOW			= 	ADS_HAND_REWARD_LOAD+1;
	
	public static final int ADS_HAND_APPOPEN_LOAD			= 	500;
	public static final int ADS_HAND_APPOPEN_SHOW			= 	ADS_HAND_APPOPEN_LOAD+1;
	
	public static final int ADS_HAND_NATIVE_LOAD			= 	600;
	
	
	
	/**
	 * Bound to the main looper, so the show calls reach the networks on the UI thread whichever
	 * thread posted them.
	 */
	private  Handler adHandler = new Handler( Looper.getMainLooper() ) {
			
		@Override
		public void handleMessage( Message msg ) {
			switch (msg.what) 
			{	

				case HAND_IDX_SHOW_INTERTITIAL :
					
					ShowFullAd_(msg.arg1, msg.arg2);
					
					break;
				case HAND_IDX_SHOW_REWARD :
					
					ShowRewardVideo_();
					
					break;
			
				case HAND_IDX_SHOW_BANNER :
					ShowBannerAll_();
					break;	
				case HAND_IDX_SHOW_BANNER_SINGLY :
					ShowBannerSinglyAll_();
					break;	
				
				default : break;
			}
		}
	};

	
	/**
	 * True as soon as any network in use_banner reports a visible banner.
	 */
	public boolean CheckBannerVisible() 
	{
		if( bSkip )
			return false;
		
		for( int i = 0 ; i < BANNER_MAXNUM ; i++ )
        {
			if( ads[use_banner[i]] != null )
			{
	            boolean show = ads[use_banner[i]].CheckBannerVisible();
	            if(show)
	                return true;
			}
        }

        return false;
	}
	
	/**
	 * Returns the tallest banner height among the networks, or 0 if none reports one.
	 */
	public int GetHeightBannerAd() 
	{
		if( bSkip )
			return 0;
		
		int res = 0;
		for( int i = 0 ; i < BANNER_MAXNUM ; i++ )
        {
			if( ads[use_banner[i]] != null )
			{
				int showHeight = ads[use_banner[i]].GetHeightBannerAd();
	            if( showHeight > res )
	            	res = showHeight;
			}
        }

        return res;
	}
	

	
	/**
	 * Earliest time in ms at which any reward video may show; ApplyRewardVideo pushes it forward.
	 */
	public long videoRewardEnableTick;
	


	public static final int FULL_ADS_TYPE_NORMAL		= 	0;
	public static final int FULL_ADS_TYPE_NO_REWARD	= 	1;

	public long appopentime_start = 0;
	public long appopentime_backtime = 0;
	public long appopentime_adstime = 0;
	public int appopen_cnt = 0;

	/**
	 * Returns true while any network reports a visible full-screen ad.
	 */
	public boolean onBackPressed()
	{
		if( bSkip )
			return false;
		
		for( int i = 0 ; i < AD_MAXNUM ; i++ )
        {
			if( ads[i] != null )
			{
	            if( ads[i].CheckFullAdVisible() )
	                return true;
			}
        }

        return false;
	}

	/**
	 * The first call only records the session start. Later calls show an app-open ad only when the
	 * session is over 120 s old, the app spent over 60 s in the background since OnStop, and the
	 * last app-open ad was over 300 s ago; appopentime_adstime starts at 0, so the first check
	 * passes.
	 */
	public void OnStart()
	{
		if( bSkip )
			return;
		
		for( int i = 0 ; i < AD_MAXNUM ; i++ )
		{
			if( ads[i] != null )
				ads[i].OnStart();
			
		}
		
		if( appopentime_start == 0 )
		{
			appopentime_start = ClbUtil.CurrentTimeMs();
		}
		else
		{
			long cur = ClbUtil.CurrentTimeMs();

			// 게임시작시~백그라운드 전부분
			long time_start = (cur - appopentime_start) / 1000;
			//백그라운 돌아온 시간체크
			long time_back = (cur - appopentime_backtime) / 1000;
			// 광고 나온시간..
			long time_ads = (cur - appopentime_adstime) / 1000;



			if( time_start > 120 )
			if( time_back > 60 )
			if( time_ads > 300 )
			{
				
				// On a locked screen the ad is deferred through bPendingAppOpenAd and shown from
				// OnResume instead.
				KeyguardManager keyguardManager = (KeyguardManager) Applet.context.getSystemService(Context.KEYGUARD_SERVICE);
				boolean isLocked = keyguardManager != null && keyguardManager.isKeyguardLocked();
				
				if (!isLocked) {
					// 광고 띄우기
					triggerAppOpenAd();
				} else {
					// 기기가 잠겨 있는 경우
					Log.d("AdOpen", "기기가 잠겨 있습니다. 광고 노출을 예약합니다.");
					bPendingAppOpenAd = true;
				}

			}
		}
		
	}
	public void OnStop()
	{
		if( bSkip )
			return;
		
		for( int i = 0 ; i < AD_MAXNUM ; i++ )
		{
			if( ads[i] != null )
				ads[i].OnStop();
			
		}
		
		// Records the background time for OnStart's 60 s check, and queues an app-open ad for
		// loading unless the activity is finishing.
		appopentime_backtime = ClbUtil.CurrentTimeMs();
		
		if( !Applet.mainApp.isFinishing() )
			PrepareAppoepnAds();
		
	}
	public void OnResume()
	{
		if( bSkip )
			return;
		
		for( int i = 0 ; i < AD_MAXNUM ; i++ )
		{
			if( ads[i] != null )
				ads[i].OnResume();
			
		}
		// The flag is cleared before showing, so a deferred app-open ad is tried once.
		if(bPendingAppOpenAd) {
			bPendingAppOpenAd = false;
			triggerAppOpenAd();
		}
		
	}
	/**
	 * The count and timestamp change only when a network accepted the show call, so a failed
	 * attempt does not restart the 300 s gap.
	 */
	private void triggerAppOpenAd() {
		// 광고 띄우기
		if(ShowAppoepnAds(false)) {
			appopen_cnt++;
			appopentime_adstime = ClbUtil.CurrentTimeMs();

		}
	}
	public void OnPause()
	{
		if( bSkip )
			return;
		
		for( int i = 0 ; i < AD_MAXNUM ; i++ )
		{
			if( ads[i] != null )
				ads[i].OnPause();
			
		}
		
	}
	public void OnDestroy()
	{
		if( bSkip )
			return;
		
		for( int i = 0 ; i < AD_MAXNUM ; i++ )
		{
			if( ads[i] != null )
				ads[i].OnDestroy();
			
		}
		
	}

	public void OnRestoreInstanceState(Bundle savedInstanceState)
	{


	}
	public void OnSaveInstanceState(Bundle outState)
	{

	}

	/**
	 * Same pattern as InitComplete for banners: only use_banner[0] starts loading, after 200 ms on
	 * the main looper.
	 */
	public void InitBannerComplete(int idx)
	{		
		if( bSkip )
			return;

		if( !bBannerConfigFunc )
		{
			ChangeBannerConfigAds(0);
		}
		if( idx == use_banner[0] )
		{
			new Handler( Looper.getMainLooper() ).postDelayed(() -> {
				//배너 광고.
				loadBannerIndex = 0;
				loadBannerCount = 0;
				LoadBannerStart( 0 );
			}, 200 );
		}

	}

	/**
	 * Example: use_banner {0,1} with id 0 failing becomes {1,0}, and banner loading starts from
	 * AdMob.
	 */
	public void InitBannerFail(int idx)
	{
		if( bSkip )
			return;

		// 첫번째 배너 광고사 초기화 실패시 순서를 바꿔서 다음 광고사로 진행.
		if( idx == use_banner[0] )
		{
			use_banner[0] = use_banner[1];
			use_banner[1] = idx;
			InitBannerComplete(use_banner[0]);
		}
	}
	
	/**
	 * Lengths of the fallback walks; they match the two entries of use_banner and use_full.
	 */
	static public int BANNER_MAXNUM		= 	2;
	static public int FULL_MAXNUM		= 	2;
	static public final int RV_MAXNUM		= 	2;
	
	/**
	 * Priority order of network ids per format; entry 0 is tried first, and the InitFail methods
	 * swap the entries.
	 */
	public int[] use_banner		= 	{ 0, 1 };
	public int[] use_full		= 	{ 0, 1 };
	public int[] use_rv		= 	{ 0, 1 };
	public boolean[] activeOw		= 	{ true };

	/**
	 * Per-network reward cooldown end in ms, indexed by network id.
	 */
	public long[] videoRewardEnableTime = new long[AD_MAXNUM];

	private boolean bConfigFunc = false;
	private boolean bBannerConfigFunc = false;

	public int loadBannerIndex = 0;
	public int loadBannerCount = 0;
	/**
	 * Always restarts from use_banner[0]; LoadBannerNext continues the walk.
	 */
	public void LoadBannerStart(int flag)
	{
		if( bSkip )
			return;

		loadBannerIndex = 0;
		loadBannerCount = 0;

		ads[use_banner[loadBannerIndex]].LoadFormat(FORMAT_BANNER, flag);
	}

	/**
	 * Same two-pass walk as LoadFormatNext: with two networks it tries use_banner[1], [0] and [1]
	 * and then stops, four attempts counting the start.
	 */
	public void LoadBannerNext(int flag)
	{
		if( bSkip )
			return;

		if(++loadBannerIndex >= BANNER_MAXNUM)
		{
			loadBannerIndex = 0;
			loadBannerCount++;
		}

		if(loadBannerCount < 2)
		{
			ads[use_banner[loadBannerIndex]].LoadFormat(FORMAT_BANNER, flag);
		}
	}

	/**
	 * Network id last placed on top of the banner stack, -1 before any ordering.
	 */
	public int bannerTopAds = -1;
	public int bannerVisibleCnt = 0;//켜있는 배너갯수.
	// 맨앞에 , 겹쳐 있을때, 중복으로 뜨니..
	// 여기서 마지막에 , 리턴시켜서, 가장 뒤에 뜨도록..순서를 정한다음에 한판에 넣는다...
	private void DecideBannerOrder()
	{
		if( bSkip )
			return;

		// Collects, in use_banner order, the ids of networks whose banner view exists and reports
		// load-ready.
		ArrayList<Integer> orderIdx = new ArrayList<Integer>();
		for( int i = 0 ; i < BANNER_MAXNUM ; i++ )
		{
			if( ads[use_banner[i]] != null )
			{
				// 켜진 놈들만 우선적으로 체킹..
				if( ads[use_banner[i]].GetBannerView() != null )
				{
					// 화면 로딩이 끝난 놈들만 리스트에 넣는다.
					if( ads[use_banner[i]].CheckBannerLoadPrepare() )
						orderIdx.add(use_banner[i]);
				}
			}
		}

		// 맨앞에 , 겹쳐 있을때, 중복으로 뜨니..
		// 여기서 마지막에 , 리턴시켜서, 가장 뒤에 뜨도록..순서를 정한다음에 한판에 넣는다...
		int curIdx = orderIdx.size() - 1;
		
		// Moves AdMob (1) and then AppLovin (0) to the end of the list, so a ready AppLovin banner
		// is added last and drawn on top; curIdx ends as the id moved last. Removal is by value,
		// hence the Object cast.
		int ads_order[] = {1, 0};
		for( int i = 0 ; i < ads_order.length ; i++ )
        {
			for(int j=orderIdx.size()-1; j>=0; j--)
			{
				if( orderIdx.get(j) == ads_order[i] )
				{
					orderIdx.remove((Object)orderIdx.get(j));
					orderIdx.add(ads_order[i]);
					curIdx = ads_order[i];
					break;
				}
			}
        }

		// Rebuilds only when the top network changed or more banners are ready than last time.
		// Every child of gameView after index 0 is removed, and the ready banners are added again
		// in order.
		if( curIdx != bannerTopAds || orderIdx.size() > bannerVisibleCnt )
		{
			int viewCnt = mainActivity.gameView.getChildCount();
			
			mainActivity.gameView.removeViews(1, viewCnt-1);
			
			bannerVisibleCnt = orderIdx.size();
			
			{
				for( int i = 0 ; i < orderIdx.size() ; i++ )
				{
					// 애드몹은 무조건 레이아웃이 정해져 있으니..레이아웃으로 링킹...
					if( orderIdx.get(i) == AD_ADMOB )
					{
						// AdMob banners go in through their layout and params, AppLovin through
						// its view. A missing piece skips that network, and add failures are
						// logged rather than thrown.
						if( ads[orderIdx.get(i)].GetBannerLayout() == null || ads[orderIdx.get(i)].GetBannerParam() == null )
							continue;
						
						try
						{
							mainActivity.gameView.addView( ads[orderIdx.get(i)].GetBannerLayout(), ads[orderIdx.get(i)].GetBannerParam() );
						}
						catch (Exception e)
						{
							Log.w(LOG_TAG, "DecideBannerOrder AD_ADMOB Exception: ", e);
						}
					}
					else if( orderIdx.get(i) == AD_APPLOVIN )
					{
						if( ads[orderIdx.get(i)].GetBannerView() == null )
							continue;
						
						try
						{
							mainActivity.gameView.addView(ads[orderIdx.get(i)].GetBannerView());
						}
						catch (Exception e)
						{
							Log.w(LOG_TAG, "DecideBannerOrder AD_APPLOVIN Exception: ", e);
						}
					}
				}
			}
			
			bannerTopAds = curIdx;
		}
	}
	

	/**
	 * adGame is saved even with bSkip; the result is 0 when skipped and 1 otherwise.
	 */
	public int SaveData()
	{
		adGame.SaveData();
		
		if( bSkip )
			return 0;
		

		return 1;
	}
	
	public int LoadData()
	{
		adGame.LoadData();
		
		
		if( bSkip )
			return 0;

		return 1;
	}
	
	public void ResetDay()
	{
		adGame.ResetDay();
	}

	
	public void StageStart()
	{
		adGame.StageStart();
	}
	
	public void StageClear()
	{
		adGame.StageClear();
	}
	/**
	 * Posts to adHandler, which runs ShowBannerOne on the UI thread.
	 */
	public void ShowBannerAll()
	{
		adHandler.obtainMessage(HAND_IDX_SHOW_BANNER).sendToTarget();
	}

	public void ShowBannerAll_()
	{
		ShowBannerOne();
	}

	/**
	 * Shows banners round-robin from curIdx_banner, at most show of them. Example: show 1 and
	 * curIdx_banner 0 shows use_banner[0] and leaves curIdx_banner at 1, so the next call starts
	 * with use_banner[1].
	 */
	public void ShowBannerAd(int show) 
	{
		if( bSkip )
			return;
		if(show>BANNER_MAXNUM)
			show = BANNER_MAXNUM;
		
		int showPos = 0;
		for( int i = 0 ; i < BANNER_MAXNUM ; i++ )
        {
			int idx = curIdx_banner++%BANNER_MAXNUM;
			
			if( ads[use_banner[idx]] != null )
			{
				showPos++;
				ads[use_banner[idx]].ShowBannerAd();
				
				if( showPos >= show )
					return;
			}
        }
	}
	/**
	 * Shows the first load-ready banner in priority order; when none is ready, it restarts banner
	 * loading instead.
	 */
	public void ShowBannerOne() {
		if( bSkip )
			return;

		for( int i = 0 ; i < BANNER_MAXNUM ; i++ )
        {
			if( ads[use_banner[i]] != null )
			{
				if( ads[use_banner[i]].CheckBannerLoadPrepare() ) {
					ads[use_banner[i]].ShowBannerAd();
					return;
				}
			}
        }

		LoadBannerStart(0);
	}
	public void ShowBannerSinglyAll()
	{
		adHandler.obtainMessage(HAND_IDX_SHOW_BANNER_SINGLY).sendToTarget();
	}

	public void ShowBannerSinglyAll_()
	{
		ShowSinglyBannerOne();
	}

	/**
	 * Asks every banner network that is not already visible to show.
	 */
	public void ShowSinglyBannerAd(int show)
	{
		if (bSkip)
			return;

		for (int i = 0; i < BANNER_MAXNUM; i++) {
			if (ads[use_banner[i]] != null)
				if (!ads[use_banner[i]].CheckBannerVisible()) {
					ads[use_banner[i]].ShowBannerAd();
				}
		}
	}
	/**
	 * Does nothing while any banner is visible, so at most one is shown; unlike ShowBannerOne, it
	 * does not start loading when none is ready.
	 */
	public void ShowSinglyBannerOne() {
		if (bSkip)
			return;

		for (int i = 0; i < BANNER_MAXNUM; i++)
			if (ads[use_banner[i]] != null)
				if (ads[use_banner[i]].CheckBannerVisible())
					return;

		for (int i = 0; i < BANNER_MAXNUM; i++) {
			if (ads[use_banner[i]] != null) {
				if (ads[use_banner[i]].CheckBannerLoadPrepare()) {
					ads[use_banner[i]].ShowBannerAd();
					return;
				}
			}
		}
	}
	public void HideBannerAd()
	{
		if( bSkip )
			return;
		
		for( int i = 0 ; i < BANNER_MAXNUM ; i++ )
        {
			if( ads[use_banner[i]] != null )
			{
				ads[use_banner[i]].HideBannerAd();
			}
        }
	}
	
	
	/**
	 * showNum and adsTy travel as arg1 and arg2 to ShowFullAd_ on the UI thread.
	 */
	public void ShowFullAd(int showNum, int adsTy, int formatC)
	{
		adHandler.obtainMessage(HAND_IDX_SHOW_INTERTITIAL, showNum, adsTy).sendToTarget();
	}
	
	/**
	 * Walks use_full in priority order, showing each ready network until showNum have shown. If
	 * none showed, interstitial loading restarts; otherwise adcnt_intertitial grows by one per
	 * call, not per ad.
	 */
	private void ShowFullAd_(int showNum, int adsTy)
	{		
		if( bSkip )
			return;
		
		int showPos = 0;
		for( int i = 0 ; i < FULL_MAXNUM ; i++ )
        {
			if(showPos >= showNum)
			{
				break;
			}
			if( ads[use_full[i]] != null )
			{
				int idx = ads[use_full[i]].CheckShowFullAd();
                if( idx >= 0)
                {
                	ads[use_full[i]].ShowFullAd(adsTy);
                	showPos++;
                }
			}
        }
		if(showPos == 0)
		{
			LoadFormatStart( AdControl.FORMAT_INTERSTITIAL, 0 );
		}
		else
		{
			adcnt_intertitial++;
		}

	}

	public int adcnt_intertitial = 0;
	public int adcnt_reward = 0;

	/**
	 * Counts ready interstitials up to showNum and starts loading only when none is ready.
	 */
	public void PrepareFullAd(int showNum)
	{
		if( bSkip )
			return;
		
		int showPos = 0;
		for( int i = 0 ; i < FULL_MAXNUM ; i++ )
		{
			if(showPos >= showNum)
			{
				break;
			}
			if( ads[use_full[i]] != null )
			{
				if( ads[use_full[i]].CheckShowFullAd() >= 0)
					showPos++;
			}
		}
		if(showPos == 0)
		{
			LoadFormatStart( AdControl.FORMAT_INTERSTITIAL, 0 );
		}
	}

	public void DeleteFullAd()
	{
		if( bSkip )
			return;
		
		for( int i = 0 ; i < FULL_MAXNUM ; i++ )
        {
			if( ads[use_full[i]] != null )
			{
				ads[use_full[i]].DeleteFullAd();
			}
        }
	}
	
	

	/**
	 * Passes adGame.compensation to Applet.compBox and switches directly to screen 14.
	 */
	public void ApplyFullAd()
	{
		if( bSkip )
			return;
		
		adGame.SetVideoCompData(2);
		Applet.compBox.SetComp(adGame.compensation);
		
		Applet.changeNextScreenDirect(14, 1, 0, 0);
	}
	
	
	
	

	/**
	 * Returns -1 during the global cooldown, otherwise the id of the first ready reward network.
	 */
	public int CheckShowRewardVideo()
	{
		if( bSkip )
			return -1;
		
		if( videoRewardEnableTick > ClbUtil.CurrentTimeMs() )
		{
			return -1;
		}
		
		return CheckChargingRewardVideo();
	}
	/**
	 * Skips networks still in their own cooldown; an exception from RV_CheckShow counts as not
	 * ready, and the next network is tried. Returns a network id, not a position in use_rv.
	 */
	public int CheckChargingRewardVideo()
	{
		if( bSkip )
			return -1;
		
		long curTime = ClbUtil.CurrentTimeMs();
		
		
		for( int i = 0 ; i < RV_MAXNUM ; i++ )
        {
			if( ads[use_rv[i]] != null )
			{
				if( videoRewardEnableTime[use_rv[i]] > curTime )
					continue;

                try{
                    if( ads[use_rv[i]].RV_CheckShow() >= 0)
                    {
                        return use_rv[i];
                    }
                }catch(Exception e){}

			}
        }
        return -1;
	}
	public void ShowRewardVideo()
	{
		adHandler.sendMessage(adHandler.obtainMessage(HAND_IDX_SHOW_REWARD));
	}
    /**
     * The local curIdx_rv shadows the field, and the field is set only after RV_Show returns
     * without throwing; ApplyRewardVideo later uses it for the per-network cooldown. With no ready
     * network, reward loading restarts; visible banners are hidden before the video.
     */
    private void ShowRewardVideo_()
	{		
		if( bSkip )
			return;

		int curIdx_rv = CheckShowRewardVideo();
        if(curIdx_rv<0){
            LoadFormatStart( AdControl.FORMAT_REWARD, 0 );
            return;
        }
        if(CheckBannerVisible())
		    HideBannerAd();

        try{
            ads[curIdx_rv].RV_Show();
            this.curIdx_rv = curIdx_rv;
            adGame.SetRvCompScreen();
            adcnt_reward++;
        }
        catch(Exception e){
            e.toString();
        }



	}

	/**
	 * Counts ready reward networks up to showNum and starts reward loading only when none is
	 * ready.
	 */
	public void PrepareRewardVideo(int showNum)
	{
		if( bSkip )
			return;

		int showPos = 0;
		for( int i = 0 ; i < RV_MAXNUM ; i++ )
		{
			if(showPos >= showNum)
			{
				break;
			}
			if( ads[use_rv[i]] != null )
			{
				if( ads[use_rv[i]].RV_CheckShow() >= 0)
				showPos++;
			}
		}
		if(showPos == 0)
		{
			LoadFormatStart( AdControl.FORMAT_REWARD, 0 );
		}
	}

    /**
     * The compensation screen opens only when adGame.SetVideoCompData returns true.
     */
    public void ApplyRewardVideo()
	{
		if( bSkip )
			return;

		adGame.IncreaseVideoRewardCnt(1);

		if (adGame.SetVideoCompData()) {
			adGame.ResetRvCompScreen();
			Applet.compBox.SetComp(adGame.compensation);

			Applet.changeNextScreenDirect(14, 1, 0, 0);
		}


		// 보상광고 간격(분), 3~6분으로 제한.
		int gap = fbrconfig.getREWARD_ADS_TIME_GAP();
		// Example: a configured gap of 10 becomes 6, so both cooldowns end 360000 ms from now; a
		// gap of 0 becomes 3, or 180000 ms.
		if(gap < 3)
			gap = 3;
		else if(gap > 6)
			gap = 6;
		videoRewardEnableTick = ClbUtil.CurrentTimeMs() + gap * 60000;

		// curIdx_rv holds a network id; the check keeps it inside videoRewardEnableTime.
		if( curIdx_rv >= 0 && curIdx_rv < RV_MAXNUM )// 배열인덱스..
		{
			videoRewardEnableTime[curIdx_rv] = ClbUtil.CurrentTimeMs() + gap * 60000;
		}
	}

	/**
	 * A reward button is available only when a video can show now and adGame accepts the type,
	 * value and flag.
	 */
	public boolean CheckAvailRvBtn(int type, int value, int flag)
	{
		if( CheckShowRewardVideo() < 0 )
			return false;

		return adGame.CheckAvailRvBtn(type, value, flag);
	}

	public void DrawRvBtn(int type, int x, int y, int w, int h, PixelOp op)
	{
		adGame.DrawRvBtn(type, x, y, w, h, op);
	}

	public void DrawRvBtn(int type, int x, int y, int w, int h, int option, PixelOp op)
	{
		adGame.DrawRvBtn(type, x, y, w, h, option, op);
	}
	
	/**
	 * Prefers AppLovin and falls back to AdMob; returns false when neither has an app-open ad
	 * ready.
	 */
	public boolean ShowAppoepnAds(boolean forceView)
	{
		if( bSkip )
			return false;

		if( ads[AD_APPLOVIN] != null && ads[AD_APPLOVIN].CheckOpenAds() )
		{
			ads[AD_APPLOVIN].ShowOpenAds(false);
		}
		else if( ads[AD_ADMOB] != null && ads[AD_ADMOB].CheckOpenAds() )
		{
			ads[AD_ADMOB].ShowOpenAds(false);
		}
		else
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * Starts app-open loading only if neither network has one ready.
	 */
	public void PrepareAppoepnAds()
	{
		if( bSkip )
			return; 
		
		int showCnt = 0;

		if( ads[AD_APPLOVIN] != null && ads[AD_APPLOVIN].CheckOpenAds() )
		{
			showCnt++;
		}	
		if( ads[AD_ADMOB] != null && ads[AD_ADMOB].CheckOpenAds() )
		{
			showCnt++;
		}

		if( showCnt == 0 ) {
			LoadFormatStart(FORMAT_APPOPEN, 0);
		}

	}
	
	public NativeAd GetNativeGoogleAds()
	{
		if( bSkip )
			return null;
		
		
		if( ads[AD_ADMOB] == null )
			return null;
		
		return ((AdAdmob)ads[AD_ADMOB]).nativeAd;
	}
	/**
	 * Returns the AppLovin native view only while its native ad is set.
	 */
	public MaxNativeAdView GetNativeLovinAds()
	{
		if( bSkip )
			return null;
		
		
		if( ads[AD_APPLOVIN] == null )
			return null;

		if( ((AdApplovin)ads[AD_APPLOVIN]).nativeAd == null )
			return null;
				
		return ((AdApplovin)ads[AD_APPLOVIN]).nativeView;
	}
	/**
	 * Native loading starts only when neither network holds a native ad.
	 */
	public void PrepareNativeAds()
	{
		if( bSkip )
			return;
		
		
		
		int showCnt = 0;

		if( GetNativeLovinAds() != null )
		{
			showCnt++;
		}	
		if( GetNativeGoogleAds() != null )
		{
			showCnt++;
		}

		if( showCnt == 0 )
			LoadFormatStart( AdControl.FORMAT_NATIVE, 0 );
	}

	public boolean CheckExitNoticePopup() {
		return false;
	}

	public boolean CheckNoticePopup() {
		return false;
	}

	public void ShowExitNoticePopup() {}

	public void ShowNoticePopup() {}
    
    /**
     * Set by OnStart when the screen is locked, then cleared and acted on by OnResume.
     */
    private boolean bPendingAppOpenAd = false;

	/**
	 * Goes through Applet.netManager.adControl rather than this instance; when more than 20 stages
	 * are cleared in total, it requests one normal interstitial on the way out.
	 */
	public void AppExitPrepare()
	{
		if( AdControl.bSkip )
			return;
		
		if(Applet.netManager.adControl.CheckExitNoticePopup())
		{
			Applet.netManager.adControl.ShowExitNoticePopup();
		}

		int stageClearCnt = Applet.themaManager.GetStageClearCntAll();
		if(stageClearCnt > 20)
		{
			Applet.netManager.adControl.ShowFullAd( 1,
					AdControl.FULL_ADS_TYPE_NORMAL, 1 );
		}
		
	}

	
}
