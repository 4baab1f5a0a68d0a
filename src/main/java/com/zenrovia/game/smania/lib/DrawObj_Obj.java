/*
 * An animation draw object with kind 0 that advances and paints an AniContainer. update ignores
 * the container's result and returns 0, so, unlike the effect object, DrawObjManager never removes
 * it on its own. FreeData releases the container through the hash. Painting passes this object's
 * flip value, which is 0 unless a caller changes it.
 */
package com.zenrovia.game.smania.lib;

import com.zenrovia.game.smania.Applet;

public class DrawObj_Obj extends DrawObj {
    public AniContainer aniContainer;
    public byte wrapIndex;
    public byte flip;

    public DrawObj_Obj(AniContainer pAniContainer) {
        super(0); // animation object
        this.aniContainer = pAniContainer;
        this.wrapIndex = 0;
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
        AniContainer.Update(aniContainer);
        return 0;
    }

    public void paint() {
        Applet.gPixelOp.kind = pixel_kind;
        Applet.gPixelOp.value = pixel_value;
        Applet.gPixelOp.color = pixel_color;

        paint_xy(x, y, Applet.gPixelOp);
    }

    public void paint_xy(int x, int y, PixelOp pPixelOp) {
        KeyAniManager.Paint_OP_Wrap_Ani(aniContainer.wrapList_mid2[aniContainer.curWrapIndex], aniContainer.resList_mid,
                aniContainer.res_id_List, aniContainer.res_use_idx, aniContainer.tick, x, y, 0, scale_x, scale_y, 0, flip,
                pixel_kind, pixel_value, pixel_color);

    }
}
