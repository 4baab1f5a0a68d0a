/*
 * Shows one reward in a popup box: SetComp stores it and init moves straight to STATE_POPUP.
 * ChangeState hands the reward to Applet.tempCompensation, applies it, word-wraps its description
 * into text slot 2 and registers one touch button. The host calls InputKey, Update and Paint each
 * frame. A key press in the popup moves to STATE_END, and Update returns 1 fifteen ticks later to
 * say the box is finished. tick is shared by every phase, and changeRunState resets it to zero on
 * each state change.
 */
package com.zenrovia.game.smania.canvas.data;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.TouchScreen;
import com.zenrovia.game.smania.cdata.Sound;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.data.M_Compensation;
import com.zenrovia.game.smania.game.LanguageGlobal;
import com.zenrovia.game.smania.lib.ClbTextData;
import com.zenrovia.game.smania.lib.Graph;

public class View_CompensationBox
{
	public static final int BOX_TYPE_BOX    = 0;
	public static final int BOX_TYPE_MAX    = 1;

	/**
	 * Filled only through Set with plain int values, so changing the caller's M_Compensation later
	 * does not alter what this box shows.
	 */
	M_Compensation compensation = new M_Compensation();
	public String compString;

	public static final int KIND_GOLD  = 0;
	public static final int KIND_PRE_ITEM = 1;
	public static final int KIND_PLAY_ITEM = 2;

	public int state;
	public int runState;				
	public int pushState;		// 작업이 끝난 후 바뀌어야할 상태를 저장해준다;
	public int tick;

	public static final int STATE_START = 0;
	public static final int STATE_ANI = 1;
	public static final int STATE_POPUP = 2;
	public static final int STATE_END = 3;

	public void SetComp(M_Compensation comp)
	{
		// A null reward leaves the previous contents unchanged rather than throwing.
		if (comp == null)
		{
			return;
		}
		compensation.Set(comp.kind, comp.param, comp.value);
	}

	public void SetComp(int kind, int param, int value) { compensation.Set(kind, param, value); }

	public void init() { ChangeState(STATE_POPUP); }

	/**
	 * Clears all touch buttons and registers one with code 17, the code InputKey checks, sized
	 * lcd_w by lcd_h at the screen centre coordinates; boxX and boxY are not used.
	 */
	public void TouchSetting(int boxX, int boxY)
	{
		TouchScreen.initTouch();
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw, Graph.lcd_ch, Graph.lcd_w, Graph.lcd_h, 1, 1, 0, 0);
	}

	public void Free()
	{
	}

	public void Load()
	{
	}

	public void InputKey(int nKeyCode)
	{
		// Ignores input during the first five ticks of any state, so a press carried over from the
		// previous screen cannot close the box at once.
		if(nKeyCode == 0 || tick < 5)						return;

		switch(state)
		{
		case STATE_ANI : if(tick > 10 && tick < 85 && Applet.KeyPressCheck(17)) { tick = 85; } break;	// 애니 스킵할 수 있는지 체크한다.
		case STATE_POPUP :	if(Applet.KeyPressCheck(17) || Applet.KeyPressCheck(16))
							{
								ChangeState(STATE_END);
								Sound.SetEf(2);
							}
		}
		// Clears the pressed keys whatever the state, so one press is handled only once.
		Applet.KeyPressReset();
	}

	/**
	 * Returns 1 only when the END slide has finished; otherwise it returns 0.
	 */
	public int Update()
	{
		tick++;

//	Run State		
		switch(runState)
		{
		// A delayed change set by PushState fires after five ticks. It returns at once, so no
		// state logic runs in the frame of the switch.
		case 2:		if(tick > 5) { ChangeState(pushState); return 0; }
					break;
		case 1:		if(tick > 5) { runState = 0; }
					break;
		}
//	State
		switch(state)
		{
		case STATE_START : if(tick == 3)					{ Sound.SetEf(3, 0); }
						   else if(tick > 30)				{ ChangeState(STATE_ANI); }
						   break;

		case STATE_POPUP :	if(tick == 3)					{ Sound.SetEf(3, 0); }
							if(tick == 10)					{ Sound.SetEf(25); }
							break;

		// Fifteen ticks match the 15 passed to PopupMoveTick in Paint, so the box has slid out
		// before the owner is told to drop it.
		case STATE_END :	if(tick > 15)					{ Free(); return 1; }
							break;
		}

		return 0;
	}

	public void ChangeState(int _state)
	{
		state = _state;
		// Resets tick to zero, so every threshold in Update and InputKey counts from the latest
		// state change.
		changeRunState(1);

		switch(state)
		{
		case STATE_POPUP :	{
								Load();	
								// Reaching POPUP grants the reward through tempCompensation, so
								// every call to ChangeState(STATE_POPUP) applies it again.
								Applet.tempCompensation.Set(compensation.kind, compensation.param, compensation.value);
								Applet.tempCompensation.Apply(false, true);

								compString = M_Compensation.ToString(compensation.kind, compensation.param, compensation.value, 1);
								// The wrapped text goes into text slot 2, and slot 0 is restored
								// afterwards; Paint draws from the same slot 2.
								ClbTextData.SetTextIndex(2);
								ClbTextData.WordWrapingPage(compString, 260, 100, cons.TEXT_GAP_NORMAL, 2);
								ClbTextData.SetTextIndex(0);
								TouchSetting(0,0);	
							}
							break;
		}
	}

	public void PushState(int _state)
	{
		pushState = _state;
		changeRunState(2);
	}

	public void changeRunState(int _state)
	{
		runState = _state;
		tick = 0;
	}

	public void Paint()
	{
		int originX = Graph.lcd_cw;
		int originY = Graph.lcd_ch;
		int boxX  = originX;
		int boxY  = originY + 30;

		// PopupMoveTick mode 1 slides the box in while the popup is open, and mode 2 slides it out
		// during END, each over 15 ticks.
		if(state == STATE_POPUP)	{ boxX = originX + Applet.PopupMoveTick(Applet.POP_MOVE_GAP, 15, tick, 1); }
		else if(state == STATE_END)	{ boxX = originX + Applet.PopupMoveTick(Applet.POP_MOVE_GAP, 15, tick, 2); }

		Graph.DrawImage(Applet.imgCompPopup, boxX, boxY, 0, 0, 0, 1, 1, 0, null);

		Applet.DrawCompensationIcon(boxX - 160, originY, compensation.kind, compensation.param, compensation.value);

		ClbTextData.SetTextIndex(2);
		ClbTextData.BeginOutlineText(0xffffffff, 0xff000000, 1);
		ClbTextData.DrawCurPageText(boxX + 40, originY - 20, 1, 1, cons.TEXT_GAP_NORMAL, -1);
		ClbTextData.EndOutlineText();
		ClbTextData.SetTextIndex(0);

		Applet.DrawBtnCommString(boxX, originY + 140, 3, LanguageGlobal.STR_SRC_WORD[28], 17, 0, 0);
	}
}
