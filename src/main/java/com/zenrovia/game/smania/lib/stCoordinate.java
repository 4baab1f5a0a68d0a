/*
 * Mutable integer u, v pair with static helpers that zero one instance or copy another's values
 * into it.
 */
package com.zenrovia.game.smania.lib;

// Coordinate structure
public class stCoordinate{
	public int u, v;
	
	public static void init(stCoordinate coord_in)
	{
		coord_in.u=0; coord_in.v=0;
	}

	public static void copy(stCoordinate dest, stCoordinate src)
	{
		dest.u=src.u; dest.v=src.v;
	}
}
