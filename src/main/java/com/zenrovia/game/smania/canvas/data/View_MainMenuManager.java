/*
 * Runs the stage-selection menu for the current theme: a page of 20 stage buttons (5 columns by 4
 * rows) out of 12 pages, plus left and right page arrows, a back button and a star gauge. Start
 * picks the page and enters STATE_START, which loads images; Update counts ticks, switches to
 * STATE_RUN after 15 ticks, and in STATE_END frees everything and returns 1. InputKey ignores
 * input for the first 5 ticks and while a star bonus animation runs. CheckMonthBonus starts that
 * animation when the theme's stars pass a threshold, and Update then advances the saved bonus step
 * by one. TouchSetting and Paint share the same grid offsets.
 */
package com.zenrovia.game.smania.canvas.data;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.TouchScreen;
import com.zenrovia.game.smania.cdata.Sound;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.data.CharacterManager;
import com.zenrovia.game.smania.data.ThemaManager;
import com.zenrovia.game.smania.game.LanguageGlobal;
import com.zenrovia.game.smania.game.puzzle.GameMain;
import com.zenrovia.game.smania.lib.ClbLoader;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.myImage;

public class View_MainMenuManager {
    /**
     * Three sequential states, 0, 1 and 2, that are stored in runState.
     */
    final public static int STATE_START = 0;
    final public static int STATE_RUN = STATE_START + 1;
    final public static int STATE_END = STATE_RUN + 1;

    /**
     * There are 12 pages, which matches the literal clamp to 11 in the page methods.
     */
    final public static int PAGE_MAX = 12;
    final public static int STAGE_PAGE_CNT = 20;
    /**
     * 20 / 4 = 5, the same column count that the grid loops take from i % 5.
     */
    final public static int STAGE_LINE_CNT = (STAGE_PAGE_CNT / 4);


    /**
     * CheckMonthBonus sets bonusTick to 1 and each Update adds 1, so the step is applied on the
     * fourth Update after the bonus starts.
     */
    final public static int BONUS_TICK_START = 5;

    /**
     * 0 means no bonus animation is running; while it is above 0, InputKey returns at once.
     */
    public int bonusTick;
    /**
     * This is set to -30 or 30 on a page change and decays by 8/9 each Update with integer
     * division, for example 30 to 26 to 23, and it reaches 0 because 1 * 8 / 9 is 0.
     */
    public int charMoveX;

    public myImage imgBoard;
    public myImage imgBtnFlower;
    public myImage imgNumberStage;
    /**
     * The value is kept encoded with PackValueCipher and Applet.testValue; read and write it only
     * through GetCurPage and SetCurPage.
     */
    private int curPage;
    public myImage imgBonusGage;

    public int runState;
    /**
     * This counts Update calls since the last changeRunState, which sets it to that call's param.
     */
    public int tick;

    public View_MainMenuManager() {
    }

    /**
     * The stored value is decoded, then clamped to 0..11, so a damaged value still yields a valid
     * page.
     */
    public int GetCurPage() {
        int index = 0;
        index = ClbUtil.GetUnpackValueCipher(Applet.testValue, curPage);
        if (index < 0)
            index = 0;
        if (index > 11)
            index = 11;

        return index;
    }

    /**
     * The index is clamped before encoding, so a stored page is always 0..11.
     */
    public void SetCurPage(int set_index) {
        int index = set_index;
        if (index < 0)
            index = 0;
        if (index > 11)
            index = 11;

        curPage = ClbUtil.PackValueCipher(Applet.testValue, index);
    }

    /**
     * Relative move; because of the clamp, page 11 plus 1 stays 11.
     */
    public void AddCurPage(int add_index) {
        int index = GetCurPage();

        SetCurPage(index + add_index);
    }

    /**
     * Chooses the page holding the current stage, for example stage 45 gives 45 / 20 = page 2.
     */
    public void init(boolean flag_fit) {
        int thema_idx = Applet.themaManager.GetCurThema();
        int cur_stage = Applet.themaManager.GetCurStage();
        // When the current stage is 0 or below, the theme's GetData(thema, 0) value is used, which
        // Paint treats as the highest unlocked stage index.
        if (cur_stage > 0)
            cur_stage = Applet.themaManager.GetCurStage();
        else
            cur_stage = (int) Applet.themaManager.GetData(thema_idx, 0);

        // A stage that is negative or beyond that unlocked index falls back to the unlocked index.
        if ((cur_stage < 0) || (cur_stage > Applet.themaManager.GetData(thema_idx, 0)))
            cur_stage = (int) Applet.themaManager.GetData(thema_idx, 0);

        int index = cur_stage / STAGE_PAGE_CNT;

        if (index < 0) {
            index = 0;
        } else if (index > 11)
            index = 11;

        SetCurPage(index);
    }

    public void Start(boolean flag_fit) {

        //flag_fit == true 무조건 변경, flag_fit == false 마지막 스테이지 풀린경우 변경
        if (flag_fit == true)
            init(flag_fit);
        else {
            // With flag_fit false, the page is recomputed only when the current stage is the last
            // one on its page (19, 39, ...) and equals GetData(0) minus 1; otherwise the previous
            // page stays.
            if ((Applet.themaManager.GetCurStage() % STAGE_PAGE_CNT) == (STAGE_PAGE_CNT - 1)) {
                if (Applet.themaManager.GetCurStage() == (Applet.themaManager.GetData(0) - 1)) {
                    init(true);
                }
            }// end if 한페이지 마지막 페이지인경우
        }

        // This loads the images and resets tick to 0.
        changeRunState(STATE_START);
        bonusTick = 0;
        charMoveX = 0;

        // bonusTick is zeroed first so that this check can start a fresh bonus animation.
        CheckMonthBonus(Applet.themaManager.GetCurThema());
    }

    public void Load() {
        Applet.MakeBackImage(2, 0, 0);

        // imgBoard serves as the loaded flag for all four images and the character art, so
        // repeated Starts do not reload them, while the back image is rebuilt on every call.
        if (imgBoard == null) {
            imgBoard = ClbLoader.CreateImage(30, 0, 0);
            imgBtnFlower = ClbLoader.CreateImage(13, 15, 0);
            imgNumberStage = ClbLoader.CreateImage(14, 0, 0);
            imgBonusGage = ClbLoader.CreateImage(42, 15, 0);

            Applet.LoadCharacterAndBg(Applet.themaManager.GetCurThema(), false);
            ClbUtil.SystemGC();
        }// end if imgBoard==null
    }

    /**
     * The fields are nulled so that the next Load sees imgBoard as null and reloads.
     */
    public void Free() {
        cons.SAFE_DELETE_IMAGE(imgBoard);
        imgBoard = null;
        cons.SAFE_DELETE_IMAGE(imgBtnFlower);
        imgBtnFlower = null;
        cons.SAFE_DELETE_IMAGE(imgNumberStage);
        imgNumberStage = null;
        cons.SAFE_DELETE_IMAGE(imgBonusGage);
        imgBonusGage = null;

        Applet.FreeCharacterAndBg();
        ClbUtil.SystemGC();
    }

    public void TouchSetting(int mx, int my) {
        TouchScreen.initTouch();
        Applet.SetTouchMenuPay(0);
        int cnt = 0;
        // Button i sits at column i % 5 and row i / 5 with a spacing of 130 by 140; for example, i
        // = 7 gives x = lcd_cw - 260 + 260 = lcd_cw and y = lcd_h - 520 + 140. The last argument i
        // comes back to InputKey as TouchScreen.paramStore.
        for (int i = 0; i < 20; i++) {
            cnt = (i % 5);
            cnt *= 130;
            cnt = (Graph.lcd_cw - 260 + cnt);

            int cnt2 = (i / 5);
            cnt2 *= 140;
            cnt2 = (Graph.lcd_h - 520 + cnt2);
            TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, cnt, cnt2, 120, 120, 1, 1, 0, i);
        }

        // Ids 14, 15 and 17 are the left arrow, the right arrow and the back button that InputKey
        // checks; Paint draws them at the same spots.
        TouchScreen.mButton[TouchScreen.button_count++].SetButton(14, 50, Graph.lcd_ch - 120, 70, 70, 1, 1, 0, 0);
        TouchScreen.mButton[TouchScreen.button_count++].SetButton(15, Graph.lcd_w - 50, Graph.lcd_ch - 120, 70, 70, 1, 1, 0, 0);
        TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_w - 60, 40, 60, 60, 1, 1, 0, 0);
    }

    public int InputKey(int mode) {
        if (mode == 0)
            return 0;

        //쇼부 입력 막음
        if (tick < 5)
            return 0;
        // No input is taken until the bonus animation clears bonusTick.
        if (bonusTick > 0)
            return 0;

        //상점로딩중에는 입력 막기
        if (Applet.CheckTouchMenuPay() == false) {
            if (Applet.KeyPressCheck(17)) {
                Applet.ChangeMoveTick(-5, 17);

                // Update frees resources and returns 1 after 15 more ticks.
                changeRunState(STATE_END);
            } else if (Applet.KeyPressCheck(14)) {
                // Only moves left when not already on the first page, which matches the left arrow
                // that Paint draws.
                if (GetCurPage() > 0) {
                    Applet.ChangeMoveTick(-5, 14, 0);
                    AddCurPage(-1);
                    charMoveX = -30;
                }
            } else if (Applet.KeyPressCheck(15)) {
                // The last reachable page is GetData(0) / 20, clamped to 0..11; moving right stops
                // there.
                int cur_page = (int) (Applet.themaManager.GetData(0) / STAGE_PAGE_CNT);
                if (cur_page < 0)
                    cur_page = 0;
                else if (cur_page >= 11)
                    cur_page = 11;

                if (GetCurPage() < cur_page) {
                    Applet.ChangeMoveTick(-5, 15, 0);
                    AddCurPage(1);
                    charMoveX = 30;
                }
            } else if (Applet.KeyPressCheck(16)) {
                Applet.ChangeMoveTick(-5, 16, TouchScreen.paramStore, false);

                int startStage = 0;
                int maxPage = (int) (Applet.themaManager.GetData(0));
                // For example, page 2 and button 7 give stage 2 * 20 + 7 = 47.
                startStage = ((GetCurPage() * STAGE_PAGE_CNT) + TouchScreen.paramStore);
                // Stages above GetData(0) are still locked and only play a sound.
                if (startStage <= maxPage) {
                    Applet.themaManager.SetCurStage(startStage);
                    CharacterManager.SetEnemy(Applet.themaManager.GetCurThema());
                    if (Applet.language == 0) {
                        // For language 0, stages 0, 60 and 120 clear data slot 4 and open screen
                        // 61 instead of screen 50.
                        if ((Applet.themaManager.GetCurStage() == 0) ||
                                (Applet.themaManager.GetCurStage() == 60) ||
                                (Applet.themaManager.GetCurStage() == 120))
                            Applet.themaManager.SetData(4, 0);

                        if (Applet.themaManager.GetCurStage() == 0)
                            Applet.changeNextScreenPush(61, 0, 1, 0);
                        else if (Applet.themaManager.GetCurStage() == 60)
                            Applet.changeNextScreenPush(61, 0, 1, 0);
                        else if (Applet.themaManager.GetCurStage() == 120)
                            Applet.changeNextScreenPush(61, 0, 1, 0);
                        else
                            Applet.changeNextScreenPush(50, 0, 1, 0);
                    } else {
                        Applet.changeNextScreenPush(50, 0, 1, 0);
                    }
                } else//아직 오지않는곳으로 갈려한다
                {
                    Sound.SetEf(28);
                }
            }
        }

        // Early returns above skip this reset, so pressed keys survive while input is blocked.
        Applet.KeyPressReset();

        return 0;
    }

    public int Update() {
        tick++;

        // This eases the character back toward its rest position after a page change.
        if(charMoveX != 0)
            charMoveX = (charMoveX * 8 / 9);

        if (bonusTick > 0) {
            GameMain.moveApplyEffect.UpdateMoveApplyEffect();

            bonusTick++;
            // The step advances 50 to 60 to 70 to 80 with rewards of 20, 100 and 200. The x
            // offsets +93, +210 and +301 equal the gauge icon spots that Paint uses, lcd_cw + 10
            // plus 83, 200 and 291.
            if (bonusTick == BONUS_TICK_START) {
                int temp_x = Graph.lcd_cw + 10;
                int thema = Applet.themaManager.GetCurThema();
                int temp_flag = Applet.themaManager.GetStageBonusStep(thema);
                int draw_cnt = 0;

                if (temp_flag == 50) {
                    temp_flag = 60;
                    draw_cnt = 20;
                    temp_x = Graph.lcd_cw + 93;
                } else if (temp_flag == 60) {
                    temp_flag = 70;
                    draw_cnt = 100;
                    temp_x = Graph.lcd_cw + 210;
                } else if (temp_flag == 70) {
                    temp_flag = 80;
                    draw_cnt = 200;
                    temp_x = Graph.lcd_cw + 301;
                } else {
                    // Any other step ends the bonus at once and restores the touch buttons.
                    bonusTick = 0;
                    Applet.TouchSetting(0, 0);
                }

                if (bonusTick > 0) {
                    // The new step is saved immediately, so the same bonus cannot be triggered
                    // again.
                    Applet.themaManager.SetStageBonusStep(thema, (byte) temp_flag);
                    Applet.SaveFile(13, thema, 0);

                    GameMain.moveApplyEffect.AddMoveApplyEffect(temp_x, 110, Applet.GetUiPosX_Dia(), Applet.GetUiPosY_Dia(), 6, 0, 0, draw_cnt, 0, 0);
                }

            } else if ((bonusTick > 50) && (GameMain.moveApplyEffect.listCnt <= 0)) {
                bonusTick = 0;
                Applet.TouchSetting(0, 0);
            }
        }

        switch (runState) {
            case STATE_START:
                if (tick == 1)
                    Sound.SetEf(3, 0);
                else if (tick > 15)
                    changeRunState(STATE_RUN, tick);
                break;
            case STATE_RUN:
                break;
            case STATE_END:
                if (tick == 1)
                    Sound.SetEf(3, 0);
                else if (tick > 15) {
                    // This returns before CharControl, so nothing touches the freed images
                    // afterward.
                    Free();
                    return 1;
                }
                break;
        }

        CharacterManager.charControl.CharControl(Applet.themaManager.GetCurThema());
        return 0;
    }

    /**
     * Checks one step per call: step 50 needs 200 stars, 60 needs 480 and 70 needs 700, the same
     * numbers that Paint prints under the gauge. Any other step starts nothing.
     */
    public void CheckMonthBonus(int thema) {
        int temp_star = Applet.themaManager.GetStarCntThema(thema);
        int temp_flag = Applet.themaManager.GetStageBonusStep(thema);
        if (temp_flag == 50) {
            if (temp_star >= 200) {
                bonusTick = 1;
                Sound.SetEf(29);
            }
        } else if (temp_flag == 60) {
            if (temp_star >= 480) {
                bonusTick = 1;
                Sound.SetEf(29);
            }
        } else if (temp_flag == 70) {
            if (temp_star >= 700) {
                bonusTick = 1;
                Sound.SetEf(29);
            }
        }
    }

    public void changeRunState(int state) {
        changeRunState(state, 0);
    }

    /**
     * STATE_START loads resources, STATE_RUN registers touch buttons, and STATE_END only resets
     * tick.
     */
    public void changeRunState(int state, int param) {
        runState = state;
        tick = param;

        switch (runState) {
            case STATE_START:
                Load();
                break;
            case STATE_RUN:
                Applet.TouchSetting(0, 0);
                break;
        }

    }

    public void Paint() {
        int center_x = Graph.lcd_cw;
        int center_y = Graph.lcd_ch;

        int thema = Applet.themaManager.GetCurThema();
        int cur_strip = Applet.themaManager.GetStripByPos(thema);
        // This is the highest unlocked stage index; stages up to it are drawn as open.
        int cur_stage = Applet.themaManager.GetData(thema, 0);
        int bonus_value = Applet.themaManager.GetStarCntThema(thema);
        int cur_page = GetCurPage();
        int temp_val = 0;

        //타이틀
        temp_val = Applet.PopupMoveTick(25, 15, tick, (runState == STATE_END) ? 2 : 0);

        Applet.DrawOutlineString(25 - temp_val, 125, 0, 1,
                0xFF00CEF3, 0xFF000000, ThemaManager.ThemaTitleName[thema], 1);

        Graph.DrawImage(Applet.imgStarIcon, 55 - temp_val, 160, 0, 0, 0, 1, 1, 0, null);

        Applet.DrawOutlineString(55 - temp_val, 195, 1, 1,
                0xFFFFDE00, 0xFFB94500, bonus_value + "/720", 1, 3);

        //캐릭터+몬스터
        Graph.SetClip(Graph.lcd_cw - 342, Graph.lcd_ch - 622, 684, 1244);

        temp_val = Graph.lcd_cw + CharacterManager.CHARACTER_MENU_OFFSET_X[thema] + charMoveX;
        int temp_y = Graph.lcd_h + CharacterManager.CHARACTER_MENU_OFFSET_Y[thema] - 20;

        // Every 3 pages unlock one strip level, for example page 7 gives 7 / 3 = 2; if that level
        // is beyond the theme's strip, level 0 is drawn through a pixel op set to opaque black.
        if (cur_page/3 <= cur_strip) {
            CharacterManager.DrawStrip(thema, temp_val, temp_y, CharacterManager.charControl.magnify, cur_page/3, false, 3, true, null);
            CharacterManager.DrawWomanBodyHide(thema, temp_val, temp_y, 100, (cur_page/3), 0, 0);
        }// end if 히어로가 나타는 경우
        else {
            PixelOp.set(Applet.gPixelOp_2, 3, Graph.ALPHA_MAX, 0xff000000);
            CharacterManager.DrawStrip(thema, temp_val, temp_y, CharacterManager.charControl.magnify, 0, false, 3, true, Applet.gPixelOp_2);
        }// end else 히어롤 무조건 덮는경운

        Graph.ResetClip();

        //별 구간
        temp_val = Applet.PopupMoveTick(55, 15, tick, (runState == STATE_END) ? 2 : 0);

        temp_val += Graph.lcd_cw + 10;
        // The gauge runs from 0 to 720 and is filled by the theme's star count.
        Applet.DrawGageAndFrame(temp_val, 150, imgBonusGage, 0, imgBonusGage, 1, -2, 0, 720, bonus_value, null);
        Graph.DrawImage(Applet.imgIconStar, temp_val - 10, 147, 0, 0, 0, 1, 1, 0, null);

        Applet.DrawCompensationMiddleIcon(temp_val + 83, 130, 0, 0, 20, -5, 3, 0, 1, -1, Applet.imgNumber_itemPack);
        Applet.DrawCompensationMiddleIcon(temp_val + 200, 130, 0, 0, 100, -5, 3, 0, 1, -1, Applet.imgNumber_itemPack);
        Applet.DrawCompensationMiddleIcon(temp_val + 291, 130, 0, 0, 200, -5, 3, 0, 1, -1, Applet.imgNumber_itemPack);

        Graph.DrawNum(Applet.imgNumber_Sale, temp_val - 9, 169, 0, bonus_value, 1, 1, 0, false);
        Graph.DrawNum(Applet.imgNumber_Sale, temp_val + 84, 168, 0, 200, 1, 1, -1, false);
        Graph.DrawNum(Applet.imgNumber_Sale, temp_val + 201, 168, 0, 480, 1, 1, -1, false);
        Graph.DrawNum(Applet.imgNumber_Sale, temp_val + 292, 168, 0, 700, 1, 1, -1, false);

        //스테이지 종이박스
        temp_val = Graph.lcd_h + Applet.PopupMoveTick(68, 15, tick, (runState == STATE_END) ? 2 : 0);

        int temp_x = 0;
        // While an arrow press animation runs (move_tick below 0), the board slides 3 pixels per
        // tick, to the left for id 14 and to the right for id 15.
        if (Applet.move_tick < 0) {
            if (Applet.moveValue == 14)
                temp_x = (3 * Applet.move_tick);
            else if (Applet.moveValue == 15)
                temp_x = -(3 * Applet.move_tick);
        }

        Graph.DrawImage(imgBoard, center_x + temp_x, temp_val - 16, 0, 0, 0, 1, 2, 0, null);
        // 240 is 12 pages times 20 stages.
        int temp_stage_cnt = 240;
        Applet.DrawOutlineString(center_x - 135 + temp_x, temp_val - 625, 1, 1, 0xFF31ADEC, 0xFF026CC5, LanguageGlobal.STR_SRC_ETC_2[38] + " " + (cur_stage + 1) + "/" + temp_stage_cnt, 2, 4);

        int temp_y2 = 0, x_gap = 0, y_gap = 0, real_stage = 0;
        for (int i = 0; i < 20; i++) {
            x_gap = (i % 5);
            y_gap = (i / 5);

            // These are the same offsets as TouchSetting, measured from the board's slid bottom
            // edge rather than from lcd_h.
            int pos_x = center_x + (-260 + x_gap * 130) + temp_x;
            temp_y = temp_val + (-520 + y_gap * 140);
            real_stage = (cur_page * STAGE_PAGE_CNT) + i;

            temp_y2 = 0;
            // Only the pressed button, found by matching moveParam to i, sinks by 2 pixels per
            // tick.
            if (Applet.move_tick < 0) {
                if ((Applet.moveValue == 16) &&
                        (Applet.moveParam == i)) {
                    temp_y2 = (2 * Applet.move_tick);
                }
            }

            // Stages up to the unlocked index show their stars; later ones use frame 2 and a lock
            // icon.
            if (real_stage <= cur_stage) {
                Graph.DrawImage(imgBtnFlower, pos_x, temp_y + temp_y2, 0, 0, 0, 1, 1, 0, null);
                Graph.DrawNum(imgNumberStage, pos_x + 2, temp_y + temp_y2, 0, real_stage + 1, 1, 1, -2, false);

                Applet.DrawIconStars2Reverse(pos_x + 22, temp_y + temp_y2 + 62, 0, 1, 100, -16, 3,
                        Applet.themaManager.GetStageStar(thema, (cur_page * STAGE_PAGE_CNT) + i), 1, 0, Applet.imgStarIcon);
            }// end if 이미 깬 스테이지면
            else {
                Graph.DrawImage(imgBtnFlower, pos_x, temp_y + temp_y2, 0, 2, 0, 1, 1, 0, null);
                Graph.DrawNum(imgNumberStage, pos_x + 2, temp_y + temp_y2, 0, real_stage + 1, 1, 1, -2, false);

                Graph.DrawImage(Applet.imgLockIconSm, pos_x + 1, temp_y + temp_y2 - 40, 0, 0, 0, 1, 1, 0, null);
            }// end else 잠긴 경우
        }// end for i

        temp_val = -Applet.PopupMoveTick(12, 15, tick, (runState == STATE_END) ? 2 : 0);

        Applet.DrawButtonPlus(0, temp_val);
        Applet.DrawImageScaleByMoveTick(Applet.imgBtnPause, Graph.lcd_w - 60, 40 + temp_val, 0, 0, 0, 1, 1, 0, null,
                17, 0, 0, 5, 0);

        if (cur_page > 0)
            Applet.DrawMoveArrow(4, 50, Graph.lcd_ch - 120, 2);
        // cur_page is reused here as the last reachable page, computed from the unlocked stage and
        // clamped with PAGE_MAX.
        cur_page = (int) (cur_stage / STAGE_PAGE_CNT);
        if (cur_page < 0)
            cur_page = 0;
        else if (cur_page >= PAGE_MAX)
            cur_page = PAGE_MAX - 1;

        if (GetCurPage() < cur_page)
            Applet.DrawMoveArrow(3, Graph.lcd_w - 50, Graph.lcd_ch - 120, 2);


        //보너스 연출
        if (bonusTick > 0) {
            GameMain.moveApplyEffect.DrawMoveApplyEffect();
        }
    }

    /**
     * Dragging is accepted without any effect.
     */
    public boolean TouchDrag(int x, int y) {
        return true;
    }

    /**
     * Release is accepted without any effect.
     */
    public boolean TouchRelease(int x, int y) {
        return true;
    }
}
