package com.zenrovia.game.smania;

import android.app.Activity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zenrovia.game.smania.canvas.Canvas_Menu;
import com.zenrovia.game.smania.canvas.Canvas_Mode;
import com.zenrovia.game.smania.canvas.Canvas_PlayGame;
import com.zenrovia.game.smania.canvas.Canvas_Popup;
import com.zenrovia.game.smania.cdata.Sound;
import com.zenrovia.game.smania.data.CharacterManager;
import com.zenrovia.game.smania.data.GameScript;
import com.zenrovia.game.smania.data.SceneEventManage;
import com.zenrovia.game.smania.game.LanguageGlobal;
import com.zenrovia.game.smania.game.SkillBox;
import com.zenrovia.game.smania.lib.AniContainer;
import com.zenrovia.game.smania.lib.CameraView;
import com.zenrovia.game.smania.lib.ClbCanvas;
import com.zenrovia.game.smania.lib.ClbLoader;
import com.zenrovia.game.smania.lib.ClbMath;
import com.zenrovia.game.smania.lib.ClbNet;
import com.zenrovia.game.smania.lib.ClbPng;
import com.zenrovia.game.smania.lib.ClbSound;
import com.zenrovia.game.smania.lib.ClbStack;
import com.zenrovia.game.smania.lib.ClbTextData;
import com.zenrovia.game.smania.lib.ClbThreadSystem;
import com.zenrovia.game.smania.lib.ClbUserEventSystem;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.KeyAniManager;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.ScriptEngine;
import com.zenrovia.game.smania.lib.myImage;
import com.zenrovia.game.smania.util.FileManager;

import java.io.Serializable;

/**
 * Holds the game's shared state as statics and runs startup; every canvas and helper reads these
 * fields directly, so they are valid only after startApp has run.
 */
public class Applet extends SurfaceView implements SurfaceHolder.Callback, Serializable {
	public static ClbCanvas canvas_menu;
	public static ClbCanvas canvas_mode;
	public static ClbCanvas canvas_play;
	public static ClbCanvas canvas_popup;
	public static EffectList[] effectList;
	public static int game_ex;
	public static int game_ey;
	public static int game_height;
	public static int game_sx;
	public static int game_sy;
	public static int game_width;
	public static int keyInput;
	public static PixelOp screenFadePixel;
	public static int screenShake_Virt;
	public static myImage img_display_line;
	public static int storeCanvasStack;
	public static int move_tick;
	public static int tick;
	public static int refreshTime;
	public static PixelOp gPixelOp;
	public static PixelOp gPixelOp_2;
	public static PixelOp gPixelOp_3;
	public static PixelOp gPixelOp_4;
	public static int imgTemp_del_start, imgTemp_del_end, imgTemp_count;
	public static int aniTemp_del_start, aniTemp_del_end, aniTemp_count;
	public static CameraView curCameraView;
	public static CameraView commonCameraView;
	public static ClbStack canvasStack;
	public static ScriptEngine script;
	public static Activity context;
	public static SurfaceHolder surHolder;
	public static byte[] testValue;
	public static int moveValue;

	public static AniContainer aniBtn_clr;
	public static AniContainer aniGoodCircle;
	public static AniContainer aniStageClear;
	public static AniContainer aniWinLight;
	public static AniContainer aniWinLightEndless;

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
	public static myImage imgCheckCircle;
	public static myImage imgCheckbox;
	public static myImage imgCircleLight;
	public static myImage imgCommGage;
	public static myImage imgCommonInterfaceText;
	public static myImage imgCompPopup;
	public static myImage imgConditionIcon;
	public static myImage imgEffSpot;
	public static myImage imgFinger;
	public static myImage imgFingerIcon;
	public static myImage imgFinishIcon;
	public static myImage imgGameMenuBar;
	public static myImage imgGreenBalloon;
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
	public static myImage imgSceneCoin;
	public static myImage imgScrollBar_virt;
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

	/**
	 * Builds the engines and global helpers. context and surHolder must already be set, because
	 * they go straight into Graph.initialize. skillBox and gameScript are created when the class
	 * loads, so only their init() is called here.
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
		// Nine screen effects and eleven effect lists are created up front; code using them relies
		// on every slot being non-null.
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
	 * Resets per-run state and creates the canvases. It reads Graph.lcd_w and lcd_h, so it must
	 * run after initClassLoad has called Graph.initialize.
	 */
	public static boolean initGameMain() {
		game_width = Graph.lcd_w;
		game_height = Graph.lcd_h;
		// The game area equals the screen, so the centering always gives 0. For an 800x480 screen,
		// game_sx=0, game_ex=800, game_sy=0 and game_ey=480.
		game_sx = (Graph.lcd_w - game_width) / 2;
		game_ex = game_sx + game_width;
		game_sy = (Graph.lcd_h - game_height) / 2;
		game_ey = game_sy + game_height;
		storeCanvasStack = -1;
		tick = 0;
		move_tick = 0;
		// startApp later hands this value to SetTimer, so this reset has to come before that call.
		refreshTime = 20;
		keyInput = 0;
		m_BackImage_kind = -1;
		m_BackImage_Param = -1;
		screenShake_Virt = 0;
		bSpeechVsPrepare = 0;
		aniTemp_count = aniTemp_del_start = aniTemp_del_end = 0;
		// These loop bounds (5 and 20) must match the sizes of aniObjTemp and imgTemp declared
		// below, or the loops overrun or leave stale slots.
		for (int i = 0; i < 5; i++)
			aniObjTemp[i] = null;
		imgTemp_count = imgTemp_del_start = imgTemp_del_end = 0;
		for (int j = 0; j < 20; j++)
			imgTemp[j] = null;
		// Written as k + l * length, this repeats the string 60 times end to end. For a
		// 4-character string the array holds 240 bytes, and bytes 0-3 and 4-7 both hold the
		// string.
		testValue = new byte[cons.TEST_VALUE.length() * 60];
		for (int k = 0; k < cons.TEST_VALUE.length(); k++) {
			for (int l = 0; l < 60; l++)
				testValue[k + l * cons.TEST_VALUE.length()] = (byte) cons.TEST_VALUE.charAt(k);
		}

		// chiper is the fixed 20-byte array declared below, and its whole length is passed.
		ClbUtil.PackCipherArrayMemset(testValue, chiper, 0, 0, chiper.length);
		canvas_popup = new Canvas_Popup();
		canvas_menu = new Canvas_Menu();
		canvas_mode = new Canvas_Mode();
		canvas_play = new Canvas_PlayGame();
		return true;
	}

	/**
	 * Startup order: engines, then per-run state, then data files, then saved data, then shared
	 * images, and finally the first screen and timer. Later steps read what earlier ones set up.
	 */
	public static boolean startApp() {
		Log.d("startApp--->", "startApp");
		InitBaseStructure();
		initClassLoad();
		initGameMain();
		messageBox.Initialize();
		cardChar.Init();
		// LoadFile ids are not called in numeric order (5 after 6 and 7, 15 before 14); keep the
		// order as written.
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
		// The launch counter below is read only after savedGame.Init and LoadCDSD have run.
		LoadCDSD();
		// launch counter kept in the saved game data
		int runCount = ClbUtil.readInt(gameData, 1) + 1;
		ClbUtil.writeInt(runCount, gameData, 1);
		if (runCount == 1) {
			SaveFile(1, 0, 0);
		}
		aniBtn_clr = ClbLoader.CreateAniContainer(10200);
		aniWinLight = ClbLoader.CreateAniContainer(10403);
		aniWinLightEndless = ClbLoader.CreateAniContainer(10412);
		aniGoodCircle = ClbLoader.CreateAniContainer(10408);
		aniStageClear = ClbLoader.CreateAniContainer(10409);
		imgScrollBar_virt = ClbLoader.CreateImage(5600, 0, 0);
		// Two target animations with consecutive ids, 10410 and 10411.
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
		// Card character resources load after the shared images.
		cardChar.LoadResource();
		cardChar.DrawCardChar_LoadFree();
		MakeBackImage(0, 0, 0);
		// The test-limit check runs only when CheckTestLimit returns true.
		if (cons.CheckTestLimit()) {
			cons.TestLimit_Day();
		}
		gameManger.Initialize();
		// The first screen is pushed only after every shared resource above is loaded. The timer
		// then starts at refreshTime, which initGameMain set to 20.
		postScreenPush(2, 0, 1, 0);
		SetTimer(0, null, refreshTime, 1, true);
		return true;
	}

	/**
	 * Animates an image while move_tick is negative and both moveValue == idx and value1 ==
	 * value2; in every other case it draws normally. The offset or scale change is twice
	 * -move_tick, so it shrinks back to nothing as move_tick rises to 0.
	 */
	public static void DrawImageScaleByMoveTick(myImage image, int x, int y, int w, int h, int i_ex, int i_ey, int o_ex, int o_ey, PixelOp pixelOps, int idx, int value1, int value2, int scaleType) {
		if (Applet.move_tick < 0 && moveValue == idx && value1 == value2) {
			switch (scaleType) {
			// Unary minus binds tighter than the shift, so -move_tick << 1 is (-move_tick) * 2.
			// With move_tick = -5, case 6 moves x by -10 and case 7 by +10.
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
				// The angle argument is 2 * -move_tick here and 2 * move_tick in case 12, which
				// gives opposite directions.
				Graph.DrawImageRotate(image, x, y, w, h, i_ex, i_ey, o_ex, -Applet.move_tick << 1, o_ey, 0, pixelOps);
				break;

			case 12: // '\f'
				Graph.DrawImageRotate(image, x, y, w, h, i_ex, i_ey, o_ex, Applet.move_tick << 1, o_ey, 0, pixelOps);
				break;

			case 0: // '\0'
				// Scale is in percent on both axes. With move_tick = -5 this is 110, and case 3
				// gives 90.
				int h2 = 100 + (-Applet.move_tick << 1);
				Graph.DrawImageScale(image, x, y, w, h, i_ex, h2, h2, i_ey, o_ex, o_ey, 0, pixelOps);
				break;

			case 3: // '\003'
				int h2_1 = 100 + (Applet.move_tick << 1);
				Graph.DrawImageScale(image, x, y, w, h, i_ex, h2_1, h2_1, i_ey, o_ex, o_ey, 0, pixelOps);
				break;

			case 2: // '\002'
				// Cases 2 and 5 change only the second scale argument, and cases 1 and 4 only the
				// first; the other axis stays at 100.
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

			// Type 11 and any unlisted type draw nothing during the animation, because the return
			// below skips the plain draw.
			case 11: // '\013'
			}
			return;
		}
		Graph.DrawImage(image, x, y, w, h, i_ex, i_ey, o_ex, o_ey, pixelOps);
	}

	/**
	 * Same as DrawImageScaleByMoveTick, but the caller supplies the offset in move, and idx is not
	 * checked.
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
	 * Reset to -1 in initGameMain.
	 */
	public static int m_BackImage_kind;
	public static int m_BackImage_Param;
	public static int bSpeechVsPrepare;
	/**
	 * Slot counts here must stay in step with the reset loops in initGameMain.
	 */
	public static AniContainer aniObjTemp[] = new AniContainer[5];
	public static myImage imgTemp[] = new myImage[20];
	public static ScreenEffect screenEffect[];

	/**
	 * Created when the class loads, not in initClassLoad, which only calls their init().
	 */
	public static GameScript gameScript = new GameScript();
	public static SkillBox skillBox = new SkillBox();
	public static byte[] chiper = new byte[20];

	public static myImage imgPopupWarn;

}
