/*
 * Shows a ranking list that slides in from the left, scrolls by touch drag, switches tabs, and
 * slides back out when closed. Start resets the slide and sets the drag limits, and TouchSetting
 * registers the drag area and the close button. InputProcess turns key presses into state changes,
 * Update counts ticks and tells the caller when to return to the lobby, and Paint draws the frame
 * for the current tick. The helpers at the end read the stored order and the update timestamp to
 * answer rank queries.
 */
package com.zenrovia.game.smania.cdata;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.TouchScreen;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.game.GameRankConnect;
import com.zenrovia.game.smania.lib.ClbTextData;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.myImage;

public class GameRank
{
	public static final byte PERSON_MAXNUMBER=30;
	
	public int		state;
	public int		tick;
	public int		runState;
	public int		menuTap;
	public byte		update_day,update_month,update_hour,update_min;
	
	/**
	 * Only tab 0 gets storage in the constructor: 30 scores and 30 name strings.
	 */
	public byte		personCnt[]				=	new byte[1];
	public long		rank_score[][]			=	new long[1][];
	public String	rank_phone[][]			=	new String[1][];

	public int		my_order[]			=	new int[1];
	public long		my_score[]			=	new long[1];		//순위 가져왔을 때 내 최고점수
	public long		myCurrectScore[]	=	new long[1];
	public int		list_contents_height,list_start_y;
	myImage 		imgTitle;
	public long		updateRankData[]	=	new long[5];
	public int		updateRankCnt;
	
	public GameRank()
	{
		// A state of -1 marks the screen as not yet started, and Start sets it again.
		state			=	-1;
		rankConnect		=	new GameRankConnect();
		
		rank_score[0]	=	new long[PERSON_MAXNUMBER];
		rank_phone[0]	=	new String[PERSON_MAXNUMBER];
	}
	
	public boolean Start()
	{
		menuTap			=	0;
		tick			=	0;
		state			=	-1;
		runState		=	1;															//연출 전단계

		list_contents_height		=	80;
		list_start_y				=	Graph.lcd_ch - 236;
		
		// The drag can move the list up by at most 80 * 24 = 1920 pixels.
		TouchScreen.mTouchArea[0].minmax_height.x	=	-((list_contents_height * 24));
		TouchScreen.mTouchArea[0].minmax_height.y	=	0;
		
		return true;
	}
	
	public boolean Free()
	{
		cons.SAFE_DELETE_IMAGE(imgTitle);
		imgTitle = null;
		
		return true;
	}
	
	public void TouchSetting()
	{
		//TOUCH AREA INIT	==================================================================

		//리스트드래그
		TouchScreen.mTouchArea[TouchScreen.touchArea_count++].SetTouchDragArea(0, Graph.lcd_cw, Graph.lcd_ch + 5, 690, 570,
																								1, 1,
																								0, 0);
		TouchScreen.dragTime	=	50;

		TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw, Graph.lcd_ch + 320, 200, 60,
																	1, 1,
																	0, 0);
	}
	
	public boolean InputProcess(int key)
	{
		// Key 0 means there is no input.
		if(key==0)
			return false;
		
		// Input is ignored for the first five ticks so the slide-in can finish.
		if(tick < 5)
			return false;
		// Key 17 is the close button registered in TouchSetting. Resetting tick starts the
		// slide-out that Update and Paint count.
		if(Applet.KeyPressCheck(17))
		{
			runState = 2;
			tick = 0;
			Sound.SetEf(3, 0);
			
		}
		else if(Applet.KeyPressCheck(10))
		{
			// The new tab comes from the touch parameter, and the drag is reset so the list starts
			// at the top.
			if(menuTap != TouchScreen.paramStore)
			{
				menuTap = TouchScreen.paramStore;
				TouchScreen.mTouchArea[0].curDrag.init();
				TouchScreen.mTouchArea[0].touchDragMove.init();
				Sound.SetEf(2, 0);
			}
		}
		
		
		return true;
	}
	
	public int Update()		//lobby return
	{
		tick++;
		
		// After the close press, this returns 1 once more than five ticks have passed, so the
		// slide-out can be seen.
		if (runState == 2 && tick > 5)
			return 1;
		
		return 0;
	}
	
	public void Paint()
	{
		int slide_width;
		int scroll_x	= Graph.lcd_cw;
		int scroll_y	= Graph.lcd_ch;
		
		
		// 슬라이드 연출
		if (runState == 2)
		{
			// When closing, the offset grows from 0 to 5 steps. Otherwise it shrinks from 5 to 0,
			// so with runState 1 and tick 2 the window sits 3 * 150 = 450 pixels left of center.
			slide_width	= (((tick) > (5)) ? (5) : (tick));
		}
		else
		{
			slide_width	= 5-((tick) > (5) ? (5) : (tick));
		}
		
		scroll_x -= slide_width*150;
		
		
		//배경 화면
		Graph.SetColor(0xFF091113);
		Graph.FillRect(scroll_x, scroll_y + 30, 690, 630, 1, 1);

		//스크롤 클립씌우기
		Graph.SetClip(scroll_x, scroll_y - 280, Graph.lcd_w, 570, 1, 0);
		
		{
			// All 30 bars are drawn 80 pixels apart and move with the drag offset. Text is drawn
			// only for rows below personCnt.
			int cy=list_start_y+TouchScreen.mTouchArea[0].touchDragMove.y;
			for(int i=0;i<PERSON_MAXNUMBER;i++){
				Graph.DrawImage(Applet.imgListBarNormal, scroll_x, cy, 0, 0, 0, 1, 1, 0, null);
				
				if(i < personCnt[menuTap])
				{
					Applet.tempString = (i+1)+". "+rank_phone[menuTap][i];
					Graph.SetColor(0xFFFFFF00);
					ClbTextData.DrawString_Simple(Applet.tempString, scroll_x-300, cy, 0, 1);
					
					Applet.tempString = rankConnect.GetRankString(this, i);
					Graph.SetColor(0xFFFFFFFF);
					ClbTextData.DrawString_Simple(Applet.tempString, scroll_x, cy, 0, 1);
				}
				
				
				
				cy+=list_contents_height;
				
			}
		}
		
		//클립 원래대로 복귀
		Graph.ResetClip();
		
		//스크롤 바
		TouchScreen.mTouchArea[0].DrawScrollBar(0, 0, 1, true, true);
		
		//WINDOW
		Applet.DrawTitleWindow(scroll_x, scroll_y, 700, 700, 1, 1, 0, 0, 0xFFFFFFFF, null, null);
		
		//title image
		Graph.DrawImage(imgTitle, scroll_x-260, scroll_y-312, 0, 0, 0, 1, 1, 0, null);
		
		//타이틀 정보 출력
		Applet.tempString = rankConnect.GetUserRankString(this);
		Applet.DrawLargyShadowString(scroll_x + 270, scroll_y-313, 2, 1, -1L, -16777216L, Applet.tempString);
	}
	
	public boolean TouchClick(int pos_x,int pos_y){
		return true;
	}
	
	public boolean IsConnectRank()
	{
		// A rank fetch counts as done when any part of the update timestamp is nonzero.
		return update_month != 0 || update_day != 0 || update_hour != 0 || update_min != 0;
	}
	
	public int GetBestGoodRank()
	{
		// If tab 0 has no entries or the order is 1000 or more, the method returns 1000.
		if(personCnt[0]>0 && my_order[0] < 1000)
			return my_order[0];
		
		return 1000;
	}
	
	public boolean CheckRankInnerAtLimit(int rank)
	{
		// With rank 10, an order of 7 gives true and 12 gives false. It also returns true when tab
		// 0 has no entries.
		if(personCnt[0]<=0 || my_order[0] <= rank)
			return true;
		
		return false;
	}
	
	public GameRankConnect rankConnect;
}
