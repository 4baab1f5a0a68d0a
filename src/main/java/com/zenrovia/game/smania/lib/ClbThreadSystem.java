/*
 * Keeps a fixed table of ClbThread slots with static methods that start, stop, pause, resume and
 * retime a slot by its index. init must run first, because every other method indexes the array it
 * creates. It also turns call times into a single shared TICK_PER_SECOND value, which the tick and
 * second conversions use.
 */
package com.zenrovia.game.smania.lib;

import com.zenrovia.game.smania.Thread_Main;

public class ClbThreadSystem {

    public static final int CLBTHREAD_MAXNUM = 2;

    public static final int CLBTHREAD_MAIN = 0;
    public static final int CLBTHREAD_NETWORK = 1;

    static ClbThread[] pClbThread;
    /**
     * One value for all slots: it is overwritten by each start whose call time is positive and by
     * each changeCallTime.
     */
    public static int TICK_PER_SECOND;

    /**
     * Stays -1 until init, so before that the range checks reject every index.
     */
    static int thread_maxNumber = -1;

    public static void init(int max_number) {
        pClbThread = new ClbThread[max_number];
        thread_maxNumber = max_number;
    }

    public static void start(int thread_number, ClbThread pThread) {
        if (thread_number >= thread_maxNumber)
            return;

        if (pThread == null)
            return;

        if (pThread.callTime > 0) {
            // Integer division, so a call time of 50 ms gives 20 ticks per second and one of 30 ms
            // gives 33.
            TICK_PER_SECOND = 1000 / pThread.callTime;
        }

        pClbThread[thread_number] = pThread;
        pThread.Play();
    }

    public static void stop(int thread_number) {
        if (thread_number >= thread_maxNumber)
            return;

        ClbThread pThread = pClbThread[thread_number];
        if (pThread == null)
            return;

        pThread.Stop();
    }

    public static void stopAll() {
        // Visits every slot, including empty ones, and stop skips those that hold null.
        for (int i = 0; i < thread_maxNumber; i++)
            stop(i);
    }

    public static void pause(int thread_number) {
        if (thread_number >= thread_maxNumber)
            return;

        ClbThread pThread = pClbThread[thread_number];
        if (pThread == null)
            return;

        pThread.Pause();
    }

    public static void resume(int thread_number) {
        if (thread_number >= thread_maxNumber)
            return;

        ClbThread pThread = pClbThread[thread_number];
        if (pThread == null)
            return;

        pThread.Resume();
    }

    public static void changeCallTime(int thread_number, int milisecond) {
        if (thread_number >= thread_maxNumber)
            return;

        ClbThread pThread = pClbThread[thread_number];
        if (pThread == null)
            return;

        pThread.ChangeCallTime(milisecond);
        // Recomputes the shared rate even when another slot set it before.
        TICK_PER_SECOND = 1000 / milisecond;

    }

    public static int GetTickBySecond(int thread_number, int second) {
        // An index out of range gives 1 instead of a tick count. In every other case the result
        // does not depend on the thread number.
        if (thread_number >= thread_maxNumber)
            return 1;

        return second * TICK_PER_SECOND;
    }

    public static int GetTickBySecond(int second) {

        return second * TICK_PER_SECOND;
    }
    public static int GetSecondByTick(int tick) {
        // Truncates. At 20 ticks per second, 45 ticks gives 2 seconds.
        return tick / TICK_PER_SECOND;
    }

    public static long GetMilliSeccondBytick(int tick) {
        return pClbThread[tick].callTime;
    }

    public static long GetGapTime(int thread_number) {
        long gap_time = 0;
        switch (thread_number) {
        case CLBTHREAD_MAIN:
            // The main slot must hold a Thread_Main, or the cast fails. The network slot always
            // yields 0.
            gap_time = ((Thread_Main) pClbThread[thread_number]).gapTime;
            break;
        case CLBTHREAD_NETWORK:
            break;
        }

        return gap_time;
    }
}
