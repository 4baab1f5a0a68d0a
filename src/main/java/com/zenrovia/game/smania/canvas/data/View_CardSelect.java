/*
 * Shows a card-selection overlay driven by its own tick counter through states START, RUN and END.
 * START loads images and slides the board in over 15 ticks. RUN accepts keys that pick one of five
 * cards, open screen 17 or start leaving. END slides out over 15 ticks, applies the chosen card if
 * flagged, frees images and makes Update return 1. init must run before Paint, since entering
 * START loads the images Paint draws. The current selection lives in Applet.cardChar and is shared
 * by InputKey and Paint.
 */
package com.zenrovia.game.smania.canvas.data;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.TouchScreen;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.game.LanguageGlobal;
import com.zenrovia.game.smania.lib.ClbLoader;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.myImage;

public class View_CardSelect {
	public static final int STATE_START = 0;
	public static final int STATE_RUN = 1;
	public static final int STATE_OUT = 2;
	public static final int STATE_END = 3;
	
	public myImage imgBoard;
	public int state;
	public int tick;
	public View_CardSelect(){
		
	}
	public void init(){
		ChangeState(STATE_START);
	}
	public void Load(){
		imgBoard = ClbLoader.CreateImage(807, 15, 0);
		Applet.cardChar.LoadCardCharImageAll();
		ClbUtil.SystemGC();
	}
	public void Free(){
		// Deletes the board image and nulls the reference, then frees the card images loaded in
		// Load.
		cons.SAFE_DELETE_IMAGE(imgBoard);
		imgBoard = null;
		Applet.cardChar.FreeCardCharImageAll();
		ClbUtil.SystemGC();
	}
	public void TouchSetting(int param1, int param2) 
	{
		TouchScreen.initTouch();

		// Button 17 is centred at y 760 and button 10 sits right of centre. Five id-11 buttons
		// carry their index 0 to 4 as the last argument.
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, 
				Graph.lcd_cw, 
				760, 
				80, 
				80, 1, 1, 0, 0);
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(10, Graph.lcd_cw+260, 580, 120, 60, 1, 1, 0, 0);
		for(int i=0;i<5;i++){
			// Slot i is centred at lcd_cw - 10 + 42*i; for example, slot 2 is at lcd_cw + 74,
			// matching the circles drawn in Paint while cx is lcd_cw.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(11, Graph.lcd_cw+(-10+(i*42)), 580, 42, 60, 1, 1, 0, i);	
		}
	}
	
	public void InputKey(int keyInput) {

			if (keyInput == 0) return;

		// Keys are ignored while sliding in or out, and the early returns skip the key reset.
		if (state != STATE_RUN) return;

			// Key 17 starts the slide-out, and key 10 jumps straight to screen 17. Key 11 stores
			// TouchScreen.paramStore as the selected card and sets applyCharCard, so END applies
			// it.
			if (Applet.KeyPressCheck(17)) {
				Applet.ChangeMoveTick(-5, 17);
				ChangeState(STATE_END);
			} else if (Applet.KeyPressCheck(10)) {
					Applet.ChangeMoveTick(-5, 10);
					Applet.changeNextScreenDirect(17, 1, 0, 0);
			} else if (Applet.KeyPressCheck(11)) {
					Applet.ChangeMoveTick(-5, 11, TouchScreen.paramStore);
					Applet.cardChar.SetCurSelectCard((byte)TouchScreen.paramStore);
					Applet.cardChar.applyCharCard = 1;
			}

		Applet.KeyPressReset();
	}
	public int Update(){
		tick++;
		
		switch (state) {
		case STATE_END:
			// tick is zeroed on entering END, so this fires on the sixteenth Update: the card is
			// applied if flagged, images are freed and 1 is returned.
			if (tick > 15) {			
				if(Applet.cardChar.applyCharCard>0)
					Applet.cardChar.ChangeCardChar();
				Free();
				return 1;
			}
			break;
		case STATE_START:
			// Assigns state directly rather than through ChangeState, so tick is not reset and the
			// RUN case of ChangeState does not run.
			if (tick > 15)
				state = STATE_RUN;
			break;
		}
		return 0;
	}
	public void ChangeState(int changeState) {
		state = changeState;
		tick = 0;
		switch (state) {
		case STATE_START:
			Load();
			break;
		case STATE_RUN:
			Applet.TouchSetting(0, 0);
			break;
		case STATE_END:
			break;
		}
	}
	public void Paint(){
		int cx = Graph.lcd_cw;
		if(state == STATE_START)
		{
			// The board's x offset comes from PopupMoveTick over 15 ticks, mode 1 entering and
			// mode 2 leaving. In RUN, cx stays at screen centre.
			cx += Applet.PopupMoveTick(75, 15, tick, 1);
		}
		else if(state == STATE_END)
		{
			cx += Applet.PopupMoveTick(75, 15, tick, 2);
		}
		// Fills the whole screen in black using the settings in gPixelOp before the board is
		// drawn.
		PixelOp.set(Applet.gPixelOp, 1, 240, 0xFF000000);
		Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
		

		Graph.DrawImage(imgBoard, cx, 510,0,1,0,1,1,0,null);
		byte id = Applet.cardChar.GetCurSelectCard();
		byte pattern;
		short mark;
		int px = cx-280;
		int py = 477;
		// Sixteen cards are drawn 35 pixels apart from cx - 280, so the card back lands at cx +
		// 280 after the loop.
		for(int i=0;i<16;i++){
			pattern = Applet.cardChar.GetCardPatternMark(id, i);
			mark = Applet.cardChar.GetCardCharMark(id, i);
			Graph.DrawImage(Applet.cardChar.imgCardPattern, px, py, 0,pattern,0,1,1,0,null);
			Graph.DrawImage(Applet.cardChar.imgCardMark, px, py, 0,i,0,1,1,0,null);
			// For i = 3, 7, 11 and 15, shape i/4 is drawn when pattern is 0 and mark is below 3.
			// Otherwise the card draws imgCharCard[mark].
			if((i%4)==3){
				if(pattern==0&&mark<3){
					Graph.DrawImage(Applet.cardChar.imgCardShape, px, py, 0,(i/4),0,1,1,0,null);
				}else{
					Graph.DrawImage(Applet.cardChar.imgCharCard[mark], px, py, 0,0,0,1,1,0,null);
				}

			}else{
				Graph.DrawImage(Applet.cardChar.imgCharCard[mark], px, py, 0,0,0,1,1,0,null);
			}
			px +=35;
		}
		byte back = Applet.cardChar.GetSelectCardBack(id);
		Graph.DrawImage(Applet.cardChar.imgCardBack, px, py, 0,back,0,1,1,0,null);
		byte index = Applet.cardChar.GetCurSelectCard();
		for(int i=0;i<5;i++){
			px = (cx-10)+(i*42);
			Graph.DrawImage(Applet.imgCheckCircle, px, 579, 0,0,0,1,1,0,null);
			// The selected slot gets the second circle frame and orange text; the others get blue.
			if(i==index){
				Graph.DrawImage(Applet.imgCheckCircle, px, 579, 1,0,0,1,1,0,null);
				Graph.SetColor(0xFFFF7800);
			}else{
				Graph.SetColor(0xFF0CAFE7);
			}
			Graph.DRAWSTRING(px, 581, 1, 1, (i+1)+"");
		}
		px = cx+260;
		int cx_btn = 65;
		// The button scale is 65 unless move_tick is negative with moveValue 10. Then it is 65 -
		// 2*move_tick; for example, a move_tick of -5 gives 75.
		if(Applet.move_tick>=0 || Applet.moveValue!=10){
			cx_btn = 65;
		}else{
			cx_btn -=(Applet.move_tick<<1);	
		}
		Graph.DrawImageScale(Applet.imgBtnComm, px, 579, 0, 1,0, cx_btn, cx_btn,1, 1,0,0 ,null);


		
		// index is reused as the last DrawOutlineString argument: 3 for languages 6, 11 and 13, 2
		// for 7 and 10, and 4 otherwise.
		if(Applet.language == 6 ||Applet.language == 11 || Applet.language == 13){
			index = 3;
		}else if(Applet.language == 7||Applet.language == 10){
			index =2;
		} else
			index = 4;
		Applet.DrawOutlineString(px, 579, 1, 1, 0xFFFFFFFF, 0xFF000000,
				LanguageGlobal.STR_SRC_ETC_2[45], 2,index);
		
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnBack, cx, 760, 0, 0,0, 1,1,0,null,17,0,0,0);
	}
}
