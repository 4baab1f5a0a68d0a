package com.zenrovia.game.smania.lib;
import com.zenrovia.game.smania.cons;

//=============================================================================
//class Graph
public class Graph {


    static int red = 0, green = 0, blue = 0;		// current gradient line color
    static PixelOp staticPixelOp=new PixelOp();	// pixel operator reused for the alpha gradients
    static int alpha;





    /**
     * Multiplies two 16.16 fixed-point values; the long product keeps the intermediate from
     * overflowing, e.g. 1.5 (0x18000) times 2.0 (0x20000) gives 0x30000, which is 3.0.
     */
    static int FIXMULT (int x, int y) {
	    return (int)( ( (long)x * (long)y) >> 16);

    }

    /**
     * Averages two packed colors channel by channel and always returns a fully opaque result.
     */
    static int ALPHA_AVERAGE (int a, int b) {
        return (( ((a + b)>>1) & 0xff) | (( (((a >>16) + (b >>16))<<15) & 0xff0000)) | (( (((a >> 8) + (b >>8 ))<<7 ) & 0xff00))) | 0xff000000;
    }

    static int ALPHA_MAKE (int r, int g, int b) {
        return ((r & 0xff) << 16) | ((g & 0xff) << 8) | (b & 0xff);
    }

    /**
     * Unlike ALPHA_MAKE, nothing is masked, so each channel must already be 0..255 or it spills
     * into the next one.
     */
    static int LIGHT_MAKE (int r, int g, int b) {
        return  (((r) << 16) | ((g) << 8) | (b));
    }

    static int FIX (int x) {
        return (x << 16);
    }

    /**
     * Arithmetic shift rounds toward negative infinity, so UNFIX(-1) is -1, not 0.
     */
    static int UNFIX (int x) {
        return (x >> 16);
    }


    //---------------------------------------------------------------------------
    static int ALPHA_RESULT_ALPHA (int alpha, int pix, int va, int vb) {
        // Here alpha is a packed color, not the static field. Each channel is (c1*va + c2*vb) >>
        // 8, so va + vb must stay at or below 256; e.g. 200 and 100 with va=192, vb=64 give 175.
        return (
		        ((( (alpha & 0xFF) * va) + 
                  (( pix & 0xFF) * vb) ) >> 8) & 0xFF |
		        ((((         (alpha >> 16 & 0xFF) * va) + 
                  (( (pix >> 16 ) & 0xFF) * vb) ) << 8) & 0xFF0000) |
		        ((((         (alpha >> 8 & 0xFF ) * va) + 
                  (( (pix >> 8  ) & 0xFF) * vb) ) & 0xFF00) ))|0xFF000000;
    }

    //---------------------------------------------------------------------------
    public static void DrawGradient_Virt (int x, int y, int width, int height, int anchorX, int anchorY, long color1, long color2) {
        // Only the low 24 bits are read, so any alpha byte in color1 or color2 is ignored.
        int cR1 = (int)((color1&0x00ff0000)>>16);
        int cG1 = (int)((color1&0x0000ff00)>>8);
        int cB1 = (int)((color1&0x000000ff));
        int cR2 = (int)((color2&0x00ff0000)>>16);
        int cG2 = (int)((color2&0x0000ff00)>>8);
        int cB2 = (int)((color2&0x000000ff));
        
        // MoveAnchor reports its result through cons.wrapInt_x and wrapInt_y, which must be read
        // straight after.
        MoveAnchor (x, y, width, height, anchorX, anchorY);
        x = cons.wrapInt_x;
        y = cons.wrapInt_y;
        // Row i gets c1 + (c2-c1)*i/height, so the last row stops short of color2; red 0 to 255
        // over 4 rows gives 0, 63, 127, 191. A height of 0 draws nothing.
        for ( int i = 0; i < height; i++) {
            SetColor3 (cR1 + (cR2 - cR1) * i / height, 
                       cG1 + (cG2 - cG1) * i / height, 
                       cB1 + (cB2 - cB1) * i / height);
            DRAWLINE (x, y + i, x + width, y + i);
        }
    }

    //---------------------------------------------------------------------------
    public static void DrawGradient_Horz (int x, int y, int width, int height, int anchorX, int anchorY, long color1, long color2) {
        int cR1 = (int)((color1&0x00ff0000)>>16);
        int cG1 = (int)((color1&0x0000ff00)>>8);
        int cB1 = (int)((color1&0x000000ff));
        int cR2 = (int)((color2&0x00ff0000)>>16);
        int cG2 = (int)((color2&0x0000ff00)>>8);
        int cB2 = (int)((color2&0x000000ff));
        
        MoveAnchor (x, y, width, height, anchorX, anchorY);
        x = cons.wrapInt_x;
        y = cons.wrapInt_y;
        for ( int i = 0; i < width; i++) {
            SetColor3 (cR1 + (cR2 - cR1) * i / width, 
                       cG1 + (cG2 - cG1) * i / width, 
                       cB1 + (cB2 - cB1) * i / width);
            DRAWLINE (x + i, y, x + i, y + height);
        }
    }
    
    //---------------------------------------------------------------------------
    public static void DrawGradient_Virt_Ex (int x, int y, int width, int height, int anchorX, int anchorY, PixelOp cStart, PixelOp cEnd) {
        int cR1 = (int)((cStart.color&0x00ff0000)>>16);
        int cG1 = (int)((cStart.color&0x0000ff00)>>8);
        int cB1 = (int)((cStart.color&0x000000ff));
        int alpha1 = cStart.value;
        int cR2 = (int)((cEnd.color&0x00ff0000)>>16);
        int cG2 = (int)((cEnd.color&0x0000ff00)>>8);
        int cB2 = (int)((cEnd.color&0x000000ff));
        int alpha2 = cEnd.value;
        
        int dR = cR2 - cR1;
        int dG = cG2 - cG1;
        int dB = cB2 - cB1;
        int dAlpha = alpha2 - alpha1;
        // From here on the steps use the width and height that MoveAnchorCheck returns, not the
        // caller's values.
        if (MoveAnchorCheck (x, y, width, height, anchorX, anchorY)) {	// visible after anchoring
            x = cons.wrapInt_x;
            y = cons.wrapInt_y;
            width = cons.wrapInt_2;
            height = cons.wrapInt_3;
            // Only cStart.kind chooses the blended path; cEnd.kind is never read.
            if (cStart.kind != 0) {
                staticPixelOp.kind = cStart.kind;
                // The shared staticPixelOp and the static color fields are overwritten on every
                // line.
                for (int i = 0; i < height; i++) {
                    red = cR1 + dR * i / height;
                    green = cG1 + dG * i / height;
                    blue = cB1 + dB * i / height;
                    alpha = alpha1 + dAlpha * i / height;
                    
                    staticPixelOp.value = alpha;
                    staticPixelOp.color = LIGHT_MAKE(red, green, blue);
                    
                    SetGeometryPixel (staticPixelOp);
                    DrawLine_Horz_Ex (x, x + width, y + i, true);
                }
                // Resets the pixel operator set above; the early return keeps the plain path from
                // drawing the same area again.
                UnsetImagePixel();
                return;
            }
            // With kind 0 the alpha values are ignored.
            for (int i = 0; i < height; i++) {
                SetColor3 (cR1 + dR * i / height, cG1 + dG * i / height, cB1 + dB * i / height);
                DRAWLINE (x, y + i, x + width, y + i);
            }
        }
    }

    //---------------------------------------------------------------------------
    public static void DrawGradient_Horz_Ex (int x, int y, int width, int height, int anchorX, int anchorY, PixelOp cStart, PixelOp cEnd) {
        int cR1 = (int)((cStart.color&0x00ff0000)>>16);
        int cG1 = (int)((cStart.color&0x0000ff00)>>8);
        int cB1 = (int)((cStart.color&0x000000ff));
        int alpha1 = cStart.value;
        int cR2 = (int)((cEnd.color&0x00ff0000)>>16);
        int cG2 = (int)((cEnd.color&0x0000ff00)>>8);
        int cB2 = (int)((cEnd.color&0x000000ff));
        int alpha2 = cEnd.value;
        
        int dR = cR2 - cR1;
        int dG = cG2 - cG1;
        int dB = cB2 - cB1;
        int dAlpha = alpha2 - alpha1;
        if (MoveAnchorCheck (x, y, width, height, anchorX, anchorY)) {	// visible after anchoring
            x = cons.wrapInt_x;
            y = cons.wrapInt_y;
            width = cons.wrapInt_2;
            height = cons.wrapInt_3;
            if (cStart.kind != 0) {
                staticPixelOp.kind = cStart.kind;
                for (int i = 0; i < width; i++) {
                    red = cR1 + dR * i / width;
                    green = cG1 + dG * i / width;
                    blue = cB1 + dB * i / width;
                    alpha = alpha1 + dAlpha * i / width;
                    
                    staticPixelOp.value = alpha;
                    staticPixelOp.color = LIGHT_MAKE(red, green, blue);
                    
                    SetGeometryPixel (staticPixelOp);
                    DrawLine_Virt_Ex (x + i, y, y + height, true);
                }
                UnsetImagePixel();
                return;
            }
            for (int i = 0; i < width; i++) {
                SetColor3 (cR1 + dR * i / width, cG1 + dG * i / width, cB1 + dB * i / width);
                DRAWLINE (x + i, y, x + i, y + height);
            }
        }
    }

    //---------------------------------------------------------------------------
    // projects nVertex points to the screen, offset by the given center
    public static void ToScreenVertex (stVector3[] posVec, stScreenVertex[] screenVertex, int nVertex, int destW2, int destH2) {
        // Both arrays need at least nVertex entries, and every screenVertex entry must already
        // exist.
        for (int i = 0; i < nVertex; i++) {
            screenVertex[i].x = ClbMath.PROJECT_HORZ (posVec[i].x, posVec[i].z) + destW2;
            screenVertex[i].y = ClbMath.PROJECT_VIRT (posVec[i].y, posVec[i].z) + destH2;
        }
    }

    //---------------------------------------------------------------------------
    public static long RGB_MAKE ( int r, int g, int b) {
        // The expression is an int, so with the alpha byte set the returned long is negative; the
        // gradient methods only mask the low 24 bits.
        return (r & 0xFF) << 16 | ((g & 0xFF) << 8) | (b & 0xFF) | 0xFF00_0000;
    }

    /*
     // fills the four corner texture coordinates (16.16 fixed point)
     // of a sub-rectangle of the given image frame
     */
    //---------------------------------------------------------------------------
    public static void CoordDeform (stCoordinate c[], myImage image, int frame, int x1, int y1, int x2, int y2) {
        int w = myImage.getWidth_Image(image, frame);
        int h = myImage.getHeight_Image(image, frame);
        // Texture coordinates are 16.16 fractions of the frame; x1=32 on a 128-wide frame gives
        // 16384, which is 0.25. A zero width or height throws.
        int u1 = FIX (x1) / w, v1 = FIX (y1) / h;
        int u2 = FIX (x2) / w, v2 = FIX (y2) / h;
        //
        c[1].u = u1;
        c[1].v = v1;				// top left
        //
        c[0].u = u1;
        c[0].v = v2;				// bottom left
        //
        c[3].u = u2;
        c[3].v = v2;				// bottom right
        //
        c[2].u = u2;
        c[2].v = v1;				// top right


    }


};
