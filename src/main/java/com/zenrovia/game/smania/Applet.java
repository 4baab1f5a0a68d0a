/*
 * Drives the game from one SurfaceView whose state is all static. The first surfaceCreated runs
 * startApp, which builds the subsystems, loads the save slots and shared images, queues a push of
 * screen 2 and starts timer 0. RefreshCB is the per-frame step: it fires due user events, runs
 * input and update on the top entry of canvasStack, and ages the global notices and effects. It
 * then calls updateDisplay, which paints the stack bottom-up with the global layers on top. Screen
 * requests are queued by the post methods and applied by screenChange, which pushes, replaces or
 * pops CanvasData entries built by screenMake.
 */
package com.zenrovia.game.smania;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.zenrovia.game.smania.canvas.Canvas_Menu;
import com.zenrovia.game.smania.canvas.Canvas_Mode;
import com.zenrovia.game.smania.canvas.Canvas_PlayGame;
import com.zenrovia.game.smania.canvas.Canvas_Popup;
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
import com.zenrovia.game.smania.cdata.Sound;
import com.zenrovia.game.smania.data.CardChar;
import com.zenrovia.game.smania.data.CharacterManager;
import com.zenrovia.game.smania.data.FaqData;
import com.zenrovia.game.smania.data.GameScript;
import com.zenrovia.game.smania.data.M_Compensation;
import com.zenrovia.game.smania.data.PayChargingData;
import com.zenrovia.game.smania.data.Savedata;
import com.zenrovia.game.smania.data.SceneEventManage;
import com.zenrovia.game.smania.data.ScreenManage;
import com.zenrovia.game.smania.data.ThemaManager;
import com.zenrovia.game.smania.data.UserData;
import com.zenrovia.game.smania.data.WomanHideHeart;
import com.zenrovia.game.smania.dialog.NativeAdDialog;
import com.zenrovia.game.smania.game.LanguageGlobal;
import com.zenrovia.game.smania.game.SkillBox;
import com.zenrovia.game.smania.game.puzzle.GameItem;
import com.zenrovia.game.smania.game.puzzle.GameTutorial;
import com.zenrovia.game.smania.lib.AniContainer;
import com.zenrovia.game.smania.lib.AniListPackManage;
import com.zenrovia.game.smania.lib.CameraView;
import com.zenrovia.game.smania.lib.CanvasData;
import com.zenrovia.game.smania.lib.ClbCanvas;
import com.zenrovia.game.smania.lib.ClbLoader;
import com.zenrovia.game.smania.lib.ClbMath;
import com.zenrovia.game.smania.lib.ClbNet;
import com.zenrovia.game.smania.lib.ClbPng;
import com.zenrovia.game.smania.lib.ClbRms;
import com.zenrovia.game.smania.lib.ClbSound;
import com.zenrovia.game.smania.lib.ClbStack;
import com.zenrovia.game.smania.lib.ClbTextData;
import com.zenrovia.game.smania.lib.ClbThreadSystem;
import com.zenrovia.game.smania.lib.ClbUserEvent;
import com.zenrovia.game.smania.lib.ClbUserEventSystem;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.KeyAniManager;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.ScriptEngine;
import com.zenrovia.game.smania.lib.myImage;
import com.zenrovia.game.smania.savegame.SavedGame;
import com.zenrovia.game.smania.solitaire.GameManager;
import com.zenrovia.game.smania.solitaire.SharedData;
import com.zenrovia.game.smania.solitaire.helper.ClbHandlerManager;
import com.zenrovia.game.smania.util.FileManager;
import com.zenrovia.game.smania.util.NetworkManager;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * A SurfaceView that also holds the game's global state as static fields. Every instance shares
 * that state, and the surface callbacks drive app start and resume.
 *
 * Surface view with static state for the screen stack, touch routing, notices and the per-frame
 * refresh. Screen ids 110, 111, 112, 115, 116 and 106 are the user event codes used for back,
 * push, change, script push, script change and close.
 *
 * Holds the game's shared state as statics and runs startup; every canvas and helper reads these
 * fields directly, so they are valid only after startApp has run.
 *
 * Static drawing helpers for dates, grouped numbers and money. tempString is shared scratch text
 * that DrawYearMonthDayHourMin and the text path of DrawMoneyString overwrite.
 *
 * Shared UI drawing helpers. The static images must be assigned before any Draw method runs. Each
 * method calls Graph.MoveAnchor and then reads the top-left corner from cons.wrapInt_x and
 * cons.wrapInt_y, so keep both reads directly after the call.
 */
public class Applet extends SurfaceView implements SurfaceHolder.Callback, Serializable{
	private static final long serialVersionUID = 100L;
	
	/**
	 * Button style ids in three sizes, plain at 0..2 and red at 3..5 in the same order.
	 */
	public static final byte COMM_BTN_LARGY = 0;
	public static final byte COMM_BTN_MIDDLE = 1;
	public static final byte COMM_BTN_SMALL = 2;
	public static final byte COMM_BTN_RED_LARGY = 3;
	public static final byte COMM_BTN_RED_MIDDLE = 4;
	public static final byte COMM_BTN_RED_SMALL = 5;
	
	public static final byte COMM_BTNTXT_REFRESH = 0;
	
	/**
	 * RefreshCB adds one each frame and wraps it to 0 at 100000000. ChangeMoveTick sets it
	 * negative to start a press animation, which lasts while it stays below zero, so a start of -5
	 * ends after five frames. CheckChangeMove, the DrawImageScaleByMoveTick overloads and
	 * DrawMoveArrow all read it.
	 */
	public static int move_tick;				/// 메뉴이동시 화면이동을 위한 틱
	/// 외부 카메라 정보
	public static int camera_x,camera_y,camera_z;
	
	/**
	 * Created and loaded by InitBaseStructure, the first step of startApp.
	 */
	public static AniListPackManage aniPackManage;
	
	/**
	 * First step of startApp. It runs before initClassLoad and every resource load in startApp,
	 * and it fixes lcd_kind at 1. Always returns true.
	 */
	public static boolean InitBaseStructure() {
		
		aniPackManage = new AniListPackManage();
		aniPackManage.LoadAniPackManage();
		
		/* 디바이스 해상도 설정 */
		lcd_kind = 1;
		
		return true;
	}

	/**
	 * Both are created by initClassLoad, so they are null until startApp has run.
	 */
	public static CameraView curCameraView;
	public static CameraView commonCameraView;	/// 전역변수..
	
	
	/**
	 * Scale type codes for DrawImageScaleByMoveTick and DrawImageScaleByValue, whose switches use
	 * the same numbers. Code 11 has no constant, and those switches draw nothing for it.
	 */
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
	public static final int TRANSFORM_ROTATE_LEFT	=	12;
	/**
	 * One above the largest code, 12.
	 */
	public static final int TRANSFORM_MAXNUM		=	13;
	
	
	/**
	 * Key of the background last built by MakeBackImage; a call with the same kind and both params
	 * returns early. initGameMain sets kind and Param to -1, so the first MakeBackImage(0, 0, 0)
	 * in startApp always draws.
	 */
	public static int m_BackImage_kind;
	public static int m_BackImage_Param,m_BackImage_Param_2;
	/**
	 * Set by screenMake each time it builds or fetches a canvas for an id.
	 */
	public static int curScreenId;	/// 현재 화면 id
	/**
	 * ChangeMoveTick stores the active screen id here, so the screenId overloads animate a press
	 * only on the screen that started it.
	 */
	public static int moveScreen;
	/**
	 * Value and param of the current press animation. CheckChangeMove and the
	 * DrawImageScaleByMoveTick overloads compare them against a button's own index.
	 */
	public static int moveValue;
	public static int moveParam;
	/**
	 * initGameMain makes the game area the whole LCD, so game_sx and game_sy are 0 and game_ex and
	 * game_ey equal the LCD size.
	 */
	public static int game_sx,game_sy,game_ex,game_ey,game_width,game_height;
	public static int game_cw,game_ch;

	
	/**
	 * Pool of 11 effect slots created by initClassLoad. Only the first effectListCount are live,
	 * and AddEffectList drops new effects once all are in use.
	 */
	public static EffectList[] effectList;
	public static int effectListCount;
	public static int refreshIndex;
	/**
	 * Timer 0 period given to SetTimer. LoadFile and SaveFile for slot 0 reset it to 20, and
	 * SaveFile also pushes it to the running timer.
	 */
	public static int refreshTime;

	/**
	 * Nine screen effect slots, of which the first screenEffectCount are live. DeleteScreenEffect
	 * keeps their order.
	 */
	public static ScreenEffect[] screenEffect;
	public static int screenEffectCount;
	/**
	 * A fade-out effect copies its colour here at full alpha on its last drawn tick, and a fade-in
	 * effect sets its kind back to 0.
	 */
	public static PixelOp screenFadePixel;
	public static int screenFadePixelCount;	// 화면전환 fade 처리에 필요한 변수
	/**
	 * Pixel offsets set by shake effects 4 and 5 while they are drawn. RefreshCB also lowers any
	 * positive value by one each frame.
	 */
	public static int screenShake_Horz;
	public static int screenShake_Virt;
	/**
	 * The pointer handlers multiply raw touch coordinates by these before any hit test.
	 */
	public static float screen_ratio_x;
	public static float screen_ratio_y;
	public static float ratio_lcd = 1.0F;
	public static int curMagnityZoom;

	/**
	 * Created in initGameMain. screenMake hands out canvas_popup for ids 40 and 41 and canvas_play
	 * for 50, so those ids share one instance wherever they sit on the stack. Menu ids get a new
	 * Canvas_Menu each time.
	 */
	public static ClbCanvas canvas_mode;		/// 게임 모드용..
	public static ClbCanvas canvas_play;
	public static ClbCanvas canvas_menu;		/// 메뉴용.. 메인메뉴등은 여기에..
	public static ClbCanvas canvas_popup;		/// 모든 canvas 위에 들어가는 윈도우용.. 경고메세지나 결과창등..
	
	public static CanvasData pCurCanvasData;

	/**
	 * Shared scratch PixelOp. Draw helpers call PixelOp.set on it right before each use, so its
	 * settings hold only until the next helper changes them.
	 */
	public static PixelOp gPixelOp;	// 그래프 이펙트 고정변수
	public static PixelOp gPixelOp_2;
	public static PixelOp gPixelOp_3;
	public static PixelOp gPixelOp_4;
	
	public static ScriptEngine script;

	/**
	 * Range of aniObjTemp slots that TempImageFreeAll frees. It starts empty and becomes the whole
	 * pool after the first call.
	 */
	public static int aniTemp_del_start;
	public static int aniTemp_del_end;
	/**
	 * Highest slot index TempAniLoad has reached, not a count of live entries.
	 */
	public static int aniTemp_count;
	/**
	 * Five temporary animation slots, filled by TempAniLoad and freed by TempAniFree or
	 * TempImageFreeAll.
	 */
	public static AniContainer[] aniObjTemp=new AniContainer[5];
	
	/**
	 * Range of imgTemp slots that TempImageFreeAll frees, empty until its first call.
	 * imgTemp_count is the highest index TempImageLoad reached.
	 */
	public static int imgTemp_del_start;
	public static int imgTemp_del_end;
	public static int imgTemp_count;
	/**
	 * Twenty temporary image slots, handled the same way as aniObjTemp.
	 */
	public static myImage[] imgTemp=new myImage[20];

	/**
	 * Two animations loaded by startApp and drawn by effect kind 10, which picks [0] for param 0
	 * and [1] otherwise.
	 */
	public static AniContainer[] aniTarget=new AniContainer[2];

	/**
	 * Values parked by SetStoreParam for a later screen to read; each call overwrites all of them.
	 */
	public static Object store_obj;
	public static int store_param,store_param2,store_param3;
	public static int store_value;
	public static long storeMoney;
	public static int storeValue;
	
	public static int store_mainmenu_list_pos_y=0,store_mainmenu_init_list_pos_y=0;

	/**
	 * ARGB colours kept as long values, the form that Graph.SetColor and the string helpers take.
	 */
	public static long color_popupWinLine_Dark=0xff1e1d1b;
	public static long color_popupWinLine_Light=0xff53504b;

	public static long color_titleBand_txt=0xffedddc6;
	public static long color_titleBand_outline=0xff1c0f08;
	
	
	/**
	 * A single banner, separate from the notice queue. AddLineString replaces it,
	 * UpdateNoticeString counts lineString_tick down, and DrawNoticeString draws it while the tick
	 * is positive.
	 */
	public static int lineString_x,lineString_y;
	public static int lineString_size;
	public static int lineString_initTick=0;
	public static int lineString_tick=0;
	public static String lineString;

	/**
	 * Key built by initGameMain from cons.TEST_VALUE repeated 60 times. cData and chiper are
	 * packed and unpacked with it.
	 */
	public static byte[] testValue;
	
	/// 현재 스크린 관련 변수
	public static int changeScreen_Type;
	/**
	 * Last request stored by screenPush or screenBack. updateChangeScreen replays it after the
	 * leaving canvas has faded.
	 */
	public static int changeScreen_event;
	public static int changeScreen_Id;
	public static int changeScreen_persistPre;
	public static int changeScreen_oldScreenResFree;
	public static int changeScreen_param;
	/**
	 * Top index of a three-entry stack of deferred screens, -1 when empty. storeScreenPush ignores
	 * requests once indices 0..2 are used, and postStoreScreenPush replays the newest first.
	 */
	public static int storeCanvasStack;
	public static int[] storeCanvas_id = new int[3];
	public static int[] storeCanvas_persistPre = new int[3];
	public static int[] storeCanvas_oldScreenResFree = new int[3];
	public static int[] storeCanvas_param = new int[3];
	
	/**
	 * Up to five notices held in parallel arrays. AddNoticeString drops any beyond five, and
	 * UpdateNoticeString removes expired ones by moving the last entry into their slot.
	 */
	public static int noticeStringCount;
	public static String[] noticeString = new String[5];
	public static int[] noticeStringTick = new int[5];
	public static byte[] noticeStringSize = new byte[5];
	public static int[] noticeStringOffY = new int[5];

	/**
	 * Set by the constructor, which also points surfaceView at the instance. Graph.initialize in
	 * initClassLoad reads context and surHolder.
	 */
	public static mainActivity		mainApp;
	public static Activity			context;
	public static SurfaceHolder		surHolder;
	public static AssetManager		assetM;
	public static SurfaceView 		surfaceView;

	/**
	 * Counts surfaceCreated calls so that only the first one runs startApp.
	 */
	public static int				surfaceCreateCount;
	/**
	 * Zero until surfaceChanged sees a full-width surface. From then on updateDisplay raises it
	 * each frame and paints screens only once it is above 3.
	 */
	public static int				surfaceChangeTick;

	public static String			phoneNumber = ""; 
	public static int				lcd_kind;							/// 현재 LCD 종류
	public static int				lcd_val_x;
	public static int				lcd_val_y;
	
	/**
	 * True between GamePlayStart and GamePlayFinish.
	 */
	public static boolean			bPlaying;
	
	public static int				curCanvasType;
	/**
	 * Screen stack of CanvasData with capacity 10, created in initClassLoad. The top entry gets
	 * input and updates, and updateDisplay paints the entries from the bottom up.
	 */
	public static ClbStack			canvasStack;

	/**
	 * Shared animations and images loaded once by startApp. The helpers below draw them without
	 * null checks.
	 */
	public static AniContainer aniWinLight;
	public static AniContainer aniGoodCircle;
	public static AniContainer aniWinLightEndless;
	public static AniContainer aniBtn_clr;
	public static AniContainer aniStageClear;
	public static int aniMove = 0;
	public static myImage imgEffSpot;
	public static myImage imgGreenBalloon;
	public static myImage imgCircleLight;

	/**
	 * Character background loaded by LoadCharacterAndBg and freed by FreeCharacterAndBg.
	 */
	public static myImage imgBack = null;	//배경이미지.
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

	/**
	 * Frame counter raised by RefreshCB; initGameMain and GamePlayStart reset it to 0.
	 */
	public static int tick;
	/**
	 * Index into cons.GAME_LANGUAGE_CODE, chosen from the device locale when slot 0 loads. Value 1
	 * makes the date helpers use the localized unit words.
	 */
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
	/**
	 * Volumes applied to ClbSound by LoadFile and SaveFile for slot 0. Loading slot 0 always sets
	 * voiceVolume to half of soundVolume.
	 */
	public static int bgmVolume;
	public static int soundVolume;
	public static int voiceVolume;

	/**
	 * Shared singletons created when the class loads, before startApp. Several of them are
	 * initialised or loaded during startApp.
	 */
	public static ScreenManage screenManage = new ScreenManage();
	public static NetworkManager netManager = new NetworkManager();
	public static GameScript gameScript = new GameScript();
	public static SkillBox skillBox = new SkillBox();	//겜안렜때 쓴다.(아이템)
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
	/**
	 * Fifty bytes kept in save slot 1. startApp reads and writes a launch counter at offset 1.
	 */
	public static byte[] gameData = new byte[50];
	/**
	 * Fifty bytes kept in save slot 2, stored packed with testValue and read through GetCDataIndex
	 * and its relatives.
	 */
	public static byte[] cData = new byte[50];
	/**
	 * Twenty packed bytes that initGameMain fills through PackCipherArrayMemset, read through
	 * GetChiper and its relatives.
	 */
	public static byte[] chiper = new byte[20];
	/**
	 * Filled from data/cdsd.bin by LoadCDSD during startApp.
	 */
	public static byte[] cdsd = new byte[208000];
	public static M_Compensation tempCompensation = new M_Compensation();

	/**
	 * Registers the instance as its holder's callback, so the surface callbacks below drive
	 * startup and resume. It also publishes the activity, holder, view and asset manager in the
	 * statics that the rest of the code reads. Each new instance overwrites those statics.
	 */
	public Applet(com.zenrovia.game.smania.mainActivity app) {
		super(app);
		Applet.mainApp = app;
		context = app;
		surHolder = getHolder();
		surHolder.addCallback(this);
		surfaceView = this;
		assetM = context.getAssets();
		Log.d("Cycle-->", "new Applet");
	}
	
	/**** surface가 새로 그려질때 *****/
	public void surfaceCreated( SurfaceHolder holder ) {
		Log.d("Cycle-->", "surfaceCreateCount: "+ surfaceCreateCount );
		// Only the first creation starts the app. Later creations leave all state as it is and
		// only raise the count.
		if ( surfaceCreateCount == 0 ) {
			startApp();
		}
		surfaceCreateCount++;
	}
	
	/****	백그라운드로 놓앗다가 원래 앱으로 돌아올때 *****/
	public void surfaceChanged( SurfaceHolder holder, int format, int width, int height ) {
		Log.d("Cycle-->", "surfaceChanged" );
		// Runs on every change, including the one right after the first creation, so resumeApp
		// also restarts timer 0 at startup.
		resumeApp();
		// Starts the settle count used by updateDisplay. After a full-width change the tick is 1;
		// the next two frames raise it to 2 and 3 and clear to white, and the third frame reaches
		// 4 and paints the screens. Later changes only raise an already large value, so the white
		// frames happen once.
		if ( width == Graph.lcd_w ) /// 풀 LCD 사이즈일때만 처리
			surfaceChangeTick++;
	}

	/****	surface가 EMPTY 상태될때 *****/
	public void surfaceDestroyed( SurfaceHolder holder ) {
		Log.d("Cycle-->", "surfaceDestroyed" );
	}
	
	/**
	 * Ages each queued user event by one tick and fires, through onEvent, those whose delayTime
	 * has reached zero. Each fired event is deleted and i is stepped back, so the same index is
	 * examined again. The loop includes the index equal to getUserEventCount, and RefreshCB only
	 * calls this when that value is above -1. Returns true when any fired handler returned true.
	 */
	public static boolean onEventCheck() {
		ClbUserEvent event;
		boolean temp;
		temp=false;
    	for(int i=0;i<=ClbUserEventSystem.getUserEventCount();i++) {
    		event=ClbUserEventSystem.getUserEvent(i);
    		event.delayTime--;
    		if(event.delayTime<=0) {
    			temp |= onEvent(event.eventId, event.param1,event.param2,event.param3,event.param4, event.pData);
    			ClbUserEventSystem.deleteUserEvent(i);
    			i--;
    		}
    	}
    	return temp;
	}
	
	/** 이벤트 id에 따라 입력, 앱 수명주기, 화면 전환을 처리한다. */
	public static boolean onEvent(int eventId, int param1, int param2, int param3, int param4, Object pData) {
		switch (eventId) {
		// Input events update key or touch state and always return false.
		case 100: keyPressed(param1, param2); return false;
		case 101: keyReleased(param1, param2); return false;
		case 102: pointerPressed(param1, param2); return false;
		case 103: pointerReleased(param1, param2); return false;
		case 104: pointerDraged(param1, param2); return false;
		// Lifecycle events return what the lifecycle method returns; 106 is queued by
		// postCloseApplet.
		case 105: return startApp();
		case 106: return destroyApp();
		case 107: return pauseApp();
		case 108: return resumeApp();
		// Back goes through screenBack so the active canvas can fade out before the pop.
		case 110:
			screenBack();
			return true;
		// A script push (115) takes exactly the same path as 111: screenPush lets the active
		// canvas fade before screenChange runs.
		case 115:
		case 111:
			screenPush(param1, param2, param3, param4, 0);
			return true;
		// A change, script or not, skips the fade and calls screenChange at once. screenChange
		// treats every non-back event alike and decides between keep and replace from bit 0 of
		// persistPre alone.
		case 116:
		case 112:
			screenChange(param1, param2, param3, param4, 0, 0);
			return true;
		default:
			return false;
		}
	}
	
	/* canvas(화면)용 여러가지 function들이다. */
	public static void SetTimer(int timerid, Object nclass,int time,int param,boolean first) {
		// Only timer id 0 is handled. It stops any running timer 0 before starting a new
		// Thread_Main with the given period, so calling it again restarts the timer rather than
		// adding a second one. Any other id does nothing.
		Thread_Main thread=null;
		if(timerid==0) {
			ClbThreadSystem.stop(timerid);
			thread=new Thread_Main(nclass, time, first);
		}
		
		if(thread!=null)
			ClbThreadSystem.start(timerid, thread);
	}
	
	/**
	 * Thin wrappers over ClbThreadSystem for the same timer ids.
	 */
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
	/**
	 * Second mask in which key codes 2, 8, 4, 6 and 5 set the same bits 12, 13, 14, 15 and 16 as
	 * codes 12 to 16, so each pair reads as one control through KeyPressCheck_Ctrl.
	 */
	public static int keyInput_ctrl;
	public static int lcd_value;
	public static int lcd_value2;
	public static int lcd_value3;
	public static int bander_kind;
	
	/**
	 * Clears both masks. The post methods call it so that the press which requested a screen
	 * change is not seen by the next screen.
	 */
	public static void KeyPressReset() {
		keyInput = 0;
		keyInput_ctrl = 0;
	}
	
	// keyInput 값([1-9,*,#,UP,DOWN,LEFT,RIGHT,FIRE, ...])을 검출한다  
	public static boolean KeyPressCheck(int key) {
		// Bit test on keyInput. Java takes the shift count modulo 32, so key must be in 0..31;
		// keyPressed uses codes up to 25.
		return (((1<<key) & keyInput) != 0);
	}
	
	public static boolean KeyPressCheck_Ctrl(int key) {
		return (((1<<key) & keyInput_ctrl) != 0);
	}
	
	/**
	 * Replaces the whole key state with a single key, as if only it were down. pointerPressed uses
	 * this to turn a button hit into a key press.
	 */
	public static void KeyForceApply(int key) {
		keyInput_ctrl = 0;
		keyInput = 1<<key;
		switch ( key ) {
		// Same control bits as keyPressed, written in hex: 0x1000 is bit 12, up to 0x10000 for bit
		// 16. For key 6, keyInput becomes 0x40 and keyInput_ctrl becomes 0x8000.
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
		// Sets bit keyCode in keyInput. Codes 2, 4, 5, 6, 8 and 12 to 16 also set their shared
		// control bit. Codes 20 to 24 and codes above 25 are ignored.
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
		// Clears the bits that keyPressed sets for the same code. Releasing either code of a pair,
		// such as 2 or 12, clears the shared control bit even while the other one is still down.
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
	 * Divisors for PopupMoveTick's dip, indexed by the distance from the middle of the dip.
	 */
	static int[] popmove_div = {8, 6, 4, 2, 1};
	public static int POP_MOVE_GAP = 75;
	
	/**
	 * Zero until SpeechGamePrepare sets it to 1. DrawVs then counts it up on each call, and
	 * StartGamePlay clears it.
	 */
	public static int bSpeechVsPrepare;
	

    /**
     * Ignored while TouchScreen.touchTime or keyDelayTime is still positive. The raw point is
     * scaled by screen_ratio_x and screen_ratio_y, passed to TouchScreen.TouchClick and checked
     * against the active canvas's buttons. A button index in 0..25, the range of codes keyPressed
     * knows, becomes a forced key press.
     */
    public static void pointerPressed(int touchX, int touchY) {
        if ((TouchScreen.touchTime <= 0) && (TouchScreen.keyDelayTime <= 0)) {
            int x = (int) (touchX * screen_ratio_x);
            int y = (int) (touchY * screen_ratio_y);
            TouchScreen.TouchClick(x, y);
            ClbCanvas canvas = getActiveCanvasPtr();
            if (canvas != null) {
                int key = TouchScreen.CheckButton(x, y, canvas);
                if ((key >= 0) && (key < 26))
                    KeyForceApply(key);
                // The drag area check and the canvas click use TouchScreen.pointerX and pointerY
                // rather than the local x and y. A hit on area 0..4 sets that area's click point
                // and previous point to the pointer and zeroes its current drag, so pointerDraged
                // measures movement from here.
                int areaIndex = TouchScreen.CheckDragArea(TouchScreen.pointerX, TouchScreen.pointerY);
                if ((areaIndex >= 0) && (areaIndex < 5)) {
                    TouchScreen.mTouchArea[areaIndex].touchClick.x = TouchScreen.pointerX;
                    TouchScreen.mTouchArea[areaIndex].touchClick.y = TouchScreen.pointerY;
                    TouchScreen.mTouchArea[areaIndex].touchDragBefore.copy(TouchScreen.mTouchArea[areaIndex].touchClick);
                    TouchScreen.mTouchArea[areaIndex].curDragMove.init();
                }
                // Routed through TouchClick so the tutorial can take the click instead of the
                // canvas.
                TouchClick(canvas, TouchScreen.pointerX, TouchScreen.pointerY);
            }
        }
    }

    /**
     * Runs even while presses are being ignored. keyInput is cleared so that forced button keys
     * last only until release, while keyInput_ctrl keeps its bits.
     */
    public static void pointerReleased(int touchX, int touchY) {
        TouchScreen.TouchRelease();
        keyInput = 0;
        int x = (int) (touchX * screen_ratio_x);
        int y = (int) (touchY * screen_ratio_y);
        // The selected drag area keeps the final drag as unit direction times length, the same
        // value pointerDraged last stored.
        if ((TouchScreen.touchArea_count > 0) && (TouchScreen.touchArea_value >= 0)) {
            TouchScreen.mTouchArea[TouchScreen.touchArea_value].touchDragVec.x =
                    TouchScreen.dragVector.x * TouchScreen.dragLength;
            TouchScreen.mTouchArea[TouchScreen.touchArea_value].touchDragVec.y =
                    TouchScreen.dragVector.y * TouchScreen.dragLength;
        }
        ClbCanvas ptr = getActiveCanvasPtr();
        TouchRelease(ptr, x, y);
    }

    /**
     * Only tracked while TouchScreen.bTouch is set. dragLength is the straight distance from the
     * drag origin dragX, dragY, and dragVector is normalised before dragAngle is read from it.
     */
    public static void pointerDraged(int touchX, int touchY) {
        if (TouchScreen.bTouch) {
            int x = (int) (touchX * screen_ratio_x);
            int y = (int) (touchY * screen_ratio_y);
            TouchScreen.pointerX = x;
            TouchScreen.pointerY = y;
            TouchScreen.dragLength = ClbMath.Distance2D(TouchScreen.dragX, TouchScreen.dragY, TouchScreen.pointerX, TouchScreen.pointerY);
            TouchScreen.dragVector.x = (TouchScreen.pointerX - TouchScreen.dragX);
            TouchScreen.dragVector.y = (TouchScreen.pointerY - TouchScreen.dragY);
            ClbMath.NormalVector2D_fast(TouchScreen.dragVector);
            TouchScreen.dragAngle = ClbMath.VectorToDegree(TouchScreen.dragVector);
            // For the selected area, touchDragMove and curDragMove add the movement since
            // touchDragBefore, which is then moved to the pointer. With the previous point at
            // (100, 200) and the pointer at (130, 190), both grow by (30, -10). dragTime is reset
            // to 50 on each move.
            if ((TouchScreen.touchArea_count > 0) && (TouchScreen.touchArea_value >= 0)) {
                TouchScreen.dragTime = 50;
                TouchScreen.mTouchArea[TouchScreen.touchArea_value].touchDragMove.x += TouchScreen.pointerX - TouchScreen.mTouchArea[TouchScreen.touchArea_value].touchDragBefore.x;
                TouchScreen.mTouchArea[TouchScreen.touchArea_value].touchDragMove.y += TouchScreen.pointerY - TouchScreen.mTouchArea[TouchScreen.touchArea_value].touchDragBefore.y;
                TouchScreen.mTouchArea[TouchScreen.touchArea_value].curDragMove.x += TouchScreen.pointerX - TouchScreen.mTouchArea[TouchScreen.touchArea_value].touchDragBefore.x;
                TouchScreen.mTouchArea[TouchScreen.touchArea_value].curDragMove.y += TouchScreen.pointerY - TouchScreen.mTouchArea[TouchScreen.touchArea_value].touchDragBefore.y;
                TouchScreen.mTouchArea[TouchScreen.touchArea_value].touchDragBefore.x = TouchScreen.pointerX;
                TouchScreen.mTouchArea[TouchScreen.touchArea_value].touchDragBefore.y = TouchScreen.pointerY;
                TouchScreen.mTouchArea[TouchScreen.touchArea_value].touchDragVec.x =
                        TouchScreen.dragVector.x * TouchScreen.dragLength;
                TouchScreen.mTouchArea[TouchScreen.touchArea_value].touchDragVec.y =
                        TouchScreen.dragVector.y * TouchScreen.dragLength;
            }
            ClbCanvas canvas = getActiveCanvasPtr();
            TouchDrag(canvas, TouchScreen.pointerX, TouchScreen.pointerY);
        }
    }

    /**
     * Per-frame step. Queued events fire first, so a screen change or input queued earlier applies
     * before input and update run. With no active canvas nothing else runs, not even the display
     * or sound.
     */
    public static void RefreshCB() {
        ++tick;
        move_tick++;
        if (move_tick >= 100000000) move_tick = 0;
        TouchScreen.TouchProcess(0);
        if (ClbUserEventSystem.getUserEventCount() > -1)
            onEventCheck();
        ClbCanvas canvas = getActiveCanvasPtr();
        if (canvas != null) {
            // Input and update are caught separately, so an exception in one still lets the other,
            // the global updates and the paint run this frame. The exception text goes to
            // cons.OutputMsg.
            try {
                CanvasInput(canvas);
            } catch (Exception inputException) {
                cons.OutputMsg(inputException.toString());
            }
            try {
                CanvasUpdate(canvas);
            } catch (Exception updateException) {
                cons.OutputMsg(updateException.toString());
            }
            // Global work runs after the canvas update, so notices and effects added during the
            // update are aged once in the same frame before they are painted.
            UpdateGameGlobal();
            UpdateNoticeString();
            UpdateEffectList();
            if (screenShake_Virt > 0) {
                screenShake_Virt--;
            }
            if (screenShake_Horz > 0) {
                screenShake_Horz--;
            }
            TouchScreen.Update();
            updateDisplay();
            Sound.SoundControl();
        }
    }

    /**
     * Paints canvasStack into the locked surface canvas. SCREEN_UPDATE runs in the finally block
     * on every path after the count check, including when the lock returns null.
     */
    public static void updateDisplay() {
        ClbStack stack = canvasStack;
        int count = stack.GetCount();
        int index = count - 1;
        if (count <= 0)
            return;
        if (surfaceChangeTick > 0) {
            surfaceChangeTick += 1;
        }
        // The condition only looks at the top entry. When the top has a canvas, index falls to -1
        // and every entry is painted from the bottom; when it has none, index stays at count-1 and
        // no entry is painted.
        for (; index >= 0 && ((CanvasData) stack.Peek()).canvas != null; index--) {
        }
        try {
            // Hardware canvas locking exists from API 26; older versions use the software lock.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Graph.surfaceCanvas = Graph.surface.lockHardwareCanvas();
            } else {
                Graph.surfaceCanvas = Graph.surface.lockCanvas();
            }
            Graph.gg = Graph.surfaceCanvas;
            if (Graph.surfaceCanvas == null)
                return;
            // Only draw the screens once the surface has settled; until then clear it to white
            if (surfaceChangeTick > 3) {
                synchronized (Graph.surfaceCanvas) {
                    // Entries paint from the bottom up, so the top screen ends up over the ones it
                    // covers. The clip is reset before each entry, and an exception in one paint
                    // only skips that entry.
                    for (int i = index + 1; i < count; i++) {
                        CanvasData canvasdata = (CanvasData) stack.PeekIndex(i);
                        if (canvasdata.canvas != null) {
                            Graph.ResetClip();
                            try {
                                canvasdata.canvas.paint(canvasdata);
                            } catch (Exception exception) {
                                cons.OutputMsg(exception.toString());
                            }
                        }
                    }
                    // Global layers go over all screens in this order: tutorial, touch overlay,
                    // effects, notices.
                    Graph.ResetClip();
                    PaintGameGlobal();
                    TouchScreen.Draw();
                    DrawEffectList();
                    DrawNoticeString();
                    return;
                }
            }
            Graph.surfaceCanvas.drawColor(Color.WHITE);
        } finally {
            SCREEN_UPDATE();
        }
    }

    /**
     * topIndex is -1 on an empty stack, so this gives the entry count.
     */
    public static int getCanvasStackCnt() {
        return canvasStack.topIndex + 1;
    }

    /**
     * Canvas of the top entry. Null when the stack is empty or when the top entry's canvas was
     * freed.
     */
    public static ClbCanvas getActiveCanvasPtr() {
        if (canvasStack.Empty())
            return null;
        return ((CanvasData) canvasStack.Peek()).canvas;
    }

    public static int getActiveCanvasId() {
        if (canvasStack.Empty())
            return -1;
        return ((CanvasData) canvasStack.Peek()).id;
    }

    /**
     * Entry just below the top; needs at least two entries.
     */
    public static ClbCanvas getBackCanvasPtr() {
        if (canvasStack.topIndex < 1) return null;
        return ((CanvasData) canvasStack.PeekIndex(canvasStack.topIndex - 1)).canvas;
    }

    public static int getBackCanvasId() {
        if (canvasStack.topIndex < 1) return -1;
        return ((CanvasData) canvasStack.PeekIndex(canvasStack.topIndex - 1)).id;
    }

    /**
     * Counts entries with the given id from the top down, skipping null slots. A screen kept under
     * a newer copy of itself counts twice.
     */
    public static int getCanvasIdCnt(int id) {
        int index = canvasStack.GetCount() - 1;
        int found = 0;
        for (/**/; index >= 0; index--) {
            CanvasData canvasdata = (CanvasData) canvasStack
                    .PeekIndex(index);
            if (canvasdata != null && canvasdata.id == id)
                found++;
        }
        return found;
    }

    /**
     * Removes the entry at any index after freeing its canvas resources. Returns false for an
     * index outside 0..topIndex.
     */
    public static boolean popCanvasByIndex(int index) {
        if (index > canvasStack.topIndex || index < 0)
            return false;
        CanvasData canvasdata = ((CanvasData)
                canvasStack.PeekIndex(index));
        if (canvasdata != null) {
            canvasdata.canvas.freeResource(canvasdata.id, 0);
            canvasdata.canvas = null;
        }
        return canvasStack.Delete(index);
    }

    public static void popCanvasStack() {
        popCanvasStack(true);
    }

    /**
     * Pops the top entry, optionally freeing its resources, and clears the vacated slot so the
     * stack array no longer holds it. The new top, if any, gets TouchSetting(0, 0) to rebuild its
     * touch layout.
     */
    public static void popCanvasStack(boolean freeResource) {
        CanvasData canvasdata = ((CanvasData)
                canvasStack.Pop());
        if (canvasdata != null) {
            if (freeResource) {
                canvasdata.canvas.freeResource(canvasdata.id, 0);
            }
            canvasdata.canvas = null;
            canvasStack.items[canvasStack.topIndex + 1] = null;
        }
        ClbCanvas activeCanvas = getActiveCanvasPtr();
        if (activeCanvas != null) {
            activeCanvas.TouchSetting(0, 0);
        }
    }

    /**
     * Pops and frees every entry.
     */
    public static void popCanvasStackAll() {
        while (canvasStack.topIndex > -1) {
            popCanvasStack(true);
        }
    }

    /**
     * Records a back request in changeScreen_event. When a canvas is active, it starts that
     * canvas's leave state and fade so updateChangeScreen can finish the pop later. With no active
     * canvas the pop happens at once.
     */
    public static void screenBack() {
        changeScreen_event = 110;
        ClbCanvas canvas = getActiveCanvasPtr();
        if (canvas != null) {
            canvas.changeRunState(2);
            SetPageFadeInOut(canvas, 2);
        } else {
            screenChange(0, 0, 0, 0, 110, 0);
        }
    }

    /**
     * Stores the request in the changeScreen_ fields so updateChangeScreen can replay it. When a
     * canvas is active, that canvas fades out first. type is passed on only on the direct path.
     */
    public static void screenPush(int screenId, int persistPre, int oldScreenResFree, int param, int type) {
        changeScreen_Id = screenId;
        changeScreen_persistPre = persistPre;
        changeScreen_oldScreenResFree = oldScreenResFree;
        changeScreen_param = param;
        changeScreen_event = 111;
        ClbCanvas canvas = getActiveCanvasPtr();
        if (canvas != null) {
            canvas.changeRunState(2);
            SetPageFadeInOut(canvas, 2);
            return;
        }
        screenChange(screenId, persistPre, oldScreenResFree, param, 111, type);
    }

    public static void updateChangeScreen() {
        screenChange(changeScreen_Id, changeScreen_persistPre, changeScreen_oldScreenResFree, changeScreen_param, changeScreen_event, changeScreen_Type);
    }

    /**
     * Applies a screen request to canvasStack. Event 110 pops the top and resumes the entry below.
     * Every other event is a forward request, handled according to whether screenId is already on
     * the stack and to bit 0 of persistPre.
     */
    public static void screenChange(int screenId, int persistPre, int oldScreenResFree, int param, int event, int type) {
        ClbStack curStack = canvasStack;
        // Back: the popped entry's resources are freed. The new top is rebuilt if its canvas was
        // freed on push, and it is put back in run state 0 with runState_tick 15.
        if (event == 110) {
            if (!curStack.Empty()) {
                popCanvasStack(true);
            }
            if (!curStack.Empty()) {
                CanvasData canvasData = (CanvasData) curStack.Peek();
                // A kept screen whose resources were freed on push is rebuilt before it resumes.
                if (canvasData.canvas == null) {
                    canvasData.canvas = screenMake(canvasData.id, 1, canvasData.param);
                }
                canvasData.canvas.runState = 0;
                canvasData.canvas.runState_tick = 15;
            }
        } else {
            // Searches from the top. On a match, entries above it are popped and freed until the
            // match is the top.
            CanvasData canvasData = null;
            // If the screen is already on the stack, pop everything above it
            for (int i = curStack.GetCount() - 1; i >= 0; i--) {
                CanvasData cData = (CanvasData) curStack.PeekIndex(i);
                if (cData.id == screenId) {
                    do {
                        canvasData = (CanvasData) curStack.Peek();
                        if (canvasData.id == screenId)
                            break;
                        popCanvasStack(true);
                    } while (true);
                    break;
                }

            }
            // A matched entry whose canvas had been freed is rebuilt in place, and nothing new is
            // pushed. A matched entry that is still alive falls through like any other top.
            if (canvasData != null && canvasData.canvas == null) {
                canvasData.canvas = screenMake(screenId, 1, param);
                return;
            } else if ((persistPre & 1) != 1) {
                if (!curStack.Empty()) {
                    popCanvasStack(true);
                }
            } else {
                // Bit 0 set: the current top stays under the new screen. With oldScreenResFree
                // above zero its resources are freed and its canvas nulled, to be rebuilt by the
                // back branch; otherwise it only gets runState 0. For a stack [2, 3],
                // screenChange(5, 1, 1, ...) gives [2, 3 freed, 5], and going back rebuilds 3 with
                // screenMake(3, 1, param).
                CanvasData canvasData1 = (CanvasData) curStack.Peek();
                if (canvasData1 != null && canvasData1.canvas != null) {

                    if (oldScreenResFree > 0) {
                        canvasData1.canvas.changeRunState(0);
                        canvasData1.canvas.freeResource(canvasData1.id, 0);
                        canvasData1.canvas = null;
                    } else {
                        canvasData1.canvas.runState = 0;
                    }
                }
            }
            // The new entry is pushed even when screenMake returns null for an id it does not
            // know. getActiveCanvasPtr then gives null, and RefreshCB skips that frame's work.
            CanvasData canvasData2 = makeCanvasData(screenId, 1, param);
            if (canvasData2 != null) {
                curStack.Push(canvasData2);
            } else {
                CanvasData canvasData3 = (CanvasData) curStack.Peek();
                if (canvasData3 != null) {
                    canvasData3.canvas = screenMake(canvasData3.id, canvasData3.canvas == null ? 1 : 0, param);

                }
            }
        }
    }

    /**
     * The post methods queue a user event for onEventCheck instead of touching the stack, then
     * clear the key state.
     */
    public static void postScreenBack() {
        ClbUserEventSystem.sendUserEvent(110, 0, 0, 0, 0, 1, null);
        KeyPressReset();
    }

    /**
     * Pops at once, without queuing and without letting the active canvas fade.
     */
    public static void postScreenBackDirect() {
        screenChange(0, 0, 0, 0, 110, 0);
        KeyPressReset();
    }

    /**
     * Queues event 111, which onEvent sends through screenPush.
     */
    public static void postScreenPush(int screenId, int persistPre, int oldScreenResFree, int param) {
        ClbUserEventSystem.sendUserEvent(111, screenId, persistPre, oldScreenResFree, param, 1, null);
        KeyPressReset();
    }

    /**
     * Queues event 112, which onEvent sends straight to screenChange.
     */
    public static void postScreenChange(int screenId, int persistPre, int oldScreenResFree, int param) {
        ClbUserEventSystem.sendUserEvent(112, screenId, persistPre, oldScreenResFree, param, 1, null);
        KeyPressReset();
    }

    /**
     * Event 115 follows the same route as 111, and 116 below follows the same route as 112.
     */
    public static void postScriptScreenPush(int screenId, int persistPre, int oldScreenResFree, int param) {
        ClbUserEventSystem.sendUserEvent(115, screenId, persistPre, oldScreenResFree, param, 1, null);
        KeyPressReset();
    }

    public static void postScriptScreenChange(int screenId, int persistPre, int oldScreenResFree, int param) {
        ClbUserEventSystem.sendUserEvent(116, screenId, persistPre, oldScreenResFree, param, 1, null);
        KeyPressReset();
    }

    /**
     * Queues any event with its object. Unlike the screen posts, it leaves the key state alone.
     */
    public static void postSendEvent(int event, int param1, int param2, int param3, int param4,
                                     Object object) {
        ClbUserEventSystem.sendUserEvent(event, param1, param2, param3, param4, 1, object);
    }

    /**
     * Queues event 106, which runs destroyApp.
     */
    public static void postCloseApplet() {
        ClbUserEventSystem.sendUserEvent(106, 0, 0, 0, 0, 1, null);
        KeyPressReset();
    }

    /**
     * Remembers a screen to open later, up to three. Further requests are dropped until one is
     * taken.
     */
    public static void storeScreenPush(int screenId, int persistPre, int oldScreenResFree, int param) {
        if (storeCanvasStack < 2) {
            storeCanvasStack++;
            storeCanvas_id[storeCanvasStack] = screenId;
            storeCanvas_param[storeCanvasStack] = param;
            storeCanvas_persistPre[storeCanvasStack] = persistPre;
            storeCanvas_oldScreenResFree[storeCanvasStack] = oldScreenResFree;
        }
    }

    /**
     * Takes the newest stored screen and queues it as a script push (115).
     */
    public static void postStoreScreenPush() {
        if (storeCanvasStack >= 0) {
            postScriptScreenPush(storeCanvas_id[storeCanvasStack],
                    storeCanvas_persistPre[storeCanvasStack],
                    storeCanvas_oldScreenResFree[storeCanvasStack],
                    storeCanvas_param[storeCanvasStack]);
            storeCanvasStack--;
        }
    }

    /**
     * Discards the newest stored screen without opening it.
     */
    public static void popStoreCanvasStack() {
        if (storeCanvasStack >= 0) {
            storeCanvasStack--;
        }
    }

    /**
     * Discards all stored screens.
     */
    public static void popStoreCanvasStackAll() {
        storeCanvasStack = -1;
    }

    public static CanvasData new_CanvasData(int id, int param, ClbCanvas canvas) {
        return new CanvasData(id, param, canvas);
    }

    public static void delete_CanvasData(CanvasData data) {
        if (data.canvas != null)
            data.canvas.freeResource(data.id, 0);
    }

    /**
     * screenMake may return null, but the CanvasData is always created.
     */
    public static CanvasData makeCanvasData(int screenId, int mode, int param) {
        return (new_CanvasData
                (screenId, param, screenMake(screenId, mode, param)));
    }

    /**
     * Defaults: size 3, the normal text size, and 100 ticks.
     */
    public static void AddNoticeString(String string) {
        AddNoticeString(string, 3, 0, 100);
    }

    public static void AddNoticeString(String string, int size) {
        AddNoticeString(string, size, 0, 100);
    }

    public static void AddNoticeString(String string, int size, int offY) {
        AddNoticeString(string, size, offY, 100);
    }

    /**
     * Appends a notice unless five are already showing, in which case it is dropped. size picks
     * the style drawn by DrawNoticeString: 1, 3 or 4. Any other size is aged but not drawn.
     */
    public static void AddNoticeString(String string, int size, int offY,
                                       int tickCount) {
        if (noticeStringCount >= 5)
            return;
        noticeString[noticeStringCount] = string;
        noticeStringSize[noticeStringCount] = (byte) size;
        noticeStringOffY[noticeStringCount] = offY;
        noticeStringTick[noticeStringCount] = tickCount;
        noticeStringCount++;
    }

    /**
     * Ages each notice by one tick, and the line banner as well. Removal does not keep order: with
     * A, B and C showing and A expiring, the list becomes C, B.
     */
    public static void UpdateNoticeString() {
        for (int i = 0; i < noticeStringCount; i++) {
            noticeStringTick[i]--;
            if (noticeStringTick[i] <= 0) {
                // Replace the expired entry with the last one and check this slot again
                noticeStringCount--;
                noticeString[i] = noticeString[noticeStringCount];
                noticeStringSize[i] = noticeStringSize[noticeStringCount];
                noticeStringOffY[i] = noticeStringOffY[noticeStringCount];
                noticeStringTick[i] = noticeStringTick[noticeStringCount];
                i--;
            }
        }
        if (lineString_tick > 0)
            lineString_tick--;
    }

    public static void AddLineString(String string, int x, int y) {
        AddLineString(string, x, y, 3, 100);
    }

    public static void AddLineString(String string, int x, int y,
                                     int size) {
        AddLineString(string, x, y, size, 100);
    }

    /**
     * Only one line string exists; a new call replaces it and restarts its ticks.
     */
    public static void AddLineString(String string, int x, int y,
                                     int size, int initTick) {
        lineString = string;
        lineString_x = x;
        lineString_y = y;
        lineString_size = size;
        lineString_initTick = initTick;
        lineString_tick = initTick;
    }

    public static void ChangeMoveTick(int tickValue, int value) {
        ChangeMoveTick(tickValue, value, 0, true);
    }

    public static void ChangeMoveTick(int tickValue, int value, int param) {
        ChangeMoveTick(tickValue, value, param, true);
    }

    public static void ChangeMoveTick(int tickValue, int value, boolean playSound) {
        ChangeMoveTick(tickValue, value, 0, playSound);
    }

    /**
     * Starts a press animation: move_tick becomes tickValue, and only negative values animate. The
     * active screen is recorded. Value 17 plays effect 2 and any other value plays effect 4.
     */
    public static void ChangeMoveTick(int tickValue, int value, int param,
                                      boolean playSound) {
        move_tick = tickValue;
        moveValue = value;
        moveParam = param;
        moveScreen = Applet.getActiveCanvasId();
        if (playSound) {
            if (value == 17)
                Sound.SetEf(2);
            else
                Sound.SetEf(4);
        }
    }

    /**
     * True while a press animation for this value and param runs and was started on screenId.
     */
    public static boolean CheckChangeMove
            (int value, int param, int screenId) {
        if (move_tick < 0 && moveValue == value
                && moveParam == param)
            return moveScreen == screenId;
        return false;
    }

    /**
     * Animates only on the screen that started the press; elsewhere the image is drawn plainly.
     * The trailing scaleArg3 is the scale type and comes after screenId.
     */
    public static void DrawImageScaleByMoveTick
            (myImage image, int drawArg0, int drawArg1, int drawArg2, int drawArg3,
             int drawArg4, int drawArg5, int drawArg6, int drawArg7, PixelOp pixelOp,
             int scaleArg0, int scaleArg1, int scaleArg2, int screenId, int scaleArg3) {
        if (moveScreen == screenId)
            DrawImageScaleByMoveTick
                    (image, drawArg0, drawArg1, drawArg2, drawArg3, drawArg4, drawArg5, drawArg6,
                            drawArg7, pixelOp, scaleArg0, scaleArg1, scaleArg2, scaleArg3);
        else
            Graph.DrawImage(image, drawArg0, drawArg1, drawArg2, drawArg3, drawArg4, drawArg5,
                    drawArg6, drawArg7, pixelOp);
    }

	/**
	 * Second startup step. canvasStack, the script engine and the cameras are created first, then
	 * the library singletons; Graph.initialize uses the context and holder set by the constructor.
	 * The effect pools are sized 9 and 11 to match the limits in AddScreenEffectList and
	 * AddEffectList.
	 */
	public static boolean initClassLoad() {
		canvasStack = new ClbStack(10);
		script = new ScriptEngine();
		curCameraView = new CameraView();
		commonCameraView = new CameraView();

		ClbUtil.init();
		ClbMath.initialize();
		Graph.initialize(context, surHolder);
		KeyAniManager.initialize();
		ClbUserEventSystem.init();
		ClbNet.init();
		ClbSound.init();
		TouchScreen.initialize();
		ResourceManager.init_viewRes(10);
		ClbPng.make_crc_table();
		ClbThreadSystem.init(2);
		gPixelOp = new PixelOp();
		gPixelOp_2 = new PixelOp();
		gPixelOp_3 = new PixelOp();
		gPixelOp_4 = new PixelOp();
		screenFadePixel = new PixelOp();
		screenEffect = new ScreenEffect[9];
		for (int i = 0; i < 9; i++) {
			screenEffect[i] = new ScreenEffect();
		}
		effectList = new EffectList[11];
		for (int j = 0; j < 11; j++)
			effectList[j] = new EffectList();
		script.Initialize();
		SceneEventManage.init();
		CharacterManager.init();
		skillBox.init();
		gameScript.init();
		Sound.init(71);
		return true;
	}

	/**
	 * Third startup step. It resets counters, key state and the temp pools, builds testValue and
	 * chiper, and creates the four shared canvases.
	 */
	public static boolean initGameMain() {
		game_width = Graph.lcd_w;
		game_height = Graph.lcd_h;
		// Centring formula; with game_width equal to lcd_w it gives 0.
		game_sx = (Graph.lcd_w - game_width) / 2;
		game_ex = game_sx + game_width;
		game_sy = (Graph.lcd_h - game_height) / 2;
		game_ey = game_sy + game_height;
		storeCanvasStack = -1;
		tick = 0;
		move_tick = 0;
		refreshTime = 20;
		keyInput = 0;
		m_BackImage_kind = -1;
		m_BackImage_Param = -1;
		screenShake_Virt = 0;
		bSpeechVsPrepare = 0;
		aniTemp_count = aniTemp_del_start = aniTemp_del_end = 0;
		for (int i = 0; i < 5; i++)
			aniObjTemp[i] = null;
		imgTemp_count = imgTemp_del_start = imgTemp_del_end = 0;
		for (int j = 0; j < 20; j++)
			imgTemp[j] = null;
		// testValue holds cons.TEST_VALUE 60 times back to back: with a four-character key it is
		// 240 bytes, and byte k + 4*l is character k. chiper is packed with it next, before any
		// save slot is read.
		testValue = new byte[cons.TEST_VALUE.length() * 60];
		for (int k = 0; k < cons.TEST_VALUE.length(); k++) {
			for (int l = 0; l < 60; l++)
				testValue[k + l * cons.TEST_VALUE.length()] = (byte) cons.TEST_VALUE.charAt(k);
		}

		ClbUtil.PackCipherArrayMemset(testValue, chiper, 0, 0, chiper.length);
		canvas_popup = new Canvas_Popup();
		canvas_menu = new Canvas_Menu();
		canvas_mode = new Canvas_Mode();
		canvas_play = new Canvas_PlayGame();
		return true;
	}

	/**
	 * Full startup, run once from the first surfaceCreated. The init steps come first, then the
	 * save slots, then the library setups and shared resources, and last the first screen push and
	 * timer 0.
	 */
	public static boolean startApp() {
		Log.d("startApp--->", "startApp");
		InitBaseStructure();
		initClassLoad();
		initGameMain();
		messageBox.Initialize();
		cardChar.Init();
		// Slots load in this order: 5 after 6 and 7, and 14 after 15. LoadFile has no case for 6
		// or 9, so those calls do nothing and return true. Slot 13 is not loaded here.
		LoadFile(0, 0, 0);
		LoadFile(1, 0, 0);
		LoadFile(2, 0, 0);
		LoadFile(3, 0, 0);
		LoadFile(4, 0, 0);
		LoadFile(6, 0, 0);
		LoadFile(7, 0, 0);
		LoadFile(5, 0, 0);
		LoadFile(8, 0, 0);
		LoadFile(9, 0, 0);
		LoadFile(10, 0, 0);
		LoadFile(11, 0, 0);
		LoadFile(12, 0, 0);
		LoadFile(15, 0, 0);
		LoadFile(14, 0, 0);
		themaManager.Init();
		ClbTextData.initialize();
		FileManager.Initialize();
		LanguageGlobal.InitSetting();
		netManager.Initialize();
		savedGame.Init();
		LoadCDSD();
		// launch counter kept in the saved game data
		int runCount = ClbUtil.readInt(gameData, 1) + 1;
		ClbUtil.writeInt(runCount, gameData, 1);
		// On first launch slot 1 was missing, so gameData was zeroed; the counter reads 0 and
		// becomes 1, and this run writes slot 1 so the record exists. Later runs only change the
		// counter in memory here.
		if (runCount == 1) {
			SaveFile(1, 0, 0);
		}
		// Shared animations and images are loaded by numeric resource id. The helpers further down
		// draw them without null checks.
		aniBtn_clr = ClbLoader.CreateAniContainer(10200);
		aniWinLight = ClbLoader.CreateAniContainer(10403);
		aniWinLightEndless = ClbLoader.CreateAniContainer(10412);
		aniGoodCircle = ClbLoader.CreateAniContainer(10408);
		aniStageClear = ClbLoader.CreateAniContainer(10409);
		imgScrollBar_virt = ClbLoader.CreateImage(5600, 0, 0);
		for (int i = 0; i < 2; i++)
			aniTarget[i] = ClbLoader.CreateAniContainer(i + 10410);
		imgBtnClr_2 = ClbLoader.CreateImage(1008, 0, 0);
		imgBtnClr_small = ClbLoader.CreateImage(1003, 0, 0);
		imgBtnClose = ClbLoader.CreateImage(1000);
		imgCommonInterfaceText = ClbLoader.CreateImage(4403, 0, 0);
		imgPopupWarn = ClbLoader.CreateImage(4405, 0, 0);
		imgShellRect = ClbLoader.CreateImage(4401, 0, 0);
		imgShellTop = ClbLoader.CreateImage(4408, 15, 0);
		imgSpeechNextSymbol = ClbLoader.CreateImage(4406, 0, 0);
		imgSpeechBalloon = ClbLoader.CreateImage(4414, 0, 0);
		imgFingerIcon = ClbLoader.CreateImage(1202, 0, 0);
		imgIconStar = ClbLoader.CreateImage(1203, 15, 0);
		imgFinishIcon = ClbLoader.CreateImage(1201, 0, 0);
		imgArrowHorz = ClbLoader.CreateImage(4412, 0, 0);
		imgStarIcon = ClbLoader.CreateImage(3, 15, 0);
		imgTxtSlip = ClbLoader.CreateImage(1400, 0, 0);
		imgLightLineHorz = ClbLoader.CreateImage(4407, 15, 0);
		imgArrowHorzLargy = ClbLoader.CreateImage(4402, 0, 0);
		imgBtnShopPlus = ClbLoader.CreateImage(1001, 15, 0);
		imgTextRoundRect = ClbLoader.CreateImage(4421, 0, 0);
		imgBtnIconQuestion = ClbLoader.CreateImage(1205, 0, 0);
		imgIconRedBall = ClbLoader.CreateImage(4413, 15, 0);
		imgGreenBalloon = ClbLoader.CreateImage(4418, 0, 0);
		imgIconPlusShop = ClbLoader.CreateImage(0, 255, 0);
		imgIconShopSm = ClbLoader.CreateImage(2, 255, 0);
		imgIconShopMiddle = ClbLoader.CreateImage(1, 255, 0);
		imgOrderDot = ClbLoader.CreateImage(4409, 15, 0);
		imgBtnStage = ClbLoader.CreateImage(13, 15, 0);
		imgKeyLockIcon = ClbLoader.CreateImage(4404, 0, 0);
		imgUiTopBoard = ClbLoader.CreateImage(8, 0, 0);
		imgUiBottomBoard = ClbLoader.CreateImage(33, 0, 0);
		imgEffSpot = ClbLoader.CreateImage(1602, 255, 0);
		imgWoodCommonPopup = ClbLoader.CreateImage(4419, 255, 0);
		imgWoodCommonListBar = ClbLoader.CreateImage(4420, 255, 0);
		imgIconRankTop = ClbLoader.CreateImage(1204, 15, 0);
		imgIconBookmark = ClbLoader.CreateImage(5, 0, 0);
		imgBtnComm = ClbLoader.CreateImage(1002, 255, 0);
		imgTxtBtnComm = ClbLoader.CreateImage(7, 0, 0);
		imgFinger = ClbLoader.CreateImage(4415, 255, 0);
		imgCircleLight = ClbLoader.CreateImage(4416, 15, 0);
		imgLockIconSm = ClbLoader.CreateImage(6, 15, 0);
		img_display_line = ClbLoader.CreateImage(4410, 0, 0);
		imgTitleBand = ClbLoader.CreateImage(9, 255, 0);
		imgItemCheckCircle = ClbLoader.CreateImage(16, 0, 0);
		imgBtnBack = ClbLoader.CreateImage(1004, 0, 0);
		imgCommGage = ClbLoader.CreateImage(24, 15, 0);
		imgGameMenuBar = ClbLoader.CreateImage(23, 0, 0);
		imgTxtStars = ClbLoader.CreateImage(39, 0, 0);
		imgBtnReward = ClbLoader.CreateImage(1005, 255, 0);
		imgItem = ClbLoader.CreateImage(802, 255, 0);
		imgCompPopup = ClbLoader.CreateImage(26, 0, 0);
		imgSceneCoin = ClbLoader.CreateImage(27, 0, 0);
		imgBtnSkip = ClbLoader.CreateImage(1006, 15, 0);
		imgCheckbox = ClbLoader.CreateImage(4422, 15, 0);
		imgCheckCircle = ClbLoader.CreateImage(4424);
		imgBtnPageUpDown = ClbLoader.CreateImage(1009, 15, 0);
		imgBtnPause = ClbLoader.CreateImage(1011, 0, 0);
		imgWomanHeart1 = ClbLoader.CreateImage(34, 15, 0);
		imgWomanHeart2 = ClbLoader.CreateImage(35, 15, 0);
		imgBoardUi = ClbLoader.CreateImage(803);
		imgConditionIcon = ClbLoader.CreateImage(806);
		imgNumberItemSm = ClbLoader.CreateImage(805);
		imgBoardBack = ClbLoader.CreateImage(4417);
		imgNumber_Micro = ClbLoader.CreateImage(4200, 0, 0);
		imgNumber_chip_middle = ClbLoader.CreateImage(4201, 0, 0);
		imgNumber_chip_small = ClbLoader.CreateImage(4208, 0, 0);
		imgNumber_itemCheck = ClbLoader.CreateImage(17, 0, 0);
		imgNumber_Aura = ClbLoader.CreateImage(4209, 0, 0);
		imgNumber_Money = ClbLoader.CreateImage(4205, 0, 0);
		imgNumber_Power = ClbLoader.CreateImage(4213, 0, 0);
		imgNumber_Largy = ClbLoader.CreateImage(4214, 0, 0);
		imgNumber_itemPack = ClbLoader.CreateImage(4216, 0, 0);
		imgNumber_LevelYellow = ClbLoader.CreateImage(4215, 0, 0);
		imgNumberStage = ClbLoader.CreateImage(14, 15, 0);
		imgNumber_Sale = ClbLoader.CreateImage(4211, 0, 0);
		cardChar.LoadResource();
		cardChar.DrawCardChar_LoadFree();
		// Builds the initial black background. The call always draws because initGameMain reset
		// the stored key.
		MakeBackImage(0, 0, 0);
		if (cons.CheckTestLimit()) {
			cons.TestLimit_Day();
		}
		gameManger.Initialize();
		// The first screen is queued rather than pushed, so it opens when the first RefreshCB runs
		// onEventCheck. Timer 0 starts right after.
		postScreenPush(2, 0, 1, 0);
		SetTimer(0, null, refreshTime, 1, true);
		return true;
	}

	/**
	 * While a press animation for idx runs (move_tick < 0 and moveValue == idx) and value1 equals
	 * value2, the image is shifted, rotated or scaled by twice the remaining ticks; otherwise it
	 * is drawn plainly. Unary minus binds before <<, so -move_tick << 1 is twice the positive tick
	 * count.
	 */
	public static void DrawImageScaleByMoveTick(myImage image, int x, int y, int w, int h, int i_ex, int i_ey, int o_ex, int o_ey, PixelOp pixelOps, int idx, int value1, int value2, int scaleType) {
		if (Applet.move_tick < 0 && moveValue == idx && value1 == value2) {
			switch (scaleType) {
			// With move_tick -5, type 6 moves x by -10, type 7 by +10, type 8 moves y by -10 and
			// type 9 by +10.
			case 6: // '\006'
				Graph.DrawImage(image, x + (Applet.move_tick << 1), y, w, h, i_ex, i_ey, o_ex, o_ey, pixelOps);
				break;

			case 7: // '\007'
				Graph.DrawImage(image, x + (-Applet.move_tick << 1), y, w, h, i_ex, i_ey, o_ex, o_ey, pixelOps);
				break;

			case 8: // '\b'
				Graph.DrawImage(image, x, y + (Applet.move_tick << 1), w, h, i_ex, i_ey, o_ex, o_ey, pixelOps);
				break;

			case 9: // '\t'
				Graph.DrawImage(image, x, y + (-Applet.move_tick << 1), w, h, i_ex, i_ey, o_ex, o_ey, pixelOps);
				break;

			case 10: // '\n'
				Graph.DrawImageRotate(image, x, y, w, h, i_ex, i_ey, o_ex, -Applet.move_tick << 1, o_ey, 0, pixelOps);
				break;

			case 12: // '\f'
				Graph.DrawImageRotate(image, x, y, w, h, i_ex, i_ey, o_ex, Applet.move_tick << 1, o_ey, 0, pixelOps);
				break;

			// Scale types use percent. With move_tick -5, type 0 draws at 110 percent on both axes
			// and type 3 at 90 percent. Types 1 and 4 change one axis, and types 2 and 5 the
			// other.
			case 0: // '\0'
				int h2 = 100 + (-Applet.move_tick << 1);
				Graph.DrawImageScale(image, x, y, w, h, i_ex, h2, h2, i_ey, o_ex, o_ey, 0, pixelOps);
				break;

			case 3: // '\003'
				int h2_1 = 100 + (Applet.move_tick << 1);
				Graph.DrawImageScale(image, x, y, w, h, i_ex, h2_1, h2_1, i_ey, o_ex, o_ey, 0, pixelOps);
				break;

			case 2: // '\002'
				Graph.DrawImageScale(image, x, y, w, h, i_ex, 100, 100 + (-Applet.move_tick << 1), i_ey, o_ex, o_ey, 0, pixelOps);
				break;

			case 5: // '\005'
				Graph.DrawImageScale(image, x, y, w, h, i_ex, 100, 100 + (Applet.move_tick << 1), i_ey, o_ex, o_ey, 0, pixelOps);
				break;

			case 1: // '\001'
				Graph.DrawImageScale(image, x, y, w, h, i_ex, 100 + (-Applet.move_tick << 1), 100, i_ey, o_ex, o_ey, 0, pixelOps);

				break;

			case 4: // '\004'
				Graph.DrawImageScale(image, x, y, w, h, i_ex, 100 + (Applet.move_tick << 1), 100, i_ey, o_ex, o_ey, 0, pixelOps);

				break;

			// Type 11 and unknown types draw nothing while the animation runs.
			case 11: // '\013'
			}
			return;
		}
		Graph.DrawImage(image, x, y, w, h, i_ex, i_ey, o_ex, o_ey, pixelOps);
	}

	/**
	 * Same transforms, driven by an explicit move value instead of move_tick. They apply whenever
	 * move is negative and value1 equals value2.
	 */
	public static void DrawImageScaleByValue(myImage image, int x, int y, int w, int h, int i_ex, int i_ey, int o_ex, int o_ey, PixelOp pixelOps, int idx, int value1, int value2, int move, int scaleType) {
		if (move < 0 && value1 == value2) {
			switch (scaleType) {
			case 6: // '\006'
				Graph.DrawImage(image, x + (move << 1), y, w, h, i_ex, i_ey, o_ex, o_ey, pixelOps);
				break;

			case 7: // '\007'
				Graph.DrawImage(image, x + (-move << 1), y, w, h, i_ex, i_ey, o_ex, o_ey, pixelOps);
				break;

			case 8: // '\b'
				Graph.DrawImage(image, x, y + (move << 1), w, h, i_ex, i_ey, o_ex, o_ey, pixelOps);
				break;

			case 9: // '\t'
				Graph.DrawImage(image, x, y + (-move << 1), w, h, i_ex, i_ey, o_ex, o_ey, pixelOps);
				break;

			case 10: // '\n'
				Graph.DrawImageRotate(image, x, y, w, h, i_ex, i_ey, o_ex, -move << 1, o_ey, 0, pixelOps);
				break;

			case 12: // '\f'
				Graph.DrawImageRotate(image, x, y, w, h, i_ex, i_ey, o_ex, move << 1, o_ey, 0, pixelOps);
				break;

			case 0: // '\0'
				int h2 = 100 + (-move << 1);
				Graph.DrawImageScale(image, x, y, w, h, i_ex, h2, h2, i_ey, o_ex, o_ey, 0, pixelOps);
				break;

			case 3: // '\003'
				int h2_1 = 100 + (move << 1);
				Graph.DrawImageScale(image, x, y, w, h, i_ex, h2_1, h2_1, i_ey, o_ex, o_ey, 0, pixelOps);
				break;

			case 2: // '\002'
				Graph.DrawImageScale(image, x, y, w, h, i_ex, 100, 100 + (-move << 1), i_ey, o_ex, o_ey, 0, pixelOps);
				break;

			case 5: // '\005'
				Graph.DrawImageScale(image, x, y, w, h, i_ex, 100, 100 + (move << 1), i_ey, o_ex, o_ey, 0, pixelOps);
				break;

			case 1: // '\001'
				Graph.DrawImageScale(image, x, y, w, h, i_ex, 100 + (-move << 1), 100, i_ey, o_ex, o_ey, 0, pixelOps);

				break;

			case 4: // '\004'
				Graph.DrawImageScale(image, x, y, w, h, i_ex, 100 + (move << 1), 100, i_ey, o_ex, o_ey, 0, pixelOps);

				break;

			case 11: // '\013'
			}
			return;
		}
		Graph.DrawImage(image, x, y, w, h, i_ex, i_ey, o_ex, o_ey, pixelOps);
	}

	/**
	 * Loads character idx, which must be 0..239, with its motion, draw state, control, face and
	 * heart reset; the previous characters and background are freed first. The background at
	 * BgResourceStartIndex + idx is loaded only when bImage is true. An out-of-range idx returns
	 * false and changes nothing.
	 */
	public static boolean LoadCharacterAndBg(int idx, boolean bImage)
	{
		if ( !(idx>=0 && idx<240) ) {return false;}
		FreeCharacterAndBg();
		CharacterManager.ChangeMotion(idx, 0, 0);
		CharacterManager.GetGameCharByIndex(idx).draw_state = 0;
		CharacterManager.charControl.Init(idx, 0, 0, 100, false);
		CharacterManager.charControl.ChangeCharFace(idx, 0, 0, false);
		CharacterManager.SetWomanHeart(idx, -1);
		if ( bImage ) {
			imgBack = ClbLoader.CreateImage(ThemaManager.BgResourceStartIndex+idx);
		}
		return true;
	}

	public static boolean FreeCharacterAndBg()
	{
		CharacterManager.FreeDataAllCharacter();
		if ( imgBack != null ) {cons.SAFE_DELETE_IMAGE(imgBack); imgBack = null;}						
		return true;
	}


	/**
	 * Copies cdsd.length bytes from the start of data/cdsd.bin. When the file cannot be loaded it
	 * returns false and leaves cdsd untouched.
	 */
	public static boolean LoadCDSD()
	{
		byte [] data = ClbLoader.Load_FileData_byName(ClbUtil.DirectoryCombine_FullPath("data/cdsd.bin"));
		if ( data == null ) {return false;}
		ClbUtil.memcpy(data, 0, cdsd, 0, cdsd.length);		

		return true;
	}

	/**
	 * Stops the saved game, sends the task to the back and finishes the activity.
	 */
	public static boolean destroyApp()
	{
		Log.d("destory-->", "destroyApp");
		savedGame.Stop();
		context.moveTaskToBack(true);
		context.finish();
		// applet 프로그램을 종료하면은 무조건 true
		return true;
	}

	public static void stopApp()
	{
		if ( SharedData.gameManager != null ) {SharedData.gameManager.onStop();}
	}

	/**
	 * One flag per channel below ClbSound.VOICE_CHANNEL_START, set by pauseApp and cleared by
	 * resumeApp.
	 */
	private static boolean[] loopBeforePause = new boolean[ClbSound.VOICE_CHANNEL_START];

	/**
	 * Pauses the game manager, remembers which channels are looping, stops all sound and cancels
	 * timer 0. Always returns true.
	 */
	public static boolean pauseApp()
	{
		Log.d("pauseApp-->", "pauseApp");
		if ( SharedData.gameManager != null ) {SharedData.gameManager.onPause();}
		// Looping effects are stopped with every other channel and started again by resumeApp.
		for (int i = 0; i < loopBeforePause.length; i++) loopBeforePause[i] = ClbSound.isLoopPlaying(i);
		Sound.stopAllChannel();
		CancelTimer(0);
		return true;
	}

	/**
	 * Runs on every surfaceChanged as well as on event 108. Channel 20's last sound restarts as a
	 * loop whenever one is known. Other channels restart only if they were looping at pause, and
	 * their flags are cleared. Timer 0 restarts last.
	 */
	public static boolean resumeApp()
	{
		Log.d("resumeApp-->", "resumeApp");
		if ( SharedData.gameManager != null ) {SharedData.gameManager.onResume();}
		savedGame.Resume();
		int index = ClbSound.getLastSoundIndex(20);
		if ( index >= 0 ) {Sound.play(index, 0, true, 20);}
		for (int i = 0; i < loopBeforePause.length; i++) {
			if (loopBeforePause[i] && ClbSound.getLastSoundIndex(i) >= 0) Sound.play(ClbSound.getLastSoundIndex(i), 0, true, i);
			loopBeforePause[i] = false;
		}

		SetTimer(0, null, refreshTime, 10, false);

		return true;
	}
	//======================================================================================	
	//	화면 갱신
	//======================================================================================
	public static void SCREEN_UPDATE()
	{		
		Graph.FlushBackbuf();
	}	

	/**
	 * Builds or fetches the canvas for a screen id and prepares it with canvas.screenChange(id,
	 * mode, param). Ids of 100 and up, and ids not listed, give null. A mode above zero also
	 * clears the stored drag position of all five touch areas.
	 */
	public static ClbCanvas screenMake(int iNewPageNumber, int aParam, int aParam2) 
	{
		ClbCanvas loCanvas = null;
		if(iNewPageNumber >= 100) return null;
		switch(iNewPageNumber)
		{
		case 1: case 2: case 3: case 4: case 5: case 6:
		case 7: case 8: case 9: case 10: case 11: case 12:
		case 13: case 14: case 15: case 16: case 17: case 18:
		case 30:
		case 61:
		case 80:
		case 83:
		case 84:
			loCanvas = new Canvas_Menu();
			break;
		case 40:
		case 41:
			loCanvas = canvas_popup;
			break;
		case 50:
			loCanvas = canvas_play;
			break;
		default:
			break;
		}
		if(loCanvas != null)
		{
			loCanvas.screenChange(iNewPageNumber, aParam, aParam2);
			curScreenId = iNewPageNumber; 
			SetPageFadeInOut(loCanvas, 1);
			if(aParam > 0) {
				for(int i=0; i<5; i++){
					TouchScreen.mTouchArea[i].storeDragPos.init();
				}    		
			}
		}
		return loCanvas;
	}

	/**
	 * Both types set the same tick for a screen id: 0 for screens 2 and 3, 5 for popups 40 and 41,
	 * and 15 otherwise. Any other type leaves pageFadeTick as it was.
	 */
	public static void SetPageFadeInOut(ClbCanvas obj, int type){
		switch(type){
			case 1:
			switch(obj.screenId){
			case 2:
			case 3:
				obj.pageFadeTick = 0;
				break;
				
			case 40:
			case 41:
				obj.pageFadeTick = 5;	
				break;
			default :	
				obj.pageFadeTick = 15;	
				break;
			}
			break;
			
			
		case 2: 
			switch(obj.screenId){
			case 2:
			case 3:
				obj.pageFadeTick = 0;
				break;
			case 40:
			case 41:
				obj.pageFadeTick = 5;	
				break;
			default :	
				obj.pageFadeTick = 15;	
				break;
			}
			break;
	
		}
	}
	//==================================
	//배경 이미지를 만든다.
	//==================================
	public static void MakeBackImage(int kind, int param, int param2)
	{
		myImage imgTmp[] = new myImage[7];
		// Redraws the background buffer only when kind, param or param2 differ from the last call.
		// Drawing happens between StartDrawImgBuffer and EndDrawImgBuffer, and temporary images
		// are freed before the buffer is closed.
		if ( m_BackImage_kind == kind && m_BackImage_Param == param && m_BackImage_Param_2 == param2 ) {
			return;
		}
		m_BackImage_kind = kind;
		m_BackImage_Param = param;
		m_BackImage_Param_2 = param2;
		Graph.StartDrawImgBuffer();
		switch(kind)
		{
		case 0: //검은색.
			// -16777216 is 0xFF000000, opaque black.
			PixelOp.set(gPixelOp, 0, 0, -16777216L);
			Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, gPixelOp);
			break;
		// Kind 1 draws nothing into the buffer.
		case 1:
			break;
		case 2:
		case 5:
			Graph.DrawImage(Applet.imgBoardBack,Graph.lcd_cw, Graph.lcd_ch,0,0,0,1,1,0,null);
			break;
		case 3: //검은색.
			PixelOp.set(gPixelOp, 0, 0, -16777216L);
			Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, gPixelOp);
			break;
		case 6:
			{				
				// The theme index is clamped to 0..239 before it picks the background resource.
				// The background is drawn at the character's x and 100 px above the vertical
				// centre.
				int loc_value = themaManager.GetCurThema();
				if(loc_value < 0)
				{
					loc_value = 0;
				}
				else if(loc_value >= 240)
				{
					loc_value = 240 - 1;
				}
				imgTmp[0] = ClbLoader.CreateImage(ThemaManager.BgResourceStartIndex+loc_value,0,0);
				Graph.DrawImage(imgTmp[0], CharacterManager.charControl.charX, Graph.lcd_ch - 100,0,0,0,1,1,0,null);
			}
			break;
		}
		cons.SAFE_DELETE_ANICONTAINER(null);
		for(int i = 0; i < 7; i++)
		{
			cons.SAFE_DELETE_IMAGE(imgTmp[i]);
			imgTmp[i] = null;
		}

		Graph.EndDrawImgBuffer();
	}

	public static boolean DeleteFile(int where, int option)
	{
		return ClbRms.Delete(cons.saveFileName[where]);
	}

	/**
	 * Loads save slot where from its ClbRms record. When the record is missing, the slot's owner
	 * is reset to defaults and the result is false. Every slot from 3 up that has a case, except
	 * 13, is then saved at once so the record exists next time. Slots without a case return true
	 * untouched.
	 */
	public static boolean LoadFile(int where, int option, int option2){
		boolean bResult = true;
		String loc_locale;
		switch(where){
		case 0:
			if(ClbRms.open(cons.saveFileName[0], false, 10))
			{
				// Slot 0 is three bytes: sound volume, music volume and vibration.
				soundVolume = ClbRms.readByte();
				bgmVolume = ClbRms.readByte();
				ClbSound.setVibration(ClbRms.readByte());
			}
			else
			{	
				Log.d("file no-->",cons.saveFileName[where] );
				// Defaults: both volumes 4 and vibration 1.
				soundVolume = 4;
				bgmVolume = 4;
				ClbSound.setVibration(1);
				language = 0;
				loc_locale = mainApp.GetLocationLanguage();
				if(loc_locale != null)
				{
					for(int i = 0 ; i < 15; i++)
					{
						if(loc_locale.compareToIgnoreCase(cons.GAME_LANGUAGE_CODE[i]) == 0)
							{
								language = i;
								break;
							}
					}
				}
				bResult = false;
			}
			// The language is picked again from the device locale whether or not the file was
			// read. It stays 0 when the locale is null or matches none of the 15 codes.
			ClbRms.close();
			// Voice runs at half the sound volume, so 4 gives 2; integer division makes 1 give 0.
			voiceVolume = soundVolume / 2;
			language = 0;
			loc_locale = mainApp.GetLocationLanguage();
			if(loc_locale != null)
			{
				for(int i = 0 ; i < 15; i++)
				{
					if(loc_locale.compareToIgnoreCase(cons.GAME_LANGUAGE_CODE[i]) == 0)
						{
							language = i;
							break;
						}
				}
			}
			ClbSound.setVolume(soundVolume);			
			ClbSound.setVolumeBgm(bgmVolume);			
			ClbSound.setVolumeVoice(voiceVolume);

			refreshTime = 20;		
			netManager.LoadData();
			break;
		case 1:
			if(ClbRms.open(cons.saveFileName[1], false, 50))
			{
				// Slot 1 is 50 raw bytes. When it is missing, gameData is zeroed but not saved
				// here.
				ClbRms.readByteArray(gameData, 0, 50);
				bResult = true;
			}
			else
			{	
				Log.d("file no-->",cons.saveFileName[where] );
				bResult = false;
				byte[] arr = gameData;
				ClbUtil.memset(arr, 0, 0, arr.length);
			}
			ClbRms.close();			
			break;
		case 2:		
			if(ClbRms.open(cons.saveFileName[2], false, 50))
			{
				ClbRms.readByteArray(cData, 0, 50);
				bResult = true;
			}
			else
			{	
				bResult = false;
				// A missing slot 2 gets cData filled through PackCipherArrayMemset with testValue,
				// the same call initGameMain uses for chiper. It is not saved here.
				ClbUtil.PackCipherArrayMemset(testValue, cData, 0, 0, cData.length);
			}			
			ClbRms.close();
			break;
		case 3:
			if(ClbRms.open(cons.saveFileName[3], false, 100))
			{
				sdata.LoadData();		
			}
			else
			{	
				sdata.Initialize();
				bResult = false;				
			}
			ClbRms.close();
			if(bResult == false)	SaveFile(3, 0, 0);
			break;		
		case 4:			
			if(ClbRms.open(cons.saveFileName[where], false, 60))
			{				
				skillBox.LoadData();
			}
			else
			{	
				bResult = false;				
				skillBox.ItemInitialize();
			}
			ClbRms.close();
			if(bResult == false)	SaveFile(where, 0,0);
			break;
		case 5:			
			if(ClbRms.open(cons.saveFileName[where], false, 100))
			{				
				works.LoadData();
			}
			else
			{	
				bResult = false;				
				works.Initialize();
			}
			ClbRms.close();
			if(bResult == false)	SaveFile(where, 0,0);
			break;
		case 7:			
			if(ClbRms.open(cons.saveFileName[where], false, 10))
			{				
				enterBonus.LoadData();
			}
			else
			{	
				bResult = false;				
				enterBonus.ItemInitialize();
			}
			ClbRms.close();
			if(bResult == false)	SaveFile(where, 0,0);
			break;
		case 8:			
			if(ClbRms.open(cons.saveFileName[where], false, 20))
			{
				freeCharge.LoadData();
			}
			else
			{	
				bResult = false;				
				freeCharge.Initialize();
			}
			ClbRms.close();
			if(bResult == false)	SaveFile(where, 0,0);
			break;
		case 10:			
			if(ClbRms.open(cons.saveFileName[where], false, 1000))
			{				
				messageBox.gift.LoadData();
			}
			else
			{	
				bResult = false;				
				messageBox.gift.Initialize();
			}
			ClbRms.close();
			if(bResult == false)	SaveFile(where, 0,0);
			break;
		case 11:			
			if(ClbRms.open(cons.saveFileName[where], false, 300))
			{				
				userData.LoadData();
			}
			else
			{	
				bResult = false;				
				userData.initialize();
			}
			ClbRms.close();
			if(bResult == false)	SaveFile(where, 0,0);
			break;
		case 12:			
			if(ClbRms.open(cons.saveFileName[where], false, 50))
			{				
				netManager.adControl.LoadData();
			}
			else
			{	
				bResult = false;				
				netManager.adControl.Initialize();
			}
			ClbRms.close();
			if(bResult == false)	SaveFile(where, 0,0);
			break;
		case 13:
			// Slot 13 has no fixed record here: option selects what ThemaManager loads, and the
			// save calls below pass a theme index.
			themaManager.LoadData(option);
			break;
		case 14:			
			if(ClbRms.open(cons.saveFileName[where], false, 2000))
			{				
				cardChar.LoadData();
			}
			else
			{	
				bResult = false;				
				cardChar.Initialize();
			}
			ClbRms.close();
			if(bResult == false)	SaveFile(where, 0,0);
			break;
		case 15:			
			if(ClbRms.open(cons.saveFileName[where], false, 20))
			{				
				fbrconfig.LoadDataGift();
			}
			else
			{	
				bResult = false;				
				fbrconfig.InitializeGift();
			}
			ClbRms.close();
			if(bResult == false)	SaveFile(where, 0,0);
			break;
		}
		return bResult;
	}

	/**
	 * Writes save slot where with the same layouts LoadFile reads. Always returns true, also when
	 * the record cannot be opened.
	 */
	public static boolean SaveFile(int where, int option, int option2)
	{
		switch(where){
		case 0:			
			// Slot 0 also reapplies the volumes and, after writing, pushes refreshTime to the
			// running timer 0.
			refreshTime = 20;
			ClbSound.setVolume(soundVolume);			
			ClbSound.setVolumeBgm(bgmVolume);			
			ClbSound.setVolumeVoice(voiceVolume);
			if(ClbRms.open(cons.saveFileName[0], true, 10))
			{
				ClbRms.writeByte(soundVolume);
				ClbRms.writeByte(bgmVolume);
				ClbRms.writeByte(ClbSound.getVibration());
			}
			ClbRms.close();
			ChangeTimerCallTime(0, refreshTime);
			netManager.SaveData();
			break;
		case 1:
			if(ClbRms.open(cons.saveFileName[1], true, 50))
			{
				ClbRms.writeByteArray(gameData, 0, 50);
			}
			ClbRms.close();
			break;
		case 2:			
			if(ClbRms.open(cons.saveFileName[2], true, 50))
			{
				ClbRms.writeByteArray(cData, 0, 50);
			}
			ClbRms.close();			
			break;
		case 3:
			if(ClbRms.open(cons.saveFileName[3], true, 100))
			{
				sdata.SaveData();		
			}
			ClbRms.close();
			break;			
		case 4:
			if(ClbRms.open(cons.saveFileName[where], true, 60))
			{				
				skillBox.SaveData();
			}
			ClbRms.close();
			break;
		case 5:			
			if(ClbRms.open(cons.saveFileName[where], true, 100))
			{				
				works.SaveData();
			}
			ClbRms.close();
			break;
		case 7:			
			if(ClbRms.open(cons.saveFileName[where], true, 10))
			{				
				enterBonus.SaveData();
			}
			ClbRms.close();
			break;
		case 8:			
			if(ClbRms.open(cons.saveFileName[where], true, 20))
			{				
				freeCharge.SaveData();
			}
			ClbRms.close();
			break;
		case 10:		
			if(ClbRms.open(cons.saveFileName[where], true, 1000))
			{				
				messageBox.gift.SaveData();
			}
			ClbRms.close();
			break;
		case 11:				
			if(ClbRms.open(cons.saveFileName[where], true, 300))
			{				
				userData.SaveData();
			}
			ClbRms.close();
			break;
		case 12:			
			if(ClbRms.open(cons.saveFileName[where], true, 50))
			{				
				netManager.adControl.SaveData();
			}
			ClbRms.close();
			break;
		case 13:
			themaManager.SaveData(option);
			break;
		case 14:					
			if(ClbRms.open(cons.saveFileName[where], true, 2000))
			{				
				cardChar.SaveData();
			}
			ClbRms.close();
			break;
		case 15:		
			if(ClbRms.open(cons.saveFileName[where], true, 20))
			{				
				fbrconfig.SaveDataGift();
			}
			ClbRms.close();
			break; 
		}	
		return true;
	}

	public static void SetStoreParam(int iValue, int iParam, int iParam2, int iParam3, Object aObj){
		store_value = iValue;
		store_param = iParam;
		store_param2 = iParam2;
		store_param3 = iParam3;
		store_obj = aObj;
	}
	/**
	 * True during the tutorial. On screens 1 and 4 it is true unless TouchScreen.CheckBack reports
	 * true; on every other screen it is false.
	 */
	public static boolean GetBackKeyExit(){
		if(gameTutorial.tutorial > 0)return true;
		if(getActiveCanvasId() == 4 || getActiveCanvasId() == 1){	
			return !TouchScreen.CheckBack();
		}
		return false;
	}
	public static void RequestWorks(){
		mainApp.RequestAchivements();
	}

	public static void RequestFriendRank(){
		mainApp.RequestReaderboard();
	}
	/**
	 * Per-frame global updates, run after the active canvas's update. Handlers are checked only
	 * when ClbHandlerManager reports a count above -1, the same convention the user events use.
	 */
	public static void UpdateGameGlobal()
	{
		netManager.Update();
		freeCharge.Update();		
		sdata.Update();

		if(ClbHandlerManager.getHandlerCount() > -1)
		{
			ClbHandlerManager.onHandlerCheck();
		}
	}
	public static void PaintGameGlobal()
	{
		if(gameTutorial.tutorial > 0) 
		{
			gameTutorial.Paint();
		}
	}
	
	/**
	 * The canvas and, while it runs, the tutorial both update every frame.
	 */
	public static void CanvasUpdate(ClbCanvas obj){
		if(obj != null) obj.update();
		if(gameTutorial.tutorial > 0) gameTutorial.Update();
	}
	/**
	 * The tutorial takes every button check while it runs. Returns 0 when there is no canvas.
	 */
	public static int CheckButton(ClbCanvas obj,int mx, int my){
		if(gameTutorial.tutorial > 0 ) return gameTutorial.CheckButton(mx, my);
		if(obj != null) return obj.CheckButton(mx, my);
		return 0;
	}
	/**
	 * A null canvas resets TouchScreen instead. The tutorial also gets the setting while it runs.
	 */
	public static void TouchSetting(ClbCanvas obj, int mouseX, int mouseY){
		if(obj != null) obj.TouchSetting(mouseX, mouseY);
		else {TouchScreen.initTouch();}
		if(gameTutorial.tutorial > 0) gameTutorial.TouchSetting(mouseX, mouseY);
	}
	/**
	 * While the tutorial runs, the canvas gets no input processing at all.
	 */
	public static boolean CanvasInput(ClbCanvas obj){
		if(gameTutorial.tutorial > 0)
		{
			return gameTutorial.inputProcess();			
		}
		if(obj != null) obj.inputProcess();
		return false;
	}
	/**
	 * During the tutorial the click goes only to it. Otherwise the canvas gets the click, and a
	 * circle light effect is added at the touch point, starting at 50 percent scale and growing 5
	 * percent per tick.
	 */
	public static boolean TouchClick(ClbCanvas obj, int touchX, int touchY){
		if(gameTutorial.tutorial > 0)
		{
			return gameTutorial.TouchClick(touchX, touchY);
		}
		if(obj != null)
		{
			obj.TouchClick(touchX, touchY);			
			AddEffectList(9, touchX, touchY, 0, 50, 5);
		}
		return false;
	} 
	public static boolean TouchDrag(ClbCanvas obj, int touchX, int touchY){
		if(gameTutorial.tutorial > 0) {
			return gameTutorial.TouchDrag(touchX, touchY);
		}
		if(obj != null) obj.TouchDrag(touchX, touchY);
		return false;
	}
	public static boolean TouchRelease(ClbCanvas obj, int touchX, int touchY){
		if(gameTutorial.tutorial > 0) return gameTutorial.TouchRelease(touchX, touchY);
		if(obj != null) obj.TouchRelease(touchX, touchY);
		return false;
	}
	public static void TouchSetting(int mouseX, int mouseY){
		TouchSetting(getActiveCanvasPtr(), mouseX, mouseY);
	}
	/**
	 * Fills the next free effect slot unless all 11 are in use. Each kind has its own lifetime in
	 * ticks. Kinds 4 and 5 take theirs from param2 cast to byte, so values above 127 wrap negative
	 * and the effect is removed on its first update. depth is always set to 0.
	 */
	public static void AddEffectList(int kind, int x, int y, int param, int param2, int param3){
		if(effectListCount >= 11) return;
		EffectList effect = effectList[effectListCount];
		effect.x = x;
		effect.y = y;
		effect.kind = (byte)kind;
		effect.depth = 0;
		effect.param = param;
		switch(kind){
		case 0 :
			effect.tick = 10;
			effect.param_2 = param2;
			break;
		case 1 :
			effect.tick = 10;
			effect.param_2 = param2;
			effect.param_3 = param3;
			break;
		case 2 :
			effect.tick = 15;
			effect.param_2 = param2;
			break;
		case 3 :
			effect.tick = 10;
			effect.param_2 = param2;
			break;
		case 4 :
		case 5 :
			effect.tick = (byte)param2;
			break;
		case 6 :
			effect.tick = 3;
			break;
		case 7 :
			effect.tick = 60;
			effect.param_2 = param2;
			effect.param_3 = param3;
			break;
		case 8 :
			effect.tick = 30;
			effect.param_2 = param2;
			effect.param_3 = param3;
			break;
		case 9 :
			effect.tick = 15;
			effect.param_2 = param2;
			effect.param_3 = param3;
			break;
		case 10 :
			effect.tick = 12;
			break;
		}				
		effectListCount++;
	}

	/**
	 * Ages each effect and removes expired ones by copying the last live effect over them; as with
	 * notices, order is not kept.
	 */
	public static void UpdateEffectList()
	{
		for(int i = 0; i < effectListCount; i++)
		{
			effectList[i].tick--;
			if(effectList[i].tick <= 0)
			{
				effectList[i].Copy(effectList[--effectListCount]);
				i--;
			}
		}
	}
	
	/**
	 * Draws the live effects in three depth passes, 0 to 2, each keeping list order.
	 */
	public static void DrawEffectList()
	{
		int i, j;
		for(i = 0; i <= 2; i++)
		{
			for(j = 0; j < effectListCount; j++)
			{
				if(effectList[j].depth == i)
				{
					switch(effectList[j].kind)
					{
						case 0: // fade in
							// Alpha tick * 30 falls from 300 to 30 over the ten ticks, and
							// screenFadePixel.kind is set to 0.
							screenFadePixel.kind = 0;
							PixelOp.set(gPixelOp, effectList[j].param, effectList[j].tick * 30, effectList[j].param_2);
							Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, gPixelOp);
	
							break;
						case 1: // fade out
							// Alpha (10 - tick) * 30 rises from 0 at tick 10 to 270 at tick 1. On
							// that last tick the colour moves into screenFadePixel at ALPHA_MAX,
							// with count param_3.
							PixelOp.set(gPixelOp, effectList[j].param, (10 - effectList[j].tick) * 30, effectList[j].param_2);
							Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, gPixelOp);
							
							if(effectList[j].tick == 1)
							{
								screenFadePixel.kind = effectList[j].param;
								screenFadePixel.value = Graph.ALPHA_MAX;
								screenFadePixel.color = effectList[j].param_2;				
								screenFadePixelCount = (int)effectList[j].param_3; 						
							}
	
							break;							
						case 2: // flash
							// Alpha is (15 - tick) * 64 for ticks 15 to 10, then tick * 64 for
							// ticks 9 to 1.
							if(effectList[j].tick < 10)
							{
								PixelOp.set(gPixelOp, effectList[j].param, effectList[j].tick * 64, effectList[j].param_2);
								Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, gPixelOp);
							}
							else
							{
								PixelOp.set(gPixelOp, effectList[j].param, (15 - effectList[j].tick) * 64, effectList[j].param_2);
								Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, gPixelOp);
							}
	
							break;
						case 3: // short flash
							// Alpha (2 - |2 - tick|) * 80 is 160 at tick 2 and 80 at ticks 1 and
							// 3.
							PixelOp.set(gPixelOp, effectList[j].param, (2 - cons.ABS(2 - effectList[j].tick)) * 80, effectList[j].param_2);
							Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, gPixelOp);
							
							break;
						case 4: // horizontal screen shake
							// The offset flips sign every tick: param 6 gives +6 on even ticks, -6
							// on odd ones and 0 on the final tick.
							screenShake_Horz = effectList[j].tick % 2 == 0 ? effectList[j].param : -effectList[j].param;
							if(effectList[j].tick <= 1) screenShake_Horz = 0;
							break;							
						case 5: // vertical screen shake
							screenShake_Virt = effectList[j].tick % 2 == 0 ? effectList[j].param : -effectList[j].param;
							if(effectList[j].tick <= 1) screenShake_Virt = 0;
							break;
	
						case 7: // number image

							// The number moves by param_2 px per tick from its start over 60
							// ticks. During ticks 60 to 51 its size pulses to 100 + (5 - |55 -
							// tick|) * 15 percent, peaking at 175 at tick 55.
							int power = 100;
							// A negative param_3 draws the number with the flag set. Otherwise the
							// number is drawn without it, and frame param_3 is drawn 20 px to its
							// left.
							if(effectList[j].param_3 < 0)
							{
								if(effectList[j].tick > 50)	power += (5 - cons.ABS(55 - effectList[j].tick)) * 15;
								Graph.DrawNum_Ex(imgNumber_Power, effectList[j].x, effectList[j].y + (int)(effectList[j].param_2 * (60 - effectList[j].tick)), 0, effectList[j].param, 1, 1, power, power, -4, true, 0, null);
							}
							else
							{
								if(effectList[j].tick > 50)	power += (5 - cons.ABS(55 - effectList[j].tick)) * 15;
								Graph.DrawNum_Ex(imgNumber_Power, effectList[j].x, effectList[j].y + (int)(effectList[j].param_2 * (60 - effectList[j].tick)), 0, effectList[j].param, 1, 1, power, power, -4, false, 0, null);
								Graph.DrawImageScale(imgNumber_Power, effectList[j].x - 20, effectList[j].y + (int)(effectList[j].param_2 * (60 - effectList[j].tick)), (int)effectList[j].param_3, 0, 0, power, power, 1, 1, 0, 0, null);
							}
	
							break;
						case 8: // chip number
							gPixelOp.kind = 0;
	
							// Fades in over ticks above 25 with (30 - tick) * 50 and out over
							// ticks below 5 with tick * 50. In between only kind is reset, so
							// gPixelOp keeps the other settings from its last use.
							if(effectList[j].tick < 5)
							{
								PixelOp.set(gPixelOp, 1, effectList[j].tick * 50, -16777216L);
							}
							else if(effectList[j].tick > 25)
							{
								PixelOp.set(gPixelOp, 1, (30 - effectList[j].tick) * 50, -16777216L);
							}
	
							if(effectList[j].param_3 < 0)
							{
								Graph.DrawNum_Ex(imgNumber_chip_middle, effectList[j].x, effectList[j].y + (int)(effectList[j].param_2 * (30 - effectList[j].tick)), 0, effectList[j].param, 1, 1, 100, 100, 0, true, 0, gPixelOp);
							}
							else
							{
								Graph.DrawNum_Ex(imgNumber_chip_middle, effectList[j].x, effectList[j].y + (int)(effectList[j].param_2 * (30 - effectList[j].tick)), 0, effectList[j].param, 1, 1, 100, 100, 0, false, 0, gPixelOp);
								Graph.DrawImage(imgNumber_chip_middle, effectList[j].x - 20, effectList[j].y + (int)(effectList[j].param_2 * (30 - effectList[j].tick)), (int)effectList[j].param_3, 0, 0, 1, 1, 0, gPixelOp);
							}
	
							break;	
						case 9: // circle light
							// Alpha tick * 20 fades out while the scale grows from param_2 by
							// param_3 percent per tick. With 50 and 5, the circle is at 100
							// percent when tick reaches 5.
							PixelOp.set(gPixelOp, 1, effectList[j].tick * 20, -16777216L);
	
							Graph.DrawImageScale(imgCircleLight, effectList[j].x, effectList[j].y, 0, 0, 0, (int)(effectList[j].param_2 + ((15 - effectList[j].tick) * effectList[j].param_3)), (int)(effectList[j].param_2 + ((15 - effectList[j].tick) * effectList[j].param_3)), 1, 1, 0, 0, gPixelOp);
							break;	
						case 10: // key animation
							// Frame 12 - tick steps through the animation as the 12 ticks run
							// down.
							KeyAniManager.Paint_OP_Container_Ani((effectList[j].param == 0 ? aniTarget[0] : aniTarget[1]), 12 - effectList[j].tick, effectList[j].x, effectList[j].y, 0, 100, 100, 0, 0, 0, 0, -16777216L);
							break;	
						default:
							break;
					}
				}
			}
		}
	}
	
	/**
	 * Fills the next of nine slots with the parameters and a zero timer. Extra requests are
	 * dropped.
	 */
	public static void AddScreenEffectList(int kind, int param1, int param2, int param3, Object p)
	{
		if(screenEffectCount >= 9) return;
		
		screenEffect[screenEffectCount].param_1 = param1;
		screenEffect[screenEffectCount].param_2 = param2;
		screenEffect[screenEffectCount].param_3 = param3;
		screenEffect[screenEffectCount].data = p;
		screenEffect[screenEffectCount].timer = 0;

		screenEffectCount++;
	}
	
	/**
	 * Shifts later effects down one slot, so order is kept. idx must be below screenEffectCount.
	 */
	public static void DeleteScreenEffect(int idx)
	{
		for(int i = idx; i < screenEffectCount - 1; i++)
			screenEffect[i].Copy(screenEffect[i + 1]);
		
		screenEffectCount--;
	}

	/**
	 * Advances the timer of every live screen effect by one.
	 */
	public static void UpdateScreenEffectList()
	{
		for(int i = 0; i<screenEffectCount; i++)
		{
			screenEffect[i].timer++;
		}
	}

	public static void DrawScreenEffectList()
	{
		int i;
		for(i = 0; i<screenEffectCount; i++)
		{
			int kind = screenEffect[i].kind;
		}

	}
	
	/**
	 * Types 10 and 11 draw a pair of text frames 80 * ratio_lcd px either side of sx: frames 1 and
	 * 2 for type 10, frames 9 and 2 for type 11. Other types draw frame type once at sx.
	 */
	public static void DrawCommonText(int type, int sx, int sy, int scale_x, int scale_y)
	{
		if(type == 10)
		{
			Graph.DrawImage(Applet.imgCommonInterfaceText, sx - (int)(80 * ratio_lcd), sy, 1, 0,0, scale_x, scale_y, 0, null);
			Graph.DrawImage(Applet.imgCommonInterfaceText, sx + (int)(80 * ratio_lcd), sy, 2, 0,0, scale_x, scale_y, 0, null);		
		}
		else if(type == 11)
		{
			Graph.DrawImage(Applet.imgCommonInterfaceText, sx - (int)(80 * ratio_lcd), sy, 9, 0,0, scale_x, scale_y, 0, null);
			Graph.DrawImage(Applet.imgCommonInterfaceText, sx + (int)(80 * ratio_lcd), sy, 2, 0,0, scale_x, scale_y, 0, null);		
		}
		else
			Graph.DrawImage(Applet.imgCommonInterfaceText, sx, sy, type, 0,0, scale_x, scale_y, 0, null);
	}
	
	/**
	 * Frees the temp images and animations inside the current delete ranges, then widens the
	 * ranges to the whole pools, 20 images and 5 animations. initGameMain leaves the ranges empty,
	 * so the first call frees nothing.
	 */
	public static void TempImageFreeAll()
	{
		int i;
		for(i = imgTemp_del_start; i < imgTemp_del_end; i++)
		{
			cons.SAFE_DELETE_IMAGE(imgTemp[i]);
			imgTemp[i] = null;
		}

		imgTemp_count = 0;

		for(i = aniTemp_del_start; i < aniTemp_del_end; i++)
		{
			cons.SAFE_DELETE_ANICONTAINER(aniObjTemp[i]);
			aniObjTemp[i] = null;
		}

		aniTemp_count = 0;

		imgTemp_del_start = 0;
		imgTemp_del_end = 20;

		aniTemp_del_start = 0;
		aniTemp_del_end = 5;
	}

	public static void TempImageFree(int idx)
	{
		cons.SAFE_DELETE_IMAGE(imgTemp[idx]);
		imgTemp[idx] = null;
	}

	/**
	 * Stores img in the first empty slot and raises imgTemp_count to that index. When all 20 slots
	 * are taken the image is not stored, yet imgTemp_count still becomes 20.
	 */
	public static void TempImageLoad(myImage img)
	{
		if(img == null) return;

		int i;
		for(i = 0; i < 20; i++)
		{
			if(imgTemp[i] == null)
			{
				imgTemp[i] = img;
				break;
			}
		}

		if(i > imgTemp_count) imgTemp_count = i;
	}

	/**
	 * Stores img at idx only when that slot is empty. Otherwise it returns false and leaves img
	 * untouched.
	 */
	public static boolean TempImageLoad_Index(myImage img, int idx)
	{
		boolean xRet = false;
		if(imgTemp[idx] == null)
		{
			imgTemp[idx] = img;
			xRet = true;
		}

		return xRet;
	}

	public static void TempAniFree(int idx)
	{
		cons.SAFE_DELETE_ANICONTAINER(aniObjTemp[idx]);
		aniObjTemp[idx] = null;
	}

	/**
	 * Same as TempImageLoad, over the five animation slots.
	 */
	public static void TempAniLoad(AniContainer ani)
	{
		if(ani == null) return;

		int i;
		for(i = 0; i < 5; i++)
		{
			if(aniObjTemp[i] == null)
			{
				aniObjTemp[i] = ani;
				break;
			}
		}

		if(i > aniTemp_count) aniTemp_count = i;
	}

	public static boolean TempAniLoad_Index(AniContainer ani, int idx)
	{
		boolean xRet = false;
		if(aniObjTemp[idx] == null)
		{
			aniObjTemp[idx] = ani;
			xRet = true;
		}

		return xRet;
	}

	/**
	 * Frees the standing resources of all 40 entries in CharacterManager.womans.
	 */
	public static void GameCharActionFreeAll()
	{
		for(int i = 0; i < 40; i++)
		{
			CharacterManager.womans[i].Free_StandChara();
		}
	}

	/**
	 * Marks play as running and shows all banners once more than three stages have been cleared in
	 * total. It also records the playing flag in prefs and restarts tick.
	 */
	public static void GamePlayStart()
	{
		bPlaying = true;

		if(themaManager.GetStageClearCntAll() > 3)
			netManager.adControl.ShowBannerAll();

		SharedData.prefs.saveGamePlaying(true);

		tick = 0;
	}

	/**
	 * Ends play, hides the banner and clears the playing flag.
	 */
	public static void GamePlayFinish()
	{
		bPlaying = false;

		netManager.adControl.HideBannerAd();

		SharedData.prefs.saveGamePlaying(false);
	}

	public static void CheckPlayBannerVisible()
	{
		if(themaManager.GetStageClearCntAll() > 3)
			netManager.adControl.ShowBannerSinglyAll();
	}

	public static void changeNextScreenPush(int nScreen, int iParam1, int iParam2, int iParam3)
	{
		changeNextScreenPush(nScreen, iParam1, iParam2, iParam3, true);
	}

	/**
	 * Plays effect 18 when key 17 is held and effect 4 otherwise, queues a push (event 111) and
	 * clears TouchScreen.bClrBtn.
	 */
	public static void changeNextScreenPush(int nScreen, int iParam1, int iParam2, int iParam3, boolean bPlaySound)
	{
		if(bPlaySound)
			if(KeyPressCheck(17))
				Sound.SetEf(18, 0);
			else
				Sound.SetEf(4, 0);

		postScreenPush(nScreen, iParam1, iParam2, iParam3);
		TouchScreen.bClrBtn = 0;
	}
	
	public static void changeNextScreenDirect(int nScreen,	int iParam1, int iParam2, int iParam3) 
	{
		changeNextScreenDirect(nScreen, iParam1, iParam2, iParam3, true);
	}

	/**
	 * Queues a change (event 112). Popups 40 and 41 never play the sound.
	 */
	public static void changeNextScreenDirect(int nScreen,	int iParam1, int iParam2, int iParam3, boolean bPlaySound)
	{
		if(bPlaySound && nScreen != 40 && nScreen != 41)
			if(KeyPressCheck(17))
				Sound.SetEf(18, 0);
			else
				Sound.SetEf(4, 0);

		postScreenChange(nScreen, iParam1, iParam2, iParam3);
		TouchScreen.bClrBtn = 0;
	}

    /**
     * Stacks notices down the centre from y = 30, each size with its own line height: 45 for size
     * 3, 40 for size 1 and 60 for size 4. In its last ten ticks a notice shows only its line
     * image, squeezed and faded, and pulls the notices below it upward.
     */
    public static void DrawNoticeString()
    {
        int sy = 30;

        for(int i = 0;i<noticeStringCount;i++)
        {
            if(noticeStringSize[i] == 3) // 일반 글자 크기
            {
                if(noticeStringTick[i] < 10)
                {
                    // For size 3 at tick 4 the alpha is 100 and the line height 40 percent, and sy
                    // moves up by 30 instead of down by 45.
                    PixelOp.set(gPixelOp, 1, noticeStringTick[i] * 25, -16777216L);
                    Graph.DrawImageScale(img_display_line, Graph.lcd_cw, sy, 0, 0, 0, 100, 10 * noticeStringTick[i], 1, 1, 0, 0, gPixelOp);
                    sy -= (10 - noticeStringTick[i]) * 5;
                }
                else
                {
                    Graph.DrawImage(img_display_line, Graph.lcd_cw, sy, 0, 0, 0, 1, 1, 0, null);

                    DrawShadowString(Graph.lcd_cw, sy, 1, 1, -256L, -16777216L, noticeString[i]);

                    sy += 45;
                }
            }
            else
            {
                if(noticeStringSize[i] == 1) // 작은 글자 크기
                {
                    if(noticeStringTick[i] < 10)
                    {
                        PixelOp.set(gPixelOp, 1, noticeStringTick[i] * 25, -16777216L);
                        Graph.DrawImageScale(img_display_line, Graph.lcd_cw, sy, 0, 0, 0, 100, 9 * noticeStringTick[i], 1, 1, 0, 0, gPixelOp);
                        sy -= (10 - noticeStringTick[i]) * 4;
                    }
                    else
                    {
                        Graph.DrawImageScale(img_display_line, Graph.lcd_cw, sy, 0, 0, 0, 100, 90, 1, 1, 0, 0, null);

                        DrawSmallShadowString(Graph.lcd_cw, sy, 1, 1, -256L, -16777216L, noticeString[i]);

                        sy += 40;
                    }
                }
                else
                {
                    if(noticeStringSize[i] == 4) // 큰 글자 크기
                    {
                        if(noticeStringTick[i] < 10)
                        {
                            PixelOp.set(gPixelOp, 1, noticeStringTick[i] * 25, -16777216L);
                            Graph.DrawImageScale(img_display_line, Graph.lcd_cw, sy, 0, 0, 0, 100, 12 * noticeStringTick[i], 1, 1, 0, 0, gPixelOp);
                            sy -= (10 - noticeStringTick[i]) * 6;
                        }
                        else
                        {
                            Graph.DrawImageScale(img_display_line, Graph.lcd_cw, sy, 0, 0, 0, 100, 120, 1, 1, 0, 0, null);

                            DrawLargyShadowString(Graph.lcd_cw, sy, 1, 1, -256L, -16777216L, noticeString[i]);

                            sy += 60;
                        }
                    }
                }
            }


        }

        // The line banner fades in while its tick is above 90, using factor 100 - tick. It fades
        // out below 10, using factor tick, and its text is drawn only in between. Width is 90
        // percent for sizes above 3, 80 for size 3 and 70 below 3. Size 3 at tick 95 gives alpha
        // 125 and width 40 percent.
        if(lineString_tick > 0)
        {
            int w = 90;
            if(lineString_size == 3)
                w = 80;
            else if(lineString_size < 3)
                w = 70;

            if(lineString_tick < 10 || lineString_tick > 90)
            {
                PixelOp.set(gPixelOp, 1, (lineString_tick >= 10 ? (100 - lineString_tick) : lineString_tick) * 25, -16777216L);
                Graph.DrawImageScale(img_display_line, Graph.lcd_cw, lineString_y + 30, 0, 0, 0, 100, w * (lineString_tick >= 10 ? (100 - lineString_tick) : lineString_tick)/10, 1, 1, 0, 0, gPixelOp);
            }
            else
            {
                Graph.DrawImageScale(img_display_line, Graph.lcd_cw, lineString_y + 30, 0, 0, 0, 100, w, 1, 1, 0, 0, null);

                Graph.SetColor(-1);
                ClbTextData.SetFont(lineString_size);
                ClbTextData.DrawString(lineString, Graph.lcd_cw, lineString_y + 32, 1, 1, 0, -1, 0);
                // Font 3 is the default that every text helper restores after drawing.
                ClbTextData.SetFont(3);
            }
        }
    }
	
	/**
	 * Switches to font only when it is not 3, and restores 3 afterwards. The shadow is drawn 1 px
	 * right and down first, and only for a shadow value above zero; zero or negative values draw
	 * the text alone.
	 */
	public static void DrawShadowString(int s_x, int s_y, int s_anchor, int specialCode, long fore, long shadow, String str, int font)
	{
		if(font != 3) ClbTextData.SetFont(font);
		
		if(shadow > 0)
		{
			Graph.SetColor(shadow);
			ClbTextData.DrawString(str, s_x + 1, s_y + 1, s_anchor, specialCode, 0, -1, 0);
		}
		
		Graph.SetColor(fore);	
		ClbTextData.DrawString(str, s_x, s_y, s_anchor, specialCode ,0, -1, 0);
		
		if(font != 3) ClbTextData.SetFont(3);
	}
	
	public static void DrawShadowString(int s_x, int s_y, int s_anchor, int specialCode, long fore, long shadow, String str)
	{
		if(shadow > 0)
		{
			Graph.SetColor(shadow);
			ClbTextData.DrawString(str, s_x + 1, s_y + 1, s_anchor, specialCode, 0, -1, 0);		
		}
		
		Graph.SetColor(fore);	
		ClbTextData.DrawString(str, s_x, s_y, s_anchor, specialCode ,0, -1, 0);
	}

	/**
	 * Large variant: font 4 and a 2 px shadow offset.
	 */
	public static void DrawLargyShadowString(int s_x, int s_y, int s_anchor, int specialCode, long fore, long shadow, String str)
	{
		ClbTextData.SetFont(4);

		if(shadow > 0)
		{
			Graph.SetColor(shadow);
			ClbTextData.DrawString(str, s_x + 2, s_y + 2, s_anchor, specialCode, 0, -1, 0);
		}

		Graph.SetColor(fore);
		ClbTextData.DrawString(str, s_x, s_y, s_anchor, specialCode ,0, -1, 0);

		ClbTextData.SetFont(3);
	}

    /**
     * Small variant: font 1 with a 1 px shadow.
     */
    public static void DrawSmallShadowString(int s_x, int s_y, int s_anchor, int specialCode, long fore, long shadow, String str)
    {
        ClbTextData.SetFont(1);

        if(shadow > 0)
        {
            Graph.SetColor(shadow);
            ClbTextData.DrawString(str, s_x + 1, s_y + 1, s_anchor, specialCode, 0, -1, 0);
        }

        Graph.SetColor(fore);
        ClbTextData.DrawString(str, s_x, s_y, s_anchor, specialCode ,0, -1, 0);

        ClbTextData.SetFont(3);
    }

	/**
	 * Nothing is drawn for a null message. The stroke passed on is strokeWidth + 2.
	 */
	public static void DrawOutlineString(int sx, int sy, int anchor, int specialCode, long fstColor, long edgeColor, String message, int strokeWidth, int font)
	{
		if(message == null) return;

		if(font != 3) ClbTextData.SetFont(font);

		Graph.DRAWSTRING_STROKE(sx, sy, anchor, specialCode, message, strokeWidth + 2, fstColor, edgeColor);

		if(font != 3) ClbTextData.SetFont(3);
	}

	public static void DrawOutlineString(int sx, int sy, int anchor, int specialCode, long fstColor, long edgeColor, String message, int strokeWidth)
	{
		if(message == null) return;

		Graph.DRAWSTRING_STROKE(sx, sy, anchor, specialCode, message, strokeWidth + 2, fstColor, edgeColor);
	}

	/**
	 * Language 1 puts STR_SRC_WORD 13 to 15 after year, month and day. Other languages join them
	 * with dots, without zero padding. The result is left in tempString.
	 */
	public static void DrawYearMonthDay(long unixTime, int tx, int ty, int anchor, int specialCode)
	{
		int year, month, day;
		year = ClbUtil.GetCurrentDayTime(0, unixTime);
		month = ClbUtil.GetCurrentDayTime(1, unixTime);
		day = ClbUtil.GetCurrentDayTime(2, unixTime);

		if(language == 1)
			tempString = year + LanguageGlobal.STR_SRC_WORD[13] + month + LanguageGlobal.STR_SRC_WORD[14] + day + LanguageGlobal.STR_SRC_WORD[15];
		else
			tempString = year + "." + month + "." + day;

		ClbTextData.DrawString_Simple(tempString, tx, ty, anchor, specialCode);
	}

	/**
	 * Language 1 puts words 14 to 17 after month, day, hour and minute. Other languages use the
	 * dotted date, three spaces, and h and m suffixes.
	 */
	public static void DrawMonthDayHourMin(int month, int day, int hour, int minute, int tx, int ty, int anchor, int specialCode)
	{
		if(language == 1)
		{
			tempString = month + LanguageGlobal.STR_SRC_WORD[14] + day + LanguageGlobal.STR_SRC_WORD[15] + " " + hour + LanguageGlobal.STR_SRC_WORD[16] + minute + LanguageGlobal.STR_SRC_WORD[17];
		}

		else
		{
			tempString = month + "." + day + "   " + hour + "h" + minute + "m";

		}

		ClbTextData.DrawString_Simple(tempString, tx, ty, anchor, specialCode);
	}

    public static void DrawYearMonthDayHourMin(int x, int y, int anchorX, int anchorY, int year, int month, int day, int hour, int minute) {
        if (language == 1) {
            tempString = year + LanguageGlobal.STR_SRC_WORD[13] + month + LanguageGlobal.STR_SRC_WORD[14] + day + LanguageGlobal.STR_SRC_WORD[15] + " " + hour + LanguageGlobal.STR_SRC_WORD[16] + minute + LanguageGlobal.STR_SRC_WORD[17];
        } else {
            tempString = year + "." + month + "." + day + "   " + hour + "h" + minute + "m";
        }
        ClbTextData.DrawString_Simple(tempString, x, y, anchorX, anchorY);
    }

    /**
     * Builds text from the time fields chosen by fieldMask, where bit i selects field i of
     * ClbUtil.GetCurrentDayTime.
     */
    public static String GetStringDatesAll(long time, int fieldMask, int format) {
        int[] date = new int[8];
        String[] label = new String[6];
        label[0] = LanguageGlobal.STR_SRC_WORD[13];
        label[1] = LanguageGlobal.STR_SRC_WORD[14];
        label[2] = LanguageGlobal.STR_SRC_WORD[15];
        label[3] = LanguageGlobal.STR_SRC_WORD[16];
        label[4] = LanguageGlobal.STR_SRC_WORD[17];
        label[5] = LanguageGlobal.STR_SRC_WORD[18];
        // fields not selected by the mask stay -1
        ClbUtil.memset(date, -1, 0, 8);
        int idx = 0;
        while (idx < 8) {
            int tmp = 1;
            int state = tmp << idx;
            state &= fieldMask;
            if (state != 0) {
                date[idx] = ClbUtil.GetCurrentDayTime(idx, time);
            }
            idx++;
        }
        String ret_str = "";
        // Format 0 pads single digits, joins the fields with a colon and drops the trailing one,
        // so fields 3 and 4 at 9 and 5 with mask 0x18 give 09:05. Other formats write only
        // positive fields, each followed by its word from label.
        if (format == 0) {
            for (idx = 0; idx < 8; ++idx) {
                if (date[idx] >= 0) {
                    if (date[idx] < 10) {
                        ret_str += "0";
                        ret_str += date[idx];
                        ret_str += ":";
                    } else {
                        ret_str += date[idx];
                        ret_str += ":";
                    }
                }
            }
            ret_str = ret_str.substring(0,ret_str.length() - 1);
        } else {
            for (idx = 0; idx < 8; ++idx) {
                if (date[idx] > 0) {
                    ret_str += date[idx] + label[idx];
                }
            }
        }
        return ret_str;
    }

    public static void DrawDatesAll(long time, int x, int y, int anchorX, int anchorY, int fieldMask, int format) {
        ClbTextData.DrawString_Simple(GetStringDatesAll(time, fieldMask, format), x, y, anchorX, anchorY);
    }

    /**
     * Formats with a comma every three digits counted from the right: 1234567 gives 1,234,567,
     * -1500 gives -1,500 and 0 gives 0.
     */
    public static String ConvertNumberDotString(long value) {
        long num = value;
        int len = 0;
        String ret_str = "";
        String header_str = "";
        if (num != 0 && num < 0) {
            num *= -1;
            header_str = "-";
        }
        while (num > 0L) {
            ret_str = (num % 10) + ret_str;
            num /= 10;
            len++;
            if (len % 3 == 0 && num > 0L) {
                ret_str = "," + ret_str;
            }
        }
        if (ret_str.length() > 0) {
            return header_str + ret_str;
        } else {
            return "0";
        }
    }

    public static String ConvertMoneyString(long money) {
        return ConvertMoneyString(money, 0);
    }

    /**
     * Type 0 is the comma form followed by STR_SRC_WORD[0].
     */
    public static String ConvertMoneyString(long money, int type) {
        long num = money;
        int len = 0;
        String ret_str = "";
        if (type == 0) {
            String header_str = "";
            if (num != 0 && num < 0) {
                num *= -1;
                header_str = "-";
            }
            while (num > 0L) {
                ret_str = (num % 10) + ret_str;
                num /= 10;
                len++;
                if (len % 3 == 0 && num > 0L) {
                    ret_str = "," + ret_str;
                }
            }
            if (ret_str.length() > 0) {
                return header_str + ret_str + LanguageGlobal.STR_SRC_WORD[0];
            } else {
                return "0" + LanguageGlobal.STR_SRC_WORD[0];
            }
        } else {
            // split into groups of four digits, each with its own unit word
            int[] pt = new int[5];
            // Other types split the value into groups of four digits, lowest first, and write each
            // group with the unit word from str at the same index. 123456789 gives groups 6789,
            // 2345 and 1, written highest first as 1 str[2], 2345 str[1], 6789 str[0]. Every group
            // below the highest non-zero one is written, zero or not, except the lowest.
            String[] str = new String[]{"\ub9cc\ub0e5", "\uc5b5", "\uc870", "\uacbd", "\ud574"};
            len = 0;
            long tmp = num;
            ret_str = "";
            while (len < 5 && tmp != 0) {
                pt[len] = (int) (tmp % 10000);
                tmp /= 10000;
                ++len;
            }
            // The lowest group is written only when it is non-zero.
            if (pt[0] > 0) {
                ret_str = pt[0] + str[0];
            }
            if (pt[4] > 0) {
                ret_str = pt[4] + str[4] + " " + pt[3] + str[3] + " " + pt[2] + str[2] + " " + pt[1] + str[1] + " " + ret_str;
                return ret_str;
            } else if (pt[3] > 0) {
                ret_str = pt[3] + str[3] + " " + pt[2] + str[2] + " " + pt[1] + str[1] + " " + ret_str;
                return ret_str;
            } else if (pt[2] > 0) {
                ret_str = pt[2] + str[2] + " " + pt[1] + str[1] + " " + ret_str;
                return ret_str;
            } else if (pt[1] > 0) {
                ret_str = pt[1] + str[1] + " " + ret_str;
                return ret_str;
            } else if (ret_str.length() < 2) {
                return "0 \ub0e5";
            }
        }
        return ret_str;
    }

    /**
     * Draws money as groups of four digits, highest first. Types 0, 1 and 3 use numImage for
     * digits and unitImage frame ix for group ix, with a 6 px gap after each unit; type 1 draws
     * the digits 2 px lower. Types 2 and 4 draw the text form in font 3 or 4. Returns the drawn
     * width, or 0 for other types.
     */
    public static int DrawMoneyString(long money, int x, int y, int anchorX, int anchorY, int drawType, long color, int unitMask, myImage numImage, myImage unitImage) {
        long tmp;
        int ix;
        int[] pt = new int[5];
        int len = 0;
        int ret_width = 0;
        int pre_width = 0;
        tmp = money;
        while (len < 5 && tmp != 0) {
            pt[len] = (int) (tmp % 10000);
            tmp /= 10000;
            ++len;
        }
        int offset = 0;
        if (drawType == 0 || drawType == 1 || drawType == 3) {
            int[] length1 = new int[5];
            if (drawType == 1) {
                offset = 2;
            }
            // Only groups that are non-zero and selected by bit ix of unitMask are measured and
            // drawn. An amount of 0 draws a single 0 with unit frame 0.
            if (money > 0) {
                ix = 0;
                ret_width = 0;
                while (ix <= 4) {
                    if (pt[ix] > 0 && (1 << ix & unitMask) != 0) {
                        length1[ix] = (byte) ClbUtil.NumberCount(pt[ix]);
                        ret_width += Graph.GetNumberWidth(numImage, pt[ix], 0, false) + myImage.getWidth_Image(unitImage, ix) + 6;
                    }
                    ++ix;
                }
            } else {
                length1[0] = 1;
                ret_width = Graph.GetNumberWidth(numImage, pt[len], 0, false) + myImage.getWidth_Image(unitImage, 0) + 6;
            }
            // The measured width places the run of groups: anchorX 1 centres it on x, 2 ends it at
            // x, and any other value starts it at x.
            int start_x = x;
            if (anchorX == 1) {
                start_x = x - (ret_width >> 1);
            } else if (anchorX == 2) {
                start_x = x - ret_width;
            }
            ret_width = 0;
            for (ix = 4; ix >= 0; --ix) {
                if (length1[ix] != 0) {
                    int cur_x = start_x;
                    Graph.DrawNum(numImage, cur_x, y + offset, 0, pt[ix], 0, anchorY, 0, false);
                    pre_width = Graph.GetNumberWidth(numImage, pt[ix], 0, false);
                    cur_x += pre_width;
                    // The frame chain below sets frame equal to ix.
                    int frame = 0;
                    if (ix == 0) {
                        frame = 0;
                    } else if (ix == 1) {
                        frame = 1;
                    } else if (ix == 2) {
                        frame = 2;
                    } else if (ix == 3) {
                        frame = 3;
                    } else if (ix == 4) {
                        frame = 4;
                    }
                    Graph.DrawImage(unitImage, cur_x, y, frame, 0, 0, 0, anchorY, 0, null);
                    pre_width += myImage.getWidth_Image(unitImage, frame) + 6;
                    ret_width += pre_width;
                    start_x = cur_x + (myImage.getWidth_Image(unitImage, frame) + 6);
                }
            }
        } else if (drawType == 2 || drawType == 4) {
            // The text types build the same grouped string as ConvertMoneyString type 1 into
            // tempString, but without the fixed zero string, so 0 gives an empty text.
            String[] str = new String[]{"\ub9cc\ub0e5", "\uc5b5", "\uc870", "\uacbd", "\ud574"};
            String ret_str = "";
            if (pt[0] > 0) {
                ret_str = pt[0] + str[0];
            }
            if (pt[4] > 0) {
                tempString = pt[4] + str[4] + " " + pt[3] + str[3] + " " + pt[2] + str[2] + " " + pt[1] + str[1] + " " + ret_str;
            } else if (pt[3] > 0) {
                tempString = pt[3] + str[3] + " " + pt[2] + str[2] + " " + pt[1] + str[1] + " " + ret_str;
            } else if (pt[2] > 0) {
                tempString = pt[2] + str[2] + " " + pt[1] + str[1] + " " + ret_str;
            } else if (pt[1] > 0) {
                tempString = pt[1] + str[1] + " " + ret_str;
            } else {
                tempString = ret_str;
            }
            Graph.SetColor(color);
            if (drawType == 4) {
                ClbTextData.SetFont(4);
            } else if (drawType == 5) {
                ClbTextData.SetFont(1);
            }
            ClbTextData.DrawString(tempString, x, y, anchorX, anchorY, 0, -1, 0);
            ret_width = ClbTextData.GetStringWidth(tempString);
            ClbTextData.SetFont(3);
        }
        return ret_width;
    }

    /**
     * Draws a comma-grouped number followed by frame unitFrame. The total width is measured first
     * so MoveAnchor_x can place the left edge. The number is then drawn from that edge, and the
     * unit follows half a space after the number's width.
     */
    public static void DrawNumberSplitUnit(int x, int y, long value, int anchorX, int anchorY, int space, myImage image, int commaFrame, int unitFrame, PixelOp op) {
        DrawNumberSplitUnit(x, y, value, anchorX, anchorY, space, image, commaFrame, unitFrame, op, false);
    }

    public static void DrawNumberSplitUnit(int x, int y, long value, int anchorX, int anchorY, int space, myImage image, int commaFrame, int unitFrame, PixelOp op, boolean showSign) {
        int w = space + myImage.getWidth_Image(image, unitFrame);
        w += Graph.GetNumberWidthSplit(image, value, space, showSign, commaFrame);
        Graph.MoveAnchor_x(x, w, anchorX);
        int cur_x = cons.wrapInt_x;
        DrawNumberDotSplit(value, cur_x, y, 0, anchorY, 65535, space, image, commaFrame, 100, 100, op, showSign);
        Graph.DrawImage(image, cur_x + (w - (myImage.getWidth_Image(image, unitFrame) + space)) + (space >> 1), y, unitFrame, 0, 0, 0, anchorY, 0, op);
    }

    public static int DrawNumberDotSplit(long value, int x, int y, int anchorX, int anchorY, int color, int space, myImage image, int commaFrame) {
        return DrawNumberDotSplit(value, x, y, anchorX, anchorY, color, space, image, commaFrame, 100, 100, null, false);
    }

    public static int DrawNumberDotSplit(long value, int x, int y, int anchorX, int anchorY, int color, int space, myImage image, int commaFrame, int scaleX, int scaleY, PixelOp op) {
        return DrawNumberDotSplit(value, x, y, anchorX, anchorY, color, space, image, commaFrame, scaleX, scaleY, op, false);
    }

    /**
     * Draws value right to left from digit frames 0 to 9 of image, inserting commaFrame after
     * every third digit when more remain, and returns the width drawn. anchorX 0 puts the left
     * edge at x, 1 centres on x, any other value puts the right edge at x. With showSign, frame 11
     * (positive) or 12 (negative) goes left of the digits; zero never gets a sign.
     */
    public static int DrawNumberDotSplit(long value, int x, int y, int anchorX, int anchorY, int color, int space, myImage image, int commaFrame, int scaleX, int scaleY, PixelOp op, boolean showSign) {
        int count;
        long absVal;
        long tmp = cons.ABS(value);
        // Widths scale by scaleX percent; scaleY only affects the drawing.
        float mult = scaleX / 100.0F;
        int minus_width = (int) (Graph.GetNumberWidth(image, 0, space, false) * mult);
        int total_width = 0;
        if (tmp != 0L) {
            total_width = (int) (Graph.GetNumberWidth(image, tmp, space, false) * mult);
            count = 0;
            absVal = tmp;
            while (absVal > 0L) {
                absVal /= 10;
                ++count;
                if (count % 3 == 0 && absVal > 0L) {
                    total_width += (int) ((space + myImage.getWidth_Image(image, commaFrame)) * mult);
                }
            }
        } else {
            total_width = space + Graph.GetNumberWidth(image, 0, 0, false);
        }
        if (showSign && value != 0L) {
            total_width += minus_width + space;
        }
        int start_x = x;
        if (anchorX == 1) {
            start_x = x + (total_width >> 1);
        } else if (anchorX == 0) {
            start_x = x + total_width;
        }
        // The measured width is discarded and summed again while drawing, so the return value is
        // the width actually laid out.
        total_width = count = 0;
        absVal = tmp;
        // digits are drawn from the lowest one leftwards, with a comma every three digits
        do {
            long digit = absVal % 10;
            int digit_width = (int) ((Graph.GetNumberWidth(image, digit, 0, false) + space) * mult);
            total_width += digit_width;
            start_x -= digit_width;
            Graph.DrawImageScale(image, start_x, y, (int) digit, 0, 0, scaleX, scaleY, 0, anchorY, 0, 0, op);
            absVal /= 10;
            ++count;
            if (count % 3 == 0 && absVal > 0L) {
                int comma_width = (int) (myImage.getWidth_Image(image, commaFrame) * mult) + space;
                start_x -= comma_width;
                total_width += comma_width;
                Graph.DrawImageScale(image, start_x, y, commaFrame, 0, 0, scaleX, scaleY, 0, anchorY, 0, 0, op);
            }
        } while (absVal > 0L);
        if (showSign && value != 0L) {
            total_width += minus_width;
            int frame = 11;
            if (value > 0L) {
                frame = 11;
            } else {
                frame = 12;
            }
            Graph.DrawImageScale(image, start_x - minus_width, y, frame, 0, 0, scaleX, scaleY, 0, anchorY, 0, 0, op);
        }
        return total_width;
    }

    public static int DrawMoneyAndUnit(long value, int x, int y, int anchorX, int anchorY, int color, int space, myImage image, int commaFrame, int unitFrame, PixelOp op) {
        return DrawMoneyAndUnit(value, x, y, anchorX, anchorY, color, space, image, commaFrame, unitFrame, 100, 100, op, false);
    }

    public static int DrawMoneyAndUnit(long value, int x, int y, int anchorX, int anchorY, int color, int space, myImage image, int commaFrame, int unitFrame, int scaleX, int scaleY, PixelOp op) {
        return DrawMoneyAndUnit(value, x, y, anchorX, anchorY, color, space, image, commaFrame, unitFrame, scaleX, scaleY, op, false);
    }

    /**
     * Like DrawNumberDotSplit, with frame unitFrame after the digits. The unit is placed first at
     * the right end, then the digits and commas leftwards, then an optional sign frame one more
     * space to the left.
     */
    public static int DrawMoneyAndUnit(long value, int x, int y, int anchorX, int anchorY, int color, int space, myImage image, int commaFrame, int unitFrame, int scaleX, int scaleY, PixelOp op, boolean showSign) {
        long absVal;
        long tmp = cons.ABS(value);
        float mult = scaleX / 100.0F;
        int minus_width = (int) (Graph.GetNumberWidth(image, 0, space, false) * mult);
        int total_width = 0;
        if (tmp != 0L) {
            total_width = (int) (Graph.GetNumberWidth(image, tmp, space, false) * mult);
            int count = 0;
            absVal = tmp;
            while (absVal > 0L) {
                absVal /= 10;
                ++count;
                if (count % 3 == 0 && absVal > 0L) {
                    total_width += (int) ((space + myImage.getWidth_Image(image, commaFrame)) * mult);
                }
            }
            total_width += (int) ((space + myImage.getWidth_Image(image, unitFrame)) * mult);
        } else {
            total_width += (int) ((space + Graph.GetNumberWidth(image, 0, 0, false)) * mult);
            total_width += (int) ((space + myImage.getWidth_Image(image, unitFrame)) * mult);
        }
        if (showSign && value != 0L) {
            total_width += minus_width + space;
        }
        int start_x = x;
        if (anchorX == 1) {
            start_x = x + (total_width >> 1);
        } else if (anchorX == 0) {
            start_x = x + total_width;
        }
        // the unit comes last, so it is drawn first from the right edge
        start_x -= (int) ((space + myImage.getWidth_Image(image, unitFrame)) * mult);
        total_width = (int) ((space + myImage.getWidth_Image(image, unitFrame)) * mult);
        Graph.DrawImageScale(image, start_x, y, unitFrame, 0, 0, scaleX, scaleY, 0, anchorY, 0, 0, op);
        int count = 0;
        absVal = tmp;
        do {
            long digit = absVal % 10;
            int digit_width = (int) ((space + Graph.GetNumberWidth(image, digit, 0, false)) * mult);
            start_x -= digit_width;
            total_width += digit_width;
            Graph.DrawImageScale(image, start_x, y, (int) digit, 0, 0, scaleX, scaleY, 0, anchorY, 0, 0, op);
            absVal /= 10;
            ++count;
            if (count % 3 == 0 && absVal > 0L) {
                int comma_width = (int) (myImage.getWidth_Image(image, commaFrame) * mult) + space;
                start_x -= comma_width;
                total_width += comma_width;
                Graph.DrawImageScale(image, start_x, y, commaFrame, 0, 0, scaleX, scaleY, 0, anchorY, 0, 0, op);
            }
        } while (absVal > 0);
        if (showSign && value != 0L) {
            total_width += minus_width + space;
            Graph.DrawImageScale(image, start_x - (minus_width + space), y, value > 0L ? 11 : 12, 0, 0, scaleX, scaleY, 0, anchorY, 0, 0, op);
        }
        return total_width;
    }

    /**
     * Draws an integer with its unit frame directly after it, placed as one block by MoveAnchor_x.
     */
    public static void DrawCashMoney(int value, int x, int y, int anchorX, int anchorY, int space, int unitFrame, myImage image) {
        int number_width = Graph.GetNumberWidth(image, value, space, false);
        Graph.MoveAnchor_x(x, myImage.getWidth_Image(image, unitFrame) + number_width, anchorX);
        int start_x = cons.wrapInt_x;
        Graph.DrawNum(image, start_x, y, 0, value, 0, anchorY, space, false);
        Graph.DrawImage(image, start_x + number_width, y, unitFrame, 0, 0, 0, anchorY, 0, null);
    }

    /**
     * Zero and whole values go to the integer form.
     */
    public static void DrawCashMoney(float value, int x, int y, int anchorX, int anchorY, int space, int unitFrame, int dotFrame, myImage image) {
        if (value == 0.0F) {
            DrawCashMoney(0, x, y, anchorX, anchorY, space, unitFrame, image);
            return;
        }
        int itg_front = (int) value;
        if (value - itg_front == 0.0F) {
            DrawCashMoney(itg_front, x, y, anchorX, anchorY, space, unitFrame, image);
        } else {
            // the fraction digits are drawn as a second number after a dot image
            String num_str = new BigDecimal("" + value).toPlainString();
            // Leading zeros of the fraction are counted and drawn as separate 0 digits, because
            // parseInt drops them: 1.05 becomes front 1, zeros 1 and back 5. The fraction starts
            // 10 px after the integer, with the dot frame at 4 px. toPlainString keeps exponent
            // forms out of the text.
            int pos = num_str.indexOf('.');
            if (pos < 0) {
                DrawCashMoney(itg_front, x, y, anchorX, anchorY, space, unitFrame, image);
                return;
            }
            String tmp = num_str.substring(pos + 1, num_str.length());
            int zeros = 0;
            while (zeros < tmp.length() - 1 && tmp.charAt(zeros) == '0') zeros++;
            int back = Integer.parseInt(tmp.substring(zeros));
            int zero_width = Graph.GetNumberWidth(image, 0, space, false);
            int width_front = Graph.GetNumberWidth(image, itg_front, space, false);
            Graph.MoveAnchor_x(x, width_front + zeros * zero_width + Graph.GetNumberWidth(image, back, space, false) + 5 * 2, anchorX);
            int start_x = cons.wrapInt_x;
            Graph.DrawNum(image, start_x, y, 0, itg_front, 0, anchorY, space, false);
            start_x += width_front;
            for (int z = 0; z < zeros; z++)
                Graph.DrawNum(image, start_x + 10 + z * zero_width, y, 0, 0, 0, anchorY, space, false);
            Graph.DrawNum(image, start_x + 10 + zeros * zero_width, y, 0, back, 0, anchorY, space, false);
            Graph.DrawImage(image, start_x + 4, y, dotFrame, unitFrame, 0, 1, anchorY, 0, null);
        }
    }

    /**
     * Three parallel 1 px lines in three colours, stacked downward for direction 0 and rightward
     * otherwise.
     */
    public static void DrawLine3Color(int x1, int y1, int x2, int y2, int direction, long color1, long color2, long color3) {
        if (direction == 0) {
            Graph.SetColor(color1);
            Graph.DrawLine(x1, y1, x2, y2);
            Graph.SetColor(color2);
            Graph.DrawLine(x1, y1 + 1, x2, y2 + 1);
            Graph.SetColor(color3);
            Graph.DrawLine(x1, y1 + 2, x2, y2 + 2);
        } else {
            Graph.SetColor(color1);
            Graph.DrawLine(x1, y1, x2, y2);
            Graph.SetColor(color2);
            Graph.DrawLine(x1 + 1, y1, x2 + 1, y2);
            Graph.SetColor(color3);
            Graph.DrawLine(x1 + 2, y1, x2 + 2, y2);
        }
    }

    /**
     * Two-tone divider: color1 on the line and color2 one pixel below it, or one pixel to the
     * right in the vertical form.
     */
    public static void DrawDivideLine_Horz(int x, int y, int width, long color1, long color2) {
        Graph.SetColor(color1);
        int end_x = width + x;
        Graph.DrawLine(x, y, end_x, y);
        Graph.SetColor(color2);
        Graph.DrawLine(x, y + 1, end_x, y + 1);
    }

    public static void DrawDivideLine_Virt(int x, int y, int height, long color1, long color2) {
        Graph.SetColor(color1);
        int end_y = y + height;
        Graph.DrawLine(x, y, x, end_y);
        Graph.SetColor(color2);
        Graph.DrawLine(x + 1, y, x + 1, end_y);
    }

    /**
     * Draws one corner image at each selected screen corner, with its own anchor and last argument
     * per corner.
     */
    public static void DrawPageCornerDecorate(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight, myImage image, myImage image2, PixelOp op) {
        if (topLeft) {
            Graph.DrawImage(image, 0, 0, 0, 0, 0, 0, 0, 0, op);
        }
        if (topRight) {
            Graph.DrawImage(image, Graph.lcd_w, 0, 0, 0, 0, 2, 0, 1, op);
        }
        if (bottomLeft) {
            Graph.DrawImage(image, 0, Graph.lcd_h, 0, 0, 0, 0, 2, 2, op);
        }
        if (bottomRight) {
            Graph.DrawImage(image, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 2, 2, 6, op);
        }
    }

    /**
     * Three-part bar: image columns 0..leftEdge form the left cap, leftEdge..rightEdge a middle
     * piece tiled across, and rightEdge to the frame width the right cap. A null image draws
     * nothing.
     */
    public static void DrawHorizDividMiddle3(int x, int y, int width, int anchorX, int anchorY, int direction, int leftEdge, int rightEdge, myImage image, PixelOp op) {
        int mid_width = rightEdge - leftEdge;
        if (image == null) {
            return;
        }
        int frameW = myImage.getWidth_Image(image, 0);
        int frameH = myImage.getHeight_Image(image, 0);
        Graph.MoveAnchor(x, y, width, frameH, anchorX, anchorY);
        int originx = cons.wrapInt_x;
        int originy = cons.wrapInt_y;
        int w = originx + width;
        int h = originy;
        int cur_x;
        int xx;
        int blit_width;
        int interval_x;
        // the middle part of the image is tiled between the left and right caps
        if (direction == 0) {
            // With frame width 60, edges 20 and 40, width 150 and origin 0, the middle runs from
            // 20 to 130 in 20 px tiles, the last one 10 px wide, and the right cap starts at 130.
            cur_x = originx + leftEdge;
            xx = w - (frameW - rightEdge);
            interval_x = mid_width;
            while (cur_x < xx) {
                if (cur_x + interval_x < xx) {
                    blit_width = interval_x;
                } else {
                    blit_width = xx - cur_x;
                }
                Graph.DrawImagePart(image, cur_x, h, blit_width, frameH, leftEdge, 0, 0, 0, 0, 0, 0, 0, op);
                cur_x += interval_x;
            }
            Graph.DrawImagePart(image, originx, h, leftEdge, frameH, 0, 0, 0, 0, 0, 0, 0, 0, op);
            Graph.DrawImagePart(image, xx, h, frameW - rightEdge, frameH, rightEdge, 0, 0, 0, 0, 0, 0, 0, op);
        } else {
            // Other directions draw the mirrored layout with last argument 1, stepping cur_x
            // forward before each tile.
            xx = w - leftEdge + 2;
            cur_x = originx + (frameW - rightEdge);
            interval_x = mid_width;
            while (cur_x < xx) {
                if (cur_x + interval_x < xx) {
                    cur_x += interval_x;
                    blit_width = interval_x;
                } else {
                    blit_width = xx - cur_x;
                    cur_x += blit_width;
                }
                Graph.DrawImagePart(image, cur_x, h, blit_width, frameH, leftEdge, 0, 0, 0, 0, 0, 0, 1, op);
            }
            Graph.DrawImagePart(image, originx + (frameW - rightEdge), h, frameW - rightEdge, frameH, rightEdge, 0, 0, 0, 0, 0, 0, 1, op);
            Graph.DrawImagePart(image, w, h, leftEdge, frameH, 0, 0, 0, 0, 0, 0, 0, 1, op);
        }
    }

	/**
	 * The balloon body is 190 px tall from source row 12: 30 px caps from source x 0 and 40, with
	 * 10 px slices of source x 30 between them, the last one trimmed. The anchor uses the frame's
	 * full height.
	 */
	public static void DrawSpeechBalloon(int x, int y, int width, int anchorH, int anchorV, int tailPos, myImage image, PixelOp op) {
		int next;
		Graph.MoveAnchor(x, y, width, myImage.getHeight_Image(image, 0), anchorH, anchorV);
		int left = cons.wrapInt_x;
		int top = cons.wrapInt_y;
		int right = left + width;
		Graph.DrawImagePart(image, left, top, 30, 190, 0, 12, 0, 0, 0, 0, 0, 0, op);
		Graph.DrawImagePart(image, right - 30, top, 30, 190, 40, 12, 0, 0, 0, 0, 0, 0, op);
		for (int pos = left + 30; pos < right - 30; pos = next) {
			next = pos + 10;
			if (next < right - 30)
				Graph.DrawImagePart(image, pos, top, 10, 190, 30, 12, 0, 0, 0, 0, 0, 0, op);
			else
				Graph.DrawImagePart(image, pos, top, right - 30 - pos, 190, 30, 12, 0, 0, 0, 0, 0, 0, op);
		}

		// balloon tail, left or right of the centre
		if (tailPos == 0)
			Graph.DrawImagePart(image, ((left + right) >> 1) - 60, top - 12, 50, 202, 130, 0, 0, 0, 0, 0, 0, 0, op);
		else if (tailPos == 2)
			Graph.DrawImagePart(image, ((left + right) >> 1) + 60, top - 12, 50, 202, 80, 0, 0, 0, 0, 0, 0, 0, op);
	}

	public static void DrawCompensationIcon(int x, int y, int type, int frame, int count) {
		// Defaults: the number sits 30 px right and 25 px down with alignment 2, 1 and spacing -1,
		// in the yellow level digits.
		DrawCompensationIcon(x, y, type, frame, count, 30, 25, 2, 1, -1, imgNumber_LevelYellow);
	}

	public static void DrawCompensationIcon(int x, int y, int type, int frame, int count, int numOffsetX, int numOffsetY, int numAlignH,
			int numAlignV, int numSpacing, myImage numberImage) {
		DrawCompensationIcon(x, y, type, frame, count, numOffsetX, numOffsetY, numAlignH, numAlignV, numSpacing, numberImage, null);
	}

	/**
	 * Types 0 and 1 draw shop icon frames 0 and 1, and type 2 draws item frame frame; other types
	 * draw only the count. A negative count draws no number.
	 */
	public static void DrawCompensationIcon(int x, int y, int type, int frame, int count, int numOffsetX, int numOffsetY, int numAlignH,
			int numAlignV, int numSpacing, myImage numberImage, PixelOp op) {
		myImage icon = null;
		int iconFrame = 0;
		if (type == 0) {
			icon = imgIconPlusShop;
			iconFrame = 0;
		}
		else if (type == 1) {
			icon = imgIconPlusShop;
			iconFrame = 1;
		}
		else if (type == 2) {
			icon = imgItem;
			iconFrame = frame;
		}
		if (icon != null)
			Graph.DrawImage(icon, x, y, 0, iconFrame, 0, 1, 1, 0, op);
		if (count >= 0)
			Graph.DrawNum_Ex(numberImage, x + numOffsetX, y + numOffsetY, 0, count, numAlignH, numAlignV, 100, 100, numSpacing, true, 0, op);
	}

	public static void DrawCompensationMiddleIcon(int x, int y, int type, int frame, int count) {
		DrawCompensationMiddleIcon(x, y, type, frame, count, 30, 8, 2, 1, -1, imgNumber_chip_middle);
	}

	public static void DrawCompensationMiddleIcon(int x, int y, int type, int frame, int count, int numOffsetX, int numOffsetY,
			int numAlignH, int numAlignV, int numSpacing, myImage numberImage) {
		DrawCompensationMiddleIcon(x, y, type, frame, count, numOffsetX, numOffsetY, numAlignH, numAlignV, numSpacing, numberImage, null);
	}

	/**
	 * Middle-size variant, which knows types 0 and 1 only.
	 */
	public static void DrawCompensationMiddleIcon(int x, int y, int type, int frame, int count, int numOffsetX, int numOffsetY,
			int numAlignH, int numAlignV, int numSpacing, myImage numberImage, PixelOp op) {
		myImage icon = null;
		int iconFrame = 0;
		if (type == 0) {
			icon = imgIconShopMiddle;
			iconFrame = 0;
		}
		else if (type == 1) {
			icon = imgIconShopMiddle;
			iconFrame = 1;
		}
		if (icon != null)
			Graph.DrawImage(icon, x, y, 0, iconFrame, 0, 1, 1, 0, op);
		if (count >= 0)
			Graph.DrawNum_Ex(numberImage, x + numOffsetX, y + numOffsetY, 0, count, numAlignH, numAlignV, 100, 100, numSpacing, true, 0, op);
	}

	/**
	 * Only types 0 and 1 draw anything. The count, in micro digits, is skipped when negative.
	 */
	public static void DrawShopIconSm(int x, int y, int numOffsetX, int numOffsetY, int type, int count) {
		if (type >= 0 && type < 2) {
			Graph.DrawImage(imgIconShopSm, x, y, 0, type, 0, 1, 1, 0, null);
			if (count >= 0)
				Graph.DrawNum(imgNumber_Micro, x + numOffsetX, y + numOffsetY, 0, count, 0, 1, -1, false);
		}
	}

	/**
	 * Three star groups of one, two and three stars at x1, x2 and x3, centred, overlapping by 12
	 * px.
	 */
	public static void DrawGageStar3(int y, int x1, int x2, int x3) {
		for (int index = 0; index < 3; index++) {
			int starX = index != 0 ? index != 1 ? x3 : x2 : x1;
			DrawIconStars(starX, y, 1, 1, 100, -12, index + 1, 0, imgIconStar);
		}

	}

	/**
	 * Stretches frame 0 or 1 to width by height through percent scales; a non-positive size uses
	 * the image's own. A 200 px image drawn at 300 gets scale 150. Any non-zero frame picks frame
	 * 1.
	 */
	public static void DrawLargyListBar(int x, int y, int width, int height, int anchorH, int anchorV, int frame, myImage image,
			PixelOp op) {
		int imageWidth = myImage.getWidth_Image(image, 0);
		int imageHeight = myImage.getHeight_Image(image, 0);
		if (width <= 0)
			width = imageWidth;
		if (height <= 0)
			height = imageHeight;
		int scaleX = width * 100 / imageWidth;
		int scaleY = height * 100 / imageHeight;
		Graph.MoveAnchor(x, y, width, height, anchorH, anchorV);
		Graph.DrawImageScale(image, cons.wrapInt_x, cons.wrapInt_y, 0, frame != 0 ? 1 : 0, 0, scaleX, scaleY, 0, 0, 0, 0, op);
	}

	/**
	 * Warning popup 682 px wide around the anchored body: a 100 px header above it from source row
	 * 0, a 120 px footer below from row 132, and 20 px strips of row 100 between. The title string
	 * takes precedence over textId. Buttons sit 65 px below the body, centred on x rather than on
	 * the anchored left.
	 */
	public static void DrawPopupWarn(int x, int y, int width, int height, int anchorH, int anchorV, int buttonType, int textId,
			int reserved, String title) {
		int next;
		Graph.MoveAnchor(x, y, 682, height, anchorH, anchorV);
		int left = cons.wrapInt_x;
		int top = cons.wrapInt_y;
		int right = left + 682;
		int bottom = top + height;
		Graph.DrawImagePart(imgPopupWarn, left, top - 100, 682, 100, 0, 0, 0, 0, 0, 0, 0, 0, null);
		Graph.DrawImagePart(imgPopupWarn, left, bottom, 682, 120, 0, 132, 0, 0, 0, 0, 0, 0, null);
		for (int pos = top; pos < bottom; pos = next) {
			next = pos + 20;
			if (next < bottom)
				Graph.DrawImagePart(imgPopupWarn, left, pos, 682, 20, 0, 100, 0, 0, 0, 0, 0, 0, null);
			else
				Graph.DrawImagePart(imgPopupWarn, left, pos, 682, bottom - pos, 0, 100, 0, 0, 0, 0, 0, 0, null);
		}

		if (title != null)
			DrawOutlineString((right + left) >> 1, top - 45, 1, 1, -1L, -16777216L, title, 2, 4);
		else if (textId >= 0)
			DrawCommonText(textId, left + 30, top - 48, 0, 1);

		// Types 0 to 2 draw one button with move index 17. Type 10 draws two, 150 px either side,
		// with indices 16 and 17.
		if (buttonType == 0 || buttonType == 1 || buttonType == 2)
			DrawBtnCommString(x, bottom + 65, 0, LanguageGlobal.STR_SRC_WORD[28], 17, 0, 0);
		else if (buttonType == 10) {
			DrawBtnCommString(x - 150, bottom + 65, 0, LanguageGlobal.STR_SRC_WORD[28], 16, 0, 0);
			DrawBtnCommString(x + 150, bottom + 65, 3, LanguageGlobal.STR_SRC_WORD[29], 17, 0, 0);
		}
	}

	public static void DrawWoodCommonPopup(int x, int y, int height, int anchorH, int anchorV) {
		DrawWoodCommonPopup(x, y, height, anchorH, anchorV, 0);
	}

	/**
	 * A 180 px header from source row 0, a 164 px footer from row 210 anchored by its bottom at
	 * top + height, and 30 px strips of row 180 between. A height under 344 leaves no middle; 400
	 * gives one 30 px strip and one 26 px strip.
	 */
	public static void DrawWoodCommonPopup(int x, int y, int height, int anchorH, int anchorV, int frame) {
		int imageWidth = myImage.getWidth_Image(imgWoodCommonPopup, 0);
		Graph.MoveAnchor(x, y, imageWidth, height, anchorH, anchorV);
		int left = cons.wrapInt_x;
		int top = cons.wrapInt_y;
		Graph.DrawImagePart(imgWoodCommonPopup, left, top, imageWidth, 180, 0, 0, 0, frame, 0, 0, 0, 0, null);
		Graph.DrawImagePart(imgWoodCommonPopup, left, top + height, imageWidth, 164, 0, 210, 0, frame, 0, 0, 2, 0, null);
		int pos = top + 180;
		int end = (top + height) - 164;
		for (int next; pos < end; pos = next) {
			next = pos + 30;
			if (next < end)
				Graph.DrawImagePart(imgWoodCommonPopup, left, pos, imageWidth, 30, 0, 180, 0, frame, 0, 0, 0, 0, null);
			else
				Graph.DrawImagePart(imgWoodCommonPopup, left, pos, imageWidth, end - pos, 0, 180, 0, frame, 0, 0, 0, 0, null);
		}

	}

	public static void DrawWoodCommonListBar(int x, int y, int height, int anchorH, int anchorV) {
		DrawWoodCommonListBar(x, y, height, anchorH, anchorV, 0, imgWoodCommonListBar, null);
	}

	public static void DrawWoodCommonListBar(int x, int y, int height, int anchorH, int anchorV, int frame) {
		DrawWoodCommonListBar(x, y, height, anchorH, anchorV, frame, imgWoodCommonListBar, null);
	}

	public static void DrawWoodCommonListBar(int x, int y, int height, int anchorH, int anchorV, myImage image) {
		DrawWoodCommonListBar(x, y, height, anchorH, anchorV, 0, image, null);
	}

	/**
	 * Same layout with a 30 px header, a 26 px footer from row 60, and 30 px strips of row 30.
	 */
	public static void DrawWoodCommonListBar(int x, int y, int height, int anchorH, int anchorV, int frame, myImage image, PixelOp op) {
		int imageWidth = myImage.getWidth_Image(image, 0);
		Graph.MoveAnchor(x, y, imageWidth, height, anchorH, anchorV);
		int left = cons.wrapInt_x;
		int top = cons.wrapInt_y;
		Graph.DrawImagePart(image, left, top, imageWidth, 30, 0, 0, 0, frame, 0, 0, 0, 0, op);
		Graph.DrawImagePart(image, left, top + height, imageWidth, 26, 0, 60, 0, frame, 0, 0, 2, 0, op);
		int pos = top + 30;
		int end = (top + height) - 26;
		for (int next; pos < end; pos = next) {
			next = pos + 30;
			if (next < end)
				Graph.DrawImagePart(image, left, pos, imageWidth, 30, 0, 30, 0, frame, 0, 0, 0, 0, op);
			else
				Graph.DrawImagePart(image, left, pos, imageWidth, end - pos, 0, 30, 0, frame, 0, 0, 0, 0, op);
		}

	}

	public static void DrawTitleWindow(int x, int y, int width, int height, int anchorH, int anchorV, int topBar, int bottomBar,
			int bgColor, myImage titleImage, String title) {
		DrawTitleWindow(x, y, width, height, anchorH, anchorV, topBar, bottomBar, bgColor, titleImage, title, null);
	}

	/**
	 * bgColor 0 uses a fixed fill, a positive bgColor is RGB given full alpha by -16777216 |
	 * bgColor, and a negative one draws no fill; the fill is 10 px larger than the window. The top
	 * bar draws when topBar >= 0 and shows titleImage, or else the title. The bottom bar draws
	 * when bottomBar >= 0, and adds a button labelled STR_SRC_WORD[28] when it is 0.
	 */
	public static void DrawTitleWindow(int x, int y, int width, int height, int anchorH, int anchorV, int topBar, int bottomBar,
			int bgColor, myImage titleImage, String title, PixelOp op) {
		int next;
		Graph.MoveAnchor(x, y, width, height, anchorH, anchorV);
		int left = cons.wrapInt_x;
		int top = cons.wrapInt_y;
		int right = left + width;
		int bottom = top + height;
		int centerX = left + (width / 2);
		int centerY = top + (height / 2);
		if (bgColor == 0) {
			Graph.SetColor(-14604204);
			Graph.FillRect(centerX, centerY, width + 10, height + 10, 1, 1);
		}
		else if (bgColor > 0) {
			Graph.SetColor(-16777216 | bgColor);
			Graph.FillRect(centerX, centerY, width + 10, height + 10, 1, 1);
		}
		if (topBar >= 0) {
			Graph.DrawImagePart(imgShellTop, left, top + 3, 30, 73, 0, 0, 0, 0, 0, 0, 0, 0, op);
			Graph.DrawImagePart(imgShellTop, right - 25, top + 3, 30, 73, 50, 0, 0, 0, 0, 0, 0, 0, op);
			for (int pos = left + 30; pos < right - 25; pos = next) {
				next = pos + 20;
				if (next < right - 25)
					Graph.DrawImagePart(imgShellTop, pos, top + 3, 20, 73, 30, 0, 0, 0, 0, 0, 0, 0, op);
				else
					Graph.DrawImagePart(imgShellTop, pos, top + 3, right - 25 - pos, 73, 30, 0, 0, 0, 0, 0, 0, 0, op);
			}

			if (titleImage != null)
				Graph.DrawImage(titleImage, (right + left) >> 1, top + 38, 0, 0, 0, 1, 1, 0, null);
			else if (title != null)
				DrawOutlineString((right + left) >> 1, top + 32, 1, 1, -1L, -16777216L, title, 2, 4);
		}
		if (bottomBar >= 0) {
			Graph.DrawImagePart(imgShellTop, left, bottom - 80, 30, 80, 0, 0, 0, 1, 0, 0, 0, 0, op);
			Graph.DrawImagePart(imgShellTop, right - 25, bottom - 80, 30, 80, 50, 0, 0, 1, 0, 0, 0, 0, op);
			for (int pos = left + 30; pos < right - 25; pos = next) {
				next = pos + 20;
				if (next < right - 25)
					Graph.DrawImagePart(imgShellTop, pos, bottom - 80, 20, 80, 30, 0, 0, 1, 0, 0, 0, 0, op);
				else
					Graph.DrawImagePart(imgShellTop, pos, bottom - 80, right - 25 - pos, 80, 30, 0, 0, 1, 0, 0, 0, 0, op);
			}

			if (bottomBar == 0) {
				Graph.DrawImage(imgBtnComm, (right + left) >> 1, bottom - 40, 0, 0, 0, 1, 1, 0, op);
				DrawOutlineString((right + left) >> 1, bottom - 38, 1, 1, -1L, -16777216L, LanguageGlobal.STR_SRC_WORD[28], 2, 5);
			}
		}
		// shell frame: corners, then horizontal and vertical edges
		int frameLeft = left - 15;
		int frameTop = top - 15;
		int frameRight = right - 35;
		int frameBottom = bottom - 35;
		Graph.DrawImagePart(imgShellRect, frameLeft, frameTop, 50, 50, 0, 0, 0, 0, 0, 0, 0, 0, op);
		Graph.DrawImagePart(imgShellRect, frameRight, frameTop, 50, 50, 70, 0, 0, 0, 0, 0, 0, 0, op);
		Graph.DrawImagePart(imgShellRect, frameLeft, frameBottom, 50, 50, 0, 70, 0, 0, 0, 0, 0, 0, op);
		Graph.DrawImagePart(imgShellRect, frameRight, frameBottom, 50, 50, 70, 70, 0, 0, 0, 0, 0, 0, op);
		// Edges are 20 px tiles, trimmed at the far corner: horizontal ones from source x 50,
		// vertical ones from source y 50.
		for (int pos = left + 35; pos < frameRight; pos = next) {
			next = pos + 20;
			if (next < frameRight) {
				Graph.DrawImagePart(imgShellRect, pos, frameTop, 20, 50, 50, 0, 0, 0, 0, 0, 0, 0, op);
				Graph.DrawImagePart(imgShellRect, pos, frameBottom, 20, 50, 50, 70, 0, 0, 0, 0, 0, 0, op);
			}
			else {
				Graph.DrawImagePart(imgShellRect, pos, frameTop, frameRight - pos, 50, 50, 0, 0, 0, 0, 0, 0, 0, op);
				Graph.DrawImagePart(imgShellRect, pos, frameBottom, frameRight - pos, 50, 50, 70, 0, 0, 0, 0, 0, 0, op);
			}
		}

		for (int pos = top + 35; pos < frameBottom; pos = next) {
			next = pos + 20;
			if (next < frameBottom) {
				Graph.DrawImagePart(imgShellRect, frameLeft, pos, 50, 20, 0, 50, 0, 0, 0, 0, 0, 0, op);
				Graph.DrawImagePart(imgShellRect, frameRight, pos, 50, 20, 70, 50, 0, 0, 0, 0, 0, 0, op);
			}
			else {
				Graph.DrawImagePart(imgShellRect, frameLeft, pos, 50, frameBottom - pos, 0, 50, 0, 0, 0, 0, 0, 0, op);
				Graph.DrawImagePart(imgShellRect, frameRight, pos, 50, frameBottom - pos, 70, 50, 0, 0, 0, 0, 0, 0, op);
			}
		}

	}

	public static void DrawRoundTextRectHorz(int x, int y, int width, int anchorH, int anchorV, PixelOp op) {
		DrawRoundTextRectHorz(x, y, width, anchorH, anchorV, 0, op);
	}

	/**
	 * Round text box 48 px tall: 30 px caps from source x 0 and 50, with 20 px middle tiles of
	 * source x 30, the last one trimmed.
	 */
	public static void DrawRoundTextRectHorz(int x, int y, int width, int anchorH, int anchorV, int frame, PixelOp op) {
		int next;
		Graph.MoveAnchor(x, y, width, 48, anchorH, anchorV);
		int left = cons.wrapInt_x;
		int top = cons.wrapInt_y;
		Graph.DrawImagePart(imgTextRoundRect, left, top, 30, 48, 0, 0, 0, frame, 0, 0, 0, 0, op);
		int rightCap = left + width - 30;
		Graph.DrawImagePart(imgTextRoundRect, rightCap, top, 30, 48, 50, 0, 0, frame, 0, 0, 0, 0, op);
		for (int pos = left + 30; pos < rightCap; pos = next) {
			next = pos + 20;
			if (next < rightCap)
				Graph.DrawImagePart(imgTextRoundRect, pos, top, 20, 48, 30, 0, 0, frame, 0, 0, 0, 0, op);
			else
				Graph.DrawImagePart(imgTextRoundRect, pos, top, rightCap - pos, 48, 30, 0, 0, frame, 0, 0, 0, 0, op);
		}

	}

	/**
	 * Row of count icons spaced by the scaled width plus gap; a negative gap overlaps them. Width
	 * 40, scale 100, gap -12 and count 3 give a step of 28 and a row 96 px wide for the anchor.
	 */
	public static void DrawIconStars(int x, int y, int anchorH, int anchorV, int scale, int gap, int count, int frame, myImage image) {
		int imageWidth = myImage.getWidth_Image(image, 0);
		int imageHeight = myImage.getHeight_Image(image, 0);
		int starWidth = imageWidth * scale / 100;
		int step = starWidth + gap;
		Graph.MoveAnchor(x, y, starWidth + (count - 1) * step, imageHeight, anchorH, anchorV);
		int left = cons.wrapInt_x;
		int top = cons.wrapInt_y;
		for (int index = 0; index < count; index++) {
			Graph.DrawImageScale(image, step * index + left, top, 0, frame, 0, scale, scale, 0, 0, 0, 0, null);
		}

	}

	/**
	 * Column variant: the anchor box is the unscaled image width by step times count.
	 */
	public static void DrawIconStarsVirt(int x, int y, int anchorH, int anchorV, int scale, int gap, int count, int frame, myImage image) {
		int imageWidth = myImage.getWidth_Image(image, 0);
		int imageHeight = myImage.getHeight_Image(image, 0);
		int step = gap + (imageHeight * scale / 100);
		Graph.MoveAnchor(x, y, imageWidth, step * count, anchorH, anchorV);
		int left = cons.wrapInt_x;
		int top = cons.wrapInt_y;
		for (int index = 0; index < count; index++) {
			Graph.DrawImageScale(image, left, step * index + top, 0, frame, 0, scale, scale, 1, 1, 0, 0, null);
		}

	}

    public static void DrawIconStars2(int x, int y, int anchorH, int anchorV, int scale, int gap, int count, int filledCount, int emptyFrame, int filledFrame, myImage image)
    {
        int imageWidth = myImage.getWidth_Image(image, 0);
        int imageHeight = myImage.getHeight_Image(image, 0);
        // Spacing between icons is the width scaled by scale percent plus gap. For example, width
        // 40, scale=50 and gap=4 give a step of 24.
        int step = imageWidth * scale / 100 + gap;
        Graph.MoveAnchor(x, y, step * count, imageHeight, anchorH, anchorV);
        int left = cons.wrapInt_x;
        int top = cons.wrapInt_y;
        for(int index = 0; index < count; index++)
            Graph.DrawImageScale(image, left + step * index, top, 0, emptyFrame, 0, scale, scale, 1, 1, 0, 0, null);

        // Filled icons are drawn over the first filledCount slots of the count empty ones.
        for(int index = 0; index < filledCount; index++)
            Graph.DrawImageScale(image, left + step * index, top, 0, filledFrame, 0, scale, scale, 1, 1, 0, 0, null);
    }

    public static void DrawIconStars2Reverse(int x, int y, int anchorH, int anchorV, int scale, int gap, int count, int filledCount, int emptyFrame, int filledFrame, myImage image)
    {
        int imageWidth = myImage.getWidth_Image(image, 0);
        int imageHeight = myImage.getHeight_Image(image, 0);
        int step = imageWidth * scale / 100 + gap;
        Graph.MoveAnchor(x, y, step * count, imageHeight, anchorH, anchorV);
        int left = cons.wrapInt_x;
        int top = cons.wrapInt_y;
        // Offsets run from -(count-1)*step up to 0, so the row ends at the anchored x instead of
        // starting there.
        for(int index = count - 1; index >= 0; index--)
            Graph.DrawImageScale(image, left + (index - count + 1) * step, top, 0, emptyFrame, 0, scale, scale, 1, 1, 0, 0, null);

        for(int index = filledCount - 1; index >= 0; index--)
            Graph.DrawImageScale(image, left + (index - count + 1) * step, top, 0, filledFrame, 0, scale, scale, 1, 1, 0, 0, null);

    }

    /**
     * Uses the gauge frame's own size as the full bar.
     */
    public static void DrawGageAndFrame(int x, int y, myImage image, int imageFrame, myImage frameImage, int frameImageFrame, int frameOffsetX, int frameOffsetY, int max, int value, PixelOp op)
    {
        int width = myImage.getWidth_Image(image, imageFrame);
        int height = myImage.getHeight_Image(image, imageFrame);
        DrawGageAndFrame(x, y, image, imageFrame, frameImage, frameImageFrame, frameOffsetX, frameOffsetY, max, value, width, height, op);
    }

    public static void DrawGageAndFrame(int x, int y, myImage image, int imageFrame, myImage frameImage, int frameImageFrame, int frameOffsetX, int frameOffsetY, int max, int value, int width, int height, PixelOp op)
    {
        int fillWidth = 0;
        // Fill width is value/max of the full width, so 30 of 120 on a 200 bar gives 50. A max of zero
        // or less leaves the bar empty, and value*width must fit in an int.
        if(max > 0)
            fillWidth = value * width / max;
        if(fillWidth > width)
            fillWidth = width;
        if(frameImage != null)
            Graph.DrawImage(frameImage, x + frameOffsetX, y + frameOffsetY, 0, frameImageFrame, 0, 0, 1, 0, null);
        Graph.DrawImagePart(image, x, y, fillWidth, height, 0, 0, 0, imageFrame, 0, 0, 1, 0, op);
    }

    public static void Draw3StarsButton(int x, int y, int step, int filledCount)
    {
        for(int index = 0; index < 3; index++)
        {
            Graph.DrawImage(imgIconStar, x + index * step, y, 0, 1, 0, 1, 1, 0, null);
            // All three slots get frame 1 first, then the first filledCount are covered with frame 0.
            if(index < filledCount)
                Graph.DrawImage(imgIconStar, x + index * step, y, 0, 0, 0, 1, 1, 0, null);
        }

    }

    /**
     * direction picks the arrow's direction, and values other than 3..6 draw nothing. style picks
     * the look: 0 is text, 1 the small arrow, anything else the large arrow.
     */
    public static void DrawMoveArrow(int direction, int x, int y, int style)
    {
        if(direction == 4)
        {
            // Idle bob: once move_tick passes 5, the offset is |3 - move_tick % 6|, cycling 3, 2,
            // 1, 0, 1, 2. While a press animation runs, only the arrow whose moveValue matches (14
            // here) follows move_tick; the others stay still.
            int offset = move_tick;
            if(offset < 0)
            {
                if(moveValue == 14)
                    offset = move_tick;
                else
                    offset = 0;
            } else
            if(offset > 5)
                offset = cons.ABS(3 - offset % 6);
            else
                offset = 0;
            if(style == 0)
                DrawCommonText(4, x + offset, y, 1, 1);
            else
            if(style == 1)
                Graph.DrawImage(imgArrowHorz, x + offset, y, 0, 0, 0, 1, 1, 0, null);
            else
                Graph.DrawImage(imgArrowHorzLargy, x + offset, y, 0, 0, 0, 1, 1, 0, null);
        } else
        if(direction == 3)
        {
            int offset = move_tick;
            if(offset < 0)
            {
                // Direction 3 mirrors direction 4: it follows value 15 and uses negated offsets.
                if(moveValue == 15)
                    offset = 0 - move_tick;
                else
                    offset = 0;
            } else
            if(offset > 5)
            {
                offset = 0 - cons.ABS(3 - offset % 6);
            } else
            {
                offset = 0;
            }
            if(style == 0)
                DrawCommonText(3, x + offset, y, 1, 1);
            else
            if(style == 1)
                Graph.DrawImage(imgArrowHorz, x + offset, y, 0, 0, 0, 1, 1, 1, null);
            else
                Graph.DrawImage(imgArrowHorzLargy, x + offset, y, 1, 0, 0, 1, 1, 0, null);
        } else
        if(direction == 5)
        {
            int offset = move_tick;
            if(offset < 0)
            {
                // Vertical arrows bob along y. Direction 5 follows value 12, and direction 6
                // follows value 13 with -move_tick.
                if(moveValue == 12)
                    offset = move_tick;
                else
                    offset = 0;
            } else
            if(offset > 5)
                offset = cons.ABS(3 - offset % 6);
            else
                offset = 0;
            if(style == 0)
                DrawCommonText(5, x, y + offset, 1, 1);
            else
            if(style == 1)
                Graph.DrawImage(imgArrowHorz, x, y + offset, 0, 0, 0, 1, 1, 3, null);
            else
                Graph.DrawImage(imgArrowHorzLargy, x, y + offset, 0, 0, 0, 1, 1, 3, null);
        } else
        if(direction == 6)
        {
            int offset = move_tick;
            if(offset < 0)
            {
                if(moveValue == 13)
                    offset = 0 - move_tick;
                else
                    offset = 0;
            } else
            if(offset > 5)
                offset = cons.ABS(3 - offset % 6);
            else
                offset = 0;
            if(style == 0)
                DrawCommonText(6, x, y + offset, 1, 1);
            else
            if(style == 1)
                Graph.DrawImage(imgArrowHorz, x, y + offset, 0, 0, 0, 1, 1, 5, null);
            else
                Graph.DrawImage(imgArrowHorzLargy, x, y + offset, 0, 0, 0, 1, 1, 5, null);
        }
    }

    public static void DrawFlowTile(int scrollX, int scrollY, int clipX, int clipY, int clipWidth, int clipHeight, int tileWidth, int tileHeight, PixelOp op, myImage image, int frame)
    {
        // The clip is set to the area for the whole tiling and reset at the end.
        Graph.SetClip(clipX, clipY, clipWidth, clipHeight);
        if(tileWidth <= 0)
            tileWidth = myImage.getWidth_Image(image, 0);
        if(tileHeight <= 0)
            tileHeight = myImage.getHeight_Image(image, 0);
        // start one tile before the clip so the scrolled tiles cover it fully
        int startX = scrollX % tileWidth;
        // Java's % keeps the sign of scrollX, so a negative scroll already gives a start of zero or
        // less. For scrollX=70 and tileWidth=32 the start is -26.
        if(startX > 0)
            startX -= tileWidth;
        int startY = scrollY % tileHeight;
        if(startY > 0)
            startY -= tileHeight;
        // Rows and columns run from the start offset until they pass the clip's size.
        for(int offsetY = startY; offsetY < clipHeight; offsetY += tileHeight)
        {
            for(int offsetX = startX; offsetX < clipWidth; offsetX += tileWidth)
                Graph.DrawImage(image, clipX + offsetX, clipY + offsetY, 0, frame, 0, 0, 0, 0, null);

        }

        Graph.ResetClip();
    }

    /**
     * Counts bSpeechVsPrepare up once per call after SpeechGamePrepare has set it.
     */
    public static void DrawVs()
    {
        if(bSpeechVsPrepare > 0)
        {
            bSpeechVsPrepare++;
        }
    }

    public static void DrawCharacterStripByMode(int x, int y, int trans, int charIndex, boolean scaled, PixelOp op)
    {
        CharacterManager.DrawStrip(charIndex, x, y, trans, themaManager.GetStripByPos(charIndex), false, 3, scaled, op);
    }

    /**
     * Calls AddData(theme, 8, 1) for the current theme and saves slot 13 for it. It then queues a
     * change to play screen 50 that replaces the current screen, and starts a 10-tick kind 0 fade
     * with colour 0xff000000.
     */
    public static boolean StartGamePlay()
    {
        bSpeechVsPrepare = 0;
        int i = themaManager.GetCurThema();
        themaManager.AddData(i, 8, 1);
        SaveFile(13, themaManager.GetCurThema(), 0);
        changeNextScreenDirect(50, 0, 1, 0);
        AddEffectList(0, 0, 0, 1, 0xff000000, 0);
        return true;
    }

    /**
     * Sets item 0 of the current theme to one more than GetData returned, sets items 4 and 8 to 0,
     * and saves slot 13.
     */
    public static boolean UpgradeStoryMode()
    {
        int i = themaManager.GetCurThema();
        themaManager.GetData(i, 0);
        int j = themaManager.GetData(i, 0);
        themaManager.SetData(i, 0, j + 1);
        themaManager.SetData(i, 4, 0);
        themaManager.SetData(i, 8, 0);
        SaveFile(13, i, 0);
        return true;
    }

    /**
     * Sets the enemy and character control for the current theme, clears area 0's stored drag and
     * resets playMode.
     */
    public static void SetCurThemaState()
    {
        CharacterManager.SetEnemy(themaManager.GetCurThema());
        CharacterManager.charControl.Init(themaManager.GetCurThema(), 100);
        TouchScreen.mTouchArea[0].storeDragPos.init();
        playMode = 0;
    }

    /**
     * Draws the image fitted to a 724 by 1284 picture area; a null image draws nothing.
     */
    public static void DrawPictureFull(myImage image, int x, int y, int alpha, int tint, PixelOp op)
    {
        if(image == null)
        {
            return;
        } else
        {
            Graph.DrawImageScaleRange(image, x, y, 0, 0, 0, 724, 1284, alpha, tint, 0, 0, op);
            return;
        }
    }

    public static void DrawPictureFull(myImage image, int x, int y, int alpha, int tint, int frame, int zoomX, int zoomY, int angle, int mode, PixelOp op)
    {
        if(image == null)
        {
            return;
        } else
        {
            // A 362 px wide frame with zoomX 100 gets zoom 200, so it fills the 724 px width.
            int frameWidth = myImage.getWidth_Image(image, frame);
            int frameHeight = myImage.getHeight_Image(image, frame);
            // zoomX and zoomY become zoom values that stretch the frame to the 724x1284 picture area.
            // That frame must have a nonzero width and height.
            Graph.DrawImageRotateZoom(image, x, y, 0, frame, 0, zoomX * 724 / frameWidth, zoomY * 1284 / frameHeight, alpha, tint, angle, mode, 0, op);
            return;
        }
    }

    /**
     * Offset of a popup along its slide at tick out of totalTicks, in steps of step pixels. tick
     * is clamped to totalTicks. For a mode other than 2, it slides in linearly until totalTicks-5
     * and then gives a small dip over the last five ticks. With step=24 those five ticks give
     * 0,-4,-6,-4,0, and the result is 0 from tick totalTicks on.
     */
    public static int PopupMoveTick(int step, int totalTicks, int tick, int mode)
    {
        if(tick > totalTicks)
            tick = totalTicks;
        if(mode != 2)
        {
            int slideEnd = totalTicks - 5;
            if(tick < slideEnd)
                return (slideEnd - tick) * step;
            if(tick >= totalTicks)
                return 0;
            int dipPos = 3 - (totalTicks - tick);
            // dipPos runs from -2 to 2 over the last five ticks, so popmove_div is read at 0 to 2.
            return -((2 - cons.ABS(dipPos)) * step / popmove_div[cons.ABS(dipPos)]);
        }
        // Mode 2 runs the other way: a dip over ticks 0..4 (with step=24: 0,-6,-8,-9,-8), then a
        // linear slide of step per tick from tick 5.
        if(tick < 5)
        {
            int dipPos = 3 - tick;
            // dipPos runs from 3 down to -1 here, reading popmove_div at 3, 2, 1, 0, 1.
            return -(3 - cons.ABS(dipPos)) * step / popmove_div[cons.ABS(dipPos)];
        }
        return (tick - 5) * step;
    }

    /**
     * Adds one button for key 11 at lcd_cw - 175, 35, sized 80 by 70.
     */
    public static void SetTouchMenuPay(int i)
    {
        TouchScreen.mButton[TouchScreen.button_count++].SetButton(11, Graph.lcd_cw - 175, 35, 80, 70, 0, 1, 0, 0);
    }

    /**
     * On key 11, unless TouchScreen.paramStore is 2 or more, it starts a 5-tick press animation
     * for value 11 with paramStore as param. It then queues a change to screen 6 that keeps the
     * current screen (persistPre 1) and passes paramStore, without sound.
     */
    public static boolean CheckTouchMenuPay()
    {
        if(KeyPressCheck(11))
        {
            if(TouchScreen.paramStore >= 2)
                return false;
            ChangeMoveTick(-5, 11, TouchScreen.paramStore);
            changeNextScreenDirect(6, 1, 0, TouchScreen.paramStore, false);
            return true;
        } else
        {
            return false;
        }
    }

    public static void SpeechGamePrepare(Object args[])
    {
        if(bSpeechVsPrepare == 0)
        {
            bSpeechVsPrepare = 1;
        }
    }

    /**
     * Common button: imgBtnComm frame with outlined text 3 px lower in font 5. The image animates
     * through DrawImageScaleByMoveTick when the press matches moveIdx and value1 equals value2;
     * the text stays put.
     */
    public static void DrawBtnCommString(int x, int y, int frame, String text, int moveIdx, int value1, int value2)
    {
        DrawImageScaleByMoveTick(imgBtnComm, x, y, 0, frame, 0, 1, 1, 0, null, moveIdx, value1, value2, 0);
        DrawOutlineString(x, y + 3, 1, 1, -1L, -16777216L, text, 2, 5);
    }

    /**
     * screenId limits the press animation to the screen that started it.
     */
    public static void DrawBtnCommString(int x, int y, int frame, String text, int moveIdx, int value1, int value2, int screenId)
    {
        DrawImageScaleByMoveTick(imgBtnComm, x, y, 0, frame, 0, 1, 1, 0, null, moveIdx, value1, value2, screenId, 0);
        DrawOutlineString(x, y + 3, 1, 1, -1L, -16777216L, text, 2, 5);
    }

    public static void DrawBtnCommString(int x, int y, int frame, String text, int moveIdx, int value1, int value2, int screenId, int font)
    {
        DrawImageScaleByMoveTick(imgBtnComm, x, y, 0, frame, 0, 1, 1, 0, null, moveIdx, value1, value2, screenId, 0);
        DrawOutlineString(x, y + 3, 1, 1, -1L, -16777216L, text, 2, font);
    }

    /**
     * The text comes from frame textPart of imgTxtBtnComm and animates together with the button.
     */
    public static void DrawBtnCommString(int x, int y, int frame, int textPart, int moveIdx, int value1, int value2)
    {
        DrawImageScaleByMoveTick(imgBtnComm, x, y, 0, frame, 0, 1, 1, 0, null, moveIdx, value1, value2, 0);
        DrawImageScaleByMoveTick(imgTxtBtnComm, x, y, textPart, 0, 0, 1, 1, 0, null, moveIdx, value1, value2, 0);
    }

    public static void DrawBtnCommString(int x, int y, int frame, int textPart, int moveIdx, int value1, int value2, int screenId)
    {
        DrawImageScaleByMoveTick(imgBtnComm, x, y, 0, frame, 0, 1, 1, 0, null, moveIdx, value1, value2, screenId, 0);
        DrawImageScaleByMoveTick(imgTxtBtnComm, x, y, textPart, 0, 0, 1, 1, 0, null, moveIdx, value1, value2, screenId, 0);
    }

    /**
     * Same for any image; scaleType selects the press transform.
     */
    public static void DrawBtnString(int x, int y, myImage image, PixelOp op, int frame, int part, String text, int moveIdx, int value1, int value2, int scaleType)
    {
        DrawImageScaleByMoveTick(image, x, y, part, frame, 0, 1, 1, 0, op, moveIdx, value1, value2, scaleType);
        DrawOutlineString(x, y + 3, 1, 1, -1L, -16777216L, text, 2, 5);
    }

    public static void DrawBtnString(int x, int y, myImage image, PixelOp op, int frame, int part, String text, int moveIdx, int value1, int value2, int scaleType, long textColor, long edgeColor)
    {
        DrawImageScaleByMoveTick(image, x, y, part, frame, 0, 1, 1, 0, op, moveIdx, value1, value2, scaleType);
        DrawOutlineString(x, y + 3, 1, 1, textColor, edgeColor, text, 2, 5);
    }

    public static void DrawBtnString(int x, int y, myImage image, PixelOp op, int frame, int part, String text, int moveIdx, int value1, int value2, int scaleType, long textColor, long edgeColor, int font, int strokeWidth)
    {
        DrawImageScaleByMoveTick(image, x, y, part, frame, 0, 1, 1, 0, op, moveIdx, value1, value2, scaleType);
        DrawOutlineString(x, y + 3, 1, 1, textColor, edgeColor, text, strokeWidth, font);
    }

    public static void DrawTitleBandString(int x, int y, String text)
    {
        DrawTitleBandString(x, y, 0, text);
    }

    /**
     * Band image with the text 3 px higher in the band colours, in font 5 unless a font is given.
     */
    public static void DrawTitleBandString(int x, int y, int frame, String text)
    {
        Graph.DrawImage(imgTitleBand, x, y, 0, frame, 0, 1, 1, 0, null);
        DrawOutlineString(x, y - 3, 1, 1, color_titleBand_txt, color_titleBand_outline, text, 2, 5);
    }

    public static void DrawTitleBandString(int x, int y, int frame, String text, int font)
    {
        Graph.DrawImage(imgTitleBand, x, y, 0, frame, 0, 1, 1, 0, null);
        DrawOutlineString(x, y - 3, 1, 1, color_titleBand_txt, color_titleBand_outline, text, 2, font);
    }

    /**
     * Fixed top-bar positions around the screen centre, all at y 40.
     */
    public static int GetUiPosX_Dia()
    {
        return Graph.lcd_cw - 305;
    }

    public static int GetUiPosY_Dia()
    {
        return 40;
    }

    public static int GetUiPosX_Coin()
    {
        return Graph.lcd_cw - 62;
    }

    public static int GetUiPosY_Coin()
    {
        return 40;
    }

    public static int GetUiPosX_Level()
    {
        return Graph.lcd_cw + 165;
    }

    public static int GetUiPosY_Level()
    {
        return 40;
    }

    /**
     * Draws the top board, then the Dia and Coin counters. Both use move index 11 with
     * TouchScreen.paramStore as value1 and their own index, 0 or 1, as value2. A press therefore
     * animates only the counter whose index matches paramStore, which is what CheckTouchMenuPay
     * starts.
     */
    public static void DrawButtonPlus(int offsetX, int y)
    {
        Graph.DrawImage(imgUiTopBoard, Graph.lcd_cw + offsetX, y - 30, 0, 0, 0, 1, 0, 0, null);
        DrawButtonPlus_Dia(Graph.lcd_cw - 320 + offsetX, y + 40, 11, TouchScreen.paramStore, 0);
        DrawButtonPlus_Coin(Graph.lcd_cw - 70 + offsetX, y + 40, 11, TouchScreen.paramStore, 1);
    }

    /**
     * The icon and count rise by sdata.dia_chagne_tick px while a change runs, and a copy of the
     * icon grows 8 percent and fades 18 alpha per tick: tick 5 gives 140 percent at ALPHA_MAX -
     * 90. The count is comma-grouped, with frame 14 as the comma.
     */
    public static void DrawButtonPlus_Dia(int x, int y, int moveIdx, int value1, int value2)
    {
        DrawRoundTextRectHorz(x - 10, y, 221, 0, 1, null);
        Graph.DrawImage(imgIconPlusShop, x + 10, y - 3 - sdata.dia_chagne_tick, 0, 0, 0, 1, 1, 0, null);
        if(sdata.dia_chagne_tick > 0)
        {
            // growing, fading copy of the icon while the count changes
            int scale = 100 + 8 * sdata.dia_chagne_tick;
            int alpha = Graph.ALPHA_MAX - 18 * sdata.dia_chagne_tick;
            PixelOp.set(gPixelOp, 1, alpha, -16777216L);
            Graph.DrawImageScale(imgIconPlusShop, x + 10, y - 3 - sdata.dia_chagne_tick, 0, 0, 0, scale, scale, 1, 1, 0, 0, gPixelOp);
        }
        DrawImageScaleByMoveTick(imgBtnShopPlus, x + 185, y - 5, 0, 0, 0, 1, 1, 0, null, moveIdx, value1, value2, 0);
        DrawNumberDotSplit(sdata.GetDiaCnt(), x + 100, y - sdata.dia_chagne_tick, 1, 1, 0xffffff, 0, imgNumber_LevelYellow, 14);
    }

    /**
     * Same for coins, without the plus button.
     */
    public static void DrawButtonPlus_Coin(int x, int y, int moveIdx, int value1, int value2)
    {
        DrawRoundTextRectHorz(x - 15, y, 205, 0, 1, null);
        Graph.DrawImage(imgIconShopMiddle, x + 8, y - 1 - sdata.coin_change_tick, 0, 1, 0, 1, 1, 0, null);
        if(sdata.coin_change_tick > 0)
        {
            int scale = 100 + 8 * sdata.coin_change_tick;
            int alpha = Graph.ALPHA_MAX - 18 * sdata.coin_change_tick;
            PixelOp.set(gPixelOp, 1, alpha, -16777216L);
            Graph.DrawImageScale(imgIconPlusShop, x + 8, y - sdata.coin_change_tick, 0, 1, 0, scale, scale, 1, 1, 0, 0, gPixelOp);
        }
        DrawNumberDotSplit(sdata.GetCoinCnt(), x + 100, y - sdata.coin_change_tick, 1, 1, 0xffffff, 0, imgNumber_LevelYellow, 14);
    }

    // cData and chiper hold their values packed with the testValue key
    public static byte GetCDataIndex(int i)
    {
        return ClbUtil.GetUnpackCipherByArrayIndex(testValue, cData, i);
    }

    public static void SetCDataIndex(int index, int value)
    {
        ClbUtil.SetPackCipherByArrayIndex(testValue, cData, index, value);
    }

    /**
     * The Add methods add through a byte or short cast, so results wrap: 127 + 1 stored as a byte
     * becomes -128.
     */
    public static void AddCDataIndex(int i, byte delta)
    {
        SetCDataIndex(i, (byte)(GetCDataIndex(i) + delta));
    }

    public static short GetCDataIndex2(int i)
    {
        return ClbUtil.GetUnpackCipherByArrayIndex2(testValue, cData, i);
    }

    public static void SetCDataIndex2(int i, short value)
    {
        ClbUtil.SetPackCipherByArrayIndex2(testValue, cData, i, value);
    }

    public static void AddCDataIndex2(int i, short delta)
    {
        SetCDataIndex2(i, (short)(GetCDataIndex2(i) + delta));
    }

    public static byte GetChiper(int i)
    {
        return ClbUtil.GetUnpackCipherByArrayIndex(testValue, chiper, i);
    }

    public static void SetChiper(int index, int value)
    {
        ClbUtil.SetPackCipherByArrayIndex(testValue, chiper, index, value);
    }

    public static void AddChiper(int i, byte delta)
    {
        SetChiper(i, (byte)(GetChiper(i) + delta));
    }

    public static short GetChiper2(int i)
    {
        return ClbUtil.GetUnpackCipherByArrayIndex2(testValue, chiper, i);
    }

    public static void SetChiper2(int i, short value)
    {
        ClbUtil.SetPackCipherByArrayIndex2(testValue, chiper, i, value);
    }

    public static void AddChiper2(int i, short delta)
    {
        SetChiper2(i, (short)(GetChiper2(i) + delta));
    }

    public static void DrawBannerBottom()
    {
    }

    public static void DrawGageStar3(int y, int x1, int x2)
    {
    }

    public static void DrawSpeechSelBar(int x, int y, int width, int anchorH, int anchorV, int frame, PixelOp op, String text)
    {
    }

    public static void GameInitailize()
    {
    }

    public void SetScreenSize()
    {
    }

    public static void SoundCB()
    {
    }

    public static void MakeCoinSplatterSnd()
    {
    }
}
