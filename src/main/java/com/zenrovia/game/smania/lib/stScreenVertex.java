/*
 * Mutable integer x, y screen position with static helpers that zero one vertex or copy another
 * into it.
 */
package com.zenrovia.game.smania.lib;

// Screen vertex structure
public class stScreenVertex{
	public int x, y;
	
	public static void init(stScreenVertex vtx_in)
	{
		vtx_in.x=0; vtx_in.y=0; 
	}

	public static void copy(stScreenVertex dest, stScreenVertex src)
	{
		dest.x=src.x; dest.y=src.y;
	}
}
