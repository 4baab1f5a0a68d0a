package com.zenrovia.game.smania.lib;

/**
 * A node of a key-frame animation: a part that draws one resource, or (the wrap subclasses) a
 * group of parts in partList. keyValue[k] holds every attribute (KeyAniManager.A_*) from tick
 * keyTick[k] on. A node linked to a key list of the animation pack table takes the attributes that
 * list sets from the list instead, from the link tick on.
 */
public class AniKeyObj_Base {
    public int obj_kind;
    /** The tick the node was last painted at; scripts read the node's current values with it. */
    public int obj_tick;
    public AniKeyObj_Base[] partList;

    public short[] keyTick = { 0 };
    public int[][] keyValue = { KeyAniManager.DefaultKey() };
    /** Bit a is set once a key sets attribute a. */
    public long keyMask;

    public AniKeyObj_Base link;
    public int linkTick, linkFade;
    public boolean linkLoop;

    /** Kind 1 is a part; the wrap kinds are 0, 9, 10, 22 and 23. */
    public AniKeyObj_Base(int kind) {
        obj_kind = kind;
    }

    /** A wrap node of the given kind; a kind that is not a wrap kind gives AniKeyObj_Wrap. */
    public static AniKeyObj_Base NewWrap(int kind) {
        switch (kind) {
        case 0:
            return new AniKeyObj_Wrap_Base();
        case 9:
            return new AniKeyObj_Wrap_Simp();
        case 10:
            return new AniKeyObj_Wrap_Simp_Ex();
        case 23:
            return new AniKeyObj_Wrap_Ex();
        default:
            return new AniKeyObj_Wrap();
        }
    }

    /**
     * Sets attribute attr at tick (0 or more). A tick without a key yet gets a new key that starts
     * as a copy of the key before it.
     */
    public void SetKey(int tick, int attr, int value) {
        int k = keyTick.length - 1;
        while (k > 0 && keyTick[k] > tick)
            k--;
        if (keyTick[k] != tick) {
            short[] t = new short[keyTick.length + 1];
            int[][] v = new int[t.length][];
            System.arraycopy(keyTick, 0, t, 0, k + 1);
            System.arraycopy(keyTick, k + 1, t, k + 2, keyTick.length - k - 1);
            System.arraycopy(keyValue, 0, v, 0, k + 1);
            System.arraycopy(keyValue, k + 1, v, k + 2, keyValue.length - k - 1);
            t[k + 1] = (short) tick;
            v[k + 1] = keyValue[k].clone();
            keyTick = t;
            keyValue = v;
            k++;
        }
        keyValue[k][attr] = value;
        keyMask |= 1L << attr;
    }

    /**
     * Links the key list pack.aniList[i] to part i of obj (to obj itself when it has no parts),
     * starting at tick and blending in over fade ticks; each list plays once and then holds its
     * last key. reserved is always 0.
     */
    public static void AniLink_ListPack(AniKeyObj_Base obj, AniListPackManage.AniPack pack, int tick,
            int fade, int reserved) {
        AniKeyObj_Base[] to = obj.partList != null ? obj.partList : new AniKeyObj_Base[] { obj };
        for (int i = 0; i < to.length && i < pack.aniList.length; i++)
            AniLink_AniList(to[i], pack.aniList[i], 0, tick, fade, reserved);
    }

    /**
     * Links one key list to obj from tick start on, blending in over fade ticks. A non-zero loop
     * repeats the list with its last key tick as the period. reserved is always 0.
     */
    public static void AniLink_AniList(AniKeyObj_Base obj, AniKeyObj_Base list, int loop, int start,
            int fade, int reserved) {
        obj.link = list;
        obj.linkLoop = loop != 0;
        obj.linkTick = start;
        obj.linkFade = fade;
    }

    /**
     * Ends the links of obj and of its parts. With key_index 0 or more, attribute attr keeps the
     * value it has at that key of obj's list, so a node moved by the list stays where it went.
     */
    public static void AniUnLink(AniKeyObj_Base obj, int attr, int key_index) {
        if (obj.link != null && key_index >= 0 && key_index < obj.link.keyTick.length)
            KeyAniManager.setValue_KeyValueAttr(obj, attr, obj.link.keyValue[key_index][attr]);
        obj.link = null;
        if (obj.partList != null)
            for (AniKeyObj_Base p : obj.partList)
                p.link = null;
    }
}
