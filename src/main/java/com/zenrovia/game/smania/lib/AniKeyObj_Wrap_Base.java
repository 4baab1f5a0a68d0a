package com.zenrovia.game.smania.lib;

/**
 * Wrap node of kind 0: the root of an animation container. Its keys hold container-wide values
 * such as the chosen wrap (attribute 42).
 */
public class AniKeyObj_Wrap_Base extends AniKeyObj_Base {
    public AniKeyObj_Wrap_Base() {
        super(0);
    }
}
