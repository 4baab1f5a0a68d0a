/*
 * Holds the state of one visual effect entry, and lets one entry take over another's values field
 * by field.
 */
package com.zenrovia.game.smania;

public class EffectList {
    public byte depth;
    public byte kind;
    public int param;
    public long param_2;
    public long param_3;
    public byte tick;
    public int x;
    public int y;

    /**
     * Copies all eight fields from el, so the two entries hold equal values afterwards; el must
     * not be null.
     */
    public void Copy(EffectList el)
    {
        kind = el.kind;
        tick = el.tick;
        depth = el.depth;
        x = el.x;
        y = el.y;
        param = el.param;
        param_2 = el.param_2;
        param_3 = el.param_3;
    }
}
