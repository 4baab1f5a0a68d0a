/*
 * Keeps a worker thread's shared control flags and its call interval in milliseconds, which
 * subclasses read in their run loop. Play clears the pause and exit flags and then starts the
 * thread. Stop sets the exit flag and waits for the thread to finish.
 */
package com.zenrovia.game.smania.lib;

abstract public class ClbThread extends Thread {
    public int callTime;
    /**
     * Volatile so that the running thread sees a Stop request made from another thread.
     */
    public volatile boolean bExit;
    public Object pUserData;
    public boolean bLoop;
    public boolean bPause;

    public ClbThread(Object pUserData, int callTime, boolean bLoop) {
        this.pUserData = pUserData;
        this.callTime = callTime;
        this.bLoop = bLoop;
    }

    public void Pause() {
        bPause = true;
    }

    public void Resume() {
        bPause = false;
    }

    public void ChangeCallTime(int newTime) {
        callTime = newTime;
    }

    public void Stop() {
        bExit = true;

        // join is retried until it returns normally, so a caught exception cannot end the wait
        // early. Stop therefore blocks until run has returned.
        while (true) {
            try {
                join();
                break;
            } catch (Exception e) {
            }
        }
    }

    public void Play() {
        bPause = false;
        bExit = false;
        // A Thread may be started only once, so Play cannot restart a stopped instance.
        start();
    }

}
