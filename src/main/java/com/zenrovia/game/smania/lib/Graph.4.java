package com.zenrovia.game.smania.lib;

/**
 * All drawing state lives in static fields that every call overwrites. Draws from more than one
 * thread at a time would share them.
 */
public class Graph
{
	static RowData		  staticRowData;				// 固定象描画用RowData
	static PaletteCvt	  staticPalCvt;				// 固定象描画用PaletteCvt
	static ImgData		  staticImgData;				// 固定象描画用ImgData
	static ImgDataPack	staticImgPackData;			// 固定象描画用ImgDataPack
	/**
	 * Only DrawImage and DrawImagePart write this field. The scale and rotate entry points change
	 * it only when they forward to one of those two.
	 */
	static int			  drawImageKind;				// 象描画種類

	/**
	 * イメージ描画
	 * 
	 * @param sImg 描画元myImage
	 * @param dx 描画先座標X
	 * @param dy 描画先座標Y
	 * @param partNo パーツ番号(パックの場合のみ有効)
	 * @param palNo パレット/イメージ番号(0xFFは0扱い)
	 * @param option オプション
	 * @param alpha α値
	 * @param tint ティント
	 * @param mode 描画モード(0で通常描画)
	 * @param pot ピクセル演算
	 */
	public static void DrawImage(myImage sImg, int dx, int dy, int partNo, int palNo, int option, int alpha,
		int tint, int mode, PixelOp pot)
	{
		// 象なければ終了
		if (sImg == null)
			return;

		// A kind outside 0 to 3 still overwrites this field before the method returns without
		// drawing.
		drawImageKind = sImg.img_kind;
		switch (sImg.img_kind)
		{
		case 1: // RowData
		case 3: // RowDataPack
			// ピクセル演算フラグ設定
			if (!SetPixelFlg(pot))
				return;

			// On the RowData path only 0xff is mapped to 0. Any other value indexes palCvt_mid2
			// directly.
			if (palNo == 0xff)
				palNo = 0;

			if (sImg.img_kind == 1)
			{
				// The chosen row data and palette converter are stored in static fields before the
				// draw call, and they stay there after it returns.
				staticRowData = (RowData) sImg;
				staticPalCvt = staticRowData.palCvt_mid2[palNo];
			}
			else
			{
				// For a pack, partNo picks the row data and palNo picks the palette converter,
				// from two separate arrays.
				staticRowData = ((RowDataPack) sImg).rowData_array_mid2[partNo];
				staticPalCvt = ((RowDataPack) sImg).palCvt_mid2[palNo];
			}

			// 描画
			DrawRowData_nonScale(staticRowData, dx, dy, staticRowData.width, staticRowData.height, 0, 0, palNo,
				option, alpha, tint, mode);
			return;

		case 0: // ImgData
		case 2: // ImgDataPack
			break;

		// Any kind other than 0 to 3 draws nothing.
		default:
			return;
		}

		// Image-based kinds set up pixel operation through SetImagePixel rather than SetPixelFlg.
		SetImagePixel(pot);
		// Unlike the RowData path, negative values are also mapped to 0 here.
		if (palNo == 0xff || palNo < 0)
			palNo = 0;

		// ImgData用描画
		if (sImg.img_kind == 0)
		{
			staticImgData = (ImgData) sImg;
			if (staticImgData.imgs == null || staticImgData.imgs.length <= palNo
				|| staticImgData.imgs[palNo] == null)
				return;

			// Mode 0 goes through DRAWIMAGE, and any other mode is handed on to
			// DrawImage_nonScale.
			if (mode == 0)
			{
				DRAWIMAGE(staticImgData.imgs[palNo], dx, dy, alpha, tint);
			}
			else
			{
				DrawImage_nonScale(staticImgData.imgs[palNo], dx, dy, staticImgData.imgs[palNo].getWidth(),
					staticImgData.imgs[palNo].getHeight(), 0, 0, alpha, tint, mode);
			}
		}

		// ImgDataPack用描画
		else
		{
			staticImgPackData = (ImgDataPack) sImg;
			if (staticImgPackData.imgs == null || staticImgPackData.imgs.length <= palNo
				|| staticImgPackData.imgs[palNo] == null || staticImgPackData.partData == null)
				return;

			// Each part owns four consecutive partData entries: source x, source y, width and
			// height, in the order the calls below use them. Part 3 starts at index 12 and uses
			// entries 12 to 15.
			int xx = partNo << 2; // ポイントするImgPackData場所を算出
			// A part whose start index is at or past the table length draws nothing.
			if (staticImgPackData.partData.length <= xx)
				return;

			if (mode == 0)
			{
				DRAWIMAGE(
					staticImgPackData.imgs[palNo],
					dx,
					dy,
					staticImgPackData.partData[xx + 2],
					staticImgPackData.partData[xx + 3],
					staticImgPackData.partData[xx],
					staticImgPackData.partData[xx + 1],
					alpha,
					tint);
			}
			else
			{
				DrawImage_nonScale(
					staticImgPackData.imgs[palNo],
					dx,
					dy,
					staticImgPackData.partData[xx + 2],
					staticImgPackData.partData[xx + 3],
					staticImgPackData.partData[xx],
					staticImgPackData.partData[xx + 1],
					alpha,
					tint,
					mode);
			}
		}
		// This pairs with SetImagePixel above. The RowData paths return before this point and
		// never call either of them.
		UnsetImagePixel();
	}

	/**
	 * イメージ描画（分割対応/リサイズなし）
	 * 
	 * @param sImg 描画元myImage
	 * @param dx 描画先座標X
	 * @param dy 描画先座標Y
	 * @param dw 描画ハバ
	 * @param dh 描画タカサ
	 * @param offset_x 描画元開始座標X
	 * @param offset_y 描画元開始座標Y
	 * @param partNo パーツ番号(パックの場合のみ有効)
	 * @param palNo パレット/イメージ番号(0xFFは0扱い)
	 * @param option オプション
	 * @param alpha α値
	 * @param tint ティント
	 * @param mode 描画モード(0で通常描画)
	 * @param pot ピクセル演算
	 */
	public static void DrawImagePart(myImage sImg, int dx, int dy, int dw, int dh, int offset_x, int offset_y,
		int partNo, int palNo, int option, int alpha, int tint, int mode, PixelOp pot)
	{
		// 象なければ終了
		if (sImg == null)
			return;

		drawImageKind = sImg.img_kind;
		int imgNo = 0;
		switch (sImg.img_kind)
		{
		case 1: // RowData
		case 3: // RowDataPack
			// ピクセル演算フラグ設定
			if (!SetPixelFlg(pot))
				return;

			if (palNo == 0xff)
				palNo = 0;

			if (sImg.img_kind == 1)
			{
				staticRowData = (RowData) sImg;
				staticPalCvt = staticRowData.palCvt_mid2[palNo];
			}
			else
			{
				staticRowData = ((RowDataPack) sImg).rowData_array_mid2[partNo];
				staticPalCvt = ((RowDataPack) sImg).palCvt_mid2[palNo];
			}

			// 描画
			DrawRowData_nonScale(staticRowData, dx, dy, dw, dh, offset_x, offset_y, palNo, option, alpha, tint,
				mode);
			return;

		case 0: // ImgData
		case 2: // ImgDataPack
			break;

		default:
			return;
		}

		SetImagePixel(pot);
		// palNo itself is left unchanged, and imgNo carries the index actually used. This means
		// 0xff and negative values select image 0.
		if (palNo != 0xff && palNo >= 0)
			imgNo = palNo;

		// ImgData用描画
		if (sImg.img_kind == 0)
		{
			staticImgData = (ImgData) sImg;
			if (staticImgData.imgs == null || staticImgData.imgs.length <= imgNo
				|| staticImgData.imgs[imgNo] == null)
				return;

			if (mode == 0)
			{
				DRAWIMAGE(staticImgData.imgs[imgNo], dx, dy, dw, dh, offset_x, offset_y, alpha, tint);
			}
			else
			{
				DrawImage_nonScale(staticImgData.imgs[imgNo], dx, dy, dw, dh, offset_x, offset_y, alpha, tint,
					mode);
			}
		}

		// ImgDataPack用描画
		else
		{
			staticImgPackData = (ImgDataPack) sImg;
			if (staticImgPackData.imgs == null || staticImgPackData.imgs.length <= imgNo
				|| staticImgPackData.imgs[imgNo] == null || staticImgPackData.partData == null)
				return;

			// The partData entries are indexed from partNo, while the image is chosen by imgNo.
			int xx = partNo << 2; // ポイントするImgPackData場所を算出
			if (staticImgPackData.partData.length <= xx)
				return;

			if (mode == 0)
			{
				// Here offset_x and offset_y are relative to the part's own origin. The part's
				// source x and y are added to reach its area inside the packed image.
				DRAWIMAGE(
					staticImgPackData.imgs[imgNo],
					dx,
					dy,
					dw,
					dh,
					offset_x + staticImgPackData.partData[xx],
					offset_y + staticImgPackData.partData[xx + 1],
					alpha,
					tint);
			}
			else
			{
				DrawImage_nonScale(
					staticImgPackData.imgs[imgNo],
					dx,
					dy,
					dw,
					dh,
					offset_x + staticImgPackData.partData[xx],
					offset_y + staticImgPackData.partData[xx + 1],
					alpha,
					tint,
					mode);
			}
		}
		UnsetImagePixel();
	}

	/**
	 * イメージ描画（サイズ指定）
	 * 
	 * @param sImg 描画元myImage
	 * @param dx 描画先座標X
	 * @param dy 描画先座標Y
	 * @param partNo パーツ番号(パックの場合のみ有効)
	 * @param palNo パレット/イメージ番号
	 * @param option オプション
	 * @param zoom_w 拡大ハバ
	 * @param zoom_h 拡大タカサ
	 * @param alpha α値
	 * @param tint ティント
	 * @param mode 描画モード
	 * @param exOption 拡張オプション
	 * @param pot ピクセル演算
	 */
	public static void DrawImageScaleRange(myImage sImg, int dx, int dy, int partNo, int palNo, int option,
		int zoom_w, int zoom_h, int alpha, int tint, int mode, int exOption, PixelOp pot)
	{
		// 象なけれ終了
		if (sImg == null)
			return;

		int sw, sh;
		int scale_x, scale_y;

		// 拡大率を割り出す
		sw = myImage.getWidth_Image(sImg, palNo);
		sh = myImage.getHeight_Image(sImg, palNo);
		// The scale is a truncated integer percentage. A zoom_w of 150 over an sw of 100 gives
		// 150, while 201 over 200 gives 100 and so takes the unscaled path below. A width or
		// height of 0 makes this division throw ArithmeticException.
		scale_x = (zoom_w * 100) / sw;
		scale_y = (zoom_h * 100) / sh;

		// 拡大1/1であれば通常の関数で描画
		if (scale_x == 100 && scale_y == 100)
		{
			DrawImage(sImg, dx, dy, partNo, palNo, option, alpha, tint, mode, pot);
			return;
		}

		// Kinds 0 and 2 are image based, and every other kind falls through to the RowData branch
		// below.
		if (sImg.img_kind != 1 && sImg.img_kind != 3)
		{
			SetImagePixel(pot);
			if (palNo == 0xff || palNo < 0)
				palNo = 0;

			// ImgData用描画
			if (sImg.img_kind == 0)
			{
				staticImgData = (ImgData) sImg;
				if (staticImgData.imgs != null && staticImgData.imgs.length > palNo
					&& staticImgData.imgs[palNo] != null)
				{
					DrawImage_Scale(staticImgData.imgs[palNo], dx, dy, staticImgData.imgs[palNo].getWidth(),
						staticImgData.imgs[palNo].getHeight(), 0, 0, scale_x, scale_y, alpha, tint, mode);
				}
			}

			// ImgDataPack用描画
			else
			{
				staticImgPackData = (ImgDataPack) sImg;
				if (staticImgPackData.imgs != null && staticImgPackData.imgs.length > palNo
					&& staticImgPackData.imgs[palNo] != null && staticImgPackData.partData != null)
				{
					int xx = partNo << 2; // ポイントするImgPackData場所を算出
					if (staticImgPackData.partData.length > xx)
					{
						DrawImage_Scale(
							staticImgPackData.imgs[palNo],
							dx,
							dy,
							staticImgPackData.partData[xx + 2],
							staticImgPackData.partData[xx + 3],
							staticImgPackData.partData[xx],
							staticImgPackData.partData[xx + 1],
							scale_x,
							scale_y,
							alpha,
							tint,
							mode);
					}
				}
			}
		}
		else if (SetPixelFlg(pot))
		{
			if (palNo == 0xff || palNo < 0)
				palNo = 0;

			// 描画
			if (sImg.img_kind == 1)
			{
				staticRowData = (RowData) sImg;
				staticPalCvt = staticRowData.palCvt_mid2[palNo];
			}
			else
			{
				staticRowData = ((RowDataPack) sImg).rowData_array_mid2[partNo];
				staticPalCvt = ((RowDataPack) sImg).palCvt_mid2[palNo];
			}
			// Whole-image variants pass 0 as the part argument, because partNo has already chosen
			// staticRowData.
			DrawScaleImage(staticRowData, dx, dy, staticRowData.width, staticRowData.height, 0, 0, 0, palNo, option,
				scale_x, scale_y, alpha, tint, mode, exOption);
		}
	}

	/**
	 * イメージ描画（リサイズ対応）
	 * 
	 * @param sImg 描画元myImage
	 * @param dx 描画先座標X
	 * @param dy 描画先座標Y
	 * @param partNo パーツ番号(パックの場合のみ有効)
	 * @param palNo パレット/イメージ番号
	 * @param option オプション
	 * @param scale_x 横拡大率(パーセンテージ)
	 * @param scale_y 縦拡大率(パーセンテージ)
	 * @param alpha α値
	 * @param tint ティント
	 * @param mode 描画モード
	 * @param exOption 拡張オプション
	 * @param pot ピクセル演算
	 */
	public static void DrawImageScale(myImage sImg, int dx, int dy, int partNo, int palNo, int option,
		int scale_x, int scale_y, int alpha, int tint, int mode, int exOption, PixelOp pot)
	{
		// 象なけれ終了
		if (sImg == null)
			return;

		// 拡大1/1であれば通常の関数で描画
		if (scale_x == 100 && scale_y == 100)
		{
			DrawImage(sImg, dx, dy, partNo, palNo, option, alpha, tint, mode, pot);
			return;
		}

		if (sImg.img_kind != 1 && sImg.img_kind != 3)
		{
			SetImagePixel(pot);
			if (palNo == 0xff || palNo < 0)
				palNo = 0;

			// ImgData用描画
			if (sImg.img_kind == 0)
			{
				staticImgData = (ImgData) sImg;
				if (staticImgData.imgs == null || staticImgData.imgs.length <= palNo
					|| staticImgData.imgs[palNo] == null)
					return;

				DrawImage_Scale(staticImgData.imgs[palNo], dx, dy, staticImgData.imgs[palNo].getWidth(),
					staticImgData.imgs[palNo].getHeight(), 0, 0, scale_x, scale_y, alpha, tint, mode);
			}

			// ImgDataPack用描画
			else
			{
				staticImgPackData = (ImgDataPack) sImg;
				if (staticImgPackData.imgs == null || staticImgPackData.imgs.length <= palNo
					|| staticImgPackData.imgs[palNo] == null || staticImgPackData.partData == null)
					return;

				int xx = partNo << 2; // ポイントするImgPackData場所を算出
				if (staticImgPackData.partData.length <= xx)
					return;

				DrawImage_Scale(
					staticImgPackData.imgs[palNo],
					dx,
					dy,
					staticImgPackData.partData[xx + 2],
					staticImgPackData.partData[xx + 3],
					staticImgPackData.partData[xx],
					staticImgPackData.partData[xx + 1],
					scale_x,
					scale_y,
					alpha,
					tint,
					mode);
			}
			UnsetImagePixel();
			return;
		}

		// ピクセル演算フラグ設定
		if (SetPixelFlg(pot))
		{
			if (palNo == 0xff)
				palNo = 0;

			// 描画
			if (sImg.img_kind == 1)
			{
				staticRowData = (RowData) sImg;
				staticPalCvt = staticRowData.palCvt_mid2[palNo];
			}
			else
			{
				staticRowData = ((RowDataPack) sImg).rowData_array_mid2[partNo];
				staticPalCvt = ((RowDataPack) sImg).palCvt_mid2[palNo];
			}
			DrawScaleImage(staticRowData, dx, dy, staticRowData.width, staticRowData.height, 0, 0, 0, palNo, option,
				scale_x, scale_y, alpha, tint, mode, exOption);
		}
	}

	/**
	 * イメージ描画（リサイズ/分割対応）
	 * 
	 * @param sImg 描画元myImage
	 * @param dx 描画先座標X
	 * @param dy 描画先座標Y
	 * @param dw 描画ハバ
	 * @param dh 描画タカサ
	 * @param offset_x 描画元開始座標X
	 * @param offset_y 描画元開始座標Y
	 * @param partNo パーツ番号(パックの場合のみ有効)
	 * @param palNo パレット/イメージ番号
	 * @param option オプション
	 * @param scale_x 横拡大率(パーセンテージ)
	 * @param scale_y 縦拡大率(パーセンテージ)
	 * @param alpha α値
	 * @param tint ティント
	 * @param mode 描画モード
	 * @param exOption 拡張オプション
	 * @param pot ピクセル演算
	 */
	public static void DrawImageScalePart(myImage sImg, int dx, int dy, int dw, int dh, int offset_x, int offset_y,
		int partNo, int palNo, int option, int scale_x, int scale_y, int alpha, int tint, int mode, int exOption,
		PixelOp pot)
	{
		// 象なけれ終了
		if (sImg == null)
			return;

		// 拡大1/1であれば通常の関数で描画
		if (scale_x == 100 && scale_y == 100)
		{
			// When both scales are 100, the call is forwarded to DrawImagePart, and exOption is
			// not passed on.
			DrawImagePart(sImg, dx, dy, dw, dh, offset_x, offset_y, partNo, palNo, option, alpha, tint, mode, pot);
			return;
		}

		// imgNo starts at 0, so an 0xff or negative palNo selects the first image. palNo is left
		// as it was, and the RowData path below reads it with only 0xff mapped.
		int imgNo = 0;
		if (sImg.img_kind != 1 && sImg.img_kind != 3)
		{
			SetImagePixel(pot);
			if (palNo != 0xff && palNo >= 0)
				imgNo = palNo;

			// ImgData用描画
			if (sImg.img_kind == 0)
			{
				staticImgData = (ImgData) sImg;
				if (staticImgData.imgs == null || staticImgData.imgs.length <= imgNo
					|| staticImgData.imgs[imgNo] == null)
					return;

				DrawImage_Scale(staticImgData.imgs[imgNo], dx, dy, dw, dh, offset_x, offset_y, scale_x, scale_y,
					alpha, tint, mode);
			}

			// ImgDataPack用描画
			else
			{
				staticImgPackData = (ImgDataPack) sImg;
				if (staticImgPackData.imgs == null || staticImgPackData.imgs.length <= imgNo
					|| staticImgPackData.imgs[imgNo] == null || staticImgPackData.partData == null)
					return;

				int xx = partNo << 2; // ポイントするImgPackData場所を算出
				if (staticImgPackData.partData.length <= xx)
					return;

				DrawImage_Scale(
					staticImgPackData.imgs[imgNo],
					dx,
					dy,
					dw,
					dh,
					offset_x + staticImgPackData.partData[xx],
					offset_y + staticImgPackData.partData[xx + 1],
					scale_x,
					scale_y,
					alpha,
					tint,
					mode);
			}
			UnsetImagePixel();
			return;
		}

		// ピクセル演算フラグ設定
		if (SetPixelFlg(pot))
		{
			if (palNo == 0xff)
				palNo = 0;

			// 描画
			if (sImg.img_kind == 1)
			{
				staticRowData = (RowData) sImg;
				staticPalCvt = staticRowData.palCvt_mid2[palNo];
			}
			else
			{
				staticRowData = ((RowDataPack) sImg).rowData_array_mid2[partNo];
				staticPalCvt = ((RowDataPack) sImg).palCvt_mid2[palNo];
			}
			// Part variants pass partNo on to DrawScaleImage as well as using it to pick
			// staticRowData.
			DrawScaleImage(staticRowData, dx, dy, dw, dh, offset_x, offset_y, partNo, palNo, option, scale_x,
				scale_y, alpha, tint, mode, exOption);
		}
	}

	/**
	 * イメージ回転描画
	 * 
	 * @param sImg 描画元myImage
	 * @param dx 描画先座標X
	 * @param dy 描画先座標Y
	 * @param partNo パーツ番号(パックの場合のみ有効)
	 * @param palNo パレット/イメージ番号
	 * @param option オプション
	 * @param alpha α値
	 * @param tint ティント
	 * @param angle 回転角度(0で回転なし)
	 * @param mode 描画モード
	 * @param exOption 拡張オプション
	 * @param pot ピクセル演算
	 */
	public static void DrawImageRotate(myImage sImg, int dx, int dy, int partNo, int palNo, int option, int alpha,
		int tint, int angle, int mode, int exOption, PixelOp pot)
	{
		// 象なければ終了
		if (sImg == null)
			return;

		// 回転なしであれば通常の関数で描画
		if (angle == 0)
		{
			DrawImage(sImg, dx, dy, partNo, palNo, option, alpha, tint, mode, pot);
			return;
		}

		if (sImg.img_kind != 1 && sImg.img_kind != 3)
		{
			SetImagePixel(pot);
			if (palNo == 0xff || palNo < 0)
				palNo = 0;

			// PNG回転
			if (sImg.img_kind == 0)
			{
				staticImgData = (ImgData) sImg;
				if (staticImgData.imgs == null || staticImgData.imgs.length <= palNo
					|| staticImgData.imgs[palNo] == null)
					return;

				DrawImage_Rotate(staticImgData.imgs[palNo], dx, dy, staticImgData.imgs[palNo].getWidth(),
					staticImgData.imgs[palNo].getHeight(), alpha, tint, angle, mode);
			}

			// PNGパック回転
			else
			{
				staticImgPackData = (ImgDataPack) sImg;
				if (staticImgPackData.imgs == null || staticImgPackData.imgs.length <= palNo
					|| staticImgPackData.imgs[palNo] == null || staticImgPackData.partData == null)
					return;

				int xx = partNo << 2; // ポイントするImgPackData場所を算出
				if (staticImgPackData.partData.length <= xx)
					return;

				DrawImagePart_Rotate(
					staticImgPackData.imgs[palNo],
					dx,
					dy,
					staticImgPackData.partData[xx + 2],
					staticImgPackData.partData[xx + 3],
					staticImgPackData.partData[xx],
					staticImgPackData.partData[xx + 1],
					alpha,
					tint,
					angle,
					mode);
			}
			UnsetImagePixel();
			return;
		}

		// RowData/RowDataPack回転
		if (SetPixelFlg(pot))
		{
			if (palNo == 0xff)
				palNo = 0;

			if (sImg.img_kind == 1)
			{
				staticRowData = (RowData) sImg;
				staticPalCvt = staticRowData.palCvt_mid2[palNo];
			}
			else
			{
				staticRowData = ((RowDataPack) sImg).rowData_array_mid2[partNo];
				staticPalCvt = ((RowDataPack) sImg).palCvt_mid2[palNo];
			}

			DrawRotateImage(staticRowData, dx, dy, staticRowData.width, staticRowData.height, 0, 0, 0, palNo, option,
				alpha, tint, angle, mode, exOption);
		}
	}

	/**
	 * イメージ回転描画（分割対応）
	 * 
	 * @param sImg 描画元myImage
	 * @param dx 描画先座標X
	 * @param dy 描画先座標Y
	 * @param dw 描画ハバ
	 * @param dh 描画タカサ
	 * @param offset_x 描画元開始座標X
	 * @param offset_y 描画元開始座標Y
	 * @param partNo パーツ番号(パックの場合のみ有効)
	 * @param palNo パレット/イメージ番号
	 * @param option オプション
	 * @param alpha α値
	 * @param tint ティント
	 * @param angle 回転角度(0で回転なし)
	 * @param mode 描画モード
	 * @param exOption 拡張オプション
	 * @param pot ピクセル演算
	 */
	public static void DrawImageRotatePart(myImage sImg, int dx, int dy, int dw, int dh, int offset_x, int offset_y,
		int partNo, int palNo, int option, int alpha, int tint, int angle, int mode, int exOption, PixelOp pot)
	{
		// 象なければ終了
		if (sImg == null)
			return;

		// 回転なしであれば通常の関数で描画
		if (angle == 0)
		{
			DrawImagePart(sImg, dx, dy, dw, dh, offset_x, offset_y, partNo, palNo, option, alpha, tint, mode, pot);
			return;
		}

		int imgNo = 0;
		if (sImg.img_kind != 1 && sImg.img_kind != 3)
		{
			SetImagePixel(pot);
			if (palNo != 0xff && palNo >= 0)
				imgNo = palNo;

			// PNG回転
			if (sImg.img_kind == 0)
			{
				staticImgData = (ImgData) sImg;
				if (staticImgData.imgs == null || staticImgData.imgs.length <= imgNo
					|| staticImgData.imgs[imgNo] == null)
					return;

				DrawImagePart_Rotate(staticImgData.imgs[imgNo], dx, dy, dw, dh, offset_x, offset_y, alpha, tint,
					angle, mode);
			}

			// PNGパック回転
			else
			{
				staticImgPackData = (ImgDataPack) sImg;
				if (staticImgPackData.imgs == null || staticImgPackData.imgs.length <= imgNo
					|| staticImgPackData.imgs[imgNo] == null || staticImgPackData.partData == null)
					return;

				int xx = partNo << 2; // ポイントするImgPackData場所を算出
				if (staticImgPackData.partData.length <= xx)
					return;

				DrawImagePart_Rotate(
					staticImgPackData.imgs[imgNo],
					dx,
					dy,
					dw,
					dh,
					offset_x + staticImgPackData.partData[xx],
					offset_y + staticImgPackData.partData[xx + 1],
					alpha,
					tint,
					angle,
					mode);
			}
			UnsetImagePixel();
			return;
		}

		// RowData/RowDataPack回転
		if (SetPixelFlg(pot))
		{
			if (palNo == 0xff)
				palNo = 0;

			if (sImg.img_kind == 1)
			{
				staticRowData = (RowData) sImg;
				staticPalCvt = staticRowData.palCvt_mid2[palNo];
			}
			else
			{
				staticRowData = ((RowDataPack) sImg).rowData_array_mid2[partNo];
				staticPalCvt = ((RowDataPack) sImg).palCvt_mid2[palNo];
			}

			// partNo is passed on to DrawRotateImage as well as being used to pick staticRowData.
			DrawRotateImage(staticRowData, dx, dy, dw, dh, offset_x, offset_y, partNo, palNo, option, alpha, tint,
				angle, mode, exOption);
		}
	}

	/**
	 * イメージ回転拡縮描画
	 * 
	 * @param sImg 描画元myImage
	 * @param dx 描画先座標X
	 * @param dy 描画先座標Y
	 * @param partNo パーツ番号(パックの場合のみ有効)
	 * @param palNo パレット/イメージ番号
	 * @param option オプション
	 * @param zoom_x パーセンテージ指定(200%ならば200)
	 * @param zoom_y パーセンテージ指定(200%ならば200)
	 * @param alpha α値
	 * @param tint ティント
	 * @param angle 回転角度
	 * @param mode 描画モード
	 * @param exOption 拡張オプション
	 * @param pot ピクセル演算
	 */
	public static void DrawImageRotateZoom(myImage sImg, int dx, int dy, int partNo, int palNo, int option,
		int zoom_x, int zoom_y, int alpha, int tint, int angle, int mode, int exOption, PixelOp pot)
	{
		// スケーリングなければ
		if (zoom_x == 100 && zoom_y == 100)
		{
			// 回転のみ相当
			DrawImageRotate(sImg, dx, dy, partNo, palNo, option, alpha, tint, angle, mode, exOption, pot);
			// The zoom check runs before the null check. A null sImg still ends at the null return
			// in DrawImageRotate.
			return;
		}

		// 象なければ終了
		if (sImg == null)
			return;

		int imgNo = 0;
		if (sImg.img_kind != 1 && sImg.img_kind != 3)
		{
			SetImagePixel(pot);
			if (palNo != 0xff && palNo >= 0)
				imgNo = palNo;

			// PNG回転
			if (sImg.img_kind == 0)
			{
				staticImgData = (ImgData) sImg;
				if (staticImgData.imgs == null || staticImgData.imgs.length <= imgNo
					|| staticImgData.imgs[imgNo] == null)
					return;

				DrawImagePart_RotateZoom(staticImgData.imgs[imgNo], dx, dy, staticImgData.imgs[imgNo].getWidth(),
					staticImgData.imgs[imgNo].getHeight(), 0, 0, zoom_x, zoom_y, alpha, tint, angle, mode);
			}

			// PNGパック回転
			else
			{
				staticImgPackData = (ImgDataPack) sImg;
				if (staticImgPackData.imgs == null || staticImgPackData.imgs.length <= imgNo
					|| staticImgPackData.imgs[imgNo] == null || staticImgPackData.partData == null)
					return;

				int xx = partNo << 2; // ポイントするImgPackData場所を算出
				if (staticImgPackData.partData.length <= xx)
					return;

				DrawImagePart_RotateZoom(
					staticImgPackData.imgs[imgNo],
					dx,
					dy,
					staticImgPackData.partData[xx + 2],
					staticImgPackData.partData[xx + 3],
					staticImgPackData.partData[xx],
					staticImgPackData.partData[xx + 1],
					zoom_x,
					zoom_y,
					alpha,
					tint,
					angle,
					mode);
			}
			UnsetImagePixel();
			return;
		}

		// RowData/RowDataPack回転
		if (SetPixelFlg(pot))
		{
			if (palNo == 0xff)
				palNo = 0;

			if (sImg.img_kind == 1)
			{
				staticRowData = (RowData) sImg;
				staticPalCvt = staticRowData.palCvt_mid2[palNo];
			}
			else
			{
				staticRowData = ((RowDataPack) sImg).rowData_array_mid2[partNo];
				staticPalCvt = ((RowDataPack) sImg).palCvt_mid2[palNo];
			}

			DrawRotateZoomImage(staticRowData, dx, dy, staticRowData.width, staticRowData.height, 0, 0, 0, palNo,
				option, zoom_x, zoom_y, alpha, tint, angle, mode, exOption);
		}
	}
}
