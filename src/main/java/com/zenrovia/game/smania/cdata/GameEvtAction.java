package com.zenrovia.game.smania.cdata;

import com.zenrovia.game.smania.game.EvtAction;

/**
 * The events running in one game (at most three at a time, as EvtAction.Set allows). It holds
 * their data and hands each call to the stateless processor game/EvtAction.
 */
public class GameEvtAction {
	public static final int EVENT_PART_MAX = 3;

	public int eventCnt;
	public boolean bAction;
	public EvtActionPart[] eventPart = new EvtActionPart[EVENT_PART_MAX];

	private final EvtAction action = new EvtAction();

	public GameEvtAction() {
		for (int i = 0; i < EVENT_PART_MAX; i++) {
			eventPart[i] = new EvtActionPart();
		}
		init();
	}

	public void init() {
		for (int i = 0; i < eventCnt; i++) {
			ImgRelease(i);
		}
		eventCnt = 0;
		bAction = false;
	}

	public void Set(int eventUser, int eventKind, int eventType, int id, int param1, int param2, int param3, int param4, int param5) {
		action.Set(this, eventUser, eventKind, eventType, id, param1, param2, param3, param4, param5);
	}

	public void Run() {
		bAction = action.Run(this);
	}

	public void Draw() {
		action.Draw(this);
	}

	public boolean InputKey(int key) {
		return action.InputKey(this, key);
	}

	public void ForceExit() {
		action._ForceExit(this);
	}

	/**
	 * Sets the run state of event id and restarts its tick, which EvtAction counts per state.
	 */
	public void ChangeRunState(int id, int runState) {
		eventPart[id].runState = runState;
		eventPart[id].mTick = 0;
		action._ChangeRunState(this, id, runState);
	}

	public void ImgRelease(int id) {
		action._ImgRelease(eventPart[id]);
	}

	/**
	 * Removes event id; the later events move down one slot.
	 */
	public void Free(int id) {
		ImgRelease(id);
		EvtActionPart freed = eventPart[id];
		for (int i = id; i < eventCnt - 1; i++) {
			eventPart[i] = eventPart[i + 1];
		}
		eventPart[--eventCnt] = freed;
		if (eventCnt == 0) {
			bAction = false;
		}
	}
}
