package com.zenrovia.game.smania.lib;

/** Wrap node of kind 9: a simple wrap, exported without keys of its own (drawn like kind 22). */
public class AniKeyObj_Wrap_Simp extends AniKeyObj_Base {
    public AniKeyObj_Wrap_Simp() {
        super(9);
    }
}
