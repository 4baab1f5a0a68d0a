package com.zenrovia.game.smania.lib;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import com.zenrovia.game.smania.cons;

public class Graph
{
	public static Paint paint;

	public static Canvas gg;

	static Rect staticDrawRect = new Rect();
	static Rect staticDrawRect_2 = new Rect();

	static RectF staticDrawRectF = new RectF();
	public static int gClip_x;
	public static int gClip_y;
	public static int gClip_ex;
	public static int gClip_ey;

	static int alpha;
	static int alpha2;
	static int red;
	static int green;
	static int blue;
	static int newColor;

	static int newColor_alpha;

	static int pixel_flag;


	static CMatrix cMatrix = new CMatrix();
	public static int ALPHA_MAX = 256;

	/**
	 * Anchoring uses w and h; the shared static rects are overwritten by each call.
	 */
	static void DRAWIMAGE(Bitmap img, int x, int y, int w, int h, int sx, int sy, int ax, int ay)
	{
		MoveAnchor(x, y, w, h, ax, ay);
		x = cons.wrapInt_x;
		y = cons.wrapInt_y;

		staticDrawRect.left	= sx;
		staticDrawRect.top	 = sy;
		staticDrawRect.right	   = sx + w;
		staticDrawRect.bottom   = sy + h;
		staticDrawRect_2.left	   = x;
		staticDrawRect_2.top	 = y;
		staticDrawRect_2.right	 = x + w;
		staticDrawRect_2.bottom	= y + h;
		gg.drawBitmap(img, staticDrawRect, staticDrawRect_2, paint);
	}

	/**
	 * x,y select the region read from img and sx,sy are where it lands on the canvas, the reverse
	 * of the anchored DRAWIMAGE; both areas are w by h, so nothing is scaled.
	 */
	static void DRAWIMAGE_NOANC(Bitmap img, int sx, int sy, int w, int h, int x, int y)
	{
		staticDrawRect.left	= x;
		staticDrawRect.top	 = y;
		staticDrawRect.right	   = x + w;
		staticDrawRect.bottom   = y + h;
		staticDrawRect_2.left	   = sx;
		staticDrawRect_2.top	 = sy;
		staticDrawRect_2.right	 = sx + w;
		staticDrawRect_2.bottom	= sy + h;
		gg.drawBitmap(img, staticDrawRect, staticDrawRect_2, paint);
	}

	// anchor 0: no shift, 1: center, 2: right edge, other values: shift by the value itself
	public static void MoveAnchor_x(int x, int w, int a){
		// The result is returned through cons.wrapInt_x; e.g. w=41 with anchor 1 shifts x by 20.
		// Offsets of 1 or 2 can't be given as raw shifts.
		switch(a){
		case 0:
			break;
		case 1:
			x-= (w>>1);
			break;
		case 2:
			x-= w;
			break;
		default:
			x-= a;
			break;
		}

		cons.wrapInt_x = x;		//x
	}

	// anchor 0: no shift, 1: middle, 2: bottom edge, other values: shift by the value itself
	public static void MoveAnchor_y(int y, int h, int a){
		switch(a){
		case 0:
			break;
		case 1:
			y-= (h>>1);
			break;
		case 2:
			y-= h;
			break;
		default:
			y-= a;
			break;
		}

		cons.wrapInt_y = y;		//y
	}

	public static void DRAWIMAGE(Bitmap img, int x, int y, int ax, int ay)
	{
		if(img == null){
			return;
		}

		// The bitmap's own size is used for anchoring; a null image draws nothing.
		MoveAnchor(x, y, img.getWidth(), img.getHeight(), ax, ay);

		x = cons.wrapInt_x;		//x
		y = cons.wrapInt_y;		//y

		gg.drawBitmap(img, x, y, paint);
	}

	static void DRAWIMAGE(Bitmap img, int x, int y)
	{
		gg.drawBitmap(img, x, y, paint);
	}

	static void PUTPIXEL(int x, int y){


		gg.drawPoint(x, y, paint);
	}

	static void FILLRECT(int x1, int y1, int x2, int y2){

		paint.setStyle(Paint.Style.FILL);
		gg.drawRect(x1, y1, x2, y2, paint);
	}

	static void DRAWRECT(int x1, int y1, int x2, int y2){

		paint.setStyle(Paint.Style.STROKE);
		gg.drawRect(x1, y1, x2, y2, paint);
	}

	static void FILLRECT_ROUND(int x1, int y1, int x2, int y2, int x3, int y3){

		staticDrawRectF.left = x1;
		staticDrawRectF.top  = y1;
		staticDrawRectF.right = x2;
		staticDrawRectF.bottom  = y2;
		paint.setStyle(Paint.Style.FILL);
		gg.drawRoundRect(staticDrawRectF, x3, y3, paint);
	}

	static void DRAWRECT_ROUND(int x1, int y1, int x2, int y2, int x3, int y3){

		staticDrawRectF.left = x1;
		staticDrawRectF.top  = y1;
		staticDrawRectF.right = x2;
		staticDrawRectF.bottom  = y2;
		paint.setStyle(Paint.Style.STROKE);
		gg.drawRoundRect(staticDrawRectF, x3, y3, paint);
	}

	static void DRAWLINE(int x1, int y1, int x2, int y2){

		gg.drawLine(x1, y1, x2, y2, paint);
	}

	/**
	 * Anti-aliasing is turned on only for this text and then switched off; the style stays FILL.
	 */
	public static void DRAWSTRING(int x, int y, String t){

		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		gg.drawText(t, x, y, paint);
		paint.setAntiAlias(false);
	}

	public static void DRAWSTRING(int x, int y, int anchor, int anchor_y, String t){

		setFontAlignment(anchor, anchor_y);

		// shift the baseline for vertical anchoring (1: middle, 2: bottom)
		float f;
		if(anchor_y == 1){
			// ascent is negative and descent positive; e.g. ascent -20 and descent 5 give f =
			// -7.5, cast to -7, so y moves down by 7.
			f = (paint.ascent() + paint.descent()) / 2;
			y -= (int)f;
		}
		else if(anchor_y == 2){
			f = (paint.ascent() + paint.descent());
			y -= (int)f;
		}

		DRAWSTRING(x, y, t);
	}

	/**
	 * Stroke is drawn first and fill on top so the fill hides the stroke's inner half; paint is
	 * left with textColor, FILL style and the given stroke width.
	 */
	public static void DRAWSTRING_STROKE(int x, int y, String t, int width, long textColor, long strokeColor){

		paint.setAntiAlias(true);
		paint.setColor((int)strokeColor);
		paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        gg.drawText(t, x, y, paint);
        paint.setColor((int)textColor);
        paint.setStyle(Paint.Style.FILL);
        gg.drawText(t, x, y, paint);
		paint.setAntiAlias(false);
	}


	public static void DRAWSTRING_STROKE(int x, int y, int anchor, int anchor_y, String t, int width, long textColor, long strokeColor){

		setFontAlignment(anchor, anchor_y);

		float f;
		if(anchor_y == 1){
			f = (paint.ascent() + paint.descent()) / 2;
			y -= (int)f;
		}
		else if(anchor_y == 2){
			f = (paint.ascent() + paint.descent());
			y -= (int)f;
		}

		DRAWSTRING_STROKE(x, y, t, width, textColor, strokeColor);
	}

	public static void DrawPixel(int x, int y){

		gg.drawPoint(x, y, paint);
	}

	public static void DrawPixel_Ex(int x, int y){

		gg.drawPoint(x, y, paint);
	}

	public static void DrawLine(int x, int y, int ex, int ey){

		gg.drawLine(x, y, ex, ey, paint);
	}

	public static void DrawLine_Ex(int x, int y, int ex, int ey){
		gg.drawLine(x, y, ex, ey, paint);
	}

	public static void DrawLine_Horz_Ex(int x, int ex, int y, boolean flag){
		gg.drawLine(x, y, ex, y, paint);
	}

	public static void DrawLine_Virt_Ex(int x, int y, int ey, boolean flag){

		gg.drawLine(x, y, x, ey, paint);
	}

	/**
	 * empty_len is the step from one dash start to the next, not the gap, so it must be positive
	 * or the loop never ends.
	 */
	public static void DrawDotLine_Horz(int x, int ex, int y, int dot_width, int empty_len){

		while(x < ex){
			DRAWLINE(x, y, x+dot_width, y);
			x+= empty_len;
		}
	}

	public static void DrawDotLine_Virt(int x, int y, int ey, int dot_width, int empty_len){
		int len = ey - y;
		for(int i = 0; i < len; i++){
			if(i % len < dot_width){
				PUTPIXEL(x, y+i);
			}
		}
	}

	/**
	 * Centred on x,y; e.g. len 10 draws the horizontal arm from x-5 to x+4.
	 */
	public static void DrawCrossLine(int x, int y, int len){

		x-= (len>>1);
		y-= (len>>1);

		DrawLine(x, y+(len>>1), x+len-1, y+(len>>1));
		DrawLine(x+(len>>1), y, x+(len>>1), y+len-1);
	}

	/**
	 * p holds x,y pairs, so it needs 2*point_num ints; after the loop i equals point_num, so the
	 * closing line starts at the last point.
	 */
	public static void DrawPolyLine(int[] p, int point_num, boolean flag){
		int i, x, y;
		for(i = 1; i < point_num; i++){
			x = p[(i - 1)<<1];
			y = p[((i - 1)<<1)+1];
			DrawLine(x, y, p[i<<1], p[(i<<1)+1]);
		}

		// close the line from the last point back to the first one
		if(flag){
			x = p[(i - 1)<<1];
			y = p[((i - 1)<<1)+1];
			DrawLine(x, y, p[0], p[1]);
		}
	}

	public static void DrawPolyLine_Ex(int[] p, int point_num, boolean flag){
		int i;
		for(i = 1; i < point_num; i++){
			int x = p[(i - 1)<<1];
			int y = p[((i - 1)<<1)+1];
			DrawLine_Ex(x, y, p[i<<1], p[(i<<1)+1]);
		}

		if(flag){
			int x = p[(i - 1)<<1];
			int y = p[((i - 1)<<1)+1];
			DrawLine_Ex(x, y, p[0], p[1]);
		}
	}

	public static void DrawCircle(int x, int y, int r){

		staticDrawRectF.left = x-r;
		staticDrawRectF.top  = y-r;
		staticDrawRectF.right = x+r;
		staticDrawRectF.bottom  = y+r;
		paint.setStyle(Paint.Style.STROKE);
        gg.drawArc(staticDrawRectF, 0, 360, true, paint);
	}

	/**
	 * x,y is the top-left corner and r, er are the full width and height, not radii.
	 */
	public static void DrawEllipse(int x, int y, int r, int er){

		staticDrawRectF.left = x;
		staticDrawRectF.top  = y;
		staticDrawRectF.right = x+r;
		staticDrawRectF.bottom  = y+er;
		paint.setStyle(Paint.Style.STROKE);
		gg.drawArc(staticDrawRectF, 0, 360, false, paint);
	}

	public static void DrawArc(int x, int y, int r, int angle, int degrees){

		staticDrawRectF.left = x-r;
		staticDrawRectF.top  = y-r;
		staticDrawRectF.right = x+r;
		staticDrawRectF.bottom  = y+r;
		paint.setStyle(Paint.Style.STROKE);
        gg.drawArc(staticDrawRectF, angle, degrees, true, paint);
	}

	public static void FillArc(int x, int y, int r, int angle, int degrees){

		staticDrawRectF.left = x-r;
		staticDrawRectF.top  = y-r;
		staticDrawRectF.right = x+r;
		staticDrawRectF.bottom  = y+r;
		paint.setStyle(Paint.Style.FILL);
        gg.drawArc(staticDrawRectF, angle, degrees, true, paint);
	}

	public static void DrawCircle_Ex(int x, int y, int r){

		DrawCircle(x, y, r);
	}

	public static void DrawEllipse_Ex(int x, int y, int r, int er, int anchor, int anchor_y){
		MoveAnchor(x, y, r, er, anchor, anchor_y);

		x = cons.wrapInt_x;		//x
		y = cons.wrapInt_y;		//y

		DrawEllipse(x, y, r, er);
	}

	public static void DrawArc_Ex(int x, int y, int r, int angle, int degrees){

		DrawArc(x, y, r, angle, degrees);
	}

	public static void SetImagePixel(PixelOp p){

		// reset only when a filter is currently applied
		if(cMatrix.applyFilterKind > 0){
			cMatrix.reset();
		}

		if(p == null){
			return;
		}

		// Forces the color opaque, and this changes the caller's PixelOp.
		p.color |= 0xff000000;

		switch(p.kind){
		case 1:
			cMatrix.setAlpha(p.value, p.color); return;
		case 2:
			cMatrix.setLighting(p.value, p.color); return;
		case 3:
			cMatrix.setDark(p.value, p.color); return;
		case 4:
			cMatrix.setBrightness(p.value, p.color); return;
		case 5:
			cMatrix.setDark_fast(p.value); return;
		case 6:
			cMatrix.setGray(p.value); return;
		case 7:
			cMatrix.setShadow(p.value, p.color); return;
		}
	}

	public static void SetGeometryPixel(PixelOp p){

		// Always reset, so kinds not listed end up with no filter; kind 0 only sets a solid color.
		cMatrix.reset();

		if(p == null){
			return;
		}

		p.color |= 0xff000000;

		switch(p.kind){
		case 0:
			SetColor(p.color); break;
		case 1:
			cMatrix.setAlpha_geo(p.value, p.color); return;
		case 2:
		case 4:
			cMatrix.setLighting_geo(p.value, p.color); return;
		case 3:
			cMatrix.setDark_geo(p.value, p.color); return;
		case 5:
			cMatrix.setDark_fast_geo(p.value); return;
		case 6:
			cMatrix.setGray_geo(p.value); return;
		}
	}

	public static void UnsetImagePixel(){
		cMatrix.reset();
	}

	public static boolean SetPixelFlg(PixelOp p){

		// A null op clears the flag without calling ApplyPixelFlg.
		if(p == null){
			pixel_flag = 0;
			return true;
		}
		else{
			return SetPixelFlg(p.kind, p.value, p.color);
		}
	}

	/**
	 * Only bits 16-23, 8-15 and 0-7 of color are read as red, green and blue; any alpha byte is
	 * ignored.
	 */
	public static boolean SetPixelFlg(int flag, int value, long color){


		pixel_flag = flag;

		alpha = value;
		red = (int)((color >> 16) & 255);
		green = (int)((color >> 8) & 255);
		blue = (int)((color) & 255);

		return ApplyPixelFlg();
	}

	//　APPLY
	public static boolean ApplyPixelFlg(){

	    switch(pixel_flag){
	    case 0:
	    	SetColor3(red, green, blue);
	    	break;
		case 1:
		case 7:
			if(alpha <= 0){
				return false;
			}
			if(alpha > ALPHA_MAX){
				alpha = ALPHA_MAX;
			}

			alpha2 = ALPHA_MAX - alpha;

			newColor = (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF;
			// color channels premultiplied by alpha
			newColor_alpha = (blue * alpha >> 8 & 0xFF) | (green * alpha & 0xFF00) | (red * alpha << 8 & 0xFF0000);

			break;

		case 2:	// for LIGHTING ...
			if(alpha <= 0){
				return false;
			}
			if(alpha > ALPHA_MAX){
				alpha = ALPHA_MAX;
			}

			alpha2 = ALPHA_MAX - alpha;

			// red, green and blue are overwritten here, so applying flag 2 again without
			// SetPixelFlg scales them a second time.
			red = (red * alpha) >> 8;
			green = (green * alpha) >> 8;
			blue = (blue * alpha) >> 8;

			if(red > 255){
				red = 255;
			}
			if(green > 255){
				green = 255;
			}
			if(blue > 255){
				blue = 255;
			}

			newColor = LIGHT_MAKE(red, green, blue);
			break;

		case 3:
		case 4:
			if(alpha > ALPHA_MAX){
				alpha = ALPHA_MAX;
			}
			newColor = ALPHA_MAKE(red, green, blue);
			break;

		case 5:

			if(alpha <= 0){
				return false;
			}
			// Flag 5 keeps alpha in 1..5 rather than the 256 scale used by the other flags.
			if(alpha > 5){
				alpha = 5;
			}
			break;
		case 6:
			if(alpha > ALPHA_MAX){
				alpha = ALPHA_MAX;
			}

			alpha2 = ALPHA_MAX - alpha;

			newColor = (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF; //**1 for alpha blend...
			newColor_alpha = (blue * alpha >> 8 & 0xFF) | (green * alpha & 0xFF00) | (red * alpha << 8 & 0xFF0000); //**2 for alpha blend...
			break;
	    }

		return true;//done(anything pixel)
	}

	public static void CopyPixel(int x, int y){

		gg.drawPoint(x, y, paint);
	}

	public static void DrawRect(int x, int y, int w, int h, int a, int a2){
		MoveAnchor(x, y, w, h, a, a2);
		x = cons.wrapInt_x;		//x
		y = cons.wrapInt_y;		//y
		DRAWRECT(x, y, w+x, h+y);
	}

	public static void FillRect(int x, int y, int w, int h, int a, int a2){
		MoveAnchor(x, y, w, h, a, a2);
		x = cons.wrapInt_x;		//x
		y = cons.wrapInt_y;		//y
		FILLRECT(x, y, w+x, h+y);
	}

	public static void DrawFillRect(int x, int y, int w, int h, int a, int a2, long fill_color, long stroke_color){
		MoveAnchor(x, y, w, h, a, a2);
		x = cons.wrapInt_x;		//x
		y = cons.wrapInt_y;		//y

		int x2 = x+w;
		int y2 = y+h;

		SetColor(fill_color);			//塗つぶし
		FILLRECT(x, y, x2, y2);

		// Paint is left with stroke_color afterwards.
		SetColor(stroke_color);		//外枠線
		DRAWRECT(x, y, x2, y2);
	}

	/**
	 * Trims the rect to gClip_x..gClip_ex and gClip_y..gClip_ey; e.g. clip 0..320, x=-10, w=50
	 * gives x=0, w=40. The trimmed values are stored in cons.wrapInt_x, _y, _2 and _3 even when
	 * false is returned.
	 */
	public static boolean ClipCheck(int x, int y, int w, int h){
		if(x < gClip_x){
			w -= (gClip_x - x);
			x += (gClip_x - x);
		}

		if((x+w) > gClip_ex){
			w -= (x+w) - gClip_ex;
		}

		if(y < gClip_y){
			h -= (gClip_y - y);
			y += (gClip_y - y);
		}
		if((y+h) > gClip_ey){
			h -= (y+h) - gClip_ey;
		}

		cons.wrapInt_x = x;		//x
		cons.wrapInt_y = y;		//y
		cons.wrapInt_2 = w;		//w
		cons.wrapInt_3 = h;		//h

		if( (x > gClip_ex) ||
			(y > gClip_ey) ||
			w <= 0 ||
			h <= 0
		){
			return false;
		}
		return true;
	}

	// like ClipCheck, but the width and height are not reduced on the left/top side
	public static boolean ClipCheck_Scale(int x, int y, int w, int h){

		if(x < gClip_x){
			x += (gClip_x - x);
		}

		if((x+w) > gClip_ex){
			w -= (x+w) - gClip_ex;
		}

		if(y < gClip_y){
			y += (gClip_y - y);
		}
		if((y+h) > gClip_ey){
			h -= (y+h) - gClip_ey;
		}

		cons.wrapInt_x = x;		//x
		cons.wrapInt_y = y;		//y
		cons.wrapInt_2 = w;		//w
		cons.wrapInt_3 = h;		//h

		if( (x < gClip_x) ||
			(y < gClip_y) ||
			w <= 0 ||
			h <= 0
		){
			return false;
		}
		return true;
	}

	/**
	 * The clip check runs on the anchored position with the original size.
	 */
	public static boolean MoveAnchorCheck(int x, int y, int w, int h, int a, int a2){
		MoveAnchor(x, y, w, h, a, a2);
		return ClipCheck(cons.wrapInt_x, cons.wrapInt_y, w, h);
	}
}
