package com.zenrovia.game.smania.cdata;

/**
 * One running event of a GameEvtAction: what it is, who raised it, its parameters and its ticks.
 * game/EvtAction fills and advances it.
 */
public class EvtActionPart {
	public int mEventKind;
	public int mEventUser;
	public int mEventParam;
	public int mEventParam_2;
	public int mEventParam_3;
	public int mEventParam_4;
	public int mEventParam_5;
	public int mEventParam_6;
	public int mEventParam_7;
	public int mTick;
	public int mStackTick;
	public int maxTick;
	public int skipOutTick;
	/** 0 running, 1 entering, 2 leaving, 3 finished (freed on the next run). */
	public int runState;
	public boolean bGamePause;
}
