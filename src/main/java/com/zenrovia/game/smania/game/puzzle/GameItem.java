/*
 * Runs the in-game item bar of five slots: slot 0 is undo, and slots 1 to 4 are consumable items.
 * TouchSetting registers one touch button per slot. inputProcess reacts to a press in button group
 * 10 by undoing, spending an item, or opening the shop when the count is zero. update and paint
 * animate and draw the slots each frame. TouchSetting, paint and GetItemPosX share the same slot x
 * formula: screen centre plus 225, minus 80 per slot.
 */
package com.zenrovia.game.smania.game.puzzle;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.TouchScreen;
import com.zenrovia.game.smania.cdata.Sound;
import com.zenrovia.game.smania.game.LanguageGlobal;
import com.zenrovia.game.smania.game.SkillBox;
import com.zenrovia.game.smania.lib.ClbTextData;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.solitaire.Card;
import com.zenrovia.game.smania.solitaire.SharedData;
import com.zenrovia.game.smania.solitaire.helper.ClbHandlerManager;

public class GameItem {

	public int tick;
	public int helpTick;
	/**
	 * Holds the selection in packed form made by ClbUtil.PackValueCipher with Applet.testValue, so
	 * read and write it only through GetCurSelect and SetCurSelect.
	 */
	private int curSelect;

	public int noticeTick;
	/**
	 * Per-slot countdowns; paint lifts each icon, badge and name by 2 pixels per remaining tick.
	 */
	public int itemTick[] = new int[5];
	public String noticeStr = "";

	/**
	 * Clears every counter and sets the selection to -1 before calling Load.
	 */
	public void init(boolean load) {
		tick = 0;
		helpTick = 0;
		ClbUtil.memset(itemTick, 0, 0, 5);
		SetCurSelect(-1);
		Load();
	}

	public void TouchSetting(int puzzleX, int puzzleY) {
		final int baseX = Graph.lcd_cw + 225;
		final int baseY = 42;
		for (int i = 0; i < 5; i++) {
			int imgW = 70;
			int imgH = 70;
			// Slot 0 sits rightmost at centre + 225; slot 4 ends up at centre + 225 - 320 = centre
			// - 95.
			int x = baseX - i * 80;
			// Group 10 with parameter i lets inputProcess match KeyPressCheck(10) and read the
			// slot back from TouchScreen.paramStore.
			TouchScreen.mButton[TouchScreen.button_count++].SetButton(
					10, x, baseY, imgW, imgH, 1, 1, 0, i);
		}
	}

	public boolean inputProcess(int v) {
		int key = v;
		// Zero means no input, so nothing is handled.
		if (key == 0)
			return false;

		if (Applet.KeyPressCheck(10)) {
			if (TouchScreen.paramStore < 0
					|| TouchScreen.paramStore >= 5)
				return false;

			// While any handler is active, the press is dropped and the key state reset.
			if (ClbHandlerManager.CntActiveHandler() > 0) {
				Applet.KeyPressReset();
				return false;
			}
			// paint shrinks the icon while Applet.move_tick is negative with moveValue 10 and
			// moveParam equal to the slot; a tick of -5 gives a scale of 100 + 2 × -5 = 90.
			Applet.ChangeMoveTick(-5, 10,
					TouchScreen.paramStore, true);
			// slot 0 is undo and needs no item
			if (TouchScreen.paramStore == 0) {
				if (!SharedData.gameLogic.hasWon()) {
					// With no recorded moves, the undo shows message 10 and plays sound 28
					// instead.
					if (SharedData.recordList.entries.size() == 0) {
						GameMain.DrawGameString(LanguageGlobal.STR_SRC_GAME_ITEM[10]);
						Sound.SetEf(28);
					} else {
						SharedData.recordList.undo();
						Sound.SetEf(68);
					}
				}
				return false;
			} else {
				// An empty slot spends nothing and moves to screen 6 with the slot passed through
				// SetChiper.
				if (Applet.sdata
						.GetPlayItemCnt(TouchScreen.paramStore) == 0) {
					// no item left: open the item shop
					Applet.SetChiper(5,
							TouchScreen.paramStore);

					Applet.changeNextScreenDirect(6, 1, 0, 2,
							false);
				} else {
					switch (TouchScreen.paramStore) {
					case 1: { // hint
						if (!SharedData.gameLogic.hasWon()) {
							// Hint and auto move charge an item only when hintTest finds a move;
							// the count, the use total and the save all happen before the effect
							// starts.
							if (SharedData.currentGame.hintTest() == null) {
								GameMain.DrawGameString(LanguageGlobal.STR_SRC_GAME_ITEM[11]);
								Sound.SetEf(28);
							} else {
								Applet.sdata
										.AddPlayItemCnt(
												1,
												-1);
								Applet.sdata.AddGameItemUseCnt(1);
								Applet.SaveFile(3, 0, 0);
								SharedData.hint.start();
								Sound.SetEf(68);
							}
						}
					}
						break;
					case 2: { // auto move
						if (!SharedData.gameLogic.hasWon()) {
							if (SharedData.currentGame.hintTest() == null) {
								GameMain.DrawGameString(LanguageGlobal.STR_SRC_GAME_ITEM[12]);
								Sound.SetEf(28);
							} else {
								Applet.sdata
										.AddPlayItemCnt(
												2,
												-1);
								Applet.sdata.AddGameItemUseCnt(1);
								Applet.SaveFile(3, 0, 0);
								SharedData.autoMove.start();
								Sound.SetEf(68);
							}
						}
					}
						break;
					case 3: { // reshuffle, only when no move is left
						if (!SharedData.gameLogic.hasWon()) {
							// Reshuffle is the reverse case: it charges only when hintTest finds
							// no move.
							if (SharedData.currentGame.hintTest() == null) {
								Applet.sdata
										.AddPlayItemCnt(
												3,
												-1);
								Applet.sdata.AddGameItemUseCnt(1);
								Applet.SaveFile(3, 0, 0);
								SharedData.currentGame.mixCards();
								Sound.SetEf(68);
							} else {
								GameMain.DrawGameString(LanguageGlobal.STR_SRC_GAME_ITEM[13]);
								Sound.SetEf(28);
							}
						}
					}
						break;
					case 4: { // magic potion
						if (!SharedData.gameLogic.hasWon()) {
							Card card = SharedData.currentGame.GetMagicCard();
							if (card == null) {
								GameMain.DrawGameString(LanguageGlobal.STR_SRC_GAME_ITEM[14]);
								Sound.SetEf(28);
							} else {
								// Lifts the card 69 pixels; for stacks below 7 the result is
								// clamped to 469, so a card at 500 ends at 469, not 431.
								float y = card.view.getY();
								y -= 69.0F;
								if (card.getStackId() < 7 && y < 469.0F) {
									y = 469.0F;
								}
								card.view.SetTransAnimation(5,
										card.view.getX(),
										y,
										30);
								Applet.sdata
										.AddPlayItemCnt(
												4,
												-1);
								Applet.sdata.AddGameItemUseCnt(1);
								Applet.SaveFile(3, 0, 0);
								Sound.SetEf(68);
							}
						}
					}
						break;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Counters stop at zero, and the return value is always 0.
	 */
	public int update() {
		tick++;
		if (helpTick > 0)
			helpTick--;
		if (noticeTick > 0)
			noticeTick--;
		for (int i = 0; i < 5; i++)
			if (itemTick[i] > 0)
				itemTick[i]--;

		return 0;
	}

	public void paint(int y) {
		final int centerX = Graph.lcd_cw;
		int baseY = y;
		// game item text frame
		Graph.DrawImage(Applet.imgBoardUi, centerX + 65, baseY, 1, 0, 0, 1, 0, 0, null);
		// draw contents
		ClbTextData.SetFont(2);

		baseY += 42;
		for (int i = 5 - 1; i >= 0; i--) {
			final int baseX = centerX + 225;
			int x = baseX - i * 80;
			int s = 100;
			if (Applet.move_tick < 0 && Applet.moveValue == 10
					&& Applet.moveParam == i) {
				s += Applet.move_tick * 2;
			}
			Graph.DrawImageScale(Applet.imgItem, x, baseY - itemTick[i] * 2,
					0, i, 0, s, s, 1, 1, 0, 0, null);

			// Slot 0 has no count, so only slots 1 to 4 with a positive count get a number badge.
			if (i != 0
					&& Applet.sdata.GetPlayItemCnt(i) > 0) {
				Graph.DrawImage(Applet.imgBoardUi, x + 25, y + 15 - itemTick[i] * 2,
						5, 0, 0, 1, 1, 0, null);
				Graph.DrawNum(Applet.imgNumberItemSm, x + 25, y + 15 - itemTick[i] * 2, 0,
						Applet.sdata.GetPlayItemCnt(i), 1, 1, -1, false);

			}
		}

		// Names are drawn only while GetTimeStage is below 10000.
		if (Applet.sdata.GetTimeStage() < 10000) {
			for (int i = 5 - 1; i >= 0; i--) {
				final int baseX = centerX + 225;
				int x = baseX - i * 80;
				// raise names that need more room in some languages
				int em = 0;
				if (Applet.language == 5) {
					if (i == 3)
						em = -17;
				} else if (Applet.language == 6) {
					if (i == 2)
						em = -17;
				} else if (Applet.language == 7) {
					if (i == 2)
						em = -15;
				} else if (Applet.language == 8) {
					if (i == 3)
						em = -16;
				} else if (Applet.language == 10) {
					if (i == 3 || i == 1)
						em = -17;
				} else if (Applet.language == 11) {
					if (i == 1)
						em = -16;
				} else if (Applet.language == 12) {
					if (i == 3 || i == 1)
						em = -17;
				}
				// item name
				Applet.DrawOutlineString(
						x,
						em + baseY + 32 - itemTick[i] * 2, 1, 1, -1L, -14874621L,
						SkillBox.playItem_name[i],
						2);
			}
		}

		// Resets the font to 3 after the font 2 text above.
		ClbTextData.SetFont(3);

	}

	public boolean Load() {
		/* do nothing for normal game */
		return true;
	}

	public boolean Free() {
		tick = 0;
		return true;
	}

	/**
	 * Charges the selected slot only when it is in 0 to 4, and clears the selection in every case.
	 */
	public void DoApplyPlayItem() {
		int cur = GetCurSelect();
		if (cur >= 0 && cur < 5) {
			Applet.sdata.AddPlayItemCnt(cur, -1);
			Applet.sdata.AddGameItemUseCnt(1);
			Applet.SaveFile(3, 0, 0);
		}
		SetCurSelect(-1);
	}

	public void CancelApplyItem() {
		SetCurSelect(-1);
	}

	public int GetItemPosX(int v) {
		int centerX = Graph.lcd_cw;
		return (centerX + 225) - v * 80;
	}

	public int GetItemPosY(int v) {
		// Matches the fixed row y of 42 used in TouchSetting.
		return 42;
	}

	public int GetItemRatio() {
		// A roll below 55 gives 1, 55 to 69 gives 2, 70 to 84 gives 3, and anything else gives 4;
		// a roll of 60 returns 2.
		int rand = ClbUtil.Rand(100);
		return rand < 55 ? 1 : rand < 70 ? 2 : rand < 85 ? 3 : 4;
	}

	public int GetCurSelect() {
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, curSelect);
	}

	public void SetCurSelect(int v) {
		curSelect = ClbUtil.PackValueCipher(Applet.testValue, v);
	}
}
