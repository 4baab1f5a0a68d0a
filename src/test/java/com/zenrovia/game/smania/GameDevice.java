package com.zenrovia.game.smania;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app here, with Robolectric as its host: starts mainActivity on a 720x1280 display, plays
 * the device's part (surface callbacks, touches, back key, a push message) and reads commands from
 * standard input: tap X Y, drag X1 Y1 X2 Y2, back, wait MS, shot FILE.png, push, quit.
 * After each command it prints the current screen id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-port-xhdpi", shadows = ShadowGameSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameDevice {
    public static mainActivity activity;
    public static ActivityController<mainActivity> controller;

    public static mainActivity start() {
        controller = Robolectric.buildActivity(mainActivity.class).setup();
        activity = controller.get();
        ShadowGameSurface.holder.create();
        return activity;
    }

    /** Starts the app and waits for the chapter list, screen 4, to take touches. */
    public static mainActivity startAtChapterList() {
        start();
        waitScreen(4);
        return activity;
    }

    /** Lets n frames run, however slowly the host runs them (10 s at most, if frames stop). */
    public static void waitFrames(int n) {
        int last = Applet.tick;
        long end = System.currentTimeMillis() + 10000;
        while (n > 0 && System.currentTimeMillis() < end) {
            waitMs(5);
            int t = Applet.tick;
            if (t != last) n -= t > last ? t - last : 1;
            last = t;
        }
    }

    /** A tap held for two frames, then n frames for the game to answer it. */
    public static void press(int x, int y, int n) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        waitFrames(2);
        touch(MotionEvent.ACTION_UP, x, y);
        waitFrames(n);
    }

    /** Lets the frame thread run for ms milliseconds while the UI thread serves its posts. */
    public static void waitMs(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    public static void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    public static void tap(int x, int y) {
        press(x, y, 5);
    }

    public static void drag(int x1, int y1, int x2, int y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        waitMs(60);
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
            waitMs(30);
        }
        touch(MotionEvent.ACTION_UP, x2, y2);
        waitMs(100);
    }

    /** Waits up to 20 s for screen id, then lets its fade-in end; returns the screen then shown. */
    public static int waitScreen(int id) {
        for (int i = 0; i < 200 && screen() != id; i++)
            waitMs(100);
        waitFrames(30);
        return screen();
    }

    public static int screen() {
        while (true) {
            try {
                return Applet.getActiveCanvasId();
            } catch (NullPointerException e) {
                // The frame thread is between popping a screen and pushing the next.
                SystemClock.sleep(1);
            }
        }
    }

    @Test
    public void run() throws Exception {
        start();
        waitMs(500);
        System.out.println("screen " + screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split("\\s+");
            if (w[0].isEmpty()) continue;
            switch (w[0]) {
                case "tap": tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
                case "drag": drag(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])); break;
                case "back":
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    waitMs(100);
                    break;
                case "wait": waitMs(Long.parseLong(w[1])); break;
                case "shot":
                    try (FileOutputStream out = new FileOutputStream(w[1])) {
                        ShadowGameSurface.holder.lastFrame().compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    break;
                case "push":
                    MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
                    service.onMessageReceived(new RemoteMessage(new Intent().putExtra("message", line).getExtras()));
                    waitMs(100);
                    break;
                case "quit":
                    activity.finish();
                    return;
                default:
                    System.out.println("unknown command: " + w[0]);
            }
            System.out.println("screen " + screen());
        }
    }

    public static void main(String[] args) {
        // An activity gets its own display context, as on a device (Graph reads the display).
        System.setProperty("robolectric.createActivityContexts", "true");
        Result result = JUnitCore.runClasses(GameDevice.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
