/*
 * Shows a popup whose input and drawing are delegated to Game_Popup, with this object passed in as
 * shared state (warnKind, menuSelect, popupString, title_kind, bScreenBack). screenChange prepares
 * it: it enters state 1, keeps the previous warnKind and resets the fields. It then lets
 * Game_Popup fill them, word-wraps popupString and places the buttons below the text height.
 * update ends the fade-in after pageFadeTick. In state 2 it waits out the fade, then either pops
 * this canvas or applies the pending screen change, depending on bScreenBack.
 */
package com.zenrovia.game.smania.canvas;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.TouchScreen;
import com.zenrovia.game.smania.cdata.Sound;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.game.Game_Popup;
import com.zenrovia.game.smania.lib.CanvasData;
import com.zenrovia.game.smania.lib.ClbCanvas;
import com.zenrovia.game.smania.lib.ClbTextData;
import com.zenrovia.game.smania.lib.Graph;

public class Canvas_Popup extends ClbCanvas
{
	/**
	 * Popup width in pixels; text wraps at this minus 60, which is 540.
	 */
	public static final int POPUP_WIDTH = 600;

	/**
	 * Chooses how the state-2 exit ends in update: true pops the canvas stack, false applies the
	 * pending screen change.
	 */
	public boolean bScreenBack;

	public int warnKind;
	public int warnKind_Before;
	public int title_kind;
	
	public int menuSelect;
	
	public int storeVal;
	public String popupString;

	public Canvas_Popup()
	{
		super();
		bScreenBack = false;
		
	}

	@Override
	public boolean TouchClick(int gx, int gy)
	{
		return true;
	}

	@Override
	public boolean TouchDrag(int gx_drag, int gy_drag)
	{

		return true;
	}

	@Override
	public boolean TouchRelease(int gx, int gy)
	{
		return true;
	}

	@Override
	public void TouchSetting(int param1, int param2)
	{
		TouchScreen.initTouch();
		switch (screenId) {
		case 40:
			// Screen 40 gets buttons 16 and 17, 150 pixels left and right of centre. param1 is the
			// y position computed in screenChange.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(
					16, Graph.lcd_cw - 150, param1, 280, 120, 1, 1, 0, 0);
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(
					17, Graph.lcd_cw + 150, param1, 280, 120, 1, 1, 0, 0);
			break;
		case 41:
			// Screen 41 gets only button 17, centred.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw, param1, 280,
					120, 1, 1, 0, 0);
			break;
		}
	}

	@Override
	public int CheckButton(int type, int id)
	{
		switch (screenId) {
		case 40:
			if (id == 16) {
				// type is used as the index into mButton. Button 16 copies that entry's param_2
				// into menuSelect.
				menuSelect = TouchScreen.mButton[type].param_2;
			}
			break;
		}
		return id;
	}

	@Override
	public boolean inputProcess()
	{
		if (Applet.keyInput == 0)
			return false;
		// In state 2 any key pops the popup at once instead of waiting for the fade.
		if (runState == 2) {
			Applet.popCanvasStack(true);
			Applet.KeyPressReset();
			return true;
		}
		return Game_Popup.inputProcess(this);

	}

	@Override
	public void update()
	{
		tick++;
		runState_tick++;
		if (runState == 2) {
			if (runState_tick > pageFadeTick) {
				if (bScreenBack)
					Applet.popCanvasStack(true);
				else
					Applet.updateChangeScreen();
				bScreenBack = false;
			}
		} else {
			if (runState == 1) {
				if (runState_tick > pageFadeTick)
					runState = 0;
			}

		}
	}

	@Override
	public void paint(CanvasData cvsData)
	{
		Game_Popup.paint(this);
	}

	@Override
	public boolean screenChange(int scrId, int reload, int param)
	{
		// Id 10000 is refused with false and leaves every field unchanged.
		if (scrId == 10000)
			return false;
		screenId = scrId;
		changeRunState(1);
		warnKind_Before = warnKind;
		warnKind = param;
		title_kind = 8;
		bScreenBack = false;
		menuSelect = 0;
		// popupString is emptied before Game_Popup.screenChange, which receives this object and so
		// can set the text that is wrapped below.
		popupString = "";
		Game_Popup.screenChange(this, scrId, param);

		if (TouchScreen.touchArea_count > 0) {
			// Copies each touch area's curDrag into its storeDragPos.
			for (int i = 0; i < TouchScreen.touchArea_count; i++) {
				TouchScreen.mTouchArea[i].storeDragPos
						.copy(TouchScreen.mTouchArea[i].curDrag);
			}
		}

		// Text index 1 is selected only for the wrap and height count, then restored to 0.
		ClbTextData.SetTextIndex(1);
		ClbTextData.WordWrapingPage(popupString, POPUP_WIDTH - 60, 300,
				cons.TEXT_GAP_NORMAL, 1);

		// The height is 160 plus one text gap per wrapped line, and the buttons go at lcd_ch +
		// h/2. For example, 3 lines with a gap of 40 give h = 280 and a button y of lcd_ch + 140.
		int h = 80 + 80 + (ClbTextData.GetParsingTextTotalLine() * cons.TEXT_GAP_NORMAL);
		TouchSetting(Graph.lcd_ch + (h >> 1), 0);
		ClbTextData.SetTextIndex(0);
		Sound.SetEf(18, 0);

		return true;
	}

	@Override
	public void changeRunState(int state)
	{
		runState = state;
		runState_tick = 0;

	}

	@Override
	public boolean loadResource(int stageNo, int param)
	{
		return true;

	}

	@Override
	public boolean freeResource(int param1, int param2)
	{
		return true;

	}

	@Override
	public boolean delete_this()
	{
		return true;
	}

	public void changeNextScreenPush(int scrId, int set_tick, int reload,
			int param)
	{
		// Plays effect 4, stores warnKind in warnKind_Before and hands the push to
		// Applet.postScreenPush; runState is left unchanged.
		Sound.SetEf(4, 0);
		warnKind_Before = warnKind;
		Applet.postScreenPush(scrId, set_tick, reload, param);

	}

	public void changeNextScreenBack()
	{
		Sound.SetEf(4, 0);
		// The flag is set before entering state 2 so update pops the stack once the fade finishes.
		bScreenBack = true;
		changeRunState(2);
	}

	@Override
	public boolean handleEvent(int no)
	{
		if (no == 0)
			return true;
		return true;
	}

} // class Canvas_Popup
