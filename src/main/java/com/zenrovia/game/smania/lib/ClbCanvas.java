package com.zenrovia.game.smania.lib;

/**
 * Base of every screen (Canvas_Menu, Canvas_Mode, Canvas_PlayGame, Canvas_Popup). Applet keeps
 * them on its screen stack and calls input, update and paint once per frame on the top one.
 * runState: 1 = fading in (becomes 0 once runState_tick passes pageFadeTick, then the touch
 * layout is rebuilt), 0 = running, 2 = fading out (ends in Applet.updateChangeScreen).
 */
public abstract class ClbCanvas {
    public int screenId;
    public int runState;
    public int runState_tick;
    /** Length of the page fade in ticks; Applet.SetPageFadeInOut sets it by screen id. */
    public int pageFadeTick;
    public int tick;

    /** Makes this canvas show screen id; pageMode > 0 means a fresh open that loads resources. */
    public abstract boolean screenChange(int id, int pageMode, int param);

    public abstract void changeRunState(int state);

    public abstract boolean loadResource(int id, int param);

    public abstract boolean freeResource(int id, int param);

    public abstract boolean delete_this();

    public abstract boolean handleEvent(int event);

    /** Handles the keys in Applet.keyInput; true when a key was taken. */
    public abstract boolean inputProcess();

    public abstract void update();

    public abstract void paint(CanvasData data);

    /** Registers this screen's buttons and drag areas with TouchScreen. */
    public abstract void TouchSetting(int param1, int param2);

    /**
     * Told which registered button a press hit (its index in TouchScreen.mButton and its key id);
     * returns the key id.
     */
    public abstract int CheckButton(int buttonIndex, int id);

    public abstract boolean TouchClick(int x, int y);

    public abstract boolean TouchDrag(int x, int y);

    public abstract boolean TouchRelease(int x, int y);
}
