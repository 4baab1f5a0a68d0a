package com.zenrovia.game.smania.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.SurfaceHolder;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.cons;

public class Graph {
	public static int real_lcd_w, real_lcd_h;
	public static int lcd_w, lcd_h, lcd_cw, lcd_ch;
	static int pitch, pitchHalf, pixelBit;

	public final static long COLOR_RED = 0xFFFF0000L;
	public final static long COLOR_GREEN = 0xFF00FF00L;
	public final static long COLOR_BLUE = 0xFF0000FFL;
	public final static long COLOR_PURPLE = 0xFFFF00FFL;
	public final static long COLOR_SKY = 0xFF00FFFFL;
	public final static long COLOR_YELLOW = 0xFFFFFF00L;
	public final static long COLOR_WHITE = 0xFFFFFFFFL;
	public final static long COLOR_BLACK = 0xFF000000L;
	public final static long COLOR_DARK_GRAY = 0xFF555555L;
	public final static long COLOR_LIGHT_GRAY = 0xFFAAAAAAL;

	public static int[] backBuffer;
	public static int cutoutHeight;

	static Activity context;
	public static Canvas gg;
	static int copyColor;

	public static Paint paint;

	static Typeface curFont;
	static int curFontStyle;
	static int curFontHeight;
	public static int gClip_x, gClip_y, gClip_w, gClip_h, gClip_ex, gClip_ey;

	static int fixClip_x, fixClip_y, fixClip_w, fixClip_h, fixClip_ex,
			fixClip_ey;
	static int fixTemp;
	static int ratioClip;

	public static SurfaceHolder surface;
	public static Canvas surfaceCanvas;

	public static Bitmap imgBitmap;
	public static Canvas imgCanvas;

	static int imgBufClip_x, imgBufClip_y, imgBufClip_w, imgBufClip_h;

	/**
	 * 16.16 fixed point, where FP_SCALE equals 1 << FP_SHIFT.
	 */
	static final int FP_SHIFT = 16;
	static final int FP_SCALE = 0x10000;
	/**
	 * Fixed-point divide: fp is widened to long before the 16-bit shift so it cannot overflow int.
	 * Example: FIXDIV(0x30000, 0x20000) = (0x30000 << 16) / 0x20000 = 0x18000. A zero divisor
	 * throws ArithmeticException.
	 */
	static int FIXDIV(int fp, int divisor) {
		return((int)(((long)(fp) << FP_SHIFT) / (long)(divisor)));
	}

    static int drawImageKind;
	static boolean bRowImage;
	static RowData staticRowData;

	static ImgData staticImgData;
	static myImage staticImage;
	static Bitmap staticBitmap;
	static ImgDataPack staticImgPackData;

	static short[] tmRowPixels;
	static int[] tmRowPalette;
	static short[] tmRowAlphaCh;
	static PaletteCvt staticPalCvt;
	static int tm_rb;
	static int tmOrigColor;
	static int tmAlphaValue;
	static int tmWidth, tmHeight, tmPitch;

	static int curU, curV, du, dv, uWidth, vWidth;
	static int lineWidth;
	static int newColor_alpha;
	
	static stVector3 tempVec3 = new stVector3();
	static stMatrix43 tempMat43 = new stMatrix43();
	static stMatrix43 retMat43 = new stMatrix43();

	static stVector3[] screenVec3 = new stVector3[4];
	static stScreenVertex[] screenVert = new stScreenVertex[4];
	static stVector3[] calcVec3 = new stVector3[4];
	static stCoordinate[] coord4 = new stCoordinate[4];

	static Rect staticDrawRect = new Rect();
	static Rect staticDrawRect_2 = new Rect();
	static RectF staticDrawRectF = new RectF();
	static PixelOp staticPixelOp = new PixelOp();
	static PixelOp staticPixelOp_2 = new PixelOp();
	static Deform_RSP staticDeform = new Deform_RSP();
	static CMatrix cMatrix = new CMatrix();

	// Android O and later no longer allow Region.Op.REPLACE, so clipping uses save/restore there
	@SuppressLint("NewApi")
	public static int UseClipRectReplace(){
		int ret = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ret=0;
		else ret=1;
		
		return ret;
	}
	/**
	 * context and surface must be set before ApplyScreenSizeRatio, which reads both.
	 */
	public static void initialize(Activity activity, SurfaceHolder sh) {
		context = activity;
		surface = sh;

		ApplyScreenSizeRatio();

		imgBitmap = Bitmap.createBitmap(lcd_w, lcd_h, cons.BITMAP_FORMAT);
		imgCanvas = new Canvas(imgBitmap);
		paint = new Paint();
		paint.setAlpha(255);
		paint.setAntiAlias(false);

		// paint must already exist, because setGraphics calls paint.setAlpha.
		setBackbuf_bitmap(imgBitmap, imgCanvas);
		SetClip(0, 0, lcd_w, lcd_h);
		SetImgBufferClip(0, 0, lcd_w, lcd_h);

		int i;
		for (i = 0; i < 4; i++) {
			screenVec3[i] = new stVector3();
			screenVert[i] = new stScreenVertex();
			calcVec3[i] = new stVector3();
			coord4[i] = new stCoordinate();
		}
	}

	@SuppressLint("NewApi")
	public static void ApplyScreenSizeRatio(){
		// A null context skips everything, so lcd_w stays at its previous value. On a first call
		// that value is 0, which Bitmap.createBitmap rejects.
		if (context instanceof Activity){

			if (Build.VERSION.SDK_INT >= 30){
				DisplayMetrics metrics = new DisplayMetrics();
				if(((Activity)context).getDisplay() == null) return;
				((Activity)context).getDisplay().getRealMetrics(metrics);
				real_lcd_w = metrics.widthPixels;
				real_lcd_h = metrics.heightPixels;

				DisplayCutout cutout = ((Activity)context).getWindowManager().getCurrentWindowMetrics().getWindowInsets()
						.getDisplayCutout();
				int safeTopInset = 0;
				if(cutout != null) safeTopInset = cutout.getSafeInsetTop();
				
				// The drawable height excludes the top safe inset, such as a notch.
				real_lcd_h = metrics.heightPixels - safeTopInset;
			}else if (Build.VERSION.SDK_INT >= 28){		
				DisplayMetrics metrics = new DisplayMetrics();
				if(((Activity)context).getWindowManager().getDefaultDisplay() == null) return;
				((Activity)context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
				real_lcd_w = metrics.widthPixels;
				real_lcd_h = metrics.heightPixels;
				
				if(((Activity)context).getWindow() != null && ((Activity)context).getWindow().getDecorView() != null){
					Rect rect = new Rect();
					((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
					
					if(rect.top > 0){
						// On API 28 and 29, the visible frame top (the status bar area) is removed
						// from the height instead.
						real_lcd_h = metrics.heightPixels - rect.top;
					}
				}
			}else{
				Point point = new Point();
				Display display =  ((Activity)context).getWindowManager().getDefaultDisplay();
				if(display == null) return;
				display.getRealSize(point);
				real_lcd_w = point.x;
				real_lcd_h = point.y;
			}

			// Maps real pixels onto the fixed 720x1280 logical screen. Example: a 1080-wide
			// display gives 720 / 1080 ≈ 0.667.
			Applet.screen_ratio_x = 720.0F / (float)real_lcd_w;
			Applet.screen_ratio_y = 1280.0F / (float)real_lcd_h;
			
			Log.i("lcd_w-->", real_lcd_w+"");
			Log.i("lcd_h-->", real_lcd_h+"");
			Log.i("lcd_ratio_w-->", Applet.screen_ratio_x+"");
			Log.i("lcd_ratio_h-->", Applet.screen_ratio_y+"");

			lcd_w = 720;
			lcd_h = 1280;
			// The surface buffer stays 720x1280 whatever the real size, and the system scales it
			// to the view.
			surface.setFixedSize(lcd_w, lcd_h);

			lcd_cw = lcd_w >> 1;
			lcd_ch = lcd_h >> 1;
			// Bytes per row at 4 bytes per pixel: 720 * 4 = 2880.
			pitch = lcd_w << 2;
			pitchHalf = lcd_w;
			pixelBit = 4;// 32bit color
		}
	}

	public static void setGraphics(Canvas g) {
		gg = g;
		paint.setAlpha(255);
	}

	public static void setBackbuf_bitmap(Bitmap img, Canvas g) {
		setGraphics(g);
		SetClip(0, 0, img.getWidth(), img.getHeight());
	}

	public static void ResetClip() {
		
		if(UseClipRectReplace() == 1){
			fixClip_x = gClip_x = fixClip_y  = gClip_y = 0;
			gClip_w = gClip_ex = lcd_w;
			gClip_h = gClip_ey = lcd_h;
			
			fixClip_w = fixClip_ex = FIX(lcd_w);
			fixClip_h = fixClip_ey = FIX(lcd_h);

			if (null != gg)gg.clipRect(gClip_x, gClip_y, gClip_ex, gClip_ey, Region.Op.REPLACE);
		}else{
			fixClip_x = gClip_x = fixClip_y = gClip_y = 0;
			gClip_w = gClip_ex = lcd_w;
			gClip_h = gClip_ey = lcd_h;

			fixClip_w = fixClip_ex = FIX(lcd_w);
			fixClip_h = fixClip_ey = FIX(lcd_h);

			if (null != gg){
				// Each SetClip on this path pushes one save, but this pops only one. After several
				// SetClip calls, narrower clips remain on the stack. The count check keeps restore
				// from going below the canvas's base save level.
				if (gg.getSaveCount() > 1) gg.restore();
			}
		}
				
	}

	public static void SetClip(int x, int y, int w, int h) {
		int sx = x;
		int sy = y;
		int sw = w;
		int sh = h;

		// A negative origin is moved to 0 and the width shrinks to match. Example: SetClip(-10, 0,
		// 100, 50) gives x 0, ex 90, w 90.
		if (sx < 0) 	{sw += sx; sx = 0;}
		if (sy < 0) 	{sh += sy; sy = 0;}

		// From here sw and sh hold end coordinates, clamped to the logical screen rather than to
		// the target canvas. Example: x 700, w 100 gives ex 720, w 20.
		sw += sx;
		if (sw > lcd_w) sw = lcd_w;

		sh += sy;
		if (sh > lcd_h) sh = lcd_h;
		
		gClip_x = sx;
		gClip_y = sy;

		gClip_ex = sw;
		gClip_ey = sh;
		
		gClip_w = sw - sx;
		gClip_h = sh - sy;
		

		fixClip_x = FIX(sx);
		fixClip_y = FIX(sy);

		fixClip_ex = FIX(sw);
		fixClip_ey = FIX(sh);
		
		fixClip_w = fixClip_ex - fixClip_x;
		fixClip_h = fixClip_ey - fixClip_y;
		
		if (null != gg){
			if(UseClipRectReplace() == 1){
				gg.clipRect(gClip_x, gClip_y, gClip_ex, gClip_ey, Region.Op.REPLACE);
			}else{
				// INTERSECT can only shrink the clip, so a new clip lies inside the previous one
				// until ResetClip restores.
				gg.save();
				gg.clipRect(gClip_x, gClip_y, gClip_ex, gClip_ey, Region.Op.INTERSECT);
			}
		}
	}

	public static void SetClip(int x, int y, int w, int h, int frameW, int frameH) {
		MoveAnchor(x, y, w, h, frameW, frameH);
		SetClip(cons.wrapInt_x, cons.wrapInt_y, w, h);
	}

	// anchor 0 = left/top, 1 = center, 2 = right/bottom, any other value is a direct offset
	public static void MoveAnchor(int dx, int dy, int dw, int dh, int kind,
			int frameH) {
		if (kind != 0) {
			if (kind == 1)
				dx -= (dw >> 1);
			else if (kind == 2)
				dx -= dw;
			else
				dx -= kind;
		}

		if (frameH != 0) {
			if (frameH == 1)
				dy -= (dh >> 1);
			else if (frameH == 2)
				dy -= dh;
			else
				dy -= frameH;
		}

		// Results come back through shared statics, so read them before the next MoveAnchor call.
		cons.wrapInt_x = dx;
		cons.wrapInt_y = dy;
	}

	public static void ClearScreen(int color) {
		SetColor(color);
		paint.setColor(copyColor);
		paint.setStyle(Paint.Style.FILL);
		gg.drawRect(0, 0, lcd_w, lcd_h, paint);
	}

	public static void FlushBackbuf() {
		
		if(surfaceCanvas != null){
			surface.unlockCanvasAndPost(surfaceCanvas);
		}
	}

	public static void SetColor(int color) {
		// Forces opaque alpha. Example: 0x336699 becomes 0xFF336699.
		copyColor = (0xFF000000 | (int) color);
		paint.setColor(copyColor);
	}
	
	public static void SetColor(long color) {
		// Keeps the alpha byte from the long, so the COLOR_ constants stay opaque. 0x336699L would
		// be fully transparent.
		copyColor = (int) color;
		paint.setColor(copyColor);
	}

	public static void SetColor3(int r, int g, int b) {
		// Channels are masked to 8 bits, so 256 wraps to 0.
		copyColor = 0xFF000000 | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);

		paint.setColor(copyColor);
	}

	public static void SetFont(Typeface font) {
		
		if(font != null){
			paint.setTypeface(font);
			curFont = font;
		}
	}

	public static void SetFontStyle(int style) {
		if ((style & 1) != 0 && (style & 2) != 0 && (style & 4) != 0 && (style & 8) != 0 )curFontStyle = style;
	}

	public static void setFontAlignment(int align, int valign) {
		if(align == 0)
			paint.setTextAlign(Paint.Align.LEFT);
		else if(align == 1)
			paint.setTextAlign(Paint.Align.CENTER);
		else if(align == 2)
			paint.setTextAlign(Paint.Align.RIGHT);
	}
	
	public static boolean CheckDrawPixel() {
		// Any positive alpha draws; otherwise pixel_flag 1 or 3 suppresses the pixel.
		if( alpha > 0)return true;
		if(pixel_flag == 1 || pixel_flag == 3)return false;
			
		return true;
	}
	
	static int pixel_flag;
	static int alpha;
	static int red, green, blue, newColor;
	static int tm_r, tm_g, tm_b, calc_r, calc_g, calc_b;

	static int alpha2;
	static int tmPixel_index, tmRetColor;

	public static void StartDrawImgBuffer() {
		setGraphics(imgCanvas);
	}

	public static void EndDrawImgBuffer() {
		// Unlike setGraphics, this leaves paint alpha unchanged. gg is null if no surface canvas
		// is held.
		gg = surfaceCanvas;
	}

	public static void SetImgBufferClip(int x, int y, int w, int h) {
		imgBufClip_x = x;
		imgBufClip_y = y;
		imgBufClip_w = w;
		imgBufClip_h = h;
	}

	public static void CopyImageFrameBufferFull(int alpha) {
		gg.drawBitmap(imgBitmap, 0, 0, paint);
	}

	public static void CopyImageFrameBuffer(int x, int y, int kind, int frameH, int alpha) {

		if (kind != 0) {
			if (kind == 1)
				x -= (imgBufClip_w >> 1);
			else if (kind == 2)
				x -= imgBufClip_w;
			else
				x -= kind;
		}

		if (frameH != 0) {
			if (frameH == 1)
				y -= (imgBufClip_h >> 1);
			else if (frameH == 2)
				y -= imgBufClip_h;
			else
				y -= frameH;
		}

		paint.setAlpha(255);
		gg.drawBitmap(imgBitmap, x, y, paint);
	}

	static int CHANNEL_MULTY_DOWN(int dwColor, int nRate) {
		int r = UNFIX( ((dwColor>>16)&0xff) * nRate);
		int g = UNFIX( ((dwColor>>8)&0xff) * nRate);
		int b = UNFIX( (dwColor&0xff) * nRate);
		// The result carries no alpha byte.
		return (r<<16)|(g<<8)|(b) ;
	}
	
	public static int ALPHA_MAX = 256;

	static int ALPHA_RESULT(int color, int screen) {
		int new_r = (color & 0xFF) * alpha + (screen & 0xFF) * alpha2;
		int new_g = (color >> 8 & 0xFF) * alpha + (screen >> 8 & 0xFF) * alpha2;
		int new_b = ((color >> 16) & 0xFF) * alpha + ((screen >> 16) & 0xFF) * alpha2;

		// alpha and alpha2 are weights out of 256 and should sum to at most 256. The masks drop
		// any carry instead of saturating. Example: alpha 192, alpha2 64, channels 200 and 40 give
		// (38400 + 2560) >> 8 = 160.
		return(0xFF000000 | (( (new_b<<8) & 0x00FF0000 ) | (new_g & 0x0000FF00) | (new_r>>8 & 0x000000FF)));
	}
	
	static int ALPHA_RESULT_NOCOLOR(int screen) {
		int new_r = (screen & 0xFF) * alpha2;
		int new_g = (screen >> 8 & 0xFF) * alpha2;
		int new_b = ((screen >> 16) & 0xFF) * alpha2;

		return(0xFF000000 | (( (new_b<<8) & 0x00FF0000 ) | (new_g & 0x0000FF00) | (new_r>>8 & 0x000000FF)));
	}
	static int LIGHT_RESULT(int color, int screen) {
		// Adds the tinted color, scaled by alpha/256, onto the screen and saturates at 255.
		// Example: screen 200, color 100, tint 0, alpha 128 gives 250.
		tm_r = ((screen >> 16) & 0xFF) + ((((color >> 16) & 0xFF) + red) * alpha >> 8);
		tm_g = ((screen >> 8) & 0xFF) + ((((color >> 8) & 0xFF) + green) * alpha >> 8);
		tm_b = (screen & 0xFF) + (((color & 0xFF) + blue) * alpha >> 8);

		if (tm_r > 255) tm_r = 255;
		if (tm_g > 255) tm_g = 255;
		if (tm_b > 255) tm_b = 255;
		
		return(0xFF000000 | ((tm_r<<16) | (tm_g<<8) | (tm_b)));
	}
	
	static int LIGHT_RESULT_NOCOLOR(int screen) {
		tm_r = ((screen >> 16) & 0xFF) + ((((screen >> 16) & 0xFF) + red) * alpha >> 8);
		tm_g = ((screen >> 8) & 0xFF) + ((((screen >> 8) & 0xFF) + green) * alpha >> 8);
		tm_b = (screen & 0xFF) + (((screen & 0xFF) + blue) * alpha >> 8);

		if (tm_r > 255) tm_r = 255;
		if (tm_g > 255) tm_g = 255;
		if (tm_b > 255) tm_b = 255;
		
		return(0xFF000000 | ((tm_r<<16) | (tm_g<<8) | (tm_b)));
	}
	
	static int FASTSUB_RESULT(int screen) {
		// Here alpha is a shift count, not a weight: alpha 1 halves each channel. Masking each
		// channel after the shift stops bits leaking from the neighbouring channel. Example:
		// 0x80FF40 becomes 0x407F20.
		return(0xFF000000 | (0x0000FF & ((screen & 0xFF) >> alpha)) 
						  | (0x00FF00 & ((screen & 0x00FF00) >> alpha) )
						  | (0xFF0000 & ((screen & 0xFF0000) >> alpha) ));
	}
	
	static int ADD_RESULT(int screen) {
		// Relies on tm_r, tm_g and tm_b being set beforehand. Any other *_RESULT helper called in
		// between overwrites them.
		calc_r = tm_r + ((screen >> 16) & 0xFF);
		calc_g = tm_g + ((screen >> 8) & 0xFF);
		calc_b = tm_b + ((screen) & 0xFF);

		if (calc_r > 255) calc_r = 255;
		if (calc_g > 255) calc_g = 255;
		if (calc_b > 255) calc_b = 255;

		return(0xFF000000 | (0xFF0000 & (calc_r<<16))
						  | (0x00FF00 & (calc_g<<8) )
						  | (0x0000FF & (calc_b) ));
	}
	
	static int SUB_RESULT(int screen) {
		calc_r = ((screen >> 16) & 0xFF) - tm_r;
		calc_b = ((screen) & 0xFF) - tm_b;
		calc_g = ((screen >> 8) & 0xFF) - tm_g;

		if (calc_r < 0) calc_r = 0;
		if (calc_b < 0) calc_b = 0;
		if (calc_g < 0) calc_g = 0;
		
		return(0xFF000000 | (0xFF0000 & (calc_r<<16))
						  | (0x00FF00 & (calc_g<<8) )
						  | (0x0000FF & (calc_b) ));
	}

	/**
	 * a + aa is expected to be 256. A nonzero newColor is first averaged into the source color.
	 * This also overwrites tm_r, tm_g and tm_b.
	 */
	static int ALPHA_CH_256_RESULT(int color, int screen, int a, int aa) {
		if (newColor == 0) {
			tm_b = ((color & 0xFF) * a  + (screen & 0xFF) * aa  ) >> 8;
			tm_g = ((color >> 8 & 0xFF) * a + (screen >> 8 & 0xFF) * aa ) >> 8;
			tm_r = ((color >> 16 & 0xFF) * a + ((screen >> 16) & 0xFF) * aa ) >> 8;
		} else {
			int ncolor = ALPHA_AVERAGE(newColor, color);
			tm_b = ((ncolor & 0xFF) * a  + (screen & 0xFF) * aa  ) >> 8;
			tm_g = ((ncolor >> 8 & 0xFF) * a + (screen >> 8 & 0xFF) * aa ) >> 8;
			tm_r = ((ncolor >> 16 & 0xFF) * a + ((screen >> 16) & 0xFF) * aa ) >> 8;
		}

		return(0xFF000000 | ((tm_b) | (tm_g<<8) | (tm_r<<16)));
	}

	static int LIGHT_CH_256_RESULT(int color, int screen, int a) {
		tm_r = ((screen >> 16) & 0xFF) + ((((color >> 16) & 0xFF) + red) * a >> 8);
		tm_g = ((screen >> 8) & 0xFF) + ((((color >> 8) & 0xFF) + green) * a >> 8);
		tm_b = (screen & 0xFF) + (((color & 0xFF) + blue) * a >> 8);
		
		if (tm_r > 255) tm_r = 255;
		if (tm_g > 255) tm_g = 255;
		if (tm_b > 255) tm_b = 255;

		return(0xFF000000 | ((tm_r<<16) | (tm_g<<8) | (tm_b)));
	}
}
