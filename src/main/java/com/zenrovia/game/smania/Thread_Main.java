package com.zenrovia.game.smania;

import com.zenrovia.game.smania.lib.ClbThread;

/**
 * The frame timer: runs Applet.RefreshCB every callTime ms until Stop. A frame that throws is
 * logged and the loop goes on, since nothing else restarts the frame thread.
 */
public class Thread_Main extends ClbThread {
    /** How long the last frame took, in ms. */
    public long gapTime;

    /**
     * first only tells a start (true) from a resume (false); the timer loops in both cases.
     */
    public Thread_Main(Object nclass, int time, boolean first) {
        super(nclass, time, true);
    }

    @Override
    public void run() {
        while (!bExit) {
            long start = System.currentTimeMillis();
            if (!bPause) {
                try {
                    Applet.RefreshCB();
                } catch (Throwable t) {
                    cons.OutputMsg(t.toString());
                }
            }
            gapTime = System.currentTimeMillis() - start;
            // Sleeps the rest of the frame, at least 1 ms, so a slow frame still yields.
            long wait = callTime - gapTime;
            try {
                Thread.sleep(wait > 0 ? wait : 1);
            } catch (InterruptedException e) {
            }
        }
    }
}
