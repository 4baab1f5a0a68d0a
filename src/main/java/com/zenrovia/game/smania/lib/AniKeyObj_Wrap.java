package com.zenrovia.game.smania.lib;

/**
 * Wrap node of kind 22: a group of parts drawn under the wrap's own key values. The other wrap
 * kinds draw the same way; their kinds let data and StandingChara tell the exported forms apart.
 */
public class AniKeyObj_Wrap extends AniKeyObj_Base {
    public AniKeyObj_Wrap() {
        super(22);
    }
}
