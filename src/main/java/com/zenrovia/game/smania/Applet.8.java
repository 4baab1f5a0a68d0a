package com.zenrovia.game.smania;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.zenrovia.game.smania.data.CharacterManager;
import com.zenrovia.game.smania.data.Savedata;
import com.zenrovia.game.smania.data.ThemaManager;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.myImage;

import java.io.Serializable;

public class Applet extends SurfaceView implements SurfaceHolder.Callback, Serializable {

    public static void DrawIconStars2(int i, int j, int k, int l, int i1, int j1, int k1, int l1, int i2, int j2, myImage image)
    {
        int k2 = myImage.getWidth_Image(image, 0);
        int l2 = myImage.getHeight_Image(image, 0);
        // Spacing between icons is the width scaled by i1 percent plus gap j1. For example, width
        // 40, i1=50 and j1=4 give a step of 24.
        int i3 = k2 * i1 / 100 + j1;
        Graph.MoveAnchor(i, j, i3 * k1, l2, k, l);
        int j3 = cons.wrapInt_x;
        int k3 = cons.wrapInt_y;
        for(int l3 = 0; l3 < k1; l3++)
            Graph.DrawImageScale(image, j3 + i3 * l3, k3, 0, i2, 0, i1, i1, 1, 1, 0, 0, null);

        // Filled icons are drawn over the first l1 slots of the k1 empty ones.
        for(int i4 = 0; i4 < l1; i4++)
            Graph.DrawImageScale(image, j3 + i3 * i4, k3, 0, j2, 0, i1, i1, 1, 1, 0, 0, null);
    }

    public static void DrawIconStars2Reverse(int i, int j, int k, int l, int i1, int j1, int k1, int l1, int i2, int j2, myImage image)
    {
        int k2 = myImage.getWidth_Image(image, 0);
        int l2 = myImage.getHeight_Image(image, 0);
        int i3 = k2 * i1 / 100 + j1;
        Graph.MoveAnchor(i, j, i3 * k1, l2, k, l);
        int j3 = cons.wrapInt_x;
        int k3 = cons.wrapInt_y;
        // Offsets run from -(k1-1)*i3 up to 0, so the row ends at the anchored x instead of
        // starting there.
        for(int l3 = k1 - 1; l3 >= 0; l3--)
            Graph.DrawImageScale(image, j3 + (l3 - k1 + 1) * i3, k3, 0, i2, 0, i1, i1, 1, 1, 0, 0, null);

        for(int i4 = l1 - 1; i4 >= 0; i4--)
            Graph.DrawImageScale(image, j3 + (i4 - k1 + 1) * i3, k3, 0, j2, 0, i1, i1, 1, 1, 0, 0, null);

    }

    public static void DrawGageAndFrame(int i, int j, myImage image, int k, myImage frameImage, int l, int i1, int j1, int k1, int l1, PixelOp op)
    {
        int i2 = myImage.getWidth_Image(image, k);
        int j2 = myImage.getHeight_Image(image, k);
        DrawGageAndFrame(i, j, image, k, frameImage, l, i1, j1, k1, l1, i2, j2, op);
    }

    public static void DrawGageAndFrame(int i, int j, myImage image, int k, myImage frameImage, int l, int i1, int j1, int k1, int l1, int i2, int j2, PixelOp op)
    {
        int k2 = 0;
        // Fill width is l1/k1 of the full width, so 30 of 120 on a 200 bar gives 50. A k1 of zero
        // or less leaves the bar empty, and l1*i2 must fit in an int.
        if(k1 > 0)
            k2 = l1 * i2 / k1;
        if(k2 > i2)
            k2 = i2;
        // The frame goes first so the fill is painted on top of it.
        if(frameImage != null)
            Graph.DrawImage(frameImage, i + i1, j + j1, 0, l, 0, 0, 1, 0, null);
        Graph.DrawImagePart(image, i, j, k2, j2, 0, 0, 0, k, 0, 0, 1, 0, op);
    }

    public static void Draw3StarsButton(int i, int j, int k, int l)
    {
        for(int i1 = 0; i1 < 3; i1++)
        {
            Graph.DrawImage(imgIconStar, i + i1 * k, j, 0, 1, 0, 1, 1, 0, null);
            // All three slots get frame 1 first, then the first l are covered with frame 0.
            if(i1 < l)
                Graph.DrawImage(imgIconStar, i + i1 * k, j, 0, 0, 0, 1, 1, 0, null);
        }

    }

    /**
     * i picks the direction, and values other than 3..6 draw nothing. l picks the look: 0 is text,
     * 1 the small arrow, anything else the large arrow.
     */
    public static void DrawMoveArrow(int i, int j, int k, int l)
    {
        if(i == 4)
        {
            int i1 = move_tick;
            if(i1 < 0)
            {
                if(moveValue == 14)
                    i1 = move_tick;
                else
                    i1 = 0;
            } else
            if(i1 > 5)
                i1 = cons.ABS(3 - i1 % 6);
            else
                i1 = 0;
            if(l == 0)
                DrawCommonText(4, j + i1, k, 1, 1);
            else
            if(l == 1)
                Graph.DrawImage(imgArrowHorz, j + i1, k, 0, 0, 0, 1, 1, 0, null);
            else
                Graph.DrawImage(imgArrowHorzLargy, j + i1, k, 0, 0, 0, 1, 1, 0, null);
        } else
        if(i == 3)
        {
            int j1 = move_tick;
            if(j1 < 0)
            {
                if(moveValue == 15)
                    j1 = 0 - move_tick;
                else
                    j1 = 0;
            } else
            if(j1 > 5)
            {
                // Negated so the left-pointing arrow bobs in its own direction.
                j1 = 0 - cons.ABS(3 - j1 % 6);
            } else
            {
                j1 = 0;
            }
            if(l == 0)
                DrawCommonText(3, j + j1, k, 1, 1);
            else
            if(l == 1)
                Graph.DrawImage(imgArrowHorz, j + j1, k, 0, 0, 0, 1, 1, 1, null);
            else
                Graph.DrawImage(imgArrowHorzLargy, j + j1, k, 1, 0, 0, 1, 1, 0, null);
        } else
        if(i == 5)
        {
            int k1 = move_tick;
            if(k1 < 0)
            {
                if(moveValue == 12)
                    k1 = move_tick;
                else
                    k1 = 0;
            } else
            if(k1 > 5)
                k1 = cons.ABS(3 - k1 % 6);
            else
                k1 = 0;
            if(l == 0)
                DrawCommonText(5, j, k + k1, 1, 1);
            else
            if(l == 1)
                Graph.DrawImage(imgArrowHorz, j, k + k1, 0, 0, 0, 1, 1, 3, null);
            else
                Graph.DrawImage(imgArrowHorzLargy, j, k + k1, 0, 0, 0, 1, 1, 3, null);
        } else
        if(i == 6)
        {
            int l1 = move_tick;
            if(l1 < 0)
            {
                if(moveValue == 13)
                    l1 = 0 - move_tick;
                else
                    l1 = 0;
            } else
            if(l1 > 5)
                l1 = cons.ABS(3 - l1 % 6);
            else
                l1 = 0;
            if(l == 0)
                DrawCommonText(6, j, k + l1, 1, 1);
            else
            if(l == 1)
                Graph.DrawImage(imgArrowHorz, j, k + l1, 0, 0, 0, 1, 1, 5, null);
            else
                Graph.DrawImage(imgArrowHorzLargy, j, k + l1, 0, 0, 0, 1, 1, 5, null);
        }
    }

    public static void DrawFlowTile(int i, int j, int k, int l, int i1, int j1, int k1, int l1, PixelOp op, myImage image, int i2)
    {
        Graph.SetClip(k, l, i1, j1);
        // A tile size of zero or less falls back to the image's own size.
        if(k1 <= 0)
            k1 = myImage.getWidth_Image(image, 0);
        if(l1 <= 0)
            l1 = myImage.getHeight_Image(image, 0);
        // start one tile before the clip so the scrolled tiles cover it fully
        int j2 = i % k1;
        // Java's % keeps the sign of i, so a negative scroll already gives a start of zero or
        // less. For i=70 and k1=32 the start is -26.
        if(j2 > 0)
            j2 -= k1;
        int k2 = j % l1;
        if(k2 > 0)
            k2 -= l1;
        for(int l2 = k2; l2 < j1; l2 += l1)
        {
            for(int i3 = j2; i3 < i1; i3 += k1)
                Graph.DrawImage(image, k + i3, l + l2, 0, i2, 0, 0, 0, 0, null);

        }

        // Undoes the SetClip above; leaving it set would clip every later draw.
        Graph.ResetClip();
    }

    /**
     * Counts up only after SpeechGamePrepare has set the flag to 1. At 0 it stays idle, and
     * StartGamePlay returns it to 0.
     */
    public static void DrawVs()
    {
        if(bSpeechVsPrepare > 0)
        {
            bSpeechVsPrepare++;
        }
    }

    public static void DrawCharacterStripByMode(int i, int j, int k, int l, boolean flag, PixelOp op)
    {
        CharacterManager.DrawStrip(l, i, j, k, themaManager.GetStripByPos(l), false, 3, flag, op);
    }

    public static boolean StartGamePlay()
    {
        bSpeechVsPrepare = 0;
        int i = themaManager.GetCurThema();
        // Field 8 is incremented on each start and cleared again by UpgradeStoryMode.
        themaManager.AddData(i, 8, 1);
        SaveFile(13, themaManager.GetCurThema(), 0);
        changeNextScreenDirect(50, 0, 1, 0);
        AddEffectList(0, 0, 0, 1, 0xff000000, 0);
        return true;
    }

    public static boolean UpgradeStoryMode()
    {
        int i = themaManager.GetCurThema();
        // This result is discarded; the next line reads the value again.
        themaManager.GetData(i, 0);
        int j = themaManager.GetData(i, 0);
        // Advances field 0 and clears fields 4 and 8 of the current thema before saving, so the
        // save holds the new state.
        themaManager.SetData(i, 0, j + 1);
        themaManager.SetData(i, 4, 0);
        themaManager.SetData(i, 8, 0);
        SaveFile(13, i, 0);
        return true;
    }

    public static void SetCurThemaState()
    {
        CharacterManager.SetEnemy(themaManager.GetCurThema());
        CharacterManager.charControl.Init(themaManager.GetCurThema(), 100);
        // The stored drag position is cleared along with the enemy and control setup, and playMode
        // goes back to 0.
        TouchScreen.mTouchArea[0].storeDragPos.init();
        playMode = 0;
    }

    public static void DrawPictureFull(myImage image, int i, int j, int k, int l, PixelOp op)
    {
        if(image == null)
        {
            return;
        } else
        {
            // Always scales into a fixed 724x1284 area; a null image draws nothing.
            Graph.DrawImageScaleRange(image, i, j, 0, 0, 0, 724, 1284, k, l, 0, 0, op);
            return;
        }
    }

    public static void DrawPictureFull(myImage image, int i, int j, int k, int l, int i1, int j1, int k1, int l1, int i2, PixelOp op)
    {
        if(image == null)
        {
            return;
        } else
        {
            int j2 = myImage.getWidth_Image(image, i1);
            int k2 = myImage.getHeight_Image(image, i1);
            // j1 and k1 become zoom values that stretch frame i1 to the 724x1284 picture area.
            // Frame i1 must have a nonzero width and height.
            Graph.DrawImageRotateZoom(image, i, j, 0, i1, 0, j1 * 724 / j2, k1 * 1284 / k2, k, l, l1, i2, 0, op);
            return;
        }
    }

    /**
     * Offset of a popup along its slide for tick k of j ticks, in steps of i pixels. k is clamped
     * to j. For l other than 2, it slides in linearly until j-5 and then gives a small dip over
     * the last five ticks. With i=24 those five ticks give 0,-4,-6,-4,0, and the result is 0 from
     * tick j on.
     */
    public static int PopupMoveTick(int i, int j, int k, int l)
    {
        if(k > j)
            k = j;
        if(l != 2)
        {
            int i1 = j - 5;
            if(k < i1)
                return (i1 - k) * i;
            if(k >= j)
                return 0;
            int j1 = 3 - (j - k);
            return -((2 - cons.ABS(j1)) * i / popmove_div[cons.ABS(j1)]);
        }
        // Mode 2 runs the other way: a dip over ticks 0..4 (with i=24: 0,-6,-8,-9,-8), then a
        // linear slide of i per tick from tick 5.
        if(k < 5)
        {
            int k1 = 3 - k;
            return -(3 - cons.ABS(k1)) * i / popmove_div[cons.ABS(k1)];
        }
        return (k - 5) * i;
    }

    public static void SetTouchMenuPay(int i)
    {
        // Every call appends another button slot. The argument i is not used.
        TouchScreen.mButton[TouchScreen.button_count++].SetButton(11, Graph.lcd_cw - 175, 35, 80, 70, 0, 1, 0, 0);
    }

    public static boolean CheckTouchMenuPay()
    {
        if(KeyPressCheck(11))
        {
            // A paramStore of 2 or more makes the press do nothing.
            if(TouchScreen.paramStore >= 2)
                return false;
            ChangeMoveTick(-5, 11, TouchScreen.paramStore);
            changeNextScreenDirect(6, 1, 0, TouchScreen.paramStore, false);
            return true;
        } else
        {
            return false;
        }
    }

    public static void SpeechGamePrepare(Object args[])
    {
        if(bSpeechVsPrepare == 0)
        {
            bSpeechVsPrepare = 1;
        }
    }

    public static void DrawBtnCommString(int i, int j, int k, String s, int l, int i1, int j1)
    {
        DrawImageScaleByMoveTick(imgBtnComm, i, j, 0, k, 0, 1, 1, 0, null, l, i1, j1, 0);
        // The label sits 3 pixels below the button centre, whereas title bands lift theirs by 3.
        DrawOutlineString(i, j + 3, 1, 1, -1L, -16777216L, s, 2, 5);
    }

    public static void DrawBtnCommString(int i, int j, int k, String s, int l, int i1, int j1, int k1)
    {
        DrawImageScaleByMoveTick(imgBtnComm, i, j, 0, k, 0, 1, 1, 0, null, l, i1, j1, k1, 0);
        DrawOutlineString(i, j + 3, 1, 1, -1L, -16777216L, s, 2, 5);
    }

    public static void DrawBtnCommString(int i, int j, int k, String s, int l, int i1, int j1, int k1, int l1)
    {
        DrawImageScaleByMoveTick(imgBtnComm, i, j, 0, k, 0, 1, 1, 0, null, l, i1, j1, k1, 0);
        DrawOutlineString(i, j + 3, 1, 1, -1L, -16777216L, s, 2, l1);
    }

    public static void DrawBtnCommString(int i, int j, int k, int l, int i1, int j1, int k1)
    {
        DrawImageScaleByMoveTick(imgBtnComm, i, j, 0, k, 0, 1, 1, 0, null, i1, j1, k1, 0);
        DrawImageScaleByMoveTick(imgTxtBtnComm, i, j, l, 0, 0, 1, 1, 0, null, i1, j1, k1, 0);
    }

    public static void DrawBtnCommString(int i, int j, int k, int l, int i1, int j1, int k1, int l1)
    {
        DrawImageScaleByMoveTick(imgBtnComm, i, j, 0, k, 0, 1, 1, 0, null, i1, j1, k1, l1, 0);
        DrawImageScaleByMoveTick(imgTxtBtnComm, i, j, l, 0, 0, 1, 1, 0, null, i1, j1, k1, l1, 0);
    }

    public static void DrawBtnString(int i, int j, myImage image, PixelOp op, int k, int l, String s, int i1, int j1, int k1, int l1)
    {
        DrawImageScaleByMoveTick(image, i, j, l, k, 0, 1, 1, 0, op, i1, j1, k1, l1);
        DrawOutlineString(i, j + 3, 1, 1, -1L, -16777216L, s, 2, 5);
    }

    public static void DrawBtnString(int i, int j, myImage image, PixelOp op, int k, int l, String s, int i1, int j1, int k1, int l1, long l2, long l3)
    {
        DrawImageScaleByMoveTick(image, i, j, l, k, 0, 1, 1, 0, op, i1, j1, k1, l1);
        DrawOutlineString(i, j + 3, 1, 1, l2, l3, s, 2, 5);
    }

    public static void DrawBtnString(int i, int j, myImage image, PixelOp op, int k, int l, String s, int i1, int j1, int k1, int l1, long l2, long l3, int i2, int j2)
    {
        DrawImageScaleByMoveTick(image, i, j, l, k, 0, 1, 1, 0, op, i1, j1, k1, l1);
        DrawOutlineString(i, j + 3, 1, 1, l2, l3, s, j2, i2);
    }

    public static void DrawTitleBandString(int i, int j, String s)
    {
        DrawTitleBandString(i, j, 0, s);
    }

    public static void DrawTitleBandString(int i, int j, int k, String s)
    {
        Graph.DrawImage(imgTitleBand, i, j, 0, k, 0, 1, 1, 0, null);
        DrawOutlineString(i, j - 3, 1, 1, color_titleBand_txt, color_titleBand_outline, s, 2, 5);
    }

    public static void DrawTitleBandString(int i, int j, int k, String s, int l)
    {
        Graph.DrawImage(imgTitleBand, i, j, 0, k, 0, 1, 1, 0, null);
        DrawOutlineString(i, j - 3, 1, 1, color_titleBand_txt, color_titleBand_outline, s, 2, l);
    }

    public static int GetUiPosX_Dia()
    {
        return Graph.lcd_cw - 305;
    }

    public static int GetUiPosY_Dia()
    {
        return 40;
    }

    public static int GetUiPosX_Coin()
    {
        return Graph.lcd_cw - 62;
    }

    public static int GetUiPosY_Coin()
    {
        return 40;
    }

    public static int GetUiPosX_Level()
    {
        return Graph.lcd_cw + 165;
    }

    public static int GetUiPosY_Level()
    {
        return 40;
    }

    public static void DrawButtonPlus(int i, int j)
    {
        Graph.DrawImage(imgUiTopBoard, Graph.lcd_cw + i, j - 30, 0, 0, 0, 1, 0, 0, null);
        DrawButtonPlus_Dia(Graph.lcd_cw - 320 + i, j + 40, 11, TouchScreen.paramStore, 0);
        DrawButtonPlus_Coin(Graph.lcd_cw - 70 + i, j + 40, 11, TouchScreen.paramStore, 1);
    }

    public static void DrawButtonPlus_Dia(int i, int j, int k, int l, int i1)
    {
        DrawRoundTextRectHorz(i - 10, j, 221, 0, 1, null);
        // Icon and number rise by the change tick, so they move together with the echo.
        Graph.DrawImage(imgIconPlusShop, i + 10, j - 3 - sdata.dia_chagne_tick, 0, 0, 0, 1, 1, 0, null);
        if(sdata.dia_chagne_tick > 0)
        {
            // growing, fading copy of the icon while the count changes
            int j1 = 100 + 8 * sdata.dia_chagne_tick;
            int k1 = Graph.ALPHA_MAX - 18 * sdata.dia_chagne_tick;
            PixelOp.set(gPixelOp, 1, k1, -16777216L);
            Graph.DrawImageScale(imgIconPlusShop, i + 10, j - 3 - sdata.dia_chagne_tick, 0, 0, 0, j1, j1, 1, 1, 0, 0, gPixelOp);
        }
        DrawImageScaleByMoveTick(imgBtnShopPlus, i + 185, j - 5, 0, 0, 0, 1, 1, 0, null, k, l, i1, 0);
        DrawNumberDotSplit(sdata.GetDiaCnt(), i + 100, j - sdata.dia_chagne_tick, 1, 1, 0xffffff, 0, imgNumber_LevelYellow, 14);
    }

    public static void DrawButtonPlus_Coin(int i, int j, int k, int l, int i1)
    {
        DrawRoundTextRectHorz(i - 15, j, 205, 0, 1, null);
        Graph.DrawImage(imgIconShopMiddle, i + 8, j - 1 - sdata.coin_change_tick, 0, 1, 0, 1, 1, 0, null);
        if(sdata.coin_change_tick > 0)
        {
            int j1 = 100 + 8 * sdata.coin_change_tick;
            int k1 = Graph.ALPHA_MAX - 18 * sdata.coin_change_tick;
            PixelOp.set(gPixelOp, 1, k1, -16777216L);
            Graph.DrawImageScale(imgIconPlusShop, i + 8, j - sdata.coin_change_tick, 0, 1, 0, j1, j1, 1, 1, 0, 0, gPixelOp);
        }
        DrawNumberDotSplit(sdata.GetCoinCnt(), i + 100, j - sdata.coin_change_tick, 1, 1, 0xffffff, 0, imgNumber_LevelYellow, 14);
    }

    // cData and chiper hold their values packed with the testValue key
    public static byte GetCDataIndex(int i)
    {
        return ClbUtil.GetUnpackCipherByArrayIndex(testValue, cData, i);
    }

    public static void SetCDataIndex(int i, int j)
    {
        ClbUtil.SetPackCipherByArrayIndex(testValue, cData, i, j);
    }

    public static void AddCDataIndex(int i, byte delta)
    {
        // Read-modify-write through the key. The byte cast wraps, so 127 plus 1 stores -128.
        SetCDataIndex(i, (byte)(GetCDataIndex(i) + delta));
    }

    public static short GetCDataIndex2(int i)
    {
        return ClbUtil.GetUnpackCipherByArrayIndex2(testValue, cData, i);
    }

    public static void SetCDataIndex2(int i, short value)
    {
        ClbUtil.SetPackCipherByArrayIndex2(testValue, cData, i, value);
    }

    public static void AddCDataIndex2(int i, short delta)
    {
        // The short cast wraps, so 32767 plus 1 stores -32768.
        SetCDataIndex2(i, (short)(GetCDataIndex2(i) + delta));
    }

    public static byte GetChiper(int i)
    {
        return ClbUtil.GetUnpackCipherByArrayIndex(testValue, chiper, i);
    }

    public static void SetChiper(int i, int j)
    {
        ClbUtil.SetPackCipherByArrayIndex(testValue, chiper, i, j);
    }

    public static void AddChiper(int i, byte delta)
    {
        SetChiper(i, (byte)(GetChiper(i) + delta));
    }

    public static short GetChiper2(int i)
    {
        return ClbUtil.GetUnpackCipherByArrayIndex2(testValue, chiper, i);
    }

    public static void SetChiper2(int i, short value)
    {
        ClbUtil.SetPackCipherByArrayIndex2(testValue, chiper, i, value);
    }

    public static void AddChiper2(int i, short delta)
    {
        SetChiper2(i, (short)(GetChiper2(i) + delta));
    }

    public static void DrawBannerBottom()
    {
    }

    public static void DrawGageStar3(int i, int j, int k)
    {
    }

    public static void DrawSpeechSelBar(int i, int j, int k, int l, int i1, int j1, PixelOp op, String s)
    {
    }

    public static void GameInitailize()
    {
    }

    public void SetScreenSize()
    {
    }

    public static void SoundCB()
    {
    }

    public static void MakeCoinSplatterSnd()
    {
    }

    public static long color_titleBand_txt = -1188410L;
    public static long color_titleBand_outline = -14938360L;
    public static myImage imgTitleBand;
    public static myImage imgUiTopBoard;
    public static myImage imgIconPlusShop;
    public static myImage imgIconStar;
    public static myImage imgArrowHorz;
    public static myImage imgArrowHorzLargy;
    public static myImage imgBtnComm;
    public static myImage imgTxtBtnComm;
    public static myImage imgIconShopMiddle;
    public static myImage imgBtnShopPlus;
    public static myImage imgNumber_LevelYellow;
    public static PixelOp gPixelOp;
    public static ThemaManager themaManager = new ThemaManager();
    public static Savedata sdata = new Savedata();
    public static byte cData[] = new byte[50];
    public static byte testValue[];
    public static byte chiper[] = new byte[20];
    public static int playMode;
    public static int moveValue;
    public static int move_tick;
    public static int bSpeechVsPrepare;
    /**
     * Divisors for the popup dip; PopupMoveTick only indexes 0..3.
     */
    static int popmove_div[] = {
        8, 6, 4, 2, 1
    };

}
