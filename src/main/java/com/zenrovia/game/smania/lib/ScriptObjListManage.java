package com.zenrovia.game.smania.lib;

/** The object script table (Rid.f_objscript). GameScript plays its entries as story scenes. */
public class ScriptObjListManage {
    public static ScriptCode_Base[] codeList = new ScriptCode_Base[0];

    /**
     * Reads data/f_objscript.dat: int8 count, then per script an int16 length and that many bytes:
     * a kind byte (0 plain, 1 object, 2 canvas) and the layout of that kind's Set method. A script's
     * id is its index. Without the file the table stays empty.
     */
    public static void LoadManage() {
        byte[] data = ClbLoader.Load_FileData_byName(
                ClbUtil.DirectoryCombine_FullPath("data/f_objscript.dat"));
        if (data == null)
            return;
        codeList = new ScriptCode_Base[data[0]];
        int offset = 1;
        for (int i = 0; i < codeList.length; i++) {
            int kind = data[offset + 2];
            if (kind == 0) {
                codeList[i] = new ScriptCode_Base();
                ScriptCode_Base.SetScriptCode(data, offset + 3, codeList[i]);
            } else if (kind == 1) {
                ScriptCode_Obj code = new ScriptCode_Obj();
                ScriptCode_Obj.SetScriptCodeObj(data, offset + 3, code);
                codeList[i] = code;
            } else {
                ScriptCode_Canvas code = new ScriptCode_Canvas();
                ScriptCode_Canvas.SetScriptCodeCanvas(data, offset + 3, code);
                codeList[i] = code;
            }
            codeList[i].id = i;
            offset += 2 + ClbUtil.readShort(data, offset);
        }
    }
}
