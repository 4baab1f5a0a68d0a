/*
 * Holds one theme's progress: a 100-byte data block plus star count, score, play time and click
 * count for each of 240 stages, with a current stage and bonus step. Every value is stored packed
 * through ClbUtil with Applet.testValue and read back with the matching unpack call. Callers
 * therefore go through the getters and setters rather than the public arrays. LoadData and
 * SaveData move the arrays through ClbRms in one shared order as a record named "TMA" plus the
 * theme index; curStage is not saved.
 */
package com.zenrovia.game.smania.data;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.lib.ClbRms;
import com.zenrovia.game.smania.lib.ClbUtil;

public class ThemaProc {

    public static final int DATA_SIZE = 100;
    private static final int FILE_SIZE = 3000;
    private static final String FILE_NAME = "TMA";
    /**
     * Packed; read only through GetThemaIndex, which builds the record name.
     */
    private int themaIndex; // encrypted var

    // store game data to file
    public byte[] data;
    public byte[] star_cnt;
    public int[] score;
    public int[] playTime;
    public short[] playClick;

    /**
     * Set only by LoadData's no-record branch or by callers; LoadData does not restore it from a
     * saved record.
     */
    private int curStage; // encrypted var, not stored
    private byte stageBonusStep;

    public ThemaProc(int _theme) {
        data = new byte[DATA_SIZE];
        star_cnt = new byte[ThemaManager.StageMax];
        score = new int[ThemaManager.StageMax];
        playTime = new int[ThemaManager.StageMax];
        playClick = new short[ThemaManager.StageMax];

        SetThemaIndex(_theme);
    }

    ////////////////////////////////////////////////////////////////////////////////
    //
    // data storing funcs
    //
    ////////////////////////////////////////////////////////////////////////////////
    public boolean LoadData()
    {
        boolean result = false;
        int val;

        // Uses the unpacked index, e.g. theme 7 reads and writes record "TMA7".
        String filename = FILE_NAME + GetThemaIndex();

        if (ClbRms.open(filename, false, FILE_SIZE)) {
            // Reads in exactly the order SaveData writes, so any field added to one method must be
            // added to the other at the same place.
            ClbRms.readByteArray(data, 0, data.length);
            ClbRms.readByteArray(star_cnt, 0, star_cnt.length);
            ClbRms.readIntArray(score, 0, score.length);
            ClbRms.readIntArray(playTime, 0, playTime.length);
            ClbRms.readShortArray(playClick, 0, playClick.length);

            val = ClbRms.readByte();
            // The byte is kept as read, since SaveData wrote the already-packed field.
            stageBonusStep = (byte) val;

            result = true;
        } else {
            // With no record, every array is filled with packed defaults. Play time defaults to 99
            // * 60000 = 5,940,000 and clicks to 10000; the rest default to 0.
            ClbUtil.PackCipherArrayMemset(Applet.testValue, data, 0, 0, data.length);
            ClbUtil.PackCipherArrayMemset(Applet.testValue, star_cnt, 0, 0, star_cnt.length);
            ClbUtil.PackCipherIntArrayMemset(Applet.testValue, score, 0, 0, score.length);
            ClbUtil.PackCipherIntArrayMemset(Applet.testValue, playTime, 99 * 60000, 0, playTime.length);
            ClbUtil.PackCipherShortArrayMemset(Applet.testValue, playClick, 10000, 0, playClick.length);

            SetStageBonusStep((byte) ThemaManager.BONUS_STEP_NONE);
            SetCurStage(0);
        }

        // Called on both branches, including when open failed.
        ClbRms.close();

        return result;
    }

    /**
     * Returns false only when the record cannot be opened; the write calls' own outcomes are not
     * checked.
     */
    public boolean SaveData() {
        boolean result = true;

        String filename = FILE_NAME + GetThemaIndex();

        if (ClbRms.open(filename, true, FILE_SIZE)) {
            ClbRms.writeByteArray(data, 0, data.length);
            ClbRms.writeByteArray(star_cnt, 0, star_cnt.length);
            ClbRms.writeIntArray(score, 0, score.length);
            ClbRms.writeIntArray(playTime, 0, playTime.length);
            ClbRms.writeShortArray(playClick, 0, playClick.length);

            // Writes the packed byte as-is, matching LoadData, which stores it back without
            // repacking.
            ClbRms.writeByte(stageBonusStep);
        } else {
            result = false;
        }

        ClbRms.close();

        return result;
    }

    ////////////////////////////////////////////////////////////////////////////////

    public int GetStarCntTotal() {
        int sum, i;

        for (i = 0, sum = 0; i < ThemaManager.StageMax; i++) {
            // Each stage's count is unpacked before summing, so the raw array bytes are never
            // added directly.
            sum += GetStarCnt(i);
        }
        return (sum);
    }

    public int GetStarCntTotal(int star) {
        int i, sum;

        for (i = 0, sum = 0; i < ThemaManager.StageMax; i++) {
            if (GetStarCnt(i) == star) {
                sum++;
            }
        }
        return (sum);
    }

    ////////////////////////////////////////////////////////////////////////////////

    // getters and setters

    public int GetThemaIndex() {
        return ClbUtil.GetUnpackValueCipher(Applet.testValue, themaIndex);
    }

    public void SetThemaIndex(int _theme) {
        themaIndex = ClbUtil.PackValueCipher(Applet.testValue, _theme);
    }

    /**
     * _index is passed straight to ClbUtil with no bounds check here; ThemaManager passes
     * DATA_POS, DATA_STEP or DATA_PARAM.
     */
    public int GetData(int _index) {
        return ClbUtil.GetUnpackCipherByArrayIndex4(Applet.testValue, data, _index);
    }

    public void SetData(int _index, int _value) {
        ClbUtil.SetPackCipherByArrayIndex4(Applet.testValue, data, _index, _value);
    }

    public void AddData(int _index, int _add) {
        // Unpacks, adds, then repacks, so the addition works on the real value rather than the
        // stored form.
        SetData(_index, GetData(_index) + _add);
    }

    public int GetCurStage() {
        return ClbUtil.GetUnpackValueCipher(Applet.testValue, curStage);
    }

    public void SetCurStage(int _stage) {
        curStage = ClbUtil.PackValueCipher(Applet.testValue, _stage);
    }

    public byte GetStarCnt(int _index) {
        return ClbUtil.GetUnpackCipherByArrayIndex(Applet.testValue, star_cnt, _index);
    }

    public void SetStarCnt(int _index, byte _value) {
        ClbUtil.SetPackCipherByArrayIndex(Applet.testValue, star_cnt, _index, _value);
    }

    public void AddStarCnt(int _index, byte _add) {
        // The byte cast wraps, e.g. 127 + 1 becomes -128.
        SetStarCnt(_index, (byte) (GetStarCnt(_index) + _add));
    }

    public int GetScore(int _index) {
        return ClbUtil.GetUnpackCipherByIntArrayIndex(Applet.testValue, score, _index);
    }

    public void SetScore(int _index, int _value) {
        ClbUtil.SetPackCipherByIntArrayIndex(Applet.testValue, score, _index, _value);
    }

    public void AddScore(int _index, int _add) {
        SetScore(_index, GetScore(_index) + _add);
    }

    public int GetPlayTime(int _index) {
        return ClbUtil.GetUnpackCipherByIntArrayIndex(Applet.testValue, playTime, _index);
    }

    public void SetPlayTime(int _index, int _value) {
        ClbUtil.SetPackCipherByIntArrayIndex(Applet.testValue, playTime, _index, _value);
    }

    public void AddPlayTime(int _index, int _add) {
        SetPlayTime(_index, GetPlayTime(_index) + _add);
    }

    public short GetPlayClick(int _index) {
        return ClbUtil.GetUnpackCipherByShortArrayIndex(Applet.testValue, playClick, _index);
    }

    public void SetPlayClick(int _index, short _value) {
        ClbUtil.SetPackCipherByShortArrayIndex(Applet.testValue, playClick, _index, _value);
    }

    public void AddPlayClick(int _index, short _add) {
        // The short cast wraps, e.g. 32767 + 1 becomes -32768.
        SetPlayClick(_index, (short) (GetPlayClick(_index) + _add));
    }

    public byte GetStageBonusStep() {
        return ClbUtil.GetUnpackValueCipher(Applet.testValue, stageBonusStep);
    }

    public void SetStageBonusStep(byte _step) {
        stageBonusStep = ClbUtil.PackValueCipher(Applet.testValue, _step);
    }
}
