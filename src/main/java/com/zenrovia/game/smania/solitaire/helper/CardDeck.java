/*
 * Holds the deck's numeric constants, with each of the 52 card ids, 0 to 51, in a block of 13 per
 * suit letter. C_ takes 0–12, H_ 13–25, S_ 26–38 and D_ 39–51. Each block is ordered A, 2 to 10,
 * J, Q, K, so id / 13 gives the block and id % 13 gives the rank offset. For example, H_7 = 19
 * gives block 1 and offset 6, the same offset as C_7. The D_ block is declared before H_ but
 * numbered last.
 */
package com.zenrovia.game.smania.solitaire.helper;

public class CardDeck {
    public final static int DECK_STAGE_MAX = 4000;
    public final static byte CARD_MIX_NONE = 0;
    /**
     * This is one past the highest mix value, 3, so the mix values run from 0 to CARD_MIX_MAX − 1.
     */
    public final static byte CARD_MIX_MAX = 4;
    public final static byte CARD_MIX_BR = 1;
    public final static byte CARD_MIX_BLACK = 2;
    public final static byte CARD_MIX_RED = 3;

    public static final String FILENAME_CDSD_BINARY = "data/cdsd.bin";

    /**
     * This equals the highest card id plus one, so it can size arrays indexed by card id.
     */
    public static final byte CARD_CNT_MAX = 52;

    public static final byte C_A = 0;
    public static final byte C_2 = 1;
    public static final byte C_3 = 2;
    public static final byte C_4 = 3;
    public static final byte C_5 = 4;
    public static final byte C_6 = 5;
    public static final byte C_7 = 6;
    public static final byte C_8 = 7;
    public static final byte C_9 = 8;
    public static final byte C_10 = 9;
    public static final byte C_J = 10;
    public static final byte C_Q = 11;
    public static final byte C_K = 12;

    public static final byte D_A = 39;
    public static final byte D_2 = 40;
    public static final byte D_3 = 41;
    public static final byte D_4 = 42;
    public static final byte D_5 = 43;
    public static final byte D_6 = 44;
    public static final byte D_7 = 45;
    public static final byte D_8 = 46;
    public static final byte D_9 = 47;
    public static final byte D_10 = 48;
    public static final byte D_J = 49;
    public static final byte D_Q = 50;
    public static final byte D_K = 51;

    public static final byte H_A = 13;
    public static final byte H_2 = 14;
    public static final byte H_3 = 15;
    public static final byte H_4 = 16;
    public static final byte H_5 = 17;
    public static final byte H_6 = 18;
    public static final byte H_7 = 19;
    public static final byte H_8 = 20;
    public static final byte H_9 = 21;
    public static final byte H_10 = 22;
    public static final byte H_J = 23;
    public static final byte H_Q = 24;
    public static final byte H_K = 25;

    public static final byte S_A = 26;
    public static final byte S_2 = 27;
    public static final byte S_3 = 28;
    public static final byte S_4 = 29;
    public static final byte S_5 = 30;
    public static final byte S_6 = 31;
    public static final byte S_7 = 32;
    public static final byte S_8 = 33;
    public static final byte S_9 = 34;
    public static final byte S_10 = 35;
    public static final byte S_J = 36;
    public static final byte S_Q = 37;
    public static final byte S_K = 38;
}
