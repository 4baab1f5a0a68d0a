/*
 * A fixed pool of ten reusable ClbUserEvent records that acts as a queue, where eventCount is the
 * index of the last live entry. init must run before sending.
 */
package com.zenrovia.game.smania.lib;

public class ClbUserEventSystem {
    /**
     * Equals -1 when the queue is empty. getUserEventCount returns this index, so the number of
     * events is the value plus one.
     */
    static int eventCount; // 유저 유저애벤트
    static ClbUserEvent[] userEvent;

    public static void init() {
        eventCount = -1;
        userEvent = new ClbUserEvent[10];
        for (int i = 0; i < 10; i++)
            userEvent[i] = new ClbUserEvent();
    }

    public static synchronized void sendUserEvent(int event_id, int param1, int param2, int param3, int param4, int delay_time, Object pData) {
        if (eventCount + 1 == 10) // 유저애벤트 10개 이하
            return;

        // Fills the next pooled record in place, and no new object is created.
        userEvent[++eventCount].SetEvent(event_id, param1, param2, param3, param4, delay_time, pData);
    }

    public static int getUserEventCount() {
        return eventCount;
    }

    public static ClbUserEvent getUserEvent(int index) {
        if (index > eventCount)
            return null;

        return userEvent[index];
    }

    public static synchronized void deleteUserEvent(int index) {
        if (index == eventCount) {
            eventCount--;
            return;
        }

        if (index < eventCount) {
            // Shifts later entries down by copying their fields, so the pooled objects stay where
            // they are. Example: with entries 0..2, deleting 0 copies 1 into 0 and 2 into 1, and
            // eventCount drops to 1.
            for (; index < eventCount; index++) {
                userEvent[index].Copy(userEvent[index + 1]);
            }
            eventCount--;
        }

    }
};
