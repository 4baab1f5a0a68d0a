package com.zenrovia.game.smania.lib;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.cons;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Save records, one open at a time: each record is a file rms/<name> in the app's files
 * directory. open loads the record into a buffer; reads and writes run sequentially from its
 * start (little-endian), readValue/writeValue reach int slots directly; close writes a record
 * opened for writing back to its file. Reading past the end gives 0.
 */
public class ClbRms {
    static String recName;
    static boolean bWrite;
    static byte[] buf;
    static int size;    // bytes of buf in use
    static int pos;

    static File recordFile(String name) {
        File dir = new File(Applet.context.getFilesDir(), "rms");
        dir.mkdirs();
        return new File(dir, name);
    }

    /** False when a record opened for reading does not exist or the file cannot be read. */
    public static boolean open(String name, boolean write, int sizeHint) {
        close();
        File f = recordFile(name);
        buf = new byte[Math.max(sizeHint, 16)];
        size = 0;
        pos = 0;
        if (f.exists()) {
            try (FileInputStream in = new FileInputStream(f)) {
                int len = (int) f.length();
                ensure(len);
                int n, off = 0;
                while (off < len && (n = in.read(buf, off, len - off)) > 0)
                    off += n;
                size = off;
            } catch (IOException e) {
                if (!write)
                    return false;
            }
        } else if (!write) {
            return false;
        }
        recName = name;
        bWrite = write;
        return true;
    }

    /** Writes back a record opened for writing; always safe to call. */
    public static void close() {
        if (recName != null && bWrite) {
            try (FileOutputStream out = new FileOutputStream(recordFile(recName))) {
                out.write(buf, 0, size);
            } catch (IOException e) {
                cons.OutputMsg("ClbRms: " + e);
            }
        }
        recName = null;
        bWrite = false;
    }

    public static boolean Delete(String name) {
        return recordFile(name).delete();
    }

    static void ensure(int len) {
        if (len > buf.length)
            buf = java.util.Arrays.copyOf(buf, Math.max(len, buf.length * 2));
    }

    static int get() {
        int b = (recName != null && pos < size) ? buf[pos] : 0;
        pos++;
        return b;
    }

    static void put(int b) {
        if (recName == null)
            return;
        ensure(pos + 1);
        buf[pos++] = (byte) b;
        if (pos > size)
            size = pos;
    }

    static long readN(int n) {
        long v = 0;
        for (int i = 0; i < n; i++)
            v |= (long) (get() & 0xff) << (8 * i);
        return v;
    }

    static void writeN(long v, int n) {
        for (int i = 0; i < n; i++)
            put((int) (v >> (8 * i)));
    }

    public static byte readByte() {
        return (byte) get();
    }

    public static short readShort() {
        return (short) readN(2);
    }

    public static int readInt() {
        return (int) readN(4);
    }

    public static long readLong() {
        return readN(8);
    }

    public static void writeByte(int v) {
        put(v);
    }

    public static void writeShort(int v) {
        writeN(v, 2);
    }

    public static void writeInt(int v) {
        writeN(v, 4);
    }

    public static void writeLong(long v) {
        writeN(v, 8);
    }

    public static void readByteArray(byte[] arr, int off, int len) {
        for (int i = off; i < off + len; i++)
            arr[i] = readByte();
    }

    public static void writeByteArray(byte[] arr, int off, int len) {
        for (int i = off; i < off + len; i++)
            put(arr[i]);
    }

    public static void readShortArray(short[] arr, int off, int len) {
        for (int i = off; i < off + len; i++)
            arr[i] = readShort();
    }

    public static void writeShortArray(short[] arr, int off, int len) {
        for (int i = off; i < off + len; i++)
            writeShort(arr[i]);
    }

    public static void readIntArray(int[] arr, int off, int len) {
        for (int i = off; i < off + len; i++)
            arr[i] = readInt();
    }

    public static void writeIntArray(int[] arr, int off, int len) {
        for (int i = off; i < off + len; i++)
            writeInt(arr[i]);
    }

    public static void readLongArray(long[] arr, int off, int len) {
        for (int i = off; i < off + len; i++)
            arr[i] = readLong();
    }

    public static void writeLongArray(long[] arr, int off, int len) {
        for (int i = off; i < off + len; i++)
            writeLong(arr[i]);
    }

    /** Int slot of the open record, for scripts. */
    public static int readValue(byte slot) {
        pos = slot * 4;
        return readInt();
    }

    public static void writeValue(int value, byte slot) {
        pos = slot * 4;
        writeInt(value);
    }
}
