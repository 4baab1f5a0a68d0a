package com.zenrovia.game.smania.solitaire.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Solitaire settings and the game in progress, kept in SharedPreferences so an unfinished game
 * can be resumed on the next start.
 */
public class Prefs {
	static final String FILE = "solitaire";
	static final String KEY_PLAYING = "game_playing";
	static final String KEY_GAME = "saved_game";
	static final String KEY_SPEED = "movement_speed";

	private final SharedPreferences sp;

	public Prefs(Context context) {
		sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
	}

	/** Factor on card movement speed; 1 unless one has been stored. */
	public float getSavedMovementSpeed() {
		return sp.getFloat(KEY_SPEED, 1f);
	}

	/** True while a stage has been started and neither finished nor left. */
	public boolean getGamePlaying() {
		return sp.getBoolean(KEY_PLAYING, false);
	}

	public void saveGamePlaying(boolean playing) {
		sp.edit().putBoolean(KEY_PLAYING, playing).apply();
	}

	/** The last saved board (see GameLogic.save), or "" when none has been saved. */
	public String getSavedGame() {
		return sp.getString(KEY_GAME, "");
	}

	public void saveGame(String state) {
		sp.edit().putString(KEY_GAME, state).apply();
	}
}
