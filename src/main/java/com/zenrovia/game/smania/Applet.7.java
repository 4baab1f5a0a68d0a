package com.zenrovia.game.smania;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.zenrovia.game.smania.game.LanguageGlobal;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.myImage;

import java.io.Serializable;

/**
 * Shared UI drawing helpers. The static images must be assigned before any Draw method runs. Each
 * method calls Graph.MoveAnchor and then reads the top-left corner from cons.wrapInt_x and
 * cons.wrapInt_y, so keep both reads directly after the call.
 */
public class Applet extends SurfaceView implements
		SurfaceHolder.Callback,
		Serializable {
	public static myImage		imgBtnComm;
	public static myImage		imgIconPlusShop;
	public static myImage		imgIconShopMiddle;
	public static myImage		imgIconShopSm;
	public static myImage		imgIconStar;
	public static myImage		imgItem;
	public static myImage		imgNumber_LevelYellow;
	public static myImage		imgNumber_Micro;
	public static myImage		imgNumber_chip_middle;
	public static myImage		imgPopupWarn;
	public static myImage		imgShellRect;
	public static myImage		imgShellTop;
	public static myImage		imgTextRoundRect;
	public static myImage		imgWoodCommonListBar;
	public static myImage		imgWoodCommonPopup;

	/**
	 * Draws a one-row balloon 190 pixels tall: a 30-pixel cap at each end and a 10-pixel middle
	 * tile repeated between them. The last tile is clipped to fit. The anchor uses the full image
	 * height, but the body is drawn 190 tall. Below a width of 60 the caps overlap and no middle
	 * tile is drawn.
	 */
	public static void DrawSpeechBalloon(int x, int y, int width, int anchorH, int anchorV, int tailPos, myImage image, PixelOp op) {
		int next;
		Graph.MoveAnchor(x, y, width, myImage.getHeight_Image(image, 0), anchorH, anchorV);
		int left = cons.wrapInt_x;
		int top = cons.wrapInt_y;
		int right = left + width;
		Graph.DrawImagePart(image, left, top, 30, 190, 0, 12, 0, 0, 0, 0, 0, 0, op);
		Graph.DrawImagePart(image, right - 30, top, 30, 190, 40, 12, 0, 0, 0, 0, 0, 0, op);
		// Example: width 100 draws tiles at left+30, +40, +50 and +60; the last one is clipped to
		// 10 pixels.
		for (int pos = left + 30; pos < right - 30; pos = next) {
			next = pos + 10;
			if (next < right - 30)
				Graph.DrawImagePart(image, pos, top, 10, 190, 30, 12, 0, 0, 0, 0, 0, 0, op);
			else
				Graph.DrawImagePart(image, pos, top, right - 30 - pos, 190, 30, 12, 0, 0, 0, 0, 0, 0, op);
		}

		// balloon tail, left or right of the centre
		if (tailPos == 0)
			Graph.DrawImagePart(image, ((left + right) >> 1) - 60, top - 12, 50, 202, 130, 0, 0, 0, 0, 0, 0, 0, op);
		else if (tailPos == 2)
			Graph.DrawImagePart(image, ((left + right) >> 1) + 60, top - 12, 50, 202, 80, 0, 0, 0, 0, 0, 0, 0, op);
	}

	public static void DrawCompensationIcon(int x, int y, int type, int frame, int count) {
		DrawCompensationIcon(x, y, type, frame, count, 30, 25, 2, 1, -1, imgNumber_LevelYellow);
	}

	public static void DrawCompensationIcon(int x, int y, int type, int frame, int count, int numOffsetX, int numOffsetY, int numAlignH,
			int numAlignV, int numSpacing, myImage numberImage) {
		DrawCompensationIcon(x, y, type, frame, count, numOffsetX, numOffsetY, numAlignH, numAlignV, numSpacing, numberImage, null);
	}

	/**
	 * Types 0 and 1 choose frame 0 or 1 of imgIconPlusShop. Type 2 draws frame `frame` of imgItem.
	 * Any other type draws no icon, but the count is still drawn. A negative count hides the
	 * number.
	 */
	public static void DrawCompensationIcon(int x, int y, int type, int frame, int count, int numOffsetX, int numOffsetY, int numAlignH,
			int numAlignV, int numSpacing, myImage numberImage, PixelOp op) {
		myImage icon = null;
		int iconFrame = 0;
		if (type == 0) {
			icon = imgIconPlusShop;
			iconFrame = 0;
		}
		else if (type == 1) {
			icon = imgIconPlusShop;
			iconFrame = 1;
		}
		else if (type == 2) {
			icon = imgItem;
			iconFrame = frame;
		}
		if (icon != null)
			Graph.DrawImage(icon, x, y, 0, iconFrame, 0, 1, 1, 0, op);
		if (count >= 0)
			Graph.DrawNum_Ex(numberImage, x + numOffsetX, y + numOffsetY, 0, count, numAlignH, numAlignV, 100, 100, numSpacing, true, 0, op);
	}

	public static void DrawCompensationMiddleIcon(int x, int y, int type, int frame, int count) {
		DrawCompensationMiddleIcon(x, y, type, frame, count, 30, 8, 2, 1, -1, imgNumber_chip_middle);
	}

	public static void DrawCompensationMiddleIcon(int x, int y, int type, int frame, int count, int numOffsetX, int numOffsetY,
			int numAlignH, int numAlignV, int numSpacing, myImage numberImage) {
		DrawCompensationMiddleIcon(x, y, type, frame, count, numOffsetX, numOffsetY, numAlignH, numAlignV, numSpacing, numberImage, null);
	}

	public static void DrawCompensationMiddleIcon(int x, int y, int type, int frame, int count, int numOffsetX, int numOffsetY,
			int numAlignH, int numAlignV, int numSpacing, myImage numberImage, PixelOp op) {
		myImage icon = null;
		int iconFrame = 0;
		if (type == 0) {
			icon = imgIconShopMiddle;
			iconFrame = 0;
		}
		else if (type == 1) {
			icon = imgIconShopMiddle;
			iconFrame = 1;
		}
		if (icon != null)
			Graph.DrawImage(icon, x, y, 0, iconFrame, 0, 1, 1, 0, op);
		if (count >= 0)
			Graph.DrawNum_Ex(numberImage, x + numOffsetX, y + numOffsetY, 0, count, numAlignH, numAlignV, 100, 100, numSpacing, true, 0, op);
	}

	/**
	 * A type outside 0..1 draws nothing, not even the count.
	 */
	public static void DrawShopIconSm(int x, int y, int numOffsetX, int numOffsetY, int type, int count) {
		if (type >= 0 && type < 2) {
			Graph.DrawImage(imgIconShopSm, x, y, 0, type, 0, 1, 1, 0, null);
			if (count >= 0)
				Graph.DrawNum(imgNumber_Micro, x + numOffsetX, y + numOffsetY, 0, count, 0, 1, -1, false);
		}
	}

	/**
	 * Star i is drawn at its own x with i+1 stars. A gap of -12 makes neighbouring stars overlap
	 * by 12 pixels.
	 */
	public static void DrawGageStar3(int y, int x1, int x2, int x3) {
		for (int index = 0; index < 3; index++) {
			int starX = index != 0 ? index != 1 ? x3 : x2 : x1;
			DrawIconStars(starX, y, 1, 1, 100, -12, index + 1, 0, imgIconStar);
		}

	}

	public static void DrawLargyListBar(int x, int y, int width, int height, int anchorH, int anchorV, int frame, myImage image,
			PixelOp op) {
		int imageWidth = myImage.getWidth_Image(image, 0);
		int imageHeight = myImage.getHeight_Image(image, 0);
		if (width <= 0)
			width = imageWidth;
		if (height <= 0)
			height = imageHeight;
		// Scale is a percentage of the image size. Example: width 300 on a 150-pixel image gives
		// 200.
		int scaleX = width * 100 / imageWidth;
		int scaleY = height * 100 / imageHeight;
		Graph.MoveAnchor(x, y, width, height, anchorH, anchorV);
		// Any nonzero frame maps to frame 1.
		Graph.DrawImageScale(image, cons.wrapInt_x, cons.wrapInt_y, 0, frame != 0 ? 1 : 0, 0, scaleX, scaleY, 0, 0, 0, 0, op);
	}

	/**
	 * The width argument is ignored and the popup is always 682 wide. `height` is the body only:
	 * the header adds 100 pixels above top and the footer adds 120 below bottom.
	 */
	public static void DrawPopupWarn(int x, int y, int width, int height, int anchorH, int anchorV, int buttonType, int textId,
			int reserved, String title) {
		int next;
		Graph.MoveAnchor(x, y, 682, height, anchorH, anchorV);
		int left = cons.wrapInt_x;
		int top = cons.wrapInt_y;
		int right = left + 682;
		int bottom = top + height;
		Graph.DrawImagePart(imgPopupWarn, left, top - 100, 682, 100, 0, 0, 0, 0, 0, 0, 0, 0, null);
		Graph.DrawImagePart(imgPopupWarn, left, bottom, 682, 120, 0, 132, 0, 0, 0, 0, 0, 0, null);
		for (int pos = top; pos < bottom; pos = next) {
			next = pos + 20;
			if (next < bottom)
				Graph.DrawImagePart(imgPopupWarn, left, pos, 682, 20, 0, 100, 0, 0, 0, 0, 0, 0, null);
			else
				Graph.DrawImagePart(imgPopupWarn, left, pos, 682, bottom - pos, 0, 100, 0, 0, 0, 0, 0, 0, null);
		}

		// A non-null title wins over textId. With no title and a negative textId, no heading is
		// drawn.
		if (title != null)
			DrawOutlineString((right + left) >> 1, top - 45, 1, 1, -1L, -16777216L, title, 2, 4);
		else if (textId >= 0)
			DrawCommonText(textId, left + 30, top - 48, 0, 1);

		// Buttons are placed from the caller's x, not from left. Type 10 draws two buttons 150
		// pixels either side of x.
		if (buttonType == 0 || buttonType == 1 || buttonType == 2)
			DrawBtnCommString(x, bottom + 65, 0, LanguageGlobal.STR_SRC_WORD[28], 17, 0, 0);
		else if (buttonType == 10) {
			DrawBtnCommString(x - 150, bottom + 65, 0, LanguageGlobal.STR_SRC_WORD[28], 16, 0, 0);
			DrawBtnCommString(x + 150, bottom + 65, 3, LanguageGlobal.STR_SRC_WORD[29], 17, 0, 0);
		}
	}

	public static void DrawWoodCommonPopup(int x, int y, int height, int anchorH, int anchorV) {
		DrawWoodCommonPopup(x, y, height, anchorH, anchorV, 0);
	}

	/**
	 * `height` is the full height. A 180-pixel header and a 164-pixel footer are drawn, and
	 * 30-pixel body tiles fill the gap. Example: height 400 leaves 56 pixels, drawn as one
	 * 30-pixel tile and one 26-pixel tile. Below 344 the header and footer overlap.
	 */
	public static void DrawWoodCommonPopup(int x, int y, int height, int anchorH, int anchorV, int frame) {
		int imageWidth = myImage.getWidth_Image(imgWoodCommonPopup, 0);
		Graph.MoveAnchor(x, y, imageWidth, height, anchorH, anchorV);
		int left = cons.wrapInt_x;
		int top = cons.wrapInt_y;
		Graph.DrawImagePart(imgWoodCommonPopup, left, top, imageWidth, 180, 0, 0, 0, frame, 0, 0, 0, 0, null);
		Graph.DrawImagePart(imgWoodCommonPopup, left, top + height, imageWidth, 164, 0, 210, 0, frame, 0, 0, 2, 0, null);
		int pos = top + 180;
		int end = (top + height) - 164;
		for (int next; pos < end; pos = next) {
			next = pos + 30;
			if (next < end)
				Graph.DrawImagePart(imgWoodCommonPopup, left, pos, imageWidth, 30, 0, 180, 0, frame, 0, 0, 0, 0, null);
			else
				Graph.DrawImagePart(imgWoodCommonPopup, left, pos, imageWidth, end - pos, 0, 180, 0, frame, 0, 0, 0, 0, null);
		}

	}

	public static void DrawWoodCommonListBar(int x, int y, int height, int anchorH, int anchorV) {
		DrawWoodCommonListBar(x, y, height, anchorH, anchorV, 0, imgWoodCommonListBar, null);
	}

	public static void DrawWoodCommonListBar(int x, int y, int height, int anchorH, int anchorV, int frame) {
		DrawWoodCommonListBar(x, y, height, anchorH, anchorV, frame, imgWoodCommonListBar, null);
	}

	public static void DrawWoodCommonListBar(int x, int y, int height, int anchorH, int anchorV, myImage image) {
		DrawWoodCommonListBar(x, y, height, anchorH, anchorV, 0, image, null);
	}

	/**
	 * Works like the wood popup, with a 30-pixel header, a 26-pixel footer and 30-pixel body
	 * tiles. The bar needs a height of at least 56.
	 */
	public static void DrawWoodCommonListBar(int x, int y, int height, int anchorH, int anchorV, int frame, myImage image, PixelOp op) {
		int imageWidth = myImage.getWidth_Image(image, 0);
		Graph.MoveAnchor(x, y, imageWidth, height, anchorH, anchorV);
		int left = cons.wrapInt_x;
		int top = cons.wrapInt_y;
		Graph.DrawImagePart(image, left, top, imageWidth, 30, 0, 0, 0, frame, 0, 0, 0, 0, op);
		Graph.DrawImagePart(image, left, top + height, imageWidth, 26, 0, 60, 0, frame, 0, 0, 2, 0, op);
		int pos = top + 30;
		int end = (top + height) - 26;
		for (int next; pos < end; pos = next) {
			next = pos + 30;
			if (next < end)
				Graph.DrawImagePart(image, left, pos, imageWidth, 30, 0, 30, 0, frame, 0, 0, 0, 0, op);
			else
				Graph.DrawImagePart(image, left, pos, imageWidth, end - pos, 0, 30, 0, frame, 0, 0, 0, 0, op);
		}

	}

	public static void DrawTitleWindow(int x, int y, int width, int height, int anchorH, int anchorV, int topBar, int bottomBar,
			int bgColor, myImage titleImage, String title) {
		DrawTitleWindow(x, y, width, height, anchorH, anchorV, topBar, bottomBar, bgColor, titleImage, title, null);
	}

	/**
	 * Drawn in order: background, top and bottom bars, then the shell frame last so it covers the
	 * bar ends. A negative topBar or bottomBar omits that bar.
	 */
	public static void DrawTitleWindow(int x, int y, int width, int height, int anchorH, int anchorV, int topBar, int bottomBar,
			int bgColor, myImage titleImage, String title, PixelOp op) {
		int next;
		Graph.MoveAnchor(x, y, width, height, anchorH, anchorV);
		int left = cons.wrapInt_x;
		int top = cons.wrapInt_y;
		int right = left + width;
		int bottom = top + height;
		int centerX = left + (width / 2);
		int centerY = top + (height / 2);
		// bgColor 0 uses the default fill. A positive value is treated as RGB, with alpha forced
		// opaque by the 0xFF000000 mask. A negative value draws no fill. The fill extends 5 pixels
		// past each side.
		if (bgColor == 0) {
			Graph.SetColor(-14604204);
			Graph.FillRect(centerX, centerY, width + 10, height + 10, 1, 1);
		}
		else if (bgColor > 0) {
			Graph.SetColor(-16777216 | bgColor);
			Graph.FillRect(centerX, centerY, width + 10, height + 10, 1, 1);
		}
		if (topBar >= 0) {
			Graph.DrawImagePart(imgShellTop, left, top + 3, 30, 73, 0, 0, 0, 0, 0, 0, 0, 0, op);
			Graph.DrawImagePart(imgShellTop, right - 25, top + 3, 30, 73, 50, 0, 0, 0, 0, 0, 0, 0, op);
			for (int pos = left + 30; pos < right - 25; pos = next) {
				next = pos + 20;
				if (next < right - 25)
					Graph.DrawImagePart(imgShellTop, pos, top + 3, 20, 73, 30, 0, 0, 0, 0, 0, 0, 0, op);
				else
					Graph.DrawImagePart(imgShellTop, pos, top + 3, right - 25 - pos, 73, 30, 0, 0, 0, 0, 0, 0, 0, op);
			}

			// The title image takes precedence over the title string.
			if (titleImage != null)
				Graph.DrawImage(titleImage, (right + left) >> 1, top + 38, 0, 0, 0, 1, 1, 0, null);
			else if (title != null)
				DrawOutlineString((right + left) >> 1, top + 32, 1, 1, -1L, -16777216L, title, 2, 4);
		}
		if (bottomBar >= 0) {
			Graph.DrawImagePart(imgShellTop, left, bottom - 80, 30, 80, 0, 0, 0, 1, 0, 0, 0, 0, op);
			Graph.DrawImagePart(imgShellTop, right - 25, bottom - 80, 30, 80, 50, 0, 0, 1, 0, 0, 0, 0, op);
			for (int pos = left + 30; pos < right - 25; pos = next) {
				next = pos + 20;
				if (next < right - 25)
					Graph.DrawImagePart(imgShellTop, pos, bottom - 80, 20, 80, 30, 0, 0, 1, 0, 0, 0, 0, op);
				else
					Graph.DrawImagePart(imgShellTop, pos, bottom - 80, right - 25 - pos, 80, 30, 0, 0, 1, 0, 0, 0, 0, op);
			}

			// Only bottomBar 0 adds the common button with word 28.
			if (bottomBar == 0) {
				Graph.DrawImage(imgBtnComm, (right + left) >> 1, bottom - 40, 0, 0, 0, 1, 1, 0, op);
				DrawOutlineString((right + left) >> 1, bottom - 38, 1, 1, -1L, -16777216L, LanguageGlobal.STR_SRC_WORD[28], 2, 5);
			}
		}
		// shell frame: corners, then horizontal and vertical edges
		int frameLeft = left - 15;
		int frameTop = top - 15;
		int frameRight = right - 35;
		int frameBottom = bottom - 35;
		Graph.DrawImagePart(imgShellRect, frameLeft, frameTop, 50, 50, 0, 0, 0, 0, 0, 0, 0, 0, op);
		Graph.DrawImagePart(imgShellRect, frameRight, frameTop, 50, 50, 70, 0, 0, 0, 0, 0, 0, 0, op);
		Graph.DrawImagePart(imgShellRect, frameLeft, frameBottom, 50, 50, 0, 70, 0, 0, 0, 0, 0, 0, op);
		Graph.DrawImagePart(imgShellRect, frameRight, frameBottom, 50, 50, 70, 70, 0, 0, 0, 0, 0, 0, op);
		for (int pos = left + 35; pos < frameRight; pos = next) {
			next = pos + 20;
			if (next < frameRight) {
				Graph.DrawImagePart(imgShellRect, pos, frameTop, 20, 50, 50, 0, 0, 0, 0, 0, 0, 0, op);
				Graph.DrawImagePart(imgShellRect, pos, frameBottom, 20, 50, 50, 70, 0, 0, 0, 0, 0, 0, op);
			}
			else {
				Graph.DrawImagePart(imgShellRect, pos, frameTop, frameRight - pos, 50, 50, 0, 0, 0, 0, 0, 0, 0, op);
				Graph.DrawImagePart(imgShellRect, pos, frameBottom, frameRight - pos, 50, 50, 70, 0, 0, 0, 0, 0, 0, op);
			}
		}

		for (int pos = top + 35; pos < frameBottom; pos = next) {
			next = pos + 20;
			if (next < frameBottom) {
				Graph.DrawImagePart(imgShellRect, frameLeft, pos, 50, 20, 0, 50, 0, 0, 0, 0, 0, 0, op);
				Graph.DrawImagePart(imgShellRect, frameRight, pos, 50, 20, 70, 50, 0, 0, 0, 0, 0, 0, op);
			}
			else {
				Graph.DrawImagePart(imgShellRect, frameLeft, pos, 50, frameBottom - pos, 0, 50, 0, 0, 0, 0, 0, 0, op);
				Graph.DrawImagePart(imgShellRect, frameRight, pos, 50, frameBottom - pos, 70, 50, 0, 0, 0, 0, 0, 0, op);
			}
		}

	}

	public static void DrawRoundTextRectHorz(int x, int y, int width, int anchorH, int anchorV, PixelOp op) {
		DrawRoundTextRectHorz(x, y, width, anchorH, anchorV, 0, op);
	}

	/**
	 * The height is fixed at 48. Below a width of 60 the end caps overlap.
	 */
	public static void DrawRoundTextRectHorz(int x, int y, int width, int anchorH, int anchorV, int frame, PixelOp op) {
		int next;
		Graph.MoveAnchor(x, y, width, 48, anchorH, anchorV);
		int left = cons.wrapInt_x;
		int top = cons.wrapInt_y;
		Graph.DrawImagePart(imgTextRoundRect, left, top, 30, 48, 0, 0, 0, frame, 0, 0, 0, 0, op);
		int rightCap = left + width - 30;
		Graph.DrawImagePart(imgTextRoundRect, rightCap, top, 30, 48, 50, 0, 0, frame, 0, 0, 0, 0, op);
		for (int pos = left + 30; pos < rightCap; pos = next) {
			next = pos + 20;
			if (next < rightCap)
				Graph.DrawImagePart(imgTextRoundRect, pos, top, 20, 48, 30, 0, 0, frame, 0, 0, 0, 0, op);
			else
				Graph.DrawImagePart(imgTextRoundRect, pos, top, rightCap - pos, 48, 30, 0, 0, frame, 0, 0, 0, 0, op);
		}

	}

	/**
	 * The anchored width is one scaled star plus (count-1) steps. Example: a 40-pixel star at
	 * scale 100 with gap -12 gives a step of 28, so 3 stars span 96 pixels. The anchor height is
	 * the unscaled image height.
	 */
	public static void DrawIconStars(int x, int y, int anchorH, int anchorV, int scale, int gap, int count, int frame, myImage image) {
		int imageWidth = myImage.getWidth_Image(image, 0);
		int imageHeight = myImage.getHeight_Image(image, 0);
		int starWidth = imageWidth * scale / 100;
		int step = starWidth + gap;
		Graph.MoveAnchor(x, y, starWidth + (count - 1) * step, imageHeight, anchorH, anchorV);
		int left = cons.wrapInt_x;
		int top = cons.wrapInt_y;
		for (int index = 0; index < count; index++) {
			Graph.DrawImageScale(image, step * index + left, top, 0, frame, 0, scale, scale, 0, 0, 0, 0, null);
		}

	}

	public static void DrawIconStarsVirt(int x, int y, int anchorH, int anchorV, int scale, int gap, int count, int frame, myImage image) {
		int imageWidth = myImage.getWidth_Image(image, 0);
		int imageHeight = myImage.getHeight_Image(image, 0);
		// Each step is the scaled star height plus the gap. The anchored height, step*count,
		// includes one trailing gap. The anchored width is the unscaled image width.
		int step = gap + (imageHeight * scale / 100);
		Graph.MoveAnchor(x, y, imageWidth, step * count, anchorH, anchorV);
		int left = cons.wrapInt_x;
		int top = cons.wrapInt_y;
		for (int index = 0; index < count; index++) {
			Graph.DrawImageScale(image, left, step * index + top, 0, frame, 0, scale, scale, 1, 1, 0, 0, null);
		}

	}
}
