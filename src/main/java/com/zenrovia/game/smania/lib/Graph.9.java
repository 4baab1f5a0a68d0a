package com.zenrovia.game.smania.lib;

import android.graphics.Bitmap;
import com.zenrovia.game.smania.cons;

/**
 * Static triangle and span rasteriser. The per-span working values are static fields that every
 * DrawHLineTM call overwrites, so only one span can be in progress at a time.
 */
public class Graph {
    static boolean bRowImage;
    static int tmWidth, tmHeight;
    static int curU, curV;
    static int du, dv;
    static int pixel_flag;
    public static int[] backBuffer;
    static int lineWidth;
	static int uWidth;
	static int vWidth;
    public static int gClip_y;
    public static int gClip_ey;
    static int fixClip_x;
    static int fixClip_ex;
    static int fixTemp;
	static int ratioClip;
	static int alpha;
	static int tmPixel_index;
	static int tmOrigColor;
	static int tmAlphaValue;
	static int tmRetColor;
	static int newColor;
	static int newColor_alpha;
	static int pitchHalf;

    static short[] tmRowPixels;
    static int[] tmRowPalette;
    static short[] tmRowAlphaCh;

	static Bitmap staticBitmap;
    /**
     * Full opacity. When alpha equals this, case 6 writes the grey value without blending.
     */
    public static int ALPHA_MAX = 256;

    /**
     * Fills a flat triangle. It sorts the vertices by y, then draws it as one flat-sided triangle
     * or splits it at v2y into two.
     */
    public static void CalcTriangle(stScreenVertex v1, stScreenVertex v2, stScreenVertex v3) {
        int v1x = v1.x, v2x = v2.x, v3x = v3.x;
        int v1y = v1.y, v2y = v2.y, v3y = v3.y;
        int tvx;
        int tvy;

        //转换3顶点保证v1y <= v2y <= v3y;
        if (v3y < v1y) {
            tvy = v3y;
            v3y = v1y;
            v1y = tvy;

            tvx = v3x;
            v3x = v1x;
            v1x = tvx;
        }

        // This compare-and-swap, with the one above and the one below, leaves v1y <= v2y <= v3y.
        // All three are needed, in this order. x always moves with its y.
        if (v2y < v1y) {
            tvy = v2y;
            tvx = v2x;
            v2y = v1y;
            v2x = v1x;
            v1y = tvy;
            v1x = tvx;
        }
        if (v3y < v2y) {
            tvy = v3y;
            tvx = v3x;
            v3y = v2y;
            v3x = v2x;
            v2y = tvy;
            v2x = tvx;
        }


        // 有两个顶点的y坐标相同

        if ((v2y == v1y) || (v3y == v1y) || (v3y == v2y)) {
            // After sorting, v1y == v3y means all three rows are equal. That case lands here,
            // DrawTriangle gets zero rows, and nothing is drawn.
            if (v1y == v2y) {
                // v1y=v2y的情况
                if (v1x < v2x) {
                    // The apex v3 goes first. The flat pair is passed larger x first here, while
                    // the flat-bottom case below passes the smaller x first.
                    DrawTriangle(v3x, v3y, v2x, v2y, v1x, v1y);
                } else {
                    DrawTriangle(v3x, v3y, v1x, v1y, v2x, v2y);
                }
            } else if (v2y == v3y) {
                // v2y=v3y的情况
                if (v2x < v3x) {
                    DrawTriangle(v1x, v1y, v2x, v2y, v3x, v3y);
                } else {
                    DrawTriangle(v1x, v1y, v3x, v3y, v2x, v2y);
                }
            }
        } else {
            // 分成两个三角形绘制
            // y1 <y2< y3
            //x为v1-v3边在v2y高度上的横坐标
            int temp = UNFIX(FIXMULT(FIX(v3x - v1x), FIXDIV(FIX(v2y - v1y), FIX(v3y - v1y))));
            // x is where edge v1-v3 crosses row v2y. For example, v1=(0,0), v3=(30,20), v2y=10
            // gives x = 30*10/20 = 15.
            int x = temp + v1x;

            if (x < v2x) {
                DrawTriangle(v1x, v1y, x, v2y, v2x, v2y);
                // The lower half is walked up from v3 and stops at v2y + 1, so row v2y, already
                // filled by the upper half, is not filled again.
                DrawTriangle(v3x, v3y, v2x, v2y + 1, x, v2y);
            } else {
                DrawTriangle(v1x, v1y, v2x, v2y, x, v2y);

                DrawTriangle(v3x, v3y, v2x, v2y + 1, x, v2y);
            }
        }
    }

    //注意纹理坐标顺序，他更改位置其实也就是顶点坐标顺序。
    public static void CalcTriangleTexture(stScreenVertex v1, stScreenVertex v2, stScreenVertex v3, stCoordinate C1, stCoordinate C2, stCoordinate C3) {
        int v1x = v1.x, v2x = v2.x, v3x = v3.x;
        int v1y = v1.y, v2y = v2.y, v3y = v3.y;
        int u1 = C1.u, u2 = C2.u, u3 = C3.u;
        int v1uv = C1.v, v2uv = C2.v, v3uv = C3.v;

        int tvy;
        int tvx;
        int tval;
        int tvuv;
        //转换3顶点保证v1y <= v2y <= v3y;
        if (v3y < v1y) {
            tvy = v3y;
            v3y = v1y;
            v1y = tvy;

            tvx = v3x;
            v3x = v1x;
            v1x = tvx;

            tval = u3;
            u3 = u1;
            u1 = tval;

            tvuv = v3uv;
            v3uv = v1uv;
            v1uv = tvuv;
        }
        if (v2y < v1y) {
            tvy = v2y;
            tvx = v2x;
            tval = u2;
            tvuv = v2uv;

            v2y = v1y;
            v2x = v1x;

            u2 = u1;
            v2uv = v1uv;
            v1y = tvy;
            v1x = tvx;

            u1 = tval;
            v1uv = tvuv;
        }
        if (v3y < v2y) {
            tvy = v3y;
            tvx = v3x;
            tval = u3;
            tvuv = v3uv;
            v3y = v2y;
            v3x = v2x;
            u3 = u2;
            v3uv = v2uv;
            v2y = tvy;
            v2x = tvx;
            u2 = tval;
            v2uv = tvuv;
        }


        // 有两个顶点的y坐标相同

        if ((v2y == v1y) || (v3y == v1y) || (v3y == v2y)) {
            if (v1y == v2y) {
                // v1y=v2y的情况
                if (v1x <= v2x) {
                    DrawTriangleTM(v3x, v3y, u3, v3uv, v2x, v2y, u2, v2uv, v1x, v1y, u1, v1uv);
                } else {
                    DrawTriangleTM(v3x, v3y, u3, v3uv, v1x, v1y, u1, v1uv, v2x, v2y, u2, v2uv);
                }
            } else if (v2y == v3y) {
                // v2y=v3y的情况
                if (v2x < v3x) {
                    DrawTriangleTM(v1x, v1y, u1, v1uv, v2x, v2y, u2, v2uv, v3x, v3y, u3, v3uv);
                } else {
                    DrawTriangleTM(v1x, v1y, u1, v1uv, v3x, v3y, u3, v3uv, v2x, v2y, u2, v2uv);
                }
            }
        } else {
            // 分成两个三角形绘制
            // y1 <y2< y3
            //x为v1-v3边在v2y高度上的横坐标
            int temp = UNFIX(FIXMULT(FIX(v3x - v1x),
                    FIXDIV(
                            FIX(v2y - v1y),
                            FIX(v3y - v1y))));
            int x = temp + v1x;

            // u and v at the split point use the same ratio as x. With 10 of 20 rows above v2, uv
            // = u1 + (u3 - u1) / 2.
            int uv = FIXMULT((u3 - u1), FIXDIV(FIX(v2y - v1y), FIX(v3y - v1y))) + u1;
            int vuv = FIXMULT((v3uv - v1uv), FIXDIV(FIX(v2y - v1y), FIX(v3y - v1y))) + v1uv;

            if (x < v2x) {
                DrawTriangleTM(v1x, v1y, u1, v1uv, x, v2y, uv, vuv, v2x, v2y, u2, v2uv);
                // Here the lower half runs to row v2y itself, so that row is covered by both
                // halves. DrawHLineTM swaps its ends, so the order of the two flat vertices only
                // matters for matching each x with its u and v.
                DrawTriangleTM(v3x, v3y, u3, v3uv, v2x, v2y, u2, v2uv, x, v2y, uv, vuv);
            } else {
                DrawTriangleTM(v1x, v1y, u1, v1uv, v2x, v2y, u2, v2uv, x, v2y, uv, vuv);
                DrawTriangleTM(v3x, v3y, u3, v3uv, x, v2y, uv, vuv, v2x, v2y, u2, v2uv);
            }
        }
    }


    /**
     * Fills from apex v1 to the row of v2, both end rows included. v3y is never read: v2 and v3
     * are taken to share one row.
     */
    public static void DrawTriangle(int v1x, int v1y, int v2x, int v2y, int v3x, int v3y) {
        int ylines = v2y - v1y;

        if (ylines == 0) {
            return;
        }

        // ylines keeps its sign. When v2 is above v1, the step comes out negated and the loop
        // below subtracts it. For example, v1=(10,20), v2=(0,10): the step is FIX(1) and left goes
        // 10, 9, ... 0.
        int fixStepLeft = FIX(v2x - v1x) / ylines;
        int fixStepRight = FIX(v3x - v1x) / ylines;

        int left = FIX(v1x), right = left;

        // 填充从v1到v2,v3的梯形
        if (v1y < v2y) {
            for (int y = v1y; y <= v2y; y++) {
                // 填充水平线
                DrawLine_Horz_Ex(UNFIX(left), UNFIX(right), y, false);
                left += fixStepLeft;
                right += fixStepRight;
            }
        } else {
            for (int y = v1y; y >= v2y; y--) {
                // 填充水平线
                DrawLine_Horz_Ex(UNFIX(left), UNFIX(right), y, false);
                left -= fixStepLeft;
                right -= fixStepRight;
            }
        }
    }

    /**
     * Textured form of DrawTriangle. lines is the absolute row count, so each step already points
     * from v1 toward v2 or v3 and is always added, whichever way y runs. v3y is not read.
     */
    static void DrawTriangleTM(int v1x, int v1y, int v1u, int v1v, int v2x, int v2y, int v2u, int v2v, int v3x, int v3y, int v3u, int v3v) {
        int lines;

        if (v2y > v1y) {
            lines = v2y - v1y;
        } else {
            lines = v1y - v2y;
        }

        if (lines == 0) {
            return;
        }


        int step_v1v2x_pixel = FIX(v2x - v1x) / lines;
        int step_v1v3x_pixel = FIX(v3x - v1x) / lines;
        // u and v arrive already in fixed form, so they are divided as they are, without FIX.
        int step_v1v2u_pixel = (v2u - v1u) / lines;
        int step_v1v3u_pixel = (v3u - v1u) / lines;
        int step_v1v2v_pixel = (v2v - v1v) / lines;
        int step_v1v3v_pixel = (v3v - v1v) / lines;

        int left = FIX(v1x), right = left, 
            left_u = v1u, right_u = left_u, 
            left_v = v1v, right_v = left_v;
        // 填充从v1到v2,v3的梯形
        if (v1y < v2y) {
            for (int y = v1y; y <= v2y; y++) {
                // 填充水平线
                DrawHLineTM(left, right, left_u, right_u, left_v, right_v, y);
                left += step_v1v2x_pixel;
                right += step_v1v3x_pixel;
                left_u += step_v1v2u_pixel;
                right_u += step_v1v3u_pixel;
                left_v += step_v1v2v_pixel;
                right_v += step_v1v3v_pixel;
            }
        } else {
            for (int y = v1y; y >= v2y; y--) {
                // 填充水平线
                DrawHLineTM(left, right, left_u, right_u, left_v, right_v, y);
                left += step_v1v2x_pixel;
                right += step_v1v3x_pixel;
                left_u += step_v1v2u_pixel;
                right_u += step_v1v3u_pixel;
                left_v += step_v1v2v_pixel;
                right_v += step_v1v3v_pixel;
            }
        }
    }

    /**
     * Draws one textured span on row v. left and right are fixed-point x values in which 65536 is
     * one whole pixel.
     */
    static void DrawHLineTM(int left, int right, int left_u, int right_u, int left_v, int right_v, int v) {
        // Rows are kept from gClip_y inclusive to gClip_ey exclusive.
        if ((v < gClip_y) || (v >= gClip_ey)) {
            return;
        }

        // A span wholly left of fixClip_x, or wholly at or past fixClip_ex, is dropped. The test
        // works whichever end is larger.
        if (
                (left < fixClip_x) && (right < fixClip_x)
                ||
                (left >= fixClip_ex) && (right >= fixClip_ex)) {
            return;
        }
        // One pixel in the fixed x form; each drawn pixel advances x by this.
        int centerJmp = 65536;

        //防止左右反转
        if (left <= right) {
            // From here on the names are reversed: right holds the smaller x (where drawing
            // starts) and left the larger.
            int temp = right;
            right = left;
            left = temp;

            temp = left_u;
            left_u = right_u;
            right_u = temp;

            temp = left_v;
            left_v = right_v;
            right_v = temp;
        } else {
            fixTemp = left_v;
        }

        lineWidth = left - right;
		uWidth = left_u - right_u;
		vWidth = left_v - right_v;
		
        // 裁剪有纹理的水平线
        if (right < fixClip_x) {
			// ratioClip is -right over the span width, and u and v at the start advance by that
			// share of their range as right moves to fixClip_x.
			ratioClip = FIXDIV(-right, lineWidth);
            right = fixClip_x;
            right_u += FIXMULT(uWidth, ratioClip);
            right_v += FIXMULT(vWidth, ratioClip);
        }

        if (left >= fixClip_ex) {
			ratioClip = FIXDIV(left - fixClip_ex, lineWidth);
            left = fixClip_ex;
            left_u -= FIXMULT(uWidth, ratioClip);
            left_v -= FIXMULT(vWidth, ratioClip);
        }

        // Widths are taken again because clipping moved the ends; du and dv must come from the
        // clipped span.
        lineWidth = left - right;
		uWidth = left_u - right_u;
		vWidth = left_v - right_v;
		
        // 特殊情况，由于裁减造成没有水平线可画
        if (UNFIX(lineWidth) == 0) {
            return;
        }

        // 画有纹理的水平线
        du = FIXDIV(uWidth, lineWidth);
        dv = FIXDIV(vWidth, lineWidth);
		
        // u and v start at the clipped start and change by du and dv for each pixel step in x.
        curU = right_u;
        curV = right_v;

        // Bitmap path: curU and curV are shifted straight to texel coordinates, and one 1x1 region
        // is drawn per pixel.
        if (!bRowImage) {
			
			fixTemp = right;
			int xx = right>>16;
			
            while (fixTemp < left) {
				DRAWIMAGE_NOANC(staticBitmap, xx, v, 1, 1, curU >> 16, curV >> 16);
                curU += du;
                curV += dv;
                xx++;
                fixTemp += centerJmp;
            }
        } else {
            // pitchHalf is the backBuffer row stride. right is already clipped, so the start
            // column is not below fixClip_x.
            int tmpIndex = v * pitchHalf + UNFIX(right);
			
            switch (pixel_flag) {
                //TRANSPARENT
                case 0:

                    // right serves as the loop cursor and is used up. The texel index scales v by
                    // tmHeight and u by tmWidth before UNFIX, unlike the bitmap path. Palette
                    // index 255 is never written, in any mode.
                    while ((fixTemp = right) < left) {
                        // Pick up pixel color
                        tmPixel_index = tmRowPixels[UNFIX(curV * tmHeight) * tmWidth + UNFIX(curU * tmWidth)];
                        // Fill pixel or not
                        if (tmPixel_index != 255) {
                            backBuffer[tmpIndex] = tmRowPalette[tmPixel_index];
                        }

                        // Next pixel
                        curU += du;
                        curV += dv;
                        tmpIndex++;

                        // Process next pixel
                        right += centerJmp;
                    }

                    break;
                //ALPHA
                case 1:
                    // straight alpha
                    // A
                    if (tmRowAlphaCh == null) {
                        // Without an alpha channel: when newColor is 0, the palette color is
                        // blended as it is. Any other newColor is averaged into it first.
                        while ((fixTemp = right) < left) {
                            // Pick up pixel color
                            tmPixel_index = tmRowPixels[UNFIX(curV * tmHeight) * tmWidth + UNFIX(curU * tmWidth)];
                            // Fill pixel or not
                            if (tmPixel_index != 255) {
                                //设置新颜色
                                if (newColor == 0)
                                    backBuffer[tmpIndex] = ALPHA_RESULT(tmRowPalette[tmPixel_index], backBuffer[tmpIndex]);
                                else {
                                    tmRetColor = ALPHA_AVERAGE(newColor, tmRowPalette[tmPixel_index]);
                                    backBuffer[tmpIndex] = ALPHA_RESULT(tmRetColor, backBuffer[tmpIndex]);
                                }
                            }

                            // Next pixel
                            curU += du;
                            curV += dv;
                            tmpIndex++;

                            // Process next pixel
                            right += centerJmp;
                        }
                    }
                    // B
                    else {
                        while ((fixTemp = right) < left) {
                            // Pick up pixel color
                            tmPixel_index = tmRowPixels[UNFIX(curV * tmHeight) * tmWidth + UNFIX(curU * tmWidth)];

                            // Fill pixel or not
                            if (tmPixel_index != 255) {
                                //原来的不透明度* 整体的透明度
                                tmOrigColor = (tmRowAlphaCh[UNFIX(curV * tmHeight) * tmWidth + UNFIX(curU * tmWidth)] * alpha) >> 8;
                                // The texel alpha is scaled by the overall alpha over 256. For
                                // example, 200 with alpha 128 gives 100, blended with weights 100
                                // and 156. A result of 0 leaves the pixel.
                                if (tmOrigColor > 0)
                                    backBuffer[tmpIndex] = ALPHA_CH_256_RESULT(tmRowPalette[tmPixel_index], backBuffer[tmpIndex], tmOrigColor, (ALPHA_MAX - tmOrigColor));
                            }
                            // Next pixel
                            curU += du;
                            curV += dv;
                            tmpIndex++;

                            // Process next pixel
                            right += centerJmp;
                        }
                    }
                    break;
                //LIGHT
                case 2:
                    // A
                    if (tmRowAlphaCh == null) {
                        while ((fixTemp = right) < left) {
                            // Pick up pixel color
                            tmPixel_index = tmRowPixels[UNFIX(curV * tmHeight) * tmWidth + UNFIX(curU * tmWidth)];

                            // Fill pixel or not
                            if (tmPixel_index != 255) {
                                tmRetColor = tmRowPalette[tmPixel_index];
                                //根据rgb总理追加已经存在的rgb
                                if (tmRetColor != 0)
                                    backBuffer[tmpIndex] = LIGHT_RESULT(tmRetColor, backBuffer[tmpIndex]);
                            }

                            // Next pixel
                            curU += du;
                            curV += dv;
                            tmpIndex++;

                            // Process next pixel
                            right += centerJmp;
                        }
                    }
                    // B
                    else {
                        while ((fixTemp = right) < left) {
                            // Pick up pixel color
                            tmPixel_index = tmRowPixels[UNFIX(curV * tmHeight) * tmWidth + UNFIX(curU * tmWidth)];

                            // Fill pixel or not
                            if (tmPixel_index != 255) {
                                tmAlphaValue = (tmRowAlphaCh[UNFIX(curV * tmHeight) * tmWidth + UNFIX(curU * tmWidth)] * alpha) >> 8;
                                if (tmAlphaValue > 0) {
                                    backBuffer[tmpIndex] = LIGHT_CH_256_RESULT(tmRowPalette[tmPixel_index], backBuffer[tmpIndex], tmOrigColor);
                                }
                            }

                            // Next pixel
                            curU += du;
                            curV += dv;
                            tmpIndex++;

                            // Process next pixel
                            right += centerJmp;
                        }
                    }

                    break;
                //SUB
                case 3:
                    while ((fixTemp = right) < left) {
                        // Pick up pixel color
                        tmPixel_index = tmRowPixels[UNFIX(curV * tmHeight) * tmWidth + UNFIX(curU * tmWidth)];

                        // Fill pixel or not
                        if (tmPixel_index != 255) {
                            tmRetColor = tmRowPalette[tmPixel_index];
                            backBuffer[tmpIndex] = SUB_RESULT(tmRetColor);
                        }

                        // Next pixel
                        curU += du;
                        curV += dv;
                        tmpIndex++;

                        // Process next pixel
                        right += centerJmp;
                    }


                    break;
                //ADD
                case 4:
                    while ((fixTemp = right) < left) {
                        // Pick up pixel color
                        tmPixel_index = tmRowPixels[UNFIX(curV * tmHeight) * tmWidth + UNFIX(curU * tmWidth)];

                        // Fill pixel or not
                        if (tmPixel_index != 255) {
                            tmRetColor = tmRowPalette[tmPixel_index];

                            backBuffer[tmpIndex] = ADD_RESULT(tmRetColor);
                        }

                        // Next pixel
                        curU += du;
                        curV += dv;
                        tmpIndex++;

                        // Process next pixel
                        right += centerJmp;
                    }
                    break;
                //ALPHA_REVERSE
                case 5:
                    while ((fixTemp = right) < left) {
                        // Pick up pixel color
                        tmPixel_index = tmRowPixels[UNFIX(curV * tmHeight) * tmWidth + UNFIX(curU * tmWidth)];

                        // Fill pixel or not
                        if (tmPixel_index != 255) {
                            // The texel is first averaged with the existing pixel, and that
                            // average goes through FASTSUB_RESULT.
                            tmOrigColor = ALPHA_AVERAGE(tmRowPalette[tmPixel_index], backBuffer[tmpIndex]);

                            backBuffer[tmpIndex] = FASTSUB_RESULT(tmOrigColor);
                        }

                        // Next pixel
                        curU += du;
                        curV += dv;
                        tmpIndex++;

                        // Process next pixel
                        right += centerJmp;
                    }

                    break;
                // GRAPH_AHP_BW
                case 6:
                    while ((fixTemp = right) < left) {
                        // Pick up pixel color
                        tmPixel_index = tmRowPixels[UNFIX(curV * tmHeight) * tmWidth + UNFIX(curU * tmWidth)];

                        // Fill pixel or not
                        if (tmPixel_index != 255) {
                            tmOrigColor = tmRowPalette[tmPixel_index];
                            // Grey is the plain mean of R, G and B. For example, 0x306090 gives
                            // (48+96+144)/3 = 96, or 0x606060.
                            tmRetColor = (((tmOrigColor >> 16) & 0xFF) + ((tmOrigColor >> 8) & 0xFF) + (tmOrigColor & 0xFF)) / 3;
                            tmRetColor = tmRetColor << 16 | (tmRetColor << 8 | tmRetColor);
                            if (alpha == ALPHA_MAX) {
                                backBuffer[tmpIndex] = tmRetColor;
                            } else {
                                // Below ALPHA_MAX, grey plus newColor_alpha goes through
                                // ALPHA_RESULT together with the texel's own palette color.
                                backBuffer[tmpIndex] = ALPHA_RESULT(tmRetColor + newColor_alpha, tmOrigColor);
                            }
                        }

                        // Next pixel
                        curU += du;
                        curV += dv;
                        tmpIndex++;

                        // Process next pixel
                        right += centerJmp;
                    }
                    break;
                // GRAPH_AHP_RANDOM_ALPHA
                case 7:
                    while ((fixTemp = right) < left) {
                        // Pick up pixel color
                        tmPixel_index = tmRowPixels[UNFIX(curV * tmHeight) * tmWidth + UNFIX(curU * tmWidth)];

                        // Fill pixel or not
                        if (tmPixel_index != 255) {
                            // The texel color is not used here; the texel only decides, through
                            // index 255, which pixels change.
                            tmOrigColor = backBuffer[tmpIndex];

                            backBuffer[tmpIndex] = ALPHA_RESULT_NOCOLOR(tmOrigColor) + newColor_alpha;
                        }

                        // Next pixel
                        curU += du;
                        curV += dv;
                        tmpIndex++;

                        // Process next pixel
                        right += centerJmp;
                    }

                    break;
            }
        }
    }

    /**
     * Draws a two-band gradient with color1 at splitSize. wrapInt_x2 and wrapInt_y2 act as width
     * and height. Flag values other than 2 and 3 draw nothing.
     */
    public static void DrawGradientRectCenter(int wrapInt_x1, int wrapInt_y1, int wrapInt_x2, int wrapInt_y2, int anchor1, int anchor2, long color1, long color2, long color3, int horz_virt_flag, int splitSize) {
        MoveAnchor(wrapInt_x1, wrapInt_y1, wrapInt_x2, wrapInt_y2, anchor1, anchor2);

        // MoveAnchor leaves the anchored position in cons, so this must be read right after that
        // call. Only x1 and y1 are replaced.
        wrapInt_x1 = cons.wrapInt_x;
        wrapInt_y1 = cons.wrapInt_y;

        // 2: 垂直渐变, 3: 水平渐变; 在splitSize处以color1为中间色分成两段
        if (2 == horz_virt_flag) {
            // For example, height 100 with splitSize 40 gives 40 rows from color2 to color1, then
            // 60 rows from color1 to color3, starting 40 rows lower.
            DrawGradient_Virt(wrapInt_x1, wrapInt_y1, wrapInt_x2, splitSize, 0, 0, color2, color1);
            DrawGradient_Virt(wrapInt_x1, wrapInt_y1 + splitSize, wrapInt_x2, wrapInt_y2 - splitSize, 0, 0, color1, color3);
        } else if (3 == horz_virt_flag) {
            DrawGradient_Horz(wrapInt_x1, wrapInt_y1, splitSize, wrapInt_y2, 0, 0, color2, color1);
            DrawGradient_Horz(wrapInt_x1 + splitSize, wrapInt_y1, wrapInt_x2 - splitSize, wrapInt_y2, 0, 0, color1, color3);
        }
    }
}
