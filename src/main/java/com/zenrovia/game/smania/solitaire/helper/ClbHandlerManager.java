package com.zenrovia.game.smania.solitaire.helper;

/**
 ****************************************************************************************************
 * [Class Description]
 *
 * Custom Handler class which determined by delayTick.
 ****************************************************************************************************
 */
public class ClbHandlerManager {
	public static final int HANDLER_MAX = 200;

	/**
	 * Slots 0 to handlerCount are always filled without gaps.
	 */
	public static ClbHandler[] handler = null;
	public static int handlerId;
	public static int handlerCount;

	/**
	 *	Constructor
	 */
	public ClbHandlerManager() {
		init();
	}

	/**
	 *	Initialize the class.
	 */
	public static void init() {
		handlerId = 0;
		// handlerCount is the last used index, so -1 means empty. Any handlers already registered
		// are dropped when the array is replaced.
		handlerCount = -1;

		handler = new ClbHandler[HANDLER_MAX];
	}

	/**
	 *	Get the handler index.
	 *
	 * @return	The handlerCount value.
	 */
	public static int getHandlerCount() {
		return handlerCount;
	}

	/**
	 *	Get a handler by its index.
	 *
	 * @param	index	The index of the handler which is wanted to be returned.
	 *
	 * @return	The needed handler or null.
	 */
	public static ClbHandler getHandler(int index) {
		if (index > handlerCount) {
			return null;
		} else {
			return handler[index];
		}
	}

	/**
	 *	Add a new handler into the list.
	 *
	 * @param	newHandler		The handler which is added into the list.
	 *
	 * @return	False when the handler is null or overload.
	 */
	public static boolean addHandler(ClbHandler newHandler) {
		// Full at HANDLER_MAX entries, i.e. last index 199.
		if (handlerCount + 1 >= HANDLER_MAX) {
			return false;
		}
		if (newHandler == null) {
			return false;
		}

		handlerCount++;
		handler[handlerCount] = newHandler;

		return true;
	}

	/**
	 *	Delete a handler in the list by the handler index.
	 *
	 * @param	index	The index of the handler which is wanted to delete.
	 */
	public static void deleteHandler(int index) {
		// Later handlers shift down one slot, so their indexes change but their ids do not. An
		// index above handlerCount is ignored.
		if (index == handlerCount) {
			if (handler[index] != null) {
				handler[index] = null;
			}
			--handlerCount;
		} else if (index < handlerCount) {
			handler[index] = null;

			for (int i = index; i < handlerCount; i++) {
				handler[i] = handler[i + 1];
			}
			if (handler[handlerCount] != null) {
				handler[handlerCount] = null;
			}
			--handlerCount;
		}
	}

	/**
	 *	Update delay tick for all handler in the list.
	 *
	 * @return	How many handlers are called handleMessage().
	 */
	public static int onHandlerCheck() {
		int count = 0;
		// Every handler is decremented, idle ones too, which keep sinking to -2, -3 and so on.
		// Only one landing exactly on -1 fires; handleMessage may re-arm it with a new delay.
		for (int i = 0; i <= handlerCount; i++) {
			ClbHandler handler = getHandler(i);
			--handler.delayTick;
			if (handler.delayTick == -1) {
				handler.handleMessage();
				++count;
			}
		}
		return count;
	}

	/**
	 *	Calculate the active handlers in the handler list.
	 *
	 * @return	The number of active handlers.
	 */
	public static int CntActiveHandler() {
		int count = 0;
		int max = handlerCount;
		for (int i = 0; i <= max; i++) {
			// Counts only handlers still waiting; one at exactly -1 has just fired or is new and
			// idle, so it is not counted.
			if (getHandler(i).delayTick >= 0) {
				++count;
			}
		}
		return count;
	}
}
