/*
 * An image draw object with kind 2 that draws either a whole myImage or a clipped part of it.
 * paint loads the pixel-effect fields into Applet.gPixelOp before drawing. FreeData drops the
 * image reference only when the hash removal succeeds, and update always returns 0.
 */
package com.zenrovia.game.smania.lib;

import com.zenrovia.game.smania.Applet;

public class DrawObj_Img extends DrawObj {
    public myImage myImg;
    public short imgIndex;
    public byte palIdnex;
    public byte alphaIndex;
    public short anc_x;
    public short anc_y;
    public short clip_x;
    public short clip_y;
    public short clip_width;
    public short clip_height;
    public byte flip;
    public short perspect_v;
    public short perspect_h;

    public DrawObj_Img(myImage pImg) {
        super(2); // image object
        this.myImg = pImg;
        imgIndex = 0;
        palIdnex = 0;
        alphaIndex = 0;
        // Both anchors start at 1, the same default Deform_RSP.init uses.
        anc_x = 1;
        anc_y = 1;
        clip_x = 0;
        clip_y = 0;
        // A width of 0 means no clipping, and paint_xy then draws the whole image.
        clip_width = 0;
        clip_height = 0;
        flip = 0;
        perspect_v = 0;
        perspect_h = 0;

    }

    public boolean FreeData(ClbHash pClbHash) {
        if (pClbHash.Remove(myImg)) {
            myImg = null;
            return true;
          
        }
        return false;
    }

    public void paint() {
        Applet.gPixelOp.kind = pixel_kind;
        Applet.gPixelOp.value = pixel_value;
        Applet.gPixelOp.color = pixel_color;
        paint_xy(x, y, Applet.gPixelOp);
    }

    public void paint_xy(int x, int y, PixelOp pPixelOp) {
        // Both branches draw with Applet.gPixelOp, which paint has just filled, and not with the
        // pPixelOp argument.
        if (clip_width == 0) {
            // 전체이미지 출력.
            Graph.DrawImage(myImg, x, y, imgIndex, palIdnex, alphaIndex,
                    anc_x, anc_y, flip, Applet.gPixelOp);
        } else {
            Graph.DrawImagePart(myImg, x, y, clip_width, clip_height, clip_x, clip_y, imgIndex, palIdnex, alphaIndex,
                    anc_x, anc_y, flip, Applet.gPixelOp);
        }
    }

    public int update() {
        return 0;
    }
}
