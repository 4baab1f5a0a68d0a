package com.zenrovia.game.smania;

/**
 * One entry of Applet's full-screen effect queue (screenEffect[], 9 slots made at start).
 */
public class ScreenEffect {
    public int kind;
    public int param_1;
    public int param_2;
    public int param_3;
    public Object data;
    /** Frames since the effect was added. */
    public int timer;

    /**
     * Copies every field from se into this one; se must not be null.
     */
    public void Copy(ScreenEffect se)
    {
        kind = se.kind;
        param_1 = se.param_1;
        param_2 = se.param_2;
        param_3 = se.param_3;
        data = se.data;
        timer = se.timer;
    }
}
