package com.zenrovia.game.smania.data;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.canvas.data.View_Works;
import com.zenrovia.game.smania.game.SkillBox;
import com.zenrovia.game.smania.lib.ClbRms;
import com.zenrovia.game.smania.lib.ClbUtil;

/**
 * The player's wallet and the running stage (Applet.sdata). Diamonds, coins, helper items, the
 * item use count, the backdrop (sceneChar) and the left/right layout are kept in save slot 3; the
 * wallet fields are held packed with Applet.testValue. The stage values (score parts, time in ms,
 * clicks, coins won) are reset by StageInit and fed by the game while it runs. The stage records
 * (best score, stars, time, clicks) are kept by ThemaManager.
 * SaveData and LoadData neither open nor close ClbRms; Applet.SaveFile/LoadFile do.
 */
public class Savedata {
	/** Helper items a new player starts with, for each item but undo (which is free). */
	public static final int START_ITEM_CNT = 3;
	/** Frames a wallet or score change keeps its bounce on screen. */
	static final int CHANGE_TICK = 10;
	/** Frames of the NEW record animation; the mark stays once it has played. */
	static final int NEW_SCORE_TICK_MAX = 20;

	private int diaCnt;			// encrypted var
	private int coinCnt;		// encrypted var
	private int gameItemUseCnt;	// encrypted var
	private int[] playItemCnt = new int[SkillBox.PLAY_ITEM_MAXNUM];	// encrypted var
	private byte leftRight;
	public int sceneChar;

	// stage in progress
	private int scoreCard;
	private int scoreTime;
	private int scoreClick;
	private int timeStage;
	private short clickStage;
	private int coinStage;

	public int dia_chagne_tick;
	public int coin_change_tick;
	public int scoreChangeTick;
	public int newScoreTick;

	public void Initialize() {
		SetDiaCnt(0);
		SetCoinCnt(0);
		SetGameItemUseCnt(0);
		for (int i = 0; i < playItemCnt.length; i++)
			SetPlayItemCnt(i, i == SkillBox.PLAY_ITEM_UNDO ? 0 : START_ITEM_CNT);
		sceneChar = 0;
		leftRight = 0;
	}

	public void SaveData() {
		// The order here must match LoadData; packed fields are written as held.
		ClbRms.writeInt(diaCnt);
		ClbRms.writeInt(coinCnt);
		ClbRms.writeInt(gameItemUseCnt);
		for (int i = 0; i < playItemCnt.length; i++)
			ClbRms.writeInt(playItemCnt[i]);
		ClbRms.writeByte(sceneChar);
		ClbRms.writeByte(leftRight);
	}

	public void LoadData() {
		diaCnt = ClbRms.readInt();
		coinCnt = ClbRms.readInt();
		gameItemUseCnt = ClbRms.readInt();
		for (int i = 0; i < playItemCnt.length; i++)
			playItemCnt[i] = ClbRms.readInt();
		sceneChar = ClbRms.readByte();
		leftRight = ClbRms.readByte();
	}

	/** Called every frame: counts the bounce ticks down and plays the NEW record mark once. */
	public void Update() {
		if (dia_chagne_tick > 0) dia_chagne_tick--;
		if (coin_change_tick > 0) coin_change_tick--;
		if (scoreChangeTick > 0) scoreChangeTick--;
		if (newScoreTick > 0 && newScoreTick < NEW_SCORE_TICK_MAX) newScoreTick++;
	}

	public void StageInit() {
		scoreCard = scoreTime = scoreClick = 0;
		timeStage = 0;
		clickStage = 0;
		coinStage = 0;
		scoreChangeTick = 0;
		newScoreTick = 0;
	}

	// wallet
	public int GetDiaCnt() { return ClbUtil.GetUnpackValueCipher(Applet.testValue, diaCnt); }
	public void SetDiaCnt(int cnt) { diaCnt = ClbUtil.PackValueCipher(Applet.testValue, cnt); }
	public void AddDiaCnt(int add) {
		SetDiaCnt(GetDiaCnt() + add);
		dia_chagne_tick = CHANGE_TICK;
	}

	public int GetCoinCnt() { return ClbUtil.GetUnpackValueCipher(Applet.testValue, coinCnt); }
	public void SetCoinCnt(int cnt) { coinCnt = ClbUtil.PackValueCipher(Applet.testValue, cnt); }
	public void AddCoinCnt(int add) {
		SetCoinCnt(GetCoinCnt() + add);
		coin_change_tick = CHANGE_TICK;
	}

	public int GetPlayItemCnt(int item) { return ClbUtil.GetUnpackValueCipher(Applet.testValue, playItemCnt[item]); }
	public void SetPlayItemCnt(int item, int cnt) { playItemCnt[item] = ClbUtil.PackValueCipher(Applet.testValue, cnt); }
	public void AddPlayItemCnt(int item, int add) { SetPlayItemCnt(item, GetPlayItemCnt(item) + add); }

	public int GetGameItemUseCnt() { return ClbUtil.GetUnpackValueCipher(Applet.testValue, gameItemUseCnt); }
	public void SetGameItemUseCnt(int cnt) { gameItemUseCnt = ClbUtil.PackValueCipher(Applet.testValue, cnt); }
	public void AddGameItemUseCnt(int add) {
		SetGameItemUseCnt(GetGameItemUseCnt() + add);
		Applet.works.UpdateResult(View_Works.WORKS_KIND_GAME_ITEM);
	}

	// settings
	public int GetLeftRight() { return leftRight; }
	public void SetLeftRight(byte value) { leftRight = value; }

	// stage in progress: score parts from cards, the time bonus and the click bonus
	public int GetScoreCard() { return scoreCard; }
	public long GetScoreTime() { return scoreTime; }
	public long GetScoreClick() { return scoreClick; }
	public int GetScoreTotal() { return scoreCard + scoreTime + scoreClick; }

	public void AddScoreCard(int add) { scoreCard += add; ScoreChanged(); }
	public void AddScoreTime(int add) { scoreTime += add; ScoreChanged(); }
	public void AddScoreClick(int add) { scoreClick += add; ScoreChanged(); }

	/** Flashes the score and starts the NEW mark the first time the stage's best score is passed. */
	void ScoreChanged() {
		scoreChangeTick = CHANGE_TICK;
		int best = Applet.themaManager.GetStageScore();
		if (newScoreTick == 0 && best > 0 && GetScoreTotal() > best)
			newScoreTick = 1;
	}

	public int GetTimeStage() { return timeStage; }
	public void AddTimeStage(int ms) { timeStage += ms; }

	public short GetClickStage() { return clickStage; }
	public void AddClickStage(int add) { clickStage = (short)(clickStage + add); }

	public int GetCoinStage() { return coinStage; }
	public void AddCoinStage(int add) { coinStage += add; }
}
