package com.zenrovia.game.smania.lib;
import com.zenrovia.game.smania.cons;

public class Graph {
    static int alpha;
    public static int[] backBuffer;
    static int blue;
    static int green;
    static int newColor;
    static int newColor_alpha;
    static int pitch;
    static int pitchHalf;
    static int pixel_flag;
    static int red;
    static PaletteCvt staticPalCvt;
    static int tmOrigColor;
    static int tm_b;
    static int tm_g;
    static int tm_r;
    public static int ALPHA_MAX = 256;

    // Draws a palette image rotated around its anchor point; the destination area is walked and
    // each pixel is mapped back into the source rectangle with fixed-point sin/cos steps.
    // Palette index 255 is transparent.
    static void DrawRotateImage(RowData data, int x, int y, int width, int height, int srcX, int srcY, int reserved1,
            int option, int alphaChIndex, int anchorX, int anchorY, int angleDeg, int flip, int reserved2) {
        short[] data_mid = data.data_mid;
        int[] data_memid = staticPalCvt.data_memid;
        int srcPitch = data.pitch >> 1;
        int srcRight = srcX + width;
        int srcBottom = srcY + height;
        int[][] corners = new int[4][4];
        short[] alphaCh = data.alphaCount > 0 && alphaChIndex < data.alphaCount ? data.alphaCh_mid2[alphaChIndex] : null;
        // 3960 is 11 × 360, so the subtraction reverses the turning direction and stays
        // non-negative for angleDeg up to 3960, keeping the Sin/Cos index in 0..359. For example,
        // angleDeg 30 gives 3930 % 360 = 330. An angleDeg above 3960 gives a negative index.
        int angle = (3960 - angleDeg) % 360;
        // Flip values 3, 4 and 5 pass 90, 180 and 270 degrees to cons.ROTATE_RESULT on top of the
        // requested angle. Other flip values leave the angle unchanged.
        if (flip >= 3 && flip <= 5) {
            angle = cons.ROTATE_RESULT(angle, (flip - 2) * 90);
        }
        // Sin and Cos are looked up per whole degree, so the angle must already be in 0..359 here.
        int sin = ClbMath.Sin[angle];
        int cos = ClbMath.Cos[angle];
        // Corner x offsets relative to the pivot; width becomes the pivot's x offset in the source
        if (anchorX == 0) {
            corners[0][0] = 0;
            corners[1][0] = width;
            corners[2][0] = width;
            corners[3][0] = 0;
            width = 0;
        } else if (anchorX == 1) {
            width >>= 1;
            int left = corners[0][0] = -width;
            corners[1][0] = width;
            corners[2][0] = width;
            corners[3][0] = left;
        } else if (anchorX == 2) {
            int left = corners[0][0] = -width;
            corners[1][0] = 0;
            corners[2][0] = 0;
            corners[3][0] = left;
        } else {
            int left = corners[0][0] = -anchorX;
            corners[1][0] = 0;
            corners[2][0] = 0;
            corners[3][0] = left;
            width = anchorX;
        }
        // Corner y offsets relative to the pivot; height becomes the pivot's y offset in the source
        if (anchorY == 0) {
            corners[0][1] = 0;
            corners[1][1] = 0;
            corners[2][1] = height;
            corners[3][1] = height;
            height = 0;
        } else if (anchorY == 1) {
            height >>= 1;
            int top = corners[0][1] = -height;
            corners[1][1] = top;
            corners[2][1] = height;
            corners[3][1] = height;
        } else if (anchorY == 2) {
            int top = corners[0][1] = -height;
            corners[1][1] = top;
            corners[2][1] = 0;
            corners[3][1] = 0;
        } else {
            int top = corners[0][1] = -height;
            corners[1][1] = top;
            corners[2][1] = 0;
            corners[3][1] = 0;
        }
        // Each corner is rotated about the pivot into slots 2 and 3, as x' = x·cos − y·sin and y'
        // = x·sin + y·cos. The sums are brought back to whole pixels with UNFIX.
        for (int c = 0; c < 4; c++) {
            int[] point = corners[c];
            point[2] = UNFIX(point[0] * cos - point[1] * sin);
            int[] rotated = corners[c];
            rotated[3] = UNFIX(rotated[0] * sin + rotated[1] * cos);
        }
        // These sentinels only work while every rotated corner offset lies within ±10000.
        int minX = 10000;
        int maxY = -10000;
        int maxX = -10000;
        int minY = 10000;
        for (int c = 0; c < 4; c++) {
            int[] point = corners[c];
            int px = point[2];
            if (px < minX) {
                minX = px;
            }
            if (px > maxX) {
                maxX = px;
            }
            int py = point[3];
            if (py < minY) {
                minY = py;
            }
            if (py > maxY) {
                maxY = py;
            }
        }
        // This is the rotated bounding box in screen coordinates. Its width and height are
        // inclusive, maxX − minX + 1, so a single-pixel image still has size 1.
        int clipX = minX + x;
        int clipY = minY + y;
        // Nothing is drawn when ClipCheck returns false. Otherwise the visible area is read from
        // cons.wrapInt_x/_y with extents wrapInt_2/_3.
        if (ClipCheck(clipX, clipY, maxX + (x + 1) - clipX, maxY + (y + 1) - clipY)) {
            int wrapInt_x = cons.wrapInt_x;
            int wrapInt_y = cons.wrapInt_y;
            int wrapInt_2 = cons.wrapInt_2;
            int wrapInt_3 = cons.wrapInt_3;
            // endX and endY are inclusive bounds; the loops below run with <=.
            int endX = wrapInt_2 + wrapInt_x;
            int endY = wrapInt_3 + wrapInt_y;
            // This is the pivot position inside the source image in fixed point. Every destination
            // pixel is mapped back relative to it.
            int fixOriginX = FIX(width + srcX);
            int fixOriginY = FIX(height + srcY);
            // pixel_flag selects the blend mode. Values outside 0..7 fall through to default and
            // draw nothing, even though the clip check passed.
            switch (pixel_flag) {
                case 0:
                    for (; wrapInt_y <= endY; wrapInt_y++) {
                        int row = pitchHalf * wrapInt_y;
                        int dx = wrapInt_x - x;
                        int dy = wrapInt_y - y;
                        // This is the inverse rotation, which maps a destination offset (dx, dy)
                        // back into the source. u and v are recomputed at the start of every row,
                        // so rounding from the per-pixel steps never carries over to the next row.
                        int u = dx * cos + dy * sin + fixOriginX;
                        int v = dy * cos - dx * sin + fixOriginY;
                        for (int dstX = wrapInt_x; dstX <= endX; dstX++) {
                            int srcPx = UNFIX(u);
                            int srcPy = UNFIX(v);
                            // The bounding box also covers destination pixels that fall outside
                            // the rotated image. This test rejects them before data_mid is
                            // indexed.
                            if (srcPx >= srcX && srcPx < srcRight && srcPy >= srcY && srcPy < srcBottom) {
                                // srcPitch is data.pitch halved and serves as the row stride in
                                // data_mid elements.
                                short index = data_mid[srcPy * srcPitch + srcPx];
                                if (index != 255) {
                                    Graph.backBuffer[row + dstX] = data_memid[index];
                                }
                            }
                            // One step right in the destination moves the source point by (cos,
                            // −sin), the first column of the inverse rotation.
                            u += cos;
                            v -= sin;
                        }
                    }
                    break;
                case 1:
                    // Without an alpha channel, newColor 0 blends the palette colour directly. Any
                    // other newColor is first averaged with the palette colour to tint it.
                    if (alphaCh == null) {
                        for (; wrapInt_y <= endY; wrapInt_y++) {
                            int row = pitchHalf * wrapInt_y;
                            int dx = wrapInt_x - x;
                            int dy = wrapInt_y - y;
                            int u = dx * cos + dy * sin + fixOriginX;
                            int v = dy * cos - dx * sin + fixOriginY;
                            for (int dstX = wrapInt_x; dstX <= endX; dstX++) {
                                int srcPx = UNFIX(u);
                                int srcPy = UNFIX(v);
                                if (srcPx >= srcX && srcPx < srcRight && srcPy >= srcY && srcPy < srcBottom) {
                                    short index = data_mid[srcPy * srcPitch + srcPx];
                                    if (index != 255) {
                                        int newColor = Graph.newColor;
                                        if (newColor == 0) {
                                            int[] backBuffer = Graph.backBuffer;
                                            int pos = row + dstX;
                                            backBuffer[pos] = ALPHA_RESULT(data_memid[index], backBuffer[pos]);
                                        } else {
                                            int tinted = ALPHA_AVERAGE(newColor, data_memid[index]);
                                            int[] backBuffer = Graph.backBuffer;
                                            int pos = row + dstX;
                                            backBuffer[pos] = ALPHA_RESULT(tinted, backBuffer[pos]);
                                        }
                                    }
                                }
                                u += cos;
                                v -= sin;
                            }
                        }
                        break;
                    }
                    for (; wrapInt_y <= endY; wrapInt_y++) {
                        int row = pitchHalf * wrapInt_y;
                        int dx = wrapInt_x - x;
                        int dy = wrapInt_y - y;
                        int u = dx * cos + dy * sin + fixOriginX;
                        int v = dy * cos - dx * sin + fixOriginY;
                        for (int dstX = wrapInt_x; dstX <= endX; dstX++) {
                            int srcPx = UNFIX(u);
                            int srcPy = UNFIX(v);
                            if (srcPx >= srcX && srcPx < srcRight && srcPy >= srcY && srcPy < srcBottom) {
                                int srcPos = srcPy * srcPitch + srcPx;
                                short index = data_mid[srcPos];
                                if (index != 255) {
                                    // The per-pixel alpha is scaled by the global alpha. For
                                    // example, channel value 200 with alpha 128 gives 200·128 >> 8
                                    // = 100. Pixels that come out at 0 are skipped entirely.
                                    int pixelAlpha = alphaCh[srcPos] * Graph.alpha >> 8;
                                    tmOrigColor = pixelAlpha;
                                    if (pixelAlpha > 0) {
                                        int[] backBuffer = Graph.backBuffer;
                                        int pos = row + dstX;
                                        // The two weights always sum to ALPHA_MAX (256);
                                        // pixelAlpha 100 leaves 156 for the backbuffer.
                                        backBuffer[pos] = ALPHA_CH_256_RESULT(data_memid[index], backBuffer[pos], pixelAlpha,
                                                ALPHA_MAX - pixelAlpha);
                                    }
                                }
                            }
                            u += cos;
                            v -= sin;
                        }
                    }
                    break;
                case 2:
                    if (alphaCh != null) {
                        for (; wrapInt_y <= endY; wrapInt_y++) {
                            int row = pitchHalf * wrapInt_y;
                            int dx = wrapInt_x - x;
                            int dy = wrapInt_y - y;
                            int u = dx * cos + dy * sin + fixOriginX;
                            int v = dy * cos - dx * sin + fixOriginY;
                            for (int dstX = wrapInt_x; dstX <= endX; dstX++) {
                                int srcPx = UNFIX(u);
                                int srcPy = UNFIX(v);
                                if (srcPx >= srcX && srcPx < srcRight && srcPy >= srcY && srcPy < srcBottom) {
                                    int srcPos = srcPy * srcPitch + srcPx;
                                    short index = data_mid[srcPos];
                                    if (index != 255) {
                                        int pixelAlpha = alphaCh[srcPos] * Graph.alpha >> 8;
                                        tmOrigColor = pixelAlpha;
                                        if (pixelAlpha > 0) {
                                            int[] backBuffer = Graph.backBuffer;
                                            int pos = row + dstX;
                                            backBuffer[pos] = LIGHT_CH_256_RESULT(data_memid[index], backBuffer[pos], pixelAlpha);
                                        }
                                    }
                                }
                                u += cos;
                                v -= sin;
                            }
                        }
                        break;
                    }
                    for (; wrapInt_y <= endY; wrapInt_y++) {
                        int row = pitchHalf * wrapInt_y;
                        int dx = wrapInt_x - x;
                        int dy = wrapInt_y - y;
                        int u = dx * cos + dy * sin + fixOriginX;
                        int v = dy * cos - dx * sin + fixOriginY;
                        for (int dstX = wrapInt_x; dstX <= endX; dstX++) {
                            int srcPx = UNFIX(u);
                            int srcPy = UNFIX(v);
                            if (srcPx >= srcX && srcPx < srcRight && srcPy >= srcY && srcPy < srcBottom) {
                                short index = data_mid[srcPy * srcPitch + srcPx];
                                if (index != 255) {
                                    int color = data_memid[index];
                                    // With no alpha channel, palette colour 0 is skipped and
                                    // leaves the backbuffer untouched.
                                    if (color != 0) {
                                        int[] backBuffer = Graph.backBuffer;
                                        int pos = row + dstX;
                                        backBuffer[pos] = LIGHT_RESULT(color, backBuffer[pos]);
                                    }
                                }
                            }
                            u += cos;
                            v -= sin;
                        }
                    }
                    break;
                case 3:
                    // The channel factors are set once before the loop, not per pixel. With
                    // newColor 0 all three equal alpha. Otherwise each of red, green and blue is
                    // scaled by alpha; red 200 with alpha 128 gives 100.
                    if (Graph.newColor == 0) {
                        int alpha = Graph.alpha;
                        tm_b = alpha;
                        tm_g = alpha;
                        tm_r = alpha;
                    } else {
                        int red = Graph.red;
                        int alpha = Graph.alpha;
                        tm_r = red * alpha >> 8;
                        tm_g = green * alpha >> 8;
                        tm_b = blue * alpha >> 8;
                    }
                    for (; wrapInt_y <= endY; wrapInt_y++) {
                        int row = pitchHalf * wrapInt_y;
                        int dx = wrapInt_x - x;
                        int dy = wrapInt_y - y;
                        int u = dx * cos + dy * sin + fixOriginX;
                        int v = dy * cos - dx * sin + fixOriginY;
                        for (int dstX = wrapInt_x; dstX <= endX; dstX++) {
                            int srcPx = UNFIX(u);
                            int srcPy = UNFIX(v);
                            if (srcPx >= srcX && srcPx < srcRight && srcPy >= srcY && srcPy < srcBottom) {
                                short index = data_mid[srcPy * srcPitch + srcPx];
                                if (index != 255) {
                                    int color = data_memid[index];
                                    Graph.backBuffer[row + dstX] = SUB_RESULT(color);
                                }
                            }
                            u += cos;
                            v -= sin;
                        }
                    }
                    break;
                case 4:
                    // This is the same per-channel setup as the SUB mode, done once before the
                    // loop.
                    if (Graph.newColor == 0) {
                        int alpha = Graph.alpha;
                        tm_b = alpha;
                        tm_g = alpha;
                        tm_r = alpha;
                    } else {
                        int red = Graph.red;
                        int alpha = Graph.alpha;
                        tm_r = red * alpha >> 8;
                        tm_g = green * alpha >> 8;
                        tm_b = blue * alpha >> 8;
                    }
                    for (; wrapInt_y <= endY; wrapInt_y++) {
                        int row = pitchHalf * wrapInt_y;
                        int dx = wrapInt_x - x;
                        int dy = wrapInt_y - y;
                        int u = dx * cos + dy * sin + fixOriginX;
                        int v = dy * cos - dx * sin + fixOriginY;
                        for (int dstX = wrapInt_x; dstX <= endX; dstX++) {
                            int srcPx = UNFIX(u);
                            int srcPy = UNFIX(v);
                            if (srcPx >= srcX && srcPx < srcRight && srcPy >= srcY && srcPy < srcBottom) {
                                short index = data_mid[srcPy * srcPitch + srcPx];
                                if (index != 255) {
                                    int color = data_memid[index];
                                    Graph.backBuffer[row + dstX] = ADD_RESULT(color);
                                }
                            }
                            u += cos;
                            v -= sin;
                        }
                    }
                    break;
                case 5:
                    for (; wrapInt_y <= endY; wrapInt_y++) {
                        int row = pitchHalf * wrapInt_y;
                        int dx = wrapInt_x - x;
                        int dy = wrapInt_y - y;
                        int u = dx * cos + dy * sin + fixOriginX;
                        int v = dy * cos - dx * sin + fixOriginY;
                        for (int dstX = wrapInt_x; dstX <= endX; dstX++) {
                            int srcPx = UNFIX(u);
                            int srcPy = UNFIX(v);
                            if (srcPx >= srcX && srcPx < srcRight && srcPy >= srcY && srcPy < srcBottom) {
                                short index = data_mid[srcPy * srcPitch + srcPx];
                                if (index != 255) {
                                    int color = data_memid[index];
                                    int[] backBuffer = Graph.backBuffer;
                                    int pos = row + dstX;
                                    // The source is averaged with the current backbuffer pixel
                                    // first, and the result is passed to FASTSUB_RESULT.
                                    int averaged = ALPHA_AVERAGE(color, backBuffer[pos]);
                                    Graph.backBuffer[pos] = FASTSUB_RESULT(averaged);
                                }
                            }
                            u += cos;
                            v -= sin;
                        }
                    }
                    break;
                case 6:
                    // Greyscale: average of the three channels
                    for (; wrapInt_y <= endY; wrapInt_y++) {
                        int row = pitchHalf * wrapInt_y;
                        int dx = wrapInt_x - x;
                        int dy = wrapInt_y - y;
                        int u = dx * cos + dy * sin + fixOriginX;
                        int v = dy * cos - dx * sin + fixOriginY;
                        for (int dstX = wrapInt_x; dstX <= endX; dstX++) {
                            int srcPx = UNFIX(u);
                            int srcPy = UNFIX(v);
                            if (srcPx >= srcX && srcPx < srcRight && srcPy >= srcY && srcPy < srcBottom) {
                                short index = data_mid[srcPy * srcPitch + srcPx];
                                if (index != 255) {
                                    int color = data_memid[index];
                                    // Integer division truncates; channels 30, 60 and 90 give grey
                                    // 60, written as 0x3C3C3C.
                                    int grey = ((color >> 16 & 0xff) + (color >> 8 & 0xff) + (color & 0xff)) / 3;
                                    int alpha = Graph.alpha;
                                    int greyColor = grey << 8 | grey | grey << 16;
                                    // At full alpha the grey value replaces the pixel outright,
                                    // with no blending.
                                    if (alpha == ALPHA_MAX) {
                                        Graph.backBuffer[row + dstX] = greyColor;
                                    } else {
                                        Graph.backBuffer[row + dstX] = ALPHA_RESULT(greyColor + newColor_alpha, color);
                                    }
                                }
                            }
                            u += cos;
                            v -= sin;
                        }
                    }
                    break;
                case 7:
                    for (; wrapInt_y <= endY; wrapInt_y++) {
                        int row = pitchHalf * wrapInt_y;
                        int dx = wrapInt_x - x;
                        int dy = wrapInt_y - y;
                        int u = dx * cos + dy * sin + fixOriginX;
                        int v = dy * cos - dx * sin + fixOriginY;
                        for (int dstX = wrapInt_x; dstX <= endX; dstX++) {
                            int srcPx = UNFIX(u);
                            int srcPy = UNFIX(v);
                            // Only the transparency of the source is used here; its palette colour
                            // is never read, so the image acts as a mask.
                            if (srcPx >= srcX && srcPx < srcRight && srcPy >= srcY && srcPy < srcBottom
                                    && data_mid[srcPy * srcPitch + srcPx] != 255) {
                                int[] backBuffer = Graph.backBuffer;
                                int pos = row + dstX;
                                backBuffer[pos] = ALPHA_RESULT_NOCOLOR(backBuffer[pos]) + newColor_alpha;
                            }
                            u += cos;
                            v -= sin;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // Rotated and zoomed draw; zoomX/zoomY are percentages, negative values mirror the image.
    public static void DrawRotateZoomImage(RowData data, int x, int y, int width, int height, int srcX, int srcY,
            int reserved1, int option, int alphaChIndex, int zoomX, int zoomY, int anchorX, int anchorY, int angleDeg,
            int flip, int reserved2) {
        // A zero zoom on either axis draws nothing. This also keeps the step divisions below from
        // dividing by zero.
        if (zoomX != 0 && zoomY != 0) {
            int[][] corners = new int[4][4];
            int corner = 0;
            // 6553600 is 100 × 65536, so zoom 100 gives a step of 65536, zoom 200 gives 32768 and
            // zoom 50 gives 131072. A negative zoom gives a negative step.
            int stepX = 6553600 / zoomX;
            int stepY = 6553600 / zoomY;
            // The integer division truncates toward zero; width 10 at zoom 33 gives 3.
            int scaledW = width * zoomX / 100;
            int scaledH = height * zoomY / 100;
            int absW;
            // A scaled size of 0 takes the else branch and still yields 0.
            if (scaledW > 0) {
                absW = scaledW;
            } else {
                absW = -scaledW;
            }
            int absH;
            if (scaledH > 0) {
                absH = scaledH;
            } else {
                absH = -scaledH;
            }
            // The angle is normalised as in DrawRotateImage and must stay within the same range.
            // When flip 3..5 is folded into the angle, flip is reset to 0 so CopyRotateZoomImage
            // does not receive it again.
            int angle = (3960 - angleDeg) % 360;
            if (flip >= 3 && flip <= 5) {
                angle = cons.ROTATE_RESULT(angle, (flip - 2) * 90);
                flip = 0;
            }
            int sin = ClbMath.Sin[angle];
            int cos = ClbMath.Cos[angle];
            // With a negative zoom the image extends the other way from the pivot. A left or right
            // anchor therefore shifts by the scaled width, while a centre anchor needs no shift.
            if (scaledW < 0) {
                if (anchorX == 0) {
                    x -= absW;
                } else if (anchorX == 2) {
                    x += absW;
                }
            }
            if (scaledH < 0) {
                if (anchorY == 0) {
                    y -= absH;
                } else if (anchorY == 2) {
                    y += absH;
                }
            }
            // Corner offsets use the scaled size, so the bounding box matches the zoomed
            // footprint.
            if (anchorX == 0) {
                corners[0][0] = 0;
                corners[1][0] = absW;
                corners[2][0] = absW;
                corners[3][0] = 0;
                absW = 0;
            } else if (anchorX == 1) {
                absW >>= 1;
                int left = corners[0][0] = -absW;
                corners[1][0] = absW;
                corners[2][0] = absW;
                corners[3][0] = left;
            } else if (anchorX == 2) {
                int left = corners[0][0] = -absW;
                corners[1][0] = 0;
                corners[2][0] = 0;
                corners[3][0] = left;
            } else {
                // For other anchorX values every corner keeps the zero x offset from array
                // creation, and the pivot offset is 0.
                absW = 0;
            }
            if (anchorY == 0) {
                corners[0][1] = 0;
                corners[1][1] = 0;
                corners[2][1] = absH;
                corners[3][1] = absH;
                absH = 0;
            } else if (anchorY == 1) {
                absH >>= 1;
                int top = corners[0][1] = -absH;
                corners[1][1] = top;
                corners[2][1] = absH;
                corners[3][1] = absH;
            } else if (anchorY == 2) {
                int top = corners[0][1] = -absH;
                corners[1][1] = top;
                corners[2][1] = 0;
                corners[3][1] = 0;
            } else {
                absH = 0;
            }
            for (int c = 0; c < 4; c++) {
                int[] point = corners[c];
                point[2] = UNFIX(point[0] * cos - point[1] * sin);
                int[] rotated = corners[c];
                rotated[3] = UNFIX(rotated[0] * sin + rotated[1] * cos);
            }
            int maxX = -10000;
            int minX = 10000;
            int minY = 10000;
            int maxY = -10000;
            for (; corner < 4; corner++) {
                int[] point = corners[corner];
                int px = point[2];
                if (px < minX) {
                    minX = px;
                }
                if (px > maxX) {
                    maxX = px;
                }
                int py = point[3];
                if (py < minY) {
                    minY = py;
                }
                if (py > maxY) {
                    maxY = py;
                }
            }
            int clipX = minX + x;
            int clipY = minY + y;
            // This uses ClipCheck_Scale, not ClipCheck; nothing is drawn when it returns false.
            if (ClipCheck_Scale(clipX, clipY, maxX + (x + 1) - clipX, maxY + (y + 1) - clipY)) {
                int wrapInt_x = cons.wrapInt_x;
                int wrapInt_y = cons.wrapInt_y;
                int wrapInt_2 = cons.wrapInt_2;
                int wrapInt_3 = cons.wrapInt_3;
                int endX = wrapInt_x + wrapInt_2;
                int endY = wrapInt_y + wrapInt_3;
                // absW and absH now hold the pivot offset left by the anchor blocks above, not the
                // scaled size.
                int fixOriginX = FIX(absW + srcX);
                int fixOriginY = FIX(absH + srcY);
                // The two arguments before angle are width and/or height for the axes whose zoom
                // is negative, and 0 for the other axes.
                if (zoomX > 0) {
                    if (zoomY > 0) {
                        CopyRotateZoomImage(data, x, y, wrapInt_y, endY, wrapInt_x, endX, srcX, srcY, width, height,
                                fixOriginX, fixOriginY, stepX, stepY, 0, 0, angle, flip, option, alphaChIndex);
                        return;
                    }
                    CopyRotateZoomImage(data, x, y, wrapInt_y, endY, wrapInt_x, endX, srcX, srcY, width, height,
                            fixOriginX, fixOriginY, stepX, stepY, 0, height, angle, flip, option, alphaChIndex);
                    return;
                }
                if (zoomY > 0) {
                    CopyRotateZoomImage(data, x, y, wrapInt_y, endY, wrapInt_x, endX, srcX, srcY, width, height,
                            fixOriginX, fixOriginY, stepX, stepY, width, 0, angle, flip, option, alphaChIndex);
                    return;
                }
                CopyRotateZoomImage(data, x, y, wrapInt_y, endY, wrapInt_x, endX, srcX, srcY, width, height,
                        fixOriginX, fixOriginY, stepX, stepY, width, height, angle, flip, option, alphaChIndex);
            }
        }
    }
}
