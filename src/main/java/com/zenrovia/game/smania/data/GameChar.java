/*
 * Keeps the state of one standing character on screen: its horizontal position and entry side,
 * whether it is drawn, a colour tint and its strength, an emoticon timer, and a loaded
 * StandingChara resource that holds motion, face, cloth and layer choices. Scene commands reach it
 * by two routes. CommandApply takes a byte record and is called again and again until it returns
 * 0. SetScriptCommand applies the first step at once and queues multi-tick effects in a two-slot
 * list. Run must be called once per tick to advance that list, a stepped tint change and the
 * emoticon countdown, and the Draw variants paint only when the character is visible and a
 * resource is loaded.
 */
package com.zenrovia.game.smania.data;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.game.GameNetConnect;
import com.zenrovia.game.smania.lib.ClbLoader;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.StandingChara;

public class GameChar {
    /**
     * Loaded picture resource; null until Load_StandChara or ChangeMotion succeeds, and null again
     * after Free_StandChara. Methods that reach into it check for null, except
     * UpdateStandCharacter and the shake and move steps of UpdateScriptCommand.
     */
    public StandingChara charData;

    /**
     * Counts calls to Run and is cleared by init and Free; the Draw methods animate with
     * charData.tick instead.
     */
    public int tick;

    public byte gameCha_kind;
    public byte m_sex;
    public byte m_style;
    public byte m_skin;
    /**
     * SetCharacterKind writes the same value here and to cha_kind_same; CommandApply passes this
     * field to ChangeMotion.
     */
    public short cha_kind;
    public short cha_kind_same;
    /**
     * Id of the loaded resource, truncated to a short, or 0 after Free_StandChara.
     */
    public short char_res_id;

    /**
     * Entries and exits move this between the off-screen values -300 or lcd_w + 300 and the
     * resting places 180, lcd_w - 180 or lcd_cw.
     */
    public int draw_x;
    public int draw_y;
    /**
     * Side the character stands on: 0 rests at x 180 and enters from the left, 2 rests at lcd_w -
     * 180 and enters from the right, and 1 sits at lcd_cw and does not slide. init sets -1.
     */
    public byte draw_dir;
    /**
     * A negative value hides the character, so every Draw method returns at once; 0 shows it.
     */
    public byte draw_state;

    /**
     * Tint mode handed to Paint_StandCharacter, 0 when no tint is active; pixel_value is its
     * strength and pixel_color its colour.
     */
    public byte pixel_kind;
    public int pixel_value;
    /**
     * Colour with the top byte forced to 0xff by OR-ing the negative int 0xff000000, which widens
     * with every upper bit set; the default -16777216L has that form with the lower 24 bits zero.
     */
    public long pixel_color;
    /**
     * Remaining stepped changes of pixel_value. Run adds pixelIncVal while this is 0 or more and
     * then decrements it, so a start of 2 gives three steps; -1 means no stepping.
     */
    public byte pixelIncCnt;
    public int pixelIncVal;

    public byte imot_kind;
    public byte imot_motion;
    /**
     * Emoticon countdown. Run lowers a positive value by one per tick, and InitSpeechLine clears a
     * positive value or moves a negative one a step toward zero.
     */
    public short imot_time;

    /**
     * Set by ChangeClothStrip; a value above 0 is also copied into the game script.
     */
    public short cloth_strip;
    public short cloth_strip_param;

    // Each entry: command id, parameter, limit or value, elapsed ticks.
    public int[][] scriptCmd = new int[2][4];
    /**
     * Number of live entries in scriptCmd, from 0 to 2; rows past it hold stale data.
     */
    public int scriptCmdCnt;

    public void DrawImoticon(final int drawX, final int drawY, final int paramFlip, final int paramEffect) {
    }

    /**
     * Picks the character kind and marks it visible, but the constructor calls init right after,
     * so a new character still starts hidden.
     */
    public void SetCharacterKind(final int charaKind) {
        cha_kind = (short) charaKind;
        gameCha_kind = 0;
        cha_kind_same = (short) charaKind;
        draw_state = 0;
    }

    // paramPtr[14] counts how often this command has been applied.
    public int CommandApply(final byte[] paramPtr) {
        // Byte 0 selects the command and bytes from 3 onward hold its arguments. The counter at
        // byte 14 is raised before the switch, so the first call with a zero counter sees b = 1,
        // and being a byte it wraps from 127 to -128. A result of 1 asks the caller to call again
        // with the same record; 0 means the command has finished or took effect at once.
        final byte b = (byte) (paramPtr[14] + 1);
        paramPtr[14] = b;
        switch (paramPtr[0]) {
            default:
                return 0;
            case 3:
                draw_state = 0;
                // Entry slide. The first call puts the character off screen at -140 or lcd_w +
                // 140, or at the centre for direction 1, and each later call moves it 80 toward
                // its resting place. From the left the positions are -140, -60, 20 and 100, then
                // 180 on the fifth call, which returns 0.
                if (b <= 1) {
                    draw_dir = paramPtr[3];
                    if (draw_dir == 0) {
                        draw_x = -140;
                    } else if (draw_dir == 2) {
                        draw_x = Graph.lcd_w - -140;
                    } else if (draw_dir == 1) {
                        draw_x = (short) Graph.lcd_cw;
                    }
                    if (b < 5) {
                        return 1;
                    }
                    return 0;
                }
                if (draw_dir == 0) {
                    draw_x += 80;
                    if (draw_x > 180) {
                        draw_x = 180;
                    }
                } else if (draw_dir == 2) {
                    draw_x -= 80;
                    if (draw_x < Graph.lcd_w - 180) {
                        draw_x = (short) (Graph.lcd_w - 180);
                    }
                }
                if (b < 5) {
                    return 1;
                }
                return 0;
            case 4:
                // Exit slide: 80 per call away from the resting place, clamped at -300 or lcd_w +
                // 300. The character is hidden on the fourth call; direction 1 does not move and
                // is only hidden.
                if (draw_dir == 0) {
                    draw_x -= 80;
                    if (draw_x < -300) {
                        draw_x = -300;
                    }
                } else if (draw_dir == 2) {
                    draw_x += 80;
                    if (draw_x > Graph.lcd_w + 300) {
                        draw_x = (short) (Graph.lcd_w + 300);
                    }
                }
                if (b < 4) {
                    return 1;
                }
                draw_state = -1;
                return 0;
            case 5:
                draw_state = 0;
                // This setup runs only when the incremented counter is 0, that is, when byte 14
                // came in as -1. Otherwise the fade starts from the current pixel_value and
                // position.
                if (b == 0) {
                    draw_dir = paramPtr[3];
                    if (draw_dir == 0) {
                        draw_x = 180;
                    } else if (draw_dir == 2) {
                        draw_x = (short) (Graph.lcd_w - 180);
                    } else if (draw_dir == 1) {
                        draw_x = (short) Graph.lcd_cw;
                    }
                    pixel_kind = 1;
                    pixel_value = 0;
                    pixel_color = -16777216L;
                }
                // Fade-in adds 32 per call and switches the tint off when the counter reaches 8.
                pixel_value += 32;
                if (b < 8) {
                    return 1;
                }
                pixel_kind = 0;
                return 0;
            case 6:
                // Fade-out from Graph.ALPHA_MAX at 32 per call. It ends hidden and parked at -300
                // for direction 0, or at lcd_w + 300 for any other direction, including 1.
                if (b == 0) {
                    pixel_kind = 1;
                    pixel_value = Graph.ALPHA_MAX;
                    pixel_color = -16777216L;
                }
                pixel_value -= 32;
                if (b < 8) {
                    return 1;
                }
                draw_state = -1;
                pixel_kind = 0;
                pixel_value = 0;
                pixel_color = -16777216L;
                if (draw_dir == 0) {
                    draw_x = -300;
                    return 0;
                } else {
                    draw_x = (short) (Graph.lcd_w + 300);
                    return 0;
                }
            case 10:
                return ChangeMotion(paramPtr[3], cha_kind, 0);
            case 11:
                return ChangeFace(paramPtr[3]);
            case 12:
                if (GameNetConnect.bander_kind == 1 && paramPtr[3] >= 4) {
                    return 0;
                }
                return ChangeCloth(paramPtr[3]);
            case 13:
                return ChangeEffect(paramPtr[3]);
            case 14:
                if (charData != null) {
                    charData.flip = paramPtr[3];
                    return 0;
                }
                return 0;
            case 15:
                // Arguments for commands 15 to 18 are multi-byte values that ClbUtil reads
                // starting at byte 3.
                return ChangeAccesory(ClbUtil.readInt_Sign(paramPtr, 3));
            case 16:
                return ChangeLayerBase(ClbUtil.readShort_Sign(paramPtr, 3));
            case 17:
                return ChangeLayerBetween(ClbUtil.readShort_Sign(paramPtr, 3));
            case 18:
                return ChangeLayerAfterFace(ClbUtil.readShort_Sign(paramPtr, 3));
            case 19:
                if (charData != null) {
                    // Shake: while the counter is below byte 4, the offset alternates sign and is
                    // doubled, so byte 3 = 3 gives -6 at b = 1 and 6 at b = 2. At the limit the
                    // offset goes back to 0.
                    if (b < paramPtr[4]) {
                        charData.offset_x =
                                (b % 2 == 0 ? paramPtr[3] : -paramPtr[3]) << 1;
                        return 1;
                    } else {
                        charData.offset_x = 0;
                        return 0;
                    }
                } else {
                    return 0;
                }
            case 20:
                if (charData != null) {
                    if (b < paramPtr[4]) {
                        charData.offset_y =
                                (b % 2 == 0 ? paramPtr[3] : -paramPtr[3]) << 1;
                        return 1;
                    } else {
                        charData.offset_y = 0;
                        return 0;
                    }
                } else {
                    return 0;
                }
            case 21:
                // Move: byte 3 is added once per call for as many calls as byte 4 says. With a
                // limit of 3 it moves on calls 1 to 3, and the fourth call returns 0.
                if (charData != null && b <= paramPtr[4]) {
                    charData.move_x += paramPtr[3];
                    return 1;
                }
                return 0;
            case 22:
                if (charData != null && b <= paramPtr[4]) {
                    charData.move_y += paramPtr[3];
                    return 1;
                }
                return 0;
            case 23:
                // Flash setup, again only when byte 14 came in as -1: tint mode from byte 3 and
                // colour from the int at byte 4 with its top byte set.
                if (b == 0) {
                    pixel_kind = paramPtr[3];
                    pixel_value = 0;
                    pixel_color = ClbUtil.readInt_Sign(paramPtr, 4) | 0xff000000;
                }
                if (b < 8) {
                    // Strength rises and falls as (4 - |b - 4|) * 40: 120 at b = 1, a peak of 160
                    // at b = 4, 40 at b = 7, then the tint is fully reset at b = 8.
                    pixel_value = (4 - cons.ABS(b - 4)) * 40;
                    return 1;
                }
                pixel_kind = 0;
                pixel_value = 0;
                pixel_color = -16777216L;
                return 0;
            case 24:
                // Byte 6 is a step count. With 0, the strength is set at once from the short at
                // byte 4. Otherwise that short becomes Run's per-tick step and byte 6 its counter,
                // starting from the present pixel_value. The colour is the int at byte 7 either
                // way, and the command finishes in one call.
                if (paramPtr[6] == 0) {
                    pixel_kind = paramPtr[3];
                    pixel_value = ClbUtil.readShort_Sign(paramPtr, 4);
                    pixel_color = ClbUtil.readInt_Sign(paramPtr, 7) | 0xff000000;
                    return 0;
                }
                pixel_kind = paramPtr[3];
                pixelIncVal = ClbUtil.readShort_Sign(paramPtr, 4);
                pixelIncCnt = paramPtr[6];
                pixel_color = ClbUtil.readInt_Sign(paramPtr, 7) | 0xff000000;
                return 0;
            case 25:
                imot_kind = paramPtr[3];
                imot_time = ClbUtil.readShort_Sign(paramPtr, 4);
                imot_motion = paramPtr[6];
                // A zero duration is replaced by 300 ticks of Run.
                if (imot_time == 0) {
                    imot_time = 300;
                    return 0;
                }
                return 0;
            case 26:
                ChangeClothStrip(ClbUtil.readShort_Sign(paramPtr, 3), ClbUtil.readShort_Sign(paramPtr, 5));
                return 0;
            case 9:
                // Resets the display state, drops the resource and empties the script list,
                // exactly as init does.
                Free();
                return 0;
            case 7:
                // Instant placement at the resting spot, made visible, with no slide.
                draw_state = 0;
                draw_dir = paramPtr[3];
                if (draw_dir == 0) {
                    draw_x = 180;
                    return 0;
                } else if (draw_dir == 2) {
                    draw_x = (short) (Graph.lcd_w - 180);
                    return 0;
                } else if (draw_dir == 1) {
                    draw_x = (short) Graph.lcd_cw;
                    return 0;
                } else {
                    return 0;
                }
            case 8:
                // Instant exit: hidden and parked off screen, with direction 1 sent to the left
                // side.
                draw_state = -1;
                if (draw_dir == 0) {
                    draw_x = -300;
                    return 0;
                } else if (draw_dir == 2) {
                    draw_x = (short) (Graph.lcd_w + 300);
                    return 0;
                } else if (draw_dir == 1) {
                    draw_x = -300;
                    return 0;
                } else {
                    return 0;
                }
        }
    }

    public void AddScriptCmd(final int cmd, final int id, final int value) {
        // The list holds two entries. When both are in use the new command is dropped without
        // notice, although any first step SetScriptCommand made before calling here has already
        // been applied.
        if (scriptCmdCnt >= 2) {
            return;
        }
        final int[] entry = scriptCmd[scriptCmdCnt];
        entry[0] = cmd;
        entry[1] = id;
        entry[2] = value;
        // Slot 3 is the elapsed tick count; UpdateScriptCommand raises it before testing the
        // limits.
        entry[3] = 0;
        ++scriptCmdCnt;
    }

    // Removes an entry by moving the last entry into its slot.
    public void DeleteScriptCmd(final int index) {
        // Order is not kept, and an index at or past scriptCmdCnt changes nothing.
        if (index == scriptCmdCnt - 1) {
            --scriptCmdCnt;
            return;
        }
        if (index < scriptCmdCnt - 1) {
            final int[] dst = scriptCmd[index];
            final int[] src = scriptCmd[scriptCmdCnt - 1];
            dst[0] = src[0];
            dst[1] = src[1];
            dst[2] = src[2];
            dst[3] = src[3];
            --scriptCmdCnt;
        }
    }

    /**
     * Script route: performs the first step at once and, for timed commands, queues an entry that
     * Run advances. Returns 1 when the command carries on over later ticks and 0 when it is done.
     * Commands 19 to 22 return 1 even when charData is null and nothing is queued. param2 is the
     * limit for shakes and moves, and param3 is read only by command 24.
     */
    public int SetScriptCommand(final int paramByte, final int param1, final int param2, final int param3) {
        switch (paramByte) {
            default:
                return 0;
            case 3:
                draw_state = 0;
                draw_dir = (byte) param1;
                // Unlike CommandApply, the entry starts from -220 or lcd_w + 220 and slides 80 per
                // tick in UpdateScriptCommand.
                if (draw_dir == 0) {
                    draw_x = -220;
                } else if (draw_dir == 2) {
                    draw_x = (short) (Graph.lcd_w + 220);
                } else if (draw_dir == 1) {
                    draw_x = (short) Graph.lcd_cw;
                }
                AddScriptCmd(paramByte, param1, 0);
                return 1;
            case 4:
                AddScriptCmd(paramByte, param1, 0);
                return 1;
            case 5:
                // Fade-in setup: placed at the resting spot with tint strength 0, then
                // UpdateScriptCommand adds 64 per tick for four ticks.
                draw_state = 0;
                draw_dir = (byte) param1;
                if (draw_dir == 0) {
                    draw_x = 180;
                } else if (draw_dir == 2) {
                    draw_x = (short) (Graph.lcd_w - 180);
                } else if (draw_dir == 1) {
                    draw_x = (short) Graph.lcd_cw;
                }
                pixel_kind = 1;
                pixel_value = 0;
                pixel_color = -16777216L;
                AddScriptCmd(paramByte, param1, 0);
                return 1;
            case 6:
                pixel_kind = 1;
                pixel_value = Graph.ALPHA_MAX;
                pixel_color = -16777216L;
                AddScriptCmd(paramByte, param1, 0);
                return 1;
            case 10:
                // Unlike in CommandApply, the results of the Change calls are not passed back.
                ChangeMotion(param1, cha_kind, 0);
                return 0;
            case 11:
                ChangeFace(param1);
                return 0;
            case 12:
                if (GameNetConnect.bander_kind == 1 && param1 >= 4) {
                    return 0;
                }
                ChangeCloth(param1);
                return 0;
            case 13:
                ChangeEffect(param1);
                return 0;
            case 14:
                if (charData != null) {
                    charData.flip = (byte) param1;
                    return 0;
                }
                return 0;
            case 15:
                ChangeAccesory(param1);
                return 0;
            case 16:
                ChangeLayerBase(param1);
                return 0;
            case 17:
                ChangeLayerBetween(param1);
                return 0;
            case 18:
                ChangeLayerAfterFace(param1);
                return 0;
            case 19:
                // The shake and move entries store param1 as the amount and param2 as the tick
                // limit.
                if (charData == null) {
                    return 1;
                } else {
                    AddScriptCmd(paramByte, param1, param2);
                    return 1;
                }
            case 20:
                if (charData == null) {
                    return 1;
                } else {
                    AddScriptCmd(paramByte, param1, param2);
                    return 1;
                }
            case 21:
                if (charData == null) {
                    return 1;
                } else {
                    AddScriptCmd(paramByte, param1, param2);
                    return 1;
                }
            case 22:
                if (charData == null) {
                    return 1;
                } else {
                    AddScriptCmd(paramByte, param1, param2);
                    return 1;
                }
            case 23:
                // The colour comes from param2 with its top byte set, and the strength starts at
                // 0.
                pixel_kind = (byte) param1;
                pixel_value = 0;
                pixel_color = param2 | 0xff000000;
                AddScriptCmd(paramByte, param1, param2);
                return 1;
            case 24:
                // This route has no step mode; the strength is set directly and nothing is queued.
                pixel_kind = (byte) param1;
                pixel_value = param2;
                pixel_color = param3 | 0xff000000;
                return 0;
            case 9:
                Free();
                return 0;
            case 7:
                draw_state = 0;
                draw_dir = (byte) param1;
                if (draw_dir == 0) {
                    draw_x = 180;
                    return 0;
                } else if (draw_dir == 2) {
                    draw_x = (short) (Graph.lcd_w - 180);
                    return 0;
                } else if (draw_dir == 1) {
                    draw_x = (short) Graph.lcd_cw;
                    return 0;
                } else {
                    return 0;
                }
            case 8:
            {
                draw_state = -1;
                if (draw_dir == 0) {
                    draw_x = -300;
                    return 0;
                } else if (draw_dir == 2) {
                    draw_x = (short) (Graph.lcd_w + 300);
                    return 0;
                } else if (draw_dir == 1) {
                    draw_x = -300;
                    return 0;
                } else {
                    return 0;
                }
            }
        }
    }

    public void UpdateScriptCommand() {
        // A finished entry is removed by moving the last entry into slot i, and i-- makes the loop
        // visit that slot again, so the moved entry still gets its one step this tick. With two
        // entries where entry 0 finishes, the former entry 1 is handled at i = 0.
        for (int i = 0; i < scriptCmdCnt; ++i) {
            final int[] cmd = scriptCmd[i];
            final int count = cmd[3] + 1;
            cmd[3] = count;
            switch (cmd[0]) {
                case 3:
                    if (draw_dir == 0) {
                        draw_x += 80;
                        if (draw_x > 180) {
                            draw_x = 180;
                        }
                    } else if (draw_dir == 2) {
                        draw_x -= 80;
                        if (draw_x < Graph.lcd_w - 180) {
                            draw_x = (short) (Graph.lcd_w - 180);
                        }
                    }
                    // Starting from -220, the fifth tick reaches 180, or lcd_w - 180 from the
                    // right, and ends the entry.
                    if (cmd[3] >= 5) {
                        DeleteScriptCmd(i--);
                        break;
                    }
                    break;
                case 4:
                    if (draw_dir == 0) {
                        draw_x -= 80;
                        if (draw_x < -300) {
                            draw_x = -300;
                        }
                    } else if (draw_dir == 2) {
                        draw_x += 80;
                        if (draw_x > Graph.lcd_w + 300) {
                            draw_x = (short) (Graph.lcd_w + 300);
                        }
                    }
                    // Four ticks of 80 take the character from 180 to -140, and it is then hidden
                    // wherever it stands.
                    if (cmd[3] >= 4) {
                        draw_state = -1;
                        DeleteScriptCmd(i--);
                        break;
                    }
                    break;
                case 5:
                    // Strength goes 64, 128 and 192, and on the fourth tick it reaches 256 just as
                    // the tint is switched off.
                    pixel_value += 64;
                    if (count >= 4) {
                        pixel_kind = 0;
                        DeleteScriptCmd(i--);
                        break;
                    }
                    break;
                case 6:
                    // The fade starts from Graph.ALPHA_MAX, which SetScriptCommand sets along
                    // with the tint mode.
                    pixel_value -= 64;
                    if (count >= 4) {
                        draw_state = -1;
                        pixel_kind = 0;
                        pixel_value = 0;
                        pixel_color = -16777216L;
                        if (draw_dir == 0) {
                            draw_x = -300;
                        } else {
                            draw_x = (short) (Graph.lcd_w + 300);
                        }
                        DeleteScriptCmd(i--);
                        break;
                    }
                    break;
                case 19:
                    // The shake here uses the amount as given, not doubled as in CommandApply:
                    // amount 3 gives -3 on tick 1 and 3 on tick 2. charData is read without a
                    // check; it was non-null when SetScriptCommand queued the entry.
                    if (count < cmd[2]) {
                        charData.offset_x = (count % 2 == 0 ? cmd[1] : -cmd[1]);
                        break;
                    } else {
                        charData.offset_x = 0;
                        DeleteScriptCmd(i--);
                        break;
                    }
                case 20:
                    if (count < cmd[2]) {
                        charData.offset_y = (count % 2 == 0 ? cmd[1] : -cmd[1]);
                        break;
                    } else {
                        charData.offset_y = 0;
                        DeleteScriptCmd(i--);
                        break;
                    }
                case 21:
                    // Move adds the amount on ticks 1 up to the limit and removes the entry on the
                    // tick after.
                    if (count <= cmd[2]) {
                        charData.move_x += cmd[1];
                        break;
                    } else {
                        DeleteScriptCmd(i--);
                        break;
                    }
                case 22:
                    if (count <= cmd[2]) {
                        charData.move_y += cmd[1];
                        break;
                    } else {
                        DeleteScriptCmd(i--);
                        break;
                    }
                case 23:
                {
                    if (count < 4) {
                        // A shorter curve than in CommandApply: 80, 160 and 80 on ticks 1 to 3,
                        // then a full reset on the fourth tick.
                        pixel_value = (2 - cons.ABS(count - 2)) * 80;
                        break;
                    } else {
                        pixel_kind = 0;
                        pixel_value = 0;
                        pixel_color = -16777216L;
                        DeleteScriptCmd(i--);
                        break;
                    }
                }
            }
        }
    }

    public void InitSpeechLine() {
        // Clears a running emoticon countdown. Run leaves a negative value alone, and this moves
        // it only one step toward zero per call, so -3 needs three calls.
        if (imot_time > 0) {
            imot_time = 0;
        } else if (imot_time < 0) {
            final int n = imot_time + 1;
            imot_time = (short) n;
        }
    }

    /**
     * The kind is set first and init runs second, so the new character starts hidden, untinted and
     * without a resource; init skips Free_StandChara because charData is still null.
     */
    public GameChar(final int charaID) {
        SetCharacterKind(charaID);
        init();
    }

    public int Load_StandChara(final int id) {
        if (charData != null) {
            // Returns 0 without reloading when the same id is already loaded and its wrapList is
            // present.
            if (charData.id == id && charData.wrapList != null) {
                return 0;
            }
            // Only the resource is released; position, visibility, tint and queued script commands
            // stay, so a character on screen keeps standing where it is.
            Free_StandChara();
        }
        final StandingChara standingChara = ClbLoader.CreateStandingCharacter(id);
        // On failure it returns -1, and if an old resource was released above, charData stays
        // null.
        if (standingChara == null) {
            return -1;
        }
        charData = standingChara;
        char_res_id = (short) id;
        return 1;
    }

    public void UpdateStandCharacter() {
        // Advances the resource's animation clock, which every Draw call uses; charData must be
        // loaded.
        ++charData.tick;
    }

    public void Draw() {
        if (draw_state < 0) {
            return;
        }
        if (charData == null) {
            return;
        }
        // Paints at draw_x, draw_y with the stored tint, and the emoticon position adds the
        // resource's move and offset values on top.
        charData.Paint_StandCharacter(charData.tick, draw_x, draw_y, 0, 100, 100, 0, 0, pixel_kind, pixel_value, pixel_color);
        DrawImoticon(draw_x + charData.move_x + charData.offset_x, draw_y + charData.move_y + charData.offset_y, 100, 100);
    }

    /**
     * Same as Draw, with the picture and emoticon shifted by the given offsets.
     */
    public void Draw_xy(final int offsetX, final int offsetY) {
        if (draw_state < 0) {
            return;
        }
        if (charData == null) {
            return;
        }
        charData.Paint_StandCharacter(charData.tick, draw_x + offsetX, draw_y + offsetY, 0, 100, 100, 0, 0, pixel_kind, pixel_value, pixel_color);
        DrawImoticon(draw_x + offsetX + charData.move_x + charData.offset_x, draw_y + offsetY + charData.move_y + charData.offset_y, 100, 100);
    }

    /**
     * The last three arguments go where Draw passes pixel_kind, pixel_value and pixel_color, so
     * the caller's tint replaces the stored one.
     */
    public void Draw_xy(final int drawX, final int drawY, final int paramFlip, final int paramEffect, final long paramScaleX) {
        if (draw_state < 0) {
            return;
        }
        if (charData == null) {
            return;
        }
        charData.Paint_StandCharacter(charData.tick, draw_x + drawX, draw_y + drawY, 0, 100, 100, 0, 0, paramFlip, paramEffect, paramScaleX);
        DrawImoticon(draw_x + drawX + charData.move_x + charData.offset_x, draw_y + drawY + charData.move_y + charData.offset_y, 100, 100);
    }

    /**
     * The two arguments are used as absolute coordinates in place of draw_x and draw_y.
     */
    public void Draw_direct(final int paramFlip, final int paramEffect) {
        if (draw_state < 0) {
            return;
        }
        if (charData == null) {
            return;
        }
        charData.Paint_StandCharacter(charData.tick, paramFlip, paramEffect, 0, 100, 100, 0, 0, pixel_kind, pixel_value, pixel_color);
        DrawImoticon(paramFlip + charData.move_x + charData.offset_x, paramEffect + charData.move_y + charData.offset_y, 100, 100);
    }

    /**
     * Like Draw_direct, but the last two arguments go where the other variants pass 100 and 100,
     * and they are also handed to DrawImoticon.
     */
    public void Draw_direct_scale(final int paramFlip, final int paramEffect, final int paramStartX, final int paramStartY) {
        if (draw_state < 0) {
            return;
        }
        if (charData == null) {
            return;
        }
        charData.Paint_StandCharacter(charData.tick, paramFlip, paramEffect, 0, paramStartX, paramStartY, 0, 0, pixel_kind, pixel_value, pixel_color);
        DrawImoticon(paramFlip + charData.move_x + charData.offset_x, paramEffect + charData.move_y + charData.offset_y, paramStartX, paramStartY);
    }

    /**
     * Absolute position plus a caller-supplied tint triple; the argument named tick is passed as
     * the tint mode, not as animation time.
     */
    public void Draw_direct(final int drawX, final int drawY, final int tick, final int param2, final long paramFrameNo) {
        if (draw_state < 0) {
            return;
        }
        if (charData == null) {
            return;
        }
        charData.Paint_StandCharacter(charData.tick, drawX, drawY, 0, 100, 100, 0, 0, tick, param2, paramFrameNo);
        DrawImoticon(drawX + charData.move_x + charData.offset_x, drawY + charData.move_y + charData.offset_y, 100, 100);
    }

    /**
     * Absolute position, caller values in the slots that take 100 and 100 elsewhere, and a
     * caller-supplied tint.
     */
    public void Draw_direct_scale(final int paramFlip, final int paramEffect, final int paramStartX, final int paramStartY, final int param3, final int param4, final long paramFrameNo) {
        if (draw_state < 0) {
            return;
        }
        if (charData == null) {
            return;
        }
        charData.Paint_StandCharacter(charData.tick, paramFlip, paramEffect, 0, paramStartX, paramStartY, 0, 0, param3, param4, paramFrameNo);
        DrawImoticon(paramFlip + charData.move_x + charData.offset_x, paramEffect + charData.move_y + charData.offset_y, paramStartX, paramStartY);
    }

    /**
     * Puts every display field back to its hidden, untinted default, releases the resource and
     * empties the script list, while keeping cha_kind and the related kind fields. Free performs
     * the same steps.
     */
    public void init() {
        tick = 0;
        draw_x = 0;
        draw_y = 0;
        draw_dir = -1;
        draw_state = -1;
        pixel_kind = 0;
        pixel_value = 0;
        pixel_color = -16777216L;
        pixelIncCnt = -1;
        pixelIncVal = 0;
        imot_time = 0;
        imot_kind = -1;
        imot_motion = -1;
        cloth_strip = 0;
        cloth_strip_param = 0;
        if (charData != null) {
            Free_StandChara();
        }
        scriptCmdCnt = 0;
    }

    public void Free() {
        tick = 0;
        draw_y = 0;
        draw_x = 0;
        draw_dir = -1;
        draw_state = -1;
        pixel_kind = 0;
        pixel_value = 0;
        pixel_color = -16777216L;
        pixelIncCnt = -1;
        pixelIncVal = 0;
        imot_time = 0;
        imot_kind = -1;
        imot_motion = -1;
        cloth_strip = 0;
        cloth_strip_param = 0;
        if (charData != null) {
            Free_StandChara();
        }
        scriptCmdCnt = 0;
    }

    /**
     * One frame of logic: effects queued by SetScriptCommand, a stepped tint and the emoticon
     * timer move only when this runs.
     */
    public void Run() {
        ++tick;
        if (scriptCmdCnt > 0) {
            UpdateScriptCommand();
        }
        if (pixelIncCnt >= 0) {
            --pixelIncCnt;
            pixel_value += pixelIncVal;
        }
        if (imot_time > 0) {
            --imot_time;
        }
    }

    /**
     * Returns false when nothing was loaded; otherwise it releases the resource and clears
     * char_res_id and leaves all other state alone.
     */
    public boolean Free_StandChara() {
        if (charData == null) {
            return false;
        }
        cons.SAFE_DELETE_STANDINGCHARA(charData);
        charData = null;
        char_res_id = 0;
        return true;
    }

    /**
     * A non-negative result from CheckMotionChangeResource names a resource needed for this
     * motion, loaded as ret + 20000; Load_StandChara does nothing if that resource is already
     * loaded. The motion is then mapped to the resource's own numbering, and the animation
     * restarts from tick 0. Always returns 0.
     */
    public int ChangeMotion(int motion, int charID, int wrlMotion) {
        int ret = CharacterManager.CheckMotionChangeResource(motion, charID, wrlMotion);
        if (ret >= 0) {
            ret += 20000;
            // Loading a different resource releases the old one. If the load fails, charData stays
            // null and the motion change below is skipped.
            Load_StandChara(ret);
        }
        if (charData == null) {
            return 0;
        } else {
            motion = CharacterManager.Motion_WorldToLocal(charID, motion);
            charData.curMotion = (byte) motion;
            charData.tick = 0;
            return 0;
        }
    }

    /**
     * The Change methods do nothing without a resource and truncate the value to the field's byte
     * or short type; each returns 0.
     */
    public int ChangeFace(int face) {
        if (charData == null) {
            return 0;
        }
        charData.curFace = (byte) face;
        return 0;
    }

    public int ChangeCloth(int cloth) {
        if (charData == null) {
            return 0;
        }
        charData.curCloth = (byte) cloth;
        return 0;
    }

    public int ChangeAccesory(int accesory) {
        if (charData == null) {
            return 0;
        }
        charData.curAccesory = (byte) accesory;
        return 0;
    }

    public int ChangeEffect(int effect) {
        if (charData == null) {
            return 0;
        }
        charData.curEffect = (byte) effect;
        return 0;
    }

    public int ChangeLayerBase(int base) {
        if (charData == null) {
            return 0;
        }
        charData.curBase = (short) base;
        return 0;
    }

    public int ChangeLayerBetween(int between) {
        if (charData == null) {
            return 0;
        }
        charData.curBetween = (short) between;
        return 0;
    }
    public int ChangeLayerAfterFace(int afterFace) {
        if (charData == null) {
            return 0;
        }
        charData.curAfterFace = (short) afterFace;
        return 0;
    }

    public int ChangeFlip(int flip) {
        if (charData == null) {
            return 0;
        }
        charData.flip = (byte) flip;
        return 0;
    }

    /**
     * Requires a resource even though it writes only fields of this class and shared game state. A
     * state above 1 calls CharacterManager.SetWomanHeart with the current woman index and 0, and
     * any state above 0 is stored as the script's cloth_store.
     */
    public int ChangeClothStrip(int state, int param) {
        if (charData == null) {
            return 0;
        }
        cloth_strip = (short) state;
        cloth_strip_param = (short) param;
        if (cloth_strip > 1) {
            CharacterManager.SetWomanHeart(CharacterManager.curWomanIndex, 0);
        }
        if (cloth_strip > 0) {
            Applet.gameScript.cloth_store = cloth_strip;
        }
        return 0;
    }

    /**
     * The getters return 0 when no resource is loaded, which looks the same as a real value of 0.
     */
    public int GetCurMotion() {
        if (charData == null) {
            return 0;
        }
        return charData.curMotion;
    }

    public int GetCurFace() {
        if (charData == null) {
            return 0;
        }
        return charData.curFace;
    }

    public int GetCurCloth() {
        if (charData == null) {
            return 0;
        }
        return charData.curCloth;
    }

    public int GetCurAccesory() {
        if (charData == null) {
            return 0;
        }
        return charData.curAccesory;
    }

    public int GetCurEffect() {
        if (charData == null) {
            return 0;
        }
        return charData.curEffect;
    }

    public int GetCurFlip() {
        if (charData == null) {
            return 0;
        }
        return charData.flip;
    }
}
