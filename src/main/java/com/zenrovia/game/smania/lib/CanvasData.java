package com.zenrovia.game.smania.lib;

/**
 * One entry of Applet's screen stack: the screen id, the parameter it was opened with and its
 * canvas (null while the entry is kept but its resources are freed).
 */
public class CanvasData {
    public int id;
    public int param;
    public ClbCanvas canvas;

    public CanvasData(int id, int param, ClbCanvas canvas) {
        this.id = id;
        this.param = param;
        this.canvas = canvas;
    }
}
