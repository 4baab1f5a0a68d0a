package com.zenrovia.game.smania;

import android.app.Activity;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zenrovia.game.smania.canvas.Canvas_Menu;
import com.zenrovia.game.smania.canvas.data.View_EnterBonus;
import com.zenrovia.game.smania.canvas.data.View_MessageBox;
import com.zenrovia.game.smania.canvas.data.View_Works;
import com.zenrovia.game.smania.cdata.FreeCharging;
import com.zenrovia.game.smania.cdata.Sound;
import com.zenrovia.game.smania.data.CardChar;
import com.zenrovia.game.smania.data.CharacterManager;
import com.zenrovia.game.smania.data.Savedata;
import com.zenrovia.game.smania.data.ThemaManager;
import com.zenrovia.game.smania.data.UserData;
import com.zenrovia.game.smania.game.SkillBox;
import com.zenrovia.game.smania.game.puzzle.GameTutorial;
import com.zenrovia.game.smania.lib.ClbCanvas;
import com.zenrovia.game.smania.lib.ClbLoader;
import com.zenrovia.game.smania.lib.ClbRms;
import com.zenrovia.game.smania.lib.ClbSound;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.myImage;
import com.zenrovia.game.smania.savegame.SavedGame;
import com.zenrovia.game.smania.solitaire.SharedData;
import com.zenrovia.game.smania.solitaire.helper.ClbHandlerManager;
import com.zenrovia.game.smania.util.NetworkManager;

import java.io.Serializable;

/**
 * Global game state shared through static fields, plus static helpers for screen switching,
 * background drawing, save slots and input routing. Every field and method here is static.
 */
public class Applet extends SurfaceView implements SurfaceHolder.Callback, Serializable{
	public static Activity context;
	public static mainActivity mainApp;
	public static int curScreenId; //현재 페이지 번호.

	public static int store_value;
	public static int store_param;
	public static int store_param2;
	public static int store_param3;
	public static Object store_obj;	

	public static int m_BackImage_kind;
	public static int m_BackImage_Param;
	public static int m_BackImage_Param_2;

	public static myImage imgBoardBack;
	public static PixelOp gPixelOp;

	public static NetworkManager netManager = new NetworkManager();
	public static SkillBox skillBox = new SkillBox();	//겜안렜때 쓴다.(아이템)
	public static View_EnterBonus enterBonus = new View_EnterBonus();
	public static View_MessageBox messageBox = new View_MessageBox();
	public static View_Works works = new View_Works();
	public static FreeCharging freeCharge = new FreeCharging();
	public static GameTutorial gameTutorial = new GameTutorial();

	public static UserData userData = new UserData();
	public static ThemaManager themaManager = new ThemaManager();
	public static Savedata sdata = new Savedata();
	public static CardChar cardChar = new CardChar();
	public static SavedGame savedGame = new SavedGame();

	public static ClbCanvas canvas_play;
	public static ClbCanvas canvas_popup;

	public static int soundVolume;
	public static int bgmVolume;
	public static int voiceVolume;
	public static int language;
	
	public static int tick;
	public static int refreshTime;

	public static byte[] testValue;
	/**
	 * Both 50-byte buffers are read and written whole by save slots 1 and 2.
	 */
	public static byte[] gameData = new byte[50];
	public static byte[] cData = new byte[50];
	/**
	 * 8000*26 = 208000 bytes, filled by LoadCDSD.
	 */
	public static byte[] cdsd = new byte[(8000*26)];
	public static myImage imgBack = null;	//배경이미지.

	public static boolean LoadCharacterAndBg(int idx, boolean bImage)
	{
		// Valid indices are 0..239. An out-of-range index returns false and leaves the current
		// character and background loaded.
		if ( !(idx>=0 && idx<240) ) {return false;}
		// Frees the previous character data and background first, so only one set is held at a
		// time.
		FreeCharacterAndBg();
		CharacterManager.ChangeMotion(idx, 0, 0);
		CharacterManager.GetGameCharByIndex(idx).draw_state = 0;
		CharacterManager.charControl.Init(idx, 0, 0, 100, false);
		CharacterManager.charControl.ChangeCharFace(idx, 0, 0, false);
		CharacterManager.SetWomanHeart(idx, -1);
		// When bImage is false, imgBack stays null after the free above.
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


	public static boolean LoadCDSD()
	{
		byte [] data = ClbLoader.Load_FileData_byName(ClbUtil.DirectoryCombine_FullPath("data/cdsd.bin"));
		if ( data == null ) {return false;}
		// Copies exactly cdsd.length (208000) bytes, so the file must hold at least that many. Any
		// extra bytes are ignored.
		ClbUtil.memcpy(data, 0, cdsd, 0, cdsd.length);		

		return true;
	}

	public static boolean destroyApp()
	{
		Log.d("destory-->", "destroyApp");
		savedGame.Stop();
		// The task is sent to the back before finish(), and savedGame is stopped before either.
		context.moveTaskToBack(true);
		context.finish();
		// applet 프로그램을 종료하면은 무조건 true
		return true;
	}

	public static void stopApp()
	{
		if ( SharedData.gameManager != null ) {SharedData.gameManager.onStop();}
	}

	public static boolean pauseApp()
	{
		Log.d("pauseApp-->", "pauseApp");
		if ( SharedData.gameManager != null ) {SharedData.gameManager.onPause();}
		Sound.stopAllChannel();
		// Timer 0 drives refresh. resumeApp restarts it with refreshTime.
		CancelTimer(0);
		return true;
	}

	public static boolean resumeApp()
	{
		Log.d("resumeApp-->", "resumeApp");
		if ( SharedData.gameManager != null ) {SharedData.gameManager.onResume();}
		savedGame.Resume();
		int index = ClbSound.getLastSoundIndex(20);
		// A negative index means there is nothing to replay.
		if ( index >= 0 ) {Sound.play(index, 0, true, 20);}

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

	public static ClbCanvas screenMake(int iNewPageNumber, int aParam, int aParam2) 
	{
		ClbCanvas loCanvas = null;
		// Ids of 100 and above return null and leave curScreenId unchanged.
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
			// Menu ids get a new Canvas_Menu on every call. Ids 40/41 and 50 reuse the shared
			// canvases. If those are null, nothing changes and null is returned.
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
			// screenChange runs before curScreenId is updated, so it still sees the previous page
			// id.
			loCanvas.screenChange(iNewPageNumber, aParam, aParam2);
			curScreenId = iNewPageNumber; 
			// Runs after screenChange because it branches on obj.screenId.
			SetPageFadeInOut(loCanvas, 1);
			// Only a positive aParam clears the stored drag positions of the five touch areas.
			if(aParam > 0) {
				for(int i=0; i<5; i++){
					TouchScreen.mTouchArea[i].storeDragPos.init();
				}    		
			}
		}
		return loCanvas;
	}

	/**
	 * Types 1 and 2 set the same values: ids 2 and 3 get no fade, 40/41 get 5 ticks, and all
	 * others get 15. Any other type leaves pageFadeTick untouched.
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
		// The last kind/param/param2 act as a cache key. Repeating the same triple skips the
		// redraw entirely.
		if ( m_BackImage_kind == kind && m_BackImage_Param == param && m_BackImage_Param_2 == param2 ) {
			return;
		}
		// The key is recorded before drawing, so kind 1, which draws nothing, still counts as
		// drawn.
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
				int loc_value = themaManager.GetCurThema();
				// Clamps to the same 0..239 range that LoadCharacterAndBg accepts.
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
		// Only imgTmp[0] is ever loaded. All slots are released before the buffer is closed.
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
	 * Returns false when the slot file could not be opened and defaults were applied. For each
	 * slot, the third ClbRms.open argument matches the one in SaveFile, so change both together.
	 */
	public static boolean LoadFile(int where, int option, int option2){
		boolean bResult = true;
		String loc_locale;
		switch(where){
		case 0:
			// The settings file holds three bytes in order: sound volume, BGM volume, vibration.
			if(ClbRms.open(cons.saveFileName[0], false, 10))
			{
				soundVolume = ClbRms.readByte();
				bgmVolume = ClbRms.readByte();
				ClbSound.setVibration(ClbRms.readByte());
			}
			else
			{	
				Log.d("file no-->",cons.saveFileName[where] );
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
			// close() is called whether or not open succeeded. Every slot below follows the same
			// pattern.
			ClbRms.close();
			// Integer halving, e.g. sound 4 gives voice 2, and 5 also gives 2.
			voiceVolume = soundVolume / 2;
			// The language always comes from the device locale, whether or not the file exists. It
			// is matched against the first 15 GAME_LANGUAGE_CODE entries and falls back to 0 on a
			// null locale or no match.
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

			// Settings slot 0 is not written back on failure, unlike slots 3 and up.
			refreshTime = 20;		
			netManager.LoadData();
			break;
		case 1:
			if(ClbRms.open(cons.saveFileName[1], false, 50))
			{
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
			// Writes defaults back at once, so the next load finds the file. Slots 4 to 15 do the
			// same.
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
		// Delegated entirely. bResult stays true here, as it does for unknown slot numbers.
		case 13:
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
	 * Always returns true, even when the file could not be opened.
	 */
	public static boolean SaveFile(int where, int option, int option2)
	{
		switch(where){
		case 0:			
			// Volumes are applied before writing, and timer 0 is reset to the 20 refresh period.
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
	public static boolean GetBackKeyExit(){
		// While the tutorial is active, the back key always exits. On canvases 4 and 1 it exits
		// only when CheckBack is false. Everywhere else it never exits.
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
	 * The tutorial updates alongside the canvas. The input handlers below instead give it
	 * exclusive input.
	 */
	public static void CanvasUpdate(ClbCanvas obj){
		if(obj != null) obj.update();
		if(gameTutorial.tutorial > 0) gameTutorial.Update();
	}
	public static int CheckButton(ClbCanvas obj,int mx, int my){
		if(gameTutorial.tutorial > 0 ) return gameTutorial.CheckButton(mx, my);
		if(obj != null) return obj.CheckButton(mx, my);
		return 0;
	}
	public static void TouchSetting(ClbCanvas obj, int mouseX, int mouseY){
		if(obj != null) obj.TouchSetting(mouseX, mouseY);
		else {TouchScreen.initTouch();}
		if(gameTutorial.tutorial > 0) gameTutorial.TouchSetting(mouseX, mouseY);
	}
	public static boolean CanvasInput(ClbCanvas obj){
		// An active tutorial takes the input, and the canvas is not called. The canvas path always
		// returns false.
		if(gameTutorial.tutorial > 0)
		{
			return gameTutorial.inputProcess();			
		}
		if(obj != null) obj.inputProcess();
		return false;
	}
	public static boolean TouchClick(ClbCanvas obj, int touchX, int touchY){
		if(gameTutorial.tutorial > 0)
		{
			return gameTutorial.TouchClick(touchX, touchY);
		}
		if(obj != null)
		{
			obj.TouchClick(touchX, touchY);			
			// Every canvas click spawns effect kind 9 at the touch point.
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
	 * Must be allocated with at least 11 entries before AddEffectList is called.
	 */
	public static EffectList[] effectList;
	public static int effectListCount = 0;
	public static void AddEffectList(int kind, int x, int y, int param, int param2, int param3){
		// At most 11 effects. Further adds are dropped silently.
		if(effectListCount >= 11) return;
		EffectList effect = effectList[effectListCount];
		effect.x = x;
		effect.y = y;
		effect.kind = (byte)kind;
		effect.depth = 0;
		effect.param = param;
		// Kinds that skip param_2/param_3 keep the slot's previous values. An unlisted kind also
		// keeps the previous tick.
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
			// The byte cast keeps only the low 8 bits as signed, so 200 becomes -56.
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
}
