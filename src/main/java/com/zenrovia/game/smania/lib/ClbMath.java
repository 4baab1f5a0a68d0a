package com.zenrovia.game.smania.lib;

/**
 * Fixed-point math: Sin/Cos/Tan tables per whole degree (0..359, 16.16), distances, vectors and
 * the vertex helpers of Graph.
 */
public class ClbMath {
    /** Field of view in degrees (Viewport). */
    public static final int FIELD_OF_VIEW = 60;
    /** Viewer distance of the perspective projection, in pixels. */
    static final int PROJECT_DISTANCE = 1000;

    public static int[] Sin = new int[360];
    public static int[] Cos = new int[360];
    public static int[] Tan = new int[360];

    public static void initialize() {
        for (int i = 0; i < 360; i++) {
            double r = Math.toRadians(i);
            Sin[i] = (int) Math.round(Math.sin(r) * 65536);
            Cos[i] = (int) Math.round(Math.cos(r) * 65536);
            Tan[i] = (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, Math.round(Math.tan(r) * 65536)));
        }
    }

    public static int Distance2D(int x1, int y1, int x2, int y2) {
        long dx = x2 - x1, dy = y2 - y1;
        return (int) Math.sqrt(dx * dx + dy * dy);
    }

    /** Scales v to length 1 in 16.16; a zero vector stays zero. */
    public static void NormalVector2D_fast(stVector2 v) {
        double len = Math.sqrt((double) v.x * v.x + (double) v.y * v.y);
        if (len == 0)
            return;
        v.x = (int) (v.x * 65536.0 / len);
        v.y = (int) (v.y * 65536.0 / len);
    }

    /** Direction of v in degrees 0..359 (0 = +x, 90 = +y, screen y down). */
    public static int VectorToDegree(stVector2 v) {
        int deg = (int) Math.round(Math.toDegrees(Math.atan2(v.y, v.x)));
        return (deg % 360 + 360) % 360;
    }

    /** True when (px, py) lies in the rect left..right, top..bottom. */
    public static boolean Collision_rect2point(int left, int top, int right, int bottom, int px, int py) {
        return px >= left && px <= right && py >= top && py <= bottom;
    }

    /** Perspective projection of a point at depth z (0 = screen plane). */
    public static int PROJECT_HORZ(int x, int z) {
        return (int) ((long) x * PROJECT_DISTANCE / Math.max(1, PROJECT_DISTANCE + z));
    }

    public static int PROJECT_VIRT(int y, int z) {
        return (int) ((long) y * PROJECT_DISTANCE / Math.max(1, PROJECT_DISTANCE + z));
    }

    /** Rotates the first count vertices by angle degrees about (cx, cy), in place. */
    public static void RotateVertex(stScreenVertex[] v, int count, int angle, int cx, int cy) {
        angle = (angle % 360 + 360) % 360;
        int s = Sin[angle], c = Cos[angle];
        for (int i = 0; i < count; i++) {
            long dx = v[i].x - cx, dy = v[i].y - cy;
            v[i].x = cx + (int) ((dx * c - dy * s) >> 16);
            v[i].y = cy + (int) ((dx * s + dy * c) >> 16);
        }
    }

    /**
     * Corners (top-left, top-right, bottom-right, bottom-left; 16.16) of a w x h rect scaled by
     * scaleX/scaleY percent (negative mirrors), placed by anchor (0 left/top, 1 centre, 2
     * right/bottom, other values an offset) and turned by flip (1 mirror x, 2 mirror y, 6 both,
     * 3/4/5 a quarter turn 1/2/3 times).
     */
    public static void VertexFlip(stVector3[] out, int w, int h, int scaleX, int scaleY, int anchorX, int anchorY, int flip) {
        long sw = ((long) w << 16) * scaleX / 100, sh = ((long) h << 16) * scaleY / 100;
        long x0 = -anchorOffset(sw, anchorX), y0 = -anchorOffset(sh, anchorY);
        long[] xs = {x0, x0 + sw, x0 + sw, x0};
        long[] ys = {y0, y0, y0 + sh, y0 + sh};
        for (int i = 0; i < 4; i++) {
            long x = xs[i], y = ys[i], t;
            if (flip == 1 || flip == 6) x = -x;
            if (flip == 2 || flip == 6) y = -y;
            for (int q = (flip >= 3 && flip <= 5) ? flip - 2 : 0; q > 0; q--) {
                t = x; x = -y; y = t;
            }
            out[i].x = (int) x;
            out[i].y = (int) y;
            out[i].z = 0;
        }
    }

    static long anchorOffset(long size, int anchor) {
        switch (anchor) {
        case 0: return 0;
        case 1: return size / 2;
        case 2: return size;
        }
        return (long) anchor << 16;
    }

    /** Texture coordinates (16.16, 0..1) of the four corners in VertexFlip's order. */
    public static void set_DefaultCoordinate(stCoordinate[] coord) {
        int one = 0xffff;
        coord[0].u = 0;   coord[0].v = 0;
        coord[1].u = one; coord[1].v = 0;
        coord[2].u = one; coord[2].v = one;
        coord[3].u = 0;   coord[3].v = one;
    }
}
