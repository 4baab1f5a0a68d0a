package com.zenrovia.game.smania.lib;

import com.zenrovia.game.smania.data.SceneSpeech;

/**
 * Script of kind 2, run for a whole screen: besides counters, flags and functions it owns draw
 * objects, speech files and arrays, shared with ScriptEngine while it runs.
 */
public class ScriptCode_Canvas extends ScriptCode_Obj {
    public int nObjNum, nFileNum, nArrNum, nArrObjNum;
    public DrawObj[] mDrawObj;
    public SceneSpeech[] mFileObj;
    public int[][] mArrays;
    public byte[] mDrawObjArrayLen;
    public DrawObj[][] mDrawObjArray;

    public ScriptCode_Canvas() {
        script_kind = 2;
    }

    /**
     * Layout from offset: int8 draw objects, speech files, arrays and object arrays, one length
     * byte per array, one per object array, then the ScriptCode_Obj layout.
     */
    public static void SetScriptCodeCanvas(byte[] data, int offset, ScriptCode_Canvas code) {
        code.nObjNum = data[offset++];
        code.nFileNum = data[offset++];
        code.nArrNum = data[offset++];
        code.nArrObjNum = data[offset++];
        code.mDrawObj = new DrawObj[code.nObjNum];
        code.mFileObj = new SceneSpeech[code.nFileNum];
        code.mArrays = new int[code.nArrNum][];
        for (int i = 0; i < code.nArrNum; i++)
            code.mArrays[i] = new int[data[offset++]];
        code.mDrawObjArrayLen = new byte[code.nArrObjNum];
        code.mDrawObjArray = new DrawObj[code.nArrObjNum][];
        for (int i = 0; i < code.nArrObjNum; i++) {
            code.mDrawObjArrayLen[i] = data[offset++];
            code.mDrawObjArray[i] = new DrawObj[code.mDrawObjArrayLen[i]];
        }
        SetScriptCodeObj(data, offset, code);
    }
}
