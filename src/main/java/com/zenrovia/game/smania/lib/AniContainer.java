package com.zenrovia.game.smania.lib;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * A loaded key-frame animation (res_kind 1): a root node, the wraps it can show (one at a time)
 * and the resources their parts draw. Loaded from the asset ani/<id>.txt, one item a line:
 * <pre>
 * end N            end frame in ticks (0 or absent: no end)
 * loop             repeat every end frame ticks instead of stopping there
 * res ID [V]       next resource: image, animation (10000+) or character (20000+) id, image variant V
 * wrap [KIND]      starts a wrap (AniKeyObj_Base.NewWrap kind, 22 when absent)
 * part             starts a part of the current wrap
 * key T a=v ...    key at tick T of the current node (the root before the first wrap); attributes
 *                  x y z sx sy flip rot show pk pv res part val wrap or a number (KeyAniManager)
 * </pre>
 * Lines starting otherwise ('#' comments, blank lines) are skipped.
 */
public class AniContainer extends myViewRes {
    public AniKeyObj_Base aniObj;
    public AniKeyObj_Base[] wrapList_mid2;
    public byte curWrapIndex;

    /** Resources are loaded on first paint, so res_id_List may be changed after loading. */
    public myViewRes[] resList_mid;
    public short[] res_id_List;
    public short[] res_use_idx;

    public int tick;
    /** 0 plays, 1 holds the current tick (script opcodes 0xB2 and 0xB3). */
    public int run_state;
    public boolean loop;

    /** The animation ani/<id>.txt, or null when there is no such file. */
    public static AniContainer Load(int id) {
        byte[] data = ClbLoader.Load_FileData_byName("ani/" + id + ".txt");
        if (data == null)
            return null;
        AniContainer c = new AniContainer();
        c.id = (short) id;
        c.res_kind = 1;
        ArrayList<Short> res = new ArrayList<Short>();
        ArrayList<Short> use = new ArrayList<Short>();
        ArrayList<AniKeyObj_Base> wraps = new ArrayList<AniKeyObj_Base>();
        ArrayList<ArrayList<AniKeyObj_Base>> parts = new ArrayList<ArrayList<AniKeyObj_Base>>();
        AniKeyObj_Base node = c.aniObj = new AniKeyObj_Wrap_Base();
        for (String line : new String(data, StandardCharsets.UTF_8).split("\n")) {
            String[] w = line.trim().split("\\s+");
            switch (w[0]) {
            case "end":
                c.end_frame = Short.parseShort(w[1]);
                break;
            case "loop":
                c.loop = true;
                break;
            case "res":
                res.add(Short.parseShort(w[1]));
                use.add(w.length > 2 ? Short.parseShort(w[2]) : 0);
                break;
            case "wrap":
                node = AniKeyObj_Base.NewWrap(w.length > 1 ? Integer.parseInt(w[1]) : 22);
                wraps.add(node);
                parts.add(new ArrayList<AniKeyObj_Base>());
                break;
            case "part":
                node = new AniKeyObj_Base(1);
                parts.get(parts.size() - 1).add(node);
                break;
            case "key":
                KeyAniManager.SetKeyLine(node, w);
                break;
            }
        }
        c.wrapList_mid2 = wraps.toArray(new AniKeyObj_Base[0]);
        for (int i = 0; i < c.wrapList_mid2.length; i++)
            c.wrapList_mid2[i].partList = parts.get(i).isEmpty() ? null : parts.get(i).toArray(new AniKeyObj_Base[0]);
        c.res_id_List = new short[res.size()];
        c.res_use_idx = new short[res.size()];
        for (int i = 0; i < res.size(); i++) {
            c.res_id_List[i] = res.get(i);
            c.res_use_idx[i] = use.get(i);
        }
        c.resList_mid = new myViewRes[res.size()];
        return c;
    }

    /**
     * Advances the tick unless held. A looping container starts again at its end frame; any other
     * stays there and returns 1 (ended) from then on, else 0.
     */
    public static int Update(AniContainer c) {
        if (c.run_state != 0)
            return 0;
        c.tick++;
        if (c.end_frame <= 0 || c.tick < c.end_frame)
            return 0;
        if (c.loop) {
            c.tick = 0;
            return 0;
        }
        c.tick = c.end_frame;
        return 1;
    }

    /** Part part_index of wrap wrap_index, or null when that wrap has no parts. */
    public static AniKeyObj_Base getPartObj_byIndex(AniContainer c, int wrap_index, int part_index) {
        AniKeyObj_Base[] parts = c.wrapList_mid2[wrap_index].partList;
        return parts == null ? null : parts[part_index];
    }
}
