/*
 * Runs the daily attendance board: a 5×5 grid of 25 daily rewards, with a stamp on every day
 * already collected. CheckLastDay advances the streak once per new calendar date and saves it.
 * init then shows the board, either with the full stamp and bonus window (STATE_START, then BONUS,
 * then RUN) or as a plain view (VIEW_START, then RUN). InputKey, Update and Paint are driven each
 * frame through the shared tick, and runState 2 delays a state change set by PushState. The four
 * stored counters are held packed by ClbUtil's cipher with Applet.testValue, and only the getters
 * and setters convert them.
 */
package com.zenrovia.game.smania.canvas.data;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.TouchScreen;
import com.zenrovia.game.smania.cdata.Sound;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.game.LanguageGlobal;
import com.zenrovia.game.smania.lib.ClbLoader;
import com.zenrovia.game.smania.lib.ClbRms;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.KeyAniManager;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.myImage;

public class View_EnterBonus
{	
// Constants
	public static final byte MAX_DAYS = 25;
	
	/**
	 * Loaded together with imgInner by Load. imgBoard also acts as the flag that stops them from
	 * being loaded twice.
	 */
	public myImage imgBoard;	
	public myImage imgInner;
	
	public int tick;

//	reBonus
	private byte last_month;			 // 마지막으로 접속했던 월(現)
	private byte last_day;			 // 마지막으로 접속했던 일(現)
	private short days;				 // 현재
	/**
	 * A running count that LoopInit never resets, unlike days.
	 */
	private int totalDays;

	public int state;
	public int runState;
	public int pushState;				// 다음 상태를 위해 저장한다;	

// State	
	public static final int STATE_START = 0;
	public static final int STATE_VIEW_START = 1;
	public static final int STATE_RUN = 2;
	public static final int STATE_BONUS = 3;
	public static final int STATE_END = 4;

// Compensation (kind, value) per day
	public static final int compensation[] = {
		0,	2,
		0,	2,
		0,	2,
		0,	2,
		0,	2,
		0,	3,
		0,	3,
		0,	3,
		0,	3,
		0,	3,
		0,	4,
		0,	4,
		0,	4,
		0,	4,
		0,	4,
		0,	5,
		0,	5,
		0,	5,
		0,	5,
		0,	5,
		0,	6,
		0,	8,
		0,	10,
		0,	15,
		0,	20,
	};

	/**
	 * Last month and day are set to 100, so the first CheckLastDay call can only match when both
	 * month and day are 100. days starts at -1, so the first counted date lands on slot 0.
	 */
	public void ItemInitialize()
	{
		SetLastMonth((byte)100);
		SetLastDay((byte)100);
		SetDays((short)-1);
		SetTotalDays(0);
	}
	
	/**
	 * -1 means no slot yet; the AddDays in CheckLastDay turns it into slot 0.
	 */
	public void LoopInit()
	{
		SetDays((short)-1);
	}

	/**
	 * 0 gives the stamping sequence with the bonus window; any other value only shows the board
	 * and goes to RUN.
	 */
	public void init(int enterNum)
	{			
		ChangeState(enterNum == 0 ? STATE_START : STATE_VIEW_START);
	}

	public void Load()
	{
		// 로딩은 한번만 가능하도록 한다;
		if(imgBoard != null)			return;
	
		// Free nulls both images, so Load can load them again after the board is closed.
		imgBoard = ClbLoader.CreateImage(11, 0,0);
		imgInner = ClbLoader.CreateImage(12, 0,0);				
		ClbUtil.SystemGC();
	}

	public void Free()
	{
		cons.SAFE_DELETE_IMAGE(imgBoard);
		imgBoard = null;
		cons.SAFE_DELETE_IMAGE(imgInner);
		imgInner = null;
		ClbUtil.SystemGC();	
	}

	public void TouchSetting(int boxX, int boxY)
	{
		TouchScreen.initTouch();
		if(state == STATE_BONUS)	{ TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw, Graph.lcd_ch + 480, 280, 100, 1, 1, 0, 0); }
		else if(state == STATE_RUN)	{ TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw+300, Graph.lcd_ch - 180, 100, 100, 1, 1, 0, 0); }	
	}

	public void InputKey(int nKeyCode)
	{
		// Input is ignored for five ticks after each state change, and for zero key codes.
		if(nKeyCode == 0 || tick < 5)						return;
		
		switch(state)
		{
		case STATE_BONUS :
			// Once PushState has started the move to RUN, further presses are ignored, so the
			// bonus cannot be applied twice during the 10-tick delay.
			if(runState == 2)	break;
			ApplyBonus(GetDays());
			PushState(STATE_RUN);
			Sound.SetEf(2, 0);
			break;
		case STATE_RUN :
			if(Applet.KeyPressCheck(17))
			{
				Applet.ChangeMoveTick(-5, 17, false);
				TouchScreen.DeleteClrBtn();
				ChangeState(STATE_END);
				Sound.SetEf(2, 0);			
			}
			break;
		}
		Applet.KeyPressReset();		
	}

	public int Update()
	{
		tick++;

//	Run State		
		switch(runState)
		{
		// Both run-state delays last 10 ticks here, matching the 10-tick slide of the bonus window
		// in Paint.
		case 2:		if(tick > 10) { ChangeState(pushState); return 0; }
					break;
		case 1:		if(tick > 10) { runState = 0; }
					break;
		}
		
// State	
		switch(state)
		{
		// Checks run in order: tick 3 plays a sound, tick 25 plays the stamp effects, and after
		// tick 30 the state moves to BONUS.
		case STATE_START :	if(tick == 3)						{ Sound.SetEf(3, 0); }
							else if(tick > 30)					{ ChangeState(STATE_BONUS); }
							else if(tick == 25)					{ Sound.SetEf(7, 0x03); Sound.SetSoundDelay(25, 0, false, 0, 2); }							
							break;
		case STATE_VIEW_START :	if(tick == 3)					{ Sound.SetEf(3, 0); }
								else if(tick > 15)				{ ChangeState(STATE_RUN); }
								break;

		case STATE_END :		if(tick > 15) { Free(); return 1; }
								break;
		}
		
		return 0;
	}

	public void ChangeState(int _state)
	{
		state = _state;
		changeRunState(1);

		switch(state)
		{
	//	Load 필요한 곳들
		case STATE_START :
		// Both entry states load images, so Paint needs init to have been called first.
		case STATE_VIEW_START : 
							Load(); 
							Sound.SetEf(3, 0);
							break;
		case STATE_RUN : Applet.TouchSetting(0, 0); break;
		case STATE_BONUS : Applet.TouchSetting(0, 0); Sound.SetEf(3, 1); break;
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
		int boxY = Graph.lcd_ch;
		int boxX = Graph.lcd_cw;		
		int originY = Graph.lcd_ch - 190;
		
		// Read once here and used for the grid, the stamp position and the reward window.
		short day = GetDays();

// Run State
		if(state == STATE_START || state == STATE_VIEW_START)				{ boxX += Applet.PopupMoveTick(75 , 15, tick, 1); }
		else if(state == STATE_END)											{ boxX += Applet.PopupMoveTick(75 , 15, tick, 2); }

		Graph.DrawImage(imgBoard, boxX, originY, 0,0, 0, 1, 0, 0, null);
		Graph.DrawImage(Applet.imgTitleBand, boxX, originY , 0,0 , 0, 1, 1, 0, null);
		Applet.DrawOutlineString(boxX, originY, 1, 1, Applet.color_titleBand_txt, Applet.color_titleBand_outline, LanguageGlobal.STR_SRC_ETC_2[3], 2, 5);

		Graph.DrawImage(imgInner, boxX,boxY  - 100,  0, 0, 0, 1, 1,  0, null);
		int txtSize = 3;
		if(Applet.language == 7 || Applet.language == 10 || Applet.language == 11 || Applet.language == 12)	txtSize = 2;	
		Applet.DrawOutlineString(boxX + 20, boxY - 88, 1, 1, Applet.color_titleBand_txt, Applet.color_titleBand_outline, LanguageGlobal.STR_SRC_ETC_2[4], 2, txtSize);										

		for(int i=0; i<MAX_DAYS; i++)
		{
			// Five columns 125 px apart. For example, i = 7 gives column 2 and row 1, so x = boxX
			// and y = boxY + 150.
			int x = boxX - 250 + (i%5)*125;	
			int y = boxY + 25 + (i/5)*125;			
			// Frame 2 is used for days up to and including the current slot, and frame 3 for days
			// still to come.
			Graph.DrawImage(imgInner, x, y, i<=day ? 2 : 3, 0, 0, 1, 1, 0, null);
			// Each day takes two entries in compensation, kind then value. For example, day 5
			// reads indexes 10 and 11 and gets kind 0 with value 3.
			Applet.DrawCompensationIcon(x + 1, y + 1, compensation[i<<1], 0, compensation[(i<<1) + 1], 0, 25, 1, 1, -2, Applet.imgNumber_LevelYellow);
		
			// Past days get a stamp showing their 1-based number; the current day's stamp is drawn
			// below.
			if(i<day)
			{
				Graph.DrawImage(imgInner, x - 45, y - 31, 1, 0,0,1,1, 0, null);
				Graph.DrawNum(Applet.imgNumber_Micro, x - 44, y - 28, 0, i + 1, 1,1, -2, false);
			}
		}

		// The current day's cell, found with the same grid formula.
		int x = boxX - 250 + (day%5)*125;
		int y = boxY + 25 + (day/5)*125;		

		if(state == STATE_START || state == STATE_VIEW_START)	
		{
			if(tick > 10)
			{
				Applet.gPixelOp.kind = 0;
				int scale = 100;

				// The stamp shrinks from 212% at tick 11 (100 + 14×8) to 100% at tick 25, while
				// the PixelOp value rises by 15 each tick.
				if(tick < 25)   
				{ 
					PixelOp.set(Applet.gPixelOp, 1, scale + (tick - 10)*15, 0xff000000);
					scale += (25 - tick) * 8;
				}
				Graph.DrawImageScale(imgInner, x - 45, y - 31, 1, 0, 0, scale, scale, 1, 1, 0, 0, Applet.gPixelOp);
			}
		}
		else
		{
			Graph.DrawImage(imgInner, x - 45, y - 31, 1, 0,0,1,1, 0, null);
			Graph.DrawNum(Applet.imgNumber_Micro, x - 44, y - 28, 0, day + 1, 1,1, -2, false);					
		}
							
		if(state == STATE_BONUS)
		{
			int tick = 0;
			// The local tick counts down from 10 while the window slides in, and up to 10 during a
			// PushState exit. For example, field tick 4 gives 6, so winX = lcd_cw + 450.
			if(runState != 2)	{ tick = 10 - (this.tick > 10 ? 10 : this.tick); }
			else				{ tick = this.tick > 10 ? 10 : this.tick; }
			int winX = Graph.lcd_cw + 75*tick;
			int winY = Graph.lcd_ch + 270;

			Applet.DrawTitleWindow(winX, winY, 500 , 500, 1, 1, 0, 0, 0, null, LanguageGlobal.STR_SRC_ETC_2[20]);
			Graph.DrawImageScale(imgInner, winX, boxY + 320, 2, 0, 0, 130, 130, 1,1, 0, 0, null);
			if(this.tick > 10)	{ KeyAniManager.Paint_OP_Container_Ani(Applet.aniWinLight, this.tick - 10, winX, boxY + 320, 0, 100, 100, 0, 0, 0, 0, 0); }

			day = GetDays();
			Applet.DrawCompensationIcon(winX, Graph.lcd_ch + 315, compensation[day<<1], 0, compensation[(day<<1) + 1], 0, 40, 1, 1, -2, Applet.imgNumber_LevelYellow);	
			PixelOp.set(Applet.gPixelOp, 1, 160, 0xFF000000);
			Graph.FillRect_Ex(winX, Graph.lcd_ch + 170, 490, 60, 1, 1, 0, Applet.gPixelOp);

			// Shows the same reward that ApplyBonus grants for this day, as text.
			Applet.tempCompensation.Set(compensation[day<<1], 0, compensation[(day<<1) + 1]);
			Applet.DrawShadowString(winX, Graph.lcd_ch + 170, 1, 1, 0xffffffff, 0xff000000, Applet.tempCompensation.ToString(1), 4);
		}
		else
		{
			// The close button matches the button that TouchSetting registers at lcd_cw + 300,
			// lcd_ch - 180 for the RUN state.
			Applet.DrawImageScaleByMoveTick(Applet.imgBtnClose, boxX + 300, boxY - 180, 0,0, 0, 1, 1, 0, null, 17, 0, 0, 12, 0);
		}
	}
	
	/**
	 * Writes the packed values as they are. LoadData must read them in the same byte, byte, short,
	 * int order, and with the same testValue, to unpack them correctly.
	 */
	public int SaveData()
	{
		ClbRms.writeByte(last_month);
		ClbRms.writeByte(last_day);
		ClbRms.writeShort(days);
		ClbRms.writeInt(totalDays);
		return  1;
	}
		
	public int LoadData()
	{
		last_month = ClbRms.readByte();
		last_day = ClbRms.readByte();
		days = ClbRms.readShort();
		totalDays = ClbRms.readInt();

		return 1;
	}
	
	public boolean CheckLastDay(int month, int day)
	{
		// The same date twice returns false with nothing changed, so the streak rises at most once
		// per date.
		if(GetLastMonth() == month && GetLastDay() == day) return false;
		// The streak restarts on day 0, on any change of month, or once all MAX_DAYS days are
		// counted. LoopInit sets -1, and the AddDays below brings it to slot 0.
		if(day == 0 || GetLastMonth() != month || GetDays() >= MAX_DAYS - 1)	{ LoopInit(); }

		SetLastMonth((byte)month);
		SetLastDay((byte)day);
		AddDays((short)1);
		AddTotalDays(1);
		// The save follows the update, so the new date and counts are stored.
		Applet.SaveFile(7, 0, 0);
		Applet.works.UpdateResult(3);
				
		return true;
	}
	
	public void ApplyBonus(int days)
	{
		// Indexes outside 0 to 24, such as the -1 left by LoopInit, grant nothing.
		if(days < 0 || days >= MAX_DAYS)		return;
		Applet.tempCompensation.Set(compensation[days<<1], 0, compensation[(days<<1) + 1]);
		Applet.tempCompensation.Apply(false);
	}
	
	public byte GetLastMonth()
	{
		// Unpacks the stored byte with Applet.testValue; the Set methods pack in the same way.
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, last_month);
	}
	public void SetLastMonth(byte aLastMonth)
	{
		last_month = ClbUtil.PackValueCipher(Applet.testValue, aLastMonth);
	}
	
	public byte GetLastDay()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, last_day);
	}
	public void SetLastDay(byte aLastDay)
	{
		last_day = ClbUtil.PackValueCipher(Applet.testValue, aLastDay);
	}
	
	public short GetDays()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, days);
	}
	public void SetDays(short aDays)
	{
		days = ClbUtil.PackValueCipher(Applet.testValue, aDays);
	}
	public void AddDays(short amount)
	{
		// Goes through unpack and repack, so the stored field always stays packed.
		SetDays((short)(GetDays() + amount));
	}

	public int GetTotalDays()
	{
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, totalDays);
	}
	public void SetTotalDays(int aTotalDays)
	{
		this.totalDays = ClbUtil.PackValueCipher(Applet.testValue, aTotalDays);
	}
	public void AddTotalDays(int amount)
	{
		SetTotalDays(GetTotalDays() + amount);
	}
}
