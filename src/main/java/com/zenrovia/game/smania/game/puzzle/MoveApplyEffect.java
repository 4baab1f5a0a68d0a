/*
 * Holds the state of one flying effect, its positions as stVector2 values plus a kind and up to
 * VALUE_MAX integer values, and can take over all of another effect's state through Copy.
 */
package com.zenrovia.game.smania.game.puzzle;

import com.zenrovia.game.smania.lib.stVector2;

/**
 * One flying reward effect of MoveApplyEffectManager: it moves from curvec to targetpos (FIX
 * units) and then applies its values according to its kind.
 */
public class MoveApplyEffect {
	/**
	 * GetValue and SetValue index value directly, so an index outside 0 to 4 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int VALUE_MAX = 5;

	public int state;
	public int state_tick;
	public int force;
	public int range;
	public stVector2 curvec = new stVector2();
	public stVector2 targetpos = new stVector2();
	public stVector2 beforeVec = new stVector2();
	public stVector2 moveVec = new stVector2();

	private byte kind;
	private int[] value = new int[VALUE_MAX];

	/**
	 * Resets state_tick so it counts frames from entry into the new state.
	 */
	public void ChangeState(byte next) {
		state = next;
		state_tick = 0;
	}

	public byte GetKind() {
		return kind;
	}

	public void SetKind(byte k) {
		kind = k;
	}

	public int GetValue(int index) {
		return value[index];
	}

	public void SetValue(int index, int v) {
		value[index] = v;
	}

	/**
	 * Keeps this object's own vector and array instances and fills them from src, so the two
	 * effects share no mutable state afterwards.
	 */
	public void Copy(MoveApplyEffect src) {
		state = src.state;
		state_tick = src.state_tick;
		force = src.force;
		range = src.range;
		curvec.copy(src.curvec);
		targetpos.copy(src.targetpos);
		beforeVec.copy(src.beforeVec);
		moveVec.copy(src.moveVec);
		kind = src.kind;
		System.arraycopy(src.value, 0, value, 0, VALUE_MAX);
	}
}
