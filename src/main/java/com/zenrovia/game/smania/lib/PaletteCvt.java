package com.zenrovia.game.smania.lib;

/**
 * One palette of a palettised image: data_memid holds the colour of each palette index.
 */
public class PaletteCvt {
	public int[] data_memid;
}
