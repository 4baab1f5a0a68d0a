/*
 * Runs the achievements screen: six kinds of achievement, each with three steps, are checked
 * against counters kept elsewhere in Applet, rewarded, saved and drawn as a scrolling list of
 * gauges. Step numbers and clear dates live in arrays that are only read and written through
 * ClbUtil pack-cipher calls keyed by Applet.testValue. init loads save slot 5, enters STATE_START,
 * refreshes workCurCnt and then workString, which reads those counts, so that order matters.
 * Update moves START to RUN after 15 ticks, and in END frees the gauge image and returns 1. The
 * static name arrays must be filled before init or UpdateString.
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
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.myImage;

public class View_Works
{
	public static String[] worksQuestName;
	public static String[] worksQuestNumberName;

	public static final int WORKS_KIND_STAGE = 0;		//스테이지 클리어 갯수 기준
	public static final int WORKS_KIND_3STAR = 1;//테마 중 별 3개 받은 스테이지 갯수 기준
	public static final int WORKS_KIND_STARS = 2;				//모은 별 갯수 기준
	public static final int WORKS_KIND_ENTER = 3;				//접속일 기준
	public static final int WORKS_KIND_GAME_ITEM = 4;		//게임아이템 사용횟수 기준
	public static final int WORKS_KIND_AD = 5;	//광고 클릭해서 광고본 횟수

	public static final int WORKS_KIND_MAXNUM = 6;	//종류 개수 변경시 수정할 것

	public static final int CHK_STEP_MAXNUM = 3;	//단계 개수 (늘리려면 workSuccessCount, compensationWorks 를 세팅해야 함)
	/**
	 * Eighteen entries in total, matching the length of workSuccessCount and half the length of
	 * compensationWorks.
	 */
	public static final int WORKS_TOTAL_MAXNUM = (CHK_STEP_MAXNUM * WORKS_KIND_MAXNUM);	//전체 단계 개수

	/**
	 * Holds packed values rather than plain step numbers, so read it through GetWorksStep and
	 * never index it directly; a step runs from 0 (nothing reached) to CHK_STEP_MAXNUM (all
	 * reached).
	 */
	public byte[] worksStep = new byte[WORKS_KIND_MAXNUM];	//각 업적 단계 (암호화 저장)
	private long[] clearDate = new long[WORKS_KIND_MAXNUM];	//각 업적 클리어 날짜
	/**
	 * Latest value of each kind's source counter, filled by UpdateResult() and read by
	 * UpdateString and Paint.
	 */
	public int[] workCurCnt = new int[WORKS_KIND_MAXNUM];
	public String[] workString = new String[WORKS_KIND_MAXNUM];

	public byte GetWorksStep(int n)
	{
		return ClbUtil.GetUnpackCipherByArrayIndex(Applet.testValue, worksStep, n);
	}
	public void SetWorksStep(int n, byte v)
	{
		ClbUtil.SetPackCipherByArrayIndex(Applet.testValue, worksStep, n, v);
	}
	/**
	 * Reads, adds and writes back through the cipher, so the byte sum wraps above 127.
	 */
	public void AddWorksStep(int n, byte v)
	{
		SetWorksStep(n, (byte)(GetWorksStep(n) + v));
	}
	public long GetWorksClearDate(int n)
	{
		return ClbUtil.GetUnpackCipherByLongArrayIndex(Applet.testValue, clearDate, n);
	}
	public void SetWorksClearDate(int n, byte v)
	{
		ClbUtil.SetPackCipherByLongArrayIndex(Applet.testValue, clearDate, n, v);
	}

	/**
	 * Thresholds grouped three per kind in kind order, indexed as kind * CHK_STEP_MAXNUM + step;
	 * for example kind WORKS_KIND_ENTER (3) at step 1 gives index 10, which is 30 days.
	 */
	public static final int[] workSuccessCount= 
	{
		100,		//스테이지 클리어 갯수
		1000,
		3000,
		
		50,		//별 3개 받은 스테이지 갯수
		500,
		2000,
		
		200,		//별 갯수
		2500,
		6000,
		
		7,		//접속일 일수
		30,
		60,
		
		30,		//게임아이템 사용 횟수
		200,
		500,
		
		20,		//광고본 횟수
		100,
		300
	};
	//보상 (종류, 개수) 쌍
	static final short[] compensationWorks =
	{
		0, 5,
		0, 20,
		0, 50,
		
		0, 5,
		0, 20,
		0, 50,
		
		0, 5,
		0, 20,
		0, 50,
		
		0, 10,
		0, 30,
		0, 100,
		
		0, 10,
		0, 30,
		0, 100,
		
		0, 10,
		0, 30,
		0, 100
	};

	public int runState;
	public int list_contents_height;
	public int list_start_y;
	public int store_list_pos_y;

	public int state;
	public int tick;

	public static final int STATE_START = 0;
	public static final int STATE_RUN = 1;
	public static final int STATE_END = 7;

	public myImage imgGage;

	/**
	 * Zeroes both packed arrays through the cipher-aware memset, so the values read back as 0
	 * rather than plain zero bytes being left in place.
	 */
	public void Initialize()
	{
		ClbUtil.PackCipherArrayMemset(Applet.testValue, worksStep, 0, 0, worksStep.length);
		ClbUtil.PackCipherLongArrayMemset(Applet.testValue, clearDate, 0, 0, clearDate.length);
	}
	
	public void init()
	{
		// Loads save slot 5 before the counts below are computed.
		Applet.LoadFile(5, 0, 0);

		ChangeState(STATE_START);

		UpdateResult();
		UpdateString();

		store_list_pos_y = 0;

		list_contents_height = 270;
		// The list starts 280 pixels above the screen centre; each row is list_contents_height
		// (270) pixels tall.
		list_start_y = Graph.lcd_ch - 280;
	}

	public void Load()
	{
		// Creates the gauge image only once, so repeated START transitions do not reload it.
		if(imgGage == null){
			imgGage = ClbLoader.CreateImage(24, 15, 0);
			ClbUtil.SystemGC();
		}
	}
	public void Free()
	{
		cons.SAFE_DELETE_IMAGE(imgGage);
		imgGage = null;

		ClbUtil.SystemGC();
	}
	/**
	 * Writes step bytes and then clear dates; LoadData reads in the same order, and both must
	 * change together. Always returns 1.
	 */
	public int SaveData()
	{
		ClbRms.writeByteArray(worksStep, 0, worksStep.length);
		ClbRms.writeLongArray(clearDate, 0, clearDate.length);
		return 1;
	}
	public int LoadData()
	{
		ClbRms.readByteArray(worksStep, 0, worksStep.length);
		ClbRms.readLongArray(clearDate, 0, clearDate.length);
		return 1;
	}
	/**
	 * Button ids 17, 14 and 15 are the ones InputKey tests for. The drag area uses the same
	 * rectangle as the clip in Paint, and its vertical drag is limited to -900..0.
	 */
	public void TouchSetting(int number, int survive)
	{
		TouchScreen.initTouch();

		TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw + 260, (Graph.lcd_ch + 450), 80, 80, 1, 1, 0, 0);
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(14, Graph.lcd_cw - 150, (Graph.lcd_ch + 450), 280, 80, 1, 1, 0, 0);
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(15, Graph.lcd_cw + 100, (Graph.lcd_ch + 450), 170, 80, 1, 1, 0, 0);
		
		TouchScreen.mTouchArea[1].SetTouchDragArea(1, Graph.lcd_cw, Graph.lcd_ch - 428, 634, 810, 1, 0, 0, 0);
		TouchScreen.dragTime = 50;
		TouchScreen.touchArea_count=2;
		TouchScreen.mTouchArea[1].minmax_height.x = -900;
		TouchScreen.mTouchArea[1].minmax_height.y = 0;
		
		// Restores a saved scroll offset once and then clears it, so later setups start at the
		// top.
		if(store_list_pos_y != 0)
		{
			TouchScreen.mTouchArea[1].curDrag.y = store_list_pos_y;
			TouchScreen.mTouchArea[1].touchDragMove.y = store_list_pos_y;
			store_list_pos_y = 0;
		}
	}
	public boolean TouchClick(int touchEvent, int event)
	{
		return false;
	}

	public void InputKey(int key)
	{
		if(key==0) return;
		// Ignores keys for the first five ticks of a state.
		if(tick < 5) return;

		if(Applet.CheckTouchMenuPay() == false)
		{
			if(state == STATE_RUN){
				if(Applet.KeyPressCheck(17)){
					Applet.ChangeMoveTick(-5, 17, false);
					TouchScreen.DeleteClrBtn();
					// Starting STATE_END lets Update play out 15 ticks and then free the screen.
					ChangeState(STATE_END);
					Sound.SetEf(2, 0);
				} else if(Applet.KeyPressCheck(14)){
					Applet.ChangeMoveTick(-5, 14);
					Applet.RequestWorks();
				} else if(Applet.KeyPressCheck(15)){
					Applet.ChangeMoveTick(-5, 15);
					Applet.RequestFriendRank();
				}
			}
		}
		
		// Clears the pressed key on every path past the early returns, including when the pay menu
		// has the touch.
		Applet.KeyPressReset();
	}

	public int Update()
	{
		tick++;
		switch(state)
		{
		case STATE_START:
			if(tick > 15){
				ChangeState(STATE_RUN);
			}
			break;
		case STATE_RUN:
			break;
		case STATE_END:
			if(tick > 15) {
				Free();
				return 1;
			}
			break;
		}

		return 0;
	}

	/**
	 * Resets tick so that each state's timing in Update and Paint counts from zero.
	 */
	public void ChangeState(int s)
	{
		state = s;
		tick = 0;

		switch(state)
		{
		case STATE_START:
			Load();
			break;
		case STATE_RUN:
			// Entering RUN goes through the Applet-level touch setup rather than calling this
			// class's TouchSetting directly.
			Applet.TouchSetting(0, 0);
			break;
		case STATE_END:
			break;
		}
	}

	/**
	 * Grants at most one step for kind k. It returns false if the step is already at or past
	 * CHK_STEP_MAXNUM, or if the source counter is below the threshold for the current step. On
	 * success it raises the step, queues the reward as a gift, saves slots 10 and 5, and posts two
	 * notices. The step is raised before saving so that the saved slot includes it.
	 */
	public boolean UpdateResult(int k)
	{
		byte cnt = GetWorksStep(k);

		if(cnt < 0 || cnt >= CHK_STEP_MAXNUM) return false;

		switch(k)
		{
		case WORKS_KIND_AD:
			if(Applet.netManager.adControl.adGame.GetVideoRewardTotalCnt() < workSuccessCount[k * CHK_STEP_MAXNUM + cnt]) return false;
			break;
		case WORKS_KIND_GAME_ITEM:
			if(Applet.sdata.GetGameItemUseCnt() < workSuccessCount[k * CHK_STEP_MAXNUM + cnt]) return false;
			break;
		case WORKS_KIND_ENTER:
			if(Applet.enterBonus.GetTotalDays() < workSuccessCount[k * CHK_STEP_MAXNUM + cnt]) return false;
			break;
		case WORKS_KIND_STARS:
			if(Applet.themaManager.GetStarCntTotal() < workSuccessCount[k * CHK_STEP_MAXNUM + cnt]) return false;
			break;
		case WORKS_KIND_3STAR:
			if(Applet.themaManager.GetStarCntTotal(3) < workSuccessCount[k * CHK_STEP_MAXNUM + cnt]) return false;
			break;
		case WORKS_KIND_STAGE:
			if(Applet.themaManager.GetStageClearCntAll() < workSuccessCount[k * CHK_STEP_MAXNUM + cnt]) return false;
			break;
		}
		SetWorksStep(k, (byte)(cnt + 1));		//웍스 진행도 증가

		// Reward pairs sit at kind * 6 + step * 2; for kind 3 at step 1 this gives indexes 20 and
		// 21, which hold kind 0 and amount 30.
		short kind = compensationWorks[k * CHK_STEP_MAXNUM * 2 + cnt * 2];
		short cnt2 = compensationWorks[k * CHK_STEP_MAXNUM * 2 + cnt * 2 + 1];
		Applet.messageBox.gift.AddGift(Applet.messageBox.gift.GetListCnt(), kind, 0, cnt2, 5,"");
		Applet.messageBox.gift.RefreshOrder();		

		Applet.SaveFile(10, 0, 0);
		Applet.SaveFile(5, 0, 0);

		Applet.infoString = worksQuestName[k];
		Applet.infoString += String.format(LanguageGlobal.STR_SRC_ETC_2[0], (cnt + 1));

		Applet.tempCompensation.Set(kind, 0, cnt2);
		Applet.tempString = String.format(LanguageGlobal.STR_SRC_ETC_2[2], Applet.tempCompensation.ToString(0));
		
		Applet.AddNoticeString(Applet.infoString, 4);
		Applet.AddNoticeString(Applet.tempString, 4);
		
		return true;
	}

	/**
	 * Refreshes workCurCnt for every kind from its source counter. Step comparisons here only
	 * change the local rr array, so saved steps and rewards stay as they are; only
	 * UpdateResult(int) grants them. Always returns true.
	 */
	public boolean UpdateResult()
	{
		int[] rr = new int[WORKS_KIND_MAXNUM];
		byte cnt;

		for(int k=0;k<WORKS_KIND_MAXNUM;k++){

			cnt = GetWorksStep(k);
			switch(k)
			{
			case WORKS_KIND_AD:
				workCurCnt[k] = Applet.netManager.adControl.adGame.GetVideoRewardTotalCnt();
				if( cnt < CHK_STEP_MAXNUM && (workCurCnt[k] >= workSuccessCount[k * CHK_STEP_MAXNUM + cnt])) {
					rr[k] = ++cnt;
				}
				break;
			case WORKS_KIND_GAME_ITEM:
				workCurCnt[k] = Applet.sdata.GetGameItemUseCnt();
				if( cnt < CHK_STEP_MAXNUM && (workCurCnt[k] >= workSuccessCount[k * CHK_STEP_MAXNUM + cnt])) {
					rr[k] = ++cnt;
				}
				break;
			case WORKS_KIND_ENTER:
				workCurCnt[k] = Applet.enterBonus.GetTotalDays();
				if( cnt < CHK_STEP_MAXNUM && (workCurCnt[k] >= workSuccessCount[k * CHK_STEP_MAXNUM + cnt])) {
					rr[k] = ++cnt;
				}
				break;
			case WORKS_KIND_STARS:
				workCurCnt[k] = Applet.themaManager.GetStarCntTotal();
				
				if( cnt < CHK_STEP_MAXNUM && (workCurCnt[k] >= workSuccessCount[k * CHK_STEP_MAXNUM + cnt])) {
					rr[k] = ++cnt;
				}
				break;
			case WORKS_KIND_3STAR:
				workCurCnt[k] = Applet.themaManager.GetStarCntTotal(3);

				if( cnt < CHK_STEP_MAXNUM && (workCurCnt[k] >= workSuccessCount[k * CHK_STEP_MAXNUM + cnt])) {
					rr[k] = ++cnt;
				}
				break;
			case WORKS_KIND_STAGE:		//모든 테마의 스테이지별 클리어 횟수 합산
				workCurCnt[k] = Applet.themaManager.GetStageClearCntAll();
				if( cnt < CHK_STEP_MAXNUM && (workCurCnt[k] >= workSuccessCount[k * CHK_STEP_MAXNUM + cnt])) {
					rr[k] = ++cnt;
				}
				break;
			}
		}

		return true;
	}

	/**
	 * Builds each row label as the name, then the count formatted with that kind's number pattern,
	 * then a step suffix once at least one step is reached.
	 */
	public void UpdateString()
	{
		for(int i=0;i<WORKS_KIND_MAXNUM;i++){
			byte cnt = GetWorksStep(i);

			workString[i] = worksQuestName[i];
			workString[i] += " : " + 
			String.format(worksQuestNumberName[i], workCurCnt[i]);

			if(cnt > 0){
				workString[i] += String.format(LanguageGlobal.STR_SRC_ETC_2[1], cnt);
			}
		}
	}

	public void Paint()
	{
		// Screen centre; during START and END the popup's x is shifted by PopupMoveTick to slide
		// it in or out over 15 ticks.
		int cx = Graph.lcd_cw;
		int cy = Graph.lcd_ch;

		if(state == STATE_START){
			cx += Applet.PopupMoveTick(75, 15, tick, 1);
		} else if(state == STATE_END){
			cx += Applet.PopupMoveTick(75, 15, tick, 2);
		}

		Applet.DrawWoodCommonPopup(cx, cy-540, 1050, 1, 0, 0);

		//타이틀 배경
		Graph.DrawImage(Applet.imgTitleBand, cx, cy - 490, 0, 2, 0, 1, 1, 0, null);
		//타이틀 텍스트 출력.
		Applet.DrawOutlineString(cx, cy - 488, 1, 
				1, Applet.color_titleBand_txt, Applet.color_titleBand_outline, LanguageGlobal.STR_SRC_ETC_2[14], 2, 5);

		//List
		Graph.SetClip(cx, cy - 428, 634, 810, 1, 0);
		int chk_y;
		// Row position follows the live drag offset unless a stored offset is pending.
		if(store_list_pos_y == 0){
			chk_y = list_start_y + TouchScreen.mTouchArea[1].touchDragMove.y;
		} else {
			chk_y = store_list_pos_y + list_start_y;
		}

		int nu2 = cx - 160;	//게이지 채움 이미지 기준 위치
		int fill_img_width  = myImage.getWidth_Image(imgGage, 0);		//게이지 채움 이미지 크기
		int fill_img_height = myImage.getHeight_Image(imgGage, 0);
		int pl;

		//미달성 보상 아이콘용
		PixelOp.set(Applet.gPixelOp_2, 6, 200, 0xFF000000);

		for(int i=0;i<WORKS_KIND_MAXNUM;i++)
		{
			int chk_step = GetWorksStep(i);
			int workSuccessCnt = workCurCnt[i];
			Applet.DrawWoodCommonListBar(cx, chk_y, list_contents_height - 10, 1, 1);
			
			PixelOp.set(Applet.gPixelOp, 1, 220, 0xFF072752);	//배경
			Graph.FillRect_Ex(cx, chk_y - 85, 618, 50, 1, 1, 0, Applet.gPixelOp);
			Graph.SetColor(0xFF2D74BC);	Graph.DrawLine(cx - 309, chk_y - 111, cx + 309, chk_y - 111);
			Graph.DrawLine(cx - 309, chk_y - 61, cx + 309, chk_y - 61);

			//번호 출력.
			Graph.DrawNum(Applet.imgNumber_Aura, cx - 290, chk_y - 85, 0, i + 1, 1, 1, 0, false);
			
			//현재 진행도 게이지 길이
			int pc = workSuccessCnt * fill_img_width / workSuccessCount[i * CHK_STEP_MAXNUM + (CHK_STEP_MAXNUM - 1)];	//채움 게이지 실제 비율 계산
			// The fill is scaled against the last threshold, so it reaches full width only at the
			// final step. For example, 3000 stars against the 6000 limit fills half the gauge.
			// Larger counts are clamped to the image width.
			pc = (pc > fill_img_width) ? fill_img_width:pc;

			//게이지 그리기.
			Graph.DrawImage(imgGage, cx - 167, chk_y + 70, 0, 1, 0, 0, 1, 0, null);

			Graph.DrawImagePart(imgGage, nu2, chk_y + 70, pc, fill_img_height, 0, 0, 0, 0, 0, 0, 1, 0, null);
			
			for(int j=0;j<CHK_STEP_MAXNUM;j++)
			{
				short kind = compensationWorks[i * CHK_STEP_MAXNUM * 2 + j * 2];
				short cnt = compensationWorks[i * CHK_STEP_MAXNUM * 2 + j * 2 + 1];
				// Places the step marker by its share of the last threshold; for the stage kind,
				// step 0 at 100 out of 3000 sits at one thirtieth of the width.
				pl = (int)((long)(fill_img_width * workSuccessCount[i * CHK_STEP_MAXNUM + j]) / workSuccessCount[i * CHK_STEP_MAXNUM + (CHK_STEP_MAXNUM - 1)]);	//채움 게이지 실제 비율 계산
				// Reward icons for steps not yet reached (j at or past the stored step) are drawn
				// with gPixelOp_2, which was set before the loop.
				Applet.DrawCompensationIcon(cx - 165 + pl, chk_y - 5, kind, 0, cnt, 10, 20, 1, 1, -2, Applet.imgNumber_itemPack, (j < chk_step)? null:Applet.gPixelOp_2);
				Graph.DrawImageScale(Applet.imgArrowHorz, nu2 + pl, (chk_y + 70) - 32,
						0, 0, 0, 50, 50, 1, 1, 5, 0, null);
				Graph.DrawNum(Applet.imgNumber_chip_middle, nu2 + pl,chk_y + 70 + 35, 0,
						workSuccessCount[i * CHK_STEP_MAXNUM + j], 1, 1, -3, false);
			}

			// A row counts as finished when the count reaches the last threshold. It then gets the
			// finish icon and yellow text, based on the count and not on the stored step.
			if(workCurCnt[i] >= workSuccessCount[i * CHK_STEP_MAXNUM + (CHK_STEP_MAXNUM - 1)]) {
				Graph.DrawImage(Applet.imgFinishIcon, cx - 240, chk_y - 85, 0, 0, 0, 1, 1, 0, null);
				Applet.DrawShadowString(cx + 20, chk_y - 85, 1, 1, 0xFFFFFF00, 0xFF000000, workString[i]);
			} else {
				Applet.DrawShadowString(cx + 20, chk_y - 85, 1, 1, 0xFFFFFFFF, 0xFF000000, workString[i]);
			}

			// Each row moves down by list_contents_height to place the next one.
			chk_y += list_contents_height;
		}
		Graph.ResetClip();

		//btn 출력.
		if((Applet.language == 6)
		|| (Applet.language == 5)
		|| (Applet.language == 2)
		|| (Applet.language == 11)
		|| (Applet.language == 12))
		{
			Applet.DrawBtnString(cx - 150, cy + 450, Applet.imgBtnComm, null, 0, 0, LanguageGlobal.STR_SRC_ETC_2[17], 14,
							0, 0, 0, 0xFFFFFFFF, 0xFF000000, 4, 2);
			Applet.DrawBtnString(cx + 100, cy + 450, Applet.imgBtnComm, null, 1, 0, LanguageGlobal.STR_SRC_ETC_2[18], 15,
						0, 0, 0, 0xFFFFFFFF, 0xFF000000, 4, 2);
		} else {
			Applet.DrawBtnString(cx - 150, cy + 450, Applet.imgBtnComm, null, 0, 0, LanguageGlobal.STR_SRC_ETC_2[17], 14,
							0, 0, 0);
			Applet.DrawBtnString(cx + 100, cy + 450, Applet.imgBtnComm, null, 1, 0, LanguageGlobal.STR_SRC_ETC_2[18], 15,
							0, 0, 0);
		}

		Applet.DrawImageScaleByMoveTick(Applet.imgBtnBack, cx + 260, cy + 450,
				0, 0, 0, 1, 1, 0, null, 17, 0, 0, 0);

	}
}
