/*
 * Sixteen-int matrix in a flat array; init zeroes every element and copy overwrites dest with src
 * element by element.
 */
package com.zenrovia.game.smania.lib;

public class stMatrix44 {
	public int[] mat = new int[16];

	public static void init(stMatrix44 mat_in)
	{
		int i;
		for(i=0;i<16;++i) mat_in.mat[i]=0;
	}

	public static void copy(stMatrix44 dest, stMatrix44 src)
	{
		int i;
		int[] mat_dest=src.mat;
		for(i=0;i<16;++i) dest.mat[i]=mat_dest[i];
	}
}
