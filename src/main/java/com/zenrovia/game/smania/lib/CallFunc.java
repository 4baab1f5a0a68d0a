package com.zenrovia.game.smania.lib;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.cdata.Sound;

/**
 * Host functions that scripts call with opcode 0x37. The parameters arrive in g_HostParamList and
 * the answer is left in g_HostRet as decimal text, which counter sub-code -122 reads back.
 * 0: current chapter, 1: current stage, 2: chapter data slot parameter 0, 3: plays sound effect
 * parameter 0 (answers 0). Other ids answer 0.
 */
public class CallFunc {
    public int[] g_HostParamList = new int[16];
    public String g_HostRet = "0";

    /** The engine argument is the caller; the functions need nothing of it. */
    public CallFunc(ScriptEngine engine) {
    }

    public void HostFunc(int funcId) {
        int ret = 0;
        switch (funcId) {
        case 0:
            ret = Applet.themaManager.GetCurThema();
            break;
        case 1:
            ret = Applet.themaManager.GetCurStage();
            break;
        case 2:
            ret = Applet.themaManager.GetData(g_HostParamList[0]);
            break;
        case 3:
            Sound.SetEf(g_HostParamList[0], 0);
            break;
        }
        g_HostRet = String.valueOf(ret);
    }
}
