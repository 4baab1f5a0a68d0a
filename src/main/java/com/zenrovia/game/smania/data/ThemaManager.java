/*
 * Keeps per-theme progress for 40 themes, each held in a ThemaProc, behind range-checked
 * accessors. The constructor only allocates the array, so Init must run before any call that
 * indexes themas: it creates each ThemaProc, loads its saved record and sets the current theme.
 * The current theme is stored packed and read through GetCurThema, which falls back to 0 when the
 * unpacked value is out of range. Overloads without a theme argument route through it. Stage
 * position is capped at StageMax on GetData and SetData.
 */
package com.zenrovia.game.smania.data;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.lib.ClbUtil;

public class ThemaManager {
	//theme data index in themaproc
	public static final byte DATA_POS	= 0;
	public static final byte DATA_STEP	= 4;
	public static final byte DATA_PARAM	= 8;

	public static final byte THEMA_MAX = 40;
	/**
	 * Multiplier in GetDeckStage, so each theme's stages map to their own run of deck numbers,
	 * e.g. theme 2 stage 5 gives 2 * 98 + 5 = 201.
	 */
	public static final short THEMA_STAGE_GAP = 98;
	public static final short StageMax = 240;
	/**
	 * Three stars per stage: 240 * 3 = 720.
	 */
	public static final short StarMax = StageMax * 3;
	/**
	 * CheckStagePos counts a theme as reached only when its stage position is strictly above this.
	 */
	public static final short ThemaOpenLimit = 60;

	//Stage Play Bonus
	public static final short BONUS_STEP_NONE	= 50;
	public static final short	BONUS_STEP_1		= 60;
	public static final short	BONUS_STEP_2		= 70;
	public static final short	BONUS_STEP_MAX		= 80;

	public static final short BONUS_STAR_1_CNT = 200;
	public static final short BONUS_STAR_2_CNT = 480;
	public static final short BONUS_STAR_3_CNT = 700;

	//Title
	public static String[] ThemaTitleName;
	
	//Resource index
	public static int ThemaResourceStartIndex = 3800;
	public static int FaceResourceStartIndex = 4000;
	public static int BgResourceStartIndex = 1800;
	
	//Strip
	public static final short STRIP_MAX	= 3;
	/**
	 * GetStripByPos divides the stage position by this, and the result is clamped to STRIP_MAX.
	 */
	public static final short STRIP_STEP	= 60;

	/**
	 * Values returned by GetPackByThema.
	 */
	public static final byte PACK_BIKINI	= 0;
	public static final byte PACK_BREAST	= 1;
	public static final byte PACK_DIRECTOR	= 2;
	public static final byte PACK_PINUP	= 3;
	public static final byte PACK_HIP	= 4;

	public static final byte PACK_MAX	= 5;
	
	// thema values
	private int curThema; // encrypted var

	// thema contents
	public ThemaProc[] themas;


	///////////////////////////////////////////////////////////////////////////////
	// thema gen/init
	public ThemaManager()
	{
        // Slots stay null until Init fills them; accessors that index themas fail before then.
        themas = new ThemaProc[THEMA_MAX];
	}

	public void Init()
	{
		int i;

		//theme load
		for (i = 0; i < THEMA_MAX; i++)
        {
        	// Each ThemaProc must exist before LoadDataAll calls LoadData on it.
        	themas[i] = new ThemaProc(i);
        }

		LoadDataAll();

		//theme value init
		SetCurThema(0);
	}

	public void LoadDataAll()
	{
		int i;

		for (i = 0; i < THEMA_MAX; i++)
		{
			LoadData(i);
		}
	}

	/**
	 * Invalid theme indexes are ignored; the same guard returns 0 or does nothing in the other
	 * theme-indexed methods.
	 */
	public void LoadData(int _thema)
	{
		if (!CheckValidThemaByIndex(_thema))
		{
			return;	
		}
		themas[_thema].LoadData();
	}

	public void SaveData(int _thema)
	{
		if (!CheckValidThemaByIndex(_thema))
		{
			return;
		}
		themas[_thema].SaveData();
	}

	public int GetData(int _index)
	{
		return GetData(GetCurThema(), _index);
	}

	public int GetData(int _thema, int _index)
	{
		int pos;
		if (!CheckValidThemaByIndex(_thema))
		{
			return 0;
		}

		pos = themas[_thema].GetData(_index);
		// Caps on read as well as on write, e.g. a stored position of 250 comes back as 240.
		if (_index == DATA_POS && pos > StageMax)
		{
			pos = StageMax;
		}

		return pos;
	}

	public void SetData(int _index, int _value)
	{
		SetData(GetCurThema(), _index, _value);
	}

	public void SetData(int _thema, int _index, int _value)
	{
		if (!CheckValidThemaByIndex(_thema))
		{
			return;
		}

		//set value
		if (_index == DATA_POS && _value > StageMax)
		{
			_value = StageMax;
		}

		themas[_thema].SetData(_index, _value);
	}

	public void AddData(int _index, int _add)
	{
		AddData(GetCurThema(), _index, _add);
	}

	/**
	 * Adds with no StageMax cap of its own, unlike SetData; GetData still caps the value when it
	 * is read back.
	 */
	public void AddData(int _thema, int _index, int _add)
	{
		if (!CheckValidThemaByIndex(_thema))
		{
			return;
		}
		themas[_thema].AddData(_index, _add);
	}

	public int GetCurThema()
	{
		int theme = ClbUtil.GetUnpackValueCipher(Applet.testValue, curThema);
		// A packed value that unpacks outside 0..39 is treated as theme 0 rather than indexing
		// past themas.
		if (theme < 0 || theme >= THEMA_MAX)
		{
			theme = 0;
		}

		return theme;
	}

	public void SetCurThema(int _theme)
	{
		if (_theme < 0 || _theme >= THEMA_MAX)
		{
			_theme = 0;
		}

		curThema = ClbUtil.PackValueCipher(Applet.testValue, _theme);
	}

	/**
	 * Scans from the last theme down and returns one past the highest theme whose position exceeds
	 * ThemaOpenLimit. For example, if theme 5 has position 61 and no later theme qualifies, it
	 * returns 6. It returns 0 when no theme qualifies.
	 */
	public int CheckStagePos()
	{
		int i;
		for (i = THEMA_MAX - 1; i >= 0; i--)
		{
			if (GetData(i, DATA_POS) > ThemaOpenLimit)
			{
				return(i + 1);
			}
		}
		if (i < 0)
		{
			return(0);
		}
		return(i);
	}

	public int GetStripByPos()
	{
		return GetStripByPos(GetCurThema());
	}

	public int GetStripByPos(int _thema)
	{
		int index;

		if (!CheckValidThemaByIndex(_thema))
		{
			return 0;
		}

		// Position 130 gives 130 / 60 = 2; position 240 gives 4, clamped to 3 below.
		index = (GetData(_thema, DATA_POS) / STRIP_STEP);

		if (index > STRIP_MAX)
		{
			index = STRIP_MAX;		
		}

		return (index);
	}

	public int GetStageBonusStep()
	{
		return GetStageBonusStep(GetCurThema());
	}

	public int GetStageBonusStep(int _thema)
	{
		if (!CheckValidThemaByIndex(_thema))
		{
			return 0;
		}
		return themas[_thema].GetStageBonusStep();
	}

	public void SetStageBonusStep(byte _step)
	{
		SetStageBonusStep(GetCurThema(), _step);
	}

	public void SetStageBonusStep(int _thema, byte _step)
	{
		if (!CheckValidThemaByIndex(_thema))
		{
			return;
		}
		themas[_thema].SetStageBonusStep(_step);
	}

	/**
	 * No range check on the theme is needed because GetCurThema only returns 0..39.
	 */
	public int GetCurStage(){
		int thema = GetCurThema();
		return themas[thema].GetCurStage();
	}

	public void SetCurStage(int _stage){
		int thema = GetCurThema();
		themas[thema].SetCurStage(_stage);
	}

	public int GetDeckStage(){
		int thema = GetCurThema();
		int stage = themas[thema].GetCurStage();
		return GetDeckStage(thema, stage);
	}

	public int GetDeckStage(int _thema, int _stage){
		if(!CheckValidThemaByIndex(_thema)){
			// An invalid theme gets a value from ClbUtil.Rand(4000) instead of a computed one.
			return ClbUtil.Rand(4000);
		}
		// Wraps modulo 4000, e.g. theme 39 stage 239 gives 3822 + 239 = 4061, which wraps to 61.
		return (_thema * THEMA_STAGE_GAP + _stage) % 4000;
	}

	/**
	 * Sums every stage's star count across all 40 themes.
	 */
	public int GetStarCntTotal()
	{
		int i, sum;

		for (i = 0, sum = 0; i < THEMA_MAX; i++)
		{
			sum += themas[i].GetStarCntTotal();
		}
		return(sum);
	}

	/**
	 * Counts stages across all themes whose star count equals _starcnt exactly.
	 */
	public int GetStarCntTotal(int _starcnt)
	{
		int i, sum;

		for (i = 0, sum = 0; i < THEMA_MAX; i++)
		{
			sum += themas[i].GetStarCntTotal(_starcnt);
		}

		return(sum);
	}

	public int GetStarCntThema(int _thema){
		if(!CheckValidThemaByIndex(_thema)){
			return 0;
		}
		return themas[_thema].GetStarCntTotal();
	}

	public int GetStarCntThema(int _thema, int _starcnt)
	{
		if (!CheckValidThemaByIndex(_thema))
		{
			return 0;
		}
		return themas[_thema].GetStarCntTotal(_starcnt);
	}

	public int GetStageClearCntAll(){
		int i, sum;

		for(i=0, sum=0;i<THEMA_MAX;++i){
			// Reads ThemaProc.GetData directly, so unlike GetData(int, int) this sum is not capped
			// at StageMax per theme.
			sum += themas[i].GetData(DATA_POS);
		}

		return sum;
	}

	public int GetStageClearCnt(int _thema){
		if(!CheckValidThemaByIndex(_thema)){
			return 0;
		}

		return themas[_thema].GetData(DATA_POS);
	}

	public byte GetStageStar(){
		int thema, stage;

		thema = GetCurThema();
		// Uses the stored current stage with no 0..StageMax-1 check, unlike the overloads that
		// take a stage.
		stage = GetCurStage();

		return themas[thema].GetStarCnt(stage);
	}

	public byte GetStageStar(int _stage)
	{
		return(GetStageStar(GetCurThema(), _stage));
	}

	public byte GetStageStar(int _thema, int _stage)
	{
		if (!CheckValidThemaByIndex(_thema))
		{
			return(0);
		}
		if (_stage < 0 || _stage >= StageMax)
		{
			return(0);
		}
		return(themas[_thema].GetStarCnt(_stage));
	}

	public void SetStageStar(byte _star)
	{
		int thema, stage;

		thema = GetCurThema();
		// Writes to the current stage without the range check that SetStageStar(int, byte)
		// applies.
		stage = GetCurStage();

		themas[thema].SetStarCnt(stage, _star);
	}

	public void SetStageStar(int _stage, byte _star)
	{
		if (_stage < 0 || _stage >= StageMax)
		{
			return;
		}

		int thema = GetCurThema();
		themas[thema].SetStarCnt(_stage, _star);
	}

	public void SetStageStar(int _thema, int _stage, byte _star)
	{
		if(!CheckValidThemaByIndex(_thema)){
			return;
		}
		if(_stage < 0 || _stage >= StageMax){
			return;
		}
		// set value
		themas[_thema].SetStarCnt(_stage, _star);
	}

	public int GetStageScore(){
		int thema, stage;

		thema = GetCurThema();
		stage = GetCurStage();

		return themas[thema].GetScore(stage);
	}

	public int GetStageScore(int _stage){
		int thema = GetCurThema();
		if(_stage < 0 || _stage >= StageMax){
			return 0;
		}

		return themas[thema].GetScore(_stage);
	}

	public void SetStageScore(int _score){
		int thema, stage;

		thema = GetCurThema();
		stage = GetCurStage();

		themas[thema].SetScore(stage, _score);
	}

	public void SetStageScore(int _stage, int _score){
		int thema = GetCurThema();
		if(_stage < 0 || _stage >= StageMax){
			return;
		}
		themas[thema].SetScore(_stage, _score);
	}

	public int GetStageTime(){
		int thema, stage;
		thema = GetCurThema();
		stage = GetCurStage();

		return themas[thema].GetPlayTime(stage);
	}

	public int GetStageTime(int _stage){
		int thema = GetCurThema();

		if(_stage < 0 || _stage >= StageMax){
			return 0;
		}

		return themas[thema].GetPlayTime(_stage);
	}

	public void SetStageTime(int _time){
		int thema, stage;

		thema = GetCurThema();
		stage = GetCurStage();

		themas[thema].SetPlayTime(stage, _time);
	}

	public void SetStageTime(int _stage, int _time){
		int thema = GetCurThema();

		if(_stage < 0 || _stage >= StageMax){
			return;
		}

		themas[thema].SetPlayTime(_stage, _time);
	}

	public int GetStageClick(){
		int thema, stage;

		thema = GetCurThema();
		stage = GetCurStage();

		return themas[thema].GetPlayClick(stage);
	}

	public int GetStageClick(int _stage){
		int thema = GetCurThema();

		if(_stage < 0 || _stage >= StageMax){
			return 0;
		}

		return themas[thema].GetPlayClick(_stage);
	}

	public void SetStageClick(int _click){
		int thema, stage;

		thema = GetCurThema();
		stage = GetCurStage();

		// The cast keeps the low 16 bits, e.g. 40000 is stored as -25536.
		themas[thema].SetPlayClick(stage, (short)_click);
	}

	public void SetStageClick(int _stage, int _click){
		int thema = GetCurThema();

		if(_stage < 0 || _stage >= StageMax){
			return;
		}

		themas[thema].SetPlayClick(_stage, (short)_click);
	}

	public boolean CheckValidThemaByIndex(int _index){
		if(_index < 0 || _index >= THEMA_MAX){
			return false;
		}

		return true;
	}

	/**
	 * Themes 0..39 each map to one of the five packs, and any other index falls to the default
	 * PACK_BIKINI.
	 */
	public int GetPackByThema(int _thema){
		switch(_thema){
		case 0:
		case 8:
		case 12:
		case 14:
		case 23:
		case 25:
		case 28:
		case 29:
			return PACK_PINUP ;
		case 1:
		case 2:
		case 9:
		case 10:
		case 15:
		case 16:
		case 20:
		case 24:
			return PACK_DIRECTOR;
		case 3:
		case 6:
		case 7:
		case 11:
		case 17:
		case 18:
		case 19:
		case 21:
			return PACK_BIKINI;
		case 4:
		case 5:
		case 13:
		case 22:
		case 26:
		case 27:
		case 30:
		case 31:
			return PACK_BREAST;
		case 32:
		case 33:
		case 34:
		case 35:
		case 36:
		case 37:
		case 38:
		case 39:
			return PACK_HIP;
		default:
			return PACK_BIKINI;
		}
	}
}
