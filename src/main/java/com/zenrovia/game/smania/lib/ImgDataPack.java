/*
 * A packed image that stores four shorts per part, so p parts allocate p*4 entries.
 */
package com.zenrovia.game.smania.lib;

import android.graphics.Bitmap;

public class ImgDataPack extends myImage
{ 
	public short partCount; 
	public short[] partData;
	
	public byte imgCnt;
	public Bitmap[] imgs;
	
	public ImgDataPack(int p)
	{
		partCount = (short)p;
		partData = new short[p*4];
	}

}
