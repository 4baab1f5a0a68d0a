package com.zenrovia.game.smania.lib;

import java.util.Calendar;
import java.util.Random;

/**
 * Utilities: array fill/copy, little-endian reads and writes, random numbers, time fields, and the
 * value cipher that keeps counters packed in memory and in the save records.
 *
 * Cipher: a value at element i is stored as (v + k1) ^ k2, with k1 and k2 read little-endian from
 * the key (Applet.testValue) at the element's byte position and one byte further on. A byte array
 * packs each byte by its own position, so its 2- and 4-byte fields (Index2/Index4, at byte
 * offsets) and single bytes can share one array.
 */
public class ClbUtil {
    static Random random = new Random();

    public static void init() {
        random = new Random(System.currentTimeMillis());
    }

    public static void SystemGC() {
        System.gc();
    }

    public static long CurrentTimeMs() {
        return System.currentTimeMillis();
    }

    /**
     * Field of a time in ms: 0 year, 1 month (1-12), 2 day, 3 hour, 4 minute, 5 second, 6 day of
     * week (0 Sunday). A time under one day is a duration (e.g. a stage time) and is split without
     * a time zone; a later one is a local date.
     */
    public static int GetCurrentDayTime(int field, long time) {
        if (time >= 0 && time < 24L * 3600000 && field >= 3 && field <= 5) {
            switch (field) {
            case 3: return (int) (time / 3600000);
            case 4: return (int) (time / 60000 % 60);
            default: return (int) (time / 1000 % 60);
            }
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        switch (field) {
        case 0: return c.get(Calendar.YEAR);
        case 1: return c.get(Calendar.MONTH) + 1;
        case 2: return c.get(Calendar.DAY_OF_MONTH);
        case 3: return c.get(Calendar.HOUR_OF_DAY);
        case 4: return c.get(Calendar.MINUTE);
        case 5: return c.get(Calendar.SECOND);
        case 6: return c.get(Calendar.DAY_OF_WEEK) - 1;
        }
        return 0;
    }

    public static int GetCurrentDayTime(int field) {
        return GetCurrentDayTime(field, CurrentTimeMs());
    }

    /** 0 .. max-1 (0 when max is not positive). */
    public static byte Rand(int max) {
        return max <= 0 ? 0 : (byte) random.nextInt(max);
    }

    /** min .. max, both included. */
    public static int Rand_2(int min, int max) {
        return max <= min ? min : min + random.nextInt(max - min + 1);
    }

    /** Decimal digit count of value. */
    public static byte NumberCount(int value) {
        byte n = 1;
        for (long v = Math.abs((long) value); v >= 10; v /= 10)
            n++;
        return n;
    }

    /** Asset path of a data file: '\' separators become '/', with no leading '/'. */
    public static String DirectoryCombine_FullPath(String name) {
        String path = name.replace('\\', '/');
        while (path.startsWith("/"))
            path = path.substring(1);
        return path;
    }

    // ----------------------------------------------------------------------------------------
    // arrays

    public static void memset(byte[] arr, int value, int start, int len) {
        java.util.Arrays.fill(arr, start, start + len, (byte) value);
    }

    public static void memset(short[] arr, int value, int start, int len) {
        java.util.Arrays.fill(arr, start, start + len, (short) value);
    }

    public static void memset(int[] arr, int value, int start, int len) {
        java.util.Arrays.fill(arr, start, start + len, value);
    }

    public static void memset(long[] arr, long value, int start, int len) {
        java.util.Arrays.fill(arr, start, start + len, value);
    }

    public static void memcpy(byte[] src, int srcPos, byte[] dst, int dstPos, int len) {
        System.arraycopy(src, srcPos, dst, dstPos, len);
    }

    public static void memcpy(int[] src, int srcPos, int[] dst, int dstPos, int len) {
        System.arraycopy(src, srcPos, dst, dstPos, len);
    }

    /** Length up to the first 0 byte. */
    public static int strlen(byte[] str) {
        int n = 0;
        while (n < str.length && str[n] != 0)
            n++;
        return n;
    }

    /** Writes value in decimal at str[pos] and returns the number of bytes written. */
    public static int AddNumberToString(byte[] str, int pos, int value) {
        byte[] digits = Integer.toString(value).getBytes();
        System.arraycopy(digits, 0, str, pos, digits.length);
        return digits.length;
    }

    /** Sorts list[left..right] (right included); delegate.compareTo(a, b) > 0 puts a after b. */
    public static void QuickSort(DrawObj[] list, int left, int right, CompareTo_Delegate delegate) {
        if (left >= right)
            return;
        DrawObj pivot = list[right];
        int i = left;
        for (int j = left; j < right; j++) {
            if (delegate.compareTo(list[j], pivot) <= 0) {
                DrawObj t = list[i]; list[i] = list[j]; list[j] = t;
                i++;
            }
        }
        list[right] = list[i];
        list[i] = pivot;
        QuickSort(list, left, i - 1, delegate);
        QuickSort(list, i + 1, right, delegate);
    }

    // ----------------------------------------------------------------------------------------
    // little-endian reads and writes

    public static short readShort(byte[] buf, int pos) {
        return (short) ((buf[pos] & 0xff) | (buf[pos + 1] << 8));
    }

    public static short readShort_Sign(byte[] buf, int pos) {
        return readShort(buf, pos);
    }

    public static int readInt(byte[] buf, int pos) {
        return (buf[pos] & 0xff) | (buf[pos + 1] & 0xff) << 8 | (buf[pos + 2] & 0xff) << 16 | buf[pos + 3] << 24;
    }

    public static int readInt_Sign(byte[] buf, int pos) {
        return readInt(buf, pos);
    }

    public static void writeShort_Sign(short v, byte[] buf, int pos) {
        buf[pos] = (byte) v;
        buf[pos + 1] = (byte) (v >> 8);
    }

    public static void writeInt(int v, byte[] buf, int pos) {
        for (int i = 0; i < 4; i++)
            buf[pos + i] = (byte) (v >> (8 * i));
    }

    // ----------------------------------------------------------------------------------------
    // value cipher

    /** n key bytes from byte position pos (wrapping), little-endian. */
    static long keyBits(byte[] key, int pos, int n) {
        long k = 0;
        for (int i = 0; i < n; i++)
            k |= (long) (key[(pos + i) % key.length] & 0xff) << (8 * i);
        return k;
    }

    static long pack(byte[] key, int pos, int n, long v) {
        return (v + keyBits(key, pos, n)) ^ keyBits(key, pos + 1, n);
    }

    static long unpack(byte[] key, int pos, int n, long v) {
        return (v ^ keyBits(key, pos + 1, n)) - keyBits(key, pos, n);
    }

    public static byte PackValueCipher(byte[] key, byte v) {
        return (byte) pack(key, 0, 1, v);
    }

    public static short PackValueCipher(byte[] key, short v) {
        return (short) pack(key, 0, 2, v);
    }

    public static int PackValueCipher(byte[] key, int v) {
        return (int) pack(key, 0, 4, v);
    }

    public static long PackValueCipher(byte[] key, long v) {
        return pack(key, 0, 8, v);
    }

    public static byte GetUnpackValueCipher(byte[] key, byte v) {
        return (byte) unpack(key, 0, 1, v);
    }

    public static short GetUnpackValueCipher(byte[] key, short v) {
        return (short) unpack(key, 0, 2, v);
    }

    public static int GetUnpackValueCipher(byte[] key, int v) {
        return (int) unpack(key, 0, 4, v);
    }

    public static long GetUnpackValueCipher(byte[] key, long v) {
        return unpack(key, 0, 8, v);
    }

    /** Packs value into arr[start .. start+len-1]. */
    public static void PackCipherArrayMemset(byte[] key, byte[] arr, int value, int start, int len) {
        for (int i = start; i < start + len; i++)
            arr[i] = (byte) pack(key, i, 1, value);
    }

    public static void PackCipherShortArrayMemset(byte[] key, short[] arr, int value, int start, int len) {
        for (int i = start; i < start + len; i++)
            arr[i] = (short) pack(key, i * 2, 2, value);
    }

    public static void PackCipherIntArrayMemset(byte[] key, int[] arr, int value, int start, int len) {
        for (int i = start; i < start + len; i++)
            arr[i] = (int) pack(key, i * 4, 4, value);
    }

    public static void PackCipherLongArrayMemset(byte[] key, long[] arr, long value, int start, int len) {
        for (int i = start; i < start + len; i++)
            arr[i] = pack(key, i * 8, 8, value);
    }

    public static byte GetUnpackCipherByArrayIndex(byte[] key, byte[] arr, int index) {
        return (byte) unpack(key, index, 1, arr[index]);
    }

    public static void SetPackCipherByArrayIndex(byte[] key, byte[] arr, int index, int value) {
        arr[index] = (byte) pack(key, index, 1, value);
    }

    /** n-byte little-endian field at byte offset pos of a packed byte array. */
    static long getField(byte[] key, byte[] arr, int pos, int n) {
        long v = 0;
        for (int i = 0; i < n; i++)
            v |= (unpack(key, pos + i, 1, arr[pos + i]) & 0xff) << (8 * i);
        return v;
    }

    static void setField(byte[] key, byte[] arr, int pos, int n, long v) {
        for (int i = 0; i < n; i++)
            arr[pos + i] = (byte) pack(key, pos + i, 1, (byte) (v >> (8 * i)));
    }

    public static short GetUnpackCipherByArrayIndex2(byte[] key, byte[] arr, int pos) {
        return (short) getField(key, arr, pos, 2);
    }

    public static void SetPackCipherByArrayIndex2(byte[] key, byte[] arr, int pos, short value) {
        setField(key, arr, pos, 2, value);
    }

    public static int GetUnpackCipherByArrayIndex4(byte[] key, byte[] arr, int pos) {
        return (int) getField(key, arr, pos, 4);
    }

    public static void SetPackCipherByArrayIndex4(byte[] key, byte[] arr, int pos, int value) {
        setField(key, arr, pos, 4, value);
    }

    public static short GetUnpackCipherByShortArrayIndex(byte[] key, short[] arr, int index) {
        return (short) unpack(key, index * 2, 2, arr[index]);
    }

    public static void SetPackCipherByShortArrayIndex(byte[] key, short[] arr, int index, short value) {
        arr[index] = (short) pack(key, index * 2, 2, value);
    }

    public static int GetUnpackCipherByIntArrayIndex(byte[] key, int[] arr, int index) {
        return (int) unpack(key, index * 4, 4, arr[index]);
    }

    public static void SetPackCipherByIntArrayIndex(byte[] key, int[] arr, int index, int value) {
        arr[index] = (int) pack(key, index * 4, 4, value);
    }

    public static long GetUnpackCipherByLongArrayIndex(byte[] key, long[] arr, int index) {
        return unpack(key, index * 8, 8, arr[index]);
    }

    public static void SetPackCipherByLongArrayIndex(byte[] key, long[] arr, int index, long value) {
        arr[index] = pack(key, index * 8, 8, value);
    }
}
