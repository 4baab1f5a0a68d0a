/*
 * Holds the deformation settings for drawing: rotation, perspective, shear, scale, flip and
 * anchors. The deform flag marks that at least one setting was applied.
 */
package com.zenrovia.game.smania.lib;

public class Deform_RSP {
    public short deform;
    public int rotate; // 회전
    public int perspect_h;
    public int perspect_v;
    public int shear_x;
    public int shear_y;
    public short anchor_x;
    public short anchor_y;
    public byte flip;
    /**
     * 100 means unscaled, which matches the neutral value that set ignores.
     */
    public int scale_x = 100; // 확대축소
    public int scale_y = 100;

    public void init() {
        deform = 0;
        rotate = 0;
        perspect_h = perspect_v = 0;
        shear_x = shear_y = 0;
        flip = 0;
        scale_x = scale_y = 100;
        // Anchors reset to 1, while the field defaults before init are 0.
        anchor_x = anchor_y = 1;

    }

    /**
     * rsp_kind is a single bit value that selects one field. A neutral value (0, or 100 for scale)
     * returns early, leaving the field and the deform flag unchanged. Example: set(32, 100) does
     * nothing, while set(32, 150) stores scale_x = 150 and sets deform to 1. Anchors are always
     * stored, even when the value is 0. A kind that matches no case still sets deform.
     */
    public void set(int rsp_kind, int rsp_value) {
        switch (rsp_kind) {
            case 1: // rotate
                if (rsp_value == 0)
                    return;

                rotate = rsp_value;
                break;
            case 8: // perspect_h
                if (rsp_value == 0)
                    return;

                perspect_h = rsp_value;
                break;
            case 16: // perspect_v
                if (rsp_value == 0)
                    return;

                perspect_v = rsp_value;
                break;
            case 2: // shear_x
                if (rsp_value == 0)
                    return;

                shear_x = rsp_value;
                break;
            case 4: // shear_y
                if (rsp_value == 0)
                    return;

                shear_y = rsp_value;
                break;
            case 32: // scale_x
                if (rsp_value == 100)
                    return;
                scale_x = rsp_value;
                break;
            case 64: // scale_y
                if (rsp_value == 100)
                    return;
                scale_y = rsp_value;
                break;
            case 128: // flip
                if (rsp_value == 0)
                    return;
                flip = (byte) rsp_value;
                break;
            case 256: // anchor_x
                anchor_x = (short) rsp_value;
                break;
            case 512: // anchor_y
                anchor_y = (short) rsp_value;
                break;
        }

        deform = 1;
    }

    public void copy(Deform_RSP src_rsp) {
        this.deform = src_rsp.deform;
        this.rotate = src_rsp.rotate;
        this.perspect_h = src_rsp.perspect_h;
        this.perspect_v = src_rsp.perspect_v;
        this.shear_x = src_rsp.shear_x;
        this.shear_y = src_rsp.shear_y;
        this.flip = src_rsp.flip;
        this.scale_x = src_rsp.scale_x;
        this.scale_y = src_rsp.scale_y;
        this.anchor_x = src_rsp.anchor_x;
        this.anchor_y = src_rsp.anchor_y;
    }
}
