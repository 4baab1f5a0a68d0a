/*
 * Runs the stage-clear result popup as a frame-driven state machine. The popup slides in, flies
 * reward coins to the coin counter (and a diamond on a first three-star clear), then reveals the
 * earned stars one by one before accepting restart, menu or rewarded-ad input. Update advances
 * runState, step and tick each frame and returns the exit signal, InputKey acts only in STATE_RUN,
 * and Paint draws from those same fields plus starTick. Entering STATE_START loads the images,
 * entering STATE_RUN saves the stage's best results, and Update frees the images before it returns
 * a nonzero value.
 */
package com.zenrovia.game.smania.game.puzzle;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.TouchScreen;
import com.zenrovia.game.smania.cdata.Sound;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.data.CharacterManager;
import com.zenrovia.game.smania.game.LanguageGlobal;
import com.zenrovia.game.smania.lib.ClbLoader;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.KeyAniManager;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.myImage;
import com.zenrovia.game.smania.solitaire.SharedData;

public class GameResult
{
	/**
	 * Paint relies on this numeric order, since its runState>STATE_STAR test covers STATE_RUN,
	 * STATE_RESTART and STATE_MENU.
	 */
	public static final int STATE_START			=0;
	public static final int STATE_SCORE			=1;
	public static final int STATE_STAR				=2;
	public static final int STATE_RUN				=3;
	public static final int STATE_RESTART			=4;
	public static final int STATE_MENU				=5;
	
	
	/**
	 * Per-star animation counters, where -1 means idle. ChangeStep sets one to 0 in STATE_STAR,
	 * Update then increments it each frame, and Paint draws the circle and text effects once it
	 * passes 10.
	 */
	public int[] starTick = new int[3];
	public int runState;
	/**
	 * step is the sub-phase inside the current state, and tick counts frames since the last
	 * changeRunState or ChangeStep, both of which reset it to 0.
	 */
	public int step;
	public int tick;
	
	public myImage		imgBoard;
	public myImage		imgBoardObj;
	public myImage		imgGage;
	public myImage		imgStar;
	public myImage		imgStarFrame;
	
	public myImage		imgNumerScore;
	
	public myImage		imgUiBonus;
	
	public void init()
	{
		changeRunState(STATE_START);
	}
	
	/**
	 * Only the null check on imgBoard guards against reloading, so entering STATE_START again
	 * reuses images until Free has nulled them.
	 */
	public void Load()
	{
		if(imgBoard==null)
		{
			imgBoard = ClbLoader.CreateImage(15, 0, 0);
			imgBoardObj = ClbLoader.CreateImage(18, 0, 0);
			imgGage = ClbLoader.CreateImage(19, 15, 0);
			imgStar = ClbLoader.CreateImage(20, 15, 0);
			imgStarFrame = ClbLoader.CreateImage(21, 15, 0);
			
			imgNumerScore = ClbLoader.CreateImage(4212);
			
			imgUiBonus = ClbLoader.CreateImage(4, 0, 0);
			
			ClbUtil.SystemGC();
		}
	}
	
	/**
	 * Each image field is set to null after deletion, so the next Load sees imgBoard as null and
	 * reloads everything.
	 */
	public void Free()
	{
		cons.SAFE_DELETE_IMAGE(imgBoard);
		imgBoard=null;
		cons.SAFE_DELETE_IMAGE(imgBoardObj);
		imgBoardObj=null;
		cons.SAFE_DELETE_IMAGE(imgGage);
		imgGage=null;
		cons.SAFE_DELETE_IMAGE(imgStar);
		imgStar=null;
		cons.SAFE_DELETE_IMAGE(imgStarFrame);
		imgStarFrame=null;
		
		cons.SAFE_DELETE_IMAGE(imgNumerScore);
		imgNumerScore=null;
		
		cons.SAFE_DELETE_IMAGE(imgUiBonus);
		imgUiBonus=null;
		
		ClbUtil.SystemGC();
	}
	
	public void TouchSetting(int runState, int step) {
		TouchScreen.initTouch();
		Applet.SetTouchMenuPay(0);
		
		// The ids 16, 17 and 10 are the keys InputKey checks for restart, menu and the rewarded
		// ad, and the rectangles sit at the x and y where Paint draws those buttons.
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(16	, Graph.lcd_cw-245, Graph.lcd_ch+380, 100, 80, 1, 1, 0, 0);
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(17		, Graph.lcd_cw-40 , Graph.lcd_ch+380, 280, 80, 1, 1, 0, 0);
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(10			, Graph.lcd_cw+210, Graph.lcd_ch+380, 180, 80, 1, 1, 0, 0);
	}
	
	public void InputKey(int key)
	{
		// A key of 0 means no input this frame.
		if(key==0) return;
			
		// Presses are discarded while a tutorial runs or before the result animation reaches
		// STATE_RUN, and KeyPressReset keeps them from firing later.
		if(Applet.gameTutorial.tutorial>0)
		{
			Applet.KeyPressReset();
			return;
		}
		else if(runState!=STATE_RUN)
		{
			Applet.KeyPressReset();
			return;
		}
		
		if(!Applet.CheckTouchMenuPay())
		{
			if(Applet.KeyPressCheck(16))
			{			
				// ChangeMoveTick receives the same id that Paint passes to its MoveTick button
				// drawing; Update returns -1 twenty frames after STATE_RESTART starts.
				Applet.ChangeMoveTick(-5, 16);
				changeRunState(STATE_RESTART);
			}
			else
			if(Applet.KeyPressCheck(17))
			{
				Applet.ChangeMoveTick(-5, 17);
				changeRunState(STATE_MENU);
			}
			else if(Applet.KeyPressCheck(10))
		    {
				{
					// The button reacts only when the same availability check Paint uses to draw
					// it passes.
					if (Applet.netManager.adControl.CheckAvailRvBtn(1, 0, 0)) { // 보상형 광고 버튼
						
						Applet.ChangeMoveTick(-5, 10);
						Applet.changeNextScreenDirect(15, 1, 0, 0);
					}
				}
			}
		}
		
		// Resetting after every handled key makes a press act only once.
		Applet.KeyPressReset();
	}	
	
	// returns -1 to restart, 1 to go to the menu, 0 otherwise
	public int Update()
	{
		tick++;
		
		GameMain.moveApplyEffect.UpdateMoveApplyEffect();
		
		for(int i=0;i<3;i++)
		{
			// Only counters already started (0 or more) advance; idle ones stay at -1.
			if(starTick[i]>=0) starTick[i]++;
		}
		
		int ret=0;
		switch(runState)
		{
		case STATE_START:
			// The sound plays on the first frame, and the popup then waits 15 frames, the length
			// of Paint's slide-in, before showing the score.
			if(tick==1)
			{
				Sound.SetEf(3, 0);
			}
			else if(tick>15)
			{
				changeRunState(STATE_SCORE);
				Applet.CheckPlayBannerVisible();
			}
			break;
		case STATE_SCORE:
			// Score 모두 노출
			if(step==0)
			{
				// With a reward, a coin flies from the reward icon to the coin counter and the screen
				// waits 10 ticks; without one it goes straight to step 1.
				if(tick==1)
				{
					// the reward shown on the board: the stage's base coins and the coins earned
					int cash = cons.GetStageCondition(Applet.themaManager.GetStageClearCntAll(), 2) + Applet.sdata.GetCoinStage();
					// For example, 50 base coins plus 20 earned gives 70, sent as the amount of a
					// type 4 fly effect; with 0 no effect starts and step 1 follows at once.
					if(cash>0)
					{
						GameMain.moveApplyEffect.AddMoveApplyEffect(Graph.lcd_cw+120, Graph.lcd_ch+25, Applet.GetUiPosX_Coin(), Applet.GetUiPosY_Coin(), 4, cash, 0, 0, 0, 0);
						Sound.SetEf(24);
					}
					else
					{
						ChangeStep(1);	
					}
				}				
				else if(tick>10)
				{
					ChangeStep(1);
				}
			}
			else if(step==1)
			{
				if(tick==1)
				{
					// The game stays in step 1 only on a first three-star clear: the stored star
					// count still holds the previous best here, because UpdateGameResult saves the
					// new one later in STATE_RUN. If 3 stars are earned and 2 are stored, the
					// break keeps step 1, plays a sound at tick 3, flies a diamond at tick 25 and
					// moves on after tick 40.
					int starcheck = CheckResultStar();
					if(starcheck==3)
					{
						int curStage = Applet.themaManager.GetCurStage(); 
						if(Applet.themaManager.GetStageStar(curStage)<3)
						{
							break;
						}						
					}	
					
					ChangeStep(2);
				}
				else if(tick==3)
				{
					Sound.SetEf(29);
				}
				else if(tick==25)
				{
					int tx = Graph.lcd_cw+245;
					int ty = Graph.lcd_ch;
					GameMain.moveApplyEffect.AddMoveApplyEffect(tx, ty, Applet.GetUiPosX_Dia(), Applet.GetUiPosY_Dia(),
							3, 1, 0, 0, 0, 0);
				}
				else if(tick>40)
				{
					ChangeStep(2);					
				}
			}
			else 
			{
				// Stars start only after every flying coin or diamond effect has finished.
				if(GameMain.moveApplyEffect.listCnt<=0)
				{
					changeRunState(STATE_STAR);
				}
			}
			break;
		case STATE_STAR:
			{
				// In this state each step is one star slot, and the slots are spaced 175 px apart
				// with the middle one 20 px higher.
				if(tick==1)
				{
					Sound.SetEf(24);
				}
				else if(tick==10)
				{
					Sound.SetEf(7, 2);
					int tx = Graph.lcd_cw-175+step*175;
					int ty = Graph.lcd_ch-150 - ((step==1)?20:0);
					Applet.AddEffectList(9, tx, ty, 0, 100, 12);					
				}
				else if(tick>15)	
				{
					// The state advances star by star until the earned count is reached. With 2
					// stars it goes from step 0 to step 1, then, once effects are done, runs any
					// stage tutorial and enters STATE_RUN. With 0 or 1 star it leaves after step
					// 0.
					int tot = CheckResultStar();
					if(step<tot-1)
					{
						ChangeStep(step+1);
					}
					else if(GameMain.moveApplyEffect.listCnt<=0)
					{
						int tutorial_type = Applet.gameTutorial.CheckTutorialStage(2, Applet.themaManager.GetCurStage());
						if(tutorial_type>0) Applet.gameTutorial.Init(tutorial_type);
						changeRunState(STATE_RUN);
					}
				}
			}			
			break;
		case STATE_RESTART:
		case STATE_MENU:
			// After 20 closing frames the images are freed, so Load must run again (through init)
			// before the next Paint. The return value is 1 for the menu and -1 for a restart.
			if(tick>20)
			{
				Free();
				if(runState==STATE_MENU) ret=1;
				else ret=-1;
			}
			break;
		}
		
		return ret;
	}

	/**
	 * Moving to a new step in STATE_STAR starts that star's counter, and the step<3 bound keeps
	 * the index inside starTick.
	 */
	public void ChangeStep(int step)
	{
		this.step = step;
		tick=0;
		if( (runState==STATE_STAR)
				&& (step<3) ) starTick[step]=0;
	}
	
	public void changeRunState(int state) {
		// Every state begins at step 0 and tick 0, which is what the tick==1 checks in Update
		// depend on.
		tick=step=0;
		 
		runState = state;
		switch(runState)
		{
		case STATE_START:
			Load();
			// Marks all three star counters idle so no star effect shows before its reveal.
			ClbUtil.memset(starTick, -1, 0, 3);
			break;
		case STATE_RUN:
			// Results are saved before the buttons are enabled. A full-screen ad follows when
			// CheckPlay_StagePlay approves the star count, passing 0 as the last argument once
			// more than two stages are cleared and 1 otherwise.
			UpdateGameResult();
			Sound.SetEf(11, 2);
			Applet.TouchSetting(0, 0);
			
			{
				Applet.netManager.adControl.StageClear();
				if(Applet.netManager.adControl.adGame.CheckPlay_StagePlay( CheckResultStar() ))
				{
					if( Applet.themaManager.GetStageClearCntAll() > 2 )  Applet.netManager.adControl.ShowFullAd(1, 0, 0);
					else Applet.netManager.adControl.ShowFullAd(1, 0, 1);
				}
			}
			break;
		case STATE_RESTART:
			Applet.netManager.adControl.HideBannerAd();
			break;
		case STATE_MENU:
			Applet.netManager.adControl.HideBannerAd();
			break;
		}
	}	
	
	/**
	 * Keeps the best result per stage: a higher score, more stars, a lower time and fewer clicks.
	 * Any improvement or story clear sets update, which adds a theme save to the save that always
	 * happens.
	 */
	public void UpdateGameResult()
	{
		boolean update=false;
		int curThema = Applet.themaManager.GetCurThema();
		int curStage = Applet.themaManager.GetCurStage(); 
		
		if(Applet.themaManager.GetStageScore(curStage)<Applet.sdata.GetScoreTotal())
		{
			Applet.themaManager.SetStageScore(curStage, Applet.sdata.GetScoreTotal());
			update=true;
		}
		
		if(CheckResultStar()>Applet.themaManager.GetStageStar(curStage))
		{
			// Achievement result 2 counts any star improvement, and result 1 is added when the new
			// count reaches three.
			Applet.themaManager.SetStageStar(curStage, (byte)CheckResultStar());
			
			Applet.works.UpdateResult(2);
			if(CheckResultStar()==3)
				Applet.works.UpdateResult(1);
			update=true;
		}

		// char card process
		if(Applet.themaManager.GetCurStage()==Applet.themaManager.GetData(0))
		{
			CharacterManager.StoryEpisodeClearProcess();
			update=true;
		}
		
		
		if(Applet.sdata.GetTimeStage()<Applet.themaManager.GetStageTime(curStage))
		{
			Applet.themaManager.SetStageTime(curStage, Applet.sdata.GetTimeStage());
			update=true;
		}
		if(Applet.sdata.GetClickStage()<Applet.themaManager.GetStageClick(curStage))
		{
			Applet.themaManager.SetStageClick(curStage, Applet.sdata.GetClickStage());
			update=true;
		}
		
		Applet.SaveFile(3, 0, 0);
		if(update==true)
		{			
			Applet.SaveFile(13, curThema, 0);
		}
		
		Applet.bPlaying=false;
		SharedData.prefs.saveGamePlaying(false);
	}
	
	/**
	 * Returns the highest star level whose threshold the total score meets, with thresholds chosen
	 * by the all-theme clear count. With thresholds 100, 200 and 300, a score of 250 returns 2 and
	 * 99 returns 0; every call recomputes from the current score.
	 */
	public int CheckResultStar()
	{
		int clearCnt = Applet.themaManager.GetStageClearCntAll();
		
		float score = Applet.sdata.GetScoreTotal();
		if(score>=cons.GetCharCardStarScore(clearCnt, 3)) return 3;
		else if(score>=cons.GetCharCardStarScore(clearCnt, 2)) return 2;
		else if(score>=cons.GetCharCardStarScore(clearCnt, 1)) return 1;
		return 0;
	}
	
	public void Paint()
	{
		int cx=Graph.lcd_cw;
		int cy=Graph.lcd_ch;
		int x=0;
		int y=cy-450;
		
		int i;
		int xx,yy,w,h,t;
				
		int ry=0,rx=0;
		
		int rstar = CheckResultStar();
		int curCharCardIndex = Applet.themaManager.GetStageClearCntAll();
		
		// PopupMoveTick gives offsets for the 15-tick slide in (mode 1) or out (mode 2) and is 0
		// in the other states.
		if(runState==STATE_START)
		{
			rx = Applet.PopupMoveTick(12, 15, tick, 1);
			ry = -rx;
		}
		else if(runState==STATE_RESTART || runState==STATE_MENU)
		{
			rx = Applet.PopupMoveTick(12, 15, tick, 2);
			ry = -rx;
		}
		Applet.DrawButtonPlus(0, ry);
		
		x+=cx;
		if(runState==STATE_START)
		{
			rx = Applet.PopupMoveTick(75, 15, tick, 1);
			x += rx;
		}
		else if(runState==STATE_RESTART || runState==STATE_MENU)
		{
			rx = Applet.PopupMoveTick(75, 15, tick, 2);
			x += rx;
		}
		
		Graph.DrawImage(imgBoard, x, y, 0, 0, 0, 1, 0, 0, null);
		
		int title_gap = 6;
		if(Applet.language==12) title_gap--;
		Applet.DrawOutlineString(x, cy-380, 1, 1, -1L, -5959664L,
				(Applet.themaManager.GetCurStage()+1)+" "+LanguageGlobal.STR_SRC_WORD[33]+" "+LanguageGlobal.STR_SRC_ETC_2[6],
				3, title_gap);
		
		int wdt = myImage.getWidth_Image(imgGage, 0);
		int hgt = myImage.getHeight_Image(imgGage, 0);
		xx = (Applet.sdata.GetScoreTotal())*wdt/(int)cons.GetCharCardStarScore(curCharCardIndex, 4);		
		
		int star1 = (int)cons.GetCharCardStarScore(curCharCardIndex, 1);
		int star2 = (int)cons.GetCharCardStarScore(curCharCardIndex, 2);
		int star3 = (int)cons.GetCharCardStarScore(curCharCardIndex, 3);
		
		Graph.DrawImage(imgGage, x-295, cy-140, 0, 1, 0, 0, 1, 0, null);
		for(i = 0;i<3;i++)
		{
			Graph.DrawImage(imgStarFrame, x-175+i*175, cy-150 - ((i==1)?20:0), 0, i, 0, 1, 1, 0, null);
		}
		// During the star reveal the gauge fill grows to 115+step*175 px (290 at step 1) and
		// becomes full width once step 2 passes tick 10.
		if(runState==STATE_STAR && step>=2 && tick>10)
			Graph.DrawImagePart(imgGage, x-295, cy-140, wdt, hgt,
					0, 0, 0, 0, 0, 0, 1, 0, null);
		else if(runState==STATE_STAR && (step>=0 && tick>10 || step>0))
			Graph.DrawImagePart(imgGage, x-295, cy-140, 115+step*175, hgt,
					0, 0, 0, 0, 0, 0, 1, 0, null);
		
		if(runState==STATE_STAR)
		{		
			// The step caps rstar, so the scaled star never sits beyond the slot being revealed.
			if(step<rstar)
				rstar=step;
			
			int scale=100;
			Applet.gPixelOp.kind=0;
			// The scale starts at 150 on tick 0, shrinks by 5 per frame to 105 on tick 9 and stays
			// at 100 after that.
			if(tick<10)
			{
				PixelOp.set(Applet.gPixelOp, 4, (10-tick)*50, -1L);
				scale+=(10-tick)*5;
			}
			
			for(i=0;i<step;i++)
			{
				Graph.DrawImage(imgStar, x-175+i*175, cy-150 - ((i==1)?20:0), 0, i, 0, 1, 1, 0, null);
			}
			Graph.DrawImageScale(imgStar, x-175+rstar*175, cy-150 - ((i==1)?20:0), 0, i, 0, scale, scale, 1, 1, 0, 0, Applet.gPixelOp);
		}
		else if(runState>STATE_STAR)
		{
			// After the reveal the fill comes from the final count: full for 3 stars, 290 px for 2
			// and 115 px for 1.
			if(rstar>=3)
				Graph.DrawImagePart(imgGage, x-295, cy-140, wdt, hgt,
						0, 0, 0, 0, 0, 0, 1, 0, null);
			else if(rstar>0)
				Graph.DrawImagePart(imgGage, x-295, cy-140, 115+(rstar-1)*175, hgt,
							0, 0, 0, 0, 0, 0, 1, 0, null);
			
			for(i=0;i<rstar;i++)
			{
				Graph.DrawImage(imgStar, x-175+i*175, cy-150 - ((i==1)?20:0), 0, i, 0, 1, 1, 0, null);
			}
		}
		
		for(i=0;i<3;i++)
		{
			if(starTick[i]>10)
			{
				KeyAniManager.Paint_OP_Container_Ani(Applet.aniGoodCircle, starTick[i]-10, x-175+i*175, cy-150 - ((i==1)?20:0),
						0, starTick[i]+160, starTick[i]+160,
						0, 0, 0, 0, -16777216L);
				
				// The text is drawn for counter values 11 to 29, growing from scale 82 to 118,
				// with a PixelOp ramp over 11–13 and another over 26–29.
				if(starTick[i]>10 && starTick[i]<30)
				{					
					Applet.gPixelOp.kind=0;
					if(starTick[i]<14) PixelOp.set(Applet.gPixelOp, 1, (starTick[i]-10)*70, -16777216L);
					else if(starTick[i]>25) PixelOp.set(Applet.gPixelOp, 1, (30-starTick[i])*50, -16777216L);
					Graph.DrawImageScale(Applet.imgTxtStars, x-175+10+i*175, cy-150 - ((i==1)?20:0),
						0, 0, 0, 80+(starTick[i]-10)*2, 80+(starTick[i]-10)*2,
						1, 1, 0, 0, Applet.gPixelOp);
				}
			}
		}
		
		xx = Applet.sdata.GetScoreTotal();
		Applet.DrawNumberDotSplit(xx, x-120, cy+25, 1, 1, 16777215, -2, imgNumerScore, 13, 100, 100, null );
		
		t = cons.GetStageCondition(curCharCardIndex, 2);
		xx = 15;
		yy = 10;
		w = 1;
		h = -2;
		t += Applet.sdata.GetCoinStage();
		Applet.DrawCompensationIcon(x+120, cy+20, 1, 0, t, xx, yy, 0, w, h, Applet.imgNumber_LevelYellow);
		
		// The bookmark and its label appear only while newScoreTick is positive.
		if(Applet.sdata.newScoreTick>0)
		{
			Graph.DrawImage(Applet.imgIconBookmark, x-180-63, cy-33 , 0, 0, 0, 1, 0, 0, null);
			Applet.DrawOutlineString(x-180-65, cy-17 , 1, 1, Applet.color_titleBand_txt, Applet.color_titleBand_outline, LanguageGlobal.STR_SRC_WORD[34], 2, 1);
		}
		
		xx = x-180;
		yy = cy+115;
		// Three rows 70 px apart show the card, time and click scores; the time and click rows
		// also show the stage value against the condition.
		for(i=0;i<3;i++)
		{
			Graph.DrawImageScale(Applet.imgLightLineHorz, x, yy-34, 0, 0, 0, 120, 50, 1, 1, 0, 0, null);
			Graph.DrawImage(Applet.imgConditionIcon, xx, yy, i, 0, 0, 1, 1, 0, null);
			
			if(i==0) Applet.tempString = ""+Applet.sdata.GetScoreCard();
			else if(i==1) Applet.tempString = Applet.ConvertNumberDotString(Applet.sdata.GetScoreTime());
			else if(i==2) Applet.tempString = Applet.ConvertNumberDotString(Applet.sdata.GetScoreClick());
			
			Applet.DrawOutlineString(x-120, yy, 0, 1, -7872789L, -16767685L, 
					Applet.tempString, 2, 5);
			
			if(i==1 || i==2)
			{
				if(i==1)
				{
					Applet.tempString = Applet.GetStringDatesAll(Applet.sdata.GetTimeStage(), 48, 0)+"/"+Applet.GetStringDatesAll(cons.GetStageCondition(curCharCardIndex, 0), 48, 0);
				}
				else if(i==2)
				{
					Applet.tempString = (int)Applet.sdata.GetClickStage()+"/"+cons.GetStageCondition(curCharCardIndex, 1);
				}
				
				Applet.DrawOutlineString(x+130, yy, 1, 1, -16718593L, -16767685L, 
						Applet.tempString, 2, 5);
			}
			
			yy+=70;				
		}
		
		// These buttons use the same ids and positions that TouchSetting registers.
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, x-245, cy+380, 0, 2, 0,
				1, 1, 0, null,
				16, 0, 0, 50, 0);
		Applet.DrawImageScaleByMoveTick(Applet.imgTxtBtnComm, x-245, cy+380, 0, 0, 0,
				1, 1, 0, null,
				16, 0, 0, 50, 0);
		Applet.DrawBtnCommString(x-40, cy+380, 0, LanguageGlobal.STR_SRC_WORD[26], 17, 0, 0, 50);
		
		 // rv
		if(Applet.netManager.adControl.CheckAvailRvBtn(1, 0, 0))
		{
			Applet.netManager.adControl.DrawRvBtn(x+210, cy+384, 10, 0, 0, null);
		}
		
		// Drawn last so the flying coins and diamond appear above the board.
		GameMain.moveApplyEffect.DrawMoveApplyEffect();
	}
}
