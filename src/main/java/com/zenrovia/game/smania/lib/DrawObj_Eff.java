/*
 * An effect draw object with kind 4 that plays an AniContainer animation. Its update returns
 * AniContainer.Update's result, so a positive value makes DrawObjManager free and remove it.
 * FreeData removes the container from the given hash and drops the reference only if that removal
 * succeeds.
 */
package com.zenrovia.game.smania.lib;

import com.zenrovia.game.smania.Applet;

public class DrawObj_Eff extends DrawObj {
    public AniContainer aniContainer;
    public byte flip;

    public DrawObj_Eff(AniContainer pAniContainer) {
        super(4); // effect object
        this.aniContainer = pAniContainer;
        this.flip = 0;
    }

    public boolean FreeData(ClbHash pClbHash) {
        if (pClbHash.Remove(aniContainer)) {
            aniContainer = null;
            return true;
        }
        return false;
    }

    public int update() {
        return AniContainer.Update(aniContainer);
    }

    public void paint() {
        Applet.gPixelOp.kind = pixel_kind;
        Applet.gPixelOp.value = pixel_value;
        Applet.gPixelOp.color = pixel_color;

        paint_xy(x, y, Applet.gPixelOp);
    }

    public void paint_xy(int x, int y, PixelOp pPixelOp) {
        // Draws the container's current wrap frame at its tick, with a flip of 0 fixed in place;
        // the object's own flip field is not passed.
        KeyAniManager.Paint_OP_Wrap_Ani(aniContainer.wrapList_mid2[aniContainer.curWrapIndex], aniContainer.resList_mid,
                aniContainer.res_id_List, aniContainer.res_use_idx, aniContainer.tick, x, y, 0, scale_x, scale_y, 0, 0,
                pixel_kind, pixel_value, pixel_color);
    }
}
