package com.zenrovia.game.smania.ads;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.canvas.data.View_RewardBox;
import com.zenrovia.game.smania.canvas.data.View_Works;
import com.zenrovia.game.smania.data.M_Compensation;
import com.zenrovia.game.smania.lib.ClbRms;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.PixelOp;

/**
 * The game's side of the ads, kept by AdControl: rewarded videos watched (in total and today,
 * today's count picks the slot of View_RewardBox's reward ladder), the stages played since the
 * last interstitial, and the reward that the reward popup (screen 14) shows. The counts are kept
 * in save slot 12, packed with Applet.testValue.
 */
public class AdGame {
	/** Rewarded videos a day: one for each slot of the reward ladder. */
	public static final int RV_DAY_MAXNUM = 20;
	/** Stages that end between two interstitials. */
	static final int FULL_AD_STAGE_GAP = 2;
	/** Frames (20 ms) that must pass after an interstitial before the next: 60 s. */
	static final int FULL_AD_WAIT_TICK = 3000;

	private int videoRewardTotalCnt;	// encrypted var
	private int videoDayRewardCnt;		// encrypted var
	private int stagePlayCnt;			// encrypted var

	boolean bStagePlaying;
	boolean bRvCompScreen;
	int fullAdWaitTick;

	public M_Compensation compensation = new M_Compensation();

	/** No saved record: nothing watched or played yet. */
	public void Initialize() {
		SetVideoRewardTotalCnt(0);
		SetVideoDayRewardCnt(0);
		SetStagePlayCnt(0);
	}

	/** Session start, when the ad networks start. */
	public void Init() {
		bStagePlaying = false;
		bRvCompScreen = false;
		fullAdWaitTick = 0;
	}

	public void SaveData() {
		ClbRms.writeInt(videoRewardTotalCnt);
		ClbRms.writeInt(videoDayRewardCnt);
		ClbRms.writeInt(stagePlayCnt);
	}

	public void LoadData() {
		videoRewardTotalCnt = ClbRms.readInt();
		videoDayRewardCnt = ClbRms.readInt();
		stagePlayCnt = ClbRms.readInt();
	}

	/** Called every frame. */
	public void Update() {
		if (fullAdWaitTick > 0) fullAdWaitTick--;
	}

	/** A new calendar day: the reward ladder starts again. */
	public void ResetDay() {
		SetVideoDayRewardCnt(0);
		Applet.SaveFile(12, 0, 0);
	}

	public void StageStart() {
		bStagePlaying = true;
	}

	/** A stage has ended (cleared, replayed or left); each stage counts once. */
	public void StageClear() {
		if (!bStagePlaying) return;
		bStagePlaying = false;
		SetStagePlayCnt(GetStagePlayCnt() + 1);
		Applet.SaveFile(12, 0, 0);
	}

	/**
	 * True when an interstitial is due: FULL_AD_STAGE_GAP stages have ended since the last one
	 * and FULL_AD_WAIT_TICK frames have passed. A true answer starts the count again. star is the
	 * result's stars, -1 when asked from a menu.
	 */
	public boolean CheckPlay_StagePlay(int star) {
		if (GetStagePlayCnt() < FULL_AD_STAGE_GAP || fullAdWaitTick > 0) return false;
		SetStagePlayCnt(0);
		fullAdWaitTick = FULL_AD_WAIT_TICK;
		Applet.SaveFile(12, 0, 0);
		return true;
	}

	public int GetVideoDayRewardCnt() { return ClbUtil.GetUnpackValueCipher(Applet.testValue, videoDayRewardCnt); }
	void SetVideoDayRewardCnt(int cnt) { videoDayRewardCnt = ClbUtil.PackValueCipher(Applet.testValue, cnt); }

	public int GetVideoRewardTotalCnt() { return ClbUtil.GetUnpackValueCipher(Applet.testValue, videoRewardTotalCnt); }
	void SetVideoRewardTotalCnt(int cnt) { videoRewardTotalCnt = ClbUtil.PackValueCipher(Applet.testValue, cnt); }

	int GetStagePlayCnt() { return ClbUtil.GetUnpackValueCipher(Applet.testValue, stagePlayCnt); }
	void SetStagePlayCnt(int cnt) { stagePlayCnt = ClbUtil.PackValueCipher(Applet.testValue, cnt); }

	/** A rewarded video has been watched to the end. */
	public void IncreaseVideoRewardCnt(int add) {
		SetVideoRewardTotalCnt(GetVideoRewardTotalCnt() + add);
		SetVideoDayRewardCnt(GetVideoDayRewardCnt() + add);
		Applet.SaveFile(12, 0, 0);
		Applet.works.UpdateResult(View_Works.WORKS_KIND_AD);
	}

	/** The button shows while today's ladder has slots left. */
	public boolean CheckAvailRvBtn(int type, int value, int flag) {
		return GetVideoDayRewardCnt() < RV_DAY_MAXNUM;
	}

	/** A rewarded video was started from the reward board; its reward opens the reward popup. */
	public void SetRvCompScreen() { bRvCompScreen = true; }

	public void ResetRvCompScreen() { bRvCompScreen = false; }

	/** Sets the watched video's ladder reward; false when the video was not started for one. */
	public boolean SetVideoCompData() {
		if (!bRvCompScreen) return false;
		SetVideoCompData(1);
		return true;
	}

	/**
	 * type 1: the ladder slot of the video just counted; type 2 (a rewarding interstitial or
	 * app-open ad): the first slot of the ladder.
	 */
	public void SetVideoCompData(int type) {
		int slot = type == 1 ? (GetVideoDayRewardCnt() + RV_DAY_MAXNUM - 1) % RV_DAY_MAXNUM : 0;
		int[] ladder = View_RewardBox.compensationVideo;
		compensation.Set(ladder[slot * 3], ladder[slot * 3 + 1], ladder[slot * 3 + 2]);
	}

	public void DrawRvBtn(int x, int y, int btnId, int moveX, int moveY, PixelOp op) {
		DrawRvBtn(x, y, btnId, moveX, moveY, 0, op);
	}

	/**
	 * The rewarded-video button at (x + moveX, y + moveY), lifted while button btnId is pressed;
	 * option 0 shows the reward of today's next ladder slot on it.
	 */
	public void DrawRvBtn(int x, int y, int btnId, int moveX, int moveY, int option, PixelOp op) {
		x += moveX;
		y += moveY;
		if (Applet.move_tick < 0 && Applet.moveValue == btnId)
			y += Applet.move_tick << 1;
		Graph.DrawImage(Applet.imgBtnReward, x, y, 0, 0, 0, 1, 1, 0, op);
		if (option == 0) {
			int slot = GetVideoDayRewardCnt() % RV_DAY_MAXNUM * 3;
			int[] ladder = View_RewardBox.compensationVideo;
			Applet.DrawCompensationIcon(x + 30, y, ladder[slot], ladder[slot + 1], ladder[slot + 2]);
		}
	}
}
