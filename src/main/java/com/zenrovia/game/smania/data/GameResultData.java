package com.zenrovia.game.smania.data;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.lib.ClbRms;
import com.zenrovia.game.smania.lib.ClbUtil;

/**
 * Fields hold values packed by ClbUtil.PackValueCipher keyed with Applet.testValue. Only the
 * getters return usable values, so the fields must not be read or assigned directly.
 */
public class GameResultData{

	private byte gameMode;           // ゲームモードID
	private short stage;                    // ステージ
	private int score;                    // スコア
	private byte starCnt;            // 星の個数
	private short coinInc;            // コイン加算量
	private short experienceInc;  // 経験値加算量

	/**
	 * パラメータを保存する
	 * @return 1
	 */
	public int SaveData(){
		// Writes the fields in their packed form, in this fixed order. They come back out
		// correctly only through the getters, using the same Applet.testValue.
		ClbRms.writeByte(gameMode);		
		ClbRms.writeShort(stage);		
		ClbRms.writeInt(score);		
		ClbRms.writeByte(starCnt);		
		ClbRms.writeShort(coinInc);		
		ClbRms.writeShort(experienceInc);		

		// Always returns 1; nothing here reports a write failure.
		return 1;
	}

	/**
	 * ゲームモードIDを取得する
	 * @return　ゲームモードID
	 */
	public byte GetGameMode(){
		 // The result is correct only if Applet.testValue is the same as when the value was set.
		 byte temp = ClbUtil.GetUnpackValueCipher(Applet.testValue, gameMode);
		 return temp;
	}

	/**
	 * ゲームモードIDを設定する
	 * @param temp　ゲームモードID
	 */
	public void SetGameMode(byte temp){
        // Every setter stores the packed form, so each field is a pair with its getter.
        gameMode = ClbUtil.PackValueCipher(Applet.testValue, temp); //設定
	}

	/**
	 * ステージを取得する
	 * @return　ステージ
	 */
	public short GetStage(){
		 return ClbUtil.GetUnpackValueCipher(Applet.testValue, stage);
	}

	/**
	 * ステージを設定する
	 * @param temp　ステージ
	 */
	public void SetStage(short temp){
        stage = ClbUtil.PackValueCipher(Applet.testValue, temp); //設定
	}

	/**
	 * スコアを取得する
	 * @return　スコア
	 */
	public int GetScore(){
		 return ClbUtil.GetUnpackValueCipher(Applet.testValue, score);
	}

	/**
	 * スコアを設定する
	 * @param temp　スコア
	 */
	public void SetScore(int temp){
        score = ClbUtil.PackValueCipher(Applet.testValue, temp); //設定
	}

	/**
	 * 星の個数を取得する
	 * @return　星の個数
	 */
	public byte GetStarCnt(){
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, starCnt);
	}

	/**
	 * 星の個数を設定する
	 * @param temp　星の個数
	 */
	public void SetStarCnt(byte temp){
        starCnt = ClbUtil.PackValueCipher(Applet.testValue, temp); //設定
	}

	/**
	 * コイン加算量を取得する
	 * @return　コイン加算量
	 */
	public short GetCoinInc(){
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, coinInc);
	}

	/**
	 * コイン加算量を設定する
	 * @param temp　コイン加算量
	 */
	public void SetCoinInc(short temp){
        coinInc = ClbUtil.PackValueCipher(Applet.testValue, temp); //設定
	}

	/**
	 * 経験値加算量を取得する
	 * @return　経験値加算量
	 */
	public short GetExperienceInc(){
		return ClbUtil.GetUnpackValueCipher(Applet.testValue, experienceInc);
	}

	/**
	 * 経験値加算量を設定する
	 * @param temp　経験値加算量
	 */
	public void SetExperienceInc(short temp){
        experienceInc = ClbUtil.PackValueCipher(Applet.testValue, temp); //設定
	}
}
