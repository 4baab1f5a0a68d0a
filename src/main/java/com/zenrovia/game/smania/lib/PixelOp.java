package com.zenrovia.game.smania.lib;

/**
 * Pixel operation of a draw call: kind 0 none (geometry: plain colour), 1 alpha, 2 lighting,
 * 3 dark, 4 brightness, 5 fast dark, 6 gray, 7 shadow; value is its strength (Graph.ALPHA_MAX
 * full) and color its ARGB colour. Graph.SetImagePixel/SetGeometryPixel turn it into CMatrix calls.
 */
public class PixelOp {
	public int kind;
	public int value;
	public long color;

	public static void set(PixelOp op, int kind, int value, long color) {
		op.kind = kind;
		op.value = value;
		op.color = color;
	}
}
