/*
 * Runs the three guided tutorials (game play, result screen, card edit) as a step machine over
 * shared fields. Init or ChangeTutorial picks a tutorial and step; ChangePlayStep then sets the
 * highlight rectangle, the explanation text, the target stack and the touch layout for that step.
 * Key taps reach Input_Play through inputProcess, and card touches go through TouchClick and
 * TouchRelease. Both request the next step with PushRunState, and Update applies it after a short
 * fade-out. Paint draws the dimmed overlay, frame, finger hints, text bar and skip button from the
 * same fields. Reaching TUTORIAL_END saves progress and clears the tutorial.
 */
package com.zenrovia.game.smania.game.puzzle;

import android.graphics.Rect;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.TouchScreen;
import com.zenrovia.game.smania.cdata.Sound;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.game.LanguageGlobal;
import com.zenrovia.game.smania.lib.ClbTextData;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.solitaire.SharedData;
import com.zenrovia.game.smania.solitaire.helper.CustomImageView;

public class GameTutorial {		
	public static final byte TUTORIAL_NONE = 0;
	public static final byte TUTORIAL_GAME_PLAY = 1;
	public static final byte TUTORIAL_GAME_RESULT = 2;
	public static final byte TUTORIAL_CARD_EDIT = 3;
	
	/**
	 * A step value, not a tutorial id: ChangePlayStep ends the tutorial when it receives it.
	 */
	public static final byte TUTORIAL_END = 100;
		
	public static final byte TUT_GUI_1 = 0;
	public static final byte TUT_GUI_2 = 1;
	public static final byte TUT_GUI_3 = 2;
	public static final byte TUT_GUI_4 = 3;
	public static final byte TUT_GUI_5 = 4;
	public static final byte TUT_GUI_6 = 5;
	public static final byte TUT_GUI_7 = 6;
	
	public static final byte TUT_PLAY_1 = 7;
	public static final byte TUT_PLAY_2 = 8;
	public static final byte TUT_PLAY_3 = 9;
	public static final byte TUT_PLAY_4 = 10;
	public static final byte TUT_PLAY_5 = 11;
	public static final byte TUT_PLAY_6 = 12;
	public static final byte TUT_PLAY_7 = 13;
	/**
	 * Last game-play step: playStackArray has 58 entries (indices 0 to 57), and from this step the
	 * next advance ends the tutorial.
	 */
	public static final byte TUT_PLAY_MAX = 57;

	public static final byte TUT_RESULT_1 = 0;
	public static final byte TUT_RESULT_3 = 1;
	public static final byte TUT_RESULT_MAX = 2;

	public static final byte TUT_EDIT_1 = 0;
	public static final byte TUT_EDIT_2 = 1;
	public static final byte TUT_EDIT_3 = 2;
	public static final byte TUT_EDIT_4 = 3;
	public static final byte TUT_EDIT_5 = 4;
	public static final byte TUT_EDIT_6 = 5;
	/**
	 * Card-edit steps run 0 to 6; Input_Play ends the tutorial from step 6 with a literal rather
	 * than this constant.
	 */
	public static final byte TUT_EDIT_MAX = 6;
	
	public byte[] tutorial_set;

	public static final byte PLAY_RANGE_ARR_MAX = (byte)12; 
	
	/**
	 * Entries are {centerX, centerY, width, height}, rebuilt by SetPlayRangeArray. Entries 0 and 1
	 * have a negative centre, so Paint skips the dimming and frame and only the text shows.
	 */
	int[][] playRangeArray;
	// Per play step: a negative value selects an entry of playRangeArray (explanation only),
	// a non-negative value is the stack id the player has to touch.
	int[] playStackArray = {
		-1, -2, -3, -4, -5, -6, -7,   
		-1, -1, 0, 6, -8, 12, 6, 2, 1, 3,
		
		2, 2, 5, 13, 11, 12, 11, 4, 4,
		5, 5, 5, -9, 14, 11, 12, 13, 5, 5,
		11, 11, 12, 4, 4, 6, 6, -9, 14, 12,
		
		12, 11, 13, 11, 12, 6, 6, 6, 3, 3,
		13, 3
    };
	
	/**
	 * Active tutorial id, or TUTORIAL_NONE; EndTutorial saves it as progress before clearing it.
	 */
	public int tutorial;	

	public byte tutorial_chk[];
	public String[] txt_tut = null;

	/**
	 * Current step; it is -1 right after InitTutorial and becomes 0 on the next Update_Play.
	 */
	public int step;
	/**
	 * runState 1 fades a new step in, 0 waits for input, and 2 fades out before applying the
	 * change held in store_tut/store_step. tick counts frames since the last ChangeRunState.
	 */
	public int runState, tick;
	/**
	 * range_x/range_y are the rectangle centre, and a negative range_x hides it. range_kind >= 0
	 * adds a bobbing finger icon, range_dark is the dimming alpha (0 disables it), and range_frame
	 * picks a white triple border (>0), a yellow single one (0) or none (<0).
	 */
	public int range_x, range_y, range_w, range_h, range_kind, range_dark, range_frame;
	public int explain_x, explain_y;
	public int finger_x, finger_y, finger_kind;	
	
	/**
	 * -1 hidden; 1 zooms and fades in for 10 ticks, then becomes 0 (shown); 2 fades out for 10
	 * ticks, then returns to -1.
	 */
	public int playCursor_state = -1;
	public int playCursor_x, playCursor_y;
	public int playCursor_tick;
	public int playProcess;
	
	/**
	 * Stack id the player must touch in the current game-play step, or -1 when the step only
	 * explains.
	 */
	public int playControl;
	/**
	 * 0 means no press, 1 means a press on the target stack was accepted, and 2 to 15 count delay
	 * frames after a successful move.
	 */
	public int touchRelaseState;
	
	public String explainStr; 

	/**
	 * Target tutorial and step kept while runState 2 fades out.
	 */
	public int store_tut, store_step;
	public byte[] data = new byte[20];	
	
	public int dataCnt;
	
	
	
	/**
	 * tutorial must be set first because InitTutorial reads it.
	 */
	public void Init(int iTutorial){
		tutorial = iTutorial;
		InitTutorial();
		LoadResource();
	}
	
	
	
	/**
	 * Offers a tutorial only when saved slot 31 matches its order: 0 for game play, 1 for result,
	 * 2 for card edit. Game play and result also need theme 0 and index 0. Since EndTutorial
	 * stores the finished id, finishing game play (id 1) makes the result tutorial next.
	 */
	public int CheckTutorialStage(int _mode, int _idx){
		switch(_mode){
		case TUTORIAL_GAME_PLAY:{
			if(Applet.themaManager.GetCurThema() == 0) if(_idx == 0) if(Applet.GetCDataIndex(31) == 0) return TUTORIAL_GAME_PLAY;
		}break;
		case TUTORIAL_GAME_RESULT:{
			if(Applet.themaManager.GetCurThema() == 0) if(_idx == 0) if(Applet.GetCDataIndex(31) == 1) return TUTORIAL_GAME_RESULT;
		}break;
		case TUTORIAL_CARD_EDIT:{
			if(Applet.GetCDataIndex(31) == 2) return TUTORIAL_CARD_EDIT;
		}break;
		}		
				
		return TUTORIAL_NONE;
	}
	
	
	/**
	 * Stores the finished id as progress; ending the result tutorial, for example, saves 2, so
	 * CheckTutorialStage then offers card edit. The game's normal touch layout is restored
	 * afterwards.
	 */
	public int EndTutorial(){
		Applet.SetCDataIndex(31, (byte) tutorial);		
		Applet.SaveFile(2, 0, 0);
		
		tutorial = TUTORIAL_NONE;
		Applet.TouchSetting(0, 0);	
		return 1;
	}
	
	/**
	 * Starting at step -1 sets up only the touch layout; the first Update_Play moves on to step 0.
	 */
	public boolean InitTutorial(){
		ChangeTutorial(tutorial, -1);
		LanguageGlobal.TutorialSetting(tutorial - 1);
		Sound.SetEf(18, 2);			
		return true;
	}
	
	public void ChangeTutorial(int next_tutorial){
		ChangeTutorial(next_tutorial, 0);
	}
	
	/**
	 * The range table is rebuilt on every game-play step, so entries 8 and 9 follow the current
	 * positions of stacks 12 and 14.
	 */
	public void ChangeTutorial(int next_tutorial, int next_step){
		if(next_tutorial == TUTORIAL_GAME_PLAY)
			SetPlayRangeArray();
		tutorial = next_tutorial;
		ChangeStep(next_step);	
	}

	
	/**
	 * Every step change through ChangeTutorial lands here, so each step starts with the runState 1
	 * fade-in and a sound.
	 */
	public void ChangeStep(int next_step){
		ChangeStep(next_step, 1);
	 
		Sound.SetEf(3, 3);
	}
	
	
	/**
	 * The old highlight and text are erased before ChangePlayStep sets new ones; in the reverse
	 * order the new step would be wiped.
	 */
	public void ChangeStep(int next_step, int next_run_state){
		step = next_step;
		ChangeRunState(next_run_state);
		EraseBaseSign();
		ChangePlayStep(step);
	}
	
	/**
	 * Needs SharedData.stacks and currentGame to be ready. Entry 9 takes its size from the
	 * clickable rect of stack 14 plus 4 px; entries 10 and 11 stay null.
	 */
	public void SetPlayRangeArray(){
		playRangeArray = new int[PLAY_RANGE_ARR_MAX][];
		playRangeArray[0] = new int[]{-5, -5, Graph.lcd_w + 10, Graph.lcd_h + 10 }; 
		playRangeArray[1] = new int[]{-5, -5, Graph.lcd_w + 10, Graph.lcd_h + 10 };
		playRangeArray[2] = new int[]{108, 108, 210, 210 };
		playRangeArray[3] = new int[]{75, 71, 150, 46 };
		playRangeArray[4] = new int[]{70, 112, 136, 46 };
		playRangeArray[5] = new int[]{Graph.lcd_cw + 65, 45, 420, 85 };
		playRangeArray[6] = new int[]{Graph.lcd_cw + 224, 45, 85, 85 };
		playRangeArray[7] = new int[]{Graph.lcd_cw + 320, 110, 78, 78 };
		playRangeArray[8] = new int[]{(int) SharedData.stacks[12].getX(), (int) SharedData.stacks[12].getY()+40, 220, 240 };
		SharedData.currentGame.GetClickableCardRectByStack(14, rect);
		playRangeArray[9] = new int[]{(int) SharedData.stacks[14].getX(), (int) SharedData.stacks[14].getTopCard().getY(), rect.width()+4, rect.height()+4 };
	}
	
	Rect rect = new Rect();
	/**
	 * Clearing playControl and touchRelaseState first keeps a step from inheriting the previous
	 * target. For example, step 9 has playStackArray value 0, so stack 0 is highlighted and
	 * becomes the target, while step 11 has -8, so playRangeArray[8] is shown with txt_tut[11].
	 */
	public void ChangePlayStep(int next_step){
		playControl = -1;
		touchRelaseState = 0;
		
		if(next_step == TUTORIAL_END){
			EndTutorial();
			return;
		}
		
		if(next_step >= 0){
			int str_x = (Graph.lcd_cw);
			int str_y = Graph.lcd_h - 200; 
			
			switch(tutorial){			
			case TUTORIAL_GAME_PLAY:
				// The clickable rect is turned into the centre-based form, with 2 px of margin on
				// each side, a dim of 160, a yellow frame and the finger icon.
				if(playStackArray[next_step] >= 0 && playStackArray[next_step] <= 14){
					SharedData.currentGame.GetClickableCardRectByStack(playStackArray[next_step], rect);
					SetRangeRect(rect.left+rect.width()/2, rect.top+rect.height()/2, rect.width() + 4, rect.height() + 4, 0, 160, 0);
					playControl = playStackArray[next_step];
					SetExplainStr(LanguageGlobal.STR_SRC_ETC_2[46], str_x, str_y);
				}
				else{
					// The negative entry is negated to index the table, e.g. -3 selects
					// playRangeArray[3]; these steps have no target, so a tap advances them.
					SetRangeRect(playRangeArray[-playStackArray[next_step]][0], playRangeArray[-playStackArray[next_step]][1], 
								playRangeArray[-playStackArray[next_step]][2], playRangeArray[-playStackArray[next_step]][3], -1);
					SetExplainStr(txt_tut[next_step], str_x, str_y);
				}
				break;
			
			case TUTORIAL_GAME_RESULT:				
				str_y += 30;				
				switch(next_step){
				case 2:
					// Same area as the button 17 that TouchSetting registers for this step.
					SetRangeRect((Graph.lcd_cw) - 40, Graph.lcd_ch + 380, 280, 90, 0);
					str_y += 10;
					break;
		
				case 1:
					SetRangeRect((Graph.lcd_cw) + 140, Graph.lcd_ch + 21, 200, 100, -1);
					break;
				
				case 0:
					SetRangeRect((Graph.lcd_cw) - 130, Graph.lcd_ch + 130, 340, 350, -1);
					break;
				}
				SetExplainStr(txt_tut[next_step], str_x, str_y);
				break;
			case TUTORIAL_CARD_EDIT:
				switch(next_step){
				case TUT_EDIT_4:
					// Surrounds the button 10 area registered for step 3. Steps 4 and 5 have no
					// case, so the rectangle stays hidden after EraseBaseSign.
					SetRangeRect((Graph.lcd_cw) - 179, Graph.lcd_ch - 568, 110, 144, 0);
					break;
				case TUT_EDIT_3:
					SetRangeRect((Graph.lcd_cw) + 117, Graph.lcd_ch - 565, 485, 150, -1);
					break;
				case 1:
					SetRangeRect((Graph.lcd_cw) - 296, Graph.lcd_ch - 55, 128, 1170, -1);
					break;
				case 0:
					SetRangeRect((Graph.lcd_cw) + 60, Graph.lcd_ch + 23, 570, 1030, -1);
					break;
				}
				SetExplainStr(txt_tut[next_step], str_x, str_y);
				break;
			}			
		}
		// Runs last because TouchSetting reads the step just set.
		TouchSetting(0, 0);
	}
	
	
	public void Update_Play(){
		if(playCursor_state >= 0){
			playCursor_tick++;
			
			if(playCursor_state == 1){
				// The cursor zoom-in ends after 10 ticks; it then stays shown until state 2 is
				// requested.
				if(playCursor_tick > 10){
					playCursor_state = 0;
				}
			}
			else if(playCursor_state == 2){
				if(playCursor_tick > 10){
					playCursor_state = -1;
					playCursor_tick = 0;
				}
			}
		}

		// While the play cursor is visible, its position replaces the real pointer.
		if(playCursor_state >= 0){
			TouchScreen.pointerX = playCursor_x;
			TouchScreen.pointerY = playCursor_y;
		}
		
		// Moves the -1 start step on to step 0.
		if(step < 0) ChangeTutorial(tutorial, step + 1);
		

		// The game is updated only while a stack touch is awaited.
		if(playControl >= 0){	
			if(GameMain.curGame != null)
				GameMain.curGame.Update();
		}

		// After a successful move, wait a few frames before going on to the next step
		if(tutorial == TUTORIAL_GAME_PLAY){
			// Counting from 2 gives 13 frames: at 5 the highlight is erased, and at 15 the next
			// step, or the end after step 57, is requested.
			if(touchRelaseState > 1 && touchRelaseState < 15){
				touchRelaseState++;
				if(touchRelaseState  == 15){
					if(step == TUT_PLAY_MAX) PushRunState(tutorial, TUTORIAL_END);
					else PushRunState(tutorial, step + 1);
				}
				else if(touchRelaseState == 5){
					EraseBaseSign();
				}
			}
		}
	}
	

	
	/**
	 * For game play a tap advances only explanation steps (negative entries), or ends at step 57;
	 * stack steps wait for TouchRelease. In card edit, steps 1 and 2 ignore taps and advance from
	 * TouchClick.
	 */
	public int Input_Play(){
		switch(tutorial){
		case TUTORIAL_GAME_PLAY:
			if(step >= 0){
				if(step == TUT_PLAY_MAX){
					PushRunState(tutorial, TUTORIAL_END);
				}
				else if(playStackArray[step] < 0){
					PushRunState(tutorial, step + 1);
				}
			}
			break;
		case TUTORIAL_GAME_RESULT:
			if(step >= 0){
				if(step == 2){
					Applet.ChangeMoveTick(-5, 17);
					// Moves the result screen to its state 5 while the tutorial closes.
					GameMain.gameResult.changeRunState(5);	
					PushRunState(tutorial, TUTORIAL_END);
				}
				else{
					PushRunState(tutorial, step + 1);
				}
			}
			break;
		case TUTORIAL_CARD_EDIT:
			if(step >= 0){
				if(step == 6){
					PushRunState(tutorial, TUTORIAL_END);
				}
				else if(step == TUT_EDIT_2 || step == TUT_EDIT_3){
					
				}
				else if(step == TUT_EDIT_4){
					// Cycles through 7 card backs, e.g. 6 wraps to 0.
					Applet.cardEdit.curBackCard = (Applet.cardEdit.curBackCard + 1) % 7;
					Applet.ChangeMoveTick(-5, 10);
					PushRunState(tutorial, step + 1);
				}
				else{
					PushRunState(tutorial, step + 1);
				}		
			}
			break;			
		}
		return 0;
	}
	
	public void ChangeRunState(int next_run_state){
		runState = next_run_state;
		tick = 0;
	}
	
	/**
	 * The change is deferred: Update applies it once the runState 2 fade passes 5 ticks.
	 */
	public void PushRunState(int next_tut, int next_step){
		store_tut = next_tut;
		store_step = next_step;
		ChangeRunState(2);
	}
	
	/**
	 * Negative positions and kind make Paint draw nothing for text, range or finger.
	 */
	public void EraseBaseSign(){
		SetExplainStr("", -1, -1);
		SetRangeRect(-1, -1, 0, 0);
		SetFinger(-1, -1, -1);
	}
	
	/**
	 * The text is wrapped into text slot 1 (500 by 200), which Paint draws from; slot 0 is then
	 * made current again.
	 */
	public void SetExplainStr(String src, int x, int y){
		explainStr = src;
		
		explain_x = x;
		
		explain_y = y + 20;
		
		ClbTextData.SetTextIndex(1);
		ClbTextData.WordWrapingPage(explainStr, 500, 200, cons.TEXT_GAP_LARGY, 1);
		ClbTextData.SetTextIndex(0);
	}
	
	public void SetRangeRect(int x, int y, int w, int h){
		SetRangeRect(x, y, w, h, 0, 180, 1);
	}
	
	public void SetRangeRect(int x, int y, int w, int h, int _kind){
		SetRangeRect(x, y, w, h, _kind, 180, 1);
	}
	
	public void SetRangeRect(int x, int y, int w, int h, int _kind, int _dark, int _frame){
		range_x = x;
		range_y = y;
		range_w = w;
		range_h = h;
		
		range_kind = _kind;
		range_dark = _dark;
		range_frame = _frame;
	}
	
	public void SetFinger(int x, int y, int _kind){
		finger_x = x;
		finger_y = y;
		finger_kind = _kind;
	}
	
	
	public void ChangePlayCursorState(int next_state){
		playCursor_state = next_state;
		playCursor_tick = 0;		
	}
	
	/**
	 * Every path returns false. In game play a press is accepted only on a card of the target
	 * stack, and it must be face-up unless the target is stack 14. It is then passed on as a
	 * touch-down.
	 */
	public boolean TouchClick(int x, int y){
		if(tutorial == TUTORIAL_NONE) return false;
		
		if(tutorial == TUTORIAL_GAME_PLAY){
			if(playControl >= 0 && touchRelaseState == 0){
				if(GameMain.curGame != null){
					CustomImageView ivCard = SharedData.gameManager.GetTouchView(x, y);
					
					if(ivCard != null){
			            if(ivCard.belongsToCard()){ 
			            	if(ivCard.card == null) return false;			            	
			            	if(ivCard.card.getStackId() != playControl) return false;			            	
			            	if(playControl != 14){
			            		if(!ivCard.card.isUp()) return false;
			            	}
			            }
			            else{
			            	return false;
			            }
			        }
					else{
						return false;
					}
					
					touchRelaseState = 1;
					return TouchPlayClick(x, y);
				}
			}
		}
		else if(tutorial == TUTORIAL_CARD_EDIT){
			if(step == TUT_EDIT_2){
				Applet.cardEdit.TouchClick(x, y);
				// Card-edit steps 1 and 2 advance only once the edited card reaches the required
				// mark values after the touch.
				if(Applet.cardEdit.cardCharMark[Applet.cardEdit.curBigCard] > 2){
					PushRunState(tutorial, step + 1);
				}
			}
			else if(step == TUT_EDIT_3){
				Applet.cardEdit.TouchClick(x, y);
				if(Applet.cardEdit.cardPatternMark[Applet.cardEdit.curBigCard] > 0){
					PushRunState(tutorial, step + 1);
				}
			}
		}
		
		return false;
	}
	
	
	/**
	 * A press accepted by TouchClick (state 1) is checked here. On success the target is cleared
	 * and the state set to 2, which starts the delay in Update_Play. On any failure the moving
	 * cards are cleared and the state goes back to 0, so the player can press again.
	 */
	public boolean TouchRelease(int x, int y){
		if(playProcess > 0) return false;
		if(playControl >= 0 && touchRelaseState == 1){
			if(GameMain.curGame != null){				
				// Releases on stack 14 are accepted without the card checks below.
				if(playControl == 14){
					GameMain.curGame.TouchRelease(x, y);					
					playControl = -1;
					touchRelaseState = 2;
				}
				else{
					CustomImageView ivCard = SharedData.gameManager.GetTouchView(x, y);
					if(ivCard != null){
			            if(ivCard.belongsToCard()){ 
			            	if(ivCard.card == null){
			            		touchRelaseState = 0;
			            		SharedData.movingCards.ClearCards();
			            		return false;
			            	}
			            	
			            	if(ivCard.card.getStackId() != playControl){
			            		touchRelaseState = 0;
			            		SharedData.movingCards.ClearCards();
			            		return false;
			            	}
			            	
			            	// The move counts as done only for a single face-up card whose release
			            	// starts an animation.
			            	if(ivCard.card.isUp() && SharedData.movingCards.getSize() == 1){
			            		TouchPlayRelease(x, y);
			            		
			            		if(SharedData.animate.cardIsAnimating()){
			            			playControl = -1;
			            			touchRelaseState = 2;
			            		}
			            		else{
				            		touchRelaseState = 0;
				            		SharedData.movingCards.ClearCards();			            			
			            		}
			            	}
			            	else{
			            		touchRelaseState = 0;
			            		SharedData.movingCards.ClearCards();
			            	}			            	
			            }
			            else{
			            	touchRelaseState = 0;
			            	SharedData.movingCards.ClearCards();
			            }
			        }
					else{
						touchRelaseState = 0;
						SharedData.movingCards.ClearCards();
					}
				}
			}
		}

		return false;
	}
	
	public boolean TouchPlayRelease(int x, int y){
		// Forwards the touch-up only while cards are held and the game is neither stopped nor won.
		if(SharedData.movingCards.hasCards() && !SharedData.gameLogic.stopConditions()){
			if(!SharedData.gameLogic.hasWon()){
				SharedData.gameManager.motionActionUp(x, y);
			}
		}
		
		return false;
	}
	
	public boolean TouchPlayClick(int x, int y){
		CustomImageView ivCard = SharedData.gameManager.GetTouchView(x, y);
		if(ivCard == null) return false;
		
		// Same game-state guards as the release path before passing on the touch-down.
		if(!SharedData.gameLogic.stopConditions()){
			if(!SharedData.gameLogic.hasWon()){
				SharedData.gameManager.motionActionDown(ivCard, x, y);
			}
		}

		return false;
	}
	
	/**
	 * Button 11 is the skip button and sits where Paint draws the skip image. In most steps a
	 * full-screen button 16 catches taps for Input_Play. Card-edit steps 1 and 2 register only
	 * drag areas instead, so taps there do not advance.
	 */
	public void TouchSetting(int iProcessIndex, int sub_step) {
		TouchScreen.initTouch();
		
		if(tutorial == TUTORIAL_CARD_EDIT){
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(11, Graph.lcd_w-80, Graph.lcd_h-300, 120, 70, 1, 1, 0, 0);
		}
		else{
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(11, Graph.lcd_w-80, Graph.lcd_h-50, 120, 70, 1, 1, 0, 0);
		}

			
		if(tutorial == TUTORIAL_GAME_RESULT && step == 2){
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, (Graph.lcd_cw) - 40, Graph.lcd_ch + 380, 280, 80, 1, 1, 0, 0);
		}
		else if(tutorial == TUTORIAL_CARD_EDIT && step == 1){
			TouchScreen.mTouchArea[0].SetTouchDragArea(0, 0, 0, 120, Graph.lcd_h - 95, 0, 0, 0, 0);
			TouchScreen.mTouchArea[0].minmax_height.x = -2000;
			TouchScreen.mTouchArea[0].minmax_height.y = 0;
			TouchScreen.touchArea_count = 1;
		}
		else if(tutorial == TUTORIAL_CARD_EDIT && step == 2){
			TouchScreen.mTouchArea[1].SetTouchDragArea(1, 240, 0, Graph.lcd_w - 240, 145, 0, 0, 0, 0);
			TouchScreen.mTouchArea[1].minmax_width.x = -180;
			TouchScreen.mTouchArea[1].minmax_width.y = 0;
			TouchScreen.touchArea_count = 2;
		}
		else if(tutorial == TUTORIAL_CARD_EDIT && step == 3){
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(10, Graph.lcd_cw-180, 65, 90, 115, 1, 1, 0, 0);
		}
		else{
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
		}
	}

	



	public boolean LoadResource() 
	{

		return true;
	}

	public boolean FreeResource() 
	{
		return true;
	}


	public boolean inputProcess(){
		if(Applet.keyInput == 0) return false;
		
		if(Applet.KeyPressCheck(11)){
			// Skip works only once GameMain.gameState is at least 2.
			if(GameMain.gameState >= 2){
	    		Applet.ChangeMoveTick(11, -5);	
				PushRunState(tutorial, TUTORIAL_END); 
			}
		}
		
		if(Applet.gameScript.scriptMode > 0){
			Applet.gameScript.KeyProcess(Applet.keyInput);
			Applet.KeyPressReset();
			return true;
		}
		
		// Keys are swallowed during a fade and in the first 5 ticks, so a step cannot be skipped
		// before it is shown.
		if(runState != 0){
			Applet.KeyPressReset();
			return false;
		}
		
		if(tick < 5){
			Applet.KeyPressReset();
			return false;
		}
			
		if(explain_x >= 0 && explainStr.length() > 2){
			Sound.SetEf(2, 2);
		}
 				
		Input_Play();
		
		Applet.KeyPressReset();
		return true;			
	}
	
	public void Update() 
	{
		tick++;
		
		// The fade-in ends at tick 6.
		if(runState == 1){
			if(tick > 5){
				runState = 0;
			}
		}
		else if(runState == 2){
			// Returns at once so Update_Play does not run this frame with the old step.
			if(tick > 5){
				ChangeTutorial(store_tut, store_step);
				return;
			}
			
		}			
		
		Update_Play();
	}


	
	public int Paint() 
	{
		if(range_x >= 0 && runState == 0){
			if(range_dark > 0){
				PixelOp.set(Applet.gPixelOp, 1, range_dark, 0xff000000);
				// Four bands dim everything outside the range. With range_y 300 and range_h 100,
				// the top band covers y 0 to 250 and the bottom band starts at 350; the side bands
				// fill the rows between.
				Graph.FillRect_Ex(0, 0, Graph.lcd_w, range_y - (range_h >> 1), 0, 0, 0, Applet.gPixelOp);
				Graph.FillRect_Ex(0, range_y + (range_h >> 1), Graph.lcd_w, Graph.lcd_h - (range_y + (range_h >> 1)), 0, 0, 0, Applet.gPixelOp);
				
				Graph.FillRect_Ex(0, range_y - (range_h >> 1), range_x - (range_w >> 1), range_h, 0, 0, 0, Applet.gPixelOp);
				Graph.FillRect_Ex(range_x + (range_w >> 1), range_y - (range_h >> 1), Graph.lcd_w - (range_x + (range_w >> 1)), range_h, 0, 0, 0, Applet.gPixelOp);
			}
			
			if(range_frame > 0){ 
				Graph.SetColor(0xffffffff);
				Graph.DrawRect(range_x, range_y, range_w, range_h, 1, 1);
				Graph.DrawRect(range_x, range_y,  range_w + 2, range_h + 2, 1, 1);
				Graph.DrawRect(range_x, range_y,  range_w - 2, range_h - 2, 1, 1);
			}
			else if(range_frame == 0){
				Graph.SetColor(0xffffff00);
				Graph.DrawRect(range_x, range_y, range_w, range_h, 1, 1);
			}
	
			
			if(range_kind >= 0){ 
				// A triangle wave with a period of 10 ticks: 5, 4, ..., 0, ..., 4 pixels.
				int offset = cons.ABS(5 - (tick % 10));			
				Graph.DrawImage(Applet.imgFingerIcon, range_x + (range_w >> 1) - 10 + offset, range_y + (range_h >> 1) - 10 + offset, 0, 0, 0, 0, 0, 0, null);
			}
		}
		
		if(explain_x >= 0 && explainStr.length() > 2){
			int alpha = 0;
			Applet.gPixelOp.kind = 0;
	
			if(runState == 1){
				// During fade-in the bar opacity argument (100 - alpha) rises from 50 at tick 0 to
				// 100 at tick 5; runState 2 reverses this.
				alpha = (5 - tick) * 10;
				PixelOp.set(Applet.gPixelOp, 1, tick * 50, 0xff000000);
			}
			else if(runState == 2){				
				alpha = tick * 10;
				PixelOp.set(Applet.gPixelOp, 1, (5 - tick) * 50, 0xff000000);
			}
			
			Applet.DrawWoodCommonListBar(explain_x, explain_y, 100 - alpha, 1, 1, 0, Applet.imgWoodCommonListBar, Applet.gPixelOp);
			
			if(Applet.gPixelOp.kind == 0){ 
				Graph.SetColor(0xffffffff);
				ClbTextData.SetFont(4);
				ClbTextData.SetTextIndex(1);
				// Multi-line text is raised by 8 px per line, e.g. 24 px for 3 lines.
				ClbTextData.DrawCurPageText(explain_x, explain_y - (ClbTextData.GetParsingTextTotalLine() < 2 ? 0:(ClbTextData.GetParsingTextTotalLine() * 8)), 1, 1, cons.TEXT_GAP_LARGY, 0xffffffff);
				
				ClbTextData.SetTextIndex(0);
				ClbTextData.SetFont(3);
				
				
				if(finger_x < 0 && finger_kind >= 0 && playControl >= 0){
					int fx = explain_x - 300;
					int fy = explain_y + 50;
					int fore_alpha = 0;
					int fore_zoom = 70;
					
					Applet.gPixelOp.kind = 0;
					
					if(runState == 0){					
						// A 40-tick cycle: the finger shrinks and moves during ticks 0 to 9,
						// spawns an effect at tick 10 and fades after tick 25.
						if((tick % 40) < 10){
							fore_zoom = 80 - (tick % 40);
							fx += 10 - (tick % 40);
							fy += 10 - (tick % 40);
							PixelOp.set(Applet.gPixelOp, 1, (tick % 40) * 30, 0xff000000);
						}
						else{
							if((tick % 40) == 10){
								Applet.AddEffectList(9, explain_x - 295, explain_y + 55, 0, 50, 4);
							}
							else if((tick % 40) > 25){
								PixelOp.set(Applet.gPixelOp, 1, (35 - (tick % 40)) * 30, 0xff000000);
							}
						}
					}
					else if(runState == 2){
						fore_alpha = Graph.ALPHA_MAX - tick * 50;
						PixelOp.set(Applet.gPixelOp, 1, fore_alpha, 0xff000000);
					}				
					
					Graph.DrawImageScale(Applet.imgFinger, fx, fy, 0, 2, 0, fore_zoom, fore_zoom, 0, 0, 0, 0, Applet.gPixelOp);
				}		
			}			
		}
		
		if(finger_x >= 0){
			if(runState == 1) return 0;
			
			int fx = finger_x;
			int fy = finger_y;
			int fore_alpha = 0;
			int fore_zoom = 100;
			
			Applet.gPixelOp.kind = 0;
			
			if(runState == 0){					
				if((tick % 40) < 20){
					// 10 - |10 - t| rises from 0 to 10 and back over ticks 0 to 20, so the finger
					// shrinks to 80% and dips 10 px at tick 10, where the press effect is spawned.
					fore_zoom = 100 - (10 - cons.ABS(10 - (tick % 40))) * 2;
					fx -= 10 - cons.ABS(10 - tick % 40);
					fy -= 10 - cons.ABS(10 - tick % 40);
					
					if((tick % 40) == 10){
						Applet.AddEffectList(9, finger_x - 10 + 15, finger_y - 10 + 5, 0, 50, 4);
					}
				}
			}
			else if(runState == 2){
				fore_alpha = Graph.ALPHA_MAX - tick * 50;
				PixelOp.set(Applet.gPixelOp, 1, fore_alpha, 0xff000000);
			}				
			
			Graph.DrawImageScale(Applet.imgFinger, fx, fy, 0, 2, 0, fore_zoom, fore_zoom, 0, 0, 0, 0, Applet.gPixelOp);
		}
		
		Paint_Play();
		
		// Same y as the skip button that TouchSetting registers.
		int ty = (tutorial == TUTORIAL_CARD_EDIT) ? Graph.lcd_h-300 : Graph.lcd_h-50; 
		if(Applet.language == 0) {
			Applet.DrawImageScaleByMoveTick(Applet.imgBtnSkip, Graph.lcd_w-80, ty, 0, 0, 0, 1, 1, 0, null, 11, 0, 0, 0);
		} else {
			Applet.DrawImageScaleByMoveTick(Applet.imgBtnSkip, Graph.lcd_w-80, ty, 0, 1, 0, 1, 1, 0, null, 11, 0, 0, 0);
			int size = 5;
			switch (Applet.language) {
				case 11:	size = 4;	break;
				case 1:
				case 4:
				case 5:
				case 6:
				case 12:
				case 13:	size = 3;	break;
				case 10:	size = 1;	break;
			}
			// The label size depends on the language index; language 0 uses the image frame
			// without a label.
			Applet.DrawOutlineString(Graph.lcd_w-80, ty, 1, 1, -5632L, -14155005L, LanguageGlobal.STR_SRC_WORD[32], 3, size);
		}

		return 0;
	}
	
	public void Paint_Play(){
		if(playCursor_state >= 0){
			int fore_alpha = 0;
			int fore_zoom = 100;
			
			Applet.gPixelOp.kind = 0;
			
			if(playCursor_state == 1){
				fore_alpha = playCursor_tick * 30;
				fore_zoom = 100 + (10 - playCursor_tick) * 10;
				PixelOp.set(Applet.gPixelOp, 1, fore_alpha, 0xff000000);
			}
			else if(playCursor_state == 2){
				fore_alpha = Graph.ALPHA_MAX - playCursor_tick * 30; 
				fore_zoom = 100 + (playCursor_tick) * 10;
				PixelOp.set(Applet.gPixelOp, 1, fore_alpha, 0xff000000);
			}
			
			Graph.DrawImageScale(Applet.imgFinger, playCursor_x, playCursor_y, 0, 2, 0, fore_zoom, fore_zoom, 0, 0, 0, 0, Applet.gPixelOp);
		}
	}
	
	public int CheckButton(int x, int y){		
		return 0;
	}

	public boolean TouchDrag(int x, int y){
		return false;
	}
	
}
