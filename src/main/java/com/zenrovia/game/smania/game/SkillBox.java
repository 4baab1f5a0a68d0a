/*
 * Runs a shop popup that lists either diamond packs or purchase options for one play item, slides
 * in and out, and turns taps into purchases. SetCanvas opens it by picking the tab, building touch
 * buttons and entering STATE_START, whose changeState loads the images. update counts ticks, moves
 * START and ENTER to SKILL after 15 ticks and frees everything after DISAPPEAR. paint draws
 * whichever tab is active and overlays a message popup in ERROR or MESSAGE. A second pair,
 * runState and runState_tick, animates that popup opening and closing, with pushState naming the
 * state to enter once it has closed. Row taps go through ClickBtnIcon to BuyLink.
 */
package com.zenrovia.game.smania.game;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.TouchScreen;
import com.zenrovia.game.smania.cdata.Sound;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.lib.ClbLoader;
import com.zenrovia.game.smania.lib.ClbTextData;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.myImage;

public class SkillBox {
    /**
     * Tab ids held in clickedCashTab; CASH_TAP_ITEM_DIA is the diamond list opened when an item
     * purchase lacks funds, with the tab to return to saved in chiper 6.
     */
    public static final int CASH_TAP_DIA      = 0;
    public static final int CASH_TAP_MAXNUM   = 5;
    public static final int CASH_TAP_GAMEITEM = 2;
    public static final int CASH_TAP_ITEM_DIA = 3;
    
    public static final int RES_INDEX_DIA = 0;
    public static final int RES_INDEX_COIN = 1;
    public static final int RES_INDEX_MAXNUM = 2;
    /**
     * Indexed by the bought pack index in SetError, so it needs at least CASH_DIA_MAXNUM entries.
     */
    public static String[] CASH_DIA_NAME ;
    public static String[] CASH_DIA_EXPLAIN ;
    /**
     * Both arrays are indexed by the item kind read from chiper 5.
     */
    public static String[] playItem_explain ;
    public static String[] playItem_name ;
	
    /**
     * Indexed by error code; the ERROR_BUY_DIA_THANKS entry is a format string that receives one
     * %s argument.
     */
    public static String[] SKILL_ERROR_STR;
    public static String[] playItem_notwork;
    
	public static final int ERROR_BUY_DIA_THANKS = 0;
	public static final int ERROR_MAXNUM = 1;
	
	/**
	 * STATE_SKILL and STATE_ERROR double as runState values: SKILL means the popup is opening and
	 * ERROR means it is closing before changeState(pushState).
	 */
	public static final int STATE_START      = 0;
    public static final int STATE_SKILL      = 1;
    public static final int STATE_ERROR      = 2;
    public static final int STATE_MESSAGE    = 3;
    public static final int STATE_DISAPPEAR  = 4;
    public static final int STATE_ENTER      = 5;
    public static final int STATE_END        = 6;
    
    public static final int PLAY_ITEM_UNDO 				        = 0;
    public static final int PLAY_ITEM_HINT 			            = 1;
    public static final int PLAY_ITEM_AUTO_MOVE                 = 2;
    public static final int PLAY_ITEM_MIX                       = 3;
    public static final int PLAY_ITEM_MAGIC                     = 4;
    public static final int PLAY_ITEM_MAXNUM                    = 5;
    
    public static final int TIME_EXPLAIN_POPUP                  = 100;
    
	/**
	 * Drives both the button loop in TouchSetting and the draw loop in paint, so it must not
	 * exceed the five entries in CASH_DIA_CNT, DC_DIA and NOT_DC_CNT_DIA.
	 */
	public static int CASH_DIA_MAXNUM = 5;
	
	public static int CASH_DIA_CNT[]   	= {100, 550, 1200, 7000, 16000};
	/**
	 * Rows are chosen by Applet.language and columns by pack, so language must stay within the 16
	 * rows; for example language 1, pack 1 gives 4900.
	 */
	public static float CASH_DIA_MONEY[][] = {{0.99f, 4.99f, 9.99f, 49.99f, 99.99f} ,{1000f, 4900f, 9900f, 49900f, 99000f} , {100f, 490f, 990f, 4990f, 9900f},
		                                    {0.99f, 4.99f, 9.99f, 49.99f, 99.99f} ,{0.99f, 4.99f, 9.99f, 49.99f, 99.99f}, {0.99f, 4.99f, 9.99f, 49.99f, 99.99f}, {0.99f, 4.99f, 9.99f, 49.99f, 99.99f},
		                                    {0.99f, 4.99f, 9.99f, 49.99f, 99.99f} ,{0.99f, 4.99f, 9.99f, 49.99f, 99.99f}, {0.99f, 4.99f, 9.99f, 49.99f, 99.99f}, {0.99f, 4.99f, 9.99f, 49.99f, 99.99f},
		                                    {0.99f, 4.99f, 9.99f, 49.99f, 99.99f} ,{0.99f, 4.99f, 9.99f, 49.99f, 99.99f}, {0.99f, 4.99f, 9.99f, 49.99f, 99.99f}, {0.99f, 4.99f, 9.99f, 49.99f, 99.99f},
		                                    {0.99f, 4.99f, 9.99f, 49.99f, 99.99f}};
	/**
	 * A DC_DIA value of 0 hides the sale badge and the struck-out NOT_DC_CNT_DIA amount for that
	 * pack.
	 */
	public static int DC_DIA[]         	= {0 , 10 , 20 , 40 , 60};
	public static int NOT_DC_CNT_DIA[] 	= {100 , 500 , 1000 , 5000 , 10000};
	
	/**
	 * Three diamond-priced options plus a fourth, coin-priced option at index 3, so the loops run
	 * CASH_GAMEITEM_MAXNUM + 1 times.
	 */
	public static int CASH_GAMEITEM_MAXNUM = 3;
	public static int CASH_GAMITEM_CNT[]   = {10 , 20 , 30 , 3};
	
	/**
	 * Rows follow the item kind from chiper 5 and columns follow the option; for example kind 1,
	 * option 3 costs 2000 coins.
	 */
	public static int CASH_GAMEITEM_MONEY[][] = {{10 , 15 , 20 ,600}, {30 , 50 , 70 , 2000} , {60 , 100 , 140 , 4000} , {60 , 100 , 140 , 4000} , {60 , 100 , 140 , 4000}};
	
	public myImage        imgBoard;
	public myImage        imgInner;
	public myImage        imgNumberCnt;
	public myImage        imgItemGold;
	public myImage     	  imgItemFlower;
	public myImage        imgNumberSale;
	public myImage        imgIconSale;
	
	public int clickedCashTab;
	/**
	 * Index of the last tapped row, which BuyLink sends on as the purchase index.
	 */
	public int curSelectCash;
	
	/**
	 * Target state applied in update once the closing animation (runState STATE_ERROR) passes 5
	 * ticks.
	 */
	public int pushState;
	/**
	 * Frames since the last changeState; it drives the slide animation and the 15-tick
	 * transitions.
	 */
	int tick;
	public int tick_clickCash;
	public int window_x;
	public int window_y;
	String messageStr;
	int state;
	public int runState;
	public int runState_tick;
	public int tabSub;
	public int touchParam;
	public int mError;

	public int itemChangeTime;
	public int mSelect;
	/**
	 * paint draws nothing while this is false; SetCanvas sets it and update clears it when the box
	 * finishes closing.
	 */
	public boolean bFocus;
	
	
	public void init(){
		StageInit();
    }
	
	public void StageInit(){
		mError = 0;
		bFocus = false;
	}
	
	/**
	 * Only in STATE_MESSAGE and only for button type 16, copies the pressed button's param_2 into
	 * mSelect; param is returned unchanged.
	 */
	public int CheckButton(int button_index,int param){

		if (state == STATE_MESSAGE){
			if (param == 16){
				mSelect = TouchScreen.mButton[button_index].param_2;
				Sound.SetEf(4, 0);
			}
		}
		 
		return param;
	}
	
	/**
	 * Clears every touch button, then rebuilds them for the current state. In STATE_SKILL the rows
	 * sit at x+180, where paint draws the price buttons: diamond rows at y-270+140*i and item rows
	 * at y-110+135*i, each carrying i as its parameter.
	 */
	public void TouchSetting(int type , int window_y){
		TouchScreen.initTouch();
		
		if(state == STATE_SKILL){
			
			int x = Graph.lcd_cw;
			int y = Graph.lcd_ch;
			if(clickedCashTab == CASH_TAP_DIA || clickedCashTab == CASH_TAP_ITEM_DIA){
				for (int i = 0; i < CASH_DIA_MAXNUM; i++) {
					TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, x + 180, y - 270 + 140*i, 230 ,80, 1 , 1, 0, i);
				}
			}
			else if(clickedCashTab == CASH_TAP_GAMEITEM){
				for (int i = 0; i < CASH_GAMEITEM_MAXNUM + 1; i++) {
					TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, x + 180, y - 110 + 135*i, 230 ,80, 1 , 1, 0, i);
				}
			}
			
			
			// Close button (17) at the top right and reward-ad button (10) near the bottom, where
			// paint draws the close icon and the ad button.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(17 	  , x + 315 , y - 490 , 80 , 80 , 1 , 1, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(10 , x , y + 425 , 180 , 80 , 1 , 1, 0, 0);
		}
		else if(state == STATE_ERROR){
			
			// In the error and message states the type argument is used as the y coordinate.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16 ,Graph.lcd_cw, type, 40, Graph.lcd_ch ,1 ,1, 0, 0);
		}
		else if(state == STATE_MESSAGE){
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw - 40, type, 40, Graph.lcd_ch, 1 , 1,0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw + 40, window_y, 40, Graph.lcd_ch, 1 , 1,0, 1);
		}
	}
	
	/**
	 * Returns false only for click_id 0 (no input); every other input is consumed. In START or
	 * ENTER any click skips the slide-in.
	 */
	public boolean inputProcess(int click_id)
	{
		if (click_id == 0) return false;

		switch (state)
		{
		case STATE_START:
		case STATE_ENTER:
			changeState(STATE_SKILL);
			break;
		case STATE_SKILL:
			if (Applet.KeyPressCheck(17)){
				Applet.ChangeMoveTick(-5, 17);
				// If the diamond list was opened from an item shortage, closing returns to the
				// saved tab and slides it in again instead of closing the box.
				if(clickedCashTab == CASH_TAP_ITEM_DIA){
					ChangeTab(Applet.GetChiper(6));
					changeState(STATE_ENTER);
				}else{
					TouchScreen.DeleteClrBtn();
					changeState(STATE_DISAPPEAR);
				}
			}
			else if (Applet.KeyPressCheck(16)){
				// paramStore holds the tapped row's index i, as set in TouchSetting.
				ClickBtnIcon(clickedCashTab, TouchScreen.paramStore);
			}else if (Applet.KeyPressCheck(10) && Applet.netManager.adControl.CheckAvailRvBtn(1,0,0)){
				Applet.ChangeMoveTick(-5, 10, 0, false);
				Applet.changeNextScreenDirect(15,1,0,0);
			}
			break;
		case STATE_ERROR:
			 // Either confirm or close starts the closing animation, and update then returns to
			 // STATE_SKILL.
			 if (Applet.KeyPressCheck_Ctrl(16) || Applet.KeyPressCheck(17)){
				 Applet.ChangeMoveTick(-5, 17);
				 PushState(STATE_SKILL);
				 return true;
			 }
			return true;
		}
		
		return true;
	}

	/**
	 * Returns true once the box has finished (DISAPPEAR after 15 ticks, or END), so the caller can
	 * stop driving it.
	 */
	public boolean update()
	{
		tick++;
		runState_tick++;
		
		if(tick_clickCash > 0){
			tick_clickCash--;
		}
		
		// Opening animation: after 5 ticks runState becomes 0, which ends the popup growth in
		// paint.
		if(runState == STATE_SKILL){
			if(runState_tick > 5)
				runState = 0;
		}else if(runState == STATE_ERROR){
			// Closing animation: after 5 ticks the pushed state is entered, and changeState resets
			// runState to SKILL.
			if(runState_tick > 5){
				changeState(pushState);
			}
		}
		
		switch (state)
		{
		case STATE_START:
			if (tick > 15) changeState(STATE_SKILL);
			break;
		case STATE_SKILL:
			if (tick > 2){
				// Every STATE_SKILL layout holds at least the close and ad buttons, so fewer than
				// two means the layout was cleared and is rebuilt.
				if(TouchScreen.button_count < 2)
					TouchSetting(0, 0);
			}

			break;
		case STATE_MESSAGE:
			break;
		case STATE_DISAPPEAR:
			if (tick > 15){
				Free();
				bFocus = false;
				return true;
			}
			break;
		case STATE_ENTER:
			if (tick > 15) changeState(STATE_SKILL);
			break;
		case STATE_END:
			bFocus = false;
			return true;
		}

		return false;
	}

	public void paint(int xx, int yy) {
		int cur_canvas = Applet.getActiveCanvasId();
		if(!bFocus)
			return;

		int a = Graph.lcd_cw;
		// b is the board's y position here; paint later reuses it for the popup text height.
		int b = Graph.lcd_ch - 510;
		
		// slide the board in on enter and out on disappear
		if(state == STATE_START || state == STATE_ENTER)
			a += Applet.PopupMoveTick(75, 15, tick,1);
		else if(state == STATE_DISAPPEAR)
			a += Applet.PopupMoveTick(75, 15, tick,2);
		
		Graph.DrawImage(imgBoard, a, b, 0, 0, 0, 1, 0 ,0 , null);
		
		if(clickedCashTab == CASH_TAP_DIA || clickedCashTab == CASH_TAP_ITEM_DIA){
			int mline = 5;
			if(Applet.language == 10)
				mline = 4;
			Applet.DrawTitleBandString(a , Graph.lcd_ch - 490, 0 ,LanguageGlobal.STR_SRC_WORD[2] + " " +LanguageGlobal.STR_SRC_WORD[10], mline);
			
			PixelOp.set(Applet.gPixelOp, 1, 180, -65536L);
			for (int i = 0; i < CASH_DIA_MAXNUM; i ++){
				int curYPos = Graph.lcd_ch - 270 + 140*(i);
				
				Graph.DrawImage(imgInner, a, curYPos , 0, 0, 0, 1, 1, 0, null);
				Graph.DrawImage(imgItemGold, a-235, curYPos, i, 0, 0, 1, 1, 0, null);
				

				int movePos = 0;
				if(DC_DIA[i] > 0){
					// On a sale the original amount is drawn 30 px above the row centre, and
					// movePos pushes the granted amount 20 px down.
					Applet.DrawNumberDotSplit(NOT_DC_CNT_DIA[i], a-110, curYPos -30, 0, 1, 0xFFFF, -1 , Applet.imgNumber_chip_middle, 14);
					
					int gap = 20;
					
					// The strike-through is 20 px per digit; for example 1000 has 4 digits, giving
					// 20 + 3*20 = 80 px.
					int ndigit = ClbUtil.NumberCount(NOT_DC_CNT_DIA[i]);
					int mwidth = gap;
					
					if(ndigit > 1)
						mwidth += (ndigit - 1) * gap;

					// strike-through line over the original amount
					Graph.FillRect_Ex(a - 112, curYPos -30, mwidth, 3, 0, 1, 0, Applet.gPixelOp);
					Graph.DrawImage(imgIconSale, a - 140, curYPos - 30, 0, 0, 0, 1, 1, 0, null);
					Graph.DrawNum(imgNumberSale, a-134, curYPos - 25, 0, DC_DIA[i], 2, 1, -1, false);
					Graph.DrawImage(imgNumberSale, a - 135, curYPos - 25, 10, 0, 0, 0, 1, 0, null);
					
					movePos = 20;
				}
				
				Graph.DrawImage(imgNumberCnt, a-120, curYPos + movePos, 10, 0, 0, 2, 1, 0, null);					
				// Amounts of 10000 or more, such as 16000, move 10 px left with tighter spacing
				// (-2 instead of 0).
				if(CASH_DIA_CNT[i] < 10000)
					Applet.DrawNumberDotSplit(CASH_DIA_CNT[i], a-120, curYPos + movePos, 0, 1, 0xFFFF, 0, imgNumberCnt, 13);
				else
					Applet.DrawNumberDotSplit(CASH_DIA_CNT[i], a-130, curYPos + movePos, 0, 1, 0xFFFF, -2, imgNumberCnt, 13);
				
				movePos = 0;
				
				// Press feedback: ClickBtnIcon starts ChangeMoveTick(-5, 16, i), so row i's price
				// button shifts by move_tick*2, for example -10 px.
				if(Applet.move_tick < 0 && Applet.moveValue == 16 && Applet.moveParam == i)
					movePos = Applet.move_tick*2;
					
				Graph.DrawImage(imgInner, a + 180, curYPos + movePos, 2, 0, 0, 1, 1, 0, null);
				// Languages 1 and 2 show prices as whole numbers after a cast to long; all others
				// go through DrawCashMoney.
				if((Applet.language != 2) && (Applet.language != 1))
					Applet.DrawCashMoney(CASH_DIA_MONEY[Applet.language][i], a + 180, curYPos + movePos, 1, 1, -1, 0, 14, Applet.imgNumber_Money);
				else
					Applet.DrawNumberDotSplit((long) CASH_DIA_MONEY[Applet.language][i], a + 180, curYPos + movePos, 1, 1, 0xFFFF, -1, Applet.imgNumber_Money, 13);
			}
		}else if(clickedCashTab == CASH_TAP_GAMEITEM){
			// The item kind picks the title, the explanation, the icon frame and the price row.
			int midx  = Applet.GetChiper(5);
			
			Applet.tempString = playItem_name[midx] + " " +LanguageGlobal.STR_SRC_WORD[10];
			Applet.DrawTitleBandString(a , Graph.lcd_ch - 490,Applet.tempString);
		
			Applet.tempString = playItem_explain[midx];
			Graph.DrawImage(imgInner, a, Graph.lcd_ch -290, 3, 0, 0, 1, 1, 0, null);
			Graph.DrawImage(imgInner, a - 7, Graph.lcd_ch -330, 5, 0, 0, 1, 1, 0, null);
			Graph.DrawImage(Applet.imgItem, a-7,Graph.lcd_ch -330, 0, midx, 0, 1, 1, 0, null);
			
			Graph.SetColor(0xff473f35);
			// Explanations narrower than 600 px fit on one line; longer ones are wrapped in text
			// slot 2, which is then set back to slot 0.
			if(ClbTextData.GetStringWidth(Applet.tempString) < 600){
				Graph.DRAWSTRING(a, Graph.lcd_ch -240, 1, 1,Applet.tempString);
			}else{
				ClbTextData.SetTextIndex(2);
				ClbTextData.WordWrapingPage(Applet.tempString, 600 , 100 , cons.TEXT_GAP_NORMAL, 2);
				ClbTextData.DrawCurPageText(a, Graph.lcd_ch -250, 1, 1, cons.TEXT_GAP_NORMAL, -1);
				ClbTextData.SetTextIndex(0);
			}
			
			for (int i = 0; i < CASH_GAMEITEM_MAXNUM + 1; i ++){
				int curYPos = Graph.lcd_ch - 110 + 135*(i);
				Graph.DrawImage(imgInner, a, curYPos , 0, 0, 0, 1, 1, 0, null);
				Graph.DrawImage(imgInner, a - 240, curYPos, 5, 0, 0, 1, 1, 0, null);
				Graph.DrawImage(Applet.imgItem, a - 240,curYPos, 0, midx, 0, 1, 1, 0, null);
				Graph.DrawImage(imgNumberCnt, a - 140, curYPos, 10, 0, 0, 2, 1, 0, null);					
				Applet.DrawNumberDotSplit(CASH_GAMITEM_CNT[i], a - 145,curYPos, 0, 1, 0xFFFF, -2, imgNumberCnt, 13);
				
				
				int movePos = 0;
				if(Applet.move_tick < 0 && Applet.moveValue == 16 && Applet.moveParam == i)
					movePos = Applet.move_tick*2;
				Graph.DrawImage(imgInner, a + 180, curYPos + movePos, 2, 0, 0, 1, 1, 0, null);
				// The three diamond options show icon frame 0; the coin option shows frame 1, 20
				// px further left.
				if(i < CASH_GAMEITEM_MAXNUM)
					Graph.DrawImage(Applet.imgIconPlusShop, a + 140, curYPos + movePos - 2, 0, 0, 0, 1, 1, 0, null);
				else
					Graph.DrawImage(Applet.imgIconPlusShop, a + 120, curYPos + movePos - 2, 0, 1, 0, 1, 1, 0, null);
				
				Graph.DrawNum(Applet.imgNumber_Money, a+220,  curYPos + movePos, 0, CASH_GAMEITEM_MONEY[midx][i], 1, 1, 0, false);
				
			}
			
		}
		
		// Diamond balance on the left and coin balance on the right, drawn on every tab.
		int yPos = Graph.lcd_ch - 370;
		Applet.DrawRoundTextRectHorz(a - 210 , yPos, 200, 1, 1, null);
		Graph.DrawImage(Applet.imgIconShopMiddle, a - 260 , yPos, 0, 0, 0, 1, 1, 0, null);
		Graph.DrawImage(Applet.imgNumber_itemPack, a - 220  , yPos, 10, 0, 0, 2, 1, 0, null);
		Applet.DrawNumberDotSplit(Applet.sdata.GetDiaCnt(), a - 217  , yPos, 0, 1, 0xFFFFFF, 0, Applet.imgNumber_itemPack, 14);
		
		Applet.DrawRoundTextRectHorz(a + 210 , yPos, 200, 1, 1, null);
		Graph.DrawImage(Applet.imgIconShopMiddle, a + 160 , yPos, 0, 1, 0, 1, 1, 0, null);
		Graph.DrawImage(Applet.imgNumber_itemPack, a + 202 , yPos, 10, 0, 0, 2, 1, 0, null);
		Applet.DrawNumberDotSplit(Applet.sdata.GetCoinCnt(), a + 205  , yPos, 0, 1, 0xFFFFFF, 0, Applet.imgNumber_itemPack, 14);
		
		int rvYpos = Graph.lcd_ch + 430;
		if (Applet.netManager.adControl.CheckAvailRvBtn(1,0,0)){
			int imgType = -1;
			// On canvas 6 the ad button is drawn with image type 10 instead of -1.
			if (cur_canvas == 6) imgType = 10;
			Applet.netManager.adControl.DrawRvBtn(a, rvYpos , imgType, 0, 0, 0, null);
		}
		
		if (state == STATE_ERROR || state == STATE_MESSAGE){
            ClbTextData.SetTextIndex(1);
            // Height of the message that SetError wrapped into text slot 1.
            b = ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_NORMAL;
            int realTick = 0;
            // While opening, realTick = 5 - min(tick, 5). At tick 2 it is 3, so the popup is
            // (b+30)/3 tall; from tick 5 on it becomes 0, is clamped to 1 and reaches full height.
            // While closing it grows with runState_tick, so the popup shrinks.
            if (runState == STATE_SKILL){
            	
            	if(runState_tick > 5)
            		realTick = 5;
            	else
            		realTick = tick;
            	
            	realTick = 5 - realTick;
            }else if (runState == STATE_ERROR){
            	realTick = runState_tick;
            }
            
            // The clamp keeps the divisor at 1 or more, which prevents division by zero.
            if(realTick <= 0)
            	realTick = 1;
            
            PixelOp.set(Applet.gPixelOp, 1, 80, -16777216L);
            Graph.FillRect_Ex(0,0,Graph.lcd_w,Graph.lcd_h,0,0,0, Applet.gPixelOp);
            Applet.DrawPopupWarn(Graph.lcd_cw ,Graph.lcd_ch, 600,  (b + 30)/realTick, 1 , 1, state == STATE_ERROR?0:10, 8, 220, null);
            
            // Text is drawn only at full size, so it never overflows the animating popup.
            if (realTick <=1){
            	Graph.SetColor(0xff000000);
            	ClbTextData.DrawCurPageText(Graph.lcd_cw ,Graph.lcd_ch - (b>>1) + 15 , 1, 1,cons.TEXT_GAP_NORMAL ,-1);
            } 
            
            ClbTextData.SetTextIndex(0);
    	}
		else{
			// Without a popup, the close icon is drawn scaled by the close button's press
			// animation (17).
			Applet.DrawImageScaleByMoveTick(imgInner, a + 310, Graph.lcd_ch -500, 6, 0,0,1,1,0,null, 17,0,0,0);
		}
	}

	public void Load() {
		// Only loads when imgBoard is null, so entering STATE_START again does not reload; Free
		// sets it to null, so the next open loads fresh.
		if (imgBoard == null){
			imgBoard        = ClbLoader.CreateImage(1207, 0, 0);
			imgInner	    = ClbLoader.CreateImage(1210, 0, 0);
			imgNumberCnt    = ClbLoader.CreateImage(4207, 0, 0);
			imgItemGold     = ClbLoader.CreateImage(1208, 0, 0);
			imgItemFlower   = ClbLoader.CreateImage(1209, 0, 0);
			imgNumberSale   = ClbLoader.CreateImage(4211, 0, 0);
			imgIconSale     = ClbLoader.CreateImage(1206, 0, 0);
			ClbUtil.SystemGC();
		}
	}
	
	/**
	 * Also resets tick and mError, so the next open starts its counters from zero.
	 */
	public void Free() {
		mError = 0;
		tick = 0;
		 
		
		cons.SAFE_DELETE_IMAGE(imgBoard);imgBoard = null;
		cons.SAFE_DELETE_IMAGE(imgInner);imgInner = null;

		cons.SAFE_DELETE_IMAGE(imgItemGold);imgItemGold = null;
		cons.SAFE_DELETE_IMAGE(imgItemFlower);imgItemFlower = null;
		
		cons.SAFE_DELETE_IMAGE(imgNumberCnt);imgNumberCnt = null;
		cons.SAFE_DELETE_IMAGE(imgNumberSale);imgNumberSale = null;
		cons.SAFE_DELETE_IMAGE(imgIconSale); imgIconSale = null;
		
		ClbUtil.SystemGC();
	}
	
	/**
	 * Switches to STATE_ERROR, builds the message, wraps it 400 px wide into text slot 1 for
	 * paint, and replaces every button with a single close button below the text.
	 */
	public void SetError(int param, int buyKind, int index, int value){
		Sound.SetEf(18, 0);
		changeState(STATE_ERROR);
		mError = param;
	
		if(param == ERROR_BUY_DIA_THANKS){
			if(buyKind == CASH_TAP_DIA){
				messageStr = String.format(SKILL_ERROR_STR[param] , CASH_DIA_NAME[index]);
			}else if(buyKind == CASH_TAP_GAMEITEM){
				// The item message combines the item name, the bought count and a unit word, and
				// is then fed to the format string.
				Applet.tempString = playItem_name[value] +" "+CASH_GAMITEM_CNT[index]+ LanguageGlobal.STR_SRC_WORD[8];
				messageStr = String.format(SKILL_ERROR_STR[param] , Applet.tempString);
			}
			
		}
		else
			messageStr = SKILL_ERROR_STR[param];
		
		ClbTextData.SetTextIndex(1);

		ClbTextData.WordWrapingPage(messageStr, 400, 200, cons.TEXT_GAP_NORMAL, 1);

		int type = (ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_NORMAL + 160) >> 1;
		int type_2 = Graph.lcd_ch + type;

		TouchScreen.initTouch();
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw, type_2, 280, 120, 1 , 1,0, 0);
		ClbTextData.SetTextIndex(0);
	}
	
	public void ChangeRunState(int nState){
		runState = nState;
		runState_tick = 0;
	}
	
	/**
	 * Defers the switch to mState until the closing animation finishes in update.
	 */
	public void PushState(int mState){
		pushState = mState;
		ChangeRunState(STATE_ERROR);
	}

	/**
	 * Every call restarts tick and the opening animation. START loads images, SKILL rebuilds
	 * buttons and END frees images.
	 */
	public void changeState(int nState)
	{
		tick = 0;
		state = nState;
		ChangeRunState(STATE_SKILL);
		switch (state)
		{
		case STATE_START:
			tick = 0;		
			Load();
			break;
		case STATE_SKILL:
			TouchSetting(0, 0);
			break;
		case STATE_ENTER:
			tick = 0;
			break;
		case STATE_END:
			Free();
			break;
		}
	}

	public void changeMenuItem(int index)
	{
		itemChangeTime = 0;
		Sound.SetEf(2,0);
	}
	
	/**
	 * Entry point: it must run before update or paint show anything, since it sets bFocus and
	 * starts STATE_START.
	 */
	public void SetCanvas(int cashTab) {
		curSelectCash  = 0;
		clickedCashTab = cashTab;
		tick_clickCash = 0;
		bFocus = true;
		
		ChangeTab(clickedCashTab);
		changeState(STATE_START);
	}

	
	/**
	 * Rebuilds buttons for the new tab using the current state.
	 */
	public void ChangeTab(int cashTab){
		clickedCashTab = cashTab;
		tick_clickCash = 0;
		TouchSetting(0, 0);
	}
	
	public boolean CheckItemIndex(int Tab , int i){
		return true;
	}
	
	/**
	 * Diamond tabs always proceed to BuyLink. On the item tab, rows 0-2 need enough diamonds and
	 * row 3 enough coins to cover CASH_GAMEITEM_MONEY[kind][i]. For example kind 0, row 1 costs 15
	 * diamonds, and 12 diamonds fail. A failure saves the current tab in chiper 6 and slides in
	 * the diamond list. Returns whether a purchase started.
	 */
	public boolean ClickBtnIcon(int clickTab , int i){
		
		boolean bResult = false;
		if (!CheckItemIndex(clickTab, i)) return false;
		
		Applet.ChangeMoveTick(-5, 16, i);
		
		curSelectCash = i;
		
		switch(clickedCashTab){
			case CASH_TAP_DIA:
				bResult = true;
				break;
		    case CASH_TAP_ITEM_DIA:
				bResult = true;
				break;
			case CASH_TAP_GAMEITEM:
				if(i < CASH_GAMEITEM_MAXNUM){
					int itemCash = Applet.sdata.GetDiaCnt();
					int itemIndex = Applet.GetChiper(5);
					if(itemCash >= CASH_GAMEITEM_MONEY[itemIndex][curSelectCash])
						bResult = true;
				}else if(i == CASH_GAMEITEM_MAXNUM){
					int itemCash = Applet.sdata.GetCoinCnt();
					int  itemIndex = Applet.GetChiper(5);
					if(itemCash >= CASH_GAMEITEM_MONEY[itemIndex][curSelectCash])
						bResult = true;
				}
				
				break;
		}
		
		if (bResult){
			BuyLink();
		}
		else{
			
			Applet.SetChiper(6, clickedCashTab);
			ChangeTab(CASH_TAP_ITEM_DIA);
			changeState(STATE_ENTER);
		}
		
		return bResult;
	}
	
	/**
	 * Item purchases are applied at once through CashBuyApply, followed by the thanks popup.
	 * Diamond purchases store their kind and index in gameNet, with ITEM_DIA recorded as DIA, then
	 * call Link. Always returns true.
	 */
	public boolean BuyLink(){
		int cashKind = clickedCashTab;
		if(cashKind == CASH_TAP_DIA || cashKind == CASH_TAP_GAMEITEM || cashKind == CASH_TAP_ITEM_DIA){
			int backPack = clickedCashTab;
			
			int value = Applet.GetChiper(5);
			if(cashKind != CASH_TAP_DIA && cashKind != CASH_TAP_ITEM_DIA){
				Applet.gameNet.payCount = 0;
				Applet.gameNet.CashBuyApply(cashKind, curSelectCash, value);
				
				SetError(ERROR_BUY_DIA_THANKS, backPack, curSelectCash, value);
			
			}else{
				
				if(cashKind == CASH_TAP_ITEM_DIA)
					backPack = CASH_TAP_DIA;
				
				Applet.gameNet.cashBuyKind = backPack;
				Applet.gameNet.cashBuyIndex = curSelectCash;

				Sound.SetEf(5, 0);
				
				Applet.gameNet.Link(1, 0, curSelectCash, 0);
				// Restarts the opening runState without changing state, so the shop stays in
				// STATE_SKILL while the link runs.
				ChangeRunState(STATE_SKILL);
			}
		}
			
		
		return true;
	}
	
	public void ItemInitialize(){
		
	}
	
	/**
	 * Current time plus 60 000 ms, that is one minute ahead.
	 */
	public long FreeChargingTime(){
		return (ClbUtil.CurrentTimeMs() + (60 * 1000L));
	}
	
	public boolean FreeChargingApply(){
		
		return true;
	}
	
	public boolean TouchClick(int width  , int height){
		return true;
	}
	
	public int FreeChargingCnt(){
		int value = 1;
		return value;
	}
	
	public boolean LoadData()
	{
		return true;
	}
	
	public boolean SaveData()
	{
		return true;
	}
}
