/*
 * Runs a character gallery screen. init keeps each character's chosen strip step, reads how many
 * characters are unlocked, starts the state cycle and calls Load, which loads the strip, number
 * and face-icon images and the current character. Update moves through START, RUN and END. START
 * and END each last until tick passes 15, and END frees everything and returns 1. During RUN,
 * swipes on touch area 0 change galleryCat, taps on the top face strip pick a character, and the
 * registered buttons pick a strip step. Paint draws everything from the same shared Applet and
 * TouchScreen state.
 */
package com.zenrovia.game.smania.canvas.data;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.TouchScreen;
import com.zenrovia.game.smania.cdata.Sound;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.data.CharacterManager;
import com.zenrovia.game.smania.data.ThemaManager;
import com.zenrovia.game.smania.lib.ClbLoader;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.myImage;

public class View_Gallery
{
	public final static int	STATE_START							= 0;
	public final static int	STATE_RUN							= 1;
	public final static int	STATE_END							= 2;
	
	public int				state;
	public int				tick;
	public int				maxCharacter;
	public int				nextGallery							= -1;

	/**
	 * Chosen strip step for each character, indexed by Applet.galleryCat; it is allocated only
	 * when null, so choices survive later init calls.
	 */
	public int				curSelectStripStep[]				= null;
	myImage	imgStripStep;
	myImage	imgNumStripStep;
	/**
	 * Only the first 40 slots are loaded and freed; the rest stay null.
	 */
	myImage	imgFaceIcon[]				= new myImage[240];
	/**
	 * Spacing of face icons in the top strip; TouchClick, InputKey and Paint all map between x and
	 * icon index with this and list_start_x.
	 */
	public int				list_contents_width					= 82;
	public int				list_start_x						= 80;
	
	
	public void init()
	{
		if (curSelectStripStep == null)
		{
			curSelectStripStep = new int[40];
			for (int i = 0; i < 40; i++)
				curSelectStripStep[i] = 0;
		}
		
		Applet.charViewState_tick = 0;
		Applet.curMagnityZoom = 100;
		nextGallery = -1;
		CharacterManager.charControl.Init(Applet.galleryCat, 100);
		// Highest unlocked index; indices up to and including it count as unlocked in TouchClick
		// and Paint.
		maxCharacter = Applet.themaManager.CheckStagePos();
		ChangeState(STATE_START);
		Load();
	}
	
	public void Load()
	{
		// imgStripStep acts as the loaded flag: Free nulls it so the next Load reloads everything,
		// while a repeat Load without Free does nothing.
		if (imgStripStep == null)
		{
			Applet.MakeBackImage(4, 0, 0);
			imgStripStep = ClbLoader.CreateImage(1211, 255, 0);
			imgNumStripStep = ClbLoader.CreateImage(1212, 0, 0);
			for (int i = 0; i < 40; i++)
			{
				imgFaceIcon[i] = ClbLoader.CreateImage(ThemaManager.FaceResourceStartIndex + i, 0, 0);
			}
			
			LoadGalleryCharacterResource(Applet.galleryCat);
			ClbUtil.SystemGC();
		}

		return;
	}
	
	/**
	 * Called from Update once END has passed 15 ticks; every field is nulled so Load sees the
	 * screen as unloaded.
	 */
	public void Free()
	{
		cons.SAFE_DELETE_IMAGE(imgStripStep);
		imgStripStep = null;
		cons.SAFE_DELETE_IMAGE(imgNumStripStep);
		imgNumStripStep = null;
		
		for (int i = 0; i < 40; i++)
		{
			cons.SAFE_DELETE_IMAGE(imgFaceIcon[i]);
			imgFaceIcon[i] = null;
		}
		
		Applet.FreeCharacterAndBg();
		ClbUtil.SystemGC();
		return;
	}

	/**
	 * Area 0 covers the screen below the top 120 pixels and is used for swipes; area 1 is the top
	 * 120-pixel face strip, whose drag x ranges from -2650 to 0. Buttons of type 13 carry params 0
	 * to 3 for strip steps, and types 17, 14 and 15 are the ones InputKey handles for ending the
	 * screen and the previous and next moves.
	 */
	public void TouchSetting(int size, int type)
	{
		
		TouchScreen.initTouch();
		TouchScreen.mTouchArea[0].SetTouchDragArea(0, 0, 120, Graph.lcd_w ,  Graph.lcd_h-120, 0, 0,0,0);
		TouchScreen.mTouchArea[0].minmax_width.x = -150;
		TouchScreen.mTouchArea[0].minmax_width.y = 150;

		TouchScreen.mTouchArea[1].SetTouchDragArea(1, 0, 0, Graph.lcd_w, 120, 0, 0,0,0);
		TouchScreen.mTouchArea[1].minmax_width.x = -2650;
		TouchScreen.mTouchArea[1].minmax_width.y = 0;

		TouchScreen.touchArea_count = 2;

		for (int i = 0; i <= 3; i++)
		{
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(13, Graph.lcd_cw - 262 + i * 60, Graph.lcd_h-60, 50, 60,1,1, 0, i);
		}

		TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_w-60, Graph.lcd_h-55, 80, 80, 1, 1, 0, 0); 
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(14, 20, Graph.lcd_ch+20, 70, 80, 1, 1, 0, 0); 
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(15, Graph.lcd_w-20, Graph.lcd_ch+20, 70, 80, 1, 1, 0, 0); 
		return;
	}
	
	/**
	 * button_type and button_param are read as the tap x and y. Example: with curDrag.x -164 a tap
	 * at x 100 gives curpos_x 100 + 164 - 39 = 225, so index 2. Always returns false.
	 */
	public boolean TouchClick(int button_type, int button_param)
	{
		if (state != STATE_RUN)
			return false;

		if(TouchScreen.touchArea_value ==1)
		{
			int curpos_x = button_type - TouchScreen.mTouchArea[1].curDrag.x - (list_start_x - list_contents_width/2);
			int index = curpos_x / list_contents_width;
			
			// curpos_x must not be negative, since integer division would map a small negative x
			// to index 0.
			if( button_param > 0 && button_param < 90 && curpos_x >= 0 && index >= 0 && index < 40)
			{
				Applet.ChangeMoveTick(-5, 12, index, false);
				if (index <= maxCharacter)
				{
					// 해금된 캐릭터
					Sound.SetEf(2);
					
					if (index != Applet.galleryCat) {
						Applet.galleryCat = index;
						LoadGalleryCharacterResource(Applet.galleryCat);
						CharacterManager.charControl.CharControl(Applet.galleryCat);
					}
				}
				else
				{
					// 잠긴 칸 누름
					Sound.SetEf(28);
				}
				// Runs for any tap that lands on an icon, locked or not.
				Applet.store_mainmenu_init_list_pos_y = Applet.store_mainmenu_list_pos_y = TouchScreen.mTouchArea[0].curDrag.y;
			}
		}
		return false;
	}
	
	/**
	 * Only one key is handled per call because of the else-if chain, and KeyPressReset clears the
	 * press whichever branch ran; a zero key or a non-RUN state returns before the reset.
	 */
	public void InputKey(int keyVal)
	{
		if (keyVal == 0)
			return;

		if (state != STATE_RUN)
			return;

		if(Applet.KeyPressCheck(17))
		{
			Applet.ChangeMoveTick(-5, 17, 0, false);
			{
				ChangeState(STATE_END);
			}
		}
		else if(Applet.KeyPressCheck(13))
		{
			// paramStore holds the tapped step button's param; a step can be chosen only up to the
			// count themaManager gives for this character.
			if(TouchScreen.paramStore <= Applet.themaManager.GetStripByPos(Applet.galleryCat))
			{
				Applet.ChangeMoveTick(-5, 13, TouchScreen.paramStore, true);
				if(curSelectStripStep[Applet.galleryCat] != TouchScreen.paramStore)
				{
					// 플레이 선택된 패턴 변경
					curSelectStripStep[Applet.galleryCat] = TouchScreen.paramStore;
					CharacterManager.charControl.ChangeCharMotionCloth(Applet.galleryCat, 0, curSelectStripStep[Applet.galleryCat], false, 0);

				}
			}
			else
			{
				// 비활성화 패턴
				Sound.SetEf(28);
			}
		}
		else if(Applet.KeyPressCheck(15))
		{
			// Does not change galleryCat here: bTouch plus a drag x of -90 makes the next Update
			// see a swipe past 80 and step forward. The strip scrolls one icon left if the current
			// icon lies right of lcd_w - 200.
			if (Applet.galleryCat < maxCharacter)
			{
				TouchScreen.bTouch = true;
				TouchScreen.mTouchArea[0].curDrag.x =-90;
				if(TouchScreen.mTouchArea[1].curDrag.x + list_start_x + (Applet.galleryCat * list_contents_width) > Graph.lcd_w -200)
				{	
					TouchScreen.mTouchArea[1].curDrag.x -= list_contents_width;
					TouchScreen.mTouchArea[1].touchDragMove.x = TouchScreen.mTouchArea[1].curDrag.x;

				}
			}
		}
		else if(Applet.KeyPressCheck(14))
		{
			// Mirrors the next key: drag x 90 reads as a swipe back in Update, and the strip
			// scrolls right if the icon lies left of x 200.
			if (Applet.galleryCat > 0)
			{
				TouchScreen.bTouch = true;
				TouchScreen.mTouchArea[0].curDrag.x =90;
				if(TouchScreen.mTouchArea[1].curDrag.x + list_start_x + (Applet.galleryCat * list_contents_width) < 200)
				{	
					TouchScreen.mTouchArea[1].curDrag.x += list_contents_width;
					TouchScreen.mTouchArea[1].touchDragMove.x = TouchScreen.mTouchArea[1].curDrag.x;
				}
			}
		}
		Applet.KeyPressReset();
		return;
	}
	
	/**
	 * Returns 1 only on the END frame that frees resources, otherwise 0.
	 */
	public int Update()
	{
		int back_state = 0;

		tick++;
		switch (state)
		{
		case STATE_START:
			if(tick> 15)
			{
				// Sets state directly, so tick keeps counting up and ChangeState's
				// Applet.TouchSetting call does not run on this path.
				state = STATE_RUN;
			}
			break;
		case STATE_RUN:
			
			if (TouchScreen.bTouch)
			{
				int touch_cat = Applet.galleryCat;
				boolean touch_cat_change = false;
				if (TouchScreen.touchArea_value == 0)
				{
					// Threshold is 80 pixels; the vector is reset and bTouch cleared so one drag
					// moves at most one character. Positive x, a rightward drag, goes to the
					// previous character.
					if (cons.ABS(TouchScreen.mTouchArea[0].curDrag.x) > 80)
					{
						TouchScreen.mTouchArea[0].initVector();
						TouchScreen.bTouch = false;
						if (TouchScreen.mTouchArea[0].curDrag.x > 0)
						{
							// 이전 캐릭터
							if (Applet.galleryCat > 0)
							{
								touch_cat_change = true;
								touch_cat--;
								Applet.ChangeMoveTick(-5, 14);
							}
						}
						else
						{
							// 다음 캐릭터
							if (Applet.galleryCat < (maxCharacter))
							{
								touch_cat_change = true;
								touch_cat++;
								Applet.ChangeMoveTick(-5, 15);
							}
						}

						if (touch_cat_change == true)
						{
							Applet.galleryCat = touch_cat;
							Sound.SetEf(2,0);
							
							LoadGalleryCharacterResource(Applet.galleryCat);
						}
						
					}
				}
				
			}
			else
			{
				// After release the drag halves each frame, for example 90, 45, 22, 11, 5, 2, 1,
				// 0, which Paint shows as the character sliding back.
				if (TouchScreen.mTouchArea[0].curDrag.x != 0)
				{
					TouchScreen.mTouchArea[0].curDrag.x /= 2;
					TouchScreen.mTouchArea[0].touchDragMove.x = TouchScreen.mTouchArea[0].curDrag.x;
				}
			}
			
			// Runs every RUN frame, whether or not the character changed.
			CharacterManager.charControl.CharControl(Applet.galleryCat);
			
			Applet.charViewState_tick++;
			break;
		case STATE_END:
			if (tick > 15)
			{
				Free();
				back_state = 1;
			}

			break;
		}
		return back_state;
	}
	
	public void ChangeState(int next_state)
	{
		ChangeState(next_state, 0);
	}

	public void ChangeState(int next_state, int start_tick)
	{
		state = next_state;
		tick = start_tick;

		switch (state)
		{
		case STATE_START:
			break;
		case STATE_RUN:
			Applet.TouchSetting(0,0);
			break;
		case STATE_END:
			break;
		}
	}
	
	/**
	 * Returns false without any change for an index outside 0 to 239. A stored step is reapplied
	 * capped at 3, and step 0 is left to the fresh load.
	 */
	public boolean LoadGalleryCharacterResource(int character_num)
	{
		if (character_num >= 0 && character_num < 240)
		{
			Applet.LoadCharacterAndBg(character_num, true);
			if (curSelectStripStep[character_num] > 0)
			{
				CharacterManager.charControl.ChangeCharMotionCloth
				(character_num, 0,
					(curSelectStripStep[character_num]<3? curSelectStripStep[character_num]: 3), 
					false, 0);
			}
			
			Applet.galleryCat = character_num;
			return true;
		}
		else 
			return false;
	}
	
	public void Paint()
	{
		int character_num = Applet.galleryCat;

		if (Applet.imgBack == null && imgFaceIcon == null)
		{
			return;
		}
		
		// The background follows area 0's drag at half the distance, while the character follows
		// it in full.
		Graph.DrawImage(Applet.imgBack, Graph.lcd_cw + CharacterManager.CHARACTER_MENU_OFFSET_X[Applet.galleryCat] + TouchScreen.mTouchArea[0].curDrag.x/2, Graph.lcd_ch, 0, 0, 0, 1, 1, 0, null);
		int image_cx =  Graph.lcd_cw + CharacterManager.CHARACTER_MENU_OFFSET_X[character_num] + TouchScreen.mTouchArea[0].curDrag.x;
		int image_cy = Graph.lcd_h + CharacterManager.CHARACTER_MENU_OFFSET_Y[character_num];
		
		// 위 movetick 적용되도록
		if(Applet.move_tick<0)
		{
			if(Applet.moveValue == 15)
			{
				image_cx += (Applet.move_tick * 15);				
			}
			else if(Applet.moveValue == 14)
			{
				image_cx -= (Applet.move_tick * 15);				
			}
		}

		if(Applet.galleryCat <= maxCharacter)
		{
			CharacterManager.Draw_direct_scale(Applet.galleryCat, image_cx, image_cy, CharacterManager.charControl.magnify, CharacterManager.charControl.magnify);
		}
		else
		{
			// Characters above maxCharacter are drawn with the extra blend arguments, the same
			// black PixelOp setting the face strip uses for locked icons.
			CharacterManager.Draw_direct_scale(Applet.galleryCat, image_cx, image_cy, CharacterManager.charControl.magnify, CharacterManager.charControl.magnify, 3, Graph.ALPHA_MAX, 0xFF000000L);
		}
		if (CharacterManager.womans[Applet.galleryCat].draw_state >= 0)
		{
			CharacterManager.DrawWomanBodyHide(Applet.galleryCat, image_cx, image_cy, CharacterManager.charControl.magnify, 
					(curSelectStripStep[Applet.galleryCat]), 0, 0);
		}
		int x = list_start_x + TouchScreen.mTouchArea[1].curDrag.x;
		// The top board slides with PopupMoveTick from tick, using mode 2 while the screen is
		// ending.
		int t_y = -Applet.PopupMoveTick(15, 15, tick, (state==STATE_END)?2:0);
		
		Graph.DrawImage(Applet.imgUiTopBoard, Graph.lcd_cw, t_y + 60, 0, 0, 0, 1, 1, 0, null);
		
		PixelOp.set(Applet.gPixelOp_2, 6, Graph.ALPHA_MAX, 0xFF000000L);
		Graph.SetClip(10, 0, Graph.lcd_w - 20, 100);
		for (int i = 0; i < 40; i++)
		{
			int sale_item_y = 52;
			// The selected icon bobs between y 47 and 52 on a 10-tick cycle: tick % 10 of 0 gives
			// 52, and 5 gives 47.
			if (i == Applet.galleryCat)
				sale_item_y = 47 + cons.ABS(5 - (tick % 10));
			else 
				sale_item_y = 52;
			
			if(Applet.move_tick <0 && Applet.moveValue == 12 && Applet.moveParam == i)
			{
				// A just-tapped icon rises by twice the negative move_tick, for example 10 pixels
				// at move_tick -5.
				sale_item_y += (Applet.move_tick << 1);
			}

			Graph.DrawImage(imgFaceIcon[i], x + (list_contents_width * i), t_y + sale_item_y, 0, 0, 0, 1, 1, 0, ((i <= maxCharacter) ? null : Applet.gPixelOp_2));
		}
		Graph.ResetClip();
		
		Applet.DrawMoveArrow(4, 20, 60 + t_y , 1);
		Applet.DrawMoveArrow(3, Graph.lcd_w - 20, 60 + t_y , 1);
		
		
		t_y = ( Graph.lcd_h+ Applet.PopupMoveTick(15, 15, tick, (state==STATE_END)?2:0));

		Graph.DrawImage(Applet.imgUiBottomBoard, Graph.lcd_cw+2, t_y -55, 0, 0, 0, 1, 1, 0, null);
		
		String str = "";
		str += (character_num +1); 
		str += ".";
		str += ThemaManager.ThemaTitleName[Applet.galleryCat];

		Applet.DrawOutlineString(Graph.lcd_cw + 120 , t_y - 50, 1, 1, -6956040L, -16100500L, str ,2);
		if(Applet.language == 0)
			Graph.DrawImage(imgStripStep, Graph.lcd_cw-170, t_y - 50, 0, 0, 0, 1, 1, 0, null);
		else
			Graph.DrawImage(imgStripStep, Graph.lcd_cw-170, t_y - 50, 0, 2, 0, 1, 1, 0, null);

				
		int i = 0;
		// Badges are drawn for steps 0 up to the available count capped at 3, at the same 60-pixel
		// spacing as the four step buttons.
		int strip_max = Applet.themaManager.GetStripByPos(Applet.galleryCat);
		if(strip_max > 3)
		{
			strip_max = 3;
		}
		
		for (i = 0; i <= strip_max; i++)
		{
			int select_mevent =0;
			if(i==1)
				select_mevent = -1;
			else if(i==3)
				select_mevent = 1;
			Graph.DrawImage(imgNumStripStep, Graph.lcd_cw -261 + i * 60 + select_mevent, t_y-64, i, 0, 0,1,1, 0, null);
		}
		
		
		// Stars are then drawn from 0 up to the chosen step, also capped at 3.
		if(curSelectStripStep[Applet.galleryCat] > 3)
		{
			strip_max = 3;
		}
		else
		{
			strip_max = curSelectStripStep[Applet.galleryCat];
		}

		for (i = 0; i <= strip_max; i++)
		{
			// 선택된 별은 back을 
			if(i>0)
			{
				Graph.DrawImage(imgNumStripStep, Graph.lcd_cw -230 + (i-1) * 60, t_y - 65, 11, 0, 0,1,1, 0, null);
			}
			// 작은별이 큰별위로 오게 해야함
			// 부드러운 연결을 위해서 작은별이 후에 표기 되야함.
			int sx = 100;
			int sy = 100;
			
			if(Applet.move_tick <0 && Applet.moveValue == 13 && Applet.moveParam == i)
			{
				// A just-pressed step star grows, for example to 110 against the normal 100 at
				// move_tick -5.
				sx = sy = (100 - (Applet.move_tick << 1) );
			}
			Graph.DrawImageScale(imgNumStripStep, Graph.lcd_cw -261 + i * 60, t_y-65, 10, 0, 0,sx,sy,1, 1, 0, 0, null);
		}
		
		// The side arrows appear only where a neighbouring unlocked character exists, matching the
		// bounds Update checks.
		if (character_num < maxCharacter)
		{
			Applet.DrawMoveArrow(3, Graph.lcd_w - 20, Graph.lcd_ch  +20 , 2);
		}
		if (character_num > 0)
		{
			Applet.DrawMoveArrow(4, 20,  Graph.lcd_ch  +20 , 2);
		}

		Applet.DrawImageScaleByMoveTick(Applet.imgBtnBack, Graph.lcd_w - 60, t_y - 55, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, 0);				
	}
}
