/*
 * A mutable record for one queued user event, made of an id, four integer parameters, a delay and
 * an attached object. ClbUserEventSystem fills it in place with SetEvent, and Copy overwrites it
 * from another record when the queue shifts down.
 */
package com.zenrovia.game.smania.lib;

public class ClbUserEvent {
    public int eventId;
    public int param1;
    public int param2;
    public int param3;
    public int param4;
    public int delayTime;
    public Object pData;

    public void SetEvent(int eventId, int param1, int param2, int param3, int param4, int delay_time, Object pData) {
        this.eventId = eventId;
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
        this.param4 = param4;
        this.delayTime = delay_time;
        this.pData = pData;
    }

    public void Copy(ClbUserEvent pSrcUserEvent) {
        this.eventId = pSrcUserEvent.eventId;
        this.param1 = pSrcUserEvent.param1;
        this.param2 = pSrcUserEvent.param2;
        this.param3 = pSrcUserEvent.param3;
        this.param4 = pSrcUserEvent.param4;
        this.delayTime = pSrcUserEvent.delayTime;
        // The pData reference is shared, not duplicated, so both records point at the same object.
        this.pData = pSrcUserEvent.pData;
    }
}
