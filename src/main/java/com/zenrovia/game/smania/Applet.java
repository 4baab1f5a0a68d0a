package com.zenrovia.game.smania;

import android.app.Activity;
import android.content.res.AssetManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.zenrovia.game.smania.canvas.data.View_CardSelect;
import com.zenrovia.game.smania.canvas.data.View_CharEdit;
import com.zenrovia.game.smania.canvas.data.View_CompensationBox;
import com.zenrovia.game.smania.canvas.data.View_EnterBonus;
import com.zenrovia.game.smania.canvas.data.View_Gallery;
import com.zenrovia.game.smania.canvas.data.View_MainMenuManager;
import com.zenrovia.game.smania.canvas.data.View_MessageBox;
import com.zenrovia.game.smania.canvas.data.View_RewardBox;
import com.zenrovia.game.smania.canvas.data.View_ThemaSelect;
import com.zenrovia.game.smania.canvas.data.View_Works;
import com.zenrovia.game.smania.cdata.FreeCharging;
import com.zenrovia.game.smania.cdata.GameNet;
import com.zenrovia.game.smania.cdata.GameRank;
import com.zenrovia.game.smania.data.CardChar;
import com.zenrovia.game.smania.data.FaqData;
import com.zenrovia.game.smania.data.GameScript;
import com.zenrovia.game.smania.data.M_Compensation;
import com.zenrovia.game.smania.data.PayChargingData;
import com.zenrovia.game.smania.data.Savedata;
import com.zenrovia.game.smania.data.ScreenManage;
import com.zenrovia.game.smania.data.ThemaManager;
import com.zenrovia.game.smania.data.UserData;
import com.zenrovia.game.smania.data.WomanHideHeart;
import com.zenrovia.game.smania.dialog.NativeAdDialog;
import com.zenrovia.game.smania.game.SkillBox;
import com.zenrovia.game.smania.game.puzzle.GameItem;
import com.zenrovia.game.smania.game.puzzle.GameTutorial;
import com.zenrovia.game.smania.lib.AniContainer;
import com.zenrovia.game.smania.lib.AniListPackManage;
import com.zenrovia.game.smania.lib.CameraView;
import com.zenrovia.game.smania.lib.CanvasData;
import com.zenrovia.game.smania.lib.ClbCanvas;
import com.zenrovia.game.smania.lib.ClbStack;
import com.zenrovia.game.smania.lib.ClbThreadSystem;
import com.zenrovia.game.smania.lib.ClbUserEvent;
import com.zenrovia.game.smania.lib.ClbUserEventSystem;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.ScriptEngine;
import com.zenrovia.game.smania.lib.myImage;
import com.zenrovia.game.smania.savegame.SavedGame;
import com.zenrovia.game.smania.solitaire.GameManager;
import com.zenrovia.game.smania.util.NetworkManager;

import java.io.Serializable;

/**
 * A SurfaceView that also holds the game's global state as static fields. Every instance shares
 * that state, and the surface callbacks drive app start and resume.
 */
public class Applet extends SurfaceView implements SurfaceHolder.Callback, Serializable{
	private static final long serialVersionUID = 100L;
	
	/**
	 * Button kinds 0 to 5. The first three are normal sizes and the last three are the red
	 * versions of the same sizes.
	 */
	public static final byte COMM_BTN_LARGY = 0;
	public static final byte COMM_BTN_MIDDLE = 1;
	public static final byte COMM_BTN_SMALL = 2;
	public static final byte COMM_BTN_RED_LARGY = 3;
	public static final byte COMM_BTN_RED_MIDDLE = 4;
	public static final byte COMM_BTN_RED_SMALL = 5;
	
	public static final byte COMM_BTNTXT_REFRESH = 0;
	
	public static int move_tick;				/// 메뉴이동시 화면이동을 위한 틱
	/// 외부 카메라 정보
	public static int camera_x,camera_y,camera_z;
	
	public static AniListPackManage aniPackManage;
	
	/**
	 * Loads the animation pack table and fixes lcd_kind to 1. It always returns true.
	 */
	public static boolean InitBaseStructure() {
		
		aniPackManage = new AniListPackManage();
		aniPackManage.LoadAniPackManage();
		
		/* 디바이스 해상도 설정 */
		lcd_kind = 1;
		
		return true;
	}

	public static CameraView curCameraView;
	public static CameraView commonCameraView;	/// 전역변수..
	
	
	public static final int TRANSFORM_SCALE_UP_X_Y	=	0;
	public static final int TRANSFORM_SCALE_UP_X	=	1;
	public static final int TRANSFORM_SCALE_UP_Y	=	2;
	public static final int TRANSFORM_SCALE_DOWN_X_Y	=	3;
	public static final int TRANSFORM_SCALE_DOWN_X	=	4;
	public static final int TRANSFORM_SCALE_DOWN_Y	=	5;
	public static final int TRANSFORM_MOVE_LEFT		=	6;
	public static final int TRANSFORM_MOVE_RIGHT	=	7;
	public static final int TRANSFORM_MOVE_UP		=	8;
	public static final int TRANSFORM_MOVE_DOWN		=	9;
	public static final int TRANSFORM_ROTATE_RIGHT	=	10;
	/**
	 * No constant takes the value 11. TRANSFORM_MAXNUM is one past the largest value, so a table
	 * indexed by these needs 13 slots.
	 */
	public static final int TRANSFORM_ROTATE_LEFT	=	12;
	public static final int TRANSFORM_MAXNUM		=	13;
	
	
	public static int m_BackImage_kind;
	public static int m_BackImage_Param,m_BackImage_Param_2;
	public static int curScreenId;	/// 현재 화면 id
	public static int moveScreen;
	public static int moveValue;
	public static int moveParam;
	public static int game_sx,game_sy,game_ex,game_ey,game_width,game_height;
	public static int game_cw,game_ch;

	
	public static EffectList[] effectList;
	public static int effectListCount;
	public static int refreshIndex;
	public static int refreshTime;

	public static ScreenEffect[] screenEffect;
	public static int screenEffectCount;
	public static PixelOp screenFadePixel;
	public static int screenFadePixelCount;
	public static int screenShake_Horz;
	public static int screenShake_Virt;
	public static float screen_ratio_x;
	public static float screen_ratio_y;
	/**
	 * Starts at 1.0, meaning no scaling until it is set.
	 */
	public static float ratio_lcd = 1.0F;
	public static int curMagnityZoom;

	public static ClbCanvas canvas_mode;		/// 게임 모드용..
	public static ClbCanvas canvas_play;
	public static ClbCanvas canvas_menu;		/// 메뉴용.. 메인메뉴등은 여기에..
	public static ClbCanvas canvas_popup;		/// 모든 canvas 위에 들어가는 윈도우용.. 경고메세지나 결과창등..
	
	public static CanvasData pCurCanvasData;

	public static PixelOp gPixelOp;
	public static PixelOp gPixelOp_2;
	public static PixelOp gPixelOp_3;
	public static PixelOp gPixelOp_4;
	
	public static ScriptEngine script;

	public static int aniTemp_del_start;
	public static int aniTemp_del_end;
	public static int aniTemp_count;
	/**
	 * Fixed capacity of five animations. The del_start, del_end and count fields below track the
	 * slots in use.
	 */
	public static AniContainer[] aniObjTemp=new AniContainer[5];
	
	public static int imgTemp_del_start;
	public static int imgTemp_del_end;
	public static int imgTemp_count;
	/**
	 * Fixed capacity of twenty images, tracked the same way as aniObjTemp.
	 */
	public static myImage[] imgTemp=new myImage[20];

	public static AniContainer[] aniTarget=new AniContainer[2];

	public static Object store_obj;
	public static int store_param,store_param2,store_param3;
	public static int store_value;
	public static long storeMoney;
	public static int storeValue;
	
	public static int store_mainmenu_list_pos_y=0,store_mainmenu_init_list_pos_y=0;

	/**
	 * 0xff1e1d1b is a negative int literal and sign-extends when widened. The long holds
	 * 0xFFFFFFFFFF1E1D1B, and its low 32 bits are the ARGB value.
	 */
	public static long color_popupWinLine_Dark=0xff1e1d1b;
	public static long color_popupWinLine_Light=0xff53504b;

	/**
	 * Like the line colors above, these sign-extend and keep the ARGB value in the low 32 bits.
	 */
	public static long color_titleBand_txt=0xffedddc6;
	public static long color_titleBand_outline=0xff1c0f08;
	
	
	public static int lineString_x,lineString_y;
	public static int lineString_size;
	public static int lineString_initTick=0;
	public static int lineString_tick=0;
	public static String lineString;

	public static byte[] testValue;
	
	/// 현재 스크린 관련 변수
	public static int changeScreen_Type;
	public static int changeScreen_event;
	public static int changeScreen_Id;
	public static int changeScreen_persistPre;
	public static int changeScreen_oldScreenResFree;
	public static int changeScreen_param;
	public static int storeCanvasStack;
	/**
	 * These four arrays are parallel by index, with three entries each.
	 */
	public static int[] storeCanvas_id = new int[3];
	public static int[] storeCanvas_persistPre = new int[3];
	public static int[] storeCanvas_oldScreenResFree = new int[3];
	public static int[] storeCanvas_param = new int[3];
	
	public static int noticeStringCount;
	/**
	 * These four arrays are parallel by index. They hold up to five notice entries, with
	 * noticeStringCount as the number in use.
	 */
	public static String[] noticeString = new String[5];
	public static int[] noticeStringTick = new int[5];
	public static byte[] noticeStringSize = new byte[5];
	public static int[] noticeStringOffY = new int[5];

	public static mainActivity		mainApp;
	public static Activity			context;
	public static SurfaceHolder		surHolder;
	public static AssetManager		assetM;
	public static SurfaceView 		surfaceView;

	public static int				surfaceCreateCount;
	public static int				surfaceChangeTick;

	public static String			phoneNumber = ""; 
	public static int				lcd_kind;							/// 현재 LCD 종류
	public static int				lcd_val_x;
	public static int				lcd_val_y;
	
	public static boolean			bPlaying;
	
	public static int				curCanvasType;
	public static ClbStack			canvasStack;

	public static AniContainer aniWinLight;
	public static AniContainer aniGoodCircle;
	public static AniContainer aniWinLightEndless;
	public static AniContainer aniBtn_clr;
	public static AniContainer aniStageClear;
	public static int aniMove = 0;
	public static myImage imgEffSpot;
	public static myImage imgGreenBalloon;
	public static myImage imgCircleLight;

	public static myImage imgBack = null;
	public static myImage imgArrowHorz;
	public static myImage imgArrowHorzLargy;
	public static myImage imgBoardBack;
	public static myImage imgBoardUi;
	public static myImage imgBtnBack;
	public static myImage imgBtnClose;
	public static myImage imgBtnClr_2;
	public static myImage imgBtnClr_small;
	public static myImage imgBtnComm;
	public static myImage imgBtnIconQuestion;
	public static myImage imgBtnPageUpDown;
	public static myImage imgBtnPause;
	public static myImage imgBtnReward;
	public static myImage imgBtnShopPlus;
	public static myImage imgBtnSkip;
	public static myImage imgBtnStage;
	public static myImage imgBtnYellowRound;
	public static myImage imgCheckCircle;
	public static myImage imgCheckbox;
	public static myImage imgCommGage;
	public static myImage imgCommonInterfaceText;
	public static myImage imgCompPopup;
	public static myImage imgConditionIcon;
	public static myImage imgFinger;
	public static myImage imgFingerIcon;
	public static myImage imgFinishIcon;
	public static myImage imgGameMenuBar;
	public static myImage imgIconBookmark;
	public static myImage imgIconPlusShop;
	public static myImage imgIconRankTop;
	public static myImage imgIconRedBall;
	public static myImage imgIconShopMiddle;
	public static myImage imgIconShopSm;
	public static myImage imgIconStar;
	public static myImage imgItem;
	public static myImage imgItemCheckCircle;
	public static myImage imgKeyLockIcon;
	public static myImage imgLightLineHorz;
	public static myImage imgListBarNormal;
	public static myImage imgLockIconSm;
	public static myImage imgNumberItemSm;
	public static myImage imgNumberStage;
	public static myImage imgNumber_Aura;
	public static myImage imgNumber_Largy;
	public static myImage imgNumber_LevelYellow;
	public static myImage imgNumber_Micro;
	public static myImage imgNumber_Money;
	public static myImage imgNumber_Power;
	public static myImage imgNumber_Sale;
	public static myImage imgNumber_chip_middle;
	public static myImage imgNumber_chip_small;
	public static myImage imgNumber_itemCheck;
	public static myImage imgNumber_itemPack;
	public static myImage imgOrderDot;
	public static myImage imgPopupWarn;
	public static myImage imgSceneCoin;
	public static myImage imgScrollBar_virt;
	public static myImage imgShellBottom;
	public static myImage imgShellRect;
	public static myImage imgShellTop;
	public static myImage imgSpeechBalloon;
	public static myImage imgSpeechNextSymbol;
	public static myImage imgStarIcon;
	public static myImage imgTextRoundRect;
	public static myImage imgTitleBand;
	public static myImage imgTxtBtnComm;
	public static myImage imgTxtSlip;
	public static myImage imgTxtStars;
	public static myImage imgUiBottomBoard;
	public static myImage imgUiTopBoard;
	public static myImage imgWomanHeart1;
	public static myImage imgWomanHeart2;
	public static myImage imgWoodCommonListBar;
	public static myImage imgWoodCommonPopup;
	public static myImage img_display_line;

	public static String infoString;
	public static String largyString;
	public static String tempString;
	public static String titleString;

	public static int tick;
	public static int language;
	public static int gameState;
	public static int playMode;
	public static int playTurnMaxCount;
	public static int cardMaxCount;
	public static int gameCharKind;
	public static int gamePlaceBack;
	public static int galleryCat;
	public static int faceChangeCnt;
	public static int warnParam;
	public static int menuBefore_costume;
	public static int menuBefore_match;
	public static int menuBefore_viewInfo;
	public static int bgmVolume;
	public static int soundVolume;
	public static int voiceVolume;

	public static ScreenManage screenManage = new ScreenManage();
	public static NetworkManager netManager = new NetworkManager();
	public static GameScript gameScript = new GameScript();
	public static SkillBox skillBox = new SkillBox();
	public static GameItem gameItem = new GameItem();
	public static GameNet gameNet = new GameNet();
	public static GameRank gameRank = new GameRank();
	public static View_ThemaSelect themaSelect = new View_ThemaSelect();
	public static View_MainMenuManager mainmenuManager = new View_MainMenuManager();
	public static View_EnterBonus enterBonus = new View_EnterBonus();
	public static View_MessageBox messageBox = new View_MessageBox();
	public static View_Works works = new View_Works();
	public static View_Gallery gallery = new View_Gallery();
	public static View_CharEdit cardEdit = new View_CharEdit();
	public static View_CardSelect cardSelect = new View_CardSelect();
	public static View_CompensationBox compBox = new View_CompensationBox();
	public static View_RewardBox rewardBox = new View_RewardBox();
	public static FreeCharging freeCharge = new FreeCharging();
	public static GameTutorial gameTutorial = new GameTutorial();
	public static UserData userData = new UserData();
	public static FaqData faqData = new FaqData();
	public static PayChargingData payChargingData = new PayChargingData();
	public static WomanHideHeart womanHeart = new WomanHideHeart();
	public static ThemaManager themaManager = new ThemaManager();
	public static Savedata sdata = new Savedata();
	public static CardChar cardChar = new CardChar();
	public static SavedGame savedGame = new SavedGame();
	public static NativeAdDialog nativeAdDialog = new NativeAdDialog();
	public static GameManager gameManger = new GameManager();
	public static byte[] gameData = new byte[50];
	public static byte[] cData = new byte[50];
	public static byte[] chiper = new byte[20];
	/**
	 * 208000 bytes are allocated when the class loads, whether or not they are ever used.
	 */
	public static byte[] cdsd = new byte[208000];
	public static M_Compensation tempCompensation = new M_Compensation();

	/**
	 * Every static handle below is overwritten by whichever Applet was built last.
	 */
	public Applet(com.zenrovia.game.smania.mainActivity app) {
		super(app);
		Applet.mainApp = app;
		context = app;
		surHolder = getHolder();
		// Adding this callback is what makes surfaceCreated, surfaceChanged and surfaceDestroyed
		// get called.
		surHolder.addCallback(this);
		surfaceView = this;
		assetM = context.getAssets();
		Log.d("Cycle-->", "new Applet");
	}
	
	/**** surface가 새로 그려질때 *****/
	public void surfaceCreated( SurfaceHolder holder ) {
		Log.d("Cycle-->", "surfaceCreateCount: "+ surfaceCreateCount );
		// startApp runs only on the first surface creation. The counter is static, so any later
		// creation, even for a new Applet, skips it.
		if ( surfaceCreateCount == 0 ) {
			startApp();
		}
		surfaceCreateCount++;
	}
	
	/****	백그라운드로 놓앗다가 원래 앱으로 돌아올때 *****/
	public void surfaceChanged( SurfaceHolder holder, int format, int width, int height ) {
		Log.d("Cycle-->", "surfaceChanged" );
		// resumeApp runs on every size or format change. The tick only counts changes whose width
		// equals Graph.lcd_w.
		resumeApp();
		if ( width == Graph.lcd_w ) /// 풀 LCD 사이즈일때만 처리
			surfaceChangeTick++;
	}

	/****	surface가 EMPTY 상태될때 *****/
	public void surfaceDestroyed( SurfaceHolder holder ) {
		Log.d("Cycle-->", "surfaceDestroyed" );
	}
	
	public static boolean onEventCheck() {
		ClbUserEvent event;
		boolean temp;
		temp=false;
    	// Each pass ages every queued event by one tick and fires those whose delay has reached
    	// zero or gone below it. The result is the OR of every fired handler, so one true from any
    	// of them makes the whole pass return true.
    	for(int i=0;i<=ClbUserEventSystem.getUserEventCount();i++) {
    		event=ClbUserEventSystem.getUserEvent(i);
    		event.delayTime--;
    		if(event.delayTime<=0) {
    			temp |= onEvent(event.eventId, event.param1,event.param2,event.param3,event.param4, event.pData);
    			// Deleting an event moves the later ones down one slot, so the index steps back to
    			// look at the same slot again.
    			ClbUserEventSystem.deleteUserEvent(i);
    			i--;
    		}
    	}
    	return temp;
	}
	
	/** 이벤트 id에 따라 입력, 앱 수명주기, 화면 전환을 처리한다. */
	public static boolean onEvent(int eventId, int param1, int param2, int param3, int param4, Object pData) {
		// Input events return false and lifecycle events pass on their handler's result. Screen
		// events return true. Ids not listed, 109 among them, return false.
		switch (eventId) {
		case 100: keyPressed(param1, param2); return false;
		case 101: keyReleased(param1, param2); return false;
		case 102: pointerPressed(param1, param2); return false;
		case 103: pointerReleased(param1, param2); return false;
		case 104: pointerDraged(param1, param2); return false;
		case 105: return startApp();
		case 106: return destroyApp();
		case 107: return pauseApp();
		case 108: return resumeApp();
		case 110:
			screenBack();
			return true;
		case 111:
			// Only the first four params are passed on, and the last argument is always 0.
			screenPush(param1, param2, param3, param4, 0);
			return true;
		case 112:
			screenChange(param1, param2, param3, param4, 0, 0);
			return true;
		default:
			return false;
		}
	}
	
	/* canvas(화면)용 여러가지 function들이다. */
	public static void SetTimer(int timerid, Object nclass,int time,int param,boolean first) {
		Thread_Main thread=null;
		// Only timer id 0 builds a thread. Any other id leaves the running timers as they are and
		// starts nothing. The param argument is never read.
		if(timerid==0) {
			// Any thread already under id 0 is stopped before the new one starts, so at most one
			// runs.
			ClbThreadSystem.stop(timerid);
			thread=new Thread_Main(nclass, time, first);
		}
		
		if(thread!=null)
			ClbThreadSystem.start(timerid, thread);
	}
	
	public static void CancelTimer(int timerid) {
		ClbThreadSystem.stop(timerid);
	}
	
	public static void PauseTimer(int timerid) {
		ClbThreadSystem.pause(timerid);
	}
	
	public static void ResumeTimer(int timerid) {
		ClbThreadSystem.resume(timerid);
	}
	
	public static void ChangeTimerCallTime(int timerid,int calltime) {
		ClbThreadSystem.changeCallTime(timerid, calltime);
	}

	/************************
	 *			Key 입력 카테고리		*
	 *
	 **************************/
	public static int keyInput;		/// 눌려진 키 정보
	public static int keyInput_ctrl;
	public static int lcd_value;
	public static int lcd_value2;
	public static int lcd_value3;
	public static int bander_kind;
	
	/**
	 * Clears both masks, so no key reads as held until the next keyPressed.
	 */
	public static void KeyPressReset() {
		keyInput = 0;
		keyInput_ctrl = 0;
	}
	
	// keyInput 값([1-9,*,#,UP,DOWN,LEFT,RIGHT,FIRE, ...])을 검출한다  
	public static boolean KeyPressCheck(int key) {
		// Java masks an int shift count to its low five bits, so key must be in 0..31. A key of 32
		// would test the same bit as key 0.
		return (((1<<key) & keyInput) != 0);
	}
	
	public static boolean KeyPressCheck_Ctrl(int key) {
		return (((1<<key) & keyInput_ctrl) != 0);
	}
	
	/**
	 * This drops every key currently held and leaves only the given one. For example, key 2 gives
	 * keyInput 0x4 and keyInput_ctrl 0x1000, which is bit 12.
	 */
	public static void KeyForceApply(int key) {
		keyInput_ctrl = 0;
		keyInput = 1<<key;
		// These ctrl bits match the ones keyPressed sets. Codes 2/12, 8/13, 4/14, 6/15 and 5/16
		// share bits 12, 13, 14, 15 and 16, so each pair reads the same through
		// KeyPressCheck_Ctrl.
		switch ( key ) {
		case 2:		keyInput_ctrl = 0x1000; break;
		case 8:		keyInput_ctrl = 0x2000; break;
		case 4:		keyInput_ctrl = 0x4000; break;
		case 5:		keyInput_ctrl = 0x10000; break;
		case 6:		keyInput_ctrl = 0x8000; break;
		case 12:	keyInput_ctrl = 0x1000; break;
		case 13:	keyInput_ctrl = 0x2000; break;
		case 14:	keyInput_ctrl = 0x4000; break;
		case 15:	keyInput_ctrl = 0x8000; break;
		case 16:	keyInput_ctrl = 0x10000; break;
		default:		break;
		}
	}
	
	// 키보드가 눌려졌는 걸검출한다.
	public static void keyPressed(int keyCode, int value) {
		// Bits pile up until their key is released, so several keys can be down at once. Codes 20
		// to 24 and anything above 25 fall through and are ignored.
		switch (keyCode) {
        case 0:		keyInput |= 1<<0; break;
        case 1:		keyInput |= 1<<1; break;
        case 2:		keyInput |= 1<<2; keyInput_ctrl |= 1<<12;	break;
        case 3:		keyInput |= 1<<3; break;
        case 4:		keyInput |= 1<<4; keyInput_ctrl |= 1<<14;	break;
        case 5:		keyInput |= 1<<5; keyInput_ctrl |= 1<<16;	break;
        case 6:		keyInput |= 1<<6; keyInput_ctrl |= 1<<15;	break;
        case 7:		keyInput |= 1<<7; break;
        case 8:		keyInput |= 1<<8; keyInput_ctrl |= 1<<13;	break;
        case 9:		keyInput |= 1<<9; break;
        case 10:	keyInput |= 1<<10; break;
        case 11:	keyInput |= 1<<11; break;
        case 12:
        	keyInput |= 1<<12;
        	keyInput_ctrl |= 1<<12;
        	break;
        case 13:
        	keyInput |= 1<<13;
        	keyInput_ctrl |= 1<<13;
        	break;
        case 14:
        	keyInput |= 1<<14;
        	keyInput_ctrl |= 1<<14;
        	break;
        case 15:
        	keyInput |= 1<<15;
        	keyInput_ctrl |= 1<<15;
        	break;
        case 16:
        	keyInput |= 1<<16;
        	keyInput_ctrl |= 1<<16;
        	break;
        case 17:	keyInput |= 1<<17; break;
        case 18:	keyInput |= 1<<18; break;
        case 19:	keyInput |= 1<<19; break;
		case 25:	keyInput |= 1<<25; break;
		}
	}

	// 키보드가 땟는지를 검출한다.
	public static void keyReleased(int keyCode, int value) {
		// Each code clears exactly the bits keyPressed set for it. A ctrl bit shared by two codes
		// is cleared when either of them is released, even if the other is still held.
		switch (keyCode) {
        case 0:		keyInput &= ~(1<<0); break;
        case 1:		keyInput &= ~(1<<1); break;
        case 2:		keyInput &= ~(1<<2); keyInput_ctrl &= ~(1<<12);	break;
        case 3:		keyInput &= ~(1<<3); break;
        case 4:		keyInput &= ~(1<<4); keyInput_ctrl &= ~(1<<14);	break;
        case 5:		keyInput &= ~(1<<5); keyInput_ctrl &= ~(1<<16);	break;
        case 6:		keyInput &= ~(1<<6); keyInput_ctrl &= ~(1<<15);	break;
        case 7:		keyInput &= ~(1<<7); break;
        case 8:		keyInput &= ~(1<<8); keyInput_ctrl &= ~(1<<13);	break;
        case 9:		keyInput &= ~(1<<9); break;
        case 10:	keyInput &= ~(1<<10); break;
        case 11:	keyInput &= ~(1<<11); break;
        case 12:
        	keyInput &= ~(1<<12);
        	keyInput_ctrl &= ~(1<<12);
        	break;
        case 13:
        	keyInput &= ~(1<<13);
        	keyInput_ctrl &= ~(1<<13);
        	break;
        case 14:
        	keyInput &= ~(1<<14);
        	keyInput_ctrl &= ~(1<<14);
        	break;
        case 15:
        	keyInput &= ~(1<<15);
        	keyInput_ctrl &= ~(1<<15);
        	break;
        case 16:
        	keyInput &= ~(1<<16);		
        	keyInput_ctrl &= ~(1<<16);
        	break;
        case 17:	keyInput &= ~(1<<17); break;
        case 18:	keyInput &= ~(1<<18); break;
        case 19:	keyInput &= ~(1<<19); break;
		case 25:	keyInput &= ~(1<<25); break;
		}
	}

	
	/************************
	 *    화면입력 카테고리     *
	 *
	 **************************/
	public static int charViewState;
	public static int charViewState_tick;
	public static boolean bGameAniSkip;
	
	/**
	 * Five steps that shrink from 8 to 1.
	 */
	static int[] popmove_div = {8, 6, 4, 2, 1};
	public static int POP_MOVE_GAP = 75;
	
	public static int bSpeechVsPrepare;
	
}
