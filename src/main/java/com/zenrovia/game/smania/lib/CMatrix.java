package com.zenrovia.game.smania.lib;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

/**
 * Applies a PixelOp to Graph.paint: image kinds set a colour filter and/or the paint alpha,
 * _geo kinds set the fill colour (and blend mode) of shapes. v is the strength out of
 * Graph.ALPHA_MAX, c the ARGB colour. reset puts the paint back as it was before the last set.
 */
public class CMatrix {
	/** Kind applied now (PixelOp kind), 0 when the paint is untouched. */
	public int applyFilterKind;
	int savedColor;
	ColorMatrix cm = new ColorMatrix();

	public void reset() {
		if (applyFilterKind == 0)
			return;
		Graph.paint.setColorFilter(null);
		Graph.paint.setXfermode(null);
		Graph.paint.setColor(savedColor);
		applyFilterKind = 0;
	}

	static int level(int v) {
		return Math.max(0, Math.min(v, Graph.ALPHA_MAX));
	}

	void begin(int kind) {
		reset();
		savedColor = Graph.paint.getColor();
		applyFilterKind = kind;
	}

	/** rgb' = rgb * keep / 256 + add (per channel), alpha' = alpha * alphaMul / 256. */
	void filter(int kind, float keep, float addR, float addG, float addB, float alphaMul) {
		begin(kind);
		cm.set(new float[] {
			keep / 256f, 0, 0, 0, addR,
			0, keep / 256f, 0, 0, addG,
			0, 0, keep / 256f, 0, addB,
			0, 0, 0, alphaMul / 256f, 0 });
		Graph.paint.setColorFilter(new ColorMatrixColorFilter(cm));
	}

	static int r(long c) { return (int) (c >> 16) & 0xff; }
	static int g(long c) { return (int) (c >> 8) & 0xff; }
	static int b(long c) { return (int) c & 0xff; }

	public void setAlpha(int v, long c) {
		begin(1);
		Graph.paint.setAlpha(Math.min(255, level(v)));
	}

	/** Screen blend toward c: rgb' = rgb + (255 - rgb) * c * v / 256 / 255. */
	public void setLighting(int v, long c) {
		int l = level(v);
		begin(2);
		float kr = r(c) * l / 256f, kg = g(c) * l / 256f, kb = b(c) * l / 256f;
		cm.set(new float[] {
			1 - kr / 255f, 0, 0, 0, kr,
			0, 1 - kg / 255f, 0, 0, kg,
			0, 0, 1 - kb / 255f, 0, kb,
			0, 0, 0, 1, 0 });
		Graph.paint.setColorFilter(new ColorMatrixColorFilter(cm));
	}

	/** Blend toward c by v: v = ALPHA_MAX with black gives a black silhouette. */
	public void setDark(int v, long c) {
		int l = level(v);
		filter(3, 256 - l, r(c) * l / 256f, g(c) * l / 256f, b(c) * l / 256f, 256);
	}

	/** Adds c * v / 256 to every channel (a flash toward white with white). */
	public void setBrightness(int v, long c) {
		int l = level(v);
		filter(4, 256, r(c) * l / 256f, g(c) * l / 256f, b(c) * l / 256f, 256);
	}

	public void setDark_fast(int v) {
		filter(5, 256 - level(v), 0, 0, 0, 256);
	}

	/** Mixes toward the pixel's grey level by v. */
	public void setGray(int v) {
		begin(6);
		float t = level(v) / 256f;
		ColorMatrix gray = new ColorMatrix();
		gray.setSaturation(1 - t);
		cm.set(gray);
		Graph.paint.setColorFilter(new ColorMatrixColorFilter(cm));
	}

	/** The image's shape in colour c at opacity v. */
	public void setShadow(int v, long c) {
		begin(7);
		cm.set(new float[] {
			0, 0, 0, 0, r(c),
			0, 0, 0, 0, g(c),
			0, 0, 0, 0, b(c),
			0, 0, 0, level(v) / 256f, 0 });
		Graph.paint.setColorFilter(new ColorMatrixColorFilter(cm));
	}

	/** Shapes: colour c at opacity v, with mode (null = drawn over). */
	void fill(int kind, int v, long c, PorterDuff.Mode mode) {
		begin(kind);
		Graph.paint.setColor(((int) c & 0xffffff) | (Math.min(255, level(v)) << 24));
		if (mode != null)
			Graph.paint.setXfermode(new PorterDuffXfermode(mode));
	}

	public void setAlpha_geo(int v, long c) {
		fill(1, v, c, null);
	}

	public void setLighting_geo(int v, long c) {
		fill(2, v, c, PorterDuff.Mode.SCREEN);
	}

	public void setDark_geo(int v, long c) {
		fill(3, v, c, null);
	}

	public void setDark_fast_geo(int v) {
		fill(5, v, 0xff000000L, null);
	}

	public void setGray_geo(int v) {
		fill(6, v, 0xff808080L, null);
	}
}
