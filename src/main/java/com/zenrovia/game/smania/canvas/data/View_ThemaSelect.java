/*
 * Runs the theme selection screen: a vertically scrolling list of up to 40 theme rows, a bottom
 * tab bar of six buttons and a pause button. Start calls changeRunState(STATE_START), which loads
 * images. Update counts ticks, switches to STATE_RUN, and after an exit state frees the images and
 * returns 1 or 2 to the caller. TouchSetting, TouchClick and InputKey turn touches into theme
 * choice, tab navigation and scrolling, and Paint draws the list from the same row geometry. The
 * list offset is shared through Applet.store_mainmenu_list_pos_y, the pending offset, and
 * TouchScreen.mTouchArea[0], the live drag offset.
 */
package com.zenrovia.game.smania.canvas.data;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.TouchScreen;
import com.zenrovia.game.smania.cdata.Sound;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.data.ThemaManager;
import com.zenrovia.game.smania.game.LanguageGlobal;
import com.zenrovia.game.smania.lib.ClbLoader;
import com.zenrovia.game.smania.lib.ClbMath;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.myImage;

public class View_ThemaSelect
{
	public static final int 	CHAR_VISUBLE_CNT 			=	5;
	
	/**
	 * Indices of the six bottom tabs, in left-to-right order. They match the param given to each
	 * bottom button in TouchSetting, the switch in InputKey and the icon frame index in Paint.
	 */
	public static final int 	ITEM_MAINBOTTOM_GALLERY 	=	0;
	public static final int 	ITEM_MAINBOTTOM_CHAR_CARD 	=	1;
	public static final int 	ITEM_MAINBOTTOM_WORKS 		=	2;
	public static final int 	ITEM_MAINBOTTOM_RANK 		=	3;
	public static final int 	ITEM_MAINBOTTOM_MESSAGE 	=	4;
	public static final int 	ITEM_MAINBOTTOM_OPTION 		=	5;
	public static final int 	ITEM_MAINBOTTOM_MAXNUM 		=	6;
	
	/**
	 * One of the STATE_* values below. TouchClick and InputKey ignore input unless it is
	 * STATE_RUN.
	 */
	public int runState = 0;
	public static final int 	STATE_START 			=	0;	
	public static final int 	STATE_RUN 				= 	1;	
	public static final int 	STATE_GO_MAINMENU 			= 	2;	
	public static final int 	STATE_GO_GALLERY 			= 	3;
		
	/**
	 * Frames since the last changeRunState, incremented once per Update. It drives the start and
	 * exit timings and the slide-in of the top and bottom bars in Paint.
	 */
	public int tick;
	
	
	public myImage imgIcons;
	public myImage imgListBar;
	/**
	 * One image per theme row, loaded from consecutive resource ids starting at
	 * ThemaManager.ThemaResourceStartIndex.
	 */
	public myImage[] imgThema	= new myImage[40];	
	public myImage imgStageGage;
	public myImage imgStarGage;
	public myImage imgBtnPlay;
	public myImage imgNumStage;
	public myImage imgIconTrans;
	
	/**
	 * Row geometry shared by init, TouchClick, InputKey and Paint. Row i is centred at
	 * list_start_y + i*list_contents_height plus the scroll offset.
	 */
	public int list_contents_height;
	public int list_start_y;
	public int moveY;
	
	public void init(boolean is_init)
	{	
		list_contents_height 	= 205;
		list_start_y 			= 210;
		moveY 					= 0;	
		
		// A nonzero init position means a scroll offset was saved when leaving this screen, so it
		// is restored once and then cleared.
		if(Applet.store_mainmenu_init_list_pos_y != 0)
		{
			Applet.store_mainmenu_list_pos_y 			= Applet.store_mainmenu_init_list_pos_y;
			Applet.store_mainmenu_init_list_pos_y 	= 0;
		}	
		else
		{
			// Otherwise the list is scrolled so the last unlocked theme sits four rows below the
			// top. For example, last_stage_pos 10 gives -(10-4)*205 = -1230. Positions 0 to 4
			// leave the offset as it was.
			int last_stage_pos = Applet.themaManager.CheckStagePos();
			if(last_stage_pos > 4)
			{
				Applet.store_mainmenu_list_pos_y = -(last_stage_pos-4)*list_contents_height;
			}
		}		
	}
	
	
	/**
	 * Only a true is_init resets geometry and scroll; Load runs in every case through the
	 * STATE_START branch of changeRunState.
	 */
	public void Start(boolean is_init)
	{
		if(is_init)
			this.init(is_init);
		
		this.changeRunState(STATE_START);
	}
	
	
	public void Load()
	{
		// The back image is built on every call, even when the other images are already loaded.
		Applet.MakeBackImage(5, 0,0);
		
		// imgIcons acts as the guard for the whole set. Free nulls it, so the next Load reloads
		// everything.
		if(this.imgIcons == null)
		{
			if(Applet.language == 0)
			{	
				// The icon sheet differs between language 0 and all other languages.
				this.imgIcons = ClbLoader.CreateImage(1200, 0xffff, 0);
			}
			else
			{
				this.imgIcons = ClbLoader.CreateImage(1213, 0xffff, 0);
			}
			
			this.imgListBar 	= ClbLoader.CreateImage(29, 15, 0);
			this.imgStageGage 	= ClbLoader.CreateImage(31, 15, 0);
			this.imgStarGage 	= ClbLoader.CreateImage(32, 15, 0);
			this.imgBtnPlay 	= ClbLoader.CreateImage(1010, 15, 0);
			this.imgNumStage 	= ClbLoader.CreateImage(4217, 0, 0);
			this.imgIconTrans 	= ClbLoader.CreateImage(28, 0, 0);
			
			for(int i=0; i<40; i++)
			{
				imgThema[i] = ClbLoader.CreateImage( ThemaManager.ThemaResourceStartIndex + i );	
			}
			
			ClbUtil.SystemGC();
		}	
	}

	/**
	 * Each image is deleted and its field nulled, so a later Load sees imgIcons as null and
	 * reloads.
	 */
	public void Free()
	{		
		cons.SAFE_DELETE_IMAGE(this.imgIcons);
		this.imgIcons = null;
		cons.SAFE_DELETE_IMAGE(this.imgListBar);
		this.imgListBar = null;
		cons.SAFE_DELETE_IMAGE(this.imgStageGage);
		this.imgStageGage = null;
		cons.SAFE_DELETE_IMAGE(this.imgStarGage);
		this.imgStarGage = null;
		cons.SAFE_DELETE_IMAGE(this.imgBtnPlay);
		this.imgBtnPlay = null;
		cons.SAFE_DELETE_IMAGE(this.imgNumStage);
		this.imgNumStage = null;
		cons.SAFE_DELETE_IMAGE(this.imgIconTrans);
		this.imgIconTrans = null;
		
		for(int i=0; i<40; i++)
		{
			cons.SAFE_DELETE_IMAGE(imgThema[i]);
			imgThema[i] = null;
		}
		ClbUtil.SystemGC();		
	}	
	
	/**
	 * Registers the touch targets for STATE_RUN.
	 */
	public void TouchSetting(int x, int y)
	{
		TouchScreen.initTouch();
		Applet.SetTouchMenuPay(0);
		
		// 하단 버튼
		for (int i=0; i<6; i++)
		{
			// The six bottom tabs use key 13 and pass i as their param. Their x positions,
			// lcd_cw-285 + i*115, are the same ones Paint uses for the icons.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(13,
					Graph.lcd_cw-285 + i*115,
					Graph.lcd_h-55, 
					100, 110, 1, 1, 0, i);
		}
		// The top-right button uses key 17, which InputKey forwards to the app handler as message
		// 17.
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(17,
				Graph.lcd_w-60,  
				40, 
				60, 60, 1, 1, 0, 0);
		
		// 배경 전체 드래그
		TouchScreen.mTouchArea[TouchScreen.touchArea_count++].SetTouchDragArea(0, 
									0, 
									90,
									Graph.lcd_w, 
									1080,
									0,
									0, 0, 0);
		
		// The code reads mTouchArea[0] as this drag area everywhere. It limits drag scrolling to
		// between -8000 and 0, and InputKey also clamps its paging to -8000.
		TouchScreen.mTouchArea[0].minmax_height.x = -8000;
		TouchScreen.mTouchArea[0].minmax_height.y = 0;
		
	}
	
	
	/**
	 * Maps a tap to a theme row and acts only when the tap falls on that row's play button. It
	 * returns false only when the screen is not running.
	 */
	public boolean TouchClick(int x, int y)
	{
		if(this.runState != STATE_RUN)
			return false; 
		
		if( TouchScreen.touchArea_value==0 )
		{
			// A pending offset from init is pushed into the drag area on the first tap, so the
			// drag continues from where the list is drawn.
			if(Applet.store_mainmenu_list_pos_y != 0)
			{
				TouchScreen.mTouchArea[0].touchDragMove.y	= TouchScreen.mTouchArea[0].curDrag.y        = Applet.store_mainmenu_list_pos_y;
				Applet.store_mainmenu_list_pos_y			= 0;
			}
			
			// dis_y becomes the tap's distance below row 0's centre, and half a row is added to
			// round to the nearest centre. For example, y=480 with no drag gives dis_y=270 and
			// index=(270+105)/205=1. After subtracting 205, dis_y=65 relative to row 1's centre.
			int dis_y 	= y-TouchScreen.mTouchArea[0].curDrag.y;
			dis_y -= list_start_y;
			int index = (dis_y + list_start_y/2) / list_contents_height;
			
			if(dis_y >= 0 && index >= 0 && index < 40)
			{
				dis_y 	-= index*list_contents_height;
				
				// This rectangle, 230 to 330 right of centre and 20 to 80 below the row centre,
				// surrounds the play button that Paint draws at cx+275, cy+50.
				if( ClbMath.Collision_rect2point(Graph.lcd_cw+230,20, Graph.lcd_cw+230+100,20+60, x,dis_y) )
				{
					int last_stage_pos = Applet.themaManager.CheckStagePos();
					// Rows more than four past the last unlocked theme are fully locked and ignore
					// the tap.
					if(index > last_stage_pos+4)
					{}
					else if(index > last_stage_pos)
					{
						// Rows one to four past the last unlocked theme are drawn dimmed. Tapping
						// one stores its index in Applet.storeValue, opens screen 41 and saves the
						// scroll offset for the return.
						Applet.ChangeMoveTick(-5,16, index, false);
						Sound.SetEf(28);
						Applet.storeValue = index;
						Applet.changeNextScreenDirect(41, 1, 0, 2, false);
						Applet.store_mainmenu_init_list_pos_y 	= Applet.store_mainmenu_list_pos_y 	= TouchScreen.mTouchArea[0].curDrag.y;
					}
					else
					{
						// An unlocked theme becomes the current theme and the screen starts its
						// exit toward the main menu. The scroll offset is saved so init can
						// restore it later.
						Applet.ChangeMoveTick(-5,16, index);
						Applet.themaManager.SetCurThema(index);
						Applet.playMode = 0;	
						this.changeRunState( STATE_GO_MAINMENU );
						Applet.store_mainmenu_init_list_pos_y 	= Applet.store_mainmenu_list_pos_y 	= TouchScreen.mTouchArea[0].curDrag.y;
					}					  
				}
			}
		}
		return true;
	}
	
	
	/**
	 * Handles the key or button press recorded by TouchScreen. It always returns 0, and presses
	 * are dropped during the first 5 run ticks.
	 */
	public int InputKey( int key )
	{
		if( key == 0 )
			return 0;
		if(this.runState != STATE_RUN)
			return 0;		
		if( this.tick < 5 )
			return 0;
		
		// When the pay menu takes the press, only the scroll offset is saved.
		if(Applet.CheckTouchMenuPay())
		{
			if(TouchScreen.mTouchArea[0].curDrag.y != 0)
				Applet.store_mainmenu_init_list_pos_y 	= Applet.store_mainmenu_list_pos_y 	= TouchScreen.mTouchArea[0].curDrag.y;
		}
		else if(Applet.KeyPressCheck(17))
		{	
			Applet.ChangeMoveTick(-5,17);
			Applet.mainApp.myHandler.sendEmptyMessage(17);
		}
		else if( Applet.KeyPressCheck(13) )
		{	
			// TouchScreen.paramStore carries the tab index that TouchSetting gave the pressed
			// bottom button.
			Applet.ChangeMoveTick(-5,13, TouchScreen.paramStore);
			
			if(TouchScreen.mTouchArea[0].curDrag.y != 0)
				Applet.store_mainmenu_init_list_pos_y 	= Applet.store_mainmenu_list_pos_y 	= TouchScreen.mTouchArea[0].curDrag.y;
			
			switch(TouchScreen.paramStore)
			{
				case ITEM_MAINBOTTOM_GALLERY:
					{
						// The gallery is not opened directly. The exit state makes Update return 2
						// after its exit animation.
						this.changeRunState( View_ThemaSelect.STATE_GO_GALLERY);
					}
					break;					
				case ITEM_MAINBOTTOM_CHAR_CARD:
					{
						Applet.changeNextScreenPush(18, 1, 0, 0, false);
					}
					break;		
				case ITEM_MAINBOTTOM_WORKS:
					{
						Applet.changeNextScreenDirect(10, 1, 0, 0, false);
					}
					break;					
				case ITEM_MAINBOTTOM_RANK:
					{
						Applet.RequestFriendRank();
					}
					break;
				case ITEM_MAINBOTTOM_MESSAGE:
					{
						Applet.changeNextScreenDirect(13, 1, 0, 0, false);
					}
					break;
				case ITEM_MAINBOTTOM_OPTION:
					Applet.changeNextScreenDirect(7, 1, 0, 0, false);	
					break;
			}
		}
		else if(Applet.KeyPressCheck(1))
		{
			// Key 1 with param 0 pages up one row toward offset 0, only if more than 100 px
			// remain. Param 1 pages down one row, clamped at minmax_height.x.
			if(TouchScreen.paramStore == 0)
			{
				if(TouchScreen.mTouchArea[0].touchDragMove.y < -100)
				{
					Applet.ChangeMoveTick(-5,1, TouchScreen.paramStore);
					
					TouchScreen.mTouchArea[0].touchDragMove.y += list_contents_height;
					if( TouchScreen.mTouchArea[0].touchDragMove.y > 0 )
					{
						TouchScreen.mTouchArea[0].touchDragMove.y = 0;
					}					
				}
			}
			else if(TouchScreen.paramStore == 1)
			{
				if(TouchScreen.mTouchArea[0].touchDragMove.y > TouchScreen.mTouchArea[0].minmax_height.x+200)
				{
					Applet.ChangeMoveTick(-5,1, TouchScreen.paramStore);
					
					TouchScreen.mTouchArea[0].touchDragMove.y -= list_contents_height;
					if( TouchScreen.mTouchArea[0].touchDragMove.y < TouchScreen.mTouchArea[0].minmax_height.x )
					{
						TouchScreen.mTouchArea[0].touchDragMove.y = TouchScreen.mTouchArea[0].minmax_height.x;
					}								
				}				
			}
		}
		
		// Resetting at the end consumes the press, so it acts only once.
		Applet.KeyPressReset();
		
		return 0;
	}
	
	
	/**
	 * Returns 0 while the screen continues, 1 to go to the main menu or 2 to go to the gallery.
	 */
	public int Update()
	{
		tick++;
		switch( this.runState )
		{
			case STATE_START:
			
				if(tick == 1)
				{
					Sound.SetEf(3, 0);
				}
				else if( tick > 17 )
				{
					// This assigns runState directly, so tick keeps counting and the STATE_RUN
					// branch of changeRunState does not run here.
					this.runState = STATE_RUN;
				}
				break;	
											
			case STATE_RUN:		
				break;
				
				
						
			case STATE_GO_MAINMENU:	
			case STATE_GO_GALLERY:					
			{
				if(tick == 1)
				{
					Sound.SetEf(3, 0);
				}
				else if(tick > 15)
				{
					// The exit states release all images before handing control back. A later
					// Start must run Load again.
					Free();
					return (this.runState == STATE_GO_MAINMENU ? 1:2);
				}
			}
			break;
		}

		return 0;					
	}
	
	

	public void changeRunState( int state_next )
	{
		changeRunState(state_next, 0);	
	}
	
	/**
	 * Sets the state and restarts tick at the given value. Entering STATE_START loads images, and
	 * entering STATE_RUN registers touch targets through Applet.TouchSetting.
	 */
	public void changeRunState( int state_next, int tick)
	{
		this.runState = state_next;
		this.tick = tick;
		
		switch( this.runState )
		{
			case STATE_START:
			{
				Load();
			}
			break;				
			case STATE_RUN:
				Applet.TouchSetting(0,0);
				break;				
		}
	}
	
	
	public void Paint() 
	{
		int cx, cy;
		
		int last_stage_pos = Applet.themaManager.CheckStagePos(); 
		// Rows up to last_stage_pos are playable, and the next four are drawn dimmed with a play
		// button. Later rows are drawn as locked bars, and the total is capped at 40.
		int list_cnt = last_stage_pos+5;
		
		cx = Graph.lcd_cw;
		// The pending stored offset takes precedence over the live drag offset until TouchClick
		// moves it into the drag area.
		cy = list_start_y + (Applet.store_mainmenu_list_pos_y == 0 ? TouchScreen.mTouchArea[0].touchDragMove.y : Applet.store_mainmenu_list_pos_y);
		
		if(list_cnt > 40)
			list_cnt = 40;
		
		PixelOp.set(Applet.gPixelOp_2, 6, Graph.ALPHA_MAX, (0xff<<24));
		
		// The loop runs to 40 inclusive, so one extra empty bar is drawn after the last theme.
		for(int i=0; i<=40; i++)
		{	
			// Rows above the screen only advance cy. The loop stops once a row starts more than
			// one row below the screen.
			if( cy < -30)
			{
				cy += list_contents_height;
				continue;
			}
			
			if( cy > Graph.lcd_h+list_contents_height)
			{
				break;
			}
			
			if( i >= list_cnt )
			{	
				// Past list_cnt, indices up to 39 get a bar, their number and a lock icon. Index
				// 40 gets only the bar.
				if(i >= 40)
					Graph.DrawImage(imgListBar, cx, cy, 0, 1, 0, 1,1,0, null);
				else
				{
					Graph.DrawImage(imgListBar, cx, cy, 0, 1, 0, 1,1,0, null);
					
					Graph.DrawNum( imgNumStage, cx+320, cy-60, 0, i+1, 2, 1, 0, false );
					Graph.DrawImage(Applet.imgKeyLockIcon, cx-305, cy-50, 0, 0, 0, 1,1,0, null);
				}					
				cy += list_contents_height;
				continue;
			}
			
			boolean is_cur_stage = (i <= last_stage_pos);
			
			Graph.DrawImage(imgListBar, cx, cy, 0, 0, 0, 1,1,0, null);
			
			// locked themes are drawn through the dimming pixel op
			PixelOp pix = null;
			// A non-null pix draws the row's theme image and play button through gPixelOp_2, which
			// was set just before the loop.
			if( !is_cur_stage)
			{
				pix = Applet.gPixelOp_2;
			}
						
						
			int state = 0;
			int state_tick = 0;
			// While move_tick is negative and targets this row's play button, the button grows by
			// 3 percent per tick. For example, a move_tick of -5 scales it to 115 percent.
			if(Applet.move_tick < 0)
			{
				if(Applet.moveValue == 16 && Applet.moveParam == i)
				{
					state_tick = 0-Applet.move_tick;
					state = 16;
				}
			}
			
			int add_info_move = 0;
			if(state == 16)
				add_info_move = state_tick*3;
			
			{
				int ty = 0;
					Graph.DrawImage(imgThema[i], cx, cy-4, ty, 0,0, 1,1,0, pix);
				
				if(is_cur_stage)
				{
					int offset_y = -30;
					Graph.DrawNum(imgNumStage, cx+320, cy+offset_y-40, 0,   i+1, 2, 1, 0, false);
					
					{
						//DrawThemaTitle
						Applet.DrawOutlineString(cx+320, cy+offset_y+5, 2, 1, 0xff00cef3, 0xff00161f,
								(ThemaManager.ThemaTitleName[i]),
								2, 4);
					}						
					
					offset_y += 17;
					//----------------------------------
					//별 위치 표시
					int cur_score = Applet.themaManager.GetStarCntThema(i); 
					// The star gauge is 200 px wide for 720 stars. For example, 360 stars gives
					// 360*200/720 = 100 px.
					int gage_size = cur_score*200/720;						
					Graph.DrawImage( imgStarGage, cx-15, cy+offset_y, 0, 1, 0,0,0,0, null );
					Graph.DrawImagePart( imgStarGage, cx-10, cy+offset_y+28, gage_size,21, 0,0,0,0, 0, 0, 1, 0, null);						
					//-----------------------------------------
					Applet.tempString = cur_score + "/720";						
					Applet.DrawOutlineString(cx+182, cy+offset_y+29, 2, 1, 0xffffffff, 0xff000000, 
							Applet.tempString, 2, 1);
							
					
					//----------------------------------
					//스테이지 위치 표시
					cur_score = Applet.themaManager.GetData( i, 0)+1 ; 
					// Stage progress is GetData(i,0)+1 out of 240 on the same 200 px scale. For
					// example, 119+1 = 120 gives 100 px.
					gage_size = cur_score*200/240;						
					
					Graph.DrawImage( imgStageGage, cx-5, cy+offset_y+47, 0, 1, 0,0,0,0, null );
					int yGab = 0;
					if(Applet.language == 1)
						yGab = 2;
					if(Applet.language == 12 || Applet.language == 13)
						yGab = -1;
					
					Applet.DrawOutlineString(cx+10, cy+offset_y+47+yGab, 0, 2, 0xff27a4f4, 0xff000000, 
							(LanguageGlobal.STR_SRC_ETC_2[38] ), 2, 1);										
					Graph.DrawImagePart( imgStarGage, cx, cy+offset_y+73, gage_size,21, 0,0,0,0, 0, 0, 1, 0, null);						
					//-----------------------------------------
					Applet.tempString = cur_score + "/240";						
					Applet.DrawOutlineString(cx+192, cy+offset_y+74, 2, 1, 0xffffffff, 0xff000000, 
							Applet.tempString, 2, 1);					
				}
				else
				{
					Graph.DrawNum_Ex( imgNumStage, cx+320, cy-70, 0, i+1, 2, 1, 100, 100, 0, false, 0, Applet.gPixelOp_2 );
				}
				
				// If the localized word is "PLAY", the button is drawn without text. Otherwise
				// another variant is drawn and the localized word is written over it, in colours
				// that depend on whether the theme is unlocked.
				if(("PLAY".equalsIgnoreCase(LanguageGlobal.STR_SRC_WORD[25])))
				{
					Graph.DrawImageScale(imgBtnPlay, cx+275, cy+50, 0, 0, 0, 100+add_info_move,100+add_info_move, 1,1, 0,0, pix);
				}
				else
				{	
					Graph.DrawImageScale(imgBtnPlay, cx+275, cy+50, 0, 1, 0, 100+add_info_move,100+add_info_move, 1,1, 0,0, pix);
					
					int color1 = 0xff4c4c4c;
					int color2 = 0xffdbdbdb;
					
					if(is_cur_stage)
					{
						color1 = 0xffad2900;
						color2 = 0xffffe380;
					}
					
					int ttypeIndex = 3;
					if(Applet.language == 11)
						ttypeIndex = 1;
					else if(Applet.language == 12)
						ttypeIndex = 2;
					else if(Applet.language == 14)
						ttypeIndex = 4;
					
					
					Applet.DrawOutlineString(cx+275, cy+50, 1,1, color1, color2, 
							(LanguageGlobal.STR_SRC_WORD[25]), 3, ttypeIndex);
				}
			}
			
			cy += list_contents_height;
		}
		
		//------------------------------------------
		//키메뉴 그림
		int top_y = -Applet.PopupMoveTick(12,15,tick, (runState==STATE_GO_MAINMENU||runState==STATE_GO_GALLERY)?2:0);
		Applet.DrawButtonPlus(0, top_y);
		
		Applet.DrawImageScaleByMoveTick(  Applet.imgBtnPause	, 
				Graph.lcd_w-60, 
				top_y+40, 
				0, 0, 0, 1, 1, 0, null, 17, 0, 0, 4, 0);
				
		//---------------------------------
		//하단 아이콘 Tab
		int base_y = Applet.PopupMoveTick(14,15,tick, (runState==STATE_GO_MAINMENU||runState==STATE_GO_GALLERY)?2:0);
		Graph.DrawImage(	Applet.imgUiBottomBoard, 
				Graph.lcd_cw, 
				Graph.lcd_h+7+base_y, 
				0, 
				0, 0, 1,2, 0, null);
		
				
		cx = Graph.lcd_cw;
		cy = Graph.lcd_h-113+base_y;
		
		int numSize = 6;
		int add_y = 0;
			
		for(int i=0; i<numSize; i++)
		{
			// Same x spacing as the bottom buttons in TouchSetting, so each icon sits under its
			// touch target.
			int dx = cx-285+i*115;

			int move_v = 100;
			int row = 0;
			if(Applet.move_tick < 0)
			{
				if(Applet.moveValue == 13 && Applet.moveParam == i)
				{
					row = 16;
				}
			}
			// The pressed tab's icon is drawn at 95 percent height while its press animation runs.
			if(row == 16)
				move_v = 95;
			
			Graph.DrawImage( this.imgIconTrans, dx+1, cy, 0, 0,0, 1,0, 0, null );
			
			Graph.DrawImageScale( this.imgIcons, dx+1, cy+116+add_y,  0, i, 0, 100, move_v, 1, 2,  0, 0, null);
			
			if( Applet.language != 0)
			{
				int type = 2;
				if(Applet.language == 5 || Applet.language == 10)
					type = 1;
				
				int color = 0xfff1fdff;
				int color_back = 0xff034a77;
															
				Applet.DrawOutlineString(dx, cy+80, 1, 1,  color, color_back, LanguageGlobal.STR_SRC_MAINMENU[i], 4, type);
			}
			
			int cnt = 0;
			if(i == ITEM_MAINBOTTOM_MESSAGE)
			{
					// The message tab shows a badge with the total of the three gift lists, and
					// the badge is drawn only when that total is positive.
					cnt = Applet.messageBox.gift.GetListCnt()+Applet.messageBox.gift.GetListServerCnt()+Applet.messageBox.friendGift.GetListCnt();
			}
			
			if( cnt > 0 )
			{	
				Graph.DrawImage(Applet.imgIconRedBall, dx+30, cy+10, 0, 0, 0, 1, 1, 0, null);
				Graph.DrawNum(Applet.imgNumber_Micro, dx+30, cy+6, 0, cnt, 1, 1, -1, false);
			}
		}		
	}		
}
