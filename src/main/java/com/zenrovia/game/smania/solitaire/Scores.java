package com.zenrovia.game.smania.solitaire;

import com.zenrovia.game.smania.Applet;

/**
 * Scoring of the stage. Card points follow klondike's standard scoring; the stage values
 * themselves are kept in Applet.sdata.
 */
public class Scores {
	static final int TO_FOUNDATION = 10;
	static final int WASTE_TO_TABLEAU = 5;
	static final int TURN_OVER = 5;
	static final int FOUNDATION_TO_TABLEAU = -15;

	public void AddScoreTime(int value) {
		Applet.sdata.AddScoreTime(value);
	}

	public void AddScoreClick(int value) {
		Applet.sdata.AddScoreClick(value);
	}

	/** Adds card points, never taking the card score below 0; returns what was added. */
	int AddScoreCard(int value) {
		if (Applet.sdata.GetScoreCard() + value < 0) {
			value = -Applet.sdata.GetScoreCard();
		}
		if (value != 0) {
			Applet.sdata.AddScoreCard(value);
		}
		return value;
	}

	/** A player's card action (move or stock touch), counted against the stage's click limit. */
	void AddClick() {
		Applet.sdata.AddClickStage(1);
	}

	static int MoveScore(int from, int to) {
		if (to >= 7 && to <= 10) {
			return from >= 7 && from <= 10 ? 0 : TO_FOUNDATION;
		}
		if (from >= 7 && from <= 10) {
			return FOUNDATION_TO_TABLEAU;
		}
		return from >= 11 ? WASTE_TO_TABLEAU : 0;
	}
}
