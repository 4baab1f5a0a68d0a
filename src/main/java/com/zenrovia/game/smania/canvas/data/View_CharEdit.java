/*
 * Runs a card-editing screen: the player assigns a character and a pattern to each of 16 cards in
 * a 4x4 grid, and picks one of 7 card backs. init copies the selected card's data from
 * Applet.cardChar into local arrays. ChangeState(STATE_START) then loads images, including large
 * character images for each character in use. TouchClick and InputKey edit the local arrays and
 * write them back only on save. Update drives the slide-in/slide-out timing, and Paint draws the
 * grid, the pattern strip, the scrolling character list and the bottom buttons from the same
 * state.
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

public class View_CharEdit 
{
	public static final int STATE_START	= 0;
	public static final int STATE_RUN	= 1;
	public static final int STATE_OUT	= 2;
	public static final int STATE_END	= 3;

	public static final int CHAR_VIRT_HEIGHT = 120;

	public int state, tick;
		
	
	public myImage imgCardWordBlack;
	public myImage imgCardWordRed;
	public myImage imgCardShape;
	public myImage imgCharDumy;
	public myImage imgPicShape;

	/**
	 * Character index per card, 0..82, indexed by grid slot (row*4 + column).
	 */
	public short cardCharMark[] = new short[16];
	/**
	 * Pattern index per card slot, expected 0..6; Paint falls back to 0 outside that range.
	 */
	public byte cardPatternMark[] = new byte[16];

	/**
	 * Per-character count that Calc_CardMarkPattern derives from the marks; a nonzero count
	 * decides whether a large image is loaded and whether a badge is drawn.
	 */
	private byte cardMarkCnt[] = new byte[83];
	private byte cardPatternCnt[] = new byte[7];

	/**
	 * Large character images indexed by character number; an entry is non-null only while its
	 * cardMarkCnt entry is above zero, after Load_LargyChar or Update_LargyChar.
	 */
	public myImage imgBigCharCards[] = new myImage[83];

	public int curBackCard;
	public int curChar;
	public int curPattern;
	public int curBigCard;

	/**
	 * Screen y of the first character row when the list is not dragged; also the row pitch used in
	 * TouchClick's hit test.
	 */
	public int char_start_y = 120;
	public int store_pos_y = 0;
	
	/**
	 * Zeroes the arrays before handing them to Copy_Send. These arrays are what Load_LargyChar
	 * reads, so this must happen before ChangeState(STATE_START) calls Load.
	 */
	public void init()
	{
		ClbUtil.memset(cardCharMark, 0, 0, cardCharMark.length);
		ClbUtil.memset(cardPatternMark, 0, 0, cardPatternMark.length);
		ClbUtil.memset(cardMarkCnt, 0, 0, cardMarkCnt.length);
		ClbUtil.memset(cardPatternCnt, 0, 0, cardPatternCnt.length);
		byte curCard = Applet.cardChar.GetCurSelectCard();
		curBackCard = Applet.cardChar.GetSelectCardBack(curCard);
		Applet.cardChar.Calc_CardMarkPattern(curCard);
		Applet.cardChar.Copy_Send(cardCharMark, cardPatternMark, cardMarkCnt, cardPatternCnt);
		
		store_pos_y = 0;
		// Puts the character list back at its unscrolled top each time the screen opens.
		TouchScreen.mTouchArea[0].touchDragMove.y = store_pos_y;
		
		ChangeState(STATE_START);
		Applet.netManager.adControl.HideBannerAd();
	}
		
	public void Load()
	{
		Applet.MakeBackImage(0, 0, 0);
			
		imgCardWordBlack = ClbLoader.CreateImage(809, 255, 0);
		imgCardWordRed = ClbLoader.CreateImage(810, 255, 0);
		imgCardShape = ClbLoader.CreateImage(813, 255, 0);

		imgCharDumy = ClbLoader.CreateImage(818, 255, 0);
		imgPicShape = ClbLoader.CreateImage(815, 255, 0);
			
		Load_LargyChar();

		ClbUtil.SystemGC();
	}
	
	public void Free()
	{
		cons.SAFE_DELETE_IMAGE(imgCardWordBlack);
		imgCardWordBlack = null;
		cons.SAFE_DELETE_IMAGE(imgCardWordRed);
		imgCardWordRed = null;
		cons.SAFE_DELETE_IMAGE(imgCardShape);
		imgCardShape = null;

		cons.SAFE_DELETE_IMAGE(imgCharDumy);
		imgCharDumy = null;
		cons.SAFE_DELETE_IMAGE(imgPicShape);
		imgPicShape = null;

		Free_LargyChar();
		
		ClbUtil.SystemGC();
	}
	
	/**
	 * Only characters used by at least one card get a large image, for example a count of 2 for
	 * character 5 loads resource 406.
	 */
	public void Load_LargyChar()
	{
		// big character images start at resource id 401
		for(int i=0; i<83; i++)
		{
			if(cardMarkCnt[i] > 0)
				imgBigCharCards[i] = ClbLoader.CreateImage(401 + i);
		}

		ClbUtil.SystemGC();
	}

	public void Free_LargyChar()
	{
		for(int i=0; i<83; i++)
		{
			if(imgBigCharCards[i] != null)
			{		
				cons.SAFE_DELETE_IMAGE(imgBigCharCards[i]);
				imgBigCharCards[i] = null;
			}
		}
		ClbUtil.SystemGC();
	}

	/**
	 * Frees images whose count dropped to zero first, then loads any newly used ones, so after an
	 * edit only used characters hold images; always returns 0.
	 */
	public int Update_LargyChar()
	{
		for(int i=0; i<83; i++)
		{
			if(imgBigCharCards[i] != null)
			{
				if(cardMarkCnt[i] == 0)
				{
					cons.SAFE_DELETE_IMAGE(imgBigCharCards[i]);
					imgBigCharCards[i] = null;
				}
			}
		}

		for(int i=0; i<83; i++)
		{
			if(cardMarkCnt[i] > 0)
				if(imgBigCharCards[i] == null)
					imgBigCharCards[i] = ClbLoader.CreateImage(401 + i);
		}
		return 0;
	}

	/**
	 * Rebuilds all touch areas and buttons from scratch: initTouch runs first, and each SetButton
	 * call appends at button_count. The drag limits set below keep the list scrolling upward only
	 * (0 down to -9000), the pattern strip between -180 and 0, and the grid between -160 and 0.
	 */
	public void TouchSetting(int nState, int PreSetting)
	{
		TouchScreen.initTouch();

		TouchScreen.mTouchArea[0].SetTouchDragArea(0, 0, 0, 120, Graph.lcd_h-95, 0, 0, 0, 0);
		TouchScreen.mTouchArea[1].SetTouchDragArea(1, 240, 0, Graph.lcd_w-240, 145, 0, 0, 0, 0);
		TouchScreen.mTouchArea[2].SetTouchDragArea(2, Graph.lcd_cw-235, Graph.lcd_ch-480, Graph.lcd_cw+235, 1010, 0, 0, 0, 0);

		TouchScreen.mTouchArea[0].minmax_height.x = -9000;
		TouchScreen.mTouchArea[0].minmax_height.y = 0;
		TouchScreen.mTouchArea[1].minmax_width.x = -180;
		TouchScreen.mTouchArea[1].minmax_width.y = 0;
		TouchScreen.mTouchArea[2].minmax_width.x = -160;
		TouchScreen.mTouchArea[2].minmax_width.y = 0;

		TouchScreen.touchArea_count = 3;
		
		// card back, exit, save, restore saved, reset
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(10, Graph.lcd_cw-180, 65, 90, 115, 1, 1, 0, 0);
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw+310, Graph.lcd_h-45, 70, 70, 1, 1, 0, 0);
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, Graph.lcd_cw+170, Graph.lcd_h-45, 200, 70, 1, 1, 0, 0);
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(1, Graph.lcd_cw-35, Graph.lcd_h-45, 200, 70, 1, 1, 0, 0);
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(0, Graph.lcd_cw-240, Graph.lcd_h-45, 200, 70, 1, 1, 0, 0);
	}

	/**
	 * Handles a tap only in STATE_RUN and only when no button claimed it (clk_value < 0); the
	 * branch is chosen by which touch area was hit. Always returns false.
	 */
	public boolean TouchClick(int x, int y)
	{
		if(state != STATE_RUN)
			return false;

		if(TouchScreen.touchArea_value == 0)
		{
			if(TouchScreen.clk_value >= 0)
				return false;

			// Row pitch is CHAR_VIRT_HEIGHT, so with no drag a tap at y=250 gives (250 - 0) / 120
			// = row 2.
			int touched = (y - (char_start_y-CHAR_VIRT_HEIGHT + TouchScreen.mTouchArea[0].curDrag.y)) / CHAR_VIRT_HEIGHT;
			if(touched < 0 || touched >= 83)
				return false;

			// Locked characters cannot be selected or assigned.
			boolean bEnbale = Applet.cardChar.CheckCardOpen(touched);
			if(!bEnbale)	return false;

			int cur_char = curChar;

			// first touch selects, second touch on the same character assigns it to the selected card
			if(cur_char != touched)
			{
				curChar = touched;
				Applet.ChangeMoveTick(-5, 14, touched);
				// Remembers the list scroll position at the moment of selection.
				store_pos_y = TouchScreen.mTouchArea[0].curDrag.y;
			}
			else
			{
				cardCharMark[curBigCard] = (short)cur_char;
				Applet.ChangeMoveTick(-5, 14, touched);
				// Recomputes counts from the edited marks before Update_LargyChar, which depends
				// on the fresh counts to load or free images.
				Applet.cardChar.Calc_CardMarkPattern(cardCharMark, cardPatternMark, cardMarkCnt, cardPatternCnt);
				Update_LargyChar();
			}
		}
		else if(TouchScreen.touchArea_value == 1)
		{
			if(TouchScreen.clk_value >= 0)
				return false;

			// Cells are 88 px wide from x=256; with no drag, x=400 gives 144/88 = cell 1, whose
			// center offset is 400 - (300 + 88) = 12, inside the ±38 hit box.
			int touched = (x - (256 + TouchScreen.mTouchArea[1].curDrag.x)) / 88;
			if(touched < 0 || touched >= 7)
				return false;

			int touched_cx = x - (300 + TouchScreen.mTouchArea[1].curDrag.x + touched*88);

			if(!(touched_cx > -38 && touched_cx < 38 && y > 15 && y < 115))
				return false;

			int cur_pat = curPattern;

			// Same two-tap rule as the list: the first tap selects, and a second tap on the same
			// pattern stores it on the selected card. No count recompute is needed for patterns.
			if(cur_pat != touched)
				curPattern = touched;
			else
				cardPatternMark[curBigCard] = (byte)cur_pat;

			Applet.ChangeMoveTick(-5, 12, touched);
		}
		else if(TouchScreen.touchArea_value == 2)
		{
			if(TouchScreen.clk_value >= 0)
				return false;

			int aver_x = 175;
			// Grid cells are 175 px wide and 250 px tall, matching Paint's card spacing.
			int touched_x = (x - ((Graph.lcd_cw-217) + TouchScreen.mTouchArea[2].curDrag.x)) / aver_x;

			int aver_y = 250;
			int touched_y = (y - (Graph.lcd_ch - 475)) / aver_y;

			if(!(touched_x >= 0 && touched_x < 4 && touched_y >= 0 && touched_y < 4))
				return false;

			int touched_cx = x - ((Graph.lcd_cw-130) + TouchScreen.mTouchArea[2].curDrag.x + touched_x * aver_x);
			int touched_cy = y - ((Graph.lcd_ch-350) + touched_y * aver_y);

			int maxw_x = 80;
			int maxw_y = 115;

			if(touched_cx > -maxw_x && touched_cx < maxw_x && touched_cy > -maxw_y && touched_cy < maxw_y)
			{
				// Slot index is row-major: column 2, row 1 gives slot 6.
				curBigCard = touched_y*4 + touched_x;
				Applet.ChangeMoveTick(-5, 13, curBigCard);
			}
		}
		return false;
	}

	/**
	 * Handles at most one button per call, in the order exit, save, reset, restore, back, then
	 * clears the key state. Ignored outside STATE_RUN.
	 */
	public void InputKey(int keyFlag)
	{
		if(keyFlag == 0 )
			return;

		if(state != STATE_RUN)
			return;

		if(Applet.KeyPressCheck(17))
		{
			Applet.ChangeMoveTick(-5, 17);
			ChangeState(STATE_END);
		}
		else if(Applet.KeyPressCheck(16))
		{
			Applet.ChangeMoveTick(-5, 16);
			// Save writes the back choice and the local arrays into Applet.cardChar for the
			// currently selected card, then sets applyCharCard.
			Applet.cardChar.SetSelectCardBack(Applet.cardChar.GetCurSelectCard(), (byte)curBackCard);
			Applet.cardChar.Copy_Receive(cardCharMark, cardPatternMark, cardMarkCnt, cardPatternCnt);
			Applet.cardChar.applyCharCard = 1;
		}
		else if(Applet.KeyPressCheck(0))
		{
			Applet.ChangeMoveTick(-5, 0);
			curBackCard = 0;
			// Reset zeroes curBackCard and resets the marks, then recomputes counts so the image
			// set follows.
			Applet.cardChar.Reset_CardMarkPattern(cardCharMark, cardPatternMark, cardMarkCnt, cardPatternCnt);
			Applet.cardChar.Calc_CardMarkPattern(cardCharMark, cardPatternMark, cardMarkCnt, cardPatternCnt);
			Update_LargyChar();
		}
		else if(Applet.KeyPressCheck(1))
		{
			Applet.ChangeMoveTick(-5, 1);
			// Restore discards local edits by reloading the stored back and marks, as init does.
			curBackCard = Applet.cardChar.GetSelectCardBack(Applet.cardChar.GetCurSelectCard());
			Applet.cardChar.Copy_Send(cardCharMark, cardPatternMark, cardMarkCnt, cardPatternCnt);
			Applet.cardChar.Calc_CardMarkPattern(cardCharMark, cardPatternMark, cardMarkCnt, cardPatternCnt);
			Update_LargyChar();
		}
		else if(Applet.KeyPressCheck(10))
		{
			curBackCard++;
			// Cycles through 7 backs, so 6 wraps to 0; Paint labels it curBackCard+1, giving
			// 1/7..7/7.
			curBackCard %= 7;
			Applet.ChangeMoveTick(-5, 10);
		}
		Applet.KeyPressReset();
	}

	/**
	 * Returns 1 exactly once, after STATE_END has run 16 ticks and images are freed; otherwise it
	 * returns 0.
	 */
	public int Update()
	{
		tick++;
		switch(state)
		{
		case STATE_START:
			if(tick > 15)
			{
				// Assigned directly rather than through ChangeState, so tick keeps counting and
				// ChangeState's STATE_RUN branch does not run here.
				state = STATE_RUN;
				int cur_tutorial = Applet.gameTutorial.CheckTutorialStage(3, Applet.themaManager.GetCurStage());
				if (cur_tutorial > 0)
				{
					Applet.gameTutorial.Init(cur_tutorial);
				}
			}
			break;
			
		case STATE_END:
			if(tick > 15)
			{
				Free();
				return 1;
			}
			break;
		}

		return 0;
	}
	
	/**
	 * Resets tick so each state's timing and Paint's popup offsets restart from zero; entering
	 * STATE_START loads all images.
	 */
	public void ChangeState(int nState)
	{
		state = nState;
		tick = 0;
			
		switch(state)
		{
		case STATE_START:
			Load();
			break;
				
		case STATE_RUN:
			Applet.TouchSetting(0, 0);
			break;
		}
	}

	public void Paint()
	{
		Applet.themaManager.GetStageClearCntAll();

		Applet.cardChar.GetCurSelectCard();

		int center_x = Graph.lcd_cw;

		int ctick = 0;
		
		if(state == STATE_START)
			ctick = Applet.PopupMoveTick(70, 15, tick, 1);
		else if(state == STATE_END)
			ctick = Applet.PopupMoveTick(70, 15, tick, 2);

		int xslide = TouchScreen.mTouchArea[2].touchDragMove.x;

		// Clip matches touch area 2 so slid or dragged cards don't draw outside the grid region.
		Graph.SetClip(Graph.lcd_cw-235, Graph.lcd_ch-480, Graph.lcd_cw+235, 1010, 0, 0);

		for(int i=0; i<16; i++)
		{
			int x = (center_x - 130) + (i%4)*175 + ctick + xslide;
			int y = (Graph.lcd_ch - 350) + (i/4)*250;

			int delta_size = 0;
			// A negative move_tick on this slot changes the scale, for example move_tick -3 gives
			// delta -6, drawing the pattern at 84 instead of 90.
			if(Applet.move_tick < 0 && Applet.moveValue == 13 && Applet.moveParam == i)	delta_size = Applet.move_tick << 1;

			if(i == curBigCard)
				Applet.DrawTitleWindow(x, y, 164+delta_size, 238+delta_size, 1, 1, -1, -1, -1, null, null);

			int valid_pattern = cardPatternMark[i];
			if(valid_pattern < 0 || valid_pattern >= 7)
				valid_pattern = 0;

			Graph.DrawImageScale(Applet.cardChar.imgBigCardPattern, x, y, 0, valid_pattern, 0, 90+delta_size, 90+delta_size, 1, 1, 0, 0, null);

			// the last column shows the picture shape when no character is assigned
			if( (i%4) == 3)
			{
				int valid_char = cardCharMark[i];
				if(valid_char == 0)
				{
					Graph.DrawImageScale(imgPicShape, x, y, 0, i/4, 0, 90+delta_size, 90+delta_size, 1, 1, 0, 0, null);
				}
				else
				{
					if(valid_char < 0 || valid_char >= 83)
						valid_char = i%4;
					Graph.DrawImageScale(imgBigCharCards[valid_char], x, y, 0, 0, 0, 90+delta_size, 90+delta_size, 1, 1, 0, 0, null);
				}
			}
			else 
			{
				int valid_char = cardCharMark[i];
				if(valid_char < 0 || valid_char >= 83)
					valid_char = i%4;
				Graph.DrawImageScale(imgBigCharCards[valid_char], x, y, 0, 0, 0, 90+delta_size, 90+delta_size, 1, 1, 0, 0, null);
			}

			myImage deco_letter = imgCardWordBlack;
			// Rows 1 and 3 use the red letter sheet, rows 0 and 2 the black one; the letter frame
			// is the column and the shape frame is the row.
			if( (i/4) == 1 || (i/4) == 3 )
				deco_letter = imgCardWordRed;

			Graph.DrawImage(deco_letter, x - 78 - delta_size, y - 114 - delta_size, 0, i%4, 0, 0, 0, 0, null);
			Graph.DrawImage(imgCardShape, x + 78 + delta_size, y - 114 - delta_size, 0, i/4, 0, 2, 0, 0, null);
		}

		Graph.ResetClip();

		int ptop_y = 0;

		if(state == STATE_START)
		{
			ctick = Applet.PopupMoveTick(20, 15, tick, 1);
			ptop_y = 0-ctick;
		}
		else if(state == STATE_END)
		{
			ctick = Applet.PopupMoveTick(20, 15, tick, 2);
			ptop_y = 0-ctick;
		}

		// The top bar and the pattern strip share ptop_y, so they slide vertically together during
		// transitions.
		Applet.DrawWoodCommonListBar(120, ptop_y+75, 150, 0, 1, 2);

		int xslide_pat = TouchScreen.mTouchArea[1].touchDragMove.x;
		
		// Clip matches touch area 1, the draggable pattern strip.
		Graph.SetClip(240, 0, Graph.lcd_w-240, 145, 0, 0);
		
		for(int i=0,tx=0; i<7; i++)
		{
			tx = center_x - 60 + i*88 + xslide_pat;
			
			int delta_size = 0;
			if(Applet.move_tick < 0 && Applet.moveValue == 12 && Applet.moveParam == i)	delta_size = Applet.move_tick << 1;

			if(i == curPattern)
				Applet.DrawTitleWindow(tx, ptop_y+71, 76+delta_size, 110+delta_size, 1, 1, -1, -1, -1, null, null);

			Graph.DrawImageScale(Applet.cardChar.imgCardPattern, tx, ptop_y+70, 0, i, 0, 80+delta_size, 80+delta_size, 1, 1, 0, 0, null);
		}

		Graph.ResetClip();

		Graph.SetColor(0xff7e694c);
		Graph.DrawLine(center_x-126, ptop_y+15, center_x-126, ptop_y+130);
		Graph.SetColor(0xfff6f6df);
		Graph.DrawLine(center_x-125, ptop_y+15, center_x-125, ptop_y+130);

		int delta_size = 0;
		if(Applet.move_tick < 0 && Applet.moveValue == 10)	delta_size = Applet.move_tick << 1;

		// Sets Applet.gPixelOp before the back preview, tinting with the given color.
		PixelOp.set(Applet.gPixelOp, 4, 160, 0xffcab793);
		Graph.DrawImageScale(Applet.cardChar.imgCardBack, center_x-180, ptop_y+65, 0, curBackCard, 0, 80+delta_size, 80+delta_size, 1, 1, 0, 0, null);
		Applet.tempString = ((curBackCard+1) + "/7");
		Applet.DrawOutlineString(center_x-180, ptop_y+133, 1, 1, 0xffffffc7, 0xff2b1e08, Applet.tempString, 2, 2);

		int top_y = 0;
		if(state == STATE_START)
		{
			ctick = Applet.PopupMoveTick(15, 15, tick, 1);
			top_y = 0-ctick;
		}
		else if(state == STATE_END)
		{
			ctick = Applet.PopupMoveTick(15, 15, tick, 2);
			top_y = 0-ctick;
		}

		Graph.SetColor(0xff00183a);
		// The list panel's x offset is top_y, so the left panel slides horizontally during
		// transitions.
		Graph.FillRect(top_y, 0, 120, Graph.lcd_h, 0, 0);
		Graph.SetColor(0xff1b2e48);
		Graph.FillRect(top_y+117, 0, 3, Graph.lcd_h, 0, 0);

		// Sets Applet.gPixelOp again, now for the locked-character placeholder drawn below.
		PixelOp.set(Applet.gPixelOp, 3, 230, 0xff000000);

		// Rows use touchDragMove.y for drawing, while TouchClick hit-tests with curDrag.y.
		int start_y = char_start_y + TouchScreen.mTouchArea[0].touchDragMove.y;

		for(int i=0, tx=0, ty; i<83; i++)
		{
			tx = top_y+60;
			ty = start_y + i*CHAR_VIRT_HEIGHT;

			// Rows are in order, so once one lies more than a row below the screen the rest do too
			// and the loop stops; rows above the top are skipped.
			if(ty > Graph.lcd_h+CHAR_VIRT_HEIGHT)
				break;
			if(ty < -CHAR_VIRT_HEIGHT)
				continue;

			delta_size = 0;
			if(Applet.move_tick < 0 && Applet.moveValue == 14 && Applet.moveParam == i)	delta_size = Applet.move_tick << 1;

			tx -= delta_size;

			if(i == curChar)
				Applet.DrawTitleWindow(tx, ty+2, 110, 118, 1, 2, -1, -1, 0x390000, null, null);

			boolean bEnbale = Applet.cardChar.CheckCardOpen( i);
			if(!bEnbale)
			{
				Graph.DrawImage(imgCharDumy, tx, ty, 0, i%4, 0, 1, 2, 0, Applet.gPixelOp);
				Graph.DrawImage(Applet.imgLockIconSm, tx-43, ty-90, 0, 0, 0, 1, 1, 0, null);
			}
			else
			{
				Graph.DrawImage(Applet.cardChar.imgCharCard[i], tx, ty, 0, 0, 0, 1, 2, 0, null);
				Graph.DrawNum(Applet.imgNumber_itemPack, tx-46, ty-92, 0, i+1, 0, 1, -1, false);

				// The badge shows how many of the 16 cards use this character.
				if(cardMarkCnt[i] > 0)
				{
					Graph.DrawImage(Applet.imgBoardUi, tx+35, ty-95, 5, 0, 0, 1, 1, 0, null);
					Graph.DrawNum(Applet.imgNumberItemSm, tx+35, ty-95, 0, cardMarkCnt[i], 1, 1, 0, false);
				}
			}
		}
			
		int top_button = 0;
		if(state == STATE_START)
		{
			ctick = Applet.PopupMoveTick(15, 15, tick, 1);
			// Bottom buttons slide by +ctick, moving downward off screen during transitions; in
			// STATE_RUN they stay at lcd_h-45.
			top_button = Graph.lcd_h-45+ctick;
		}
		else if(state == STATE_END)
		{
			ctick = Applet.PopupMoveTick(15, 15, tick, 2);
			top_button = Graph.lcd_h-45+ctick;
		}
		else
			top_button = Graph.lcd_h-45;

		Graph.DrawImageScale(Applet.imgUiTopBoard, center_x, top_button-5, 0, 0, 0, 200/2, 230/2, 1, 1, 2, 0, null);

		Applet.DrawImageScaleByMoveTick(Applet.imgBtnPause, center_x+310, top_button, 0, 0, 0, 1, 1, 0, null,  17, 0, 0, 0);

 		int offset = 4;
		// Languages 7, 10 and 12 pass 3 instead of 4 as the last argument to DrawOutlineString for
		// the button labels.
		if(Applet.language == 7 || Applet.language == 10 || Applet.language == 12)
			offset = 3;

		delta_size = 0;
		if(Applet.move_tick < 0 && Applet.moveValue == 16)	delta_size = Applet.move_tick << 1;

		// Pressing shrinks a button: with move_tick -3 the width becomes 70 + 6 = 76.
		Graph.DrawImageScale(Applet.imgBtnComm, center_x+170, top_button, 0, 0, 0, 70-delta_size, 85-delta_size, 1, 1, 0, 0, null);
		Applet.DrawOutlineString(center_x+170, top_button, 1, 1, 0xffffffff, 0xff000000, LanguageGlobal.STR_SRC_ETC_2[42], 2, offset);

		delta_size = 0;
		if(Applet.move_tick < 0 && Applet.moveValue == 1)	delta_size = Applet.move_tick << 1;

		Graph.DrawImageScale(Applet.imgBtnComm, center_x-35, top_button, 0, 0, 0, 70-delta_size, 85-delta_size, 1, 1, 0, 0, null);
		Applet.DrawOutlineString(center_x-35, top_button, 1, 1, 0xffffffff, 0xff000000, LanguageGlobal.STR_SRC_ETC_2[43], 2, offset);

		delta_size = 0;
		if(Applet.move_tick < 0 && Applet.moveValue == 0)	delta_size = Applet.move_tick << 1;

		Graph.DrawImageScale(Applet.imgBtnComm, center_x-240, top_button, 0, 3, 0, 70-delta_size, 85-delta_size, 1, 1, 0, 0, null);
		Applet.DrawOutlineString(center_x-240, top_button, 1, 1, 0xffffffff, 0xff000000, LanguageGlobal.STR_SRC_ETC_2[44], 2, offset);
	}
}
