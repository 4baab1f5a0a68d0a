package com.zenrovia.game.smania.lib;

/** Wrap node of kind 23: an extended wrap (drawn like kind 22). */
public class AniKeyObj_Wrap_Ex extends AniKeyObj_Base {
    public AniKeyObj_Wrap_Ex() {
        super(23);
    }
}
