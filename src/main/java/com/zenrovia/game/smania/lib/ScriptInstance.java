package com.zenrovia.game.smania.lib;

/** A running script: its code, where each section resumes, and its wait and tick counts. */
public class ScriptInstance {
    public ScriptCode_Base scriptCode;
    public int codeOffset_main, codeOffset_update;
    public short scriptWaitTime;
    public int tick;

    public ScriptInstance(ScriptCode_Base code) {
        scriptCode = code;
        codeOffset_main = code.codeMainPos;
        codeOffset_update = code.codeUpdatePos;
    }
}
