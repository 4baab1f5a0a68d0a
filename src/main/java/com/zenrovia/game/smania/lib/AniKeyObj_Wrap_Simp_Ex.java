package com.zenrovia.game.smania.lib;

/** Wrap node of kind 10: an extended simple wrap (drawn like kind 22). */
public class AniKeyObj_Wrap_Simp_Ex extends AniKeyObj_Base {
    public AniKeyObj_Wrap_Simp_Ex() {
        super(10);
    }
}
