package com.zenrovia.game.smania.solitaire;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.game.puzzle.GameMain;
import com.zenrovia.game.smania.solitaire.helper.Animate;
import com.zenrovia.game.smania.solitaire.helper.Prefs;

import java.util.ArrayList;

/**
 * State of the solitaire shared by the game, the stage (game/puzzle) and the menus. GameManager.
 * Initialize creates it all.
 */
public class SharedData {
	public static GameManager gameManager;
	public static GameLogic gameLogic;
	public static Klondike currentGame;
	public static Prefs prefs;
	public static Scores scores;
	public static RecordList recordList;
	public static MovingCards movingCards;
	public static Hint hint;
	public static AutoMove autoMove;
	public static AutoComplete autoComplete;
	public static Animate animate;
	/** Indexed by card id. */
	public static Card[] cards;
	public static Stack[] stacks;
	/** Card ids in drawing order: later entries are drawn on top. */
	public static ArrayList<Integer> cardOrder;

	private static boolean autoCompleteShown;

	/**
	 * Called every frame by Game_Solitaire: starts the win sequence when it is due, and sets the
	 * touch layout again when the auto-complete button comes or goes.
	 */
	public static void Update() {
		gameLogic.update();
		boolean shown = autoComplete.buttonIsShown();
		if (shown != autoCompleteShown) {
			autoCompleteShown = shown;
			if (GameMain.gameState == GameMain.GAME_STATE_RUN) {
				Applet.TouchSetting(0, 0);
			}
		}
	}
}
