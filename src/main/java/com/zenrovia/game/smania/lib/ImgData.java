/*
 * An image that holds imgCnt bitmaps with a shared width and height.
 */
package com.zenrovia.game.smania.lib;

import android.graphics.Bitmap;

public class ImgData extends myImage
{    	
	public byte imgCnt;
	public Bitmap[] imgs;
	public short width;
	public short height;

	
}
