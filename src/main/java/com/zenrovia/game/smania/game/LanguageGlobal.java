/*
 * Builds the text tables the screens read and places them both in this class's arrays and in
 * static arrays of other classes (popup warnings, gift kinds, shop and item names, mailbox
 * senders, achievement names, chapter titles). Screens pick each text by a fixed index.
 * TutorialSetting builds the step texts of one tutorial and hands them to Applet.gameTutorial, so
 * it is called per tutorial rather than once. The fields stay null until InitSetting has run.
 */
package com.zenrovia.game.smania.game;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.canvas.data.View_MessageBox;
import com.zenrovia.game.smania.canvas.data.View_Works;
import com.zenrovia.game.smania.data.ThemaManager;
import com.zenrovia.game.smania.game.puzzle.GameTutorial;
import java.util.Arrays;

/**
 * Every string table the screens read. Only English text exists, so each language setting gets
 * the English tables; InitSetting puts them in place again whenever the language changes.
 */
public class LanguageGlobal {
	/**
	 * Indexed by position. M_Compensation reads [2] and [3] as the diamond and coin names and [8]
	 * as the count unit.
	 */
	public static String[] STR_SRC_WORD;
	public static String[] STR_SRC_ETC;
	public static String[] STR_SRC_ETC_2;
	public static String[] STR_SRC_GAME_ITEM;
	public static String[] STR_SRC_MAINMENU;
	public static String[] STR_SRC_NET;
	public static String[] STR_SRC_OPTION;
	public static String[] STR_SRC_SAVE_GAME;

	/**
	 * Each table is replaced by a new array, so a screen that kept a reference to an old array
	 * keeps the old texts. The empty strings hold index slots that no text fills, so entries must
	 * not be removed or reordered.
	 */
	public static void InitSetting()
	{
		// Example: M_Compensation.ToString(0, 0, 5, 1) gives "Diamonds" + " " + 5 + " pcs" =
		// "Diamonds 5 pcs", and format 0 gives "5 Diamonds".
		STR_SRC_WORD = new String[] {
			" gold", "Diamonds", "Diamonds", "Coins", "", "", "", "", " pcs", "",
			"Shop", "", "", "y ", "mo ", "d ", "h ", "m ", "s", "",
			"", "", "", "", "", "PLAY", "Next", "", "OK", "No",
			"OK", "", "Skip", "Stage", "NEW" };
		STR_SRC_ETC = new String[] {
			"", "", "", "", "received!", "No gifts yet.", "", "", "No gifts from friends yet.", "Paused",
			"Free Reward", "Watch a video to get today's reward!" };
		// Entry [2] is filled by M_Compensation.Apply with the reward's short form, e.g. "Reward:
		// 5 Diamonds". Entry [46] is the play tutorial's text for steps where a card is touched.
		STR_SRC_ETC_2 = new String[] {
			" - step %d complete!", " (step %d)", "Reward: %s", "Daily Bonus", "Come back every day for a bonus!",
			"", "Clear!", "", "", "",
			"Friend Gifts", "", "Gifts", "", "Challenges", "", "Version", "Achievements", "Ranking", "",
			"Today's Bonus", "", "", "", "", "", "", "Contact Us", "", "",
			"", "", "Left-handed", "", "", "", "", "", "Stage", "Resume",
			"Replay", "Main Menu", "Save", "Undo", "Reset", "Edit", "Tap the highlighted card." };
		STR_SRC_GAME_ITEM = new String[] {
			"", "", "", "", "", "", "", "", "", "",
			"Nothing to undo.", "No hint: no card can move.", "No card can move.",
			"Cards can still move. Reshuffle only when you are stuck.", "No card to use the potion on." };
		STR_SRC_MAINMENU = new String[] { "Gallery", "Cards", "Goals", "Ranking", "Mailbox", "Options" };
		STR_SRC_NET = new String[] { "", "", "", "", "", "", "", "", "", "", "Exit", "Do you want to quit the game?" };
		STR_SRC_OPTION = new String[] { "Sound", "Music", "Vibration" };
		STR_SRC_SAVE_GAME = new String[] { "(last save)", "Cloud Save", "Cloud Load", "Restore", "Progress", "", "Game saved." };

		// Entry 2 takes positional arguments: %1$s the locked item, %2$s the chapter, %3$d the
		// stages needed and %4$d the stages cleared, so they may be passed in any order the text
		// needs.
		Game_Popup.warnString = new String[] {
			"Do you want to quit?",
			"Return to the main menu?\nThis game will be lost.",
			"%1$s is locked.\nClear more than %3$d stages\nof %2$s to open it.\n(cleared: %4$d)",
			"Save your game to the cloud?\n%s",
			"Load your game from the cloud?\nYour current progress will be replaced.",
			"Restore the game saved on this device?\n%s",
			"Do you enjoy the game?\nPlease rate it in the store!" };
		GameGiftBox.GIFT_CAT_KIND_STR = new String[] { "Diamonds", "Coins", "Tickets" };
		SkillBox.CASH_DIA_NAME = new String[] { "100 Diamonds", "550 Diamonds", "1,200 Diamonds", "7,000 Diamonds", "16,000 Diamonds" };
		// M_Compensation.ToString reads this table by the reward's param when the reward kind is a
		// helper item.
		SkillBox.playItem_name = new String[] { "Undo", "Hint", "Auto", "Shuffle", "Potion" };
		SkillBox.playItem_explain = new String[] {
			"Takes back your last move.",
			"Shows a card that can move.",
			"Moves a card to its best place for you.",
			"Shuffles the cards when no move is left.",
			"Lifts a hidden card you need out of its pile." };
		SkillBox.SKILL_ERROR_STR = new String[] { "Thank you for buying %s!" };
		View_MessageBox.giftFromString = new String[] {
			"From the shop", "From the team", "Stage reward", "Event reward",
			"Daily bonus", "Challenge reward", "Weekly reward", "Gift from a friend" };
		View_Works.worksQuestName = new String[] {
			"Clear stages", "Get 3 stars on stages", "Collect stars", "Play on different days", "Use items", "Watch videos" };
		View_Works.worksQuestNumberName = new String[] {
			"%d cleared", "%d stages", "%d stars", "%d days", "%d used", "%d watched" };
		// Title i is "Chapter " + (i + 1), so index 0 shows "Chapter 1" and index 39 shows
		// "Chapter 40".
		ThemaManager.ThemaTitleName = new String[40];
		for (int i = 0; i < 40; i++)
			ThemaManager.ThemaTitleName[i] = "Chapter " + (i + 1);
	}

	/**
	 * Puts the texts of tutorial t (0 play, 1 result, 2 card edit) into the tutorial, one a step.
	 * Play steps where a card is touched show STR_SRC_ETC_2[46] instead.
	 */
	public static void TutorialSetting(int t)
	{
		String[] txt;
		if (t == 0)
		{
			// One slot per step from 0 through TUT_PLAY_MAX. Filling the array with "" leaves
			// every step that is not set below with an empty text instead of null.
			txt = new String[GameTutorial.TUT_PLAY_MAX + 1];
			Arrays.fill(txt, "");
			txt[0] = "Welcome! Let's learn how to play.";
			// steps 1-6 frame the score panel, time, moves, helper items, undo and scene button
			txt[1] = "Your score: reach the marks on the gauge for stars.";
			txt[2] = "The time you have taken.";
			txt[3] = "The moves you have made.";
			txt[4] = "Helper items. Each use spends one.";
			txt[5] = "Undo takes back a move, for free.";
			txt[6] = "Change the scene behind the cards.";
			txt[7] = "Move every card to the four piles at the top, from Ace to King by suit.";
			txt[8] = "On the table, build down in alternate colours. Tap a card to move it.";
			txt[11] = "Cards from the deck land here. Each pile's top card can be played.";
			txt[29] = "Tap the deck to turn up a new card on each pile.";
			txt[43] = "Tap the deck again for more cards.";
		}
		else if (t == 1)
			txt = new String[] {
				"The better your result, the more stars you get.",
				"You also earn coins.",
				"Tap here to go on." };
		else
			txt = new String[] {
				"Here you can decorate your cards.",
				"Tap a picture twice to put it on the chosen card.",
				"Tap a frame twice to put it on the card.",
				"Tap the card back to change its pattern.",
				"Save your cards when you are done.",
				"Your new cards show up in the game.",
				"Have fun!" };
		// Replaces the tutorial's whole text array. The result tutorial has 3 steps and the
		// card-edit tutorial has 7, one text per step.
		Applet.gameTutorial.txt_tut = txt;
	}
}
