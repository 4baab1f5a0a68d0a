package com.zenrovia.game.smania.lib;

/**
 * Camera of a speech scene. It looks at (x + move_x, y + move_y) from depth z + move_z and rolls
 * by rotate + move_rotate degrees (the move_ values are the shake offsets). A point at depth z_obj
 * is scaled by z_obj / (z_obj - camera z), so with the camera at the screen centre and depth 0 every
 * point stays where it is, and far layers move less than near ones. The pixel_ fields are the
 * scene's colour effect (pixelMethod 0: on the drawn objects, 1: as a full-screen fill).
 */
public class CameraView {
	public int x, y, z;
	public int move_x, move_y, move_z;
	public byte move_style;
	public int rotate, move_rotate;
	public int visible;

	public byte pixelMethod;
	public byte pixel_kind;
	public int pixel_value;
	public int move_pixelVal;
	public int pixel_color;

	/** Result of the last CameraFrustum_ call: screen point and scales in percent. */
	public int last_frustum_x, last_frustum_y, last_frustum_scale_x, last_frustum_scale_y;

	public CameraView() {
		init();
	}

	public void init() {
		x = y = z = 0;
		move_x = move_y = move_z = 0;
		move_style = 0;
		rotate = move_rotate = 0;
		visible = 0;
		pixelMethod = 0;
		pixel_kind = 0;
		pixel_value = move_pixelVal = 0;
		pixel_color = 0xff000000;
		last_frustum_x = last_frustum_y = 0;
		last_frustum_scale_x = last_frustum_scale_y = 100;
	}

	/** Depth factor of an object at depth objZ, 16.16. */
	long depthFactor(int objZ) {
		return ((long) objZ << 16) / Math.max(1, objZ - (z + move_z));
	}

	/**
	 * Projects the point (px, py) drawn at scale (scaleX, scaleY) percent, at depth zx for its x
	 * and zy for its y.
	 */
	public void CameraFrustum_xyz(int px, int py, int scaleX, int scaleY, int zx, int zy) {
		long fx = depthFactor(zx), fy = depthFactor(zy);
		long dx = ((px - x - move_x) * fx) >> 16;
		long dy = ((py - y - move_y) * fy) >> 16;
		int angle = ((rotate + move_rotate) % 360 + 360) % 360;
		if (angle != 0) {
			long s = ClbMath.Sin[angle], c = ClbMath.Cos[angle];
			long rx = (dx * c - dy * s) >> 16;
			dy = (dx * s + dy * c) >> 16;
			dx = rx;
		}
		last_frustum_x = Graph.lcd_cw + (int) dx;
		last_frustum_y = Graph.lcd_ch + (int) dy;
		last_frustum_scale_x = (int) ((scaleX * fx) >> 16);
		last_frustum_scale_y = (int) ((scaleY * fy) >> 16);
	}

	public void CameraFrustum_zoom(int px, int py, int scaleX, int scaleY, int pz) {
		CameraFrustum_xyz(px, py, scaleX, scaleY, pz, pz);
	}
}
