/*
 * Computes fixed-point camera distance factors from a field of view and the screen size; init must
 * run first because setfov_virt reads the stored width.
 */
package com.zenrovia.game.smania.lib;

import com.zenrovia.game.smania.cons;

public class Viewport {
    public int view_hdf;
    public int view_vdf;

    public int view_hFov;
    public int view_vFov;
    int width;
    int height;
    
    public stMatrix44 frustumMatrix = new stMatrix44();

    public void init(int w, int h)
    {
        width = w; height = h;
        
        //これはむやみに変更しないこと！
        view_hFov=ClbMath.FIELD_OF_VIEW;
        view_vFov=ClbMath.FIELD_OF_VIEW;
        setfov_horz(ClbMath.FIELD_OF_VIEW, w);
        setfov_virt(ClbMath.FIELD_OF_VIEW, h);
    }

    public void setfov_horz(int z, int w)
    {
        view_hdf=ComputeDistanceCamFactor(z/2,w);
    }

    public void setfov_virt(int z, int h)
    {
        view_vdf = cons.FIXMULT(cons.FIX(width)/h,ComputeDistanceCamFactor(z/2,h));
    }

    private int ComputeDistanceCamFactor(int a, int lx)
    {
    	// The half angle becomes a Tan table index by multiplying by 3.141592/10 and truncating,
    	// so 30 gives 9; the fixed-point half extent is then divided by that entry.
    	int tana = ClbMath.Tan[(int) (a*3.141592/10f)];
    	int dcf = cons.FIXDIV(cons.FIX(lx>>1), tana);
        return dcf;
    }
}
