package com.zenrovia.game.smania;
import android.graphics.Color;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.zenrovia.game.smania.cdata.Sound;
import com.zenrovia.game.smania.lib.CanvasData;
import com.zenrovia.game.smania.lib.ClbCanvas;
import com.zenrovia.game.smania.lib.ClbMath;
import com.zenrovia.game.smania.lib.ClbStack;
import com.zenrovia.game.smania.lib.ClbUserEventSystem;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.myImage;

import java.io.Serializable;

/**
 * Surface view with static state for the screen stack, touch routing, notices and the per-frame
 * refresh. Screen ids 110, 111, 112, 115, 116 and 106 are the user event codes used for back,
 * push, change, script push, script change and close.
 */
public class Applet extends SurfaceView implements SurfaceHolder.Callback, Serializable {
    public static int keyInput;
    public static ClbStack canvasStack;
    public static int storeCanvasStack;
    public static int[] storeCanvas_id = new int[3];
    public static int[] storeCanvas_persistPre = new int[3];
    public static int[] storeCanvas_oldScreenResFree = new int[3];
    public static int[] storeCanvas_param = new int[3];
    public static int changeScreen_Id;
    public static int changeScreen_persistPre;
    public static int changeScreen_oldScreenResFree;
    public static int changeScreen_param;
    public static int changeScreen_event;
    public static int changeScreen_Type;
    public static int noticeStringCount;
    public static String[] noticeString = new String[5];
    public static int[] noticeStringTick = new int[5];
    public static byte[] noticeStringSize = new byte[5];
    public static int[] noticeStringOffY = new int[5];
    public static String lineString;
    public static int lineString_x;
    public static int lineString_y;
    public static int lineString_size;
    public static int lineString_tick = 0;
    public static int lineString_initTick = 0;
    public static int screenShake_Horz;
    public static int screenShake_Virt;
    public static float screen_ratio_x;
    public static float screen_ratio_y;
    public static int surfaceChangeTick;
    public static int tick;
    public static int moveScreen;
    public static int moveValue;
    public static int moveParam;
    public static int move_tick;

    public static void pointerPressed(int touchX, int touchY) {
        // Presses are ignored while either the touch timer or the key delay is still running.
        if ((TouchScreen.touchTime <= 0) && (TouchScreen.keyDelayTime <= 0)) {
            // Scales raw surface coordinates into game coordinates.
            int x = (int) (touchX * screen_ratio_x);
            int y = (int) (touchY * screen_ratio_y);
            TouchScreen.TouchClick(x, y);
            ClbCanvas canvas = getActiveCanvasPtr();
            if (canvas != null) {
                int key = TouchScreen.CheckButton(x, y, canvas);
                // Only button codes 0 to 25 are forwarded as key presses.
                if ((key >= 0) && (key < 26))
                    KeyForceApply(key);
                int areaIndex = TouchScreen.CheckDragArea(TouchScreen.pointerX, TouchScreen.pointerY);
                // Drag areas are indexed 0 to 4; other results mean the press hit no drag area.
                if ((areaIndex >= 0) && (areaIndex < 5)) {
                    TouchScreen.mTouchArea[areaIndex].touchClick.x = TouchScreen.pointerX;
                    TouchScreen.mTouchArea[areaIndex].touchClick.y = TouchScreen.pointerY;
                    // Starting a drag sets the previous point to the press point and clears the
                    // movement of the current drag.
                    TouchScreen.mTouchArea[areaIndex].touchDragBefore.copy(TouchScreen.mTouchArea[areaIndex].touchClick);
                    TouchScreen.mTouchArea[areaIndex].curDragMove.init();
                }
                TouchClick(canvas, TouchScreen.pointerX, TouchScreen.pointerY);
            }
        }
    }

    public static void pointerReleased(int touchX, int touchY) {
        TouchScreen.TouchRelease();
        keyInput = 0;
        int x = (int) (touchX * screen_ratio_x);
        int y = (int) (touchY * screen_ratio_y);
        if ((TouchScreen.touchArea_count > 0) && (TouchScreen.touchArea_value >= 0)) {
            // Stores the final drag as the unit direction times the length. For example, direction
            // (0.6, 0.8) with length 50 gives (30, 40).
            TouchScreen.mTouchArea[TouchScreen.touchArea_value].touchDragVec.x =
                    TouchScreen.dragVector.x * TouchScreen.dragLength;
            TouchScreen.mTouchArea[TouchScreen.touchArea_value].touchDragVec.y =
                    TouchScreen.dragVector.y * TouchScreen.dragLength;
        }
        ClbCanvas ptr = getActiveCanvasPtr();
        TouchRelease(ptr, x, y);
    }

    public static void pointerDraged(int touchX, int touchY) {
        if (TouchScreen.bTouch) {
            int x = (int) (touchX * screen_ratio_x);
            int y = (int) (touchY * screen_ratio_y);
            TouchScreen.pointerX = x;
            TouchScreen.pointerY = y;
            // The length is measured before normalising, because normalising discards the
            // magnitude of dragVector.
            TouchScreen.dragLength = ClbMath.Distance2D(TouchScreen.dragX, TouchScreen.dragY, TouchScreen.pointerX, TouchScreen.pointerY);
            TouchScreen.dragVector.x = (TouchScreen.pointerX - TouchScreen.dragX);
            TouchScreen.dragVector.y = (TouchScreen.pointerY - TouchScreen.dragY);
            ClbMath.NormalVector2D_fast(TouchScreen.dragVector);
            TouchScreen.dragAngle = ClbMath.VectorToDegree(TouchScreen.dragVector);
            if ((TouchScreen.touchArea_count > 0) && (TouchScreen.touchArea_value >= 0)) {
                // Each drag event renews the drag timer to 50.
                TouchScreen.dragTime = 50;
                // Both movement totals add the step since the previous point. touchDragBefore is
                // updated only after this, otherwise every step would be zero.
                TouchScreen.mTouchArea[TouchScreen.touchArea_value].touchDragMove.x += TouchScreen.pointerX - TouchScreen.mTouchArea[TouchScreen.touchArea_value].touchDragBefore.x;
                TouchScreen.mTouchArea[TouchScreen.touchArea_value].touchDragMove.y += TouchScreen.pointerY - TouchScreen.mTouchArea[TouchScreen.touchArea_value].touchDragBefore.y;
                TouchScreen.mTouchArea[TouchScreen.touchArea_value].curDragMove.x += TouchScreen.pointerX - TouchScreen.mTouchArea[TouchScreen.touchArea_value].touchDragBefore.x;
                TouchScreen.mTouchArea[TouchScreen.touchArea_value].curDragMove.y += TouchScreen.pointerY - TouchScreen.mTouchArea[TouchScreen.touchArea_value].touchDragBefore.y;
                TouchScreen.mTouchArea[TouchScreen.touchArea_value].touchDragBefore.x = TouchScreen.pointerX;
                TouchScreen.mTouchArea[TouchScreen.touchArea_value].touchDragBefore.y = TouchScreen.pointerY;
                TouchScreen.mTouchArea[TouchScreen.touchArea_value].touchDragVec.x =
                        TouchScreen.dragVector.x * TouchScreen.dragLength;
                TouchScreen.mTouchArea[TouchScreen.touchArea_value].touchDragVec.y =
                        TouchScreen.dragVector.y * TouchScreen.dragLength;
            }
            ClbCanvas canvas = getActiveCanvasPtr();
            TouchDrag(canvas, TouchScreen.pointerX, TouchScreen.pointerY);
        }
    }

    public static void RefreshCB() {
        ++tick;
        move_tick++;
        // Wraps the counter back to 0 before it can overflow. A negative value set by
        // ChangeMoveTick counts up toward 0 here, once per refresh.
        if (move_tick >= 100000000) move_tick = 0;
        TouchScreen.TouchProcess(0);
        if (ClbUserEventSystem.getUserEventCount() > -1)
            onEventCheck();
        ClbCanvas canvas = getActiveCanvasPtr();
        if (canvas != null) {
            // Input and update each catch their own exceptions, so a failing input step still lets
            // update, overlays and drawing run this frame.
            try {
                CanvasInput(canvas);
            } catch (Exception inputException) {
                cons.OutputMsg(inputException.toString());
            }
            try {
                CanvasUpdate(canvas);
            } catch (Exception updateException) {
                cons.OutputMsg(updateException.toString());
            }
            UpdateGameGlobal();
            UpdateNoticeString();
            UpdateEffectList();
            // The shake counters fall by one per frame and stop at 0.
            if (screenShake_Virt > 0) {
                screenShake_Virt--;
            }
            if (screenShake_Horz > 0) {
                screenShake_Horz--;
            }
            TouchScreen.Update();
            updateDisplay();
            Sound.SoundControl();
        }
    }

    public static void updateDisplay() {
        ClbStack stack = canvasStack;
        int count = stack.GetCount();
        int index = count - 1;
        if (count <= 0)
            return;
        if (surfaceChangeTick > 0) {
            surfaceChangeTick += 1;
        }
        // Each pass tests the top entry through Peek, not entry index. So index ends at -1 or at
        // count - 1.
        for (; index >= 0 && ((CanvasData) stack.Peek()).canvas != null; index--) {
        }
        try {
            // API level 26 and above take the hardware-accelerated canvas; older levels use the
            // software lock.
            if (Build.VERSION.SDK_INT >= 26) {
                Graph.surfaceCanvas = Graph.surface.lockHardwareCanvas();
            } else {
                Graph.surfaceCanvas = Graph.surface.lockCanvas();
            }
            Graph.gg = Graph.surfaceCanvas;
            if (Graph.surfaceCanvas == null)
                return;
            // Only draw the screens once the surface has settled; until then clear it to white
            if (surfaceChangeTick > 3) {
                synchronized (Graph.surfaceCanvas) {
                    // Paints from the bottom up so the top screen is drawn last, over the ones it
                    // covers.
                    for (int i = index + 1; i < count; i++) {
                        CanvasData canvasdata = (CanvasData) stack.PeekIndex(i);
                        if (canvasdata.canvas != null) {
                            // Resets the clip before each screen so a clip set by one paint call
                            // does not cut off the next.
                            Graph.ResetClip();
                            try {
                                canvasdata.canvas.paint(canvasdata);
                            } catch (Exception exception) {
                                cons.OutputMsg(exception.toString());
                            }
                        }
                    }
                    Graph.ResetClip();
                    // The overlays are drawn after all screens, in this order, so notices end up
                    // topmost.
                    PaintGameGlobal();
                    TouchScreen.Draw();
                    DrawEffectList();
                    DrawNoticeString();
                    return;
                }
            }
            Graph.surfaceCanvas.drawColor(Color.WHITE);
        } finally {
            // Runs on every exit after the lock attempt, including the early returns for a null
            // canvas and after painting.
            SCREEN_UPDATE();
        }
    }

    public static int getCanvasStackCnt() {
        // topIndex is -1 when the stack is empty, so this gives 0.
        return canvasStack.topIndex + 1;
    }

    public static ClbCanvas getActiveCanvasPtr() {
        if (canvasStack.Empty())
            return null;
        return ((CanvasData) canvasStack.Peek()).canvas;
    }

    public static int getActiveCanvasId() {
        if (canvasStack.Empty())
            return -1;
        return ((CanvasData) canvasStack.Peek()).id;
    }

    public static ClbCanvas getBackCanvasPtr() {
        // Needs at least two entries; the back screen is the one directly under the top.
        if (canvasStack.topIndex < 1) return null;
        return ((CanvasData) canvasStack.PeekIndex(canvasStack.topIndex - 1)).canvas;
    }

    public static int getBackCanvasId() {
        if (canvasStack.topIndex < 1) return -1;
        return ((CanvasData) canvasStack.PeekIndex(canvasStack.topIndex - 1)).id;
    }

    public static int getCanvasIdCnt(int id) {
        int index = canvasStack.GetCount() - 1;
        int found = 0;
        for (/**/; index >= 0; index--) {
            CanvasData canvasdata = (CanvasData) canvasStack
                    .PeekIndex(index);
            // Counts every entry with this id, skipping null slots; 0 if none.
            if (canvasdata != null && canvasdata.id == id)
                found++;
        }
        return found;
    }

    public static boolean popCanvasByIndex(int index) {
        // The index must lie between 0 and topIndex; anything outside returns false without
        // changes.
        if (index > canvasStack.topIndex || index < 0)
            return false;
        CanvasData canvasdata = ((CanvasData)
                canvasStack.PeekIndex(index));
        if (canvasdata != null) {
            canvasdata.canvas.freeResource(canvasdata.id, 0);
            canvasdata.canvas = null;
        }
        return canvasStack.Delete(index);
    }

    public static void popCanvasStack() {
        popCanvasStack(true);
    }

    public static void popCanvasStack(boolean freeResource) {
        CanvasData canvasdata = ((CanvasData)
                canvasStack.Pop());
        if (canvasdata != null) {
            if (freeResource) {
                canvasdata.canvas.freeResource(canvasdata.id, 0);
            }
            canvasdata.canvas = null;
            // Pop leaves the removed entry in its array slot; clearing it drops the stack's
            // reference to it.
            canvasStack.items[canvasStack.topIndex + 1] = null;
        }
        ClbCanvas activeCanvas = getActiveCanvasPtr();
        if (activeCanvas != null) {
            // The screen that becomes active has its touch setting reset to 0, 0.
            activeCanvas.TouchSetting(0, 0);
        }
    }

    public static void popCanvasStackAll() {
        while (canvasStack.topIndex > -1) {
            popCanvasStack(true);
        }
    }

    public static void screenBack() {
        // With an active screen this only records the event and starts its fade-out (run state 2).
        // The stored changeScreen_ values are applied later through updateChangeScreen.
        changeScreen_event = 110;
        ClbCanvas canvas = getActiveCanvasPtr();
        if (canvas != null) {
            canvas.changeRunState(2);
            SetPageFadeInOut(canvas, 2);
        } else {
            screenChange(0, 0, 0, 0, 110, 0);
        }
    }

    public static void screenPush(int screenId, int persistPre, int oldScreenResFree, int param, int type) {
        changeScreen_Id = screenId;
        changeScreen_persistPre = persistPre;
        changeScreen_oldScreenResFree = oldScreenResFree;
        changeScreen_param = param;
        changeScreen_event = 111;
        ClbCanvas canvas = getActiveCanvasPtr();
        if (canvas != null) {
            canvas.changeRunState(2);
            SetPageFadeInOut(canvas, 2);
            return;
        }
        screenChange(screenId, persistPre, oldScreenResFree, param, 111, type);
    }

    public static void updateChangeScreen() {
        screenChange(changeScreen_Id, changeScreen_persistPre, changeScreen_oldScreenResFree, changeScreen_param, changeScreen_event, changeScreen_Type);
    }

    /**
     * Applies a screen change immediately. Event 110 pops the top screen. Any other event pushes
     * screenId, or returns to it if it is already on the stack. Bit 0 of persistPre decides
     * whether the screen below is kept (set) or popped (clear).
     */
    public static void screenChange(int screenId, int persistPre, int oldScreenResFree, int param, int event, int type) {
        ClbStack curStack = canvasStack;
        if (event == 110) {
            if (!curStack.Empty()) {
                popCanvasStack(true);
            }
            if (!curStack.Empty()) {
                CanvasData canvasData = (CanvasData) curStack.Peek();
                // The screen now on top resumes with run state 0 and a run-state tick of 15.
                canvasData.canvas.runState = 0;
                canvasData.canvas.runState_tick = 15;
            }
        } else {
            CanvasData canvasData = null;
            // If the screen is already on the stack, pop everything above it
            for (int i = curStack.GetCount() - 1; i >= 0; i--) {
                CanvasData cData = (CanvasData) curStack.PeekIndex(i);
                if (cData.id == screenId) {
                    do {
                        canvasData = (CanvasData) curStack.Peek();
                        if (canvasData.id == screenId)
                            break;
                        popCanvasStack(true);
                    } while (true);
                    break;
                }

            }
            // The found entry's resources were freed earlier, so only its canvas is rebuilt in
            // place and nothing new is pushed. If the found entry still has a canvas, the steps
            // below treat it as the current top.
            if (canvasData != null && canvasData.canvas == null) {
                canvasData.canvas = screenMake(screenId, 1, param);
                return;
            } else if ((persistPre & 1) != 1) {
                if (!curStack.Empty()) {
                    popCanvasStack(true);
                }
            } else {
                CanvasData canvasData1 = (CanvasData) curStack.Peek();
                if (canvasData1 != null && canvasData1.canvas != null) {

                    // With oldScreenResFree > 0 the kept screen's canvas is set to null. It is
                    // rebuilt by the branch above when this id is pushed again.
                    if (oldScreenResFree > 0) {
                        canvasData1.canvas.changeRunState(0);
                        canvasData1.canvas.freeResource(canvasData1.id, 0);
                        canvasData1.canvas = null;
                    } else {
                        canvasData1.canvas.runState = 0;
                    }
                }
            }
            CanvasData canvasData2 = makeCanvasData(screenId, 1, param);
            if (canvasData2 != null) {
                curStack.Push(canvasData2);
            } else {
                CanvasData canvasData3 = (CanvasData) curStack.Peek();
                if (canvasData3 != null) {
                    canvasData3.canvas = screenMake(canvasData3.id, canvasData3.canvas == null ? 1 : 0, param);

                }
            }
        }
    }

    public static void postScreenBack() {
        // Queues a back request instead of changing screens now. KeyPressReset drops pending key
        // state so the old screen's input does not reach the next one.
        ClbUserEventSystem.sendUserEvent(110, 0, 0, 0, 0, 1, null);
        KeyPressReset();
    }

    public static void postScreenBackDirect() {
        // Skips the event queue and pops immediately.
        screenChange(0, 0, 0, 0, 110, 0);
        KeyPressReset();
    }

    public static void postScreenPush(int screenId, int persistPre, int oldScreenResFree, int param) {
        ClbUserEventSystem.sendUserEvent(111, screenId, persistPre, oldScreenResFree, param, 1, null);
        KeyPressReset();
    }

    public static void postScreenChange(int screenId, int persistPre, int oldScreenResFree, int param) {
        ClbUserEventSystem.sendUserEvent(112, screenId, persistPre, oldScreenResFree, param, 1, null);
        KeyPressReset();
    }

    public static void postScriptScreenPush(int screenId, int persistPre, int oldScreenResFree, int param) {
        ClbUserEventSystem.sendUserEvent(115, screenId, persistPre, oldScreenResFree, param, 1, null);
        KeyPressReset();
    }

    public static void postScriptScreenChange(int screenId, int persistPre, int oldScreenResFree, int param) {
        ClbUserEventSystem.sendUserEvent(116, screenId, persistPre, oldScreenResFree, param, 1, null);
        KeyPressReset();
    }

    public static void postSendEvent(int event, int param1, int param2, int param3, int param4,
                                     Object object) {
        ClbUserEventSystem.sendUserEvent(event, param1, param2, param3, param4, 1, object);
    }

    public static void postCloseApplet() {
        ClbUserEventSystem.sendUserEvent(106, 0, 0, 0, 0, 1, null);
        KeyPressReset();
    }

    public static void storeScreenPush(int screenId, int persistPre, int oldScreenResFree, int param) {
        // Holds at most three stored screens, slots 0 to 2. A push when slot 2 is already in use
        // is silently dropped.
        if (storeCanvasStack < 2) {
            storeCanvasStack++;
            storeCanvas_id[storeCanvasStack] = screenId;
            storeCanvas_param[storeCanvasStack] = param;
            storeCanvas_persistPre[storeCanvasStack] = persistPre;
            storeCanvas_oldScreenResFree[storeCanvasStack] = oldScreenResFree;
        }
    }

    public static void postStoreScreenPush() {
        // Posts the most recently stored screen first, then removes it, so stored screens are
        // replayed in reverse order.
        if (storeCanvasStack >= 0) {
            postScriptScreenPush(storeCanvas_id[storeCanvasStack],
                    storeCanvas_persistPre[storeCanvasStack],
                    storeCanvas_oldScreenResFree[storeCanvasStack],
                    storeCanvas_param[storeCanvasStack]);
            storeCanvasStack--;
        }
    }

    public static void popStoreCanvasStack() {
        if (storeCanvasStack >= 0) {
            storeCanvasStack--;
        }
    }

    public static void popStoreCanvasStackAll() {
        // -1 marks the store stack as empty.
        storeCanvasStack = -1;
    }

    public static CanvasData new_CanvasData(int id, int param, ClbCanvas canvas) {
        return new CanvasData(id, param, canvas);
    }

    public static void delete_CanvasData(CanvasData data) {
        if (data.canvas != null)
            data.canvas.freeResource(data.id, 0);
    }

    public static CanvasData makeCanvasData(int screenId, int mode, int param) {
        return (new_CanvasData
                (screenId, param, screenMake(screenId, mode, param)));
    }

    public static void AddNoticeString(String string) {
        // Default size 3 and a lifetime of 100 refreshes.
        AddNoticeString(string, 3, 0, 100);
    }

    public static void AddNoticeString(String string, int size) {
        AddNoticeString(string, size, 0, 100);
    }

    public static void AddNoticeString(String string, int size, int offY) {
        AddNoticeString(string, size, offY, 100);
    }

    public static void AddNoticeString(String string, int size, int offY,
                                       int tickCount) {
        // At most five notices are kept; further ones are dropped until one expires.
        if (noticeStringCount >= 5)
            return;
        noticeString[noticeStringCount] = string;
        noticeStringSize[noticeStringCount] = (byte) size;
        noticeStringOffY[noticeStringCount] = offY;
        noticeStringTick[noticeStringCount] = tickCount;
        noticeStringCount++;
    }

    public static void UpdateNoticeString() {
        // Removal swaps the last entry into the freed slot, so notice order is not preserved.
        for (int i = 0; i < noticeStringCount; i++) {
            noticeStringTick[i]--;
            if (noticeStringTick[i] <= 0) {
                // Replace the expired entry with the last one and check this slot again
                noticeStringCount--;
                noticeString[i] = noticeString[noticeStringCount];
                noticeStringSize[i] = noticeStringSize[noticeStringCount];
                noticeStringOffY[i] = noticeStringOffY[noticeStringCount];
                noticeStringTick[i] = noticeStringTick[noticeStringCount];
                i--;
            }
        }
        // Counts the single line string down to 0.
        if (lineString_tick > 0)
            lineString_tick--;
    }

    public static void AddLineString(String string, int x, int y) {
        AddLineString(string, x, y, 3, 100);
    }

    public static void AddLineString(String string, int x, int y,
                                     int size) {
        AddLineString(string, x, y, size, 100);
    }

    public static void AddLineString(String string, int x, int y,
                                     int size, int initTick) {
        // Only one line string exists; a new call replaces the previous one and restarts its
        // timer.
        lineString = string;
        lineString_x = x;
        lineString_y = y;
        lineString_size = size;
        lineString_initTick = initTick;
        lineString_tick = initTick;
    }

    public static void ChangeMoveTick(int tickValue, int value) {
        ChangeMoveTick(tickValue, value, 0, true);
    }

    public static void ChangeMoveTick(int tickValue, int value, int param) {
        ChangeMoveTick(tickValue, value, param, true);
    }

    public static void ChangeMoveTick(int tickValue, int value, boolean playSound) {
        ChangeMoveTick(tickValue, value, 0, playSound);
    }

    public static void ChangeMoveTick(int tickValue, int value, int param,
                                      boolean playSound) {
        move_tick = tickValue;
        moveValue = value;
        moveParam = param;
        // Records which screen was active so only that screen reacts to the move.
        moveScreen = Applet.getActiveCanvasId();
        if (playSound) {
            // A value of 17 plays effect 2; every other value plays effect 4.
            if (value == 17)
                Sound.SetEf(2);
            else
                Sound.SetEf(4);
        }
    }

    public static boolean CheckChangeMove
            (int value, int param, int screenId) {
        // True only while move_tick is still negative, with the same value and param, on the
        // screen that started the move. For example, after ChangeMoveTick(-10, v) this holds for
        // the next 10 refreshes.
        if (move_tick < 0 && moveValue == value
                && moveParam == param)
            return moveScreen == screenId;
        return false;
    }

    public static void DrawImageScaleByMoveTick
            (myImage image, int drawArg0, int drawArg1, int drawArg2, int drawArg3,
             int drawArg4, int drawArg5, int drawArg6, int drawArg7, PixelOp pixelOp,
             int scaleArg0, int scaleArg1, int scaleArg2, int screenId, int scaleArg3) {
        // Only the screen that started the move draws scaled; any other screen draws the image
        // unscaled.
        if (moveScreen == screenId)
            DrawImageScaleByMoveTick
                    (image, drawArg0, drawArg1, drawArg2, drawArg3, drawArg4, drawArg5, drawArg6,
                            drawArg7, pixelOp, scaleArg0, scaleArg1, scaleArg2, scaleArg3);
        else
            Graph.DrawImage(image, drawArg0, drawArg1, drawArg2, drawArg3, drawArg4, drawArg5,
                    drawArg6, drawArg7, pixelOp);
    }
}
