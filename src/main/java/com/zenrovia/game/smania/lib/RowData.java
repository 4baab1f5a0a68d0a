package com.zenrovia.game.smania.lib;

/**
 * Palettised image (img_kind 1): data_mid holds one palette index per pixel, pitch entries a row,
 * palCvt_mid2 the palettes (the draw palNo picks one) and alphaCh_mid2 the optional alpha channels.
 * ClbLoader makes Bitmap images only, so nothing builds one yet; Graph and myImage read these fields.
 */
public class RowData extends myImage {
	public int width;
	public int height;
	public int pitch;
	public short[] data_mid;
	public int palCount;
	public PaletteCvt[] palCvt_mid2;
	public int alphaCount;
	public short[][] alphaCh_mid2;
}
