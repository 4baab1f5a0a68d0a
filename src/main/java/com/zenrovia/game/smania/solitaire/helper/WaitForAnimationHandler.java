package com.zenrovia.game.smania.solitaire.helper;

import com.zenrovia.game.smania.solitaire.SharedData;

/**
 * A frame-counted handler (see ClbHandler) that, when its delay runs out, waits further while any
 * card is still moving or the callback asks to halt, and then calls doAfterAnimation.
 */
public class WaitForAnimationHandler extends ClbHandler {
	public interface MessageCallBack {
		void doAfterAnimation();

		boolean additionalHaltCondition();
	}

	private final MessageCallBack callBack;

	public WaitForAnimationHandler(MessageCallBack callBack) {
		this.callBack = callBack;
	}

	/** Runs on the next frame. */
	public void sendDelayed() {
		sendDelayed(1);
	}

	/** Runs after ticks frames (at least one). */
	public void sendDelayed(int ticks) {
		sendEmptyMessageDelayed(0, Math.max(0, ticks - 1));
	}

	/** Cancels a pending run. */
	public void stop() {
		init();
	}

	@Override
	public void handleMessage() {
		if (SharedData.animate.cardIsAnimating() || callBack.additionalHaltCondition()) {
			sendDelayed();
		} else {
			callBack.doAfterAnimation();
		}
	}
}
