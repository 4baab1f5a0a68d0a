/*
 * The base type for every drawable that DrawObjManager holds. Its shared fields are the sort depth
 * z, position, scale and a pixel-effect kind, value and color. Subclasses supply painting,
 * per-frame update and resource release.
 */
package com.zenrovia.game.smania.lib;

abstract public class DrawObj {

    /**
     * DrawObjManager uses this as the draw order, so a lower z is painted first.
     */
    public short z;
    public short x;

    public short y;
    public short scale_x;

    public short scale_y;
    public byte pixel_kind;

    public byte pixel_value;
    public int pixel_color;

    public byte visible;
    /**
     * A subclass passes its kind code: 0 for animation, 1 for character, 2 for image, 3 for text
     * and 4 for effect.
     */
    public byte objKind;

    public DrawObj(int objKind) {
        this.z = 0;
        this.x = 0;
        this.y = 0;
        this.scale_x = 100;
        this.scale_y = 100;
        this.visible = 1;
        this.pixel_kind = 0;
        this.pixel_value = 0;
        this.pixel_color = 0;
        this.objKind = (byte) objKind;
    }

    abstract public void paint();

    abstract public void paint_xy(int x, int y, PixelOp pPixelOp);

    abstract public boolean FreeData(ClbHash pClbHash);

    /**
     * A positive result tells DrawObjManager.Update to free and remove the object.
     */
    abstract public int update();

};
