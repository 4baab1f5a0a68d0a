package com.zenrovia.game.smania.data;

import com.zenrovia.game.smania.lib.ClbUtil;

/**
 * The story points and the speech file played at each. A point is part * 2 + mode, with part the
 * stage / 60 and mode 0 before a part's first stage, 1 after clearing its last: before stage 0,
 * after 59, before 60, after 119, before 120, after 179.
 */
public class SceneEventManage {
    public static final int STORY_POINT_MAXNUM = 6;
    public static String[] storySpeech = new String[STORY_POINT_MAXNUM];

    public static void init() {
        for (int i = 0; i < STORY_POINT_MAXNUM; i++)
            storySpeech[i] = ClbUtil.DirectoryCombine_FullPath("data/scene_" + i + ".bin");
    }
}
