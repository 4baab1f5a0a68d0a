package com.zenrovia.game.smania.lib;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * The animation pack table (Rid.f_anipack): key lists that scripts link onto animation nodes
 * (opcodes 0xB4, 0xB5). A list sets only the attributes its keys name.
 */
public class AniListPackManage {
    /** Key lists linked together, list i onto part i of a node. */
    public static class AniPack {
        public AniKeyObj_Base[] aniList;
    }

    public static AniPack[] aniPackList = new AniPack[0];

    /**
     * Reads data/f_anipack.txt: "pack" starts a pack, "list" a key list in it, and "key" lines as in
     * AniContainer fill that list. Without the file the table stays empty.
     */
    public void LoadAniPackManage() {
        byte[] data = ClbLoader.Load_FileData_byName(
                ClbUtil.DirectoryCombine_FullPath("data/f_anipack.txt"));
        if (data == null)
            return;
        ArrayList<ArrayList<AniKeyObj_Base>> packs = new ArrayList<ArrayList<AniKeyObj_Base>>();
        AniKeyObj_Base list = null;
        for (String line : new String(data, StandardCharsets.UTF_8).split("\n")) {
            String[] w = line.trim().split("\\s+");
            if (w[0].equals("pack"))
                packs.add(new ArrayList<AniKeyObj_Base>());
            else if (w[0].equals("list"))
                packs.get(packs.size() - 1).add(list = new AniKeyObj_Base(1));
            else if (w[0].equals("key"))
                KeyAniManager.SetKeyLine(list, w);
        }
        aniPackList = new AniPack[packs.size()];
        for (int i = 0; i < aniPackList.length; i++) {
            aniPackList[i] = new AniPack();
            aniPackList[i].aniList = packs.get(i).toArray(new AniKeyObj_Base[0]);
        }
    }
}
