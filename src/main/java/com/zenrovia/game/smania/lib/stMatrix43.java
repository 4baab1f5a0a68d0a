/*
 * Twelve-int matrix in a flat array; init zeroes every element and copy overwrites dest with src
 * element by element.
 */
package com.zenrovia.game.smania.lib;

public class stMatrix43 {
	public int[] mat = new int[12];

	public static void init(stMatrix43 mat_in)
	{
		int i;
		for(i=0;i<12;++i) mat_in.mat[i]=0;
	}

	public static void copy(stMatrix43 dest, stMatrix43 src)
	{
		int i;
		int[] mat_dest=src.mat;
		for(i=0;i<12;++i) dest.mat[i]=mat_dest[i];
	}
}
