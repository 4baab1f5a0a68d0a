package com.zenrovia.game.smania;

import com.zenrovia.game.smania.lib.ClbHash;

/**
 * Holds the shared table of view resources (images, animations, standing characters) that
 * scripts, speech scenes and draw objects load through ClbLoader and free again by resource.
 */
public class ResourceManager {
	public static ClbHash imgResHashTable;

	public static void init_viewRes(int size)
	{
		imgResHashTable = new ClbHash(size);
	}
}
