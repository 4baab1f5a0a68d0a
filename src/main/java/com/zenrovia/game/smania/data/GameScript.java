package com.zenrovia.game.smania.data;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.TouchScreen;
import com.zenrovia.game.smania.lib.ClbLoader;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.ScriptEngine;
import com.zenrovia.game.smania.lib.ScriptInstance;
import com.zenrovia.game.smania.lib.ScriptObjListManage;

/**
 * Plays a story scene: an object script (ScriptObjListManage) run by Applet.script over the speech
 * file of the story point (SceneEventManage). The script shows the speech and ends when the speech
 * has been read or skipped; Run then returns 1 once.
 */
public class GameScript {
    /** 0 idle, 1 while a scene plays. */
    public int scriptMode;
    /** Rid id of the playing scene: the chapter's scene_*_k, k = point + 1 (600 + thema * 6 + point). */
    public int scene_id;
    /** Comic strip the scene's characters are drawn with: the part (stage / 60), -1 the chapter's. */
    public int script_param3;
    /** The last strip a character changed to during a scene (GameChar.ChangeClothStrip). */
    public short cloth_store;

    public SceneSpeech speech;
    public ScriptInstance scriptInst;

    public void init() {
        scriptMode = 0;
        script_param3 = -1;
        speech = null;
        scriptInst = null;
    }

    /**
     * Starts object script `script` over the speech of story point part * 2 + mode in chapter
     * thema (mode 0 before the part's first stage, 1 after clearing its last).
     */
    public void Set(int script, int mode, int thema, int part) {
        int point = part * 2 + mode;
        scene_id = 600 + thema * 6 + point;
        script_param3 = part;
        speech = new SceneSpeech();
        speech.LoadBinary(ClbLoader.Load_FileData_byName(SceneEventManage.storySpeech[point]));
        ScriptEngine se = Applet.script;
        se.InitSceneScript();
        // a new instance of a script that ran before must start from its own entry point
        se.curScriptInstance_ = null;
        se.SetCurFileSpeechObj(speech);
        scriptInst = new ScriptInstance(ScriptObjListManage.codeList[script]);
        scriptMode = 1;
        // The screen below keeps its buttons until a new layout; cleared, the scene lays its own
        // on its next frame (SceneSpeech.Update).
        TouchScreen.initTouch();
    }

    /** One frame: the script, then the speech it shows. Returns 1 on the frame the scene ends. */
    public int Run() {
        if (scriptMode == 0)
            return 0;
        ScriptEngine se = Applet.script;
        int ret = se.ScriptFileSpeechProc(scriptInst);
        if (se.bMsgFlg && speech.Run() < 0)
            se.bMsgFlg = false;
        if (ret >= 0)
            return 0;
        speech.Free(false);
        se.SetCurFileSpeechObj(null);
        se.bMsgFlg = false;
        Applet.screenManage.FreeAll();
        scriptMode = 0;
        return 1;
    }

    public void Draw() {
        if (scriptMode == 0)
            return;
        if (Applet.script.bMsgFlg)
            speech.Draw();
        Applet.script.ScriptFileSpeechPaint(scriptInst);
    }

    /** Key 16 shows the whole line or goes to the next, key 17 skips the speech. */
    public void KeyProcess(int key) {
        if (scriptMode > 0 && Applet.script.bMsgFlg)
            speech.KeyControl(key);
    }

    /** The scene's buttons: SKIP (key 17) in the bottom-left corner, the rest of the screen key 16. */
    public void SetTouchSetScene() {
        TouchScreen.initTouch();
        TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, 55, Graph.lcd_h - 55, 100, 100,
                1, 1, 0, 0);
        TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h,
                0, 0, 0, 0);
    }
}
