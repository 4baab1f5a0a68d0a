/*
 * Hosts the puzzle gameplay by forwarding touch, keys, painting, resources, touch setup and button
 * checks to static GameMain methods. runState 1 is a fade-in: clicks and keys are ignored until
 * runState_tick exceeds pageFadeTick, then play starts in state 0. update reads the result of
 * GameMain.Update, and results 1 and 2 end the stage by clearing the canvas stack and pushing the
 * next screen. screenChange prepares each stage: it sets screenId, enters state 1 and initializes
 * GameMain before touch setup.
 */
package com.zenrovia.game.smania.canvas;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.cdata.Sound;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.game.puzzle.GameMain;
import com.zenrovia.game.smania.lib.CanvasData;
import com.zenrovia.game.smania.lib.ClbCanvas;

public class Canvas_PlayGame extends ClbCanvas
{
	public Canvas_PlayGame()
	{
		super();
	}

	@Override
	public boolean TouchDrag(int gx_drag, int gy_drag)
	{
		return GameMain.TouchDrag(gx_drag, gy_drag);
	}

	@Override
	public boolean TouchClick(int gx, int gy)
	{
		// Clicks are dropped in states 1 and 2, while drags and releases still reach GameMain.
		if (runState == 2 || runState == 1)
			return true;

		return GameMain.TouchClick(gx, gy);
	}

	@Override
	public boolean TouchRelease(int gx, int gy)
	{
		return GameMain.TouchRelease(gx, gy);
	}

	@Override
	public boolean inputProcess()
	{
		// Returns false in states 1 and 2 without resetting the key state.
		if ((runState == 2) || (runState == 1))
			return false;
		GameMain.InputKey(Applet.keyInput);
		Applet.KeyPressReset();

		return true;
	}

	@Override
	public void update()
	{
		tick++;
		runState_tick++;
		int result;
		if (runState == 2) {
			// In state 2, a pending change to screen id 9 drops back to state 0 before the change
			// is applied.
			if (Applet.changeScreen_Id == 9) {
				changeRunState(0);
				Applet.updateChangeScreen();
			}

			// changeRunState zeroes tick, so after entering state 2 this first fires on the fourth
			// update (tick 4 > 3), and it returns before GameMain.Update.
			if (tick > 3) {

				Applet.updateChangeScreen();
				return;
			}
		} else {

			// The fade-in ends when runState_tick exceeds pageFadeTick; for example, with
			// pageFadeTick 10 that happens on the eleventh update. Touch buttons are then rebuilt,
			// and GameMain.Update runs in both states 1 and 0.
			if (runState == 1 && runState_tick > pageFadeTick) {
				runState = 0;
				Applet.TouchSetting(0, 0);
			}

			result = GameMain.Update();
			// Result 1 pops all canvases and prepares native ads. For language 0 on stage 59, 119
			// or 179 it sets data 4 to 1 and pushes screen 61; otherwise it pushes screen 5.
			if (result == 1) {
				Applet.popCanvasStackAll();
				Applet.netManager.adControl.PrepareNativeAds();
				if (Applet.language == 0) {
					if (Applet.themaManager.GetCurStage() == 59
							|| Applet.themaManager.GetCurStage() == 119
							|| Applet.themaManager.GetCurStage() == 179) {
						Applet.themaManager.SetData(4, 1);
						Applet.changeNextScreenPush(
								61, 0, 1, 0, false);
						return;
					}
				}
				Applet.changeNextScreenPush(5, 0, 1, 0,
						false);
			} else if (result == 2) {
				Applet.netManager.adControl.StageClear();
				Applet.popCanvasStackAll();
				Applet.netManager.adControl.PrepareNativeAds();
				Applet.changeNextScreenPush(5, 0, 1, 0,
						false);

			}

		}
	}

	@Override
	public void paint(CanvasData cvsData)
	{
		GameMain.Paint();
	}

	@Override
	public void changeRunState(int state)
	{
		// Both tick and runState_tick are reset here.
		runState = state;
		tick = 0;
		runState_tick = 0;
	}

	@Override
	public boolean screenChange(int scrId, int reload, int param)
	{
		if (cons.CheckTestLimit()) {

			cons.TestLimit_Stage();
		}

		// Id 10000 frees GameMain resources, with param 0, before screenId is replaced.
		if (scrId == 10000) {
			freeResource(screenId, 0);
		}

		screenId = scrId;
		changeRunState(1);

		// GameMain is reinitialized on every call. Resources load and Sound.stop(1) runs only when
		// reload is positive.
		GameMain.initialize(param, false);
		if (reload > 0) {
			loadResource(scrId, 0);
			Sound.stop(1);
		}

		Applet.netManager.adControl.StageStart();

		// Touch setup comes last and passes param through to GameMain.SetTouch.
		Applet.TouchSetting(param, 0);
		return true;
	}

	@Override
	public boolean delete_this()
	{
		return true;
	}

	@Override
	public boolean loadResource(int stageNo, int type)
	{
		return GameMain.LoadResource(type);
	}

	@Override
	public boolean freeResource(int stageNo, int param)
	{
		return GameMain.FreeResource(param);
	}

	@Override
	public boolean handleEvent(int no)
	{
		if (no == 0)
			return true;
		return true;
	}

	@Override
	public void TouchSetting(int param1, int param2)
	{
		GameMain.SetTouch(param1, param2);
	}

	@Override
	public int CheckButton(int type, int id)
	{
		return GameMain.CheckButton(type, id);
	}
}
