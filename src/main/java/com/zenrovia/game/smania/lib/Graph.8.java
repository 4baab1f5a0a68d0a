package com.zenrovia.game.smania.lib;

/**
 * Software blitter whose fields are all static. A draw writes tmOrigColor and tm_r, tm_g, tm_b as
 * scratch, so draws must not overlap. backBuffer, pitchHalf, staticPalCvt, pixel_flag, alpha and
 * the tint fields must be set before a draw.
 */
public class Graph {

	public static int	ALPHA_MAX    = 256;

	public static int backBuffer[];				// Back Buffer Addr
	static int pitch;

	static PaletteCvt	staticPalCvt;
	static int pitchHalf;					// Backbuffer 한 줄의 픽셀 수 (Y 좌표 계산시 사용된다)
	static int tmOrigColor;				// Temp 용 Work 변수
	static int tm_r;					// Temp 용 Work 변수
	static int tm_g;					// Temp 용 Work 변수
	static int tm_b;					// Temp 용 Work 변수

	static int newColor, alpha, newColor_alpha;
	static int red, green, blue;

	// 수행할 Pixel Type
	static int pixel_flag;

	/**
	 * Draws a rotated, zoomed and optionally mirrored palette image into backBuffer over rows
	 * StartY to EndY-1 and columns StartX to EndX-1; both upper bounds are exclusive. These ranges
	 * are not clipped against backBuffer here, so the caller must keep y*pitchHalf + x inside it.
	 * pixel_flag selects the blend mode, and a value outside 0 to 7 draws nothing.
	 */
	static public void CopyRotateZoomImage(RowData inst,
										   // 회전 & 확대의 기준 중심
											int centerX,
											int centerY,

											// 회전 & 확대후에 이미지를 복사할 좌표범위 (Y 범위, X 범위)
											int StartY,
											int EndY,
											int StartX,
											int EndX,

											// 회전 & 확대될 Data정보
											int data_start_x,
											int data_start_y,
											int data_width,
											int data_height,

											// 회전될 이미지의 중심좌표
											int data_center_x,
											int data_center_y,
											// 확대/축소 배율 (값/65536)
											int zoomX,
											int zoomY,
											int PosX,
											int PosY,
											int angle,
											int flip,
											int affin,
											int alphaIndex)
	{
		// 이값은 회전시 최적화하려는 방법중의 하나이다.
		// 한 Scan 줄의 Data Count를 미리 뽑아 놓는다.
		// 이 만큼의 Data를 loop로 돌리면서 회전접 Position 을 구하게 된다.
		int		s, c;
		int		tx, ty, dy, x, y;

		int		data_last_y, data_last_x;

		// Position of Data for Rotate
		int		SrcX, SrcY;

		// 원본 Data에서 읽을 좌표
		int		DestX, DestY;

		// 그리지 않는 팔레트 인덱스
		final int META_COLOR = 255;

		// Range which the picture data can own size.
		data_last_x = data_start_x + data_width;
		// Upper bounds are exclusive: a read coordinate is used only when start <= coordinate <
		// last.
		data_last_y = data_start_y + data_height;


		int		angleValue = angle;

		// s and c are used as scaled values. Their products, plus the data centre, pass through
		// UNFIX before becoming pixel coordinates. So data_center_x and data_center_y are in that
		// same scale, not in whole pixels. angle indexes the tables directly and must lie within
		// them.
		s = ClbMath.Sin[angleValue];
		c = ClbMath.Cos[angleValue];

		short[] tSrcData = inst.data_mid;
		int[] tDstData = staticPalCvt.data_memid;
		// inst.pitch is halved to get the entries per data row. With pitch 320 a row holds 160
		// entries, and entry (DestX, DestY) sits at DestY*160 + DestX. The alpha plane is read
		// with the same index, so it must share this layout.
		int		dstWidth = inst.pitch>>1;

		short[] tAlphaData = null;
		// tAlphaData stays null when the image has no channels or alphaIndex is at or past
		// alphaCount. In that case ALPHA and LIGHT take their whole-image paths using only the
		// global alpha.
		if( inst.alphaCount > 0 && alphaIndex < inst.alphaCount )
			tAlphaData = inst.alphaCh_mid2[alphaIndex];

		// flip 0 takes the unmirrored branch. In the other branch, 1 mirrors the read column, 2
		// mirrors the read row, and any other value mirrors neither.
		if (flip == 0){
			// 수행할 Pixel type을 검사
			// 수행할 Pixel type에 따라 각각 Draw함수를 따로 수행한다.
			switch (pixel_flag)
			{
			case 0: // NOMAL
			{
				for( ty = StartY; ty < EndY; ty++ ){
					y = ty * pitchHalf;
					tx = StartX - centerX;
					dy = ty - centerY;
					// Inverse rotation: each back buffer pixel, taken relative to (centerX,
					// centerY), is turned back into data space around the data centre. This full
					// product is computed once per row. Within the row, each step right adds c to
					// SrcX and subtracts s from SrcY, which equals recomputing with tx + 1. A
					// change to this formula must change that stepping too.
					SrcX = (tx*c + dy*s) + data_center_x;
					SrcY = (dy*c - tx*s) + data_center_y;
					for( x = StartX; x < EndX; x++ ) {
						// Zoom is applied after rotation as a factor over 65536. 65536 reads at
						// the rotated position, while 131072 reads twice as far from the origin
						// (10 becomes 20), so the image shows at half size. The >>16 on a negative
						// product rounds toward negative infinity.
						DestX = (UNFIX(SrcX) * zoomX) >> 16;
						DestY = (UNFIX(SrcY) * zoomY) >> 16;

						// 원본 이미지 범위 밖의 점은 그리지 않는다.

						DestX = DestX + PosX;
						// PosX and PosY shift the read position after zoom, so they are in data
						// pixels and are not scaled.
						DestY = DestY + PosY;
						// DestX and DestY are coordinates in the source data, not in the back
						// buffer. A read outside the data window is skipped and the back buffer
						// pixel stays unchanged.
						if(DestX >= data_start_x && DestX < data_last_x && DestY >= data_start_y && DestY < data_last_y ){
							int d = DestY*dstWidth + DestX;
							int data = tSrcData[ d ];

							// Palette index 255 (META_COLOR) is left undrawn in every mode.
							if (data != META_COLOR){
								backBuffer[y+x] = tDstData[data];
							}
						}
						// Source Data의 Position 계산(다음)
						SrcX += c;
						SrcY -= s;
					}
				}
			}
			break;
			case 1:	// ALPHA

				if (tAlphaData == null)
				{
					for( ty = StartY; ty < EndY; ty++ ){
						y = ty * pitchHalf;
						tx = StartX - centerX;
						dy = ty - centerY;
						SrcX = (tx*c + dy*s) + data_center_x;
						SrcY = (dy*c - tx*s) + data_center_y;
						for( x = StartX; x < EndX; x++ ) {
							DestX = (UNFIX(SrcX) * zoomX) >> 16;
							DestY = (UNFIX(SrcY) * zoomY) >> 16;

							// 원본 이미지 범위 밖의 점은 그리지 않는다.

							DestX = DestX + PosX;
							DestY = DestY + PosY;
							if(DestX >= data_start_x && DestX < data_last_x && DestY >= data_start_y && DestY < data_last_y ){
								int d = DestY*dstWidth + DestX;
								int data = tSrcData[ d ];

								if (data != META_COLOR){
									// A newColor of zero means no tint. Otherwise newColor is
									// first combined with the palette colour through
									// ALPHA_AVERAGE, then blended.
									if(newColor == 0)
									{
										backBuffer[y+x] = ALPHA_RESULT(tDstData[data],backBuffer[y+x]);
									}
									else
										backBuffer[y+x] = ALPHA_RESULT(ALPHA_AVERAGE(newColor,tDstData[data]),backBuffer[y+x]);

								}
							}

							// Source Data의 Position 계산(다음)
							SrcX += c;
							SrcY -= s;
						}
					}
				}
				else
				{

					for( ty = StartY; ty < EndY; ty++ ){
						y = ty * pitchHalf;
						tx = StartX - centerX;
						dy = ty - centerY;
						SrcX = (tx*c + dy*s) + data_center_x;
						SrcY = (dy*c - tx*s) + data_center_y;
						for( x = StartX; x < EndX; x++ ) {
							DestX = (UNFIX(SrcX) * zoomX) >> 16;
							DestY = (UNFIX(SrcY) * zoomY) >> 16;

							// 원본 이미지 범위 밖의 점은 그리지 않는다.

							DestX = DestX + PosX;
							DestY = DestY + PosY;
							if(DestX >= data_start_x && DestX < data_last_x && DestY >= data_start_y && DestY < data_last_y ){
								int d = DestY*dstWidth + DestX;
								int data = tSrcData[ d ];

								if (data != META_COLOR){
									tmOrigColor = tAlphaData[d];
									// The channel value is scaled by the global alpha: channel 128
									// gives 128 with alpha 256 and 64 with alpha 128. A result of
									// 0 skips the write. The second weight, ALPHA_MAX -
									// tmOrigColor, makes both weights sum to 256.
									tmOrigColor = (tmOrigColor * alpha) >> 8;
									if(tmOrigColor > 0)
										backBuffer[y+x] = ALPHA_CH_256_RESULT(tDstData[data],backBuffer[y+x],tmOrigColor,(ALPHA_MAX - tmOrigColor));



								}
							}

							// Source Data의 Position 계산(다음)
							SrcX += c;
							SrcY -= s;
						}
					}

				}

			break;
			case 2:	// LIGHT
			if (tAlphaData == null){
				for( ty = StartY; ty < EndY; ty++ ){
					y = ty * pitchHalf;
					tx = StartX - centerX;
					dy = ty - centerY;
					SrcX = (tx*c + dy*s) + data_center_x;
					SrcY = (dy*c - tx*s) + data_center_y;
					for( x = StartX; x < EndX; x++ ) {
						DestX = (UNFIX(SrcX) * zoomX) >> 16;
						DestY = (UNFIX(SrcY) * zoomY) >> 16;

						// 원본 이미지 범위 밖의 점은 그리지 않는다.

						DestX = DestX + PosX;
						DestY = DestY + PosY;
						if(DestX >= data_start_x && DestX < data_last_x && DestY >= data_start_y && DestY < data_last_y ){
							int d = DestY*dstWidth + DestX;
							int data = tSrcData[ d ];

							if (data != META_COLOR){
								int color = tDstData[data];

								// Palette colour 0 is skipped, so pure black leaves the pixel
								// unchanged in LIGHT mode.
								if (color != 0)
									backBuffer[y+x] = LIGHT_RESULT(color,backBuffer[y+x]);

							}
						}
						// Source Data의 Position 계산(다음)
						SrcX += c;
						SrcY -= s;
					}
				}
			}
			else
			{
				for( ty = StartY; ty < EndY; ty++ ){
					y = ty * pitchHalf;
					tx = StartX - centerX;
					dy = ty - centerY;
					SrcX = (tx*c + dy*s) + data_center_x;
					SrcY = (dy*c - tx*s) + data_center_y;
					for( x = StartX; x < EndX; x++ ) {
						DestX = (UNFIX(SrcX) * zoomX) >> 16;
						DestY = (UNFIX(SrcY) * zoomY) >> 16;

						// 원본 이미지 범위 밖의 점은 그리지 않는다.

						DestX = DestX + PosX;
						DestY = DestY + PosY;
						if(DestX >= data_start_x && DestX < data_last_x && DestY >= data_start_y && DestY < data_last_y ){
							int d = DestY*dstWidth + DestX;
							int data = tSrcData[ d ];

							if (data != META_COLOR){
								tmOrigColor = tAlphaData[d];
								tmOrigColor = (tmOrigColor * alpha) >> 8;
								if(tmOrigColor > 0)
									backBuffer[y+x] = LIGHT_CH_256_RESULT(tDstData[data],backBuffer[y+x],tmOrigColor);

							}
						}
						// Source Data의 Position 계산(다음)
						SrcX += c;
						SrcY -= s;
					}
				}


			}
			break;
			case 3:	// SUB

				// These amounts depend only on alpha and the tint, so they are set once per call.
				// With newColor 0 all three equal alpha; otherwise each channel is scaled, so red
				// 200 with alpha 128 gives tm_r 100.
				if(newColor == 0)
					tm_b = tm_g = tm_r = alpha;
				else
				{
					tm_r = ((red * alpha) >>8);
					tm_g = ((green * alpha) >>8);
					tm_b= ((blue * alpha) >>8);
				}
				for( ty = StartY; ty < EndY; ty++ ){
					y = ty * pitchHalf;
					tx = StartX - centerX;
					dy = ty - centerY;
					SrcX = (tx*c + dy*s) + data_center_x;
					SrcY = (dy*c - tx*s) + data_center_y;
					for( x = StartX; x < EndX; x++ ) {
						DestX = (UNFIX(SrcX) * zoomX) >> 16;
						DestY = (UNFIX(SrcY) * zoomY) >> 16;

						// 원본 이미지 범위 밖의 점은 그리지 않는다.

						DestX = DestX + PosX;
						DestY = DestY + PosY;
						if(DestX >= data_start_x && DestX < data_last_x && DestY >= data_start_y && DestY < data_last_y ){
							int data = tSrcData[ DestY*dstWidth + DestX ];

							if (data != META_COLOR){
								backBuffer[y+x] = SUB_RESULT(tDstData[data]);

							}
						}
						// Source Data의 Position 계산(다음)
						SrcX += c;
						SrcY -= s;
					}
				}
			break;
			case 4:	// ADD

				if(newColor == 0)
					tm_b = tm_g = tm_r = alpha;
				else
				{
					tm_r = ((red * alpha) >>8);
					tm_g = ((green * alpha) >>8);
					tm_b= ((blue * alpha) >>8);
				}
				for( ty = StartY; ty < EndY; ty++ ){
					y = ty * pitchHalf;
					tx = StartX - centerX;
					dy = ty - centerY;
					SrcX = (tx*c + dy*s) + data_center_x;
					SrcY = (dy*c - tx*s) + data_center_y;
					for( x = StartX; x < EndX; x++ ) {
						DestX = (UNFIX(SrcX) * zoomX) >> 16;
						DestY = (UNFIX(SrcY) * zoomY) >> 16;

						// 원본 이미지 범위 밖의 점은 그리지 않는다.

						DestX = DestX + PosX;
						DestY = DestY + PosY;
						if(DestX >= data_start_x && DestX < data_last_x && DestY >= data_start_y && DestY < data_last_y ){
							int data = tSrcData[ DestY*dstWidth + DestX ];

							if (data != META_COLOR){
								backBuffer[y+x] = ADD_RESULT(tDstData[data]);

							}
						}
						// Source Data의 Position 계산(다음)
						SrcX += c;
						SrcY -= s;
					}
				}
			break;
			case 5: // FAST_SUB
				for( ty = StartY; ty < EndY; ty++ ){
					y = ty * pitchHalf;
					tx = StartX - centerX;
					dy = ty - centerY;
					SrcX = (tx*c + dy*s) + data_center_x;
					SrcY = (dy*c - tx*s) + data_center_y;
					for( x = StartX; x < EndX; x++ ) {
						DestX = (UNFIX(SrcX) * zoomX) >> 16;
						DestY = (UNFIX(SrcY) * zoomY) >> 16;

						// 원본 이미지 범위 밖의 점은 그리지 않는다.

						DestX = DestX + PosX;
						DestY = DestY + PosY;
						if(DestX >= data_start_x && DestX < data_last_x && DestY >= data_start_y && DestY < data_last_y ){
							int d = DestY*dstWidth + DestX;
							int data = tSrcData[ d ];

							if (data != META_COLOR){

								int color = tDstData[data];
								// FAST_SUB first combines the palette colour with the pixel
								// already in the back buffer, so the result depends on what was
								// drawn there before.
								color	= ALPHA_AVERAGE(color,backBuffer[y+x]);
								backBuffer[y+x] = FASTSUB_RESULT(color);

							}
						}
						// Source Data의 Position 계산(다음)
						SrcX += c;
						SrcY -= s;
					}
				}
				break;
			case 6:	// MONO COLOR

				for( ty = StartY; ty < EndY; ty++ ){
					y = ty * pitchHalf;
					tx = StartX - centerX;
					dy = ty - centerY;
					SrcX = (tx*c + dy*s) + data_center_x;
					SrcY = (dy*c - tx*s) + data_center_y;
					for( x = StartX; x < EndX; x++ ) {
						DestX = (UNFIX(SrcX) * zoomX) >> 16;
						DestY = (UNFIX(SrcY) * zoomY) >> 16;

						// 원본 이미지 범위 밖의 점은 그리지 않는다.

						DestX = DestX + PosX;
						DestY = DestY + PosY;
						if(DestX >= data_start_x && DestX < data_last_x && DestY >= data_start_y && DestY < data_last_y ){
							int d = DestY*dstWidth + DestX;
							int data = tSrcData[ d ];

							if (data != META_COLOR){
								int color;
								int r, g, b;


								// At full alpha the grey replaces the pixel outright. The grey is
								// the integer mean of the three channels: 30, 60 and 90 give 60,
								// written as 0x3C3C3C.
								if(alpha == ALPHA_MAX)
								{	r = ((tDstData[data]>>16) & 0xff);
									g = ((tDstData[data]>>8) & 0xff);
									b = (tDstData[data] & 0xff);
									r = (r+g+b)/3;

									backBuffer[y+x] = ((r << 16)|(r<<8)|r);

								}
								else
								{
									r = ((tDstData[data]>>16) & 0xff);
									g = ((tDstData[data]>>8) & 0xff);
									b = (tDstData[data] & 0xff);
									r = (r+g+b)/3;
									color = (r<<16)|(r<<8)|(r);
									color += newColor_alpha;
									backBuffer[y+x] = ALPHA_RESULT(color,tDstData[data]);
								}

							}
						}
						// Source Data의 Position 계산(다음)
						SrcX += c;
						SrcY -= s;
					}
				}
				break;
			case 7:	// AntiMono COLOR


				for( ty = StartY; ty < EndY; ty++ ){
					y = ty * pitchHalf;
					tx = StartX - centerX;
					dy = ty - centerY;
					SrcX = (tx*c + dy*s) + data_center_x;
					SrcY = (dy*c - tx*s) + data_center_y;
					for( x = StartX; x < EndX; x++ ) {
						DestX = (UNFIX(SrcX) * zoomX) >> 16;
						DestY = (UNFIX(SrcY) * zoomY) >> 16;

						// 원본 이미지 범위 밖의 점은 그리지 않는다.

						DestX = DestX + PosX;
						DestY = DestY + PosY;
						if(DestX >= data_start_x && DestX < data_last_x && DestY >= data_start_y && DestY < data_last_y ){
							int d = DestY*dstWidth + DestX;
							int data = tSrcData[ d ];

							if (data != META_COLOR){
								// The source colour is never read here. The data only decides
								// which pixels are covered, and the value already in the back
								// buffer is rewritten.
								backBuffer[y+x] = ALPHA_RESULT_NOCOLOR(backBuffer[y+x]) + newColor_alpha;


							}
						}
						// Source Data의 Position 계산(다음)
						SrcX += c;
						SrcY -= s;
					}
				}
				break;
			}


		}
		else
		{

			// 수행할 Pixel type을 검사
			// 수행할 Pixel type에 따라 각각 Draw함수를 따로 수행한다.
			int maxx = data_start_x + data_width;
			// maxx and maxy equal data_last_x and data_last_y. Mirroring maps a read column v to
			// maxx - v, and a read row v to maxy - v.
			int maxy = data_start_y + data_height;
			switch (pixel_flag)
			{
			case 0: // NOMAL
			{
				for( ty = StartY; ty < EndY; ty++ ){
					y = ty * pitchHalf;
					tx = StartX - centerX;
					dy = ty - centerY;
					SrcX = (tx*c + dy*s) + data_center_x;
					SrcY = (dy*c - tx*s) + data_center_y;
					for( x = StartX; x < EndX; x++ ) {
						DestX = (UNFIX(SrcX) * zoomX) >> 16;
						DestY = (UNFIX(SrcY) * zoomY) >> 16;

						// 원본 이미지 범위 밖의 점은 그리지 않는다.

						DestX = DestX + PosX;
						DestY = DestY + PosY;
						if(DestX >= data_start_x && DestX < data_last_x && DestY >= data_start_y && DestY < data_last_y ){
							if( flip == 1)
								DestX = maxx - DestX;
							else
							if( flip == 2)
								DestY = maxy - DestY;

							int d = DestY*dstWidth + DestX;
							int data = tSrcData[ d ];

							if (data != META_COLOR){
								backBuffer[y+x] = tDstData[data];
							}
						}
						// Source Data의 Position 계산(다음)
						SrcX += c;
						SrcY -= s;
					}
				}
			}
			break;
			case 1:	// ALPHA

				if (tAlphaData == null)
				{
					for( ty = StartY; ty < EndY; ty++ ){
						y = ty * pitchHalf;
						tx = StartX - centerX;
						dy = ty - centerY;
						SrcX = (tx*c + dy*s) + data_center_x;
						SrcY = (dy*c - tx*s) + data_center_y;
						for( x = StartX; x < EndX; x++ ) {
							DestX = (UNFIX(SrcX) * zoomX) >> 16;
							DestY = (UNFIX(SrcY) * zoomY) >> 16;

							// 원본 이미지 범위 밖의 점은 그리지 않는다.

							DestX = DestX + PosX;
							DestY = DestY + PosY;
							if(DestX >= data_start_x && DestX < data_last_x && DestY >= data_start_y && DestY < data_last_y ){
								if( flip == 1)
									DestX = maxx - DestX;
								else
								if( flip == 2)
									DestY = maxy - DestY;
								int d = DestY*dstWidth + DestX;
								int data = tSrcData[ d ];

								if (data != META_COLOR){
									if(newColor == 0)
									{
										backBuffer[y+x] = ALPHA_RESULT(tDstData[data],backBuffer[y+x]);
									}
									else
										backBuffer[y+x] = ALPHA_RESULT(ALPHA_AVERAGE(newColor,tDstData[data]),backBuffer[y+x]);

								}
							}

							// Source Data의 Position 계산(다음)
							SrcX += c;
							SrcY -= s;
						}
					}
				}
				else
				{

					for( ty = StartY; ty < EndY; ty++ ){
						y = ty * pitchHalf;
						tx = StartX - centerX;
						dy = ty - centerY;
						SrcX = (tx*c + dy*s) + data_center_x;
						SrcY = (dy*c - tx*s) + data_center_y;
						for( x = StartX; x < EndX; x++ ) {
							DestX = (UNFIX(SrcX) * zoomX) >> 16;
							DestY = (UNFIX(SrcY) * zoomY) >> 16;

							// 원본 이미지 범위 밖의 점은 그리지 않는다.

							DestX = DestX + PosX;
							DestY = DestY + PosY;
							if(DestX >= data_start_x && DestX < data_last_x && DestY >= data_start_y && DestY < data_last_y ){
								if( flip == 1)
									DestX = maxx - DestX;
								else
								if( flip == 2)
									DestY = maxy - DestY;
								int d = DestY*dstWidth + DestX;
								int data = tSrcData[ d ];

								if (data != META_COLOR){
									tmOrigColor = tAlphaData[d];
									tmOrigColor = (tmOrigColor * alpha) >> 8;
									if(tmOrigColor > 0)
										backBuffer[y+x] = ALPHA_CH_256_RESULT(tDstData[data],backBuffer[y+x],tmOrigColor,(ALPHA_MAX - tmOrigColor));
								}
							}

							// Source Data의 Position 계산(다음)
							SrcX += c;
							SrcY -= s;
						}
					}

				}

			break;
			case 2:	// LIGHT
			if (tAlphaData == null){
				for( ty = StartY; ty < EndY; ty++ ){
					y = ty * pitchHalf;
					tx = StartX - centerX;
					dy = ty - centerY;
					SrcX = (tx*c + dy*s) + data_center_x;
					SrcY = (dy*c - tx*s) + data_center_y;
					for( x = StartX; x < EndX; x++ ) {
						DestX = (UNFIX(SrcX) * zoomX) >> 16;
						DestY = (UNFIX(SrcY) * zoomY) >> 16;

						// 원본 이미지 범위 밖의 점은 그리지 않는다.

						DestX = DestX + PosX;
						DestY = DestY + PosY;
						if(DestX >= data_start_x && DestX < data_last_x && DestY >= data_start_y && DestY < data_last_y ){
							if( flip == 1)
								DestX = maxx - DestX;
							else
							if( flip == 2)
								DestY = maxy - DestY;
							int d = DestY*dstWidth + DestX;
							int data = tSrcData[ d ];

							if (data != META_COLOR){
								int color = tDstData[data];

								if (color != 0)
									backBuffer[y+x] = LIGHT_RESULT(color,backBuffer[y+x]);

							}
						}
						// Source Data의 Position 계산(다음)
						SrcX += c;
						SrcY -= s;
					}
				}
			}
			else
			{
				for( ty = StartY; ty < EndY; ty++ ){
					y = ty * pitchHalf;
					tx = StartX - centerX;
					dy = ty - centerY;
					SrcX = (tx*c + dy*s) + data_center_x;
					SrcY = (dy*c - tx*s) + data_center_y;
					for( x = StartX; x < EndX; x++ ) {
						DestX = (UNFIX(SrcX) * zoomX) >> 16;
						DestY = (UNFIX(SrcY) * zoomY) >> 16;

						// 원본 이미지 범위 밖의 점은 그리지 않는다.

						DestX = DestX + PosX;
						DestY = DestY + PosY;
						if(DestX >= data_start_x && DestX < data_last_x && DestY >= data_start_y && DestY < data_last_y ){
							if( flip == 1)
								DestX = maxx - DestX;
							else
							if( flip == 2)
								DestY = maxy - DestY;
							int d = DestY*dstWidth + DestX;
							int data = tSrcData[ d ];

							if (data != META_COLOR){
								tmOrigColor = tAlphaData[d];
								tmOrigColor = (tmOrigColor * alpha) >> 8;
								if(tmOrigColor > 0)
									backBuffer[y+x] = LIGHT_CH_256_RESULT(tDstData[data],backBuffer[y+x],tmOrigColor);

							}
						}
						// Source Data의 Position 계산(다음)
						SrcX += c;
						SrcY -= s;
					}
				}


			}
			break;
			case 3:	// SUB
			if(newColor == 0)
				tm_b = tm_g = tm_r = alpha;
			else
			{
				tm_r = ((red * alpha) >>8);
				tm_g = ((green * alpha) >>8);
				tm_b= ((blue * alpha) >>8);
			}
			for( ty = StartY; ty < EndY; ty++ ){
				y = ty * pitchHalf;
				tx = StartX - centerX;
				dy = ty - centerY;
				SrcX = (tx*c + dy*s) + data_center_x;
				SrcY = (dy*c - tx*s) + data_center_y;
				for( x = StartX; x < EndX; x++ ) {
					DestX = (UNFIX(SrcX) * zoomX) >> 16;
					DestY = (UNFIX(SrcY) * zoomY) >> 16;

					// 원본 이미지 범위 밖의 점은 그리지 않는다.

					DestX = DestX + PosX;
					DestY = DestY + PosY;
					if(DestX >= data_start_x && DestX < data_last_x && DestY >= data_start_y && DestY < data_last_y ){
						if( flip == 1)
							DestX = maxx - DestX;
						else
						if( flip == 2)
							DestY = maxy - DestY;
						int data = tSrcData[ DestY*dstWidth + DestX ];

						if (data != META_COLOR){
							backBuffer[y+x] = SUB_RESULT(tDstData[data]);

						}
					}
					// Source Data의 Position 계산(다음)
					SrcX += c;
					SrcY -= s;
				}
			}
			break;
			case 4:	// ADD

				if(newColor == 0)
					tm_b = tm_g = tm_r = alpha;
				else
				{
					tm_r = ((red * alpha) >>8);
					tm_g = ((green * alpha) >>8);
					tm_b= ((blue * alpha) >>8);
				}
				for( ty = StartY; ty < EndY; ty++ ){
					y = ty * pitchHalf;
					tx = StartX - centerX;
					dy = ty - centerY;
					SrcX = (tx*c + dy*s) + data_center_x;
					SrcY = (dy*c - tx*s) + data_center_y;
					for( x = StartX; x < EndX; x++ ) {
						DestX = (UNFIX(SrcX) * zoomX) >> 16;
						DestY = (UNFIX(SrcY) * zoomY) >> 16;

						// 원본 이미지 범위 밖의 점은 그리지 않는다.

						DestX = DestX + PosX;
						DestY = DestY + PosY;
						if(DestX >= data_start_x && DestX < data_last_x && DestY >= data_start_y && DestY < data_last_y ){
							if( flip == 1)
								DestX = maxx - DestX;
							else
							if( flip == 2)
								DestY = maxy - DestY;

							int data = tSrcData[ DestY*dstWidth + DestX ];

							if (data != META_COLOR){
								backBuffer[y+x] = ADD_RESULT(tDstData[data]);

							}
						}
						// Source Data의 Position 계산(다음)
						SrcX += c;
						SrcY -= s;
					}
				}
			break;
			case 5: // FAST_SUB
				for( ty = StartY; ty < EndY; ty++ ){
					y = ty * pitchHalf;
					tx = StartX - centerX;
					dy = ty - centerY;
					SrcX = (tx*c + dy*s) + data_center_x;
					SrcY = (dy*c - tx*s) + data_center_y;
					for( x = StartX; x < EndX; x++ ) {
						DestX = (UNFIX(SrcX) * zoomX) >> 16;
						DestY = (UNFIX(SrcY) * zoomY) >> 16;

						// 원본 이미지 범위 밖의 점은 그리지 않는다.

						DestX = DestX + PosX;
						DestY = DestY + PosY;
						if(DestX >= data_start_x && DestX < data_last_x && DestY >= data_start_y && DestY < data_last_y ){
							if( flip == 1)
								DestX = maxx - DestX;
							else
							if( flip == 2)
								DestY = maxy - DestY;

							int d = DestY*dstWidth + DestX;
							int data = tSrcData[ d ];

							if (data != META_COLOR){

								int color = tDstData[data];
								color	= ALPHA_AVERAGE(color,backBuffer[y+x]);
								backBuffer[y+x] = FASTSUB_RESULT(color);

							}
						}
						// Source Data의 Position 계산(다음)
						SrcX += c;
						SrcY -= s;
					}
				}
				break;
			case 6:	// MONO COLOR

				for( ty = StartY; ty < EndY; ty++ ){
					y = ty * pitchHalf;
					tx = StartX - centerX;
					dy = ty - centerY;
					SrcX = (tx*c + dy*s) + data_center_x;
					SrcY = (dy*c - tx*s) + data_center_y;
					for( x = StartX; x < EndX; x++ ) {
						DestX = (UNFIX(SrcX) * zoomX) >> 16;
						DestY = (UNFIX(SrcY) * zoomY) >> 16;

						// 원본 이미지 범위 밖의 점은 그리지 않는다.

						DestX = DestX + PosX;
						DestY = DestY + PosY;
						if(DestX >= data_start_x && DestX < data_last_x && DestY >= data_start_y && DestY < data_last_y ){
							if( flip == 1)
								DestX = maxx - DestX;
							else
							if( flip == 2)
								DestY = maxy - DestY;

							int d = DestY*dstWidth + DestX;
							int data = tSrcData[ d ];

							if (data != META_COLOR){
								int color;
								int r, g, b;


								if(alpha == ALPHA_MAX)
								{	r = ((tDstData[data]>>16) & 0xff);
									g = ((tDstData[data]>>8) & 0xff);
									b = (tDstData[data] & 0xff);
									r = (r+g+b)/3;

									backBuffer[y+x] = ((r << 16)|(r<<8)|r);

								}
								else
								{
									r = ((tDstData[data]>>16) & 0xff);
									g = ((tDstData[data]>>8) & 0xff);
									b = (tDstData[data] & 0xff);
									r = (r+g+b)/3;
									color = (r<<16)|(r<<8)|(r);
									color += newColor_alpha;
									backBuffer[y+x] = ALPHA_RESULT(color,tDstData[data]);
								}

							}
						}
						// Source Data의 Position 계산(다음)
						SrcX += c;
						SrcY -= s;
					}
				}
				break;
			case 7:	// AntiMono COLOR


				for( ty = StartY; ty < EndY; ty++ ){
					y = ty * pitchHalf;
					tx = StartX - centerX;
					dy = ty - centerY;
					SrcX = (tx*c + dy*s) + data_center_x;
					SrcY = (dy*c - tx*s) + data_center_y;
					for( x = StartX; x < EndX; x++ ) {
						DestX = (UNFIX(SrcX) * zoomX) >> 16;
						DestY = (UNFIX(SrcY) * zoomY) >> 16;

						// 원본 이미지 범위 밖의 점은 그리지 않는다.

						DestX = DestX + PosX;
						DestY = DestY + PosY;
						if(DestX >= data_start_x && DestX < data_last_x && DestY >= data_start_y && DestY < data_last_y ){
							if( flip == 1)
								DestX = maxx - DestX;
							else
							if( flip == 2)
								DestY = maxy - DestY;

							int d = DestY*dstWidth + DestX;
							int data = tSrcData[ d ];

							if (data != META_COLOR){
								backBuffer[y+x] = ALPHA_RESULT_NOCOLOR(backBuffer[y+x]) + newColor_alpha;


							}
						}
						// Source Data의 Position 계산(다음)
						SrcX += c;
						SrcY -= s;
					}
				}
				break;
			}



		}

	}

}
