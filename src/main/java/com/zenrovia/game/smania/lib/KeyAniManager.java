package com.zenrovia.game.smania.lib;

import com.zenrovia.game.smania.ResourceManager;

import java.util.Arrays;

/**
 * Evaluates and paints key-frame animations (AniContainer, AniKeyObj_Base trees). The attribute
 * numbers follow the script engine's draw-object numbering where they overlap; 51 (the tick) is
 * handled by the engine itself.
 */
public class KeyAniManager {
    public static final int A_X = 0, A_Y = 1, A_Z = 2, A_SX = 3, A_SY = 4, A_FLIP = 5, A_ROT = 6,
            A_SHOW = 7, A_PK = 8, A_PV = 9, A_RES = 17, A_PART = 18, A_VAL = 19, A_WRAP = 42,
            A_MAX = 52;
    /** Attribute names in animation text files; unnamed attributes are written by number. */
    static final String[] ATTR_NAME = new String[A_MAX];
    static {
        String[] n = { "x", "y", "z", "sx", "sy", "flip", "rot", "show", "pk", "pv" };
        System.arraycopy(n, 0, ATTR_NAME, 0, n.length);
        ATTR_NAME[A_RES] = "res";
        ATTR_NAME[A_PART] = "part";
        ATTR_NAME[A_VAL] = "val";
        ATTR_NAME[A_WRAP] = "wrap";
    }
    /** Mirror axes of a flip kind (bit 0 horizontal, bit 1 vertical); -1 for the turning kinds 3, 5. */
    static final int[] MIRROR = { 0, 1, 2, -1, 3, -1, 3 };
    static final int[] FLIP_OF_MIRROR = { 0, 1, 2, 4 };

    static PixelOp op;

    public static void initialize() {
        op = new PixelOp();
    }

    /** Every attribute at rest: full scale, shown, no wrap chosen (-1). */
    public static int[] DefaultKey() {
        int[] k = new int[A_MAX];
        k[A_SX] = k[A_SY] = 100;
        k[A_SHOW] = 1;
        k[A_WRAP] = -1;
        return k;
    }

    /** A text line "key <tick> name=value ..." onto node. */
    public static void SetKeyLine(AniKeyObj_Base node, String[] w) {
        int tick = Integer.parseInt(w[1]);
        for (int i = 2; i < w.length; i++) {
            String[] nv = w[i].split("=");
            int a = Arrays.asList(ATTR_NAME).indexOf(nv[0]);
            node.SetKey(tick, a >= 0 ? a : Integer.parseInt(nv[0]), Integer.parseInt(nv[1]));
        }
    }

    /**
     * Value of attribute a at tick t from the node's own keys. Position, scale, rotation and pixel
     * value move linearly towards the next key; the others step.
     */
    static int KeyValue(AniKeyObj_Base o, int t, int a) {
        short[] kt = o.keyTick;
        int k = 0;
        while (k + 1 < kt.length && kt[k + 1] <= t)
            k++;
        int v = o.keyValue[k][a];
        if (k + 1 < kt.length && t > kt[k] && (a <= A_SY || a == A_ROT || a == A_PV))
            v += (o.keyValue[k + 1][a] - v) * (t - kt[k]) / (kt[k + 1] - kt[k]);
        return v;
    }

    /** Value at tick, taken from the linked key list for the attributes that list sets. */
    public static int getValue_KeyValueAttr(AniKeyObj_Base obj, int tick, int attr) {
        int v = KeyValue(obj, tick, attr);
        AniKeyObj_Base l = obj.link;
        int t = tick - obj.linkTick;
        if (l == null || t < 0 || (l.keyMask & 1L << attr) == 0)
            return v;
        int period = l.keyTick[l.keyTick.length - 1];
        int lv = KeyValue(l, obj.linkLoop && period > 0 ? t % period : t, attr);
        return t < obj.linkFade ? v + (lv - v) * t / obj.linkFade : lv;
    }

    /** Sets attribute attr to value in every key of obj. */
    public static void setValue_KeyValueAttr(AniKeyObj_Base obj, int attr, int value) {
        for (int[] k : obj.keyValue)
            k[attr] = value;
        obj.keyMask |= 1L << attr;
    }

    /**
     * Flip kinds: 1 horizontal, 2 vertical, 4 and 6 both, 3 and 5 turn the image. Two mirroring
     * kinds combine axis by axis (1 on 1 gives 0); a turning kind replaces the other.
     */
    public static int FlipToFlipChange(int flip_kind, byte flip) {
        if (flip == 0)
            return flip_kind;
        if (flip_kind == 0 || MIRROR[flip] < 0)
            return flip;
        if (MIRROR[flip_kind] < 0)
            return flip_kind;
        return FLIP_OF_MIRROR[MIRROR[flip_kind] ^ MIRROR[flip]];
    }

    public static int Paint_OP_Container_Ani(AniContainer c, int tick, int x, int y, int z, int sx,
            int sy, int rotate, int alpha, PixelOp pixelOp) {
        return Paint_OP_Container_Ani(c, tick, x, y, z, sx, sy, rotate, alpha, pixelOp.kind,
                pixelOp.value, pixelOp.color);
    }

    /**
     * Paints the container's wrap at tick: the one chosen by the root's attribute 42, else
     * curWrapIndex. A looping container repeats every end_frame ticks; any other holds its frame
     * at end_frame. An alpha above 0 fades the drawing when no pixel kind is given. Returns 1 once
     * a non-looping container has reached its end frame, else 0. z is not used (no depth).
     */
    public static int Paint_OP_Container_Ani(AniContainer c, int tick, int x, int y, int z, int sx,
            int sy, int rotate, int alpha, int pixelKind, int pixelValue, long pixelColor) {
        if (tick < 0)
            return 0;
        int end = c.end_frame;
        int t = end <= 0 ? tick : c.loop ? tick % end : Math.min(tick, end);
        if (pixelKind == 0 && alpha > 0) {
            pixelKind = 1;
            pixelValue = alpha;
        }
        c.aniObj.obj_tick = t;
        int w = getValue_KeyValueAttr(c.aniObj, t, A_WRAP);
        Paint_OP_Wrap_Ani(c.wrapList_mid2[w >= 0 ? w : c.curWrapIndex], c.resList_mid,
                c.res_id_List, c.res_use_idx, t, x, y, z, sx, sy, rotate, 0, pixelKind, pixelValue,
                pixelColor);
        return !c.loop && end > 0 && tick >= end ? 1 : 0;
    }

    /**
     * Paints a node at tick: its offset (scaled, mirrored by the flip), scale, rotation and flip
     * apply to its parts, or to its own resource when it has none. Resource i is res_id_List[i],
     * loaded on first use and drawn with image variant res_use_idx[i]; an animation resource is
     * painted at the same tick. A part's own pixel kind (pk, pv) applies when none is given.
     */
    public static void Paint_OP_Wrap_Ani(AniKeyObj_Base node, myViewRes[] resList,
            short[] res_id_List, short[] res_use_idx, int tick, int x, int y, int z, int sx, int sy,
            int rotate, int flip, int pixelKind, int pixelValue, long pixelColor) {
        node.obj_tick = tick;
        if (getValue_KeyValueAttr(node, tick, A_SHOW) == 0)
            return;
        flip = FlipToFlipChange(flip, (byte) getValue_KeyValueAttr(node, tick, A_FLIP));
        int m = Math.max(MIRROR[flip], 0);
        int dx = getValue_KeyValueAttr(node, tick, A_X) * sx / 100;
        int dy = getValue_KeyValueAttr(node, tick, A_Y) * sy / 100;
        x += (m & 1) != 0 ? -dx : dx;
        y += (m & 2) != 0 ? -dy : dy;
        sx = sx * getValue_KeyValueAttr(node, tick, A_SX) / 100;
        sy = sy * getValue_KeyValueAttr(node, tick, A_SY) / 100;
        rotate += getValue_KeyValueAttr(node, tick, A_ROT);
        if (pixelKind == 0) {
            pixelKind = getValue_KeyValueAttr(node, tick, A_PK);
            pixelValue = getValue_KeyValueAttr(node, tick, A_PV);
        }
        if (node.partList != null) {
            for (AniKeyObj_Base part : node.partList)
                Paint_OP_Wrap_Ani(part, resList, res_id_List, res_use_idx, tick, x, y, z, sx, sy,
                        rotate, flip, pixelKind, pixelValue, pixelColor);
            return;
        }
        int r = getValue_KeyValueAttr(node, tick, A_RES);
        if (resList[r] == null)
            resList[r] = ClbLoader.CreateMyViewResource(res_id_List[r],
                    ResourceManager.imgResHashTable);
        myViewRes res = resList[r];
        if (res instanceof AniContainer) {
            Paint_OP_Container_Ani((AniContainer) res, tick, x, y, z, sx, sy, rotate, 0, pixelKind,
                    pixelValue, pixelColor);
        } else if (res instanceof StandingChara) {
            ((StandingChara) res).Paint_StandCharacter(tick, x, y, z, sx, sy, rotate, flip,
                    pixelKind, pixelValue, pixelColor);
        } else if (res instanceof myImage) {
            PixelOp.set(op, pixelKind, pixelValue, pixelColor);
            Graph.DrawImageRotateZoom((myImage) res, x, y, getValue_KeyValueAttr(node, tick, A_PART),
                    res_use_idx[r], 0, sx, sy, 1, 1, rotate, flip, 0, pixelKind == 0 ? null : op);
        }
    }
}
