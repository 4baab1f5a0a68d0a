/*
 * Sets up a screen canvas whose shown behaviour is small. Touch setup registers a single button
 * with id 16 covering the whole display. Key input is consumed by resetting the key state. Loading
 * or freeing resources only requests garbage collection. changeRunState sets runState and zeroes
 * runState_tick.
 */
package com.zenrovia.game.smania.canvas;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.TouchScreen;
import com.zenrovia.game.smania.lib.CanvasData;
import com.zenrovia.game.smania.lib.ClbCanvas;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;

public class Canvas_Mode extends ClbCanvas
{
	public Canvas_Mode()
	{
		super();
	}

	@Override
	public boolean TouchDrag(int gx_drag, int gy_drag)
	{
		if (runState == 2) {
		} else {
			if (runState == 1) {

			} else {

			}
		}

		return true;
	}

	@Override
	public boolean TouchClick(int gx, int gy)
	{
		if (runState == 2) {
		} else {
			if (runState == 1) {

			} else {

			}

		}

		return true;
	}

	@Override
	public boolean TouchRelease(int gx, int gy)
	{
		if (runState == 2) {
		} else {
			if (runState == 1) {

			} else {

			}
		}

		return true;
	}

	@Override
	public void TouchSetting(int param1, int param2)
	{
		TouchScreen.initTouch();
		switch (screenId) {
		}
		// initTouch runs first so the button list starts empty. The rectangle spans 0,0 to lcd_w
		// by lcd_h, so a touch anywhere on screen maps to id 16.
		TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
	}

	@Override
	public int CheckButton(int type, int id)
	{
		switch (screenId) {
		}

		return id;
	}

	@Override
	public boolean inputProcess()
	{
		// With no key pending it returns false and leaves the key state untouched.
		if (Applet.keyInput == 0)
			return false;

		if (runState == 2) {
		} else if (runState == 1) {

		} else {

		}
		// Clears the pending key so the same press is not handled again on the next call.
		Applet.KeyPressReset();

		return true;
	}

	@Override
	public void update()
	{
		if (runState == 2) {
		} else if (runState == 1) {

		} else {

		}

	}

	@Override
	public void paint(CanvasData cvsData)
	{

	}

	@Override
	public boolean loadResource(int stageNo, int param)
	{

		ClbUtil.SystemGC();
		// Returns true whatever stageNo and param are; the only work is the garbage collection
		// request.
		return true;

	}

	@Override
	public boolean freeResource(int param1, int param2)
	{

		ClbUtil.SystemGC();
		return true;

	}

	@Override
	public void changeRunState(int state)
	{
		runState = state;
		// Restarts the per-state counter. Unlike the play canvas, tick is left unchanged here.
		runState_tick = 0;
	}

	@Override
	public boolean screenChange(int stageNo, int reload, int param)
	{
		return true;

	}

	@Override
	public boolean delete_this()
	{
		return true;
	}

	@Override
	public boolean handleEvent(int no)
	{
		if (no == 0)
			return true;
		return true;
	}

} // class Canvas_Mode
