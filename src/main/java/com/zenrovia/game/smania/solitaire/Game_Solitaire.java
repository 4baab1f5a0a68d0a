/*
 * Connects the solitaire game to the host GameInterface, handling its input, per-frame updates and
 * drawing. Update consumes click, release and drag flags and coordinates held by
 * SharedData.gameManager, and turns them into card actions unless the game is stopped or won. It
 * then advances SharedData and every card. Paint draws the empty stack places and then the cards
 * in SharedData.cardOrder, and PaintUi draws the score gauge, star marks, time and click gauges
 * and the score counter. LoadResource loads the four images once, FreeResource releases them, and
 * most other interface methods are empty or return fixed values.
 */
package com.zenrovia.game.smania.solitaire;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.TouchScreen;
import com.zenrovia.game.smania.cdata.GameInterface;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.game.puzzle.GameMain;
import com.zenrovia.game.smania.lib.ClbLoader;
import com.zenrovia.game.smania.lib.ClbMath;
import com.zenrovia.game.smania.lib.ClbRms;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.myImage;
import com.zenrovia.game.smania.solitaire.helper.CustomImageView;

public class Game_Solitaire implements GameInterface {
	
	@Override
	public boolean Initialize(int tick) {
		return true;
	}
	@Override
	public void TouchSetting(int tick, int step_state) {
		// The button is registered only while auto-complete offers it. Its id 24 is the key
		// InputProcess checks and the id PaintGame passes when drawing the "Auto" label at the
		// same lcd_cw, lcd_h - 200 point.
		if (SharedData.autoComplete.buttonIsShown()) {
			// Button 設定
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(24, Graph.lcd_cw, Graph.lcd_h - 200, 180, 80, 1, 1, 0, 0);
		}
	}
	@Override
	public boolean TouchClick(int tick, int step_state) {
		return SharedData.gameManager.TouchClick(tick, step_state);
	}
	@Override
	public boolean TouchDrag(int tick, int step_state) {
		return SharedData.gameManager.TouchDrag(tick, step_state);
	}
	@Override
	public boolean TouchRelease(int tick, int step_state) {
		return SharedData.gameManager.TouchRelease(tick, step_state);
	}
	@Override
	public boolean InputProcess(int step_state) {
		// キー処理
		if (Applet.KeyPressCheck(24)) {
			// Pressing key 24 starts auto-complete and then resets the key press; returning true
			// reports the input as handled.
			Applet.ChangeMoveTick(-5, 24);
			SharedData.autoComplete.start();
			Applet.KeyPressReset();
			return true;
		}
		return false;
	}
	@Override
	public void Update() {
		
		if (SharedData.gameManager.bTouchClick){
			// Each flag is cleared before it is handled, so one recorded touch leads to at most
			// one action even when the checks below skip it.
			SharedData.gameManager.bTouchClick = false;
			
			// GetTouchView maps the click point to a card view; null means nothing there can be
			// picked up.
			CustomImageView view = SharedData.gameManager.GetTouchView(SharedData.gameManager.touchClick_x, SharedData.gameManager.touchClick_y);
			// if there's no view or the game is over don't do anything
			if (view!=null && !SharedData.gameLogic.stopConditions() && !SharedData.gameLogic.hasWon()) {
				SharedData.gameManager.motionActionDown(view, SharedData.gameManager.touchClick_x, SharedData.gameManager.touchClick_y);
			}
		}
		if (SharedData.gameManager.bTouchRelease){
			SharedData.gameManager.bTouchRelease = false;
			// if the game is over, don't allow any action
			if(SharedData.movingCards.hasCards()){
				if (!SharedData.gameLogic.stopConditions() && !SharedData.gameLogic.hasWon()) {
					// A release only acts when movingCards holds cards, so releases with nothing
					// picked up are dropped.
					SharedData.gameManager.motionActionUp(SharedData.gameManager.touchRelease_x, SharedData.gameManager.touchRelease_y);
				}	
			}
		}
		if (SharedData.gameManager.bTouchDrag){
			SharedData.gameManager.bTouchDrag = false;
			// if the game is over, don't allow any action
			if(SharedData.movingCards.hasCards()){
				if (!SharedData.gameLogic.stopConditions() && !SharedData.gameLogic.hasWon()) {
					// Drags follow the same rule as releases: nothing moves unless movingCards
					// holds cards and the game is still running.
					SharedData.gameManager.motionActionMove(SharedData.gameManager.touchDrag_x, SharedData.gameManager.touchDrag_y);
				}
			}
		}
		
		// Touch actions are applied before SharedData.Update and the per-card updates, so this
		// frame's move is seen by both.
		SharedData.Update();
		
		UpdateGame();
		
	}
	@Override
	public void Paint() {
		PaintGame();
	}
	@Override
	public void DrawEffect() {
	}
	@Override
	public void PaintUi() {
		// The UI is laid out around the horizontal screen centre and shifted up by
		// GameMain.startUiMove.
		PaintUi(Graph.lcd_cw, -GameMain.startUiMove);
	}
	@Override
	public void DrawTutorial(int vx, int vy, int level) {
	}
	@Override
	public int CheckButton(int tick, int step_state) {
		return 0;
	}
	@Override
	public boolean SaveFile(int index, int data0, int data1) {
		boolean bRet = true;
		// Only index 6 touches storage; any other index returns true without opening anything.
		// close runs after every open, and the result of open is returned.
		switch (index) {
		case 6:
			// クリア状況
			bRet = ClbRms.open(cons.saveFileName[6], true, 20);
			ClbRms.close();
			break;
		}
		return bRet;
	}
	@Override
	public boolean LoadFile(int index, int data0, int data1) {
		boolean bRet = true;
		switch (index) {
		case 6:
			// クリア状況
			bRet = ClbRms.open(cons.saveFileName[6], false, 20);
			ClbRms.close();
			break;
		}
		return bRet;
	}
	@Override
	public boolean DeleteFile(int index, int data0, int data1) {
		boolean bRet = false;
		return bRet;
	}
	@Override
	public boolean LoadResource(int thema) {
		// imgPlace being null guards all four loads; FreeResource nulls every image, so the next
		// LoadResource reloads them.
		if (imgPlace == null) {
			imgPlace = ClbLoader.CreateImage(801, 255, 0);
			imgScoreGage = ClbLoader.CreateImage(40);
			imgNumberScore = ClbLoader.CreateImage(4206);
			imgNumberMoveTime = ClbLoader.CreateImage(804);
		}
		return true;
	}
	@Override
	public boolean FreeResource(int thema) {
		cons.SAFE_DELETE_IMAGE(imgPlace);
		imgPlace = null;
		cons.SAFE_DELETE_IMAGE(imgScoreGage);
		imgScoreGage = null;
		cons.SAFE_DELETE_IMAGE(imgNumberScore);
		imgNumberScore = null;
		cons.SAFE_DELETE_IMAGE(imgNumberMoveTime);
		imgNumberMoveTime = null;
		return true;
	}
	@Override
	public boolean InitSetting(int data) {
		return true;
	}
	@Override
	public void ChangeProcState(int data) {
	}
	@Override
	public void UpdateProcState() {
	}
	@Override
	public int GetProcState() {
		return 0;
	}
	@Override
	public int GetStepState() {
		return 0;
	}
	@Override
	public void SetStepState(int state, int step_state, int value) {
	}
	@Override
	public void GameStart() {
	}
	@Override
	public void SetChipCount_Game(long value) {
	}
	@Override
	public void SetCurChip_Game(long value) {
	}
	@Override
	public void AddChipCount_Game(long value) {
	}
	@Override
	public void AddCurChip_Game(long value) {
	}
	@Override
	public long GetChipCount_Game() {
		return 0;
	}
	@Override
	public long GetCurChip_Game() {
		return 0;
	}
	@Override
	public void SetMissionGageCnt_Game(short value) {
	}
	@Override
	public void AddMissionGageCnt_Game(int value) {
	}
	@Override
	public int GetMissionGageCnt_Game() {
		return 0;
	}
	@Override
	public int GetMissionGageMaxCnt_Game() {
		return 0;
	}
	@Override
	public void ApplyBettingUp() {
	}
	@Override
	public void ApplyAddChipCount() {
	}
	@Override
	public boolean CheckResultState() {
		return false;
	}
	/**
	 * These images are filled by LoadResource and are null after FreeResource.
	 */
	myImage imgPlace;
	myImage imgScoreGage;
	myImage imgNumberScore;
	myImage imgNumberMoveTime;

	/**
	 * Called once per frame at the end of Update, after input and SharedData.Update.
	 */
	public void UpdateGame(){
		// update all cards
		for (Card v : SharedData.cards) {
			v.Update();
		}
	}
	
	public void PaintGame(){
		//Paint stacks
		if(!SharedData.autoComplete.bComplete){
			// Stacks 0 to 6 use frame 2, 7 to 10 frame 0 and stack 14 frame 1; other stack indexes
			// get no place image, and none are drawn once auto-complete is complete.
			for (int i = 0;i < 7;i++){
				int x = (int)SharedData.stacks[i].getX();
				int y = (int)SharedData.stacks[i].getY();
				Graph.DrawImage(imgPlace,x,y,0,2,0,1,1,0,null);
			}
			for (int i = 7;i < 11;i++){
				int x = (int)SharedData.stacks[i].getX();
				int y = (int)SharedData.stacks[i].getY();
				Graph.DrawImage(imgPlace,x,y,0,0,0,1,1,0,null);
			}
			Graph.DrawImage(imgPlace,(int)SharedData.stacks[14].getX(),(int)SharedData.stacks[14].getY(),0,1,0,1,1,0,null);
		}
		
		// paint cards
		try {
			// Each cardOrder entry is an index into SharedData.cards, and later entries paint over
			// earlier ones. Any exception is logged and the remaining cards are skipped for this
			// frame.
			int size = SharedData.cardOrder.size();
			for (int j = 0; j < size; j++) {
				// paint next with bottom card
				int pos = SharedData.cardOrder.get(j);
				Card v = SharedData.cards[pos];
				DrawCard(v);
			}
		} catch(Exception e) {
			cons.DebugLog(e.toString());
		}
		// the auto-complete button that TouchSetting registers
		if (SharedData.autoComplete.buttonIsShown()) {
			Applet.DrawBtnCommString(Graph.lcd_cw, Graph.lcd_h - 200, 0, "Auto", 24, 0, 0);
		}
	}
	
	// メソッド
	public void DrawCard(Card v){
		// Scale and rotation come from the card's view unless the view is in state 3.
		if(v!=null){
			int scx = v.view.scale_x;
			int scy = v.view.scale_y;
			int rot = v.view.rotate;
			if(v.view.state == 3) {
				// In state 3, only step 0 is drawn and other steps hide the card. The scale
				// follows tick: tick 2 gives scx 5 + 10*3 = 35, scy 100 + 600 = 700 and effect
				// strength 100.
				if(v.view.step!=0) return;
				scx = 5 + 10 * (5 - v.view.tick);
				scy = 100 + 300 * v.view.tick;
				int ten = 50 * v.view.tick;
				PixelOp.set(v.view.pixelop, 4, ten, 0xffffffff);
			}
			// The drawn position adds both view offsets to the view position. Colour and value are
			// 1-based and become 0-based sheet row and column, and upFlag is 1 for a face-up card.
			DrawCard(v, (int)(v.view.getX() + v.view.offsetX + v.view.notOffX), (int)(v.view.getY() + v.view.offsetY + v.view.notOffY), v.getColor()-1, v.getValue()-1, (!v.isUp()?0:1),
					v.flipAnim, scx, scy, rot,v.view.pixelop);
		}
		
	}
	
	public void DrawCard(Card v, int x, int y, int col, int val, int upFlag, int flipAnim, int scx, int scy, int rot, PixelOp pixelop) {
		// Sheet cells are 98x138; a face sits at column val and row col, and the back at 98,552.
		// When flipAnim is 1 to 10 the width factor is 10+(flipAnim-5)*18 percent above 5 and
		// 10+(5-flipAnim)*18 at or below 5. For example, 10 gives 100, 6 gives 28, 5 gives 10 and
		// 1 gives 82.
		if (upFlag == 0) {
			if (0 < flipAnim && flipAnim <= 10) {
				if (flipAnim > 5) {
					Graph.DrawImageRotateZoomPart(Applet.cardChar.imgCard, x, y, 98, 138, val * 98, col * 138, 0, 0, 0,
							scx * (10+((flipAnim-5)*18))/100, scy, 1, 1, rot, 0, 0, pixelop);
				} else {
					Graph.DrawImageRotateZoomPart(Applet.cardChar.imgCard, x, y, 98, 138, 98, 552, 0, 0, 0,
							scx * (10+((5-flipAnim)*18))/100, scy, 1, 1, rot, 0, 0, pixelop);
				}
			} else {
				Graph.DrawImageRotateZoomPart(Applet.cardChar.imgCard, x, y, 98, 138, 98, 552, 0, 0, 0, scx, scy, 1, 1, rot, 0, 0, pixelop);
			}
		} else {
			// A face-up card shows the back while flipAnim is above 5 and the face at 5 or below,
			// the reverse of the face-down case.
			if (0 < flipAnim && flipAnim <= 10) {
				if (flipAnim > 5) {
					Graph.DrawImageRotateZoomPart(Applet.cardChar.imgCard, x, y, 98, 138, 98, 552, 0, 0, 0,
							scx * (10+((flipAnim-5)*18))/100, scy, 1, 1, rot, 0, 0, pixelop);
				} else {
					Graph.DrawImageRotateZoomPart(Applet.cardChar.imgCard, x, y, 98, 138, val * 98, col * 138, 0, 0, 0,
							scx * (10+((5-flipAnim)*18))/100, scy, 1, 1, rot, 0, 0, pixelop);
				}
			} else {
				Graph.DrawImageRotateZoomPart(Applet.cardChar.imgCard, x, y, 98, 138, val * 98, col * 138, 0, 0, 0, scx, scy, 1, 1, rot, 0, 0, pixelop);
			}
		}
	}
	/**
	 * 指定座標を中心にUIを表示する
	 */
	public void PaintUi(int vx, int vy) {
		// The total stage clear count is used as the level for star scores and stage conditions.
		int level = Applet.themaManager.GetStageClearCntAll();
		int i;
		Graph.DrawImage(Applet.imgBoardUi, vx - Graph.lcd_cw, vy, 0, 0, 0, 0, 0, 0, null);
		
		// center of the score gauge
		vx -= 304;
		vy += 49;
		
		// viewMax is the gauge's angle span: angle = viewMax - score*viewMax/star_max, clamped at
		// 0. With star_max 1000 and score 500, angle is 148 - 74 = 74.
		int viewMax = 148;
		
		int star_max = (int)cons.GetCharCardStarScore(level, 4);
		int angle;
		int min;
		
		// ゲージ
		// クリア時点の固定ゲージ
		int score = Applet.themaManager.GetStageScore();
		// The stored stage score is drawn first with a dark tint, and the current total is drawn
		// over it.
		if (score > 0) {
			angle = viewMax - score * viewMax / star_max;
			if (angle < 0) {angle = 0;}
			PixelOp.set(Applet.gPixelOp, 1, 25, 0xff000000);
			Graph.DrawImageRotate(imgScoreGage, vx, vy, 0, 0, 0, 1, 1, angle, 0, 0, Applet.gPixelOp);
		}
		
		score = Applet.sdata.GetScoreTotal();
		angle = viewMax - score * viewMax / star_max;
		if (angle < 0) {angle = 0;}
		if (score > 0) {
			Applet.gPixelOp.kind = 0;
			if (Applet.sdata.scoreChangeTick > 0) {
				PixelOp.set(Applet.gPixelOp, 4, Applet.sdata.scoreChangeTick * 5, 0xffffffff);
			}
			Graph.DrawImageRotate(imgScoreGage, vx, vy, 0, 0, 0, 1, 1, angle, 0, 0, Applet.gPixelOp);
		}
		// UIを表示
		int arrStar[] = new int[3];
		// The first star threshold is fixed at 400 and the others come from the level. Each is
		// scaled like the gauge and then placed at angle (480 - scaled) % 360 on a radius of 118.
		// For example, 400 with star_max 1000 scales to 59, giving 421 % 360 = 61.
		int arrStarForce[] = {400, (int)cons.GetCharCardStarScore(level, 2), (int)cons.GetCharCardStarScore(level, 3)};
		for (i = 0; i < 3; i++) {
			arrStar[i] = arrStarForce[i] * viewMax / star_max;
		}
		for (i = 0; i < 3; i++) {
			angle = 480 - arrStar[i];
			angle = angle % 360;
			arrStar[i] = angle;
			
			int cx = cons.UNFIX(ClbMath.Cos[angle] * 118);
			int cy = cons.UNFIX(ClbMath.Sin[angle] * 118);
			
			int zoom = 100;
			int isMoving = 0;
			// While starAnitick is 1 to 9 the star grows and is raised: tick 1 gives zoom 190 and
			// a y shift of -9. The star frame depends on whether the current total reaches its
			// threshold.
			if (GameMain.starAnitick[i] > 0 && GameMain.starAnitick[i] < 10) {
			    zoom += 10*(10 - GameMain.starAnitick[i]);
			    isMoving = GameMain.starAnitick[i] - 10;
			}
			Applet.DrawIconStars(vx + cx, vy + cy + isMoving, 1, 1, zoom, -24, 1, score >= arrStarForce[i]?0:1, Applet.imgStarIcon);
		}
		
		// back to the given x, time row below the given y
		vx += 304;
		vy += 68 - 49;
		
		// 最大スコア (＝条件)
		score = cons.GetStageCondition(level, 0);
		min = Applet.themaManager.GetStageTime();
		// The stored time is drawn only when above 0 and below 5940000. It is capped at the
		// condition and scaled to 0..140: a condition of 60000 and a time of 30000 give 70.
		if (min > 0 && min < 5940000) {
			if (min > score) {min = score;}
			i = 140 * min / score;
			PixelOp.set(Applet.gPixelOp, 1, 50, 0xff000000);
			Graph.DrawImagePart(Applet.imgBoardUi, vx - 360, vy, i, 33, 140 - i, 0, 6, 0, 0, 0, 1, 0, Applet.gPixelOp);
		}
		min = Applet.sdata.GetTimeStage();
		// Three layers are drawn: the stored value darkened, GameMain.gage_final_time tinted, and
		// the current time plain on top.
		i = GameMain.gage_final_time;
		// the shown time is capped, the gauge is capped by the condition
		int time = min;
		// The digits use the time capped at 5940000, while the bar uses min capped at the
		// condition.
		if (time > 5940000) {time = 5940000;}
		if (min > score) {min = score;}
		if (i > score) {i = score;}
		i = 140 * i / score;
		if (i > 0) {
			PixelOp.set(Applet.gPixelOp, 4, 160, 0xffff00ff);
			Graph.DrawImagePart(Applet.imgBoardUi, vx - 360, vy, i, 33, 140 - i, 0, 6, 0, 0, 0, 1, 0, Applet.gPixelOp);
		}
		i = 140 * min / score;
		Graph.DrawImagePart(Applet.imgBoardUi, vx - 360, vy, i, 33, 140 - i, 0, 6, 0, 0, 0, 1, 0, null);
		// The label frame and its x offset depend on Applet.language.
		if (Applet.language == 2) {
			Graph.DrawImage(Applet.imgBoardUi, vx - 352, vy, 10, 0, 0, 0, 1, 0, null);
		} else if (Applet.language == 0) {
			Graph.DrawImage(Applet.imgBoardUi, vx - 352, vy, 8, 0, 0, 0, 1, 0, null);
		} else {
			Graph.DrawImage(Applet.imgBoardUi, vx - 345, vy, 13, 0, 0, 0, 1, 0, null);
		}
		// Mask 0x30 selects fields 4 and 5 of GetCurrentDayTime, drawn centred (swDraw 1) with
		// image frame 10 between them.
		DrawDateByTick(time, vx - (352 - 90), vy, 1, 1, 0x30, -3, 10, imgNumberMoveTime);
		vy += 112 - 68;
		
		// The click gauge repeats the time gauge with width 130 and frame 7, and shows the stored
		// value only when it is 1 to 999.
		score = cons.GetStageCondition(level, 1);
		min = Applet.themaManager.GetStageClick();
		if (min > 0 && min < 1000) {
			if (min > score) {min = score;}
			i = 130 * min / score;
			PixelOp.set(Applet.gPixelOp, 1, 50, 0xff000000);
			Graph.DrawImagePart(Applet.imgBoardUi, vx - 360, vy, i, 33, 130 - i, 0, 7, 0, 0, 0, 1, 0, Applet.gPixelOp);
		}
		min = Applet.sdata.GetClickStage();
		i = GameMain.gage_final_click;
		if (min > score) {min = score;}
		if (i > score) {i = score;}
		i = 130 * i / score;
		if (i > 0) {
			PixelOp.set(Applet.gPixelOp, 4, 160, 0xffff0000);
			Graph.DrawImagePart(Applet.imgBoardUi, vx - 360, vy, i, 33, 130 - i, 0, 7, 0, 0, 0, 1, 0, Applet.gPixelOp);
		}
		i = 130 * min / score;
		Graph.DrawImagePart(Applet.imgBoardUi, vx - 360, vy, i, 33, 130 - i, 0, 7, 0, 0, 0, 1, 0, null);
		if (Applet.language == 0) {
			Graph.DrawImage(Applet.imgBoardUi, vx - 352, vy, 9, 0, 0, 0, 1, 0, null);
		} else {
			Graph.DrawImage(Applet.imgBoardUi, vx - 345, vy, 14, 0, 0, 0, 1, 0, null);
		}
		// The digits show the raw click count, not the value capped by the condition.
		short wCurValue = Applet.sdata.GetClickStage();
		Graph.DrawNum(imgNumberMoveTime, vx - (352 - 76), vy, 0, wCurValue, 0, 1, -3, false);
		
		
		Applet.gPixelOp.kind = 0;
		// The score counter flashes with scoreChangeTick in the same way as the gauge.
		if (Applet.sdata.scoreChangeTick > 0) {
			PixelOp.set(Applet.gPixelOp, 4, Applet.sdata.scoreChangeTick * 5, 0xffffffff);
		}
		Applet.DrawNumberDotSplit(Applet.sdata.GetScoreTotal(), vx - 300, vy - 91, 1, 1, 0xffffff, -1, imgNumberScore, 13, 100, 100, Applet.gPixelOp);
		if (Applet.sdata.newScoreTick > 0) { // NEW アニメ
			int indent = 0;
			// Below tick 10 the badge is raised by 4*(10 - tick): tick 7 lifts it 12. From tick 11
			// to 19 a fading enlarged copy is added; tick 15 gives strength 125 and scale 150.
			if (Applet.sdata.newScoreTick < 10) {indent = 4 * (10 - Applet.sdata.newScoreTick);}
			Graph.DrawImage(Applet.imgIconBookmark, vx - 215, vy - 120 - indent, 0, 0, 0, 1, 0, 0, null);
			if (Applet.sdata.newScoreTick > 10 && Applet.sdata.newScoreTick < 20) {
				PixelOp.set(Applet.gPixelOp, 1, 25 * (20 - Applet.sdata.newScoreTick), 0xff000000);
				i = 100 + 10 * (Applet.sdata.newScoreTick - 10);
				Graph.DrawImageScale(Applet.imgIconBookmark, vx - 215, vy - 120 - indent, 0, 0, 0, i, i, 1, 0, 0, 0, Applet.gPixelOp);
			}
			Applet.DrawOutlineString(vx - 216, vy - 97 - indent, 1, 1, Applet.color_titleBand_txt, Applet.color_titleBand_outline, "NEW", 2, 1);
		}
		int scene;
		// sceneChar 1, 2 and 3 pick frames 3, 11 and 12, and any other value picks frame 4.
		switch (Applet.sdata.sceneChar) {
		case 1:
			scene = 3;
			break;
		case 2:
			scene = 11;
			break;
		case 3:
			scene = 12;
			break;
		default:
			scene = 4;
		}
		Applet.DrawImageScaleByMoveTick(Applet.imgBoardUi, vx + 320, vy - 2, scene, 0, 0, 1, 1, 0, null, 22, 0, 0, 50, 0);
		Applet.DrawImageScaleByMoveTick(Applet.imgBoardUi, vx + 320, vy - 72, 2, 0, 0, 1, 1, 0, null, 17, 0, 0, 50, 0);
	}
	
	/**
	 * Each set bit among the low 8 bits of unit selects one GetCurrentDayTime field, whose digits
	 * are measured first so the whole row can be aligned. swDraw 1 centres the row, 2 right-aligns
	 * it, and any other value leaves x as the left edge.
	 */
	public static void DrawDateByTick(int mTime, int x, int y, int swDraw, int zoom, int unit, int spaceZoom, int symbolNo, myImage image) {
		if (image == null) {return;}
		int symbolW = myImage.getWidth_Image(image, symbolNo);
		
		int w[] = new int[8];
		int val[] = new int[w.length];
		int i;
		int numCount = 0;
		int wMax = 0;
		
		for (i = 0; i < w.length; i++) {
			if ((unit & (1<<i)) == 0) {continue;}
			val[numCount] = ClbUtil.GetCurrentDayTime(i, mTime);
			w[numCount] = Graph.GetNumberWidth(image, val[numCount], spaceZoom, false);
			wMax += w[numCount];
			numCount++;
		}
		// numCount now indexes the last field and equals the separator count; with no bits set it
		// becomes -1 and nothing is drawn.
		numCount--;
		wMax += numCount * symbolW + spaceZoom;
		if (swDraw == 1) {x -= wMax >> 1;} else if (swDraw == 2) {x -= wMax;}
		for (i = 0; i <= numCount; i++) {
			Graph.DrawNum(image, x, y, 0, val[i], 0, zoom, spaceZoom, false);
			x += w[i];
			if (i < numCount) {
				// Separators go only between fields, offset by spaceZoom, and x then advances past
				// the separator and the gap.
				Graph.DrawImage(image, x + spaceZoom, y, symbolNo, 0, 0, 0, zoom, 0, null);
				x += symbolW + spaceZoom;
			}
		}
	}
}
