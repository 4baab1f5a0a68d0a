/*
 * A text draw object with kind 3 that draws a string in its pixel_color with the given anchors.
 * paint skips a null or empty string and sets only the color on the shared Applet.gPixelOp.
 */
package com.zenrovia.game.smania.lib;

import com.zenrovia.game.smania.Applet;

public class DrawObj_Txt extends DrawObj {
    public short clip_x;
    public short clip_y;
    public short clip_width;
    public short clip_height;
    public byte font_size;
    public byte font_style;
    public short anc_x;
    public short anc_y;

    public String str;
    public DrawObj_Txt(String str, int a_color) {
        super(3); // text object
        clip_x = 0;
        clip_y = 0;
        // Clipping defaults to the whole screen size that Graph reports.
        clip_width = (short) Graph.lcd_w;
        clip_height = (short) Graph.lcd_h;
        anc_x = 1;
        anc_y = 1;
        this.str = str;
        pixel_color = a_color;

        font_size = 3;
        font_style = 0;
    }

    public boolean FreeData(ClbHash pClbHash) {
        // Only drops the string and returns false, since there is nothing in the hash to release.
        str = null;
        return false;
    }

    public int update() {
        return 0;
    }

    public void paint() {
        if (str == null || str.length() == 0)
            return;
        Applet.gPixelOp.color = pixel_color;

        paint_xy(x, y, Applet.gPixelOp);
    }

    public void paint_xy(int x, int y, PixelOp pPixelOp) {
        Graph.SetColor(pPixelOp.color);
        ClbTextData.DrawString_Simple(str, x, y, anc_x, anc_y);
    }
}
