/*
 * Mutable sound slot: SoundPool id, list index, load flag, param.
 */
package com.zenrovia.game.smania.lib;

public class ClbSoundClip {
    public int         clip;
    public short       index;
    public short       param;
    public short       bLoad;
}
