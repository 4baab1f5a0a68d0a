package com.zenrovia.game.smania.lib;

/**
 * A running canvas script with its own draw objects. scriptRunType: 1 runs the main section after
 * scriptWaitTime frames, 2 waits for key key_respond, 3 shows a speech, 4 a choice, 5 a popup.
 * scriptRunState 1 or 2 resets touch or changes screen a few frames on (ScriptCanvasUpdate).
 */
public class ScriptInstanceCanvas extends ScriptInstance {
    public DrawObjManager drawobjManager = new DrawObjManager();
    public int scriptRunType = 1;
    public int key_respond;
    public int scriptRunState;
    public int runState_tick;

    public ScriptInstanceCanvas(ScriptCode_Canvas code) {
        super(code);
    }
}
