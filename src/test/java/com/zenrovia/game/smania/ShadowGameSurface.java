/*
 * Replaces SurfaceView under Robolectric so the game's render loop draws into a 720x1280 bitmap
 * instead of a real surface. Every SurfaceView returns the same static holder. Tests call
 * holder.create() to fire the registered callbacks, and read the last posted frame with
 * lastFrame(). Drawing goes to one bitmap, and each post copies that bitmap into a second one, so
 * a frame being read never shows half-drawn content.
 */
package com.zenrovia.game.smania;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's display for runs under Robolectric: a SurfaceView whose holder lends a Canvas over a
 * 720x1280 bitmap, and keeps the last frame that the game posted.
 */
@Implements(SurfaceView.class)
public class ShadowGameSurface extends ShadowSurfaceView {
    public static final int WIDTH = 720, HEIGHT = 1280;
    /**
     * The holder is static and shared by every SurfaceView, so callbacks and frames from all views
     * go to this one object.
     */
    public static final BitmapHolder holder = new BitmapHolder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    public static class BitmapHolder implements SurfaceHolder {
        public final List<Callback> callbacks = new ArrayList<>();
        private final Bitmap drawing = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        private final Bitmap lastFrame = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);

        public void create() {
            // The callbacks are iterated over a copy so a callback that adds or removes callbacks
            // does not break the loop. All surfaceCreated calls finish before any surfaceChanged
            // call.
            for (Callback c : new ArrayList<>(callbacks)) c.surfaceCreated(this);
            for (Callback c : new ArrayList<>(callbacks)) c.surfaceChanged(this, 1, WIDTH, HEIGHT);
        }

        public synchronized Bitmap lastFrame() {
            // A copy is returned so the caller keeps a stable frame while later posts overwrite
            // lastFrame. It is synchronized with unlockCanvasAndPost.
            return lastFrame.copy(Bitmap.Config.ARGB_8888, false);
        }

        @Override public void addCallback(Callback callback) { callbacks.add(callback); }
        @Override public void removeCallback(Callback callback) { callbacks.remove(callback); }
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) { }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setSizeFromLayout() { }
        @Override public void setFormat(int format) { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
        /**
         * Each lock returns a new Canvas over the same drawing bitmap. Nothing blocks a second
         * lock, and the previous drawing is not cleared.
         */
        @Override public Canvas lockCanvas() { return new Canvas(drawing); }
        @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        @Override public Canvas lockHardwareCanvas() { return lockCanvas(); }
        @Override public synchronized void unlockCanvasAndPost(Canvas canvas) {
            // Posting copies the whole drawing bitmap into lastFrame, whatever dirty rectangle was
            // locked.
            new Canvas(lastFrame).drawBitmap(drawing, 0, 0, null);
        }
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, WIDTH, HEIGHT); }
        @Override public Surface getSurface() { return null; }
    }
}
