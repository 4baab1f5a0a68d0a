package com.zenrovia.game.smania;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.zenrovia.game.smania.game.LanguageGlobal;
import com.zenrovia.game.smania.lib.ClbTextData;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.myImage;

import java.io.Serializable;

/**
 * Static drawing helpers for dates, grouped numbers and money. tempString is shared scratch text
 * that DrawYearMonthDayHourMin and the text path of DrawMoneyString overwrite.
 */
public class Applet extends SurfaceView implements SurfaceHolder.Callback, Serializable {
    public static int language;
    public static String tempString;

    /**
     * Language 1 puts words 13 to 17 of STR_SRC_WORD after year, month, day, hour and minute.
     * Every other language uses dotted numbers with h and m. Values are not zero padded.
     */
    public static void DrawYearMonthDayHourMin(int x, int y, int anchorX, int anchorY, int year, int month, int day, int hour, int minute) {
        if (language == 1) {
            tempString = year + LanguageGlobal.STR_SRC_WORD[13] + month + LanguageGlobal.STR_SRC_WORD[14] + day + LanguageGlobal.STR_SRC_WORD[15] + " " + hour + LanguageGlobal.STR_SRC_WORD[16] + minute + LanguageGlobal.STR_SRC_WORD[17];
        } else {
            tempString = year + "." + month + "." + day + "   " + hour + "h" + minute + "m";
        }
        ClbTextData.DrawString_Simple(tempString, x, y, anchorX, anchorY);
    }

    /**
     * Bit i of fieldMask selects field i of GetCurrentDayTime. Format 0 pads each selected value
     * to two digits and joins them with ":", so mask 24 with values 9 and 5 gives "09:05". Any
     * other format puts label i after each positive value.
     */
    public static String GetStringDatesAll(long time, int fieldMask, int format) {
        int[] date = new int[8];
        String[] label = new String[6];
        label[0] = LanguageGlobal.STR_SRC_WORD[13];
        label[1] = LanguageGlobal.STR_SRC_WORD[14];
        label[2] = LanguageGlobal.STR_SRC_WORD[15];
        label[3] = LanguageGlobal.STR_SRC_WORD[16];
        label[4] = LanguageGlobal.STR_SRC_WORD[17];
        label[5] = LanguageGlobal.STR_SRC_WORD[18];
        // fields not selected by the mask stay -1
        ClbUtil.memset(date, -1, 0, 8);
        int idx = 0;
        while (idx < 8) {
            int tmp = 1;
            int state = tmp << idx;
            state &= fieldMask;
            if (state != 0) {
                date[idx] = ClbUtil.GetCurrentDayTime(idx, time);
            }
            idx++;
        }
        String ret_str = "";
        if (format == 0) {
            for (idx = 0; idx < 8; ++idx) {
                if (date[idx] >= 0) {
                    if (date[idx] < 10) {
                        ret_str += "0";
                        ret_str += date[idx];
                        ret_str += ":";
                    } else {
                        ret_str += date[idx];
                        ret_str += ":";
                    }
                }
            }
            // The mask must select at least one field with a non-negative value. Otherwise ret_str
            // is empty and substring(0, -1) throws StringIndexOutOfBoundsException.
            ret_str = ret_str.substring(0,ret_str.length() - 1);
        } else {
            // label has only six entries, so in this format fields 6 and 7 must be unselected or
            // 0. Fields equal to 0 are left out entirely.
            for (idx = 0; idx < 8; ++idx) {
                if (date[idx] > 0) {
                    ret_str += date[idx] + label[idx];
                }
            }
        }
        return ret_str;
    }

    public static void DrawDatesAll(long time, int x, int y, int anchorX, int anchorY, int fieldMask, int format) {
        ClbTextData.DrawString_Simple(GetStringDatesAll(time, fieldMask, format), x, y, anchorX, anchorY);
    }

    public static String ConvertNumberDotString(long value) {
        long num = value;
        int len = 0;
        String ret_str = "";
        String header_str = "";
        if (num != 0 && num < 0) {
            num *= -1;
            header_str = "-";
        }
        while (num > 0L) {
            ret_str = (num % 10) + ret_str;
            num /= 10;
            len++;
            // The num > 0 check keeps a comma off the front: 123456 gives "123,456" and 1234567
            // gives "1,234,567".
            if (len % 3 == 0 && num > 0L) {
                ret_str = "," + ret_str;
            }
        }
        if (ret_str.length() > 0) {
            return header_str + ret_str;
        } else {
            return "0";
        }
    }

    public static String ConvertMoneyString(long money) {
        return ConvertMoneyString(money, 0);
    }

    /**
     * Type 0 gives comma groups of three digits followed by word 0 of STR_SRC_WORD, including for
     * zero. Any other type uses four-digit groups with unit words.
     */
    public static String ConvertMoneyString(long money, int type) {
        long num = money;
        int len = 0;
        String ret_str = "";
        if (type == 0) {
            String header_str = "";
            if (num != 0 && num < 0) {
                num *= -1;
                header_str = "-";
            }
            while (num > 0L) {
                ret_str = (num % 10) + ret_str;
                num /= 10;
                len++;
                if (len % 3 == 0 && num > 0L) {
                    ret_str = "," + ret_str;
                }
            }
            if (ret_str.length() > 0) {
                return header_str + ret_str + LanguageGlobal.STR_SRC_WORD[0];
            } else {
                return "0" + LanguageGlobal.STR_SRC_WORD[0];
            }
        } else {
            // split into groups of four digits, each with its own unit word
            int[] pt = new int[5];
            String[] str = new String[]{"\ub9cc\ub0e5", "\uc5b5", "\uc870", "\uacbd", "\ud574"};
            len = 0;
            long tmp = num;
            ret_str = "";
            // Five groups of four digits cover every long, since Long.MAX_VALUE is below 10^20.
            // For 123456789 the groups are 6789, 2345 and 1.
            while (len < 5 && tmp != 0) {
                pt[len] = (int) (tmp % 10000);
                tmp /= 10000;
                ++len;
            }
            if (pt[0] > 0) {
                ret_str = pt[0] + str[0];
            }
            // Once a higher group is nonzero, every group below it is printed with its unit even
            // when it is 0. A zero lowest group is left out, which leaves a trailing space.
            if (pt[4] > 0) {
                ret_str = pt[4] + str[4] + " " + pt[3] + str[3] + " " + pt[2] + str[2] + " " + pt[1] + str[1] + " " + ret_str;
                return ret_str;
            } else if (pt[3] > 0) {
                ret_str = pt[3] + str[3] + " " + pt[2] + str[2] + " " + pt[1] + str[1] + " " + ret_str;
                return ret_str;
            } else if (pt[2] > 0) {
                ret_str = pt[2] + str[2] + " " + pt[1] + str[1] + " " + ret_str;
                return ret_str;
            } else if (pt[1] > 0) {
                ret_str = pt[1] + str[1] + " " + ret_str;
                return ret_str;
            } else if (ret_str.length() < 2) {
                return "0 \ub0e5";
            }
        }
        return ret_str;
    }

    /**
     * Splits money into four-digit groups as ConvertMoneyString(money, 1) does. drawType 0, 1 and
     * 3 draw each group as digit images followed by unitImage frame ix and a 6 px gap. drawType 2
     * and 4 draw the text form. Returns the width drawn, or 0 for any other drawType.
     */
    public static int DrawMoneyString(long money, int x, int y, int anchorX, int anchorY, int drawType, long color, int unitMask, myImage numImage, myImage unitImage) {
        long tmp;
        int ix;
        int[] pt = new int[5];
        int len = 0;
        int ret_width = 0;
        int pre_width = 0;
        tmp = money;
        while (len < 5 && tmp != 0) {
            pt[len] = (int) (tmp % 10000);
            tmp /= 10000;
            ++len;
        }
        int offset = 0;
        if (drawType == 0 || drawType == 1 || drawType == 3) {
            int[] length1 = new int[5];
            // drawType 1 lowers only the digits by 2 px; the unit images stay at y.
            if (drawType == 1) {
                offset = 2;
            }
            if (money > 0) {
                ix = 0;
                ret_width = 0;
                while (ix <= 4) {
                    // A group is drawn only when it is nonzero and bit ix of unitMask is set. Zero
                    // groups are skipped here, unlike in the text form.
                    if (pt[ix] > 0 && (1 << ix & unitMask) != 0) {
                        length1[ix] = (byte) ClbUtil.NumberCount(pt[ix]);
                        ret_width += Graph.GetNumberWidth(numImage, pt[ix], 0, false) + myImage.getWidth_Image(unitImage, ix) + 6;
                    }
                    ++ix;
                }
            } else {
                // For money 0 the lowest group is drawn alone, showing 0 with unit frame 0.
                length1[0] = 1;
                ret_width = Graph.GetNumberWidth(numImage, pt[len], 0, false) + myImage.getWidth_Image(unitImage, 0) + 6;
            }
            // The first pass only measures. anchorX 1 centres the whole run on x and 2
            // right-aligns it.
            int start_x = x;
            if (anchorX == 1) {
                start_x = x - (ret_width >> 1);
            } else if (anchorX == 2) {
                start_x = x - ret_width;
            }
            ret_width = 0;
            // The highest group is drawn first, so it ends up leftmost.
            for (ix = 4; ix >= 0; --ix) {
                if (length1[ix] != 0) {
                    int cur_x = start_x;
                    Graph.DrawNum(numImage, cur_x, y + offset, 0, pt[ix], 0, anchorY, 0, false);
                    pre_width = Graph.GetNumberWidth(numImage, pt[ix], 0, false);
                    cur_x += pre_width;
                    int frame = 0;
                    if (ix == 0) {
                        frame = 0;
                    } else if (ix == 1) {
                        frame = 1;
                    } else if (ix == 2) {
                        frame = 2;
                    } else if (ix == 3) {
                        frame = 3;
                    } else if (ix == 4) {
                        frame = 4;
                    }
                    Graph.DrawImage(unitImage, cur_x, y, frame, 0, 0, 0, anchorY, 0, null);
                    pre_width += myImage.getWidth_Image(unitImage, frame) + 6;
                    ret_width += pre_width;
                    start_x = cur_x + (myImage.getWidth_Image(unitImage, frame) + 6);
                }
            }
        } else if (drawType == 2 || drawType == 4) {
            String[] str = new String[]{"\ub9cc\ub0e5", "\uc5b5", "\uc870", "\uacbd", "\ud574"};
            String ret_str = "";
            if (pt[0] > 0) {
                ret_str = pt[0] + str[0];
            }
            if (pt[4] > 0) {
                tempString = pt[4] + str[4] + " " + pt[3] + str[3] + " " + pt[2] + str[2] + " " + pt[1] + str[1] + " " + ret_str;
            } else if (pt[3] > 0) {
                tempString = pt[3] + str[3] + " " + pt[2] + str[2] + " " + pt[1] + str[1] + " " + ret_str;
            } else if (pt[2] > 0) {
                tempString = pt[2] + str[2] + " " + pt[1] + str[1] + " " + ret_str;
            } else if (pt[1] > 0) {
                tempString = pt[1] + str[1] + " " + ret_str;
            } else {
                tempString = ret_str;
            }
            Graph.SetColor(color);
            if (drawType == 4) {
                ClbTextData.SetFont(4);
            } else if (drawType == 5) {
                ClbTextData.SetFont(1);
            }
            ClbTextData.DrawString(tempString, x, y, anchorX, anchorY, 0, -1, 0);
            ret_width = ClbTextData.GetStringWidth(tempString);
            // Font 3 is restored after drawing, so drawType 4 switches to font 4 only for this
            // call.
            ClbTextData.SetFont(3);
        }
        return ret_width;
    }

    public static void DrawNumberSplitUnit(int x, int y, long value, int anchorX, int anchorY, int space, myImage image, int commaFrame, int unitFrame, PixelOp op) {
        DrawNumberSplitUnit(x, y, value, anchorX, anchorY, space, image, commaFrame, unitFrame, op, false);
    }

    /**
     * The whole run of number, space and unit is anchored as one block. The number is then drawn
     * left-aligned at the resulting x, in colour 65535 at 100% scale. The unit sits half a space
     * past the number's area.
     */
    public static void DrawNumberSplitUnit(int x, int y, long value, int anchorX, int anchorY, int space, myImage image, int commaFrame, int unitFrame, PixelOp op, boolean showSign) {
        int w = space + myImage.getWidth_Image(image, unitFrame);
        w += Graph.GetNumberWidthSplit(image, value, space, showSign, commaFrame);
        Graph.MoveAnchor_x(x, w, anchorX);
        // MoveAnchor_x leaves the left edge in cons.wrapInt_x.
        int cur_x = cons.wrapInt_x;
        DrawNumberDotSplit(value, cur_x, y, 0, anchorY, 65535, space, image, commaFrame, 100, 100, op, showSign);
        Graph.DrawImage(image, cur_x + (w - (myImage.getWidth_Image(image, unitFrame) + space)) + (space >> 1), y, unitFrame, 0, 0, 0, anchorY, 0, op);
    }

    public static int DrawNumberDotSplit(long value, int x, int y, int anchorX, int anchorY, int color, int space, myImage image, int commaFrame) {
        return DrawNumberDotSplit(value, x, y, anchorX, anchorY, color, space, image, commaFrame, 100, 100, null, false);
    }

    public static int DrawNumberDotSplit(long value, int x, int y, int anchorX, int anchorY, int color, int space, myImage image, int commaFrame, int scaleX, int scaleY, PixelOp op) {
        return DrawNumberDotSplit(value, x, y, anchorX, anchorY, color, space, image, commaFrame, scaleX, scaleY, op, false);
    }

    /**
     * Draws right to left from a computed right edge. anchorX 0 treats x as the left edge, 1 as
     * the centre, and any other value as the right edge. Digit d uses frame d, and with showSign
     * frames 11 and 12 mark positive and negative values. Returns the width drawn.
     */
    public static int DrawNumberDotSplit(long value, int x, int y, int anchorX, int anchorY, int color, int space, myImage image, int commaFrame, int scaleX, int scaleY, PixelOp op, boolean showSign) {
        int count;
        long absVal;
        long tmp = cons.ABS(value);
        float mult = scaleX / 100.0F;
        // The width of the 0 glyph serves as the width of the sign.
        int minus_width = (int) (Graph.GetNumberWidth(image, 0, space, false) * mult);
        int total_width = 0;
        if (tmp != 0L) {
            total_width = (int) (Graph.GetNumberWidth(image, tmp, space, false) * mult);
            count = 0;
            absVal = tmp;
            while (absVal > 0L) {
                absVal /= 10;
                ++count;
                if (count % 3 == 0 && absVal > 0L) {
                    total_width += (int) ((space + myImage.getWidth_Image(image, commaFrame)) * mult);
                }
            }
        } else {
            total_width = space + Graph.GetNumberWidth(image, 0, 0, false);
        }
        if (showSign && value != 0L) {
            total_width += minus_width + space;
        }
        int start_x = x;
        if (anchorX == 1) {
            start_x = x + (total_width >> 1);
        } else if (anchorX == 0) {
            start_x = x + total_width;
        }
        total_width = count = 0;
        absVal = tmp;
        // digits are drawn from the lowest one leftwards, with a comma every three digits
        do {
            // A do-while, so a value of 0 still draws one "0".
            long digit = absVal % 10;
            int digit_width = (int) ((Graph.GetNumberWidth(image, digit, 0, false) + space) * mult);
            total_width += digit_width;
            start_x -= digit_width;
            Graph.DrawImageScale(image, start_x, y, (int) digit, 0, 0, scaleX, scaleY, 0, anchorY, 0, 0, op);
            absVal /= 10;
            ++count;
            // This follows the same grouping rule as ConvertNumberDotString, so no comma is drawn
            // ahead of the leading digit.
            if (count % 3 == 0 && absVal > 0L) {
                int comma_width = (int) (myImage.getWidth_Image(image, commaFrame) * mult) + space;
                start_x -= comma_width;
                total_width += comma_width;
                Graph.DrawImageScale(image, start_x, y, commaFrame, 0, 0, scaleX, scaleY, 0, anchorY, 0, 0, op);
            }
        } while (absVal > 0L);
        if (showSign && value != 0L) {
            total_width += minus_width;
            int frame = 11;
            if (value > 0L) {
                frame = 11;
            } else {
                frame = 12;
            }
            Graph.DrawImageScale(image, start_x - minus_width, y, frame, 0, 0, scaleX, scaleY, 0, anchorY, 0, 0, op);
        }
        return total_width;
    }

    public static int DrawMoneyAndUnit(long value, int x, int y, int anchorX, int anchorY, int color, int space, myImage image, int commaFrame, int unitFrame, PixelOp op) {
        return DrawMoneyAndUnit(value, x, y, anchorX, anchorY, color, space, image, commaFrame, unitFrame, 100, 100, op, false);
    }

    public static int DrawMoneyAndUnit(long value, int x, int y, int anchorX, int anchorY, int color, int space, myImage image, int commaFrame, int unitFrame, int scaleX, int scaleY, PixelOp op) {
        return DrawMoneyAndUnit(value, x, y, anchorX, anchorY, color, space, image, commaFrame, unitFrame, scaleX, scaleY, op, false);
    }

    /**
     * Same layout as DrawNumberDotSplit, with the unit frame added at the right end. Here the sign
     * is kept one space clear of the digits.
     */
    public static int DrawMoneyAndUnit(long value, int x, int y, int anchorX, int anchorY, int color, int space, myImage image, int commaFrame, int unitFrame, int scaleX, int scaleY, PixelOp op, boolean showSign) {
        long absVal;
        long tmp = cons.ABS(value);
        float mult = scaleX / 100.0F;
        int minus_width = (int) (Graph.GetNumberWidth(image, 0, space, false) * mult);
        int total_width = 0;
        if (tmp != 0L) {
            total_width = (int) (Graph.GetNumberWidth(image, tmp, space, false) * mult);
            int count = 0;
            absVal = tmp;
            while (absVal > 0L) {
                absVal /= 10;
                ++count;
                if (count % 3 == 0 && absVal > 0L) {
                    total_width += (int) ((space + myImage.getWidth_Image(image, commaFrame)) * mult);
                }
            }
            total_width += (int) ((space + myImage.getWidth_Image(image, unitFrame)) * mult);
        } else {
            total_width += (int) ((space + Graph.GetNumberWidth(image, 0, 0, false)) * mult);
            total_width += (int) ((space + myImage.getWidth_Image(image, unitFrame)) * mult);
        }
        if (showSign && value != 0L) {
            total_width += minus_width + space;
        }
        int start_x = x;
        if (anchorX == 1) {
            start_x = x + (total_width >> 1);
        } else if (anchorX == 0) {
            start_x = x + total_width;
        }
        // the unit comes last, so it is drawn first from the right edge
        start_x -= (int) ((space + myImage.getWidth_Image(image, unitFrame)) * mult);
        total_width = (int) ((space + myImage.getWidth_Image(image, unitFrame)) * mult);
        Graph.DrawImageScale(image, start_x, y, unitFrame, 0, 0, scaleX, scaleY, 0, anchorY, 0, 0, op);
        int count = 0;
        absVal = tmp;
        do {
            long digit = absVal % 10;
            int digit_width = (int) ((space + Graph.GetNumberWidth(image, digit, 0, false)) * mult);
            start_x -= digit_width;
            total_width += digit_width;
            Graph.DrawImageScale(image, start_x, y, (int) digit, 0, 0, scaleX, scaleY, 0, anchorY, 0, 0, op);
            absVal /= 10;
            ++count;
            if (count % 3 == 0 && absVal > 0L) {
                int comma_width = (int) (myImage.getWidth_Image(image, commaFrame) * mult) + space;
                start_x -= comma_width;
                total_width += comma_width;
                Graph.DrawImageScale(image, start_x, y, commaFrame, 0, 0, scaleX, scaleY, 0, anchorY, 0, 0, op);
            }
        } while (absVal > 0);
        if (showSign && value != 0L) {
            total_width += minus_width + space;
            Graph.DrawImageScale(image, start_x - (minus_width + space), y, value > 0L ? 11 : 12, 0, 0, scaleX, scaleY, 0, anchorY, 0, 0, op);
        }
        return total_width;
    }

    /**
     * The unit frame sits directly after the digits with no gap, and the anchoring covers both.
     */
    public static void DrawCashMoney(int value, int x, int y, int anchorX, int anchorY, int space, int unitFrame, myImage image) {
        int number_width = Graph.GetNumberWidth(image, value, space, false);
        Graph.MoveAnchor_x(x, myImage.getWidth_Image(image, unitFrame) + number_width, anchorX);
        int start_x = cons.wrapInt_x;
        Graph.DrawNum(image, start_x, y, 0, value, 0, anchorY, space, false);
        Graph.DrawImage(image, start_x + number_width, y, unitFrame, 0, 0, 0, anchorY, 0, null);
    }

    /**
     * A whole value goes through the int overload. Any other value draws its integer part, a dot
     * image 4 px after it, and the fraction digits 10 px after it.
     */
    public static void DrawCashMoney(float value, int x, int y, int anchorX, int anchorY, int space, int unitFrame, int dotFrame, myImage image) {
        if (value == 0.0F) {
            DrawCashMoney(0, x, y, anchorX, anchorY, space, unitFrame, image);
            return;
        }
        float front = value;
        int itg_front = (int) front;
        if (front - itg_front == 0.0F) {
            DrawCashMoney(itg_front, x, y, anchorX, anchorY, space, unitFrame, image);
        } else {
            // the fraction digits are drawn as a second number after a dot image
            String num_str = "" + value;
            int pos = num_str.indexOf('.');
            if (pos < 0) {
                DrawCashMoney(itg_front, x, y, anchorX, anchorY, space, unitFrame, image);
                return;
            }
            // The fraction digits come from the float's string form and are drawn as one integer.
            String tmp = num_str.substring(pos + 1, num_str.length());
            int back = Integer.parseInt(tmp);
            int width_front = Graph.GetNumberWidth(image, itg_front, space, false);
            Graph.MoveAnchor_x(x, width_front + Graph.GetNumberWidth(image, back, space, false) + 5 * 2, anchorX);
            int start_x = cons.wrapInt_x;
            Graph.DrawNum(image, start_x, y, 0, itg_front, 0, anchorY, space, false);
            start_x += width_front;
            Graph.DrawNum(image, start_x + 10, y, 0, back, 0, anchorY, space, false);
            Graph.DrawImage(image, start_x + 4, y, dotFrame, unitFrame, 0, 1, anchorY, 0, null);
        }
    }

    /**
     * Three 1 px lines side by side. Direction 0 stacks them downward; any other value shifts them
     * to the right.
     */
    public static void DrawLine3Color(int x1, int y1, int x2, int y2, int direction, long color1, long color2, long color3) {
        if (direction == 0) {
            Graph.SetColor(color1);
            Graph.DrawLine(x1, y1, x2, y2);
            Graph.SetColor(color2);
            Graph.DrawLine(x1, y1 + 1, x2, y2 + 1);
            Graph.SetColor(color3);
            Graph.DrawLine(x1, y1 + 2, x2, y2 + 2);
        } else {
            Graph.SetColor(color1);
            Graph.DrawLine(x1, y1, x2, y2);
            Graph.SetColor(color2);
            Graph.DrawLine(x1 + 1, y1, x2 + 1, y2);
            Graph.SetColor(color3);
            Graph.DrawLine(x1 + 2, y1, x2 + 2, y2);
        }
    }

    /**
     * A two-tone divider 2 px thick, with color1 on top and color2 below.
     */
    public static void DrawDivideLine_Horz(int x, int y, int width, long color1, long color2) {
        Graph.SetColor(color1);
        int end_x = width + x;
        Graph.DrawLine(x, y, end_x, y);
        Graph.SetColor(color2);
        Graph.DrawLine(x, y + 1, end_x, y + 1);
    }

    /**
     * A two-tone divider 2 px wide, with color1 on the left and color2 on the right.
     */
    public static void DrawDivideLine_Virt(int x, int y, int height, long color1, long color2) {
        Graph.SetColor(color1);
        int end_y = y + height;
        Graph.DrawLine(x, y, x, end_y);
        Graph.SetColor(color2);
        Graph.DrawLine(x + 1, y, x + 1, end_y);
    }

    /**
     * One corner image serves all four screen corners. The right and bottom corners are placed on
     * lcd_w and lcd_h.
     */
    public static void DrawPageCornerDecorate(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight, myImage image, myImage image2, PixelOp op) {
        if (topLeft) {
            Graph.DrawImage(image, 0, 0, 0, 0, 0, 0, 0, 0, op);
        }
        if (topRight) {
            Graph.DrawImage(image, Graph.lcd_w, 0, 0, 0, 0, 2, 0, 1, op);
        }
        if (bottomLeft) {
            Graph.DrawImage(image, 0, Graph.lcd_h, 0, 0, 0, 0, 2, 2, op);
        }
        if (bottomRight) {
            Graph.DrawImage(image, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 2, 2, 6, op);
        }
    }

    /**
     * Frame 0 of the image is read as three strips: columns [0, leftEdge) are the left cap,
     * [leftEdge, rightEdge) the tile, and [rightEdge, frameW) the right cap. With width 100,
     * frameW 30, leftEdge 10 and rightEdge 20, eight 10 px tiles fill the 80 px between the caps.
     */
    public static void DrawHorizDividMiddle3(int x, int y, int width, int anchorX, int anchorY, int direction, int leftEdge, int rightEdge, myImage image, PixelOp op) {
        // rightEdge must be greater than leftEdge. If the middle strip is zero or negative in
        // width, cur_x never advances and the tiling loop below never ends.
        int mid_width = rightEdge - leftEdge;
        if (image == null) {
            return;
        }
        int frameW = myImage.getWidth_Image(image, 0);
        int frameH = myImage.getHeight_Image(image, 0);
        Graph.MoveAnchor(x, y, width, frameH, anchorX, anchorY);
        int originx = cons.wrapInt_x;
        int originy = cons.wrapInt_y;
        int w = originx + width;
        int h = originy;
        int cur_x;
        int xx;
        int blit_width;
        int interval_x;
        // the middle part of the image is tiled between the left and right caps
        if (direction == 0) {
            cur_x = originx + leftEdge;
            xx = w - (frameW - rightEdge);
            interval_x = mid_width;
            while (cur_x < xx) {
                // The last tile is clipped so it stops where the right cap begins.
                if (cur_x + interval_x < xx) {
                    blit_width = interval_x;
                } else {
                    blit_width = xx - cur_x;
                }
                Graph.DrawImagePart(image, cur_x, h, blit_width, frameH, leftEdge, 0, 0, 0, 0, 0, 0, 0, op);
                cur_x += interval_x;
            }
            Graph.DrawImagePart(image, originx, h, leftEdge, frameH, 0, 0, 0, 0, 0, 0, 0, 0, op);
            Graph.DrawImagePart(image, xx, h, frameW - rightEdge, frameH, rightEdge, 0, 0, 0, 0, 0, 0, 0, op);
        } else {
            // This direction lays the strips out from the right-hand side and advances cur_x
            // before each draw.
            xx = w - leftEdge + 2;
            cur_x = originx + (frameW - rightEdge);
            interval_x = mid_width;
            while (cur_x < xx) {
                if (cur_x + interval_x < xx) {
                    cur_x += interval_x;
                    blit_width = interval_x;
                } else {
                    blit_width = xx - cur_x;
                    cur_x += blit_width;
                }
                Graph.DrawImagePart(image, cur_x, h, blit_width, frameH, leftEdge, 0, 0, 0, 0, 0, 0, 1, op);
            }
            Graph.DrawImagePart(image, originx + (frameW - rightEdge), h, frameW - rightEdge, frameH, rightEdge, 0, 0, 0, 0, 0, 0, 1, op);
            Graph.DrawImagePart(image, w, h, leftEdge, frameH, 0, 0, 0, 0, 0, 0, 0, 1, op);
        }
    }

}
