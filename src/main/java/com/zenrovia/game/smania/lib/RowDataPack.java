package com.zenrovia.game.smania.lib;

/**
 * Pack of palettised images (img_kind 3): the draw partNo picks a RowData of rowData_array_mid2 and
 * the palNo one of the shared palettes palCvt_mid2.
 */
public class RowDataPack extends myImage {
	public int arrayCount;
	public RowData[] rowData_array_mid2;
	public int palCount;
	public PaletteCvt[] palCvt_mid2;
}
