/*
 * Declares signatures only, so each implementing game owns all behaviour, call order and state;
 * the calls group into setup, input, per-frame update and paint, saving and resources, and chip
 * and gauge accounting.
 */
package com.zenrovia.game.smania.cdata;

/**
 * A card game played inside a stage (game/puzzle/GameMain.curGame): lifecycle, resources, saving,
 * touch and key input, update and drawing, and the chip / mission gauge hooks.
 */
public interface GameInterface {
	boolean Initialize(int tick);
	void TouchSetting(int tick, int step_state);
	boolean TouchClick(int x, int y);
	boolean TouchDrag(int x, int y);
	boolean TouchRelease(int x, int y);
	boolean InputProcess(int step_state);
	void Update();
	void Paint();
	void DrawEffect();
	void PaintUi();
	void DrawTutorial(int vx, int vy, int level);
	int CheckButton(int tick, int step_state);
	boolean SaveFile(int index, int data0, int data1);
	boolean LoadFile(int index, int data0, int data1);
	boolean DeleteFile(int index, int data0, int data1);
	boolean LoadResource(int thema);
	boolean FreeResource(int thema);
	boolean InitSetting(int data);
	void ChangeProcState(int data);
	void UpdateProcState();
	int GetProcState();
	int GetStepState();
	void SetStepState(int state, int step_state, int value);
	void GameStart();
	/**
	 * Chip values stay long through set, add and get, so no narrowing happens along this path.
	 */
	void SetChipCount_Game(long value);
	void SetCurChip_Game(long value);
	void AddChipCount_Game(long value);
	void AddCurChip_Game(long value);
	long GetChipCount_Game();
	long GetCurChip_Game();
	/**
	 * The gauge is set from a short but added and read as int, so an int count must be cast here,
	 * and values past 32767 wrap.
	 */
	void SetMissionGageCnt_Game(short value);
	void AddMissionGageCnt_Game(int value);
	int GetMissionGageCnt_Game();
	int GetMissionGageMaxCnt_Game();
	void ApplyBettingUp();
	void ApplyAddChipCount();
	boolean CheckResultState();
}
