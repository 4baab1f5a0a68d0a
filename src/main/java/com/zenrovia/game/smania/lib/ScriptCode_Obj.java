package com.zenrovia.game.smania.lib;

import java.util.Arrays;

/**
 * Script of kind 1: its own counters, flags and functions, which ScriptEngine places after the
 * global ones while it runs.
 */
public class ScriptCode_Obj extends ScriptCode_Base {
    public int nCntNum, nFlgNum, nFuncMaxNum;
    public int[] mCounts;
    public byte[] mFlgs;
    public short[] funcCodesLen;
    public byte[][] funcCodes;

    public ScriptCode_Obj() {
        script_kind = 1;
    }

    /**
     * Layout from offset: int8 counters, int8 flags, int16 function count, each function as int16
     * length and its code, then the ScriptCode_Base layout.
     */
    public static void SetScriptCodeObj(byte[] data, int offset, ScriptCode_Obj code) {
        code.nCntNum = data[offset];
        code.nFlgNum = data[offset + 1];
        code.nFuncMaxNum = ClbUtil.readShort(data, offset + 2);
        offset += 4;
        code.mCounts = new int[code.nCntNum];
        code.mFlgs = new byte[code.nFlgNum];
        code.funcCodesLen = new short[code.nFuncMaxNum];
        code.funcCodes = new byte[code.nFuncMaxNum][];
        for (int i = 0; i < code.nFuncMaxNum; i++) {
            code.funcCodesLen[i] = ClbUtil.readShort(data, offset);
            code.funcCodes[i] = Arrays.copyOfRange(data, offset + 2, offset + 2 + code.funcCodesLen[i]);
            offset += 2 + code.funcCodesLen[i];
        }
        SetScriptCode(data, offset, code);
    }
}
