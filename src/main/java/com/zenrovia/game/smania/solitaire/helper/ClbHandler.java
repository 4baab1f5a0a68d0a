package com.zenrovia.game.smania.solitaire.helper;

/**
 ****************************************************************************************************
 * [Class Description]
 *
 * Custom Handler class which determined by delayTick.
 ****************************************************************************************************
 */
public abstract class ClbHandler {
	public int id;
	public int what;
	public int arg1;
	public int arg2;
	public int delayTick;

	/**
	 *	Constructor.
	 */
	public ClbHandler() {
		// Reset first so delayTick is -1 (idle) before the handler is registered. If the list is
		// full, addHandler returns false and this handler is never checked.
		init();
		// Taken from a shared counter that ClbHandlerManager.init sets back to 0.
		id = ClbHandlerManager.handlerId++;
		ClbHandlerManager.addHandler(this);
	}

	/**
	 *	Initialize the class.
	 */
	public void init() {
		what = arg1 = arg2 = 0;
		delayTick = -1;
	}

	/**
	 *	Copy other handler.
	 *
	 * @param	handler		The handler need to be copied.
	 */
	public void copy(ClbHandler handler) {
		what = handler.what;
		arg1 = handler.arg1;
		arg2 = handler.arg2;
		delayTick = handler.delayTick;
	}

	/**
	 *	Send a handler message immediately and call handleMessage().
	 *
	 * @param	what	The action id of this handler.
	 */
	public void sendEmptyMessage(int what) {
		init();

		this.what = what;
		// The next onHandlerCheck pass takes 0 to -1 and calls handleMessage.
		delayTick = 0;
	}

	/**
	 *	Send a handler message after a delay tick and call handleMessage() when the delay tick run out.
	 *
	 * @param	what		The action id of this handler.
	 * @param	delayTick	The delay tick for call handleMessage() of this handler.
	 */
	public void sendEmptyMessageDelayed(int what, int delayTick) {
		init();

		this.what = what;
		// A delay of n fires on pass n + 1: 2, 1, 0, -1 fires on the third pass.
		this.delayTick = delayTick;
	}

	/**
	 *	Update the delay tick.
	 */
	public int Update() {
		// Gives -1 once delayTick has gone below -1, the value at which a handler fires.
		if (--delayTick < -1) {
			return -1;
		}
		return 0;
	}

	/**
	 *	Handle the message of this handler.
	 */
	public abstract void handleMessage();
}
