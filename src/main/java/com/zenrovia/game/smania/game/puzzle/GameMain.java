/*
 * Runs the puzzle game screen as one static controller over the solitaire game it creates in
 * initialize(). Update() runs once per frame: it advances the shared effects, star rewards and
 * play time, then calls UpdateGameState(). That method steps the per-state state machine (ready
 * intro, run, pause, final tally, success, result) and returns 0 to stay, 1 when the result screen
 * finishes and 2 to leave for the main menu. ApplyGameState() switches state and rebuilds the
 * touch buttons. PushGameState() schedules a switch a few frames later, and runState keeps input
 * blocked while that switch is pending. Input, touch and Paint() read gameState to choose their
 * behaviour.
 */
package com.zenrovia.game.smania.game.puzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.ResourceManager;
import com.zenrovia.game.smania.TouchScreen;
import com.zenrovia.game.smania.cdata.GameEvtAction;
import com.zenrovia.game.smania.cdata.GameInterface;
import com.zenrovia.game.smania.cdata.Sound;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.data.CharacterManager;
import com.zenrovia.game.smania.game.Game_Popup;
import com.zenrovia.game.smania.game.LanguageGlobal;
import com.zenrovia.game.smania.lib.AniContainer;
import com.zenrovia.game.smania.lib.ClbLoader;
import com.zenrovia.game.smania.lib.ClbTextData;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.ImgData;
import com.zenrovia.game.smania.lib.KeyAniManager;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.myImage;
import com.zenrovia.game.smania.solitaire.Game_Solitaire;
import com.zenrovia.game.smania.solitaire.SharedData;

public class GameMain {
	
	public static GameInterface curGame;
	/**
	 * Queue of scripted events; Update runs it and Paint draws it only while eventCnt is positive.
	 */
	public static GameEvtAction gameEvent = new GameEvtAction();
	
	public final static int IMG_TEMP_MAXNUM = 5;
			
	public static int coinChangeTick;
	/**
	 * runState reuses two state constants as flags: GAME_STATE_READY blocks input for about six
	 * frames after each ApplyGameState, and GAME_STATE_RUN means a pushed state change is counting
	 * down.
	 */
	public static int runState, runCount, runState_tick;	
	public static boolean bAniCardClear = true;
	//게임의 상태관리
	public static int gameState;			///< 현재 게임 상태 정보
	public static int gameState_tick;
	public static int step, step_tick;
	/**
	 * Per-star pulse counters for the success screen. Zero means not started; the value then grows
	 * by one each frame, and Paint draws the first six while the value is between 1 and 19.
	 */
	public static int[] calcValue = new int[50];
	/**
	 * Star animation ticks for the three score thresholds: 0 until the threshold is reached, then
	 * 1..10, then held at 10.
	 */
	public static int[] starAnitick = new int[3];

	public static int gage_final_click, gage_final_time;
	/**
	 * One-frame deferral flags: set to 1, then consumed at the start of the next UpdateGameState
	 * call.
	 */
	public static int doNewGame, doReplay;
	
	/**
	 * Target state and frame delay for the pending switch started by PushGameState.
	 */
	public static int pushGameState, pushGameOutTick;
	public static boolean timerPlay;
	
	public static SceneCharacter sceneChar = new SceneCharacter();
	public static SceneCoin sceneCoin = new SceneCoin();
	public static SceneBlockcoin blockCoin = new SceneBlockcoin();
	public static GeoRectEff rectEff = new GeoRectEff();
	public static GameResult gameResult = new GameResult();
	public static MoveApplyEffectManager moveApplyEffect = new MoveApplyEffectManager();
	
	public static myImage[] imgTemp = new myImage[IMG_TEMP_MAXNUM];
	public static AniContainer aniTemp;
	public static myImage imgCharBg;
	
	/**
	 * startUiMove is the vertical slide offset of the UI during intro and outro, 230 when fully
	 * hidden and 0 when in place.
	 */
	public static int startMove, startUiMove;
	/**
	 * Pull-down effect for the board: touchmeMoveUp is an offset clamped to [-100, 0] and
	 * touchmeDec is its per-frame velocity.
	 */
	public static int touchmeMoveUp, touchmeDec, touchmeInc;
		
	public static Game_Solitaire gameSoliatre;
		
	/**
	 * Last variant played per voice type, starting at -1 so the first call plays variant 0.
	 */
	public static int curGoodVoice = -1;
	public static int curBadVoice = -1;
	public static int curVictoryVoice = -1;
	public static int curFailVoice = -1;
	
	public static final int GAME_STATE_READY 				= 1;
	public static final int GAME_STATE_RUN					= 2;
	public static final int GAME_STATE_PAUSE 				= 3;
	public static final int GAME_STATE_NORMAL 				= 4;
	/**
	 * Shares the value 4 with GAME_STATE_NORMAL, so the switch cases for 4 and the "gameState <
	 * GAME_STATE_NORMAL" test both see this state.
	 */
	public static final int GAME_STATE_FINAL_APPLY			= 4;
	public static final int GAME_STATE_SUCCESS 			= 5;
	public static final int GAME_STATE_RESULT 				= 6;
	public static final int GAME_STATE_END_MAINMENU 	    = 7;
	public static final int GAME_STATE_END_NEXT 		    = 8;
	public static final int GAME_STATE_TO_MAINMENU	    	= 9;	
	
	public static final int GAME_STATE_MAXNUM 				= 10;

	public static int CheckButton(int value0, int value1){ return curGame.CheckButton(value0, value1); }
	public static boolean SaveFile(int value0, int value1, int value2){ return curGame.SaveFile(value0, value1, value2); }
	public static boolean LoadFile(int value0, int value1, int value2){ return curGame.LoadFile(value0, value1, value2); }
	public static boolean DeleteFile(int value0, int value1, int value2){ return curGame.DeleteFile(value0, value1, value2); }
	/**
	 * Runs delete, load and save on file slot 6 in that order, so the slot is rewritten from a
	 * fresh load.
	 */
	public static void GameInitialize() {
		DeleteFile(6, 0, 0);
		LoadFile(6, 0, 0);
		SaveFile(6, 0, 0);
	}
	///게임 초기화
	public static void initialize( int bIntro, boolean bReRestart ) {

    	// The solitaire game is created only once and kept across restarts; curGame is the
    	// interface that every other method delegates to.
    	if( gameSoliatre == null )
    	{
	    	gameSoliatre = new Game_Solitaire();
			curGame = gameSoliatre;
    	}

        SharedData.gameManager.bReRestart = bReRestart;
  
		// Shared stage data is reset before the save is loaded, so the loaded values overwrite the
		// defaults.
		InitGameStart();      //. 공용 정보 초기화 
		curGame.LoadFile(6, 0, 0);
		
		if( Applet.bPlaying )
		{
			// Resumes a saved game when one exists; a new deal is made only when not already
			// playing.
			if(SharedData.gameLogic.CheckLoadPlaying() )	// 예전 게임 정보 복원
			{
				SharedData.gameLogic.load(false);
				CharacterManager.SetEnemy( Applet.themaManager.GetCurThema() );
			}
		}
		else
		{
			SharedData.gameLogic.newGame();
		}

  		// Entering READY starts the intro slide and blocks input for a few frames.
  		ApplyGameState(GAME_STATE_READY); //게임 stage init

  		// Background track 73 on channel 20 is restarted only if it is not already playing, so
  		// re-initialising does not cut the music.
  		if( Sound.getCurPlayingIndex( 20 ) != 73 )
  			Sound.play(73, 0, true, 20);
		
		ClbUtil.SystemGC();
	}
	public static void InitGameStart() 
	{
		coinChangeTick = 0;
    	gameEvent.init();
     	
		Applet.sdata.StageInit();
		
		curGame.InitSetting( 0 );
		
		sceneChar.Initialize();

		sceneCoin.Init( 240 );

		Applet.gameItem.init(true);
		
		touchmeMoveUp = touchmeInc = touchmeDec = 0;
		ClbUtil.memset( starAnitick, 0, 0, 3 );		
		gage_final_click = gage_final_time = 0;
	}

	///<	리소스 로드	
	static public boolean LoadResource( int value ) {

		 //. 배경
		Applet.MakeBackImage(1, 0, 0);

		{
			// Builds a 1000x1600 off-screen bitmap, registers it under resource id 30000 as
			// imgCharBg, and LoadBackImage later paints the scene background into it.
			Bitmap[] img = new Bitmap[1];
			img[0] = Bitmap.createBitmap(1000, 1600, cons.BITMAP_FORMAT);
			imgCharBg = new ImgData(); 
			ImgData idata = (ImgData)imgCharBg;
			idata.id = imgCharBg.id = (short) 30000;
			idata.img_kind = 0;
			idata.width = 1000;
			idata.height = 1600;
			idata.imgCnt = 1;
			idata.imgs = img;
			idata.res_kind = 0;
			idata.id = 30000;
			ResourceManager.imgResHashTable.Insert( 30000, imgCharBg );
		}
		Applet.LoadCharacterAndBg(Applet.themaManager.GetCurThema(), true );

		// Must run after imgCharBg exists, because LoadBackImage draws into its bitmap.
		LoadBackImage( Applet.sdata.sceneChar );
		
		curGame.LoadResource( 0 );

		ClbUtil.SystemGC();

		return true;
	}
	///< 리소스 해제
	static public boolean FreeResource( int value ) {

    	curGame.FreeResource( 0 );
    	
		// The game's own resources are freed first, then the character background; the track then
		// switches to 74.
		cons.SAFE_DELETE_IMAGE(imgCharBg); 
		imgCharBg = null;

		Applet.FreeCharacterAndBg();
		
		if( Sound.getCurPlayingIndex( 20 ) != 74 )
		    Sound.play(74, 0, true, 20);

		ClbUtil.SystemGC();

		return true;
	}
	///< 배경 그려두기 
	public static void LoadBackImage( int value ) 
	{		
		// value is the scene mode 0..3. Mode 0 uses the photo view and leaves the bitmap as it is,
		// mode 1 copies the plain background, and modes 2 and 3 add a tint.
		if( value > 0 )
		{
			Bitmap image = ((ImgData)imgCharBg).imgs[0];

			if(image != null)
			{
				Canvas canvas = new Canvas(image);
				// Redirects Graph drawing into the bitmap; the assignment at the end points it
				// back at the screen canvas, otherwise later frames would draw off-screen.
				Graph.setGraphics(canvas);
				
				Graph.DrawImage(Applet.imgBack, 0, 0, 0, 0, 0, 0, 0, 0, null);
			
				if( imgCharBg != null ) 
				{						
					if( value == 2 || value == 3 )
					{
						Paint paint = new Paint();
						// Darkens the whole image with black at alpha 100, then overlays blue for
						// mode 2 or deep red for mode 3 at alpha 150.
						paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DARKEN));
						paint.setColor(0xff000000);
						paint.setStyle(Paint.Style.FILL);
						paint.setAlpha(100);
						
				        canvas.drawRect(0, 0, 1000, 1600, paint); 
				        
				        if(value == 2)
			        		paint.setColor(0xff00388c);
				        else
				        	paint.setColor(0xff510225 );

				        PixelOp.set(Applet.gPixelOp, 3, 180, 0xff1D2F49);

			            
				        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
				        paint.setAlpha(150);
				        

				        canvas.drawRect(0, 0, 1000, 1600, paint);
					}
				}
				
				Graph.gg = Graph.surfaceCanvas;
			}
		}
	}


	/**
	 * Called on every state change, so temporary images and animations live only for one state.
	 */
	public static void TempImageDeleteAll(){
		for( int i = 0; i < imgTemp.length; ++i ){
			cons.SAFE_DELETE_IMAGE( imgTemp[ i ] );
			imgTemp[ i ] = null;
		}
		
		cons.SAFE_DELETE_ANICONTAINER(aniTemp);
		aniTemp = null;
	}
	public static void TempImageDelete( int index ){
		cons.SAFE_DELETE_IMAGE( imgTemp[ index ] );
		imgTemp[ index ] = null;
	}	
    ///< 키 입력 받기
	public static boolean InputKey(int keyDown) {

		// Input is ignored while a state change is settling (runState READY) or pending (runState
		// RUN), and in the two end states the pressed key is cleared.
		if(Applet.keyInput == 0) return false;

		if( runState == GameMain.GAME_STATE_RUN || runState == GameMain.GAME_STATE_READY ) return false;
		if( gameState == GameMain.GAME_STATE_END_MAINMENU || gameState == GameMain.GAME_STATE_END_NEXT ) {
			Applet.KeyPressReset();
			return false;
		}
		
		// Active events take a key before the game does.
		if( gameEvent.eventCnt > 0 ) {
			if( gameEvent.InputKey( Applet.keyInput ) ) {
				Applet.KeyPressReset();
				return true;
			}
		}
		       
		// With value 4 this covers READY, RUN, PAUSE and FINAL_APPLY; key 22 cycles the scene mode
		// 0, 1, 2, 3, 0 and redraws the cached background.
		if( gameState <= GameMain.GAME_STATE_FINAL_APPLY ) {
			if( Applet.KeyPressCheck( 22 ) ) {
				Applet.ChangeMoveTick( -5, 22 );
				Applet.sdata.sceneChar = (byte) ( ( Applet.sdata.sceneChar + 1 ) % 4 );
				
				LoadBackImage( Applet.sdata.sceneChar );
				
				Applet.KeyPressReset();
				return true;
			}
		}
		
		if( gameState == GameMain.GAME_STATE_RUN ) {
			if( Applet.KeyPressCheck( 17 ) ) {
				// Pausing works only outside a tutorial and when the game reports process state 0.
				// It opens the pause screen unless auto-complete is running, and the timer is
				// paused either way.
				if( Applet.gameTutorial.tutorial == 0 && gameState == GameMain.GAME_STATE_RUN && curGame.GetProcState() == 0 )
				{					
		     		if( !SharedData.autoComplete.CheckComplete() ) {
		        		TouchScreen.DeleteClrBtn();
						Applet.ChangeMoveTick( -5, 17, 0 );
						Applet.changeNextScreenPush( 9, 1, 0, 0, false );	
					}

					GameTimerPause();
					Applet.KeyPressReset();
					return true;
				}
			}
			else if( Applet.KeyPressCheck( 23 ) ) {
				// Key 23 skips the card-clear animation, offered only after a win once at least
				// one stage has ever been cleared.
				if( Applet.themaManager.GetStageClearCntAll() > 0 && SharedData.gameLogic.hasWon() ) {
					Applet.ChangeMoveTick( -5, 23, 0 );
					bAniCardClear = false;
					SharedData.gameLogic.ForceEndCardClearAni();
				}				
			}	

			// Items get the key before the game itself.
			if( Applet.  gameItem.inputProcess( Applet.keyInput ) == true ) {
				return true;
			}
			
			return curGame.InputProcess( Applet.keyInput );
		}
		else if( gameState == GameMain.GAME_STATE_PAUSE ) {
			if( Applet.KeyPressCheck( 17 ) ) {
				Applet.ChangeMoveTick( -5, 17 );
				// Pause choices use a 15-frame pushed change, so the popup can slide out before
				// ApplyGameState runs.
				PushGameState(GameMain.GAME_STATE_RUN, 15 );			
			}
			else if( Applet.KeyPressCheck( 16 ) ) {
				Applet.ChangeMoveTick( -5, 16 );
				PushGameState(GameMain.GAME_STATE_TO_MAINMENU, 15 );
			}
		}
		else if( gameState == GameMain.GAME_STATE_RESULT ) {
			gameResult.InputKey( keyDown );			
		}
		
		
		
		return false;
	} 
	///< 터치하기
	public static void SetTouch(int value0, int value1) {
		TouchScreen.initTouch();
		// Button ids match the key codes handled in InputKey: 22 is the scene toggle, 17 pause or
		// resume, 16 main menu and 23 skip.
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(22, Graph.lcd_cw+320, 110, 70, 70, 1, 1, 0, 0 );

		if( gameState == GameMain.GAME_STATE_RUN ) {
			curGame.TouchSetting( value0, value1 );
			Applet.gameItem.TouchSetting( value0, value1 );
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw+320, 40, 70, 70, 1, 1, 0, 0);

	    	if( Applet.themaManager.GetStageClearCntAll() > 0 && SharedData.gameLogic.hasWon() ) {
	    		TouchScreen.mButton[TouchScreen.button_count++].SetButton(23, Graph.lcd_cw+260, Graph.lcd_h-200, 130, 70, 1, 1, 0, 0);	    		
	    	}
		}
		else if( gameState == GameMain.GAME_STATE_PAUSE ) {
    		TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw-150, Graph.lcd_ch+200, 280, 120, 1, 1, 0, 0);
	    	TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw+150, Graph.lcd_ch+200, 280, 120, 1, 1, 0, 0);
		}
		else if( gameState == GameMain.GAME_STATE_RESULT ) {
			gameResult.TouchSetting( value0, value1 );
		}
		else {
			// In every other state one full-screen button with id 16 covers the display.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
		}
	}
	public static boolean TouchClick(int x, int y) {
		if(GameTouchEnable()) {
			return curGame.TouchClick( x, y );
		}
		return false;
	}
	///< 터치 드래그
	public static boolean TouchDrag(int x, int y) {
		///< 터치 상태에 따라서
		if( GameTouchEnable() ) {
			return curGame.TouchDrag( x, y );
		}
		return false;
	}
	///< 터치 해제
	public static boolean TouchRelease(int x, int y) {		

		if( GameTouchEnable() ) {
			return curGame.TouchRelease( x, y );					
		}
		return false;
	}
	///< 터치 상태에 따라서
	public static boolean GameTouchEnable() {		
		// Touches reach the game only in RUN; READY, pause, tally and result screens ignore board
		// touches.
		if( gameState == GameMain.GAME_STATE_RUN ) {
			return true;
		}
		else {	
			return false;
		}
	}
	///< 게임 리스타트
	public static void DoNewGame() 
	{
		// Takes effect on the next UpdateGameState call, which reinitialises with bReRestart true.
		doNewGame = 1;
	}
	public static void DoReplay()
	{
		doReplay = 1;
	}
	public static void CardFlipUp()
	{
		// Scene mode 0 has no illustrated character, so there is no face to change.
		if( Applet.sdata.sceneChar != 0 ) 
			CharacterManager.charControl.ChangeCharFace( 1, 30, false );
	}
	public static int  CheckGameOver()
	{
		// Returns 0 regardless of the result of the check.
		CanCheckSuccessFail();
		
		return 0;
	}
	
	///< 가능한지 값 
	public static boolean CanCheckSuccessFail() {
		return false;
	}
	
	public static void ApplyGameState(int state)
	{
		// Resets every state counter and sets runState to READY, which blocks input until Update
		// clears it after five frames.
		TempImageDeleteAll();

		gameState = state;
		gameState_tick = 0;
		step = 0;
		runCount = 0;
		ChangeRunState(GAME_STATE_READY);

	    switch ( gameState )
	    {
	      case GAME_STATE_READY:
	        // READY starts with the UI hidden at offset 230 and step -2, the slide-in phase of
	        // UpdateGameState.
	        step = -2;
	        startMove = 0;
	        startUiMove = 230;
	        Applet.GamePlayStart();
	        break;

	      case GAME_STATE_PAUSE:
	    	  ClbTextData.SetTextIndex(1);
	    	  // Prepares the wrapped warning text that Paint draws inside the pause popup.
	    	  ClbTextData.WordWrapingPage( Game_Popup.warnString[ 1 ], 350, 300, cons.TEXT_GAP_LARGY, 1 );
	    	  ClbTextData.SetTextIndex(0);
	    	break;
	    	
	      case GAME_STATE_FINAL_APPLY:
		    // Tally counters start from the stage's real time and click totals and are raised
		    // toward the stage conditions.
		    gage_final_time = Applet.sdata.GetTimeStage();
		    gage_final_click = Applet.sdata.GetClickStage();
		    break;	    
	      case GAME_STATE_SUCCESS:
	    	// Clears the star pulses and stops the timer; the voice and happy face play only when
	    	// a character scene is shown.
	    	ClbUtil.memset( calcValue, 0, 0, calcValue.length );
			GameTimerPause();

			aniTemp = ClbLoader.CreateAniContainer( 10402 );
        	if( aniTemp != null )
        		aniTemp.tick = 0;

			if(Applet.sdata.sceneChar != 0) { 
				SetVoiceSound( CharacterManager.pChar_woman.m_style, 2, 0, 0, 0, 0 );

				CharacterManager.charControl.ChangeCharFace( 3, 600, false );
			}
			break;
	      case GAME_STATE_RESULT:
				gameResult.init();	          
	  			break;
	    }
	    // Buttons are rebuilt for the new state so stale buttons from the old one do not stay
	    // active.
	    SetTouch(0, 0);
	}
	public static void PushGameState( int state )
	{
	    pushGameState = state;
	    // The default delay is 5 frames; Update calls ApplyGameState once runState_tick passes
	    // pushGameOutTick.
	    pushGameOutTick = 5;
	    ChangeRunState( GAME_STATE_RUN );
	}
	public static void PushGameState( int state, int tick )
	{
		pushGameState = state;
		pushGameOutTick = tick;
	  	ChangeRunState( GAME_STATE_RUN );
	}
	public static void ChangeRunState( int state )
	{
		runState = state;
		runState_tick = 0;
	}
	public static int UpdateGameState() {
		int updateRet = 0;
		// The deferred flag drops from 1 to 0 here, so the restart runs one call after it was
		// requested and that frame's normal update is skipped.
		if(  doNewGame > 0 ) {
			if(--doNewGame == 0 ) {
				initialize(SharedData.currentGame.gameType, true );
				return updateRet;
			}
		}
		else if( doReplay > 0 ) {
			// A replay keeps the game instance, resets the shared data and redeals.
			if(--doReplay == 0 ) {
				InitGameStart();
				SharedData.gameLogic.redeal();	
				return updateRet;
			}
		}
		
		++gameState_tick;
		++runState_tick;
		// While a pushed change is pending, the state machine is frozen.
		if( runState == GameMain.GAME_STATE_RUN )
		{
			return updateRet;
		}
		
		switch ( gameState )
	    {
	      case GAME_STATE_READY:
	    	  // Step -2 slides the UI in 10 px per frame, from 230 to 0 in 23 frames, then step -1
	    	  // runs a short bounce.
	    	  if( step == -2 ) {
				startUiMove -= 10;
				if (startUiMove <= 0) {
					startUiMove = 0;
					step = -1;
					gameState_tick = 0;
				}
	    	  }
	    	  else if( step == -1 ) {	
					startUiMove = -Applet.PopupMoveTick( 5, 20, gameState_tick + 10, 1 );
					
					// Overshoot below zero is halved to damp the bounce; after 10 frames the UI
					// settles at 0.
					if( startUiMove < 0 ) startUiMove /= 2;
					if( gameState_tick > 10 ) {
						startUiMove = 0;
	  					step = 0;	  					
	  					gameState_tick = 0;	  								
					}
	    	  }
			
		  	// Once settled and after one more frame, the timer starts and the game enters RUN,
		  	// then any tutorial for the current stage starts.
		  	if( step >= 0 && gameState_tick > 1 ) {
		  		if( startMove == 0 ) {
		  			GameTimerStart();
		  			
		  			if( gameState == GAME_STATE_READY ) { 					
		  				ApplyGameState( GAME_STATE_RUN );
			  				
		  				int stage = Applet.gameTutorial.CheckTutorialStage( 1, Applet.themaManager.GetCurStage() );
		  				if( stage > 0 ) {
		  					Applet.gameTutorial.Init( stage );
		  				}
		  			}
		  		}
		  	}
		  	
		  	curGame.Update();		  	

	    	break;
	      case GAME_STATE_RUN: 
      			curGame.Update();
		    	CheckGameOver(); 	
		  	// Checks banner visibility once every 500 ticks.
		  	if( Applet.tick % 500 == 499 ) {
				Applet.CheckPlayBannerVisible();
		  	}
    		
	    	break;

	      case GAME_STATE_PAUSE:
	    	  if( gameState_tick == 1 )
	    		  Sound.SetEf( 3, 0 );
	    	  
	    	  break;

	      case GAME_STATE_FINAL_APPLY:
      			curGame.Update();
      			// Step 0 raises the time tally by 2000 per frame until it reaches the stage
      			// condition. For example, 4000 toward 10000 takes 3 frames, with a coin burst
      			// every 5th frame.
      			if(step == 0) {
					int i = cons.GetStageCondition(Applet.themaManager.GetStageClearCntAll(), 0);
					if( gage_final_time >= i ) {
						step = 1;
						gameState_tick = 0;
					}
					else {
						gage_final_time += 2000;
						SharedData.scores.AddScoreTime(10);
						
						if( gameState_tick % 5 == 0 ) {
							int x = cons.GetStarPosX(0, 300000);
							int y = cons.GetStarPosY(0, 300000);
							sceneCoin.CoinBombGenerate( x, y - sceneCoin.worldY, ClbUtil.Rand_2(5, 15), -ClbUtil.Rand_2(5, 30), 1, 0, 0 );
						   	Sound.SetEf( 22 );	
						}
					}
				}
				else if(step == 1) {
					// Step 1 raises the click tally by 2 per frame with a coin burst every frame
					// and a sound every third frame.
					int i = cons.GetStageCondition(Applet.themaManager.GetStageClearCntAll(), 1);
					
					if( gage_final_click >= i ) {
						step = 2;
						gameState_tick = 0;
					}
					else {
						gage_final_click += 2;
						SharedData.scores.AddScoreClick(20);
						
						if( gameState_tick % 1 == 0 ) {
							int x = cons.GetStarPosX(0, 5940000);
							int y = cons.GetStarPosY(0, 5940000);
							sceneCoin.CoinBombGenerate( x, y - sceneCoin.worldY, ClbUtil.Rand_2( 5, 15 ), -ClbUtil.Rand_2( 5, 30 ), 1, 0, 0 );
							if( gameState_tick % 3 == 0 )
							   	Sound.SetEf( 22 );	
						}
					}
				}
				else {
		        	// The final step waits until all flying effects have landed before the success
		        	// state begins.
		        	if( moveApplyEffect.listCnt <= 0 )
		        		StageSuccess();
				}
	    	break;
	      case GAME_STATE_SUCCESS:
	    	  
		    	curGame.Update();
	    	  
		    	// Frame 3 plays the success sound and skips the rest of that frame.
		    	if( gameState_tick ==  3 ) {	
		    		Sound.SetEf( 25, 0 );
		    		break;
		    	}
	    
		    	// After frame 80 the screen waits up to frame 200 for the flying effects. It then
		    	// bounces the UI for 10 frames and slides it out 5 px per frame to 230, and after
		    	// that the result screen opens.
		    	if( gameState_tick > 80 ) {
		    		if( moveApplyEffect.listCnt > 0 && gameState_tick <= 200 )
		    			break;
		  	
	    		if( runCount < 10 ) {
	    			++runCount;
					
					startUiMove = -Applet.PopupMoveTick( 5, 20, runCount + 10, 1 );
					
					if( startUiMove < 0 ) 
						startUiMove /= 2;
					else
						runCount = 10;
									    			
	    		}
	    		else {
	    			if( startUiMove < 230 ) {
	    				startUiMove += 5;
	    			}
	    			else {
	    				ApplyGameState( GAME_STATE_RESULT );		    			
	    			}
	    		}
		    	}
		    	else {		    		
		    			// Frames 1..80 pulse the stars: every nonzero counter grows by one, and
		    			// every 5th frame starts the next one. For example, frame 5 starts index 0
		    			// and frame 30 starts index 5.
		    			for( int i = 0; i < 6; ++i ) {
		    				if( calcValue[ i ] > 0 ) {
		    				++calcValue[ i ];
		    			}
		    		}
		    
		    		if( gameState_tick > 0 && gameState_tick % 5 == 0 ) {
		    			calcValue[ gameState_tick / 5 - 1 ] = 1; 		    
		    		}
		    	}
	    	break;
	      case GAME_STATE_RESULT: 
	    	int ret = gameResult.Update();
	    	// The result screen returns positive to exit this screen and negative to replay; a
	    	// replay redeals on the next call through doReplay.
	    	if( ret > 0 ) {
	    		return 1;
	    	}
	    	else if( ret < 0 ) {
	    		DoReplay();
				ApplyGameState( GAME_STATE_READY );
			    Sound.SetEf( 4 );
			    
	    	}
	    	break;
	
	      case GAME_STATE_TO_MAINMENU:
	    	updateRet = 2;
	    	break;
	    }
		return updateRet;
	}
	public static int Update() {
		// The input block from ApplyGameState ends after runState_tick passes 5.
		if( runState == GAME_STATE_READY ) {
			if( runState_tick > 5 )
				runState = 0;
		}
		else if( runState == GAME_STATE_RUN ) {
			// A pending pushed state is applied here, and ApplyGameState clears runState again.
			if( runState_tick > pushGameOutTick ) {
				ApplyGameState( pushGameState );
			}
		}
		
		if( coinChangeTick > 0 )
			--coinChangeTick;	
		
		if( touchmeInc > 0 )
			--touchmeInc;
		
		// While pulled up, the velocity rises by 1 per frame and the offset is clamped to [-100,
		// 0]. For example, offset -50 with velocity -10 becomes -59, and the board later returns
		// to 0.
		if( touchmeMoveUp < 0 ) {
			if( ++touchmeDec < -20 )
				touchmeDec = -20;

			touchmeMoveUp += touchmeDec;
	
			if( touchmeMoveUp > 0 ) {
				touchmeMoveUp = 0;
			}
			else if( touchmeMoveUp < -100 )
			{
				touchmeMoveUp = -100;
			}
		}
		
		//캐릭터 상태표시 ...
		for( int i = 0; i < 3; ++i ) {
			
			if( starAnitick[ i ] > 0 && starAnitick[ i ] < 10 ) {
				++starAnitick[ i ];
			}
			else if( starAnitick[ i ] == 0 ) {				
				// A star whose score threshold is reached starts its animation once. If it beats
				// the best stars stored for the stage, star 1 drops 30 coins, star 2 drops 60 and
				// star 3 flies an item to its slot; otherwise 30 coins drop.
				if( Applet.sdata.GetScoreTotal() >= cons.GetCharCardStarScore( i + 1 ) ) {
					starAnitick[ i ] = 1;
					sceneChar.ChangeState( 2, 0 );
					if(Applet.sdata.sceneChar != 0) { 
						CharacterManager.charControl.ChangeCharFace( 1, 60, false );						
					}
						int cueStage = Applet.themaManager.GetCurStage();
						
		    			if( ( i + 1 ) > Applet.themaManager.GetStageStar( cueStage ) ) 
		    			{		    	
							if( i == 0 ) {
								sceneCoin.CoinDropGenerate( Graph.lcd_cw, -sceneCoin.worldY - 200, Graph.lcd_w - 100, 400, 30 );
							   	Sound.SetEf( 11 );

							}
							else if( i == 1 ) {
								sceneCoin.CoinDropGenerate( Graph.lcd_cw, -sceneCoin.worldY - 200, Graph.lcd_w - 100, 400, 60 );
							   	Sound.SetEf( 11 );
							}
							else {
								int itemIdx = Applet.gameItem.GetItemRatio();		    	
						    	moveApplyEffect.AddMoveApplyEffect( Graph.lcd_cw, sceneCoin.worldY - 80, 
						    								Applet.gameItem.GetItemPosX( itemIdx ), Applet.gameItem.GetItemPosY( itemIdx ), 5, 2, itemIdx, 1, 0, 0 );
							}
						
		    			}else{ 
		    				sceneCoin.CoinDropGenerate( Graph.lcd_cw, -sceneCoin.worldY - 200, Graph.lcd_w - 100, 400, 30 );
						   	Sound.SetEf( 11 );
		    			}
				}	
			}
		}
		
		Applet.gameItem.update();
		
		Applet.womanHeart.Update();
    	sceneChar.Update();
    	sceneCoin.Update();
    	blockCoin.Update();
    	rectEff.Update();

    	moveApplyEffect.UpdateMoveApplyEffect();
    	
    	if( gameEvent.eventCnt > 0 ) 
    		EVE_Control();

		// In states 1-3, stage time grows by the frame time, but only after the first click and
		// not during auto-complete.
		if( gameState < GAME_STATE_NORMAL ) {
	     	if( !SharedData.autoComplete.CheckComplete() ) {
	     		if( Applet.sdata.GetClickStage() > 0 ) 
	     			Applet.sdata.AddTimeStage( Applet.refreshTime );
	     	}
		}
		
		CharacterManager.charControl.CharControl( Applet.themaManager.GetCurThema() );
        // The state machine runs after all effects, and its result is the return value of Update.
        return UpdateGameState();
	}

	public static void MakeCoinSplatterSnd(){
	}
	
	///< 게임 모니터 화면 그리기
	public static void Paint() {

	    // Layers are drawn back to front: character, board, effects, game UI, items, coin counter,
	    // state overlays, coins, flying effects and events on top.
	    DrawCharacter();

		curGame.Paint();

		rectEff.Paint();
		
		curGame.PaintUi();

		// The item bar and coin counter move with startUiMove, so they slide in and out with the
		// intro and outro.
		Applet.gameItem.paint( -startUiMove / 2 );
		
		DrawStageCoin( -( coinChangeTick << 1 ) - startUiMove );
		
		Applet.themaManager.GetData(0, 0);
		
    	switch( gameState ) {
	      case GAME_STATE_RUN:
      		if( SharedData.gameLogic.hasWon() ) {
      			if( Applet.themaManager.GetStageClearCntAll() > 0 ) {

      				int x = Graph.lcd_cw+260;
      				int y = Graph.lcd_h-200;
			  	if( Applet.language == 0 )
			  		Applet.DrawImageScaleByMoveTick( Applet.imgBtnSkip, x, y, 0, 0, 0, 1, 1, 0, null, 23, 0, 0, 0 );
			  	else {
					Applet.DrawImageScaleByMoveTick( Applet.imgBtnSkip, Graph.lcd_w-80, y, 0, 1, 0, 1, 1, 0, null, 11, 0, 0, 0 );
					int edge = 5;
					// The outline width of the skip label depends on the language; it is 5 unless
					// one of the listed language codes narrows it.
					if( Applet.language == 2 || Applet.language == 4 || Applet.language == 5 
							|| Applet.language == 6 || Applet.language == 1 || Applet.language == 12 
							|| Applet.language == 13 ) {
						edge = 3;
					}
					else if( Applet.language == 11 )
						edge = 4;
					else if( Applet.language == 10 )
						edge = 1;
					Applet.DrawOutlineString( Graph.lcd_w-80, y, 1, 1, 0xffffea00, 0xff280303, LanguageGlobal.STR_SRC_WORD[32], 3, edge );
			  	}

      			}				
      		}
	  	
	  	break;
	  	
	      case GAME_STATE_PAUSE:
	    	  // While a pushed change is pending, the popup uses slide mode 2 on runState_tick,
	    	  // otherwise mode 1, so it slides both in and out.
	    	  int x = Graph.lcd_cw + (runState == GAME_STATE_RUN ?
	    		  Applet.PopupMoveTick( 75, 15, runState_tick, 2 ) : Applet.PopupMoveTick( 75, 15, runState_tick, 1 ) );
		    	Applet.DrawPopupWarn( x, Graph.lcd_ch, 600, 260, 1, 1, 10, -1, 220, null );
		    
		    	ClbTextData.SetTextIndex(1);
		    	Applet.DrawOutlineString( x, Graph.lcd_ch-175, 1, 1, 0xffffffff, 0xff000000, LanguageGlobal.STR_SRC_ETC[9], 2, 4);
		    
	    	  	Graph.DrawImage( imgTemp[ 0 ], x-200, Graph.lcd_ch-40, 0, 0, 0, 1, 1, 1, null );
					
				Graph.SetColor( 0xff3D240A );				
				ClbTextData.SetFont( 4 );
				ClbTextData.DrawCurPageText( x, Graph.lcd_ch-30, 1, 1, cons.TEXT_GAP_LARGY, -1 );
		    	ClbTextData.SetFont( 3 );
		   		ClbTextData.SetTextIndex(0);
		    	break;

	      case GAME_STATE_SUCCESS:
	    	  {					
				if( aniTemp != null ) {
					AniContainer.Update(aniTemp);
					KeyAniManager.Paint_OP_Container_Ani( aniTemp, aniTemp.tick, Graph.lcd_cw, Graph.lcd_h-300 + startUiMove * 2, 0, 100, 100, 0, 0, 0, 0, 0xff000000 );
				}
				
				myImage img = Applet.imgTxtStars;
	    	  	for( int i = 0; i < 6; ++i ) {
					if( calcValue[ i ] > 0 && calcValue[ i ] < 20 ) {					
						Applet.gPixelOp.kind = 0;
						// A star fades in over its first three steps (alpha 70, 140, 210) and
						// fades out after step 15 (alpha 200 down to 50). It also grows 2% and
						// rises 3 px per step.
						if( calcValue[ i ] < 4 ) {
							PixelOp.set(Applet.gPixelOp, 1, 70 * calcValue[ i ], 0xff000000 );
						}
						else if( calcValue[ i ] > 15 ) { 
							PixelOp.set(Applet.gPixelOp, 1, 50 * ( 20 - calcValue[ i ] ), 0xff000000 );							
						}
						
						Graph.DrawImageScale( img, 
								Graph.lcd_cw - 202 + i * 92, 
								Graph.lcd_h - 300 - calcValue[ i ] * 3 + startUiMove * 2, 0, 0, 0, 70 + calcValue[ i ] * 2, 70 + calcValue[ i ] * 2, 1, 1, 0, 0, Applet.gPixelOp );
	
					}
				}
	    	  }
	    	break;
	      case GAME_STATE_RESULT: 
	    	  gameResult.Paint();
	    	  break;	      
    	}
    	
    	sceneCoin.Paint();
    
    	moveApplyEffect.DrawMoveApplyEffect();
    	
    	curGame.DrawEffect();
        
        EVE_Draw();
	}
	///< 동전 그리기
	public static void DrawStageCoin( int moveTickY ) {
		// The counter shows only when the stage has earned coins; the moveTickY value from Paint
		// lifts it by 10 px right after a change and eases it back.
		if( Applet.sdata.GetCoinStage() > 0 ) {
			Graph.DrawImage( Applet.imgIconShopMiddle, GetCoinPosX(), GetCoinPosY() + moveTickY, 0, 1, 0, 1, 1, 0, null );
			Graph.DrawNum( Applet.imgNumber_chip_middle, GetCoinPosX() + 5, GetCoinPosY() + moveTickY + 15, 0, Applet.sdata.GetCoinStage(), 0, 1, -4, true );
		}
	}
	///< 게임 stage 코인 변경
	public static void AddCoinAdd( int value ) {
		Applet.sdata.AddCoinStage( value );
		// Gives the counter its 5-frame bounce, counted down in Update.
		coinChangeTick = 5;
	}

    public static int GetCoinPosX() { return Graph.lcd_w - 55; }
    public static int GetCoinPosY() { return 175; }

    public static void StageSuccess() {

      Sound.SetEf(71, 0);
      // The tally has finished; the state is switched first, then the game touch layout is set
      // again.
      ApplyGameState( GAME_STATE_SUCCESS );

      curGame.TouchSetting( 0, 0 );
    }
    
    public static void DrawGameString( String msg ) {
    	Applet.AddLineString( msg, Graph.lcd_cw, 120 );
	}

    public static void SetEvent( int evtNo, int i, int j, int x, int y, int speed, int value, int str ) {
    	// An evtNo of -1 force-exits the current event instead of adding one.
    	if( evtNo != -1 ) {
    		gameEvent.Set( 0, evtNo, i, j, x, y, speed, value, str );
    	}
    	else {
    		gameEvent.ForceExit(); 
    	}
	}

    public static boolean EVE_Control() {    	
    	gameEvent.Run();
		
    	return true;
	}
	public static void EVE_Draw() {
		if ( gameEvent.eventCnt <= 0 )
			return ;

		gameEvent.Draw();
	}
	
	public static void DrawCharacter() {
		
		if(Applet.sdata.sceneChar == 0) 
		{			
			sceneChar.DrawPhoto( Applet.imgBoardBack, Graph.lcd_cw, Graph.lcd_ch + startMove + touchmeMoveUp );
		}
		else {
			int moveTick = 0;
			if( gameState == GAME_STATE_SUCCESS ) {
				// The character rises by (300 - startUiMove) / 5, with at most 100 px of lift,
				// only when startUiMove exceeds 300. For example, 400 gives -20.
				if( startUiMove > 300 ) { 
					moveTick = ( 300 - startUiMove ) / 5;
					
					if( moveTick < -100 )
						moveTick = -100;
				}
			}
			sceneChar.DrawIllust( imgCharBg, 0, -90 + startMove + touchmeMoveUp + moveTick, Applet.sdata.sceneChar );
		}
		
	}
	/**
	 * Each type cycles through three clips: good 42-44, bad 39-41, victory 33-35, fail 36-38. The
	 * first victory call plays 33, then 34, 35 and 33 again. Type 4 always plays 200.
	 */
	public static int SetVoiceSound( int ch, int type, int i, int j, int x, int y ) {
    	switch( type ) {
    		case 0:
    			Sound.SetEf( 42 + ( curGoodVoice = ( ++curGoodVoice % 3 ) ), 10 );
    			break;
    		case 1:
   				Sound.SetEf( 39 + ( curBadVoice = ( ++curBadVoice % 3 ) ), 10 );
    			break;
    		case 2:
				Sound.SetEf( 33 + ( curVictoryVoice = ( ++curVictoryVoice % 3 ) ), 10 );
    			break;
    		case 3:
				Sound.SetEf( 36 + ( curFailVoice = ( ++curFailVoice % 3 ) ), 10 );
	    		break;
    	
    		case 4:
				Sound.SetEf( 200, 10 );
	    		break;
    	}
		return 0;
	}
	
	/**
	 * timerPlay is the only timer flag here: start and resume set it, stop and pause clear it.
	 */
	public static void GameTimerStart() {
		timerPlay = true;
	}
	public static void GameTimerStop() {
		timerPlay = false;
	}
	public static void GameTimerPause() {
		timerPlay = false;
	}
	public static void GameTimerResume() {
		timerPlay = true;
	}

}
