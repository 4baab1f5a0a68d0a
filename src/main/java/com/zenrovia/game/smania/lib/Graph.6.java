package com.zenrovia.game.smania.lib;
import com.zenrovia.game.smania.cons;

public class Graph {

	public static int[] backBuffer;
	static boolean bRowImage;
	static PaletteCvt staticPalCvt;
	static int[] tmRowPalette = null;
	static short[] tmRowPixels = null;
	static short[] tmRowAlphaCh = null;
	static int tmWidth, tmHeight;
	public static int ALPHA_MAX = 256;
	static int pitch;
	static int pitchHalf;
	static int newColor = 0, newColor_alpha;

	static int alpha;
	static int red;
	static int green;
	static int blue;
	static int tm_b;
	static int tm_g;
	static int tm_r;
	static int pixel_flag;

	static int tmOrigColor;

	static void DrawScaleImage(RowData image, int x, int y, int w, int h, int dx1, int dx2, int imageFrame, int palId, int alphaIndex, int scaleX, int scaleY, int anchor_x, int anchor_y, int transform, int bDrawWithAlphaCh) {
		// A zero scale would divide by zero in the step computation below and would give an empty
		// image anyway.
		if (scaleX == 0 || scaleY == 0)
			return;

		// mirror transforms are turned into negative scales
		switch (transform) {
		case 1:
			scaleX = -scaleX;
			transform = 0;
			break;

		case 2:
			scaleY = -scaleY;
			transform = 0;
			break;

		case 6:
			scaleX = -scaleX;
			scaleY = -scaleY;
			transform = 0;
			break;
		}

		if (transform == 0) {
			// Source step per destination pixel in fixed point with 16 fraction bits, scale in
			// percent. For scaleX 200 the step is 6553600 / 200 = 32768, half a source pixel.
			int incrx = (100 << 16) / scaleX;
			int incry = (100 << 16) / scaleY;
			// Destination size, negative for a mirrored axis. For w 40 and scaleX 150 it is 60.
			int dx = (w * scaleX) / 100;
			int dy = (h * scaleY) / 100;
			MoveAnchor(x, y, dx > 0 ? dx : -dx, dy > 0 ? dy : -dy, anchor_x, anchor_y);
			// Copied now because the same cons fields are read again after ClipCheck_Scale as the
			// clipped position.
			int rx = cons.wrapInt_x;
			int ry = cons.wrapInt_y;
			// With anchor_x 0, a mirrored image is moved left by its width.
			if (dx < 0) {
				if (anchor_x == 0)
					rx += dx;
				dx = -dx;
			}
			if (dy < 0) {
				if (anchor_y == 0)
					ry += dy;
				dy = -dy;
			}
			// Nothing is drawn when the rectangle is fully clipped.
			if (!ClipCheck_Scale(rx, ry, dx, dy))
				return;

			int cx = cons.wrapInt_x;
			int cy = cons.wrapInt_y;
			int z1 = cons.wrapInt_2;
			int z2 = cons.wrapInt_3;
			// dx1 and dx2 are reused as the destination column and row where copying starts. They
			// are the clip offset plus the caller's offset scaled to the destination.
			dx1 = cx - rx + ((dx1 * scaleX) / 100);
			dx2 = cy - ry + ((dx2 * scaleY) / 100);
			// a negative scale starts reading the source from the far edge
			int nx = scaleX > 0 ? dx1 * incrx : (dx - dx1 - 1) * -incrx;
			int ny = scaleY > 0 ? dx2 * incry : (dy - dx2 - 1) * -incry;
			CopyZoomImage(image, cx, cy, 0, z2 - dx2, 0, z1 - dx1, incrx, incry, nx, ny, palId, alphaIndex, bDrawWithAlphaCh);
		} else {
			// Transforms other than 0, 1, 2 and 6 go through DrawRectTexture, with the image state
			// left in static fields.
			bRowImage = true;
			staticPalCvt = image.palCvt_mid2[palId];

			tmWidth = image.width;
			tmHeight = image.height;

			tmRowPalette = staticPalCvt.data_memid;
			tmRowPixels = image.data_mid;
			tmRowAlphaCh = null;
			// The alpha channel is used only when alphaIndex is below alphaCount; otherwise it is
			// null.
			if (image.alphaCount > 0 && alphaIndex < image.alphaCount) {
				tmRowAlphaCh = image.alphaCh_mid2[alphaIndex];
			}
			DrawRectTexture(x, y, w, h, dx1, dx2, scaleX, scaleY, anchor_x, anchor_y, transform);
		}
	}

	/**
	 * The palette comes from staticPalCvt, so it must be set before this call.
	 */
	static void CopyZoomImage(RowData image, int rx, int ry, int starty, int endy, int startx, int endx, int incrx, int incry, int nx, int ny, int palId, int alphaIndex, int bDrawWithAlphaCh) {
		int color;
		int src;
		short[] data_mid = image.data_mid;
		int[] drawPalette = staticPalCvt.data_memid;
		int yStart;
		// Source row stride in data_mid elements is half of image.pitch.
		int pitch2 = image.pitch >> 1;

		int x_int, y_int;
		int x_fixd, y_fixd;
		short[] alphaCh_mid2 = (image.alphaCount > 0 && alphaIndex < image.alphaCount) ? image.alphaCh_mid2[alphaIndex] : null;

		// Each sample also reads the next source row and column, so these loops stop one row and
		// one column short of endy and endx.
		if (bDrawWithAlphaCh > 0 && pixel_flag == 0) {
			// bilinear filtered copy
			while (starty < endy - 1) {
				yStart = (ry + starty) * pitchHalf + rx;

				y_int = UNFIX(ny);
				y_fixd = ny - FIX(y_int);
				int _nx = nx;
				for (int j = startx; j < endx - 1; j++) {

					x_int = UNFIX(_nx);
					x_fixd = _nx - FIX(x_int);

					src = y_int * pitch2 + x_int;
					short pixel = data_mid[src];
					// Palette index 255 is transparent and leaves the destination pixel untouched
					// in every mode. Here a transparent neighbour counts as black.
					if (pixel != 255) {
						int color00 = drawPalette[pixel];
						src++;
						pixel = data_mid[src];
						int color01 = 0;
						int color10 = pixel != 255 ? drawPalette[pixel] : 0;
						int src2 = (y_int + 1) * pitch2 + x_int;
						pixel = data_mid[src2 + 1];
						int color11 = pixel != 255 ? drawPalette[pixel] : 0;
						pixel = data_mid[src2];
						if (pixel != 255) {
							color01 = drawPalette[pixel];
						}
						// inv_x + x_fixd and inv_y + y_fixd are both 65536, so the four corner
						// weights split one whole between them.
						int inv_x = 65536 - x_fixd;
						int inv_y = 65536 - y_fixd;
						color = CHANNEL_MULTY_DOWN(color00, FIXMULT(inv_x, inv_y));
						color += CHANNEL_MULTY_DOWN(color10, FIXMULT(x_fixd, inv_y));
						color += CHANNEL_MULTY_DOWN(color11, FIXMULT(x_fixd, y_fixd));
						color += CHANNEL_MULTY_DOWN(color01, FIXMULT(inv_x, y_fixd));
						backBuffer[yStart + j] = color;
					}
					_nx += incrx;
				}
				starty++;
				ny += incry;
			}
		} else {

		// An unknown pixel_flag draws nothing.
		switch (pixel_flag) {
		default:
			break;

		case 0: // background
			while (starty < endy) {
				yStart = (ry + starty) * pitchHalf + rx;
				src = UNFIX(ny) * (pitch2);

				for (int j = startx, _nx = nx; j < endx; j++, _nx += incrx) {
					x_int = UNFIX(_nx);

					short pixel = (data_mid[(x_int) + (src)]);
					if (pixel != 255) {
						backBuffer[yStart + j] = (drawPalette[pixel]);
					}

				}

				starty++;
				ny += incry;
			}
			break;

		case 3: // SUB
			// tm_r, tm_g and tm_b are set once before the loop for SUB_RESULT. With no newColor
			// all three equal alpha. Otherwise each channel is scaled by alpha / 256, so red 200
			// with alpha 128 gives 100.
			if (newColor == 0)
				tm_b = tm_g = tm_r = alpha;
			else {
				tm_r = (red * alpha) >> 8;
				tm_g = (green * alpha) >> 8;
				tm_b = (blue * alpha) >> 8;
			}

			while (starty < endy) {
				yStart = (ry + starty) * pitchHalf + rx;
				src = UNFIX(ny) * pitch2;

				for (int j = startx, _nx = nx; j < endx; j++, _nx += incrx) {
					x_int = UNFIX(_nx);

					short pixel = (data_mid[(x_int) + (src)]);
					if (pixel != 255) {
						color = (drawPalette[pixel]);
						backBuffer[yStart + j] = (SUB_RESULT(color));
					}

				}

				starty++;
				ny += incry;
			}
			break;

		case 4: // ADD
			if (newColor == 0) {
				tm_b = tm_g = tm_r = alpha;
			} else {
				tm_r = (red * alpha) >> 8;
				tm_g = (green * alpha) >> 8;
				tm_b = (blue * alpha) >> 8;
			}

			while (starty < endy) {
				yStart = (ry + starty) * pitchHalf + rx;
				src = UNFIX(ny) * pitch2;

				for (int j = startx, _nx = nx; j < endx; j++, _nx += incrx) {
					x_int = UNFIX(_nx);

					short pixel = (data_mid[(x_int) + (src)]);
					if (pixel != 255) {
						color = (drawPalette[pixel]);
						backBuffer[yStart + j] = (ADD_RESULT(color));
					}

				}

				starty++;
				ny += incry;
			}
			break;

		case 1: // ALPHA
			if (alphaCh_mid2 == null) {
				while (starty < endy) {
					yStart = (ry + starty) * pitchHalf + rx;
					src = UNFIX(ny) * (pitch2);

					for (int j = startx, _nx = nx; j < endx; j++, _nx += incrx) {
						x_int = UNFIX(_nx);

						short pixel = (data_mid[(x_int) + (src)]);
						if (pixel != 255) {
							if (newColor == 0) {
								backBuffer[yStart + j] = (ALPHA_RESULT(drawPalette[pixel], backBuffer[yStart + j]));
							} else {
								color = ALPHA_AVERAGE(newColor, drawPalette[pixel]);
								backBuffer[yStart + j] = (ALPHA_RESULT(color, backBuffer[yStart + j]));
							}
						}

					}

					starty++;
					ny += incry;
				}
			} else {
				while (starty < endy) {
					yStart = (ry + starty) * pitchHalf + rx;
					src = UNFIX(ny) * (pitch2);

					for (int j = startx, _nx = nx; j < endx; j++, _nx += incrx) {
						x_int = UNFIX(_nx);

						short pixel = (data_mid[(x_int) + (src)]);
						if (pixel != 255) {
							// The per-pixel alpha is scaled by the global alpha: 200 * 128 >> 8 =
							// 100. At zero the write is skipped. The two weights always sum to
							// ALPHA_MAX.
							tmOrigColor = (alphaCh_mid2[x_int + src]);
							tmOrigColor = (tmOrigColor * alpha) >> 8;
							if (tmOrigColor > 0) {
								backBuffer[yStart + j] = (ALPHA_CH_256_RESULT(drawPalette[pixel], backBuffer[yStart + j], tmOrigColor, ALPHA_MAX - tmOrigColor));
							}
						}

					}

					starty++;
					ny += incry;
				}
			}
			break;

		case 2: // LIGHT
			if (alphaCh_mid2 == null) {
				while (starty < endy) {
					yStart = (ry + starty) * pitchHalf + rx;
					src = UNFIX(ny) * (pitch2);

					for (int j = startx, _nx = nx; j < endx; j++, _nx += incrx) {
						x_int = UNFIX(_nx);

						short pixel = (data_mid[(x_int) + (src)]);
						if (pixel != 255) {
							color = (drawPalette[pixel]);
							// Black adds no light, so the write is skipped.
							if (color != 0) {
								backBuffer[yStart + j] = (LIGHT_RESULT(color, backBuffer[yStart + j]));
							}
						}

					}

					starty++;
					ny += incry;
				}
			} else {
				while (starty < endy) {
					yStart = (ry + starty) * pitchHalf + rx;
					src = UNFIX(ny) * (pitch2);

					for (int j = startx, _nx = nx; j < endx; j++, _nx += incrx) {
						x_int = UNFIX(_nx);

						short pixel = (data_mid[(x_int) + (src)]);
						if (pixel != 255) {
							tmOrigColor = (alphaCh_mid2[x_int + src]);
							tmOrigColor = (tmOrigColor * alpha) >> 8;
							if (tmOrigColor > 0) {
								backBuffer[yStart + j] = (LIGHT_CH_256_RESULT(drawPalette[pixel], backBuffer[yStart + j], tmOrigColor));
							}
						}

					}

					starty++;
					ny += incry;
				}
			}
			break;

		case 5: // FASTSUB
			while (starty < endy) {
				yStart = (ry + starty) * pitchHalf + rx;
				src = UNFIX(ny) * (pitch2);

				for (int j = startx, _nx = nx; j < endx; j++, _nx += incrx) {
					x_int = UNFIX(_nx);

					short pixel = (data_mid[(x_int) + (src)]);
					if (pixel != 255) {
						color = drawPalette[pixel];
						color = ALPHA_AVERAGE(color, backBuffer[yStart + j]);
						backBuffer[yStart + j] = (FASTSUB_RESULT(color));
					}
				}

				starty++;
				ny += incry;
			}
			break;

		case 6: // STAR
			while (starty < endy) {
				yStart = (ry + starty) * pitchHalf + rx;
				src = UNFIX(ny) * (pitch2);

				for (int j = startx, _nx = nx; j < endx; j++, _nx += incrx) {
					x_int = UNFIX(_nx);

					short pixel = (data_mid[(x_int) + (src)]);
					if (pixel != 255) {
						color = (drawPalette[pixel]);
						// grey level from the average of the three channels
						int gray = ((color >> 16 & 0xff) + (color >> 8 & 0xff) + (color & 0xff)) / 3;
						// For channels 30, 60 and 90 the grey is 60, repacked into all three
						// channels.
						int grayColor = gray << 8 | gray | gray << 16;
						// At full alpha the grey replaces the pixel with no blending.
						if (alpha == ALPHA_MAX) {
							backBuffer[yStart + j] = (grayColor);
						} else {
							backBuffer[yStart + j] = (ALPHA_RESULT(grayColor + newColor_alpha, color));
						}
					}

				}

				starty++;
				ny += incry;
			}
			break;

		case 7: // EFFECT_IMAGE_FILLTRANS
			while (starty < endy) {
				yStart = (ry + starty) * pitchHalf + rx;
				src = UNFIX(ny) * (pitch2);

				for (int j = startx, _nx = nx; j < endx; j++, _nx += incrx) {
					x_int = UNFIX(_nx);

					short pixel = (data_mid[(x_int) + (src)]);
					if (pixel != 255) {
						// Only the shape of the image is used; its colours are ignored.
						backBuffer[yStart + j] = (ALPHA_RESULT_NOCOLOR(backBuffer[yStart + j])) + newColor_alpha;
					}
				}

				starty++;
				ny += incry;
			}
			break;
		}
		}
	}

}
