package com.zenrovia.game.smania;

import com.zenrovia.game.smania.lib.ClbCanvas;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.stVector2;

/**
 * Touch layer: the buttons and drag areas the active screen registers (initTouch, then
 * mButton[button_count++].SetButton and mTouchArea[i].SetTouchDragArea), the pointer and drag
 * state, and the matching of presses against them. Applet feeds it the pointer events and calls
 * TouchProcess at the start and Update near the end of every frame.
 */
public class TouchScreen {
    public static final int BUTTON_MAXNUM = 50;
    public static final int TOUCHAREA_MAXNUM = 5;
    /** Frames after a press during which the next press is ignored. */
    public static final int TOUCH_TIME = 1;
    /** Frames after a button press during which the next press is ignored. */
    public static final int KEY_DELAY_TIME = 5;
    /** How far a held drag may pull a list past its end. */
    public static final int OVER_DRAG = 100;

    public static Button[] mButton;
    public static int button_count;
    public static TouchArea[] mTouchArea;
    public static int touchArea_count;
    /** Index of the drag area the current press started in, or -1. */
    public static int touchArea_value;
    /** Index of the button the last press hit, or -1. */
    public static int clk_value;
    /** Last parameter of the button the last press hit. */
    public static int paramStore;
    /** Set once DeleteClrBtn has taken the buttons away; no button answers until the next layout. */
    public static int bClrBtn;

    /** True while a pointer is down. */
    public static boolean bTouch;
    public static int pointerX;
    public static int pointerY;
    /** Where the pointer was at the start of this frame; drags are measured from here. */
    public static int dragX;
    public static int dragY;
    public static int dragLength;
    public static int dragAngle;
    /** Unit direction of the last drag step, 16.16 fixed point. */
    public static stVector2 dragVector;
    /** Frames left in which a released drag still glides; each drag renews it. */
    public static int dragTime;
    public static int touchTime;
    public static int keyDelayTime;

    public static void initialize() {
        mButton = new Button[BUTTON_MAXNUM];
        for (int i = 0; i < BUTTON_MAXNUM; i++)
            mButton[i] = new Button();
        mTouchArea = new TouchArea[TOUCHAREA_MAXNUM];
        for (int i = 0; i < TOUCHAREA_MAXNUM; i++)
            mTouchArea[i] = new TouchArea();
        dragVector = new stVector2();
        bTouch = false;
        paramStore = 0;
        dragTime = 0;
        touchTime = 0;
        keyDelayTime = 0;
        initTouch();
    }

    /**
     * Starts a new layout: no buttons, no drag areas. The areas keep their scroll ranges, which
     * some screens set before their TouchSetting runs.
     */
    public static void initTouch() {
        button_count = 0;
        touchArea_count = 0;
        touchArea_value = -1;
        clk_value = -1;
        bClrBtn = 0;
        for (int i = 0; i < TOUCHAREA_MAXNUM; i++)
            mTouchArea[i].w = mTouchArea[i].h = 0;
    }

    /** Stops every drag and glide, keeping the scroll positions. */
    public static void initTouchMove() {
        dragLength = 0;
        dragVector.init();
        for (int i = 0; i < TOUCHAREA_MAXNUM; i++)
            mTouchArea[i].initVector();
    }

    /** Takes the buttons away once a screen is closing, so no further press reaches it. */
    public static void DeleteClrBtn() {
        button_count = 0;
        bClrBtn = 1;
    }

    /**
     * Lays out the touch keys of a script choice at posY: previous (12) and next (13) when there
     * is more than one entry, and confirm (16) in the middle.
     */
    public static void SetSysScreen(int posY, int count, int param) {
        initTouch();
        if (count > 1) {
            mButton[button_count++].SetButton(12, 0, posY, Graph.lcd_cw - 120, 160, 0, 1, 0, param);
            mButton[button_count++].SetButton(13, Graph.lcd_w, posY, Graph.lcd_cw - 120, 160, 2, 1, 0, param);
        }
        mButton[button_count++].SetButton(16, Graph.lcd_cw, posY, 240, 160, 1, 1, 0, param);
    }

    /** Once per frame, before the queued input events. */
    public static void TouchProcess(int param) {
        if (touchTime > 0)
            touchTime--;
        if (keyDelayTime > 0)
            keyDelayTime--;
        dragX = pointerX;
        dragY = pointerY;
    }

    public static void TouchClick(int x, int y) {
        pointerX = dragX = x;
        pointerY = dragY = y;
        bTouch = true;
        touchTime = TOUCH_TIME;
        dragLength = 0;
        dragVector.init();
        // A press stops any glide still running.
        for (int i = 0; i < TOUCHAREA_MAXNUM; i++)
            mTouchArea[i].touchDragVec.init();
    }

    public static void TouchRelease() {
        bTouch = false;
    }

    /**
     * Finds the first registered button under (x, y); earlier buttons win over later ones, so a
     * full-screen button added last only takes what the others miss. The hit button's index goes
     * to clk_value and its parameter to paramStore, and the canvas is told of it. Returns its key
     * id, or -1 when no button is hit.
     */
    public static int CheckButton(int x, int y, ClbCanvas canvas) {
        clk_value = -1;
        if (bClrBtn != 0)
            return -1;
        for (int i = 0; i < button_count; i++) {
            Button button = mButton[i];
            if (button.Contains(x, y)) {
                clk_value = i;
                paramStore = button.param_2;
                keyDelayTime = KEY_DELAY_TIME;
                // The canvas may read the button (e.g. its param_2); its answer is the id for
                // every screen but the game and tutorial hooks, which answer 0, so the id is kept.
                Applet.CheckButton(canvas, i, button.id);
                return button.id;
            }
        }
        return -1;
    }

    /** Index of the first drag area under (x, y), or -1; it becomes touchArea_value. */
    public static int CheckDragArea(int x, int y) {
        touchArea_value = -1;
        for (int i = 0; i < touchArea_count; i++) {
            if (mTouchArea[i].Contains(x, y)) {
                touchArea_value = i;
                break;
            }
        }
        return touchArea_value;
    }

    /** True when the layout has a close button (17), so the back key can act as it. */
    public static boolean CheckBack() {
        for (int i = 0; i < button_count; i++) {
            if (mButton[i].id == 17)
                return true;
        }
        return false;
    }

    /** Once per frame after the screen's update: glides, limits and scroll positions. */
    public static void Update() {
        if (dragTime > 0)
            dragTime--;
        for (int i = 0; i < touchArea_count; i++)
            mTouchArea[i].UpdateDrag(bTouch && i == touchArea_value);
    }

    /**
     * The layer itself shows nothing: a press gets Applet's effect 9 and scroll bars are drawn
     * by the screens through DrawScrollBar.
     */
    public static void Draw() {
    }

    /** Keeps v within range (x = min, y = max); an axis with min == max does not scroll. */
    static int Clamp(int v, stVector2 range) {
        if (v < range.x)
            return range.x;
        if (v > range.y)
            return range.y;
        return v;
    }

    /** A touch button; the rectangle is kept with its anchor already applied. */
    public static class Button {
        public int id;
        public int x;
        public int y;
        public int w;
        public int h;
        public int param_1;
        public int param_2;

        /** id is the key the press sets; anchors as in Graph.MoveAnchor. */
        public void SetButton(int id, int x, int y, int w, int h, int anchorX, int anchorY, int param_1, int param_2) {
            Graph.MoveAnchor(x, y, w, h, anchorX, anchorY);
            this.id = id;
            this.x = cons.wrapInt_x;
            this.y = cons.wrapInt_y;
            this.w = w;
            this.h = h;
            this.param_1 = param_1;
            this.param_2 = param_2;
        }

        public boolean Contains(int px, int py) {
            return px >= x && px < x + w && py >= y && py < y + h;
        }
    }

    /**
     * A drag (scroll) area. touchDragMove is the scroll offset the drag moves and screens draw
     * with; curDrag is the same offset kept inside minmax_width / minmax_height (x = min, y = max)
     * that screens hit-test with. A held drag may pull past the range by OVER_DRAG and springs back
     * once released.
     */
    public static class TouchArea {
        public int id;
        public int x;
        public int y;
        public int w;
        public int h;
        public stVector2 curDrag = new stVector2();
        public stVector2 curDragMove = new stVector2();
        public stVector2 touchDragMove = new stVector2();
        public stVector2 touchDragBefore = new stVector2();
        public stVector2 touchDragVec = new stVector2();
        public stVector2 touchClick = new stVector2();
        public stVector2 storeDragPos = new stVector2();
        public stVector2 minmax_width = new stVector2();
        public stVector2 minmax_height = new stVector2();
        /** touchDragMove as last seen, so curDrag only follows it when it changed. */
        stVector2 lastDragMove = new stVector2();

        /**
         * Places the area and starts it at its stored position (storeDragPos) plus the start
         * offset (startX, startY). The scroll range is left as it is.
         */
        public void SetTouchDragArea(int id, int x, int y, int w, int h, int anchorX, int anchorY, int startX, int startY) {
            Graph.MoveAnchor(x, y, w, h, anchorX, anchorY);
            this.id = id;
            this.x = cons.wrapInt_x;
            this.y = cons.wrapInt_y;
            this.w = w;
            this.h = h;
            curDrag.x = storeDragPos.x + startX;
            curDrag.y = storeDragPos.y + startY;
            touchDragMove.copy(curDrag);
            lastDragMove.copy(curDrag);
            initVector();
        }

        /**
         * Clears the drag of the current touch and its glide, and lets the rest of that touch
         * (further drags, the release) pass this area by; the scroll position stays.
         */
        public void initVector() {
            if (touchArea_value >= 0 && mTouchArea[touchArea_value] == this)
                touchArea_value = -1;
            touchClick.init();
            touchDragBefore.init();
            curDragMove.init();
            touchDragVec.init();
        }

        public boolean Contains(int px, int py) {
            return px >= x && px < x + w && py >= y && py < y + h;
        }

        void UpdateDrag(boolean held) {
            if (!held) {
                // Glide: the release speed (16.16 per frame) is added and eases off by a quarter
                // each frame until dragTime runs out.
                if (dragTime > 0) {
                    touchDragMove.x += touchDragVec.x >> 16;
                    touchDragMove.y += touchDragVec.y >> 16;
                    touchDragVec.x = touchDragVec.x / 4 * 3;
                    touchDragVec.y = touchDragVec.y / 4 * 3;
                } else {
                    touchDragVec.init();
                }
            }
            touchDragMove.x = Limit(touchDragMove.x, minmax_width, held);
            touchDragMove.y = Limit(touchDragMove.y, minmax_height, held);
            if (touchDragMove.x != lastDragMove.x || touchDragMove.y != lastDragMove.y) {
                curDrag.x = Clamp(touchDragMove.x, minmax_width);
                curDrag.y = Clamp(touchDragMove.y, minmax_height);
                lastDragMove.copy(touchDragMove);
            }
        }

        /** Held: up to OVER_DRAG past the range. Released: half the overshoot back per frame. */
        static int Limit(int v, stVector2 range, boolean held) {
            if (range.x == range.y)
                return range.x;
            if (held) {
                if (v < range.x - OVER_DRAG)
                    return range.x - OVER_DRAG;
                if (v > range.y + OVER_DRAG)
                    return range.y + OVER_DRAG;
                return v;
            }
            if (v > range.y)
                return v - (v - range.y + 1) / 2;
            if (v < range.x)
                return v + (range.x - v + 1) / 2;
            return v;
        }

        /**
         * Draws the scroll position of the area along its right edge (vertical) and bottom edge
         * (horizontal), moved by (offX, offY), size times 6 px thick; only axes that scroll.
         */
        public void DrawScrollBar(int offX, int offY, int size, boolean bVert, boolean bHorz) {
            int thick = 6 * size;
            int rangeY = minmax_height.y - minmax_height.x;
            if (bVert && rangeY > 0 && h > 0) {
                int len = Math.max(h * h / (h + rangeY), thick * 3);
                int pos = (h - len) * (minmax_height.y - Clamp(curDrag.y, minmax_height)) / rangeY;
                Graph.SetColor(0x40000000L);
                Graph.FillRect(x + w - thick + offX, y + offY, thick, h, 0, 0);
                Graph.SetColor(0xA0FFFFFFL);
                Graph.FillRect(x + w - thick + offX, y + offY + pos, thick, len, 0, 0);
            }
            int rangeX = minmax_width.y - minmax_width.x;
            if (bHorz && rangeX > 0 && w > 0) {
                int len = Math.max(w * w / (w + rangeX), thick * 3);
                int pos = (w - len) * (minmax_width.y - Clamp(curDrag.x, minmax_width)) / rangeX;
                Graph.SetColor(0x40000000L);
                Graph.FillRect(x + offX, y + h - thick + offY, w, thick, 0, 0);
                Graph.SetColor(0xA0FFFFFFL);
                Graph.FillRect(x + offX + pos, y + h - thick + offY, len, thick, 0, 0);
            }
        }
    }
}
