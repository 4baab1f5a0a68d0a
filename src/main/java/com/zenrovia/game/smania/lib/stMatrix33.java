/*
 * Nine-int matrix in a flat array; init zeroes every element and copy overwrites dest with src
 * element by element.
 */
package com.zenrovia.game.smania.lib;

public class stMatrix33{
	public int[] mat = new int [9];

	public static void init(stMatrix33 mat_in)
	{
		int i;
		for(i=0;i<9;++i) mat_in.mat[i]=0;
	}

	public static void copy(stMatrix33 dest, stMatrix33 src )
	{
		int i;
		int []mat_dest=src.mat;
		for(i=0;i<9;++i) dest.mat[i]=mat_dest[i];
	}	
}
