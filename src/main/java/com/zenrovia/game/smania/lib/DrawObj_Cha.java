/*
 * A character draw object with kind 1 that stores the indices for motion, cloth, face, accessory
 * and effect. paint copies its pixel-effect fields into the shared Applet.gPixelOp and calls
 * paint_xy. update always returns 0, so DrawObjManager never removes it on its own. FreeData
 * releases nothing and returns false.
 */
package com.zenrovia.game.smania.lib;

import com.zenrovia.game.smania.Applet;

public class DrawObj_Cha extends DrawObj {
    public byte character_id;
    public byte motion_index;
    public byte cloth_index;
    public byte face_index;
    public int accesory_index;
    public byte effect_index;
    public byte flip;

    public DrawObj_Cha(int character_id) {
        super(1); // character object
        this.character_id = (byte) character_id;
        initData();
    }

    public void initData() {
        motion_index = 0;
        cloth_index = 0;
        face_index = 0;
        accesory_index = 0;
        effect_index = 0;
        flip = 0;
    }

    public boolean FreeData(ClbHash pClbHash) {
        return false;
    }

    public void paint() {
        Applet.gPixelOp.kind = pixel_kind;
        Applet.gPixelOp.value = pixel_value;
        Applet.gPixelOp.color = pixel_color;

        paint_xy(x, y, Applet.gPixelOp);
    }

    public void paint_xy(int x, int y, PixelOp pPixelOp) {

    }

    public int update() {
        return 0;
    }
}
