/*
 * Checks that ClbUtil's value cipher round-trips. Each value packed with a key, and each packed
 * array element, reads back equal under the same key, for byte, short, int and long values held in
 * int, short, long and byte arrays. The key comes from cons.TEST_VALUE alone, so no app has to
 * start.
 */
package com.zenrovia.game.smania.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.zenrovia.game.smania.cons;

import org.junit.Test;

/** The value cipher that keeps counters packed with Applet.testValue. */
public class ClbUtilCipherTest {
    /** Built as Applet.initGameMain builds testValue. */
    static byte[] key() {
        int n = cons.TEST_VALUE.length();
        // The key repeats the constant's characters 60 times, each cast to its low 8 bits; a
        // 3-character constant would give 180 bytes.
        byte[] key = new byte[n * 60];
        for (int i = 0; i < key.length; i++)
            key[i] = (byte) cons.TEST_VALUE.charAt(i % n);
        return key;
    }

    @Test
    public void packedValuesUnpackToThemselves() {
        byte[] key = key();
        int packed = ClbUtil.PackValueCipher(key, 123456);
        // The packed int differs from the input, so packing is not a plain copy.
        assertNotEquals(123456, packed);
        assertEquals(123456, ClbUtil.GetUnpackValueCipher(key, packed));
        assertEquals(-5, ClbUtil.GetUnpackValueCipher(key, ClbUtil.PackValueCipher(key, (byte) -5)));
        assertEquals(30000, ClbUtil.GetUnpackValueCipher(key, ClbUtil.PackValueCipher(key, (short) 30000)));
        assertEquals(Long.MIN_VALUE + 7, ClbUtil.GetUnpackValueCipher(key, ClbUtil.PackValueCipher(key, Long.MIN_VALUE + 7)));
    }

    @Test
    public void packedArraysKeepEachElement() {
        byte[] key = key();
        int[] scores = new int[5];
        // Every element is filled with 99 * 60000 = 5,940,000 packed; setting index 3 must leave
        // index 2 as filled.
        ClbUtil.PackCipherIntArrayMemset(key, scores, 99 * 60000, 0, scores.length);
        ClbUtil.SetPackCipherByIntArrayIndex(key, scores, 3, -42);
        assertEquals(99 * 60000, ClbUtil.GetUnpackCipherByIntArrayIndex(key, scores, 2));
        assertEquals(-42, ClbUtil.GetUnpackCipherByIntArrayIndex(key, scores, 3));

        // ThemaProc keeps 4-byte fields at byte offsets of a byte array filled with packed zeros
        byte[] data = new byte[100];
        // Filling with packed zeros lets an unwritten field, such as the one at offset 0, unpack
        // to 0.
        ClbUtil.PackCipherArrayMemset(key, data, 0, 0, data.length);
        // 70000 needs more than two bytes, and offset 9 lies just past the 4-byte field at 4 to 7,
        // so neither write may spill into the other.
        ClbUtil.SetPackCipherByArrayIndex4(key, data, 4, 70000);
        ClbUtil.SetPackCipherByArrayIndex(key, data, 9, 7);
        assertEquals(0, ClbUtil.GetUnpackCipherByArrayIndex4(key, data, 0));
        assertEquals(70000, ClbUtil.GetUnpackCipherByArrayIndex4(key, data, 4));
        assertEquals(7, ClbUtil.GetUnpackCipherByArrayIndex(key, data, 9));
        ClbUtil.SetPackCipherByArrayIndex2(key, data, 20, (short) -300);
        assertEquals(-300, ClbUtil.GetUnpackCipherByArrayIndex2(key, data, 20));

        long[] dates = new long[3];
        ClbUtil.SetPackCipherByLongArrayIndex(key, dates, 1, 1700000000000L);
        assertEquals(1700000000000L, ClbUtil.GetUnpackCipherByLongArrayIndex(key, dates, 1));
        short[] clicks = new short[4];
        ClbUtil.PackCipherShortArrayMemset(key, clicks, 10000, 0, clicks.length);
        assertEquals(10000, ClbUtil.GetUnpackCipherByShortArrayIndex(key, clicks, 3));
    }
}
