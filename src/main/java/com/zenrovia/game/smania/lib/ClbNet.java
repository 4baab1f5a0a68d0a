package com.zenrovia.game.smania.lib;

/**
 * Network layer of the engine. It contacts no server: the game's online features go through
 * NetworkManager and GameNet. init leaves the network thread slot idle.
 */
public class ClbNet {
	public static void init() {
		ClbThreadSystem.stop(ClbThreadSystem.CLBTHREAD_NETWORK);
	}
}
