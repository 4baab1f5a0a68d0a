package com.zenrovia.game.smania.lib;

import com.zenrovia.game.smania.ResourceManager;

/**
 * Bytecode of one script with its entry offsets and the resources its direct drawing uses.
 * script_kind 0 is this plain form, 1 ScriptCode_Obj and 2 ScriptCode_Canvas.
 */
public class ScriptCode_Base {
    public int id;
    public int script_kind;
    public byte[] scriptCode;
    public int scriptCodeLen;
    /** Entry offsets of the main and the update (drawing) section; 0 for no update section. */
    public int codeMainPos, codeUpdatePos;
    public int resCount;
    public short[] res_id_List;
    public myViewRes[] resLists;

    /**
     * Layout from offset, little-endian: int16 main offset, int16 update offset, int8 resource
     * count, that many int16 resource ids, int16 code length, the code.
     */
    public static void SetScriptCode(byte[] data, int offset, ScriptCode_Base code) {
        code.codeMainPos = ClbUtil.readShort(data, offset);
        code.codeUpdatePos = ClbUtil.readShort(data, offset + 2);
        code.resCount = data[offset + 4];
        offset += 5;
        code.res_id_List = new short[code.resCount];
        code.resLists = new myViewRes[code.resCount];
        for (int i = 0; i < code.resCount; i++, offset += 2)
            code.res_id_List[i] = ClbUtil.readShort(data, offset);
        code.scriptCodeLen = ClbUtil.readShort(data, offset);
        code.scriptCode = new byte[code.scriptCodeLen];
        System.arraycopy(data, offset + 2, code.scriptCode, 0, code.scriptCodeLen);
    }

    /** Releases the resources the script loaded and its code. */
    public static void FreeScriptCodeObj(ScriptCode_Base code) {
        for (int i = 0; i < code.resCount; i++) {
            if (code.resLists[i] != null) {
                ClbLoader.DeleteMyViewResource(code.resLists[i], ResourceManager.imgResHashTable);
                code.resLists[i] = null;
            }
        }
        code.scriptCode = null;
        code.scriptCodeLen = 0;
    }
}
