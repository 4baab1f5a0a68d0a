/*
 * Provides the game's 2D drawing layer as static state and static methods. It measures the device
 * display, fixes a 720×1280 logical screen and keeps an offscreen Bitmap/Canvas pair, then draws
 * either through the current Canvas gg with one shared Paint or through software loops that write
 * ARGB ints into backBuffer. Image calls dispatch on img_kind: kinds 0 and 2 hold Bitmaps drawn by
 * Canvas under a CMatrix filter that SetImagePixel installs and UnsetImagePixel clears, while
 * kinds 1 and 3 hold palette-indexed pixels drawn pixel by pixel in the mode SetPixelFlg stores in
 * pixel_flag, alpha and the tint fields. Anchor and clip helpers hand their results back through
 * cons.wrapInt_x, wrapInt_y, wrapInt_w and wrapInt_h, so each caller reads those right after the
 * call. Deformed quads are split into two triangles and filled span by span, flat or textured, and
 * initialize must run first because it sizes the screen and creates the canvas, paint and vertex
 * scratch arrays.
 */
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

/**
 * All drawing state lives in static fields that every call overwrites. Draws from more than one
 * thread at a time would share them.
 *
 * Software blitter whose fields are all static. A draw writes tmOrigColor and tm_r, tm_g, tm_b as
 * scratch, so draws must not overlap. backBuffer, pitchHalf, staticPalCvt, pixel_flag, alpha and
 * the tint fields must be set before a draw.
 *
 * Static triangle and span rasteriser. The per-span working values are static fields that every
 * DrawHLineTM call overwrites, so only one span can be in progress at a time.
 */
public class Graph {
	/**
	 * Physical display size in device pixels, filled by ApplyScreenSizeRatio. On newer API levels
	 * the height excludes the top inset, and the pair feeds the Applet.screen_ratio values.
	 */
	public static int real_lcd_w, real_lcd_h;
	/**
	 * Logical screen size, always set to 720×1280 by ApplyScreenSizeRatio whatever the device is;
	 * lcd_cw and lcd_ch are the halves (360 and 640).
	 */
	public static int lcd_w, lcd_h, lcd_cw, lcd_ch;
	/**
	 * pitch is lcd_w × 4, the row size in bytes for 32-bit pixels. pitchHalf equals lcd_w and is
	 * the stride every software loop multiplies a row number by when it indexes backBuffer.
	 */
	static int pitch, pitchHalf, pixelBit;	// Backbuffer 한 줄의 픽셀 수 (Y 좌표 계산시 사용된다)

	/**
	 * Colours are ARGB longs with alpha 0xFF. SetColor(long) casts them to int and so keeps the
	 * alpha byte.
	 */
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

	/**
	 * Target of every software loop: one int per pixel, row stride pitchHalf, written as
	 * 0xAARRGGBB. Nothing in this class assigns it, so it has to be set before any palette image
	 * is drawn through those loops.
	 */
	public static int[] backBuffer;	// Back Buffer Addr
	public static int cutoutHeight;

	/**
	 * Stored by initialize and read by ApplyScreenSizeRatio to reach the display, window and
	 * window manager.
	 */
	static Activity context;
  // Java-managed imaging objects / staging fields.
	public static Canvas gg;
	/**
	 * Colour last chosen by one of the SetColor methods, which also push it into paint.
	 * ClearScreen pushes it again.
	 */
	static int copyColor;

	/**
	 * Single Paint shared by every Canvas draw. Calls change its style, colour, alpha, alignment
	 * and stroke width and leave them set, so each draw sets whatever it relies on.
	 */
	public static Paint paint;

	/**
	 * Updated by SetFont only when the typeface passed in is not null.
	 */
	static Typeface curFont;
	static int curFontStyle;
	static int curFontHeight;
	/**
	 * Integer clip rectangle: gClip_ex and gClip_ey are the exclusive right and bottom edges, and
	 * gClip_w = gClip_ex − gClip_x. ClipCheck and DrawHLineTM test against it.
	 */
	public static int gClip_x, gClip_y, gClip_w, gClip_h, gClip_ex, gClip_ey;

	/**
	 * The same clip in 16.16 fixed point (FIX of each integer value). DrawHLineTM compares
	 * fixed-point span ends against it without converting.
	 */
	static int fixClip_x, fixClip_y, fixClip_w, fixClip_h, fixClip_ex,
			fixClip_ey;
	/**
	 * Scratch 16.16 cursor that DrawHLineTM overwrites on every span.
	 */
	static int fixTemp;
	/**
	 * 16.16 share of a span that lies outside the clip, used by DrawHLineTM to advance texture
	 * coordinates by the same share.
	 */
	static int ratioClip;

	/**
	 * surfaceCanvas is posted back to surface by FlushBackbuf and becomes gg in EndDrawImgBuffer.
	 * It is not locked anywhere in this class.
	 */
	public static SurfaceHolder surface;
	public static Canvas surfaceCanvas;

	/**
	 * Offscreen lcd_w × lcd_h bitmap created by initialize. imgCanvas draws into it, and
	 * CopyImageFrameBuffer and CopyImageFrameBufferFull draw it onto gg.
	 */
	public static Bitmap imgBitmap;
	public static Canvas imgCanvas;

	/**
	 * Only the width and height are read, by CopyImageFrameBuffer, to anchor the offscreen copy.
	 */
	static int imgBufClip_x, imgBufClip_y, imgBufClip_w, imgBufClip_h;

	/**
	 * 16.16 fixed point: FIX shifts left by 16, UNFIX shifts right by 16, and FP_SCALE is 1.0.
	 */
	static final int FP_SHIFT = 16;
	static final int FP_SCALE = 0x10000;
	/**
	 * Shifts the numerator in long so it cannot overflow before the divide. Example:
	 * FIXDIV(FIX(1), FIX(4)) = (65536 << 16) / 262144 = 16384, which is 0.25. A zero divisor
	 * throws ArithmeticException.
	 */
	static int FIXDIV(int fp, int divisor) {
		return((int)(((long)(fp) << FP_SHIFT) / (long)(divisor)));
	}

    /**
     * Records the img_kind of the last image passed to a DrawImage variant.
     */
    static int drawImageKind;	// 象描画種類
  // Scratch pixel/texture state shared by the image routines below.
	static boolean bRowImage;
	static RowData staticRowData;	// 固定象描画用RowData

	static ImgData staticImgData;	// 固定象描画用ImgData
	static myImage staticImage;
	static Bitmap staticBitmap;
	static ImgDataPack staticImgPackData;	// 固定象描画用ImgDataPack

	/**
	 * Texture state for DrawHLineTM, set by DrawImage_Deform or DrawScaleImage before the
	 * triangles are filled. tmWidth and tmHeight turn 16.16 coordinates in the 0 to 1 range into
	 * texel indices, and tmWidth is also the row stride.
	 */
	static short[] tmRowPixels;
	static int[] tmRowPalette;
	static short[] tmRowAlphaCh;
	static PaletteCvt staticPalCvt;	// 固定象描画用PaletteCvt
	static int tm_rb;
	static int tmOrigColor;	// Temp 용 Work 변수
	/**
	 * Per-pixel light amount in the alpha-channel branch of DrawHLineTM mode 2.
	 */
	static int tmAlphaValue;
	static int tmWidth, tmHeight, tmPitch;

	/**
	 * Texture position and per-pixel step inside one span, all in 16.16. A value of 0x10000 spans
	 * the whole texture, so curU = 0x8000 with tmWidth 64 reads column UNFIX(0x8000 × 64) = 32.
	 */
	static int curU, curV, du, dv, uWidth, vWidth;
	/**
	 * Fixed-point span width in DrawHLineTM, computed before and again after clipping.
	 */
	static int lineWidth;
	/**
	 * Tint with each channel multiplied by alpha/256 and kept in its own byte. Modes 6 and 7 add
	 * it to a colour that has already been scaled.
	 */
	static int newColor_alpha;
	
	static stVector3 tempVec3 = new stVector3();
	static stMatrix43 tempMat43 = new stMatrix43();
	static stMatrix43 retMat43 = new stMatrix43();

  // Transform/rect scratch buffers used by DrawImage_Deform and DrawRectTexture.
	static stVector3[] screenVec3 = new stVector3[4];
	/**
	 * Four-slot scratch arrays created by initialize and shared by the deform, rectangle-texture
	 * and projection paths. Before initialize their elements are null.
	 */
	static stScreenVertex[] screenVert = new stScreenVertex[4];
	static stVector3[] calcVec3 = new stVector3[4];
	static stCoordinate[] coord4 = new stCoordinate[4];

	/**
	 * Source and destination rectangles reused by every partial bitmap draw so that no Rect is
	 * allocated per call. Canvas.drawBitmap reads them during the call only.
	 */
	static Rect staticDrawRect = new Rect();
	static Rect staticDrawRect_2 = new Rect();
	static RectF staticDrawRectF = new RectF();
	static PixelOp staticPixelOp = new PixelOp();	// pixel operator reused for the alpha gradients
	static PixelOp staticPixelOp_2 = new PixelOp();
	static Deform_RSP staticDeform = new Deform_RSP();
	/**
	 * Colour filter shared by all Bitmap draws. SetImagePixel and SetGeometryPixel configure it,
	 * and UnsetImagePixel resets it after each draw.
	 */
	static CMatrix cMatrix = new CMatrix();

	// Android O and later no longer allow Region.Op.REPLACE, so clipping uses save/restore there
	@SuppressLint("NewApi")
	public static int UseClipRectReplace(){
		// Returns 1 only below API level O. SetClip and ResetClip use that to choose
		// Region.Op.REPLACE; the starting value of ret is always overwritten.
		int ret = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ret=0;
		else ret=1;
		
		return ret;
	}
	/**
	 * Order matters here. ApplyScreenSizeRatio sets lcd_w and lcd_h before the offscreen bitmap is
	 * sized from them, and paint must exist before setBackbuf_bitmap and SetClip use gg and paint.
	 */
	public static void initialize(Activity activity, SurfaceHolder sh) {
		context = activity;
		surface = sh;

		// If the display cannot be read, ApplyScreenSizeRatio returns early and lcd_w and lcd_h
		// keep whatever values they had before.
		ApplyScreenSizeRatio();

		// The offscreen buffer has the logical size, 720×1280, in the pixel format chosen by
		// cons.BITMAP_FORMAT.
		imgBitmap = Bitmap.createBitmap(lcd_w, lcd_h, cons.BITMAP_FORMAT);
		imgCanvas = new Canvas(imgBitmap);
		paint = new Paint();
		paint.setAlpha(255);
		paint.setAntiAlias(false);

		// Makes imgCanvas the current gg, so drawing after initialize lands in the offscreen
		// bitmap until gg is switched.
		setBackbuf_bitmap(imgBitmap, imgCanvas);
		// With gg already set, this also clips the canvas; on API O and later it pushes one save
		// that only ResetClip pops.
		SetClip(0, 0, lcd_w, lcd_h);
		SetImgBufferClip(0, 0, lcd_w, lcd_h);

		int i;
		// The deform and texture paths index these four slots directly, so they must exist before
		// any of those draws.
		for (i = 0; i < 4; i++) {
			screenVec3[i] = new stVector3();
			screenVert[i] = new stScreenVertex();
			calcVec3[i] = new stVector3();
			coord4[i] = new stCoordinate();
		}
	}

	/**
	 * Measures the physical screen in one of three ways by API level, derives the ratios from
	 * physical to logical pixels, then fixes the logical screen at 720×1280. Example: a 1080×2340
	 * display with no top inset gives screen_ratio_x = 720/1080 ≈ 0.667 and screen_ratio_y =
	 * 1280/2340 ≈ 0.547.
	 */
	@SuppressLint("NewApi")
	public static void ApplyScreenSizeRatio(){
		// context is declared as Activity, so this test is false only while context is null, that
		// is before initialize.
		if (context instanceof Activity){

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
				DisplayMetrics metrics = new DisplayMetrics();
				// A missing display returns before any field changes, leaving earlier sizes and
				// ratios in place.
				if(((Activity)context).getDisplay() == null) return;
				((Activity)context).getDisplay().getRealMetrics(metrics);
				real_lcd_w = metrics.widthPixels;
				real_lcd_h = metrics.heightPixels;

				// On API R and later the top safe inset of the display cutout is subtracted, so
				// the measured height leaves out a notch area.
				DisplayCutout cutout = ((Activity)context).getWindowManager().getCurrentWindowMetrics().getWindowInsets()
						.getDisplayCutout();
				int safeTopInset = 0;
				if(cutout != null) safeTopInset = cutout.getSafeInsetTop();
				
				// Example: 2400 real pixels with a 90-pixel safe top inset gives real_lcd_h =
				// 2310.
				real_lcd_h = metrics.heightPixels - safeTopInset;
			}else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){		
				DisplayMetrics metrics = new DisplayMetrics();
				if(((Activity)context).getWindowManager().getDefaultDisplay() == null) return;
				((Activity)context).getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
				real_lcd_w = metrics.widthPixels;
				real_lcd_h = metrics.heightPixels;
				
				// On API P and Q the top of the visible display frame stands in for the cutout
				// inset, and it is subtracted only when positive.
				if(((Activity)context).getWindow() != null && ((Activity)context).getWindow().getDecorView() != null){
					Rect rect = new Rect();
					((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
					
					if(rect.top > 0){
						real_lcd_h = metrics.heightPixels - rect.top;
					}
				}
			}else{
				// Older API levels use the full real size with no inset subtracted.
				Point point = new Point();
				Display display =  ((Activity)context).getWindowManager().getDefaultDisplay();
				if(display == null) return;
				display.getRealSize(point);
				real_lcd_w = point.x;
				real_lcd_h = point.y;
			}

			// Ratios from device pixels to logical pixels; multiplying a touch coordinate by them
			// maps it into the 720×1280 space.
			Applet.screen_ratio_x = 720.0F / (float)real_lcd_w;
			Applet.screen_ratio_y = 1280.0F / (float)real_lcd_h;
			
			Log.i("lcd_w-->", real_lcd_w+"");
			Log.i("lcd_h-->", real_lcd_h+"");
			Log.i("lcd_ratio_w-->", Applet.screen_ratio_x+"");
			Log.i("lcd_ratio_h-->", Applet.screen_ratio_y+"");

			// The logical size is fixed whatever the device is; the surface below is scaled by the
			// system to fill the screen.
			lcd_w = 720;
			lcd_h = 1280;
			// Makes the surface buffer exactly 720×1280, so everything drawn in logical pixels
			// maps one to one onto the surface.
			surface.setFixedSize(lcd_w, lcd_h);

			// Centre of the logical screen, 360 and 640.
			lcd_cw = lcd_w >> 1;
			lcd_ch = lcd_h >> 1;
			// pitchHalf is the backBuffer row stride in ints (720) and pixelBit the bytes per
			// pixel.
			pitch = lcd_w << 2;
			pitchHalf = lcd_w;
			pixelBit = 4;// 32bit color
		}
	}

	/**
	 * Alpha is set back to 255 because several draws leave the paint's alpha changed.
	 */
	public static void setGraphics(Canvas g) {
		gg = g;
		paint.setAlpha(255);
	}

	/**
	 * The clip rectangle is still capped at lcd_w × lcd_h inside SetClip, whatever the bitmap
	 * size.
	 */
	public static void setBackbuf_bitmap(Bitmap img, Canvas g) {
		setGraphics(g);
		SetClip(0, 0, img.getWidth(), img.getHeight());
	}

	/**
	 * Both branches reset the stored clip to the full logical screen. They differ only in how the
	 * canvas clip is cleared: REPLACE before API O, popping the saves pushed by SetClip from API O
	 * on.
	 */
	public static void ResetClip() {
		
		if(UseClipRectReplace() == 1){
			fixClip_x = gClip_x = fixClip_y  = gClip_y = 0;
			gClip_w = gClip_ex = lcd_w;
			gClip_h = gClip_ey = lcd_h;
			
			fixClip_w = fixClip_ex = FIX(lcd_w);
			fixClip_h = fixClip_ey = FIX(lcd_h);

			// Region.Op.REPLACE discards any earlier canvas clip in one call.
			if (null != gg)gg.clipRect(gClip_x, gClip_y, gClip_ex, gClip_ey, Region.Op.REPLACE);
		}else{
			// Same field reset as the branch above; only the canvas handling below differs.
			fixClip_x = gClip_x = fixClip_y = gClip_y = 0;
			gClip_w = gClip_ex = lcd_w;
			gClip_h = gClip_ey = lcd_h;

			fixClip_w = fixClip_ex = FIX(lcd_w);
			fixClip_h = fixClip_ey = FIX(lcd_h);

			if (null != gg){
				// Each SetClip on this path pushes one save, so every save down to the canvas's
				// base save level is popped. The count check keeps restore from going below it.
				if (gg.getSaveCount() > 1) gg.restoreToCount(1);
			}
		}
				
	}

	/**
	 * Clamps the rectangle to the logical screen and stores it both as integers and as 16.16.
	 * Example: x = −10, y = 20, w = 100, h = 50 gives gClip_x = 0, gClip_ex = 90, gClip_w = 90,
	 * gClip_y = 20, gClip_ey = 70, gClip_h = 50.
	 */
	public static void SetClip(int x, int y, int w, int h) {
		int sx = x;
		int sy = y;
		int sw = w;
		int sh = h;

		// A negative origin is moved to 0 and the width or height shrinks by the same amount.
		if (sx < 0) 	{sw += sx; sx = 0;}
		if (sy < 0) 	{sh += sy; sy = 0;}

		// sw and sh become the exclusive right and bottom edges here, clamped only on the high
		// side; an origin past the screen edge therefore yields a negative gClip_w or gClip_h.
		sw += sx;
		if (sw > lcd_w) sw = lcd_w;

		sh += sy;
		if (sh > lcd_h) sh = lcd_h;
		
		// Integer copy used by ClipCheck, ClipCheck_Scale and the row test in DrawHLineTM.
		gClip_x = sx;
		gClip_y = sy;

		gClip_ex = sw;
		gClip_ey = sh;
		
		gClip_w = sw - sx;
		gClip_h = sh - sy;
		

		// Fixed-point copy used by the span clipping in DrawHLineTM.
		fixClip_x = FIX(sx);
		fixClip_y = FIX(sy);

		fixClip_ex = FIX(sw);
		fixClip_ey = FIX(sh);
		
		fixClip_w = fixClip_ex - fixClip_x;
		fixClip_h = fixClip_ey - fixClip_y;
		
		// The stored fields are updated even when there is no canvas, so the software clip holds
		// before gg exists.
		if (null != gg){
			if(UseClipRectReplace() == 1){
				gg.clipRect(gClip_x, gClip_y, gClip_ex, gClip_ey, Region.Op.REPLACE);
			}else{
				// Each call on this path pushes a save and intersects with whatever clip is
				// already active. A later, larger SetClip therefore cannot widen the canvas clip
				// until ResetClip pops the saves, while the gClip fields take the new values at
				// once.
				gg.save();
				gg.clipRect(gClip_x, gClip_y, gClip_ex, gClip_ey, Region.Op.INTERSECT);
			}
		}
	}

	/**
	 * The last two arguments reach MoveAnchor as the horizontal and vertical anchors, and the
	 * anchored origin is then clipped with the unchanged width and height.
	 */
	public static void SetClip(int x, int y, int w, int h, int frameW, int frameH) {
		MoveAnchor(x, y, w, h, frameW, frameH);
		SetClip(cons.wrapInt_x, cons.wrapInt_y, w, h);
	}

	// anchor 0 = left/top, 1 = center, 2 = right/bottom, any other value is a direct offset
	public static void MoveAnchor(int dx, int dy, int dw, int dh, int kind,
			int frameH) {
		// Example: dx = 100, dw = 40, kind 1 gives 80; kind 2 gives 60; kind 7 gives 93. The
		// halving uses a shift, so an odd width of 41 moves the origin by 20.
		if (kind != 0) {
			if (kind == 1)
				dx -= (dw >> 1);
			else if (kind == 2)
				dx -= dw;
			else
				dx -= kind;
		}

		// The vertical anchor follows the same rules using dh.
		if (frameH != 0) {
			if (frameH == 1)
				dy -= (dh >> 1);
			else if (frameH == 2)
				dy -= dh;
			else
				dy -= frameH;
		}

		// Results come back only through cons; the caller reads wrapInt_x and wrapInt_y right
		// away, before another anchor or clip call overwrites them.
		cons.wrapInt_x = dx;
		cons.wrapInt_y = dy;
	}

	/**
	 * SetColor(int) forces alpha 0xFF, so the clear is always opaque. The whole logical screen is
	 * filled, limited only by the active canvas clip.
	 */
	public static void ClearScreen(int color) {
		SetColor(color);
		paint.setColor(copyColor);
		paint.setStyle(Paint.Style.FILL);
		gg.drawRect(0, 0, lcd_w, lcd_h, paint);
	}

	/**
	 * Posts only when surfaceCanvas is set; the field keeps its reference after posting.
	 */
	public static void FlushBackbuf() {
		
		if(surfaceCanvas != null){
			surface.unlockCanvasAndPost(surfaceCanvas);
		}
	}

	/**
	 * Forces alpha to 0xFF: 0x00336699 becomes 0xFF336699.
	 */
	public static void SetColor(int color) {
		copyColor = (0xFF000000 | (int) color);
		paint.setColor(copyColor);
	}
	
	/**
	 * Keeps the alpha byte of the long. 0x80FF0000L is half-transparent red, while 0xFF0000L has
	 * alpha 0 and draws nothing visible.
	 */
	public static void SetColor(long color) {
		copyColor = (int) color;
		paint.setColor(copyColor);
	}

	/**
	 * Each channel is masked to 8 bits, so 300 becomes 44 rather than being clamped to 255; alpha
	 * is always 0xFF.
	 */
	public static void SetColor3(int r, int g, int b) {
		copyColor = 0xFF000000 | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);

		paint.setColor(copyColor);
	}

	/**
	 * A null typeface is ignored and the paint keeps its previous one.
	 */
	public static void SetFont(Typeface font) {
		
		if(font != null){
			paint.setTypeface(font);
			curFont = font;
		}
	}

	public static void SetFontStyle(int style) {
		if ((style & 1) != 0 && (style & 2) != 0 && (style & 4) != 0 && (style & 8) != 0 )curFontStyle = style;
	}

	/**
	 * Any align value other than 0, 1 or 2 leaves the paint's current alignment in place.
	 */
	public static void setFontAlignment(int align, int valign) {
		if(align == 0)
			paint.setTextAlign(Paint.Align.LEFT);
		else if(align == 1)
			paint.setTextAlign(Paint.Align.CENTER);
		else if(align == 2)
			paint.setTextAlign(Paint.Align.RIGHT);
	}
	
	/**
	 * Returns true whenever alpha is positive. With alpha at 0 or below, only modes 1 and 3 report
	 * false.
	 */
	public static boolean CheckDrawPixel() {
		if( alpha > 0)return true;
		if(pixel_flag == 1 || pixel_flag == 3)return false;
			
		return true;
	}
	
	// 수행할 Pixel Type
	static int pixel_flag;
	/**
	 * Opacity in the 0 to 256 range for most modes (ALPHA_MAX is full); in mode 5 it is a shift
	 * count from 1 to 5. The gradient _Ex methods also write alpha, red, green and blue as
	 * scratch.
	 */
	static int alpha;
	/**
	 * red, green and blue are the tint channels split from the PixelOp colour; mode 2 later scales
	 * them by alpha. newColor is the packed tint without an alpha byte, and 0 means no tint.
	 */
	static int red, green, blue, newColor;	// current gradient line color
	static int tm_r, tm_g, tm_b, calc_r, calc_g, calc_b;	// Temp 용 Work 변수

	/**
	 * alpha2 = ALPHA_MAX − alpha, the screen weight used by ALPHA_RESULT and ALPHA_RESULT_NOCOLOR.
	 */
	static int alpha2;
	/**
	 * Scratch palette index and result colour for one texel inside DrawHLineTM.
	 */
	static int tmPixel_index, tmRetColor;

	/**
	 * Redirects drawing to the offscreen bitmap and sets the paint's alpha back to 255.
	 */
	public static void StartDrawImgBuffer() {
		setGraphics(imgCanvas);
	}

	/**
	 * Only swaps the canvas back; gg is null if surfaceCanvas has not been set.
	 */
	public static void EndDrawImgBuffer() {
		gg = surfaceCanvas;
	}

	/**
	 * Only stores the values; CopyImageFrameBuffer reads the width and height for anchoring.
	 */
	public static void SetImgBufferClip(int x, int y, int w, int h) {
		imgBufClip_x = x;
		imgBufClip_y = y;
		imgBufClip_w = w;
		imgBufClip_h = h;
	}

	/**
	 * Draws the whole offscreen bitmap at the origin with the paint as it stands.
	 */
	public static void CopyImageFrameBufferFull(int alpha) {
		gg.drawBitmap(imgBitmap, 0, 0, paint);
	}

	/**
	 * Anchors by the stored buffer width and height using the same rules as MoveAnchor. Example:
	 * kind 1 with a 720-wide buffer moves x left by 360.
	 */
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

		// Alpha is set back to full so that earlier translucent draws do not fade the copy.
		paint.setAlpha(255);
		gg.drawBitmap(imgBitmap, x, y, paint);
	}

	/**
	 * Scales each colour channel by a 16.16 rate and drops the alpha byte. Example: channel 200 at
	 * rate 0x8000 (0.5) gives 100. The bilinear path sums four of these.
	 */
	static int CHANNEL_MULTY_DOWN(int dwColor, int nRate) {
		int r = UNFIX( ((dwColor>>16)&0xff) * nRate);
		int g = UNFIX( ((dwColor>>8)&0xff) * nRate);
		int b = UNFIX( (dwColor&0xff) * nRate);
		return (r<<16)|(g<<8)|(b) ;
	}
	
	/**
	 * Full opacity is 256 rather than 255, so a blend can divide by 256 with a shift;
	 * ApplyPixelFlg clamps alpha to it.
	 */
	public static int ALPHA_MAX = 256;

	/**
	 * Blends colour over screen channel by channel: (colour × alpha + screen × alpha2) / 256, with
	 * each channel kept in place by its mask or shift. Example: alpha 128, alpha2 128, colour 200,
	 * screen 100 gives 150. The result is opaque, and alpha2 has to have been set by
	 * ApplyPixelFlg.
	 */
	static int ALPHA_RESULT(int color, int screen) {
		int new_r = (color & 0xFF) * alpha + (screen & 0xFF) * alpha2;
		int new_g = (color >> 8 & 0xFF) * alpha + (screen >> 8 & 0xFF) * alpha2;
		int new_b = ((color >> 16) & 0xFF) * alpha + ((screen >> 16) & 0xFF) * alpha2;

		return(0xFF000000 | (( (new_b<<8) & 0x00FF0000 ) | (new_g & 0x0000FF00) | (new_r>>8 & 0x000000FF)));
	}
	
	/**
	 * Only the screen half of ALPHA_RESULT, screen × alpha2 / 256. Mode 7 adds newColor_alpha
	 * afterwards, which together gives tint over screen; example: alpha 64 turns a screen channel
	 * of 200 into 150.
	 */
	static int ALPHA_RESULT_NOCOLOR(int screen) {
		int new_r = (screen & 0xFF) * alpha2;
		int new_g = (screen >> 8 & 0xFF) * alpha2;
		int new_b = ((screen >> 16) & 0xFF) * alpha2;

		return(0xFF000000 | (( (new_b<<8) & 0x00FF0000 ) | (new_g & 0x0000FF00) | (new_r>>8 & 0x000000FF)));
	}
	/**
	 * Adds (source + tint) × alpha / 256 to the screen and clamps at 255. Example: screen 100,
	 * source 50, tint 20, alpha 128 gives 135. In mode 2 the tint channels were already multiplied
	 * by alpha in ApplyPixelFlg.
	 */
	static int LIGHT_RESULT(int color, int screen) {
		tm_r = ((screen >> 16) & 0xFF) + ((((color >> 16) & 0xFF) + red) * alpha >> 8);
		tm_g = ((screen >> 8) & 0xFF) + ((((color >> 8) & 0xFF) + green) * alpha >> 8);
		tm_b = (screen & 0xFF) + (((color & 0xFF) + blue) * alpha >> 8);

		if (tm_r > 255) tm_r = 255;
		if (tm_g > 255) tm_g = 255;
		if (tm_b > 255) tm_b = 255;
		
		return(0xFF000000 | ((tm_r<<16) | (tm_g<<8) | (tm_b)));
	}
	
	/**
	 * Like LIGHT_RESULT but brightens the screen by its own channels plus the tint.
	 */
	static int LIGHT_RESULT_NOCOLOR(int screen) {
		tm_r = ((screen >> 16) & 0xFF) + ((((screen >> 16) & 0xFF) + red) * alpha >> 8);
		tm_g = ((screen >> 8) & 0xFF) + ((((screen >> 8) & 0xFF) + green) * alpha >> 8);
		tm_b = (screen & 0xFF) + (((screen & 0xFF) + blue) * alpha >> 8);

		if (tm_r > 255) tm_r = 255;
		if (tm_g > 255) tm_g = 255;
		if (tm_b > 255) tm_b = 255;
		
		return(0xFF000000 | ((tm_r<<16) | (tm_g<<8) | (tm_b)));
	}
	
	/**
	 * Shifts every channel right by alpha, so 1 halves it and 2 quarters it. The mask after each
	 * shift keeps bits of one channel from spilling into the next.
	 */
	static int FASTSUB_RESULT(int screen) {
		return(0xFF000000 | (0x0000FF & ((screen & 0xFF) >> alpha)) 
						  | (0x00FF00 & ((screen & 0x00FF00) >> alpha) )
						  | (0xFF0000 & ((screen & 0xFF0000) >> alpha) ));
	}
	
	/**
	 * Adds the precomputed amounts tm_r, tm_g and tm_b to the channels of the argument, which
	 * callers pass as the source palette colour, and clamps at 255. Example: tm_r = 100 and a red
	 * of 200 give 255.
	 */
	static int ADD_RESULT(int screen) {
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
	
	/**
	 * Subtracts tm_r, tm_g and tm_b from the argument's channels and clamps at 0; callers compute
	 * those amounts before the loop.
	 */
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
	 * Blends with a per-pixel weight a and the complementary weight aa, normally 256 − a. Example:
	 * a = 64, colour 255, screen 0 gives 63. When a tint is set, the source is first mixed with it
	 * by ALPHA_AVERAGE.
	 */
	static int ALPHA_CH_256_RESULT(int color, int screen, int a, int aa) {
		if (newColor == 0) {
			tm_b = ((color & 0xFF) * a  + (screen & 0xFF) * aa  ) >> 8;
			tm_g = ((color >> 8 & 0xFF) * a + (screen >> 8 & 0xFF) * aa ) >> 8;
			tm_r = ((color >> 16 & 0xFF) * a + ((screen >> 16) & 0xFF) * aa ) >> 8;
		} else {
			// The tinted colour is used only for this pixel; newColor itself is unchanged.
			int ncolor = ALPHA_AVERAGE(newColor, color);
			tm_b = ((ncolor & 0xFF) * a  + (screen & 0xFF) * aa  ) >> 8;
			tm_g = ((ncolor >> 8 & 0xFF) * a + (screen >> 8 & 0xFF) * aa ) >> 8;
			tm_r = ((ncolor >> 16 & 0xFF) * a + ((screen >> 16) & 0xFF) * aa ) >> 8;
		}

		return(0xFF000000 | ((tm_b) | (tm_g<<8) | (tm_r<<16)));
	}

	/**
	 * LIGHT_RESULT with a per-pixel weight a from the alpha channel in place of the global alpha.
	 */
	static int LIGHT_CH_256_RESULT(int color, int screen, int a) {
		tm_r = ((screen >> 16) & 0xFF) + ((((color >> 16) & 0xFF) + red) * a >> 8);
		tm_g = ((screen >> 8) & 0xFF) + ((((color >> 8) & 0xFF) + green) * a >> 8);
		tm_b = (screen & 0xFF) + (((color & 0xFF) + blue) * a >> 8);
		
		if (tm_r > 255) tm_r = 255;
		if (tm_g > 255) tm_g = 255;
		if (tm_b > 255) tm_b = 255;

		return(0xFF000000 | ((tm_r<<16) | (tm_g<<8) | (tm_b)));
	}

	/**
	 * Copies a w × h region starting at (sx, sy) of the bitmap, unscaled, to an anchored
	 * destination; ax and ay follow MoveAnchor's anchor rules.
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
	 * The first coordinate pair is the destination and the last pair the source: the source Rect
	 * is built from x and y, the destination from sx and sy. DrawHLineTM relies on this to copy
	 * one texel to one screen pixel.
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

		// Only the result field is written, never wrapInt_y. Example: x = 100, w = 30, a = 2 gives
		// 70; a = 5 gives 95.
		cons.wrapInt_x = x;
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

		// Only wrapInt_y is written.
		cons.wrapInt_y = y;
	}

	/**
	 * A null bitmap is ignored; otherwise the whole bitmap is anchored by its own size and drawn
	 * unscaled.
	 */
	public static void DRAWIMAGE(Bitmap img, int x, int y, int ax, int ay)
	{
		if(img == null){
			return;
		}

		// Anchoring uses the bitmap's pixel size, so ax = 1 centres it on x.
		MoveAnchor(x, y, img.getWidth(), img.getHeight(), ax, ay);

		x = cons.wrapInt_x;		//x
		y = cons.wrapInt_y;		//y

		gg.drawBitmap(img, x, y, paint);
	}

	static void DRAWIMAGE(Bitmap img, int x, int y)
	{
		gg.drawBitmap(img, x, y, paint);
	}

	/**
	 * Uses the current paint colour and stroke width, so a stroke width left by DRAWSTRING_STROKE
	 * also widens these points.
	 */
	static void PUTPIXEL(int x, int y){


		gg.drawPoint(x, y, paint);
	}

	/**
	 * x2 and y2 are the far corners, not a width and height; the paint style stays FILL
	 * afterwards.
	 */
	static void FILLRECT(int x1, int y1, int x2, int y2){

		paint.setStyle(Paint.Style.FILL);
		gg.drawRect(x1, y1, x2, y2, paint);
	}

	/**
	 * Leaves the paint style at STROKE; fills set FILL again themselves.
	 */
	static void DRAWRECT(int x1, int y1, int x2, int y2){

		paint.setStyle(Paint.Style.STROKE);
		gg.drawRect(x1, y1, x2, y2, paint);
	}

	/**
	 * x3 and y3 are the corner radii on each axis.
	 */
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

	/**
	 * Uses the current paint colour and stroke width.
	 */
	static void DRAWLINE(int x1, int y1, int x2, int y2){

		gg.drawLine(x1, y1, x2, y2, paint);
	}

	/**
	 * y is the text baseline. Antialiasing is on only around this draw, so rectangles and lines
	 * drawn later stay hard-edged.
	 */
	public static void DRAWSTRING(int x, int y, String t){

		// Text is always drawn with the style set to FILL, whatever a previous rectangle left.
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		gg.drawText(t, x, y, paint);
		paint.setAntiAlias(false);
	}

	/**
	 * The horizontal alignment chosen here stays on the paint after the call.
	 */
	public static void DRAWSTRING(int x, int y, int anchor, int anchor_y, String t){

		setFontAlignment(anchor, anchor_y);

		// shift the baseline for vertical anchoring (1: middle, 2: bottom)
		float f;
		// ascent is negative and descent positive. Example: ascent −30 and descent 8 give f = −11,
		// so y moves down 11; anchor 2 moves it down 22.
		if(anchor_y == 1){
			f = (paint.ascent() + paint.descent()) / 2;
			y -= (int)f;
		}
		else if(anchor_y == 2){
			// Shifts by the whole ascent plus descent, twice the move of anchor 1.
			f = (paint.ascent() + paint.descent());
			y -= (int)f;
		}

		DRAWSTRING(x, y, t);
	}

	/**
	 * The outline is drawn first and the fill on top, so the fill covers the inner half of the
	 * stroke. The paint is left with colour textColor, style FILL and stroke width width.
	 */
	public static void DRAWSTRING_STROKE(int x, int y, String t, int width, long textColor, long strokeColor){

		paint.setAntiAlias(true);
		// The stroke colour is set straight from the long, keeping its alpha byte as written.
		paint.setColor((int)strokeColor);
		paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        gg.drawText(t, x, y, paint);
        // The fill pass reuses the same text position, so both passes line up exactly.
        paint.setColor((int)textColor);
        paint.setStyle(Paint.Style.FILL);
        gg.drawText(t, x, y, paint);
		// Only antialiasing is restored; the stroke width stays at width for later strokes, lines
		// and points.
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

	/**
	 * Draws from x to ex on row y. DrawTriangle calls it for every row, with ends that may come in
	 * either order.
	 */
	public static void DrawLine_Horz_Ex(int x, int ex, int y, boolean flag){
		gg.drawLine(x, y, ex, y, paint);
	}

	public static void DrawLine_Virt_Ex(int x, int y, int ey, boolean flag){

		gg.drawLine(x, y, x, ey, paint);
	}

	/**
	 * Starts a dash every empty_len pixels, each dot_width long, so the gap is empty_len −
	 * dot_width. Example: dot 2, empty 5 gives dashes at 0–2, 5–7 and 10–12. empty_len must be
	 * positive, or the loop never ends.
	 */
	public static void DrawDotLine_Horz(int x, int ex, int y, int dot_width, int empty_len){

		// The last dash may reach past ex by up to dot_width pixels.
		while(x < ex){
			DRAWLINE(x, y, x+dot_width, y);
			x+= empty_len;
		}
	}

	/**
	 * Plots single pixels in a repeating pattern of period empty_len, with the first dot_width of
	 * each period on. Example: dot 2, empty 5 plots offsets 0, 1, 5, 6 and so on; ey itself is
	 * excluded. empty_len must be nonzero, or the modulo throws.
	 */
	public static void DrawDotLine_Virt(int x, int y, int ey, int dot_width, int empty_len){
		int len = ey - y;
		for(int i = 0; i < len; i++){
			// The pattern starts at y itself, so offset 0 is always drawn when dot_width is
			// positive.
			if(i % empty_len < dot_width){
				PUTPIXEL(x, y+i);
			}
		}
	}

	/**
	 * Draws a plus sign centred on (x, y). Example: x = 50, y = 50, len = 10 gives a horizontal
	 * line from 45 to 54 at y 50 and a vertical line from 45 to 54 at x 50.
	 */
	public static void DrawCrossLine(int x, int y, int len){

		// Moves to the top-left of the len × len box; adding len>>1 back puts both strokes through
		// the centre.
		x-= (len>>1);
		y-= (len>>1);

		DrawLine(x, y+(len>>1), x+len-1, y+(len>>1));
		DrawLine(x+(len>>1), y, x+(len>>1), y+len-1);
	}

	/**
	 * p holds the points as x, y pairs. After the loop i equals point_num, so the closing edge
	 * runs from the last point back to the first.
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

	/**
	 * Strokes a full 360° sweep inside the square x ± r, so (x, y) is the centre and r the radius.
	 */
	public static void DrawCircle(int x, int y, int r){

		staticDrawRectF.left = x-r;
		staticDrawRectF.top  = y-r;
		staticDrawRectF.right = x+r;
		staticDrawRectF.bottom  = y+r;
		paint.setStyle(Paint.Style.STROKE);
        gg.drawArc(staticDrawRectF, 0, 360, true, paint);
	}

	/**
	 * Unlike DrawCircle, (x, y) is the top-left of the bounding box and r and er are its width and
	 * height.
	 */
	public static void DrawEllipse(int x, int y, int r, int er){

		staticDrawRectF.left = x;
		staticDrawRectF.top  = y;
		staticDrawRectF.right = x+r;
		staticDrawRectF.bottom  = y+er;
		paint.setStyle(Paint.Style.STROKE);
		gg.drawArc(staticDrawRectF, 0, 360, false, paint);
	}

	/**
	 * Angles are in degrees, measured clockwise from three o'clock. useCenter true adds the two
	 * radii, giving a pie outline.
	 */
	public static void DrawArc(int x, int y, int r, int angle, int degrees){

		staticDrawRectF.left = x-r;
		staticDrawRectF.top  = y-r;
		staticDrawRectF.right = x+r;
		staticDrawRectF.bottom  = y+r;
		paint.setStyle(Paint.Style.STROKE);
        gg.drawArc(staticDrawRectF, angle, degrees, true, paint);
	}

	/**
	 * Same box and angles as DrawArc, filled as a wedge.
	 */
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

	/**
	 * The box size r × er is anchored with MoveAnchor, which fits DrawEllipse's top-left box.
	 */
	public static void DrawEllipse_Ex(int x, int y, int r, int er, int anchor, int anchor_y){
		MoveAnchor(x, y, r, er, anchor, anchor_y);

		x = cons.wrapInt_x;		//x
		y = cons.wrapInt_y;		//y

		DrawEllipse(x, y, r, er);
	}

	public static void DrawArc_Ex(int x, int y, int r, int angle, int degrees){

		DrawArc(x, y, r, angle, degrees);
	}

	/**
	 * The previous filter is reset only if one is active. kind selects how cMatrix is set up, and
	 * kind 0 or any kind above 7 leaves no filter.
	 */
	public static void SetImagePixel(PixelOp p){

		// reset only when a filter is currently applied
		if(cMatrix.applyFilterKind > 0){
			cMatrix.reset();
		}

		if(p == null){
			return;
		}

		// The alpha bits are set in the caller's PixelOp itself, so the object stays changed after
		// the call.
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

	/**
	 * Always starts from a reset filter. Kind 0 sets the paint colour directly, the other kinds
	 * configure cMatrix, and a null op leaves plain drawing with the current paint.
	 */
	public static void SetGeometryPixel(PixelOp p){

		// Reset first so that a filter from an earlier draw never carries over into the shape.
		cMatrix.reset();

		if(p == null){
			return;
		}

		// As in SetImagePixel, this changes the caller's PixelOp.
		p.color |= 0xff000000;

		switch(p.kind){
		case 0:
			// Kind 0 takes its colour from the op, alpha forced to 0xFF above; it uses break
			// rather than return, with the same effect.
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

	/**
	 * A null op selects mode 0 and returns true without touching alpha, the tint fields or the
	 * paint colour.
	 */
	public static boolean SetPixelFlg(PixelOp p){

		if(p == null){
			pixel_flag = 0;
			return true;
		}
		else{
			return SetPixelFlg(p.kind, p.value, p.color);
		}
	}

	/**
	 * alpha comes straight from value, and the tint channels are split out of the colour's low 24
	 * bits.
	 */
	public static boolean SetPixelFlg(int flag, int value, long color){


		// The mode is stored before validation, so it stays set even when ApplyPixelFlg returns
		// false.
		pixel_flag = flag;

		alpha = value;
		red = (int)((color >> 16) & 255);
		green = (int)((color >> 8) & 255);
		blue = (int)((color) & 255);

		return ApplyPixelFlg();
	}

	//　APPLY
	public static boolean ApplyPixelFlg(){

	    // Validates and precomputes per mode. false means draw nothing: modes 1, 2, 5 and 7 with
	    // alpha at 0 or below. Modes 1 to 4, 6 and 7 cap alpha at 256, while mode 5 caps it at 5.
	    switch(pixel_flag){
	    case 0:
	    	SetColor3(red, green, blue);
	    	break;
		case 1:
		case 7:
			// Nothing is visible at zero opacity, so callers return before touching any pixel.
			if(alpha <= 0){
				return false;
			}
			if(alpha > ALPHA_MAX){
				alpha = ALPHA_MAX;
			}

			// Screen weight for ALPHA_RESULT; alpha 192 gives 64.
			alpha2 = ALPHA_MAX - alpha;

			// newColor is the tint without an alpha byte, and 0 doubles as "no tint", so a black
			// tint behaves like none. newColor_alpha below puts each channel × alpha / 256 back in
			// its own byte: red 200 at alpha 128 becomes 100 in the red byte.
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

			// Mode 2 scales the tint by alpha once here, so LIGHT_RESULT adds it without scaling
			// again: red 200 at alpha 128 becomes 100.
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

			// LIGHT_MAKE does no masking, so it relies on the channels having been capped at 255
			// just above.
			newColor = LIGHT_MAKE(red, green, blue);
			break;

		// Modes 3 and 4 accept zero or negative alpha and do not set alpha2. The loops use
		// newColor only to choose between a flat alpha amount and the tint scaled by alpha.
		case 3:
		case 4:
			if(alpha > ALPHA_MAX){
				alpha = ALPHA_MAX;
			}
			// ALPHA_MAKE masks each channel to 8 bits before packing.
			newColor = ALPHA_MAKE(red, green, blue);
			break;

		// In mode 5 alpha is a right-shift count for FASTSUB_RESULT.
		case 5:

			if(alpha <= 0){
				return false;
			}
			// Capping at 5 limits the darkening to dividing each channel by 32.
			if(alpha > 5){
				alpha = 5;
			}
			break;
		// Mode 6 precomputes exactly like modes 1 and 7 but does not reject alpha 0.
		case 6:
			if(alpha > ALPHA_MAX){
				alpha = ALPHA_MAX;
			}

			alpha2 = ALPHA_MAX - alpha;

			// Mode 6 adds newColor_alpha to the grey value before blending it.
			newColor = (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF; //**1 for alpha blend...
			newColor_alpha = (blue * alpha >> 8 & 0xFF) | (green * alpha & 0xFF00) | (red * alpha << 8 & 0xFF0000); //**2 for alpha blend...
			break;
	    }

		return true;//done(anything pixel)
	}

	public static void CopyPixel(int x, int y){

		gg.drawPoint(x, y, paint);
	}

	/**
	 * a and a2 are the anchors; the outline covers x to x + w and y to y + h after anchoring.
	 */
	public static void DrawRect(int x, int y, int w, int h, int a, int a2){
		MoveAnchor(x, y, w, h, a, a2);
		x = cons.wrapInt_x;		//x
		y = cons.wrapInt_y;		//y
		// DRAWRECT takes corners, so the width and height are added back here.
		DRAWRECT(x, y, w+x, h+y);
	}

	public static void FillRect(int x, int y, int w, int h, int a, int a2){
		MoveAnchor(x, y, w, h, a, a2);
		x = cons.wrapInt_x;		//x
		y = cons.wrapInt_y;		//y
		FILLRECT(x, y, w+x, h+y);
	}

	/**
	 * Fills first and strokes second so the outline sits on top. The paint is left with the stroke
	 * colour and STROKE style.
	 */
	public static void DrawFillRect(int x, int y, int w, int h, int a, int a2, long fill_color, long stroke_color){
		MoveAnchor(x, y, w, h, a, a2);
		x = cons.wrapInt_x;		//x
		y = cons.wrapInt_y;		//y

		int x2 = x+w;
		int y2 = y+h;

		// SetColor(long) keeps each colour's alpha byte as given.
		SetColor(fill_color);			//塗つぶし
		FILLRECT(x, y, x2, y2);

		SetColor(stroke_color);		//外枠線
		DRAWRECT(x, y, x2, y2);
	}

	/**
	 * Trims a rectangle to the gClip rectangle and writes the trimmed values to cons.wrapInt_*,
	 * even when it returns false. Example: clip 0–720, x = −20, w = 100 gives x = 0, w = 80.
	 * Returns false when nothing is left.
	 */
	public static boolean ClipCheck(int x, int y, int w, int h){
		if(x < gClip_x){
			w -= (gClip_x - x);
			x += (gClip_x - x);
		}

		// The right side is cut at the exclusive edge gClip_ex.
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

		// Callers read the trimmed rectangle from here right after the call.
		cons.wrapInt_x = x;
		cons.wrapInt_y = y;
		cons.wrapInt_w = w;
		cons.wrapInt_h = h;

		// A rectangle wholly left of or above the clip ends with w or h at 0 or below and is
		// rejected by those tests.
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

		// Only the origin moves; the width keeps the left overhang. Example: x = −20, w = 100
		// gives x = 0, w = 100. DrawScaleImage subtracts the moved amount itself when it computes
		// how many columns to copy.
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

		// As in ClipCheck, the results come back through cons.
		cons.wrapInt_x = x;
		cons.wrapInt_y = y;
		cons.wrapInt_w = w;
		cons.wrapInt_h = h;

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
	 * Anchors and then clips, leaving the clipped rectangle in cons.wrapInt_*.
	 */
	public static boolean MoveAnchorCheck(int x, int y, int w, int h, int a, int a2){
		MoveAnchor(x, y, w, h, a, a2);
		return ClipCheck(cons.wrapInt_x, cons.wrapInt_y, w, h);
	}

	/**
	 * The sixth argument is the vertical anchor, and the last is used as both corner radii.
	 */
	public static void DrawRoundRect( int sx, int sy, int w, int h, int align, int i, int j )
	{
		MoveAnchor( sx, sy, w, h, align, i );
		int x1 = cons.wrapInt_x;
		int y1 = cons.wrapInt_y;
		int x2 = x1 + w;
		int y2 = y1 + h;
		// The radius is passed for both axes, giving circular corners.
		DRAWRECT_ROUND( x1, y1, x2, y2, j, j );
	}

	public static void FillRoundRect( int sx, int sy, int w, int h, int align, int i, int j )
	{
		MoveAnchor( sx, sy, w, h, align, i );
		int x1 = cons.wrapInt_x;
		int y1 = cons.wrapInt_y;
		int x2 = x1 + w;
		int y2 = y1 + h;
		FILLRECT_ROUND( x1, y1, x2, y2, j, j );
	}

	public static void DrawFillRoundRect( int sx, int sy, int w, int h, int align, int i, int j, long colorFill, long colorDraw )
	{
		SetColor( colorFill );
		FillRoundRect( sx, sy, w, h, align, i, j );
		SetColor( colorDraw );
		DrawRoundRect( sx, sy, w, h, align, i, j );
	}

	/**
	 * A positive lineWidth becomes the corner radius of a rounded outline, otherwise the corners
	 * are square. The geometry filter is set before the draw and reset after it.
	 */
	public static void DrawRect_Ex( int sx, int sy, int w, int h, int align, int i, int lineWidth, int j, PixelOp op )
	{
		SetGeometryPixel( op );
		// lineWidth chooses between square and rounded corners; it does not set the stroke width.
		if( lineWidth <= 0 )
			DrawRect( sx, sy, w, h, align, i );
		else
			DrawRoundRect( sx, sy, w, h, align, i, lineWidth );
		UnsetImagePixel();
	}

	public static void FillRect_Ex( int sx, int sy, int w, int h, int align, int i, int lineWidth, PixelOp op )
	{
		SetGeometryPixel( op );
		if( lineWidth <= 0 )
			FillRect( sx, sy, w, h, align, i );
		else
			FillRoundRect( sx, sy, w, h, align, i, lineWidth );
		UnsetImagePixel();
	}

	public static void DrawFillRect_Ex( int sx, int sy, int w, int h, int align, int i, int lineWidth, int j, PixelOp opFill, PixelOp opDraw )
	{
		FillRect_Ex( sx, sy, w, h, align, i, lineWidth, opFill );
		DrawRect_Ex( sx, sy, w, h, align, i, lineWidth, j, opDraw );
	}

	/**
	 * Projects the four points to the screen, offset by (sx, sy), and strokes the closed outline
	 * 0–1–2–3–0.
	 */
	public static void DrawRect_Deform_Ex( int sx, int sy, stVector3[] v, PixelOp op )
	{
		SetGeometryPixel( op );

		// Writes into the shared screenVert scratch array.
		ToScreenVertex( v, screenVert, 4, sx, sy );

		int x0 = screenVert[0].x; int x1 = screenVert[1].x; int x2 = screenVert[2].x; int x3 = screenVert[3].x;
		int y0 = screenVert[0].y; int y1 = screenVert[1].y; int y2 = screenVert[2].y; int y3 = screenVert[3].y;

		// Four edges in vertex order; the vertices are expected to go round the quad, not across
		// it.
		DrawLine_Ex( x0, y0, x1, y1 );
		DrawLine_Ex( x1, y1, x2, y2 );
		DrawLine_Ex( x2, y2, x3, y3 );
		DrawLine_Ex( x3, y3, x0, y0 );

		UnsetImagePixel();
	}

	/**
	 * Fills the projected quad as triangles (0, 3, 2) and (0, 2, 1), which share the diagonal from
	 * 0 to 2.
	 */
	public static void FillRect_Deform_Ex( int sx, int sy, stVector3[] v, PixelOp op )
	{
		SetGeometryPixel( op );

		ToScreenVertex( v, screenVert, 4, sx, sy );

		// The same split is used by the textured quads, so flat and textured fills cover the same
		// pixels.
		CalcTriangle( screenVert[0], screenVert[3], screenVert[2] );
		CalcTriangle( screenVert[0], screenVert[2], screenVert[1] );

		UnsetImagePixel();
	}

	public static void DrawFillRect_Deform_Ex( int sx, int sy, stVector3[] v, PixelOp opFill, PixelOp opDraw )
	{
		FillRect_Deform_Ex( sx, sy, v, opFill );
		DrawRect_Deform_Ex( sx, sy, v, opDraw );
	}

	/**
	 * The offset is added into the caller's vertices, so they stay shifted after the call.
	 */
	public static void DrawRect_Rotate_Ex( int sx, int sy, stScreenVertex[] a, PixelOp op )
	{
		SetGeometryPixel( op );

		// Moves the vertices in place from local to screen coordinates.
		for( int i = 0; i < 4; i++ )
		{
			a[i].x += sx;
			a[i].y += sy;
		}

		int x0 = a[0].x; int x1 = a[1].x; int x2 = a[2].x; int x3 = a[3].x;
		int y0 = a[0].y; int y1 = a[1].y; int y2 = a[2].y; int y3 = a[3].y;

		DrawLine_Ex( x0, y0, x1, y1 );
		DrawLine_Ex( x1, y1, x2, y2 );
		DrawLine_Ex( x2, y2, x3, y3 );
		DrawLine_Ex( x3, y3, x0, y0 );

		UnsetImagePixel();
	}

	public static void FillRect_Rotate_Ex( int sx, int sy, stScreenVertex[] a, PixelOp op )
	{
		SetGeometryPixel( op );

		for( int i = 0; i < 4; i++ )
		{
			a[i].x += sx;
			a[i].y += sy;
		}

		CalcTriangle( a[0], a[3], a[2] );
		CalcTriangle( a[0], a[2], a[1] );

		UnsetImagePixel();
	}

	public static void DrawFillRect_Rotate_Ex( int sx, int sy, stScreenVertex[] a, PixelOp opFill, PixelOp opDraw )
	{
		FillRect_Rotate_Ex( sx, sy, a, opFill );
		DrawRect_Rotate_Ex( sx, sy, a, opDraw );
	}

	public static void DrawFillPoly_Deform( int sx, int sy, stVector3[] v, int vertCount, PixelOp opFill, PixelOp opDraw )
	{
		FillPoly_Deform( sx, sy, v, vertCount, opFill );
		DrawPoly_Deform( sx, sy, v, vertCount, opDraw );
	}

	/**
	 * Counts below 2, or 10 and above, return without drawing. Edges join consecutive points, and
	 * the last line closes the polygon back to the first point.
	 */
	public static void DrawPoly_Deform( int sx, int sy, stVector3[] v, int vertCount, PixelOp op )
	{
		int MAXVERT = 10;
		int[] arrayX = new int[MAXVERT];
		int[] arrayY = new int[MAXVERT];

		// The check runs before SetGeometryPixel, so a rejected call leaves the filter untouched.
		if( vertCount < 2 || vertCount >= MAXVERT )
			return;

		SetGeometryPixel( op );

		ToScreenVertex( v, screenVert, vertCount, sx, sy );

		for( int i = 0; i < vertCount; i++ )
		{
			arrayX[i] = screenVert[i].x;
			arrayY[i] = screenVert[i].y;
		}

		// 선그리기.
		for( int i = 1; i < vertCount; i++ )
		{
			DrawLine( arrayX[i - 1], arrayY[i - 1], arrayX[i], arrayY[i] );
		}
		// Closing edge between the first and the last point.
		DrawLine( arrayX[0], arrayY[0], arrayX[vertCount - 1], arrayY[vertCount - 1] );

		UnsetImagePixel();
	}

	/**
	 * Fills only triangles and quads; other counts return before the filter is set.
	 */
	public static void FillPoly_Deform( int sx, int sy, stVector3[] v, int vertCount, PixelOp op )
	{
		int maxX;
		int minX;
		int minY;
		int maxY;

		// Each triangle goes to CalcTriangle, which sorts its vertices by y itself.
		if( 3 != vertCount && 4 != vertCount )
			return;

		SetGeometryPixel( op );

		ToScreenVertex( v, screenVert, vertCount, sx, sy );

		maxY = maxX = -100000;
		minY = minX = 100000;

		// 가로, 세로 영역을 구한다.
		for( int i = 0; i < 4; i++ )
		{
			if( screenVert[i].x < minX )// 최소 x값 어는 좌표인가
				minX = screenVert[i].x;

			if( screenVert[i].y < minY )// 최소 y값 어는 좌표인가
				minY = screenVert[i].y;

			if( screenVert[i].x > maxX )// 최대 x값 어는 좌표인가
				maxX = screenVert[i].x;

			if( screenVert[i].y > maxY )// 최대 y값 어는 좌표인가
				maxY = screenVert[i].y;
		}

		// Quads use the same diagonal split as FillRect_Deform_Ex.
		if( 4 == vertCount )// 사각
		{
			CalcTriangle( screenVert[0], screenVert[3], screenVert[2] );
			CalcTriangle( screenVert[0], screenVert[2], screenVert[1] );
		}
		else if( 3 == vertCount )// 삼각
		{
			CalcTriangle( screenVert[0], screenVert[2], screenVert[1] );
		}

		UnsetImagePixel();
	}

	/**
	 * Rotates the caller's vertices in place about (cx, cy) with ClbMath.RotateVertex, then
	 * offsets them in place, so the array holds screen positions afterwards.
	 */
	public static void DrawPoly_Rotate( int sx, int sy, stScreenVertex[] v, int vertCount, int angle, int cx, int cy, PixelOp op )
	{
		// Rotation runs before the offset, so cx and cy are in the vertices' local coordinates.
		ClbMath.RotateVertex( v, vertCount, angle, cx, cy );

		for( int i = 0; i < vertCount; i++ )
		{
			v[i].x += sx;
			v[i].y += sy;
		}

		DrawPoly( v, vertCount, op );
	}

	public static void FillPoly_Rotate( int sx, int sy, stScreenVertex[] v, int vertCount, int angle, int cx, int cy, PixelOp op )
	{
		ClbMath.RotateVertex( v, vertCount, angle, cx, cy );

		for( int i = 0; i < vertCount; i++ )
		{
			v[i].x += sx;
			v[i].y += sy;
		}

		FillPoly( v, vertCount, op );
	}

	public static void DrawFillPoly_Rotate( int sx, int sy, stScreenVertex[] v, int vertCount, int angle, int cx, int cy, PixelOp opFill, PixelOp opDraw )
	{
		FillPoly_Rotate( sx, sy, v, vertCount, angle, cx, cy, opFill );
		DrawPoly_Rotate( sx, sy, v, vertCount, angle, cx, cy, opDraw );
	}

	/**
	 * Same outline logic as DrawPoly_Deform but on vertices already in screen space.
	 */
	public static void DrawPoly( stScreenVertex[] v, int vertCount, PixelOp op )
	{
		int MAXVERT = 10;
		int[] arrayX = new int[MAXVERT];
		int[] arrayY = new int[MAXVERT];

		if( vertCount < 2 || vertCount >= MAXVERT )
			return;

		SetGeometryPixel( op );

		for( int i = 0; i < vertCount; i++ )
		{
			arrayX[i] = v[i].x;
			arrayY[i] = v[i].y;
		}

		// 선그리기.
		for( int i = 1; i < vertCount; i++ )
		{
			DrawLine( arrayX[i - 1], arrayY[i - 1], arrayX[i], arrayY[i] );
		}
		DrawLine( arrayX[0], arrayY[0], arrayX[vertCount - 1], arrayY[vertCount - 1] );

		UnsetImagePixel();
	}

	/**
	 * Same triangle split as FillPoly_Deform on screen-space vertices.
	 */
	public static void FillPoly( stScreenVertex[] v, int vertCount, PixelOp op )
	{
		int maxX;
		int minX;
		int minY;
		int maxY;

		if( 3 != vertCount && 4 != vertCount )
			return;

		SetGeometryPixel( op );

		maxY = maxX = -100000;
		minY = minX = 100000;

		// 가로, 세로 영역을 구한다.
		for( int i = 0; i < 4; i++ )
		{
			if( v[i].x < minX )// 최소 x값 어는 좌표인가
				minX = v[i].x;

			if( v[i].y < minY )// 최소 y값 어는 좌표인가
				minY = v[i].y;

			if( v[i].x > maxX )// 최대 x값 어는 좌표인가
				maxX = v[i].x;

			if( v[i].y > maxY )// 최대 y값 어는 좌표인가
				maxY = v[i].y;
		}

		if( 4 == vertCount )// 사각
		{
			CalcTriangle( v[0], v[3], v[2] );
			CalcTriangle( v[0], v[2], v[1] );
		}
		else if( 3 == vertCount )// 삼각
		{
			CalcTriangle( v[0], v[2], v[1] );
		}

		UnsetImagePixel();
	}

	public static void DrawFillPoly( stScreenVertex[] v, int vertCount, PixelOp opFill, PixelOp opDraw )
	{
		FillPoly( v, vertCount, opFill );
		DrawPoly( v, vertCount, opDraw );
	}

	/**
	 * Sums the glyph widths of the decimal digits. partData holds four ints per part, and the
	 * third (index 4 × part + 2) is the width, as DrawImage also reads it. Example: 305 with
	 * spacing 1 gives w3 + w0 + w5 + 3.
	 */
	public static int GetNumberWidth( myImage img, int num, int spacing, boolean sign )
	{
		int width = 0;
		// The value's magnitude comes from cons.ABS; the sign is handled separately below.
		int _num = cons.ABS( num );
		ImgDataPack pack = (ImgDataPack)img;

		// do-while, so 0 still counts as one digit.
		do
		{
			// 숫자의 너비
			width += pack.partData[2 + (_num % 10 << 2)];
			// 간격 추가
			if( 0 != spacing )
			{
				width += spacing;
			}

			_num /= 10;
		}
		while( _num > 0 );

		// Part 11's width is added only when a sign is asked for and the number is not zero, the
		// same rule DrawNum uses before drawing a sign.
		if( sign && 0 != num )
		{
			// 부호의 너비
			width += pack.partData[2 + (11 << 2)];
			if( 0 != spacing )
			{
				// 간격 추가
				width += spacing;
			}
		}

		return width;
	}

	public static int GetNumberWidth( myImage img, long num, int spacing, boolean sign )
	{
		int width = 0;
		long _num = cons.ABS( num );
		ImgDataPack pack = (ImgDataPack)img;

		do
		{
			// 숫자의 너비
			width += pack.partData[2 + ((int)(_num % 10) << 2)];
			// 간격 추가
			if( 0 != spacing )
			{
				width += spacing;
			}

			_num /= 10;
		}
		while( _num > 0 );

		if( sign && 0 != num )
		{
			// 부호의 너비
			width += pack.partData[2 + (11 << 2)];
			if( 0 != spacing )
			{
				// 간격 추가
				width += spacing;
			}
		}

		return width;
	}

	/**
	 * Like GetNumberWidth but adds a separator glyph, image frame groupFrame, after every third
	 * digit when more digits follow. Example: 1234567 gets two separators, 123456 only one. A null
	 * image gives 0.
	 */
	public static int GetNumberWidthSplit( myImage img, int num, int spacing, boolean sign, int groupFrame )
	{
		int width = 0;
		if( null == img )
			return 0;

		int _num = cons.ABS( num );
		int c = 0;
		ImgDataPack pack = (ImgDataPack)img;
		// Digits are counted from the right, so groups are formed from the least significant end.
		do
		{
			// 숫자
			width += pack.partData[2 + (_num % 10 << 2)] + spacing;

			// _num >= 10 means at least one more digit follows, so no separator lands in front of
			// the leading digit.
			c++;
			// 3의 자리
			if( 0 == c % 3 && _num >= 10 )
			{
				width += myImage.getWidth_Image( img, groupFrame ) + spacing;
			}
			_num /= 10;
		}
		while( _num > 0 );

		// Unlike GetNumberWidth, the sign width is added here even for zero.
		if( sign )
		{
			width += pack.partData[2 + (11 << 2)];
			if( 0 != spacing )
			{
				// 간격 추가
				width += spacing;
			}
		}

		return width;
	}

	public static int GetNumberWidthSplit( myImage img, long num, int spacing, boolean sign, int groupFrame )
	{
		int width = 0;
		if( null == img )
			return 0;

		long _num = cons.ABS( num );
		int c = 0;
		ImgDataPack pack = (ImgDataPack)img;
		do
		{
			// 숫자
			width += pack.partData[2 + ((int)(_num % 10) << 2)] + spacing;

			c++;
			// 3의 자리
			if( 0 == c % 3 && _num >= 10 )
			{
				width += myImage.getWidth_Image( img, groupFrame ) + spacing;
			}
			_num /= 10;
		}
		while( _num > 0 );

		if( sign )
		{
			width += pack.partData[2 + (11 << 2)];
			if( 0 != spacing )
			{
				// 간격 추가
				width += spacing;
			}
		}

		return width;
	}

	/**
	 * Draws the digits from right to left. align 0 takes sx as the left edge, 1 as the centre,
	 * anything else as the right edge; anchor 1 or 2 moves the top by half or all of the height of
	 * frame 0. Example: widths of 10, spacing 2, num 42, align 0, sx 100 give a right edge of 124,
	 * with '2' ending at 124 and '4' ending at 112.
	 */
	public static void DrawNum( myImage img, int sx, int sy, int frameIndex, int num, int align, int anchor, int spacing, boolean sign )
	{
		if( null == img )
			return;

		int width = 0;
		// The magnitude from cons.ABS is measured first because the drawing starts at the right
		// edge.
		int _num = cons.ABS( num );
		int height = myImage.getHeight_Image( img, 0 );
		ImgDataPack pack = (ImgDataPack)img;

		do
		{
			// 숫자의 너비( 오른쪽 정렬기 때문에 먼저 크기를 구해야 한다 )
			width += pack.partData[2 + (_num % 10 << 2)];
			// 간격 추가
			if( 0 != spacing )
			{
				width += spacing;
			}

			_num /= 10;
		}
		while( _num > 0 );

		if( sign && 0 != num )
		{
			// 부호의 너비
			width += pack.partData[2 + (11 << 2)];
			if( 0 != spacing )
			{
				// 간격 추가
				width += spacing;
			}
		}

		// Moves sx to the right edge the digit loop starts from.
		switch( align )
		{
			case 0:
				sx = sx + width;
				break;
			case 1:
				sx = sx + (width >> 1);
				break;
			default:
				break;
		}

		// Only 1 and 2 move the top; other values use sy as the top.
		switch( anchor )
		{
			case 2:
				sy = sy - height;
				break;
			case 1:
				sy = sy - (height >> 1);
				break;
			default:
				break;
		}

		int x = sx;
		int y = sy;

		// 두번 반복
		int n = cons.ABS( num );

		// do-while, so 0 is drawn as one digit.
		do
		{
			// 숫자 출력
			int index = n % 10;
			// For an ImgDataPack the 2 passed in DrawImage's alpha slot reaches DRAWIMAGE's
			// horizontal anchor, so each digit's right edge sits at x, and the digit index selects
			// the part.
			DrawImage( img, x, y, index, frameIndex, 0, 2, 0, 0, null );
			// 너비 빼고

			x = x - pack.partData[2 + (index << 2)];

			// 간격 추가
			if( 0 != spacing )
				x = x - spacing;

			n /= 10;
		}
		while( n != 0 );

		// 양,음수 처리
		if( sign && 0 != num )
		{
			// Part 11 is used for positive numbers and part 12 for negative ones, drawn left of
			// the digits.
			if( num >= 0 )
				DrawImage( img, x, y, 10 + 1, frameIndex, 0, 2, 0, 0, null );
			else
				DrawImage( img, x, y, 10 + 2, frameIndex, 0, 2, 0, 0, null );
		}
	}

	/**
	 * long counterpart of the int DrawNum; the digit index is cast back to int for partData.
	 */
	public static void DrawNum( myImage img, int sx, int sy, int frameIndex, long num, int align, int anchor, int spacing, boolean sign )
	{
		if( null == img )
			return;

		int width = 0;
		long _num = cons.ABS( num );
		int height = myImage.getHeight_Image( img, 0 );
		ImgDataPack pack = (ImgDataPack)img;

		do
		{
			// 숫자의 너비( 오른쪽 정렬기 때문에 먼저 크기를 구해야 한다 )
			width += pack.partData[2 + ((int)(_num % 10) << 2)];
			// 간격 추가
			if( 0 != spacing )
			{
				width += spacing;
			}

			_num /= 10;
		}
		while( _num > 0 );

		if( sign && 0 != num )
		{
			// 부호의 너비
			width += pack.partData[2 + (11 << 2)];
			if( 0 != spacing )
			{
				// 간격 추가
				width += spacing;
			}
		}

		switch( align )
		{
			case 0:
				sx = sx + width;
				break;
			case 1:
				sx = sx + (width >> 1);
				break;
			default:
				break;
		}

		switch( anchor )
		{
			case 2:
				sy = sy - height;
				break;
			case 1:
				sy = sy - (height >> 1);
				break;
			default:
				break;
		}

		int x = sx;
		int y = sy;

		// 두번 반복
		long n = cons.ABS( num );

		do
		{
			// 숫자 출력
			long index = n % 10;
			DrawImage( img, x, y, (int)index, frameIndex, 0, 2, 0, 0, null );
			// 너비 빼고

			x = x - pack.partData[2 + ((int)index << 2)];

			// 간격 추가
			if( 0 != spacing )
				x = x - spacing;

			n /= 10;
		}
		while( n != 0 );

		// 양,음수 처리
		if( sign && 0 != num )
		{
			if( num >= 0 )
				DrawImage( img, x, y, 10 + 1, frameIndex, 0, 2, 0, 0, null );
			else
				DrawImage( img, x, y, 10 + 2, frameIndex, 0, 2, 0, 0, null );
		}
	}

	/**
	 * SetPixelFlg gates the whole draw, for example an alpha op with value 0 draws nothing. At
	 * 100% on both axes the digits go through DrawImage; otherwise every width and gap is scaled
	 * and the digits go through DrawImageScale.
	 */
	public static void DrawNum_Ex( myImage img, int sx, int sy, int frameIndex, int num, int align, int anchor, int scaleX, int scaleY, int spacing, boolean sign, int flag, PixelOp op )
	{
		if( null == img )
			return;

		int _num = cons.ABS( num );

		// This also stores the blend mode for palette images that the digit draws below may use.
		if( !SetPixelFlg( op ) )
			return;

		ImgDataPack pack = (ImgDataPack)img;

		// Both branches lay out right to left; only the scaling of widths and the draw call
		// differ.
		if( 100 == scaleX && 100 == scaleY )
		{
			int width = 0;
			int height = myImage.getHeight_Image( img, 0 );

			do
			{
				// 숫자의 너비( 오른쪽 정렬기 때문에 먼저 크기를 구해야 한다 )
				width += pack.partData[2 + (_num % 10 << 2)];
				// 간격 추가
				if( 0 != spacing )
				{
					width += spacing;
				}

				_num /= 10;
			}
			while( _num > 0 );

			if( sign && 0 != num )
			{
				// 부호의 너비
				width += pack.partData[2 + (11 << 2)];
				if( 0 != spacing )
				{
					// 간격 추가
					width += spacing;
				}
			}

			switch( align )
			{
				case 0:
					sx = sx + width;
					break;
				case 1:
					sx = sx + (width >> 1);
					break;
				default:
					break;
			}

			switch( anchor )
			{
				case 2:
					sy = sy - height;
					break;
				case 1:
					sy = sy - (height >> 1);
					break;
				default:
					break;
			}

			int x = sx;
			int y = sy;

			// 두번 반복
			int n = cons.ABS( num );

			do
			{
				// 숫자 출력
				int index = n % 10;
				DrawImage( img, x, y, index, frameIndex, 0, 2, 0, 0, op );
				// 너비 빼고

				x = x - pack.partData[2 + (index << 2)];

				// 간격 추가
				if( 0 != spacing )
					x = x - spacing;

				n /= 10;
			}
			while( n != 0 );

			// 양,음수 처리
			if( sign && 0 != num )
			{
				if( num > 0 )
					DrawImage( img, x, y, 10 + 1, frameIndex, 0, 2, 0, 0, op );
				else
					DrawImage( img, x, y, 10 + 2, frameIndex, 0, 2, 0, 0, op );
			}
		}
		else
		{
			// Widths are scaled one digit at a time with integer division, so a 15-pixel digit at
			// 150% counts as 22 and rounding adds up across digits.
			int width = 0;
			int height = myImage.getHeight_Image( img, 0 );
			// Vertical anchoring uses the scaled height.
			height = height * scaleY / 100;

			do
			{
				// 숫자의 너비( 오른쪽 정렬기 때문에 먼저 크기를 구해야 한다 )
				width += pack.partData[2 + (_num % 10 << 2)] * scaleX / 100;
				_num /= 10;
				// 간격 추가
				if( 0 != spacing )
				{
					width += spacing * scaleX / 100;
				}
			}
			while( _num > 0 );

			if( sign && 0 != num )
			{
				// 부호의 너비
				width += pack.partData[2 + (11 << 2)] * scaleX / 100;
				if( 0 != spacing )
				{
					// 간격 추가
					width += spacing * scaleX / 100;
				}
			}

			switch( align )
			{
				case 0:
					sx = sx + width;
					break;
				case 1:
					sx = sx + (width >> 1);
					break;
				default:
					break;
			}

			switch( anchor )
			{
				case 2:
					sy = sy - height;
					break;
				case 1:
					sy = sy - (height >> 1);
					break;
				default:
					break;
			}

			int x = sx;
			int y = sy;

			// 두번 반복
			int n = cons.ABS( num );

			do
			{
				// 숫자 출력
				int index = n % 10;
				// The 2 in DrawImageScale's alpha slot reaches DrawImage_Scale's horizontal anchor
				// for bitmap images, right-aligning each scaled digit on x.
				DrawImageScale( img, x, y, index, frameIndex, 0, scaleX, scaleY, 2, 0, 0, 0, op );
				// 너비 빼고

				x = x - pack.partData[2 + (index << 2)] * scaleX / 100;

				// 간격 추가
				if( 0 != spacing )
					x = x - spacing * scaleX / 100;

				n /= 10;
			}
			while( n != 0 );

			// 양,음수 처리
			if( sign && 0 != num )
			{
				// Unlike DrawNum, zero never reaches here because of the num != 0 test; positive
				// uses part 11, negative part 12.
				if( num > 0 )
					DrawImageScale( img, x, y, 10 + 1, frameIndex, 0, scaleX, scaleY, 2, 0, 0, 0, op );
				else
					DrawImageScale( img, x, y, 10 + 2, frameIndex, 0, scaleX, scaleY, 2, 0, 0, 0, op );
			}
		}
	}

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

		// Palette images (kinds 1 and 3) return inside the switch; Bitmap images (kinds 0 and 2)
		// fall through to the Canvas path below; any other kind draws nothing.
		drawImageKind = sImg.img_kind;
		switch (sImg.img_kind)
		{
		// For palette images option, alpha, tint and mode are passed on as DrawRowData_nonScale's
		// alphaIndex, anchorX, anchorY and flip.
		case 1: // RowData
		case 3: // RowDataPack
			// ピクセル演算フラグ設定
			if (!SetPixelFlg(pot))
				return;

			// 0xFF is the "default palette" value and maps to palette 0.
			if (palNo == 0xff)
				palNo = 0;

			// A single RowData has its own palette table; a pack picks the frame with partNo and
			// the palette with palNo.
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
			DrawRowData_nonScale(staticRowData, dx, dy, staticRowData.width, staticRowData.height, 0, 0, palNo,
				option, alpha, tint, mode);
			return;

		// Bitmap images are drawn after the switch, where palNo picks one of the bitmaps in imgs.
		case 0: // ImgData
		case 2: // ImgDataPack
			break;

		default:
			return;
		}

		// Installs the filter for this draw; UnsetImagePixel at the end clears it.
		SetImagePixel(pot);
		// Both 0xFF and negative numbers map to bitmap 0.
		if (palNo == 0xff || palNo < 0)
			palNo = 0;

		// ImgData用描画
		if (sImg.img_kind == 0)
		{
			staticImgData = (ImgData) sImg;
			if (staticImgData.imgs == null || staticImgData.imgs.length <= palNo
				|| staticImgData.imgs[palNo] == null)
				return;

			// With mode 0, alpha and tint act as the horizontal and vertical anchors of DRAWIMAGE;
			// any other mode goes to DrawImage_nonScale as a flip code.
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

			// Each part takes four ints in partData: source x, source y, width and height.
			int xx = partNo << 2; // ポイントするImgPackData場所を算出
			if (staticImgPackData.partData.length <= xx)
				return;

			if (mode == 0)
			{
				// Argument order here is destination, part width and height, then part origin,
				// matching the DRAWIMAGE overload that copies a sub-rectangle.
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
				// Same part rectangle, drawn with the flip or rotation that mode selects.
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
		// Reached only after a successful draw; the early returns above leave this call out.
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

		// Like DrawImage but copies only a dw × dh window that starts offset_x, offset_y inside
		// the image or part.
		drawImageKind = sImg.img_kind;
		// Stays 0 unless palNo is a real index, so 0xFF and negative numbers both select bitmap 0.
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
		// palNo itself is left unchanged; imgNo carries the chosen bitmap.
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

			int xx = partNo << 2; // ポイントするImgPackData場所を算出
			if (staticImgPackData.partData.length <= xx)
				return;

			if (mode == 0)
			{
				// The window offset is added to the part origin. Example: a part at (32, 0) with
				// offset (4, 2) starts reading at (36, 2).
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

		// Turns a target size into percentages and then draws like DrawImageScale.
		int sw, sh;
		int scale_x, scale_y;

		// 拡大率を割り出す
		sw = myImage.getWidth_Image(sImg, palNo);
		sh = myImage.getHeight_Image(sImg, palNo);
		// Integer percentages: a 64-pixel image drawn 96 wide gives 150, and 100 wide gives 156. A
		// zero image width or height throws ArithmeticException.
		scale_x = (zoom_w * 100) / sw;
		scale_y = (zoom_h * 100) / sh;

		// 拡大1/1であれば通常の関数で描画
		if (scale_x == 100 && scale_y == 100)
		{
			// At exactly 100% on both axes the unscaled path is used.
			DrawImage(sImg, dx, dy, partNo, palNo, option, alpha, tint, mode, pot);
			return;
		}

		// Bitmap images are scaled by Canvas; palette images go through DrawScaleImage under
		// SetPixelFlg.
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
			// Only exactly 100 on both axes takes the unscaled path; 99 or 101 still goes through
			// scaling.
			DrawImage(sImg, dx, dy, partNo, palNo, option, alpha, tint, mode, pot);
			return;
		}

		// Kinds 0 and 2 are scaled by the canvas; anything else, including kinds 1 and 3, reaches
		// the palette path below.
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
			// Here only 0xFF is remapped; palNo picks the palette conversion table.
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
			// For palette images option, alpha, tint and mode become DrawScaleImage's alphaIndex,
			// anchors and transform; exOption selects the bilinear copy in mode 0.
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
			// The partial draw also has an unscaled shortcut.
			DrawImagePart(sImg, dx, dy, dw, dh, offset_x, offset_y, partNo, palNo, option, alpha, tint, mode, pot);
			return;
		}

		int imgNo = 0;
		// Bitmap images take the canvas path and return; palette images continue below.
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
			// No rotation falls back to DrawImage with the same arguments.
			DrawImage(sImg, dx, dy, partNo, palNo, option, alpha, tint, mode, pot);
			return;
		}

		// Bitmaps are rotated by the canvas around (dx, dy); palette images are rotated pixel by
		// pixel in DrawRotateImage.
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

				// alpha and tint become the anchors and mode the flip code of DrawImage_Rotate.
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

				// Packs rotate only their part's source rectangle.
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

			// Arguments shift as they pass on: palNo fills DrawRotateImage's option slot, option
			// its alpha-channel index, alpha and tint its anchors, and mode its flip.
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
			// No rotation falls back to the unrotated partial draw.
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

			// Same argument mapping as in DrawImageRotate, with the caller's window in place of
			// the full image.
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
			// This shortcut comes before the null check; DrawImageRotate checks for null itself.
			return;
		}

		// 象なければ終了
		if (sImg == null)
			return;

		// imgNo stays 0 for 0xFF or negative palNo.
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

				// The whole bitmap is used as the source window, with zoom and rotation applied by
				// the canvas.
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

			// alpha and tint become DrawRotateZoomImage's anchors and mode its flip; the zoom
			// values are percentages.
			DrawRotateZoomImage(staticRowData, dx, dy, staticRowData.width, staticRowData.height, 0, 0, 0, palNo,
				option, zoom_x, zoom_y, alpha, tint, angle, mode, exOption);
		}
	}

  /**
   * Rotated and zoomed draw of a window of an image. At 100% on both axes it forwards to
   * DrawImageRotatePart with the same values in the matching slots; otherwise palette images go to
   * DrawRotateZoomImage and bitmaps to DrawImagePart_RotateZoom.
   */
  public static void DrawImageRotateZoomPart(myImage pMyImage, int dstX, int dstY,
                                             int w, int h, int srcX, int srcY,
                                             int frame, int palette, int alphaIndex,
                                             int scaleX, int scaleY, int anchorX, int anchorY,
                                             int angle, int flip, int option, PixelOp op) {
    // Only exactly 100 on both axes skips the zoom.
    if (scaleX == 100 && scaleY == 100)
      DrawImageRotatePart(pMyImage, dstX, dstY, w, h, srcX, srcY, frame, palette, alphaIndex, anchorX, anchorY,
          angle, flip, option, op);
    else {

      if (pMyImage == null)
        return;

      switch (pMyImage.img_kind) {

        case 1:
        case 3:

          // A false result, such as alpha at or below zero in an alpha mode, draws nothing.
          if (!SetPixelFlg(op))
            return;

          if (palette == 0xff)
            palette = 0;

          if (pMyImage.img_kind == 1) {
            RowData row = (RowData) pMyImage;
            staticRowData = row;
            staticPalCvt = row.palCvt_mid2[palette];
          } else {
            RowDataPack row = (RowDataPack) pMyImage;
            staticRowData = row.rowData_array_mid2[frame];
            staticPalCvt = row.palCvt_mid2[palette];
          }

          // frame selects the RowDataPack frame and is also passed on in the reserved slot.
          DrawRotateZoomImage(staticRowData, dstX, dstY, w, h, srcX, srcY, frame,
              palette, alphaIndex, scaleX, scaleY, anchorX, anchorY,
              angle, flip, option);
          break;

        default:

          // Every kind other than 1 and 3 is treated as a Bitmap image: kind 0 as ImgData,
          // anything else as ImgDataPack.
          SetImagePixel(op);

          // portion selects the bitmap; 0xFF and negative numbers use bitmap 0.
          int portion = palette;

          if (palette == 0xff || palette < 0)
            portion = 0;

          if (pMyImage.img_kind == 0) {

            staticImgData = (ImgData) pMyImage;

            if (staticImgData.imgs != null && staticImgData.imgs.length > portion && staticImgData.imgs[portion] != null) {
              DrawImagePart_RotateZoom(staticImgData.imgs[portion], dstX, dstY, w, h, srcX, srcY,
                  scaleX, scaleY, anchorX, anchorY, angle, flip);
            } else
              return;

          } else {

            staticImgPackData = (ImgDataPack) pMyImage;

            // partData holds four entries per frame; the first two offset the source position
            int partIdx = frame << 2;

            // Each failed check returns before UnsetImagePixel runs.
            if (staticImgPackData.imgs == null || staticImgPackData.imgs.length <= portion
                || staticImgPackData.imgs[portion] == null || staticImgPackData.partData == null
                || staticImgPackData.partData.length <= partIdx) {
              return;
            } else {
              DrawImagePart_RotateZoom(staticImgPackData.imgs[portion], dstX, dstY, w, h,
                  srcX + staticImgPackData.partData[partIdx], srcY + staticImgPackData.partData[partIdx + 1],
                  scaleX, scaleY, anchorX, anchorY, angle, flip);
            }
          }

          UnsetImagePixel();
          break;
      }
    }
  }

  /**
   * Texture-maps an image onto a projected quad: posVec gives four 3D corners offset by (dstX,
   * dstY), coordVec gives their 16.16 texture coordinates, and the quad is filled as two textured
   * triangles.
   */
  public static void DrawImage_Deform(myImage pMyImage, int dstX, int dstY, int frame, int palette, int alphaIndex,
                                      stVector3[] posVec, stCoordinate[] coordVec, PixelOp op) {
    // For palette images the texture state read by DrawHLineTM is set up here; bitmaps set
    // staticBitmap instead.
    if (pMyImage.img_kind == 1 || pMyImage.img_kind == 3) {

      bRowImage = true;

      // SetPixelFlg runs before the projection, so a rejected op returns without drawing.
      if (SetPixelFlg(op)) {

        ToScreenVertex(posVec, screenVert, 4, dstX, dstY);

        drawImageKind = pMyImage.img_kind;

        if (palette == 0xff)
          palette = 0;

        if (pMyImage.img_kind == 1) {
          RowData row = (RowData) pMyImage;
          staticRowData = row;
          staticPalCvt = row.palCvt_mid2[palette];
        } else {
          RowDataPack row = (RowDataPack) pMyImage;
          staticRowData = row.rowData_array_mid2[frame];
          staticPalCvt = row.palCvt_mid2[palette];
        }

        // The texel index in DrawHLineTM scales normalised coordinates by these sizes.
        tmWidth = staticRowData.width;
        tmHeight = staticRowData.height;
        tmRowPalette = staticPalCvt.data_memid;
        tmRowPixels = staticRowData.data_mid;

        // Cleared first so that an alpha channel from an earlier draw is never used.
        tmRowAlphaCh = null;
        if (staticRowData.alphaCount > 0 && alphaIndex < staticRowData.alphaCount)
          tmRowAlphaCh = staticRowData.alphaCh_mid2[alphaIndex];

        // Modes 4 and 3 read tm_r, tm_g and tm_b in every texel but never compute them, so they
        // are set once here: a flat alpha amount with no tint, otherwise each tint channel × alpha
        // / 256.
        if (pixel_flag == 4) {
          if (newColor == 0)
            tm_b = tm_g = tm_r = alpha;
          else {
            tm_r = (red * alpha) >> 8;
            tm_g = (green * alpha) >> 8;
            tm_b = (blue * alpha) >> 8;
          }
        } else if (pixel_flag == 3) {
          if (newColor == 0)
            tm_b = tm_g = tm_r = alpha;
          else {
            tm_r = (red * alpha) >> 8;
            tm_g = (green * alpha) >> 8;
            tm_b = (blue * alpha) >> 8;
          }
        }

      } else
        return;

    } else {

      // The bitmap path samples through the canvas one pixel at a time, under the filter set on
      // the next line.
      bRowImage = false;

      SetImagePixel(op);

      ToScreenVertex(posVec, screenVert, 4, dstX, dstY);

      // For bitmap images frame, not palette, selects the bitmap.
      if (pMyImage.img_kind == 0)
        staticBitmap = ((ImgData) pMyImage).imgs[frame];
      else
        staticBitmap = ((ImgDataPack) pMyImage).imgs[frame];
    }

    // Same diagonal split as FillRect_Deform_Ex; each texture coordinate travels with its vertex.
    CalcTriangleTexture(screenVert[0], screenVert[3], screenVert[2], coordVec[0], coordVec[3], coordVec[2]);
    CalcTriangleTexture(screenVert[0], screenVert[2], screenVert[1], coordVec[0], coordVec[2], coordVec[1]);

    // Palette draws never set the canvas filter, so only bitmap draws clear it.
    if (!bRowImage)
      UnsetImagePixel();
  }

  /**
   * Draws a palette image unscaled and unflipped through the canvas: the rectangle is anchored and
   * clipped, then each opaque pixel is painted as a 1×1 clipped fill. This path writes through gg,
   * not backBuffer, and does not read pixel_flag.
   */
  static void DrawRowData_nonScale(RowData pData, int dstX, int dstY,
                                   int w, int h, int srcX, int srcY,
                                   int palette, int alphaIndex, int anchorX, int anchorY, int flip) {
    int pitch;
    int[] pPalCvt;
    short[] pDataBuf, pTransCol;
    short pixelVal;

    // A non-positive width draws nothing.
    if (w <= 0)
      return;

    // Any flip goes to DrawScaleImage at 100%, which handles mirroring and rotation.
    if (flip != 0) {
      DrawScaleImage(pData, dstX, dstY, w, h, srcX, srcY, 0, palette, alphaIndex, 100, 100,
          anchorX, anchorY, flip, 0);
      return;
    }

    // pitch is in bytes and the pixels are shorts, so the row stride in elements is half of it.
    pitch = pData.pitch >> 1;

    pPalCvt = staticPalCvt.data_memid;
    pDataBuf = pData.data_mid;

    if ((pData.alphaCount > 0) && alphaIndex >= 0 && alphaIndex < pData.alphaCount)
      pTransCol = pData.alphaCh_mid2[alphaIndex];
    else
      pTransCol = null;


    // The source size is anchored like any rectangle; the anchored origin is then clipped.
    MoveAnchor(dstX, dstY, w, h, anchorX, anchorY);
    int px = cons.wrapInt_x, py = cons.wrapInt_y;


    // Nothing is drawn when the rectangle lies wholly outside the clip.
    if (!ClipCheck(px, py, w, h))
      return;

    // the clipped rectangle is read back from cons
    int clipX = cons.wrapInt_x, clipY = cons.wrapInt_y, pw = cons.wrapInt_w, ph = cons.wrapInt_h;

    // The source start moves by as much as the clip trimmed the destination. Example: an anchored
    // x of −5 clipped to 0 starts reading at srcX + 5.
    srcX += clipX - px;
    srcY += clipY - py;

    // save and restore bracket the per-pixel clip calls.
    gg.save();
    // Rows and columns run over the clipped size only, so the source reads stay inside the part
    // that is shown.
    for (int y = 0; y < ph; y++) {
      int p = (((srcY + y) * pitch) + srcX);
      for (int x = 0; x < pw; x++, p++) {
        pixelVal = pDataBuf[p];
        // Palette index 255 is transparent and skipped.
        if (pixelVal != 255) {
          // The per-pixel save and restore keep each 1×1 clip from narrowing the clip for later
          // pixels.
          gg.save();
          gg.clipRect(clipX + x, clipY + y, clipX + x + 1, clipY + y + 1);
          tm_r = pPalCvt[pixelVal];
          gg.drawRGB((tm_r >> 16) & 0xff, (tm_r >> 8) & 0xff, tm_r & 0xff);
          gg.restore();
        }
      }
    }
    gg.restore();
  }

  /**
   * Draws a source rectangle unscaled with a flip code applied around (dstX, dstY) before
   * anchoring: 1 mirrors horizontally, 2 vertically, 3 rotates 90°, 4 and 6 mirror both ways, 5
   * rotates 270°. Because the pivot is the unanchored point, flip 1 with anchor 0 draws the image
   * to the left of dstX.
   */
  static void DrawImage_nonScale(Bitmap pImg, int dstX, int dstY, int w, int h,
                                 int srcX, int srcY, int anchorX, int anchorY, int flip) {
    gg.save();

    // The transform is applied to the canvas, so the plain rectangles below come out flipped on
    // screen.
    switch (flip) {
      case 1:
        gg.scale(-1, 1, dstX, dstY);
        break;
      case 2:
        gg.scale(1, -1, dstX, dstY);
        break;
      case 3:
        gg.rotate(90, dstX, dstY);
        break;
      case 4:
      case 6:
        gg.scale(-1, -1, dstX, dstY);
        break;
      case 5:
        gg.rotate(270, dstX, dstY);
        break;
      default:
        break;
    }

    // Anchoring happens in the flipped space, after the transform.
    if (anchorX != 0) {
      if (anchorX == 1)
        dstX -= w >> 1;
      else if (anchorX == 2)
        dstX -= w;
      else
        dstX -= anchorX;
    }
    if (anchorY != 0) {
      if (anchorY == 1)
        dstY -= h >> 1;
      else if (anchorY == 2)
        dstY -= h;
      else
        dstY -= anchorY;
    }
    staticDrawRect.left = srcX;
    staticDrawRect.top = srcY;
    staticDrawRect.right = srcX + w;
    staticDrawRect.bottom = srcY + h;
    staticDrawRect_2.left = dstX;
    staticDrawRect_2.top = dstY;
    staticDrawRect_2.right = dstX + w;
    staticDrawRect_2.bottom = dstY + h;
    // restore undoes the flip so later draws are unaffected.
    gg.drawBitmap(pImg, staticDrawRect, staticDrawRect_2, paint);
    gg.restore();
  }

  /**
   * Like DrawImage_nonScale, with the scale percentages folded into the canvas scale and the
   * mirror signs. Example: scaleX 150 gives 1.5, and flip 1 makes it −1.5.
   */
  static void DrawImage_Scale(Bitmap pImg, int dstX, int dstY, int w, int h,
                              int srcX, int srcY,
                              int scaleX, int scaleY, int anchorX, int anchorY, int flip) {
    float sx, sy;
    int angle = 0;

    switch (flip) {
      case 1:
        sx = -1;
        sy = 1;
        break;
      case 2:
        sx = 1;
        sy = -1;
        break;
      case 3:
        sx = 1;
        sy = 1;
        angle = 90;
        break;
      case 4:
      case 6:
        sx = -1;
        sy = -1;
        break;
      case 5:
        sx = 1;
        sy = 1;
        angle = 270;
        break;
      default:
        sx = 1;
        sy = 1;
        break;
    }

    // The percentage becomes a factor: 200 gives 2.0.
    sx = sx * (float) scaleX / 100.0f;
    sy = sy * (float) scaleY / 100.0f;

    // Scaling is centred on (dstX, dstY), so anchoring in unscaled units still centres correctly:
    // with anchor 1, a 40-pixel-wide image at 200% spans dstX − 40 to dstX + 40.
    gg.save();
    gg.scale(sx, sy, dstX, dstY);
    if (angle != 0)
      gg.rotate(angle, dstX, dstY);

    // Offsets are in source pixels; the canvas scale turns them into screen pixels.
    if (anchorX != 0) {
      if (anchorX == 1)
        dstX -= w >> 1;
      else if (anchorX == 2)
        dstX -= w;
      else
        dstX -= anchorX;
    }
    if (anchorY != 0) {
      if (anchorY == 1)
        dstY -= h >> 1;
      else if (anchorY == 2)
        dstY -= h;
      else
        dstY -= anchorY;
    }

    staticDrawRect.left = srcX;
    staticDrawRect.top = srcY;
    staticDrawRect.right = srcX + w;
    staticDrawRect.bottom = srcY + h;
    staticDrawRect_2.left = dstX;
    staticDrawRect_2.top = dstY;
    staticDrawRect_2.right = dstX + w;
    staticDrawRect_2.bottom = dstY + h;

    gg.drawBitmap(pImg, staticDrawRect, staticDrawRect_2, paint);
    gg.restore();
  }

  /**
   * Rotates the whole bitmap by angle degrees, clockwise as Canvas.rotate takes it, around (dstX,
   * dstY), then anchors it by w and h.
   */
  static void DrawImage_Rotate(Bitmap pImg, int dstX, int dstY, int w, int h, int anchorX, int anchorY, int angle, int flip) {
    int rotate = 0;

    gg.save();

    switch (flip) {
      case 1:
        gg.scale(-1, 1, dstX, dstY);
        break;
      case 2:
        gg.scale(1, -1, dstX, dstY);
        break;
      case 3:
        rotate = 90;
        gg.rotate(rotate, dstX, dstY);
        break;
      case 4:
      case 6:
        gg.scale(-1, -1, dstX, dstY);
        break;
      case 5:
        rotate = 270;
        gg.rotate(rotate, dstX, dstY);
        break;
    }

    // The rotation pivot is the unanchored point, so the anchor chooses which point of the image
    // sits on it.
    gg.rotate(rotate + angle, dstX, dstY);
    if (anchorX != 0) {
      if (anchorX == 1)
        dstX -= w >> 1;
      else if (anchorX == 2)
        dstX -= w;
      else
        dstX -= anchorX;
    }
    if (anchorY != 0) {
      if (anchorY == 1)
        dstY -= h >> 1;
      else if (anchorY == 2)
        dstY -= h;
      else
        dstY -= anchorY;
    }

    // The whole bitmap is drawn; w and h only set the anchor offset.
    gg.drawBitmap(pImg, dstX, dstY, paint);
    gg.restore();

  }

  /**
   * Rotated version of the partial copy: the source window (srcX, srcY, w, h) is drawn rotated
   * around (dstX, dstY).
   */
  static void DrawImagePart_Rotate(Bitmap pImg, int dstX, int dstY, int w, int h,
                                   int srcX, int srcY, int anchorX, int anchorY, int angle, int flip) {
    int rotate = 0;

    gg.save();

    switch (flip) {
      case 1:
        gg.scale(-1, 1, dstX, dstY);
        break;
      case 2:
        gg.scale(1, -1, dstX, dstY);
        break;
      case 3:
        rotate = 90;
        gg.rotate(rotate, dstX, dstY);
        break;
      case 4:
      case 6:
        gg.scale(-1, -1, dstX, dstY);
        break;
      case 5:
        rotate = 270;
        gg.rotate(rotate, dstX, dstY);
        break;
    }
    gg.rotate(rotate + angle, dstX, dstY);

    if (anchorX != 0) {
      if (anchorX == 1)
        dstX -= w >> 1;
      else if (anchorX == 2)
        dstX -= w;
      else
        dstX -= anchorX;
    }
    if (anchorY != 0) {
      if (anchorY == 1)
        dstY -= h >> 1;
      else if (anchorY == 2)
        dstY -= h;
      else
        dstY -= anchorY;
    }

    staticDrawRect.left = srcX;
    staticDrawRect.top = srcY;
    staticDrawRect.right = srcX + w;
    staticDrawRect.bottom = srcY + h;
    staticDrawRect_2.left = dstX;
    staticDrawRect_2.top = dstY;
    staticDrawRect_2.right = dstX + w;
    staticDrawRect_2.bottom = dstY + h;

    gg.drawBitmap(pImg, staticDrawRect, staticDrawRect_2, paint);
    gg.restore();
  }

  /**
   * Scales, flips and rotates a source window about (dstX, dstY); scaleX and scaleY are
   * percentages, with negative values from the flip codes.
   */
  static void DrawImagePart_RotateZoom(Bitmap pImg, int dstX, int dstY, int w, int h,
                                       int srcX, int srcY, int scaleX, int scaleY, int anchorX, int anchorY, int angle, int flip) {
    float sx, sy;
    int rotate = 0;


    switch (flip) {
      case 1:
        sx = -1;
        sy = 1;
        break;
      case 2:
        sx = 1;
        sy = -1;
        break;
      case 3:
        sx = 1;
        sy = 1;
        rotate = 90;
        break;
      case 4:
      case 6:
        sx = -1;
        sy = -1;
        break;
      case 5:
        sx = 1;
        sy = 1;
        rotate = 270;
        break;
      default:
        sx = 1;
        sy = 1;
        break;
    }

    sx = sx * (float) scaleX / 100.0f;
    sy = sy * (float) scaleY / 100.0f;

    // The scale is applied before the rotation on the canvas, both about the same pivot.
    gg.save();
    gg.scale(sx, sy, dstX, dstY);
    gg.rotate(rotate + angle, dstX, dstY);

    if (anchorX != 0) {
      if (anchorX == 1)
        dstX -= w >> 1;
      else if (anchorX == 2)
        dstX -= w;
      else
        dstX -= anchorX;
    }
    if (anchorY != 0) {
      if (anchorY == 1)
        dstY -= h >> 1;
      else if (anchorY == 2)
        dstY -= h;
      else
        dstY -= anchorY;
    }

    staticDrawRect.left = srcX;
    staticDrawRect.top = srcY;
    staticDrawRect.right = srcX + w;
    staticDrawRect.bottom = srcY + h;
    staticDrawRect_2.left = dstX;
    staticDrawRect_2.top = dstY;
    staticDrawRect_2.right = dstX + w;
    staticDrawRect_2.bottom = dstY + h;

    gg.drawBitmap(pImg, staticDrawRect, staticDrawRect_2, paint);
    gg.restore();
  }

  /**
   * Fills an image rectangle as two textured triangles: ClbMath.VertexFlip writes four 16.16
   * corners into screenVec3, which are converted to integers and moved by (dstX, dstY), and the
   * default corner coordinates cover the whole texture. The texture state must already be set by
   * the caller.
   */
  public static void DrawRectTexture(int dstX, int dstY, int left, int top, int right, int bottom, int x, int y, int width, int height, int flip) {

    // Fills the shared screenVec3 array that initialize created.
    ClbMath.VertexFlip(screenVec3, left, top, x, y, width, height, flip);
    for (int i = 0; i < 4; i++) {
      screenVert[i].x = UNFIX(screenVec3[i].x);
      screenVert[i].y = UNFIX(screenVec3[i].y);

      screenVert[i].x += dstX;
      screenVert[i].y += dstY;
    }

    // Default texture coordinates for the four corners.
    ClbMath.set_DefaultCoordinate(coord4);

    // SUB and ADD read tm_r, tm_g and tm_b in every pixel, so they are computed once here.
    if (pixel_flag == 4) {
      if (newColor == 0)
        tm_b = tm_g = tm_r = alpha;
      else {
        tm_r = (red * alpha) >> 8;
        tm_g = (green * alpha) >> 8;
        tm_b = (blue * alpha) >> 8;
      }
    } else if (pixel_flag == 3) {
      if (newColor == 0)
        tm_b = tm_g = tm_r = alpha;
      else {
        tm_r = (red * alpha) >> 8;
        tm_g = (green * alpha) >> 8;
        tm_b = (blue * alpha) >> 8;
      }
    }

    // Same diagonal split as the deform fills.
    CalcTriangleTexture(screenVert[0], screenVert[3], screenVert[2], coord4[0], coord4[3], coord4[2]);
    CalcTriangleTexture(screenVert[0], screenVert[2], screenVert[1], coord4[0], coord4[2], coord4[1]);
  }

	/**
	 * Scales a palette image by percentage. Mirror codes 1, 2 and 6 become negative scales and are
	 * copied with CopyZoomImage; any other nonzero transform is drawn as a textured rectangle. A
	 * zero scale returns before the division below.
	 */
	static void DrawScaleImage(RowData image, int x, int y, int w, int h, int dx1, int dx2, int imageFrame, int palId, int alphaIndex, int scaleX, int scaleY, int anchor_x, int anchor_y, int transform, int bDrawWithAlphaCh) {
		// Guards the 16.16 step computations, which divide by these values.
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

		// After the switch only transforms other than 1, 2 and 6 are still nonzero.
		if (transform == 0) {
			// Source step per destination pixel in 16.16: scale 200 gives 0x8000 (half a source
			// pixel), 50 gives 0x20000, and −100 gives −0x10000.
			int incrx = (100 << 16) / scaleX;
			int incry = (100 << 16) / scaleY;
			// Destination size, negative for a mirrored axis. Example: w = 40 and scaleX = −100
			// give dx = −40.
			int dx = (w * scaleX) / 100;
			int dy = (h * scaleY) / 100;
			// Anchoring uses the absolute size.
			MoveAnchor(x, y, dx > 0 ? dx : -dx, dy > 0 ? dy : -dy, anchor_x, anchor_y);
			int rx = cons.wrapInt_x;
			int ry = cons.wrapInt_y;
			// A mirrored image with anchor 0 extends left of x: x = 100 and dx = −40 give rx = 60,
			// covering 60 to 99.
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
			// ClipCheck_Scale moves the origin but keeps the width, so the columns skipped on the
			// left are subtracted just below.
			if (!ClipCheck_Scale(rx, ry, dx, dy))
				return;

			int cx = cons.wrapInt_x;
			int cy = cons.wrapInt_y;
			int clipW = cons.wrapInt_w;
			int clipH = cons.wrapInt_h;
			// dx1 and dx2 are reused as the columns and rows skipped by the clip plus the source
			// offset scaled to the destination. Example: rx = −20 clipped to 0 gives dx1 = 20 with
			// no source offset, so 100 − 20 = 80 columns are copied. nx and ny are the 16.16
			// source positions of the first copied pixel.
			dx1 = cx - rx + ((dx1 * scaleX) / 100);
			dx2 = cy - ry + ((dx2 * scaleY) / 100);
			// a negative scale starts reading the source from the far edge
			int nx = scaleX > 0 ? dx1 * incrx : (dx - dx1 - 1) * -incrx;
			int ny = scaleY > 0 ? dx2 * incry : (dy - dx2 - 1) * -incry;
			// Row and column counts are the clipped sizes minus the skipped part; cx and cy are
			// the top-left of the visible area.
			CopyZoomImage(image, cx, cy, 0, clipH - dx2, 0, clipW - dx1, incrx, incry, nx, ny, palId, alphaIndex, bDrawWithAlphaCh);
		} else {
			// The texture path reads the palette arrays in DrawHLineTM.
			bRowImage = true;
			staticPalCvt = image.palCvt_mid2[palId];

			tmWidth = image.width;
			tmHeight = image.height;

			tmRowPalette = staticPalCvt.data_memid;
			tmRowPixels = image.data_mid;
			tmRowAlphaCh = null;
			if (image.alphaCount > 0 && alphaIndex < image.alphaCount) {
				tmRowAlphaCh = image.alphaCh_mid2[alphaIndex];
			}
			// The image size, source offsets, scales, anchors and transform are passed on in
			// DrawRectTexture's slots, which hand them to ClbMath.VertexFlip.
			DrawRectTexture(x, y, w, h, dx1, dx2, scaleX, scaleY, anchor_x, anchor_y, transform);
		}
	}

	/**
	 * Nearest-neighbour scaled copy into backBuffer. Destination row ry + starty and column rx + j
	 * take the source texel at (UNFIX(nx), UNFIX(ny)), and both 16.16 positions step by incrx and
	 * incry per pixel; negative steps walk the source backwards for mirroring.
	 */
	static void CopyZoomImage(RowData image, int rx, int ry, int starty, int endy, int startx, int endx, int incrx, int incry, int nx, int ny, int palId, int alphaIndex, int bDrawWithAlphaCh) {
		int color;
		int src;
		short[] data_mid = image.data_mid;
		int[] drawPalette = staticPalCvt.data_memid;
		int yStart;
		// Source row stride in shorts; the destination stride is pitchHalf.
		int pitch2 = image.pitch >> 1;

		int x_int, y_int;
		int x_fixd, y_fixd;
		// Alpha channel for this copy, or null when the index is out of range or the image has
		// none.
		short[] alphaCh_mid2 = (image.alphaCount > 0 && alphaIndex < image.alphaCount) ? image.alphaCh_mid2[alphaIndex] : null;

		// The bilinear path runs only in mode 0 with the option set; every other mode falls to the
		// nearest-neighbour switch.
		if (bDrawWithAlphaCh > 0 && pixel_flag == 0) {
			// bilinear filtered copy
			while (starty < endy - 1) {
				// Stops one row and one column early because each sample also reads the texel to
				// the right and the one below.
				yStart = (ry + starty) * pitchHalf + rx;

				// Whole source row and its 16.16 fraction; for example ny = 0x28000 gives row 2
				// and fraction 0x8000.
				y_int = UNFIX(ny);
				y_fixd = ny - FIX(y_int);
				int _nx = nx;
				for (int j = startx; j < endx - 1; j++) {

					x_int = UNFIX(_nx);
					x_fixd = _nx - FIX(x_int);

					// color00 is the base texel; color10 is the one to its right and color01 the
					// one below.
					src = y_int * pitch2 + x_int;
					short pixel = data_mid[src];
					// A transparent base texel leaves the destination untouched; transparent
					// neighbours count as 0 in the weighted sum.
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
						// Weights are the 16.16 complements of the fractions. Example: x fraction
						// 0x4000 and y fraction 0 give 0.75 for the base texel and 0.25 for its
						// right neighbour.
						int inv_x = 65536 - x_fixd;
						int inv_y = 65536 - y_fixd;
						// CHANNEL_MULTY_DOWN truncates each weighted channel, and the four weights
						// sum to 1.0, so each channel of the sum stays at or below 255 and the
						// additions never carry into the next channel.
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

		// The mode stored by SetPixelFlg selects the blend loop; unknown modes draw nothing.
		switch (pixel_flag) {
		default:
			break;

		// Straight copy: opaque palette colours overwrite the destination.
		case 0: // background
			while (starty < endy) {
				yStart = (ry + starty) * pitchHalf + rx;
				// Only the whole part of ny selects the row, so the same source row repeats when
				// scaling up.
				src = UNFIX(ny) * (pitch2);

				// Each column restarts from nx; _nx is the running 16.16 source x.
				for (int j = startx, _nx = nx; j < endx; j++, _nx += incrx) {
					x_int = UNFIX(_nx);

					// Index 255 is transparent in every mode.
					short pixel = (data_mid[(x_int) + (src)]);
					if (pixel != 255) {
						backBuffer[yStart + j] = (drawPalette[pixel]);
					}

				}

				starty++;
				ny += incry;
			}
			break;

		// tm_r, tm_g and tm_b are the amounts SUB_RESULT takes away: a flat alpha with no tint,
		// else tint × alpha / 256.
		case 3: // SUB
			if (newColor == 0)
				tm_b = tm_g = tm_r = alpha;
			else {
				tm_r = (red * alpha) >> 8;
				tm_g = (green * alpha) >> 8;
				tm_b = (blue * alpha) >> 8;
			}

			// SUB_RESULT is applied to the source palette colour, and the result replaces the
			// destination pixel.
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

		// Same precomputation as SUB, used as added amounts.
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

		// Without an alpha channel the whole image uses the global alpha; with one, each pixel's
		// weight is its channel value × alpha / 256.
		case 1: // ALPHA
			// ALPHA_RESULT needs alpha2 = 256 − alpha from ApplyPixelFlg.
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
							// Per-pixel weight: channel 255 at alpha 256 gives 255, at alpha 128
							// gives 127. Zero weights are skipped.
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

		// Palette colours equal to 0 are left untouched; others brighten the destination through
		// LIGHT_RESULT or LIGHT_CH_256_RESULT.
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
							// A colour of exactly 0 leaves the destination unchanged.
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

		// The source colour is mixed with the destination and then darkened by the shift count in
		// alpha.
		case 5: // FASTSUB
			while (starty < endy) {
				yStart = (ry + starty) * pitchHalf + rx;
				src = UNFIX(ny) * (pitch2);

				for (int j = startx, _nx = nx; j < endx; j++, _nx += incrx) {
					x_int = UNFIX(_nx);

					short pixel = (data_mid[(x_int) + (src)]);
					if (pixel != 255) {
						color = drawPalette[pixel];
						// ALPHA_AVERAGE mixes source and screen before the shift.
						color = ALPHA_AVERAGE(color, backBuffer[yStart + j]);
						backBuffer[yStart + j] = (FASTSUB_RESULT(color));
					}
				}

				starty++;
				ny += incry;
			}
			break;

		// Grey is the integer mean of the three channels: (90 + 120 + 150) / 3 = 120.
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
						// The grey colour has no alpha byte.
						int grayColor = gray << 8 | gray | gray << 16;
						// At full alpha the grey replaces the pixel. Otherwise grey plus tint is
						// blended with the source colour itself, not with the destination.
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

		// The source acts only as a mask: every opaque texel turns the destination into tint over
		// screen. Example: alpha 128, tint red 200, screen red 100 give 50 + 100 = 150.
		case 7: // EFFECT_IMAGE_FILLTRANS
			while (starty < endy) {
				yStart = (ry + starty) * pitchHalf + rx;
				src = UNFIX(ny) * (pitch2);

				for (int j = startx, _nx = nx; j < endx; j++, _nx += incrx) {
					x_int = UNFIX(_nx);

					short pixel = (data_mid[(x_int) + (src)]);
					if (pixel != 255) {
						// The sum stays within each byte, since screen × alpha2 / 256 plus tint ×
						// alpha / 256 is at most 255 per channel.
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

    // Draws a palette image rotated around its anchor point; the destination area is walked and
    // each pixel is mapped back into the source rectangle with fixed-point sin/cos steps.
    // Palette index 255 is transparent.
    static void DrawRotateImage(RowData data, int x, int y, int width, int height, int srcX, int srcY, int reserved1,
            int option, int alphaChIndex, int anchorX, int anchorY, int angleDeg, int flip, int reserved2) {
        // Source pixels are shorts, and the palette gives final ARGB colours.
        short[] data_mid = data.data_mid;
        int[] data_memid = staticPalCvt.data_memid;
        // Source row stride in shorts.
        int srcPitch = data.pitch >> 1;
        int srcRight = srcX + width;
        int srcBottom = srcY + height;
        // Each corner holds its pivot-relative x and y in slots 0 and 1 and its rotated x and y in
        // slots 2 and 3.
        int[][] corners = new int[4][4];
        // Used only by the modes 1 and 2 loops; null when the index is out of range.
        short[] alphaCh = data.alphaCount > 0 && alphaChIndex < data.alphaCount ? data.alphaCh_mid2[alphaChIndex] : null;
        // Reverses the angle into the 0–359 range, since 3960 is 11 × 360: 30° gives 330 and 390°
        // gives 330.
        int angle = (3960 - angleDeg) % 360;
        // Flip codes 3 to 5 add 90, 180 or 270 degrees through cons.ROTATE_RESULT; other flips are
        // not applied here.
        if (flip >= 3 && flip <= 5) {
            angle = cons.ROTATE_RESULT(angle, (flip - 2) * 90);
        }
        // Table entries are used as 16.16 factors; every product is brought back with UNFIX.
        int sin = ClbMath.Sin[angle];
        int cos = ClbMath.Cos[angle];
        // Corner x offsets relative to the pivot; width becomes the pivot's x offset in the source
        if (anchorX == 0) {
            // After each branch width holds the pivot's x offset inside the source. Example:
            // anchor 1 with width 40 gives corners −20 and 20 and a pivot column of srcX + 20.
            corners[0][0] = 0;
            corners[1][0] = width;
            corners[2][0] = width;
            corners[3][0] = 0;
            width = 0;
        } else if (anchorX == 1) {
            // For the centre anchor, width becomes half the width, which serves both as the corner
            // extent and as the pivot offset.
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
            // Any other value is a pivot offset in pixels: anchorX 10 with width 40 gives corners
            // −10 and 30.
            int left = corners[0][0] = -anchorX;
            corners[1][0] = width - anchorX;
            corners[2][0] = width - anchorX;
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
            int top = corners[0][1] = -anchorY;
            corners[1][1] = top;
            corners[2][1] = height - anchorY;
            corners[3][1] = height - anchorY;
            height = anchorY;
        }
        // Rotates each corner about the pivot so the screen bounding box of the rotated image can
        // be found.
        for (int c = 0; c < 4; c++) {
            int[] point = corners[c];
            point[2] = UNFIX(point[0] * cos - point[1] * sin);
            int[] rotated = corners[c];
            rotated[3] = UNFIX(rotated[0] * sin + rotated[1] * cos);
        }
        // Sentinels larger than any corner coordinate expected from these images.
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
        // The bounding box is moved to screen space by the pivot position (x, y).
        int clipX = minX + x;
        int clipY = minY + y;
        // Nothing is drawn when ClipCheck returns false. Otherwise the visible area is read from
        // cons.wrapInt_x/_y with extents wrapInt_w/_h.
        if (ClipCheck(clipX, clipY, maxX + (x + 1) - clipX, maxY + (y + 1) - clipY)) {
            // Copied to locals because the loops below count wrapInt_y up as the row cursor.
            int wrapInt_x = cons.wrapInt_x;
            int wrapInt_y = cons.wrapInt_y;
            int wrapInt_w = cons.wrapInt_w;
            int wrapInt_h = cons.wrapInt_h;
            // endX and endY are inclusive, matching the +1 in the width passed to ClipCheck.
            // Example: a corner range of −20 to 19 at x 100 gives clipX 80 and width 40, so
            // columns 80 to 119.
            int endX = wrapInt_w + wrapInt_x - 1;
            int endY = wrapInt_h + wrapInt_y - 1;
            // The pivot in source coordinates, 16.16, added to every rotated offset.
            int fixOriginX = FIX(width + srcX);
            int fixOriginY = FIX(height + srcY);
            // Each mode repeats the same inverse mapping and changes only how a texel is combined
            // with the destination.
            switch (pixel_flag) {
                case 0:
                    for (; wrapInt_y <= endY; wrapInt_y++) {
                        int row = pitchHalf * wrapInt_y;
                        int dx = wrapInt_x - x;
                        int dy = wrapInt_y - y;
                        // Inverse rotation of the pixel's offset from the pivot gives its source
                        // position; one step right adds cos to u and subtracts sin from v.
                        int u = dx * cos + dy * sin + fixOriginX;
                        int v = dy * cos - dx * sin + fixOriginY;
                        for (int dstX = wrapInt_x; dstX <= endX; dstX++) {
                            int srcPx = UNFIX(u);
                            int srcPy = UNFIX(v);
                            // The bounding box is larger than the rotated image, so texels outside
                            // the source window are skipped.
                            if (srcPx >= srcX && srcPx < srcRight && srcPy >= srcY && srcPy < srcBottom) {
                                short index = data_mid[srcPy * srcPitch + srcPx];
                                if (index != 255) {
                                    Graph.backBuffer[row + dstX] = data_memid[index];
                                }
                            }
                            // Incremental stepping avoids a multiply per pixel.
                            u += cos;
                            v -= sin;
                        }
                    }
                    break;
                case 1:
                    // Without an alpha channel the global alpha blends every pixel, with an
                    // optional tint through ALPHA_AVERAGE.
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
                                        // The local reads the static tint once per texel.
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
                    // Alpha-channel variant: each pixel's weight is its channel value × alpha /
                    // 256, stored in tmOrigColor too.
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
                                    // Zero weights are skipped, leaving the destination as it was.
                                    int pixelAlpha = alphaCh[srcPos] * Graph.alpha >> 8;
                                    tmOrigColor = pixelAlpha;
                                    if (pixelAlpha > 0) {
                                        int[] backBuffer = Graph.backBuffer;
                                        int pos = row + dstX;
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
                    // The alpha-channel variant of LIGHT comes first here; the plain one follows.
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
                                    // Palette colours equal to 0 are skipped in the plain LIGHT
                                    // mode.
                                    int color = data_memid[index];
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
                    // SUB amounts are computed once before the loop, as in CopyZoomImage.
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
                                    // The result replaces the destination, computed from the
                                    // source colour alone.
                                    Graph.backBuffer[row + dstX] = SUB_RESULT(color);
                                }
                            }
                            u += cos;
                            v -= sin;
                        }
                    }
                    break;
                case 4:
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
                // Mixes the source with the destination, then shifts each channel right by alpha.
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
                                    int grey = ((color >> 16 & 0xff) + (color >> 8 & 0xff) + (color & 0xff)) / 3;
                                    int alpha = Graph.alpha;
                                    int greyColor = grey << 8 | grey | grey << 16;
                                    // At full alpha grey replaces the pixel; otherwise grey plus
                                    // tint is blended with the source colour.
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
                // Only the mask matters: opaque texels turn the destination into tint over screen.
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
        // A zero zoom on either axis draws nothing, which also protects the divisions below.
        if (zoomX != 0 && zoomY != 0) {
            int[][] corners = new int[4][4];
            int corner = 0;
            // 6553600 is 100 << 16, so the step is the source distance per screen pixel in 16.16:
            // 200% gives 32768 and −100% gives −65536.
            int stepX = 6553600 / zoomX;
            int stepY = 6553600 / zoomY;
            // Screen size of the image, negative on a mirrored axis.
            int scaledW = width * zoomX / 100;
            int scaledH = height * zoomY / 100;
            int absW;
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
            // Same angle reversal as DrawRotateImage: 3960 is 11 × 360.
            int angle = (3960 - angleDeg) % 360;
            if (flip >= 3 && flip <= 5) {
                angle = cons.ROTATE_RESULT(angle, (flip - 2) * 90);
                flip = 0;
            }
            int sin = ClbMath.Sin[angle];
            int cos = ClbMath.Cos[angle];
            // With a negative zoom, anchors 0 and 2 move the pivot by the full width so the
            // mirrored image keeps the anchored edge on the same side.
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
            // After these branches absW holds the pivot's x offset in screen units, 0 for anchor 0
            // and half the width for anchor 1.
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
                // Any other anchor value leaves the corners at 0 and the pivot offset at 0.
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
            // The rotated bounding box is moved to screen space by the pivot.
            int clipX = minX + x;
            int clipY = minY + y;
            // ClipCheck_Scale keeps the left overhang in the width, while endX below is exclusive.
            if (ClipCheck_Scale(clipX, clipY, maxX + (x + 1) - clipX, maxY + (y + 1) - clipY)) {
                int wrapInt_x = cons.wrapInt_x;
                int wrapInt_y = cons.wrapInt_y;
                int wrapInt_w = cons.wrapInt_w;
                int wrapInt_h = cons.wrapInt_h;
                // Exclusive ends, matching the < tests in CopyRotateZoomImage's loops.
                int endX = wrapInt_x + wrapInt_w;
                int endY = wrapInt_y + wrapInt_h;
                // Pivot offset in 16.16; CopyRotateZoomImage adds it before applying the zoom.
                int fixOriginX = FIX(absW + srcX);
                int fixOriginY = FIX(absH + srcY);
                // The zoom signs choose the PosX and PosY offsets. A negative step makes the
                // scaled position negative, and adding width or height brings it back into range
                // mirrored: with width 40 and zoom −100, a position of 5 maps to column 35.
                if (zoomX > 0) {
                    if (zoomY > 0) {
                        CopyRotateZoomImage(data, x, y, wrapInt_y, endY, wrapInt_x, endX, srcX, srcY, width, height,
                                fixOriginX, fixOriginY, stepX, stepY, 0, 0, angle, flip, option, alphaChIndex);
                        return;
                    }
                    // Vertical mirror only: PosY = height.
                    CopyRotateZoomImage(data, x, y, wrapInt_y, endY, wrapInt_x, endX, srcX, srcY, width, height,
                            fixOriginX, fixOriginY, stepX, stepY, 0, height, angle, flip, option, alphaChIndex);
                    return;
                }
                if (zoomY > 0) {
                    // Horizontal mirror only: PosX = width.
                    CopyRotateZoomImage(data, x, y, wrapInt_y, endY, wrapInt_x, endX, srcX, srcY, width, height,
                            fixOriginX, fixOriginY, stepX, stepY, width, 0, angle, flip, option, alphaChIndex);
                    return;
                }
                CopyRotateZoomImage(data, x, y, wrapInt_y, endY, wrapInt_x, endX, srcX, srcY, width, height,
                        fixOriginX, fixOriginY, stepX, stepY, width, height, angle, flip, option, alphaChIndex);
            }
        }
    }

	/**
	 * Copies a rotated and zoomed palette image into backBuffer. For each screen pixel the offset
	 * from (centerX, centerY) is rotated back, scaled by the 16.16 zoom steps, shifted by PosX and
	 * PosY and bounds-checked against the source window. Rows run from StartY up to but not
	 * including EndY, and columns likewise.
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
		// data_last_x and data_last_y are exclusive, so a texel is read only when it lies inside
		// the window.
		data_last_y = data_start_y + data_height;


		// The angle indexes the Sin and Cos tables directly and has to be in the table's range.
		int		angleValue = angle;

		// s and c are 16.16 factors, the same convention as DrawRotateImage.
		s = ClbMath.Sin[angleValue];
		c = ClbMath.Cos[angleValue];

		short[] tSrcData = inst.data_mid;
		int[] tDstData = staticPalCvt.data_memid;
		// Row stride of the source shorts, pitch in bytes halved.
		int		dstWidth = inst.pitch>>1;

		// Stays null unless the image has an alpha channel at that index.
		short[] tAlphaData = null;
		if( inst.alphaCount > 0 && alphaIndex < inst.alphaCount )
			tAlphaData = inst.alphaCh_mid2[alphaIndex];

		// flip 0 uses positions as computed; the else branch mirrors positions that pass the
		// bounds test.
		if (flip == 0){
			// 수행할 Pixel type을 검사
			// 수행할 Pixel type에 따라 각각 Draw함수를 따로 수행한다.
			switch (pixel_flag)
			{
			case 0: // NOMAL
			{
				// Every mode repeats this row setup, rotating the row start once and stepping by c
				// and −s per pixel.
				for( ty = StartY; ty < EndY; ty++ ){
					y = ty * pitchHalf;
					tx = StartX - centerX;
					dy = ty - centerY;
					// data_center_x and data_center_y are already 16.16 and are added after the
					// rotation.
					SrcX = (tx*c + dy*s) + data_center_x;
					SrcY = (dy*c - tx*s) + data_center_y;
					for( x = StartX; x < EndX; x++ ) {
						// The rotated position is truncated to a whole pixel, then multiplied by
						// the 16.16 zoom step: position 10 at step 32768 (200%) reads source
						// column 5.
						DestX = (UNFIX(SrcX) * zoomX) >> 16;
						DestY = (UNFIX(SrcY) * zoomY) >> 16;

						// 원본 이미지 범위 밖의 점은 그리지 않는다.

						DestX = DestX + PosX;
						DestY = DestY + PosY;
						// Destination pixels whose source falls outside the window keep their
						// current colour.
						if(DestX >= data_start_x && DestX < data_last_x && DestY >= data_start_y && DestY < data_last_y ){
							int d = DestY*dstWidth + DestX;
							int data = tSrcData[ d ];

							// Palette index 255 is transparent.
							if (data != META_COLOR){
								backBuffer[y+x] = tDstData[data];
							}
						}
						// Source Data의 Position 계산(다음)
						SrcX += c;
						// One screen pixel to the right rotates to +c in x and −s in y.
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
									// A tint is mixed into the source colour before the alpha
									// blend.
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
									// The alpha channel has the same layout as the pixels, so the
									// same index d reads both.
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
							int d = DestY*dstWidth + DestX;
							int data = tSrcData[ d ];

							if (data != META_COLOR){
								int color = tDstData[data];

								// A palette colour of 0 is skipped in LIGHT mode.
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

				// SUB and ADD amounts are computed once per call.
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


								// At full alpha the grey replaces the pixel; the grey has no alpha
								// byte.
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
									// Partial alpha blends grey plus tint with the source colour,
									// as in the other mode 6 loops.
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
								// The source texel acts only as a mask for tint over screen.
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
			// Mirroring uses maxx − DestX and maxy − DestY, applied after the bounds test on the
			// unmirrored position.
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
							// flip 1 mirrors the column and flip 2 the row; other nonzero values
							// leave the position unchanged.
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

    /**
     * Fills a flat triangle in screen space. The vertices are sorted by y; a triangle with a
     * horizontal edge is drawn in one DrawTriangle call, any other is cut at the middle vertex's
     * row into an upper and a lower part. All drawing goes through DrawLine_Horz_Ex, so the canvas
     * clip applies.
     */
    public static void CalcTriangle(stScreenVertex v1, stScreenVertex v2, stScreenVertex v3) {
        int v1x = v1.x, v2x = v2.x, v3x = v3.x;
        int v1y = v1.y, v2y = v2.y, v3y = v3.y;
        int tvx;
        int tvy;

        //转换3顶点保证v1y <= v2y <= v3y;
        if (v3y < v1y) {
            // Three compare-and-swap steps leave v1y <= v2y <= v3y, moving each x along with its
            // y.
            tvy = v3y;
            v3y = v1y;
            v1y = tvy;

            tvx = v3x;
            v3x = v1x;
            v1x = tvx;
        }

        // Second swap: v2 above v1.
        if (v2y < v1y) {
            tvy = v2y;
            tvx = v2x;
            v2y = v1y;
            v2x = v1x;
            v1y = tvy;
            v1x = tvx;
        }
        // Third swap: v3 above v2 finishes the order.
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
            // A triangle whose three y values are equal reaches DrawTriangle with zero height and
            // draws nothing.
            if (v1y == v2y) {
                // v1y=v2y的情况
                if (v1x < v2x) {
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
            // x is where the long edge v1–v3 crosses row v2y. Example: v1 (0, 0), v2 (10, 5), v3
            // (4, 10) give 4 × 5 / 10 = 2, so x = 2.
            int x = temp + v1x;

            // The upper half runs from the top vertex down to the segment between x and v2x on row
            // v2y.
            if (x < v2x) {
                DrawTriangle(v1x, v1y, x, v2y, v2x, v2y);
                // The lower half starts at v2y + 1 so that row v2y is not filled twice. In the
                // example it runs from y 10 up to 6, its left end moving from 4 to 10 and its
                // right end from 4 to 2.
                DrawTriangle(v3x, v3y, v2x, v2y + 1, x, v2y);
            } else {
                DrawTriangle(v1x, v1y, v2x, v2y, x, v2y);

                DrawTriangle(v3x, v3y, v2x, v2y + 1, x, v2y);
            }
        }
    }

    //注意纹理坐标顺序，他更改位置其实也就是顶点坐标顺序。
    public static void CalcTriangleTexture(stScreenVertex v1, stScreenVertex v2, stScreenVertex v3, stCoordinate C1, stCoordinate C2, stCoordinate C3) {
        // Textured version of CalcTriangle: texture coordinates travel with their vertices through
        // the sort, and the split point gets u and v interpolated with the same ratio as x.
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
            // Same split point as CalcTriangle.
            int x = temp + v1x;

            // u and v are already 16.16, so only the ratio is made fixed point; halfway down the
            // long edge, u is the mean of u1 and u3.
            int uv = FIXMULT((u3 - u1), FIXDIV(FIX(v2y - v1y), FIX(v3y - v1y))) + u1;
            int vuv = FIXMULT((v3uv - v1uv), FIXDIV(FIX(v2y - v1y), FIX(v3y - v1y))) + v1uv;

            // The split vertex and v2 are passed in an order that depends on which lies further
            // left; DrawHLineTM reorders each span anyway.
            if (x < v2x) {
                DrawTriangleTM(v1x, v1y, u1, v1uv, x, v2y, uv, vuv, v2x, v2y, u2, v2uv);
                DrawTriangleTM(v3x, v3y, u3, v3uv, v2x, v2y, u2, v2uv, x, v2y, uv, vuv);
            } else {
                DrawTriangleTM(v1x, v1y, u1, v1uv, v2x, v2y, u2, v2uv, x, v2y, uv, vuv);
                DrawTriangleTM(v3x, v3y, u3, v3uv, x, v2y, uv, vuv, v2x, v2y, u2, v2uv);
            }
        }
    }


    /**
     * Fills a triangle with its apex at v1 and its flat edge on row v2y running from v2x to v3x.
     * Rows run from v1y to v2y inclusive in either direction, so ylines + 1 rows are drawn.
     */
    public static void DrawTriangle(int v1x, int v1y, int v2x, int v2y, int v3x, int v3y) {
        int ylines = v2y - v1y;

        // Zero height draws nothing and also avoids dividing by zero below.
        if (ylines == 0) {
            return;
        }

        // 16.16 change in x per row along each slanted edge. ylines is negative for an upward
        // triangle, and the subtraction in the second loop still moves the ends toward v2 and v3.
        int fixStepLeft = FIX(v2x - v1x) / ylines;
        int fixStepRight = FIX(v3x - v1x) / ylines;

        // Both edges start at the apex, so the first row is a single point.
        int left = FIX(v1x), right = left;

        // 填充从v1到v2,v3的梯形
        if (v1y < v2y) {
            // The downward case adds the steps and the upward case subtracts them.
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
     * Textured counterpart of DrawTriangle: x, u and v are interpolated down both slanted edges
     * and each row is passed to DrawHLineTM. lines is the absolute height, so the steps are added
     * in both row directions.
     */
    static void DrawTriangleTM(int v1x, int v1y, int v1u, int v1v, int v2x, int v2y, int v2u, int v2v, int v3x, int v3y, int v3u, int v3v) {
        int lines;

        // Taking the absolute value keeps every step pointing from v1 toward v2 and v3.
        if (v2y > v1y) {
            lines = v2y - v1y;
        } else {
            lines = v1y - v2y;
        }

        if (lines == 0) {
            return;
        }


        // x steps are converted to 16.16; the u and v steps below are plain integer division
        // because u and v are already 16.16.
        int step_v1v2x_pixel = FIX(v2x - v1x) / lines;
        int step_v1v3x_pixel = FIX(v3x - v1x) / lines;
        // Integer division truncates, so very small texture ranges over many rows give a step of
        // 0.
        int step_v1v2u_pixel = (v2u - v1u) / lines;
        int step_v1v3u_pixel = (v3u - v1u) / lines;
        int step_v1v2v_pixel = (v2v - v1v) / lines;
        int step_v1v3v_pixel = (v3v - v1v) / lines;

        // All six edge values start at the apex.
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
     * Draws one textured span on row v. Spans outside the clip are rejected, the ends are ordered
     * so that right holds the start (smaller x), and each end is clipped with u and v adjusted in
     * proportion. The span is then walked one pixel at a time, blending each texel in the current
     * mode.
     */
    static void DrawHLineTM(int left, int right, int left_u, int right_u, int left_v, int right_v, int v) {
        // Rows outside the integer clip are skipped whole.
        if ((v < gClip_y) || (v >= gClip_ey)) {
            return;
        }

        // Both ends on the same outside side means no pixel is visible.
        if (
                (left < fixClip_x) && (right < fixClip_x)
                ||
                (left >= fixClip_ex) && (right >= fixClip_ex)) {
            return;
        }
        // One pixel in 16.16.
        int centerJmp = 65536;

        //防止左右反转
        if (left <= right) {
            // After this swap right holds the smaller x and left the larger, each with its own u
            // and v.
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

        // Widths before clipping; the clip ratios are fractions of these.
        lineWidth = left - right;
		uWidth = left_u - right_u;
		vWidth = left_v - right_v;
		
        // 裁剪有纹理的水平线
        if (right < fixClip_x) {
			// ratioClip is fixClip_x - right over the span width, and u and v at the start advance
			// by that share of their range as right moves to fixClip_x.
			ratioClip = FIXDIV(fixClip_x - right, lineWidth);
            // The start moves to the clip edge and u and v advance by the same share. Example: a
            // span from 0 to 100 with the clip at 25 gives a ratio of 0.25, so u moves a quarter
            // of its range.
            right = fixClip_x;
            right_u += FIXMULT(uWidth, ratioClip);
            right_v += FIXMULT(vWidth, ratioClip);
        }

        // The end is clipped to the exclusive clip edge the same way, pulling u and v back.
        if (left >= fixClip_ex) {
			ratioClip = FIXDIV(left - fixClip_ex, lineWidth);
            left = fixClip_ex;
            left_u -= FIXMULT(uWidth, ratioClip);
            left_v -= FIXMULT(vWidth, ratioClip);
        }

        // Widths are recomputed from the clipped ends for the step sizes.
        lineWidth = left - right;
		uWidth = left_u - right_u;
		vWidth = left_v - right_v;
		
        // 特殊情况，由于裁减造成没有水平线可画
        if (UNFIX(lineWidth) == 0) {
            // A span under one pixel wide after clipping draws nothing.
            return;
        }

        // 画有纹理的水平线
        du = FIXDIV(uWidth, lineWidth);
        // Texture step per screen pixel: a width of 64 pixels over the full texture (0x10000)
        // gives 1024, which is 1/64.
        dv = FIXDIV(vWidth, lineWidth);
		
        // Sampling starts at the clipped start.
        curU = right_u;
        curV = right_v;

        // Bitmap path: curU and curV are scaled by the bitmap size to texel coordinates, and one
        // 1x1 region is drawn per pixel.
        if (!bRowImage) {
			
			// fixTemp walks the span in 16.16 while xx counts whole screen columns.
			fixTemp = right;
			int xx = right>>16;
			
            while (fixTemp < left) {
				// Copies one texel to one screen pixel through the canvas, so the current filter
				// and clip apply.
				DRAWIMAGE_NOANC(staticBitmap, xx, v, 1, 1, UNFIX(curU * staticBitmap.getWidth()), UNFIX(curV * staticBitmap.getHeight()));
                curU += du;
                curV += dv;
                xx++;
                fixTemp += centerJmp;
            }
        } else {
            // backBuffer index of the first pixel; it advances by one per pixel.
            int tmpIndex = v * pitchHalf + UNFIX(right);
			
            // The same texel lookup is repeated in every mode: row UNFIX(curV × tmHeight) times
            // tmWidth, plus column UNFIX(curU × tmWidth).
            switch (pixel_flag) {
                //TRANSPARENT
                case 0:

                    // right serves as the loop cursor and is used up. The texel index scales v by
                    // tmHeight and u by tmWidth before UNFIX. Palette
                    // index 255 is never written, in any mode.
                    while ((fixTemp = right) < left) {
                        // Pick up pixel color
                        tmPixel_index = tmRowPixels[UNFIX(curV * tmHeight) * tmWidth + UNFIX(curU * tmWidth)];
                        // Fill pixel or not
                        if (tmPixel_index != 255) {
                            // Mode 0 overwrites with the palette colour.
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
                        while ((fixTemp = right) < left) {
                            // Pick up pixel color
                            tmPixel_index = tmRowPixels[UNFIX(curV * tmHeight) * tmWidth + UNFIX(curU * tmWidth)];
                            // Fill pixel or not
                            if (tmPixel_index != 255) {
                                //设置新颜色
                                if (newColor == 0)
                                    backBuffer[tmpIndex] = ALPHA_RESULT(tmRowPalette[tmPixel_index], backBuffer[tmpIndex]);
                                else {
                                    // A tint is mixed into the texel before the global alpha
                                    // blend.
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
                                // Zero weights leave the pixel alone.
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
                                // Palette colours of 0 are skipped, as in the other LIGHT loops.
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
                                // Per-pixel light weight from the alpha channel scaled by the
                                // global alpha.
                                tmAlphaValue = (tmRowAlphaCh[UNFIX(curV * tmHeight) * tmWidth + UNFIX(curU * tmWidth)] * alpha) >> 8;
                                if (tmAlphaValue > 0) {
                                    backBuffer[tmpIndex] = LIGHT_CH_256_RESULT(tmRowPalette[tmPixel_index], backBuffer[tmpIndex], tmAlphaValue);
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
                            // tm_r, tm_g and tm_b were set by DrawImage_Deform or DrawRectTexture
                            // before the triangles were filled.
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
                            // Source mixed with screen, then every channel shifted right by alpha.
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
                            // Integer mean of the three channels.
                            tmRetColor = (((tmOrigColor >> 16) & 0xFF) + ((tmOrigColor >> 8) & 0xFF) + (tmOrigColor & 0xFF)) / 3;
                            tmRetColor = tmRetColor << 16 | (tmRetColor << 8 | tmRetColor);
                            // Full alpha writes the grey directly; otherwise grey plus tint is
                            // blended with the source colour.
                            if (alpha == ALPHA_MAX) {
                                backBuffer[tmpIndex] = tmRetColor;
                            } else {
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
                            // The texel acts only as a mask; the destination becomes tint over
                            // screen.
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
     * Draws a two-band gradient in an anchored box, using the third and fourth arguments as width
     * and height. Flag 2 splits vertically at splitSize rows, flag 3 horizontally at splitSize
     * columns; any other flag draws nothing.
     */
    public static void DrawGradientRectCenter(int wrapInt_x1, int wrapInt_y1, int wrapInt_x2, int wrapInt_y2, int anchor1, int anchor2, long color1, long color2, long color3, int horz_virt_flag, int splitSize) {
        MoveAnchor(wrapInt_x1, wrapInt_y1, wrapInt_x2, wrapInt_y2, anchor1, anchor2);

        wrapInt_x1 = cons.wrapInt_x;
        wrapInt_y1 = cons.wrapInt_y;

        // 2: 垂直渐变, 3: 水平渐变; 在splitSize处以color1为中间色分成两段
        if (2 == horz_virt_flag) {
            // Example: height 100 and split 30 give rows 0–29 going from color2 to color1 and rows
            // 30–99 going from color1 to color3.
            DrawGradient_Virt(wrapInt_x1, wrapInt_y1, wrapInt_x2, splitSize, 0, 0, color2, color1);
            DrawGradient_Virt(wrapInt_x1, wrapInt_y1 + splitSize, wrapInt_x2, wrapInt_y2 - splitSize, 0, 0, color1, color3);
        } else if (3 == horz_virt_flag) {
            // Horizontal split: color2 to color1 over the first splitSize columns, color1 to
            // color3 over the rest.
            DrawGradient_Horz(wrapInt_x1, wrapInt_y1, splitSize, wrapInt_y2, 0, 0, color2, color1);
            DrawGradient_Horz(wrapInt_x1 + splitSize, wrapInt_y1, wrapInt_x2 - splitSize, wrapInt_y2, 0, 0, color1, color3);
        }
    }





    /**
     * 16.16 product through a long: FIXMULT(0x18000, 0x20000) = 1.5 × 2 = 0x30000.
     */
    static int FIXMULT (int x, int y) {
	    return (int)( ( (long)x * (long)y) >> 16);

    }

    /**
     * Mixes two colours about half and half, one channel per masked term, and always sets alpha to
     * 0xFF. Tinting and mode 5 use it.
     */
    static int ALPHA_AVERAGE (int a, int b) {
        return (( ((a + b)>>1) & 0xff) | (( (((a >>16) + (b >>16))<<15) & 0xff0000)) | (( (((a >> 8) + (b >>8 ))<<7 ) & 0xff00))) | 0xff000000;
    }

    /**
     * Packs three channels with masking, so values above 255 wrap rather than spill into the next
     * channel.
     */
    static int ALPHA_MAKE (int r, int g, int b) {
        return ((r & 0xff) << 16) | ((g & 0xff) << 8) | (b & 0xff);
    }

    /**
     * Packs without masking; callers cap the channels at 255 first, otherwise higher bits overlap
     * the next channel.
     */
    static int LIGHT_MAKE (int r, int g, int b) {
        return  (((r) << 16) | ((g) << 8) | (b));
    }

    /**
     * Integer to 16.16: 3 becomes 0x30000.
     */
    static int FIX (int x) {
        return (x << 16);
    }

    /**
     * Arithmetic shift, so negatives round down: UNFIX(−1) is −1, not 0.
     */
    static int UNFIX (int x) {
        return (x >> 16);
    }


    //---------------------------------------------------------------------------
    static int ALPHA_RESULT_ALPHA (int alpha, int pix, int va, int vb) {
        // Blends two colours with weights va and vb over 256 and forces alpha to 0xFF. Example: va
        // = vb = 128 with channels 200 and 100 gives 150.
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
        // Only the RGB bytes of each colour are used; every row is drawn opaque through SetColor3.
        int cR1 = (int)((color1&0x00ff0000)>>16);
        int cG1 = (int)((color1&0x0000ff00)>>8);
        int cB1 = (int)((color1&0x000000ff));
        int cR2 = (int)((color2&0x00ff0000)>>16);
        int cG2 = (int)((color2&0x0000ff00)>>8);
        int cB2 = (int)((color2&0x000000ff));
        
        // The anchor is applied to the box before drawing; no clipping is done here.
        MoveAnchor (x, y, width, height, anchorX, anchorY);
        x = cons.wrapInt_x;
        y = cons.wrapInt_y;
        // Row i takes c1 + (c2 − c1) × i / height, so the last row stops short of color2: height 4
        // from 0 to 255 gives 0, 63, 127 and 191. A height of 0 draws no rows.
        for ( int i = 0; i < height; i++) {
            // Integer maths keeps each channel between its two end values.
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
        // Same interpolation across the columns; each column is a vertical line height pixels
        // tall.
        for ( int i = 0; i < width; i++) {
            SetColor3 (cR1 + (cR2 - cR1) * i / width, 
                       cG1 + (cG2 - cG1) * i / width, 
                       cB1 + (cB2 - cB1) * i / width);
            DRAWLINE (x + i, y, x + i, y + height);
        }
    }
    
    //---------------------------------------------------------------------------
    public static void DrawGradient_Virt_Ex (int x, int y, int width, int height, int anchorX, int anchorY, PixelOp cStart, PixelOp cEnd) {
        // Interpolates colour and the PixelOp value (alpha) between two ops. When the start op has
        // a nonzero kind, each row is drawn with a geometry filter built from the interpolated
        // values; otherwise with plain interpolated colours.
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
        // Interpolation runs over the clipped height, so the full colour range spans only the
        // visible rows.
        if (MoveAnchorCheck (x, y, width, height, anchorX, anchorY)) {	// visible after anchoring
            x = cons.wrapInt_x;
            y = cons.wrapInt_y;
            width = cons.wrapInt_w;
            height = cons.wrapInt_h;
            // The start op's kind decides the path; the end op supplies only colour and value.
            if (cStart.kind != 0) {
                staticPixelOp.kind = cStart.kind;
                for (int i = 0; i < height; i++) {
                    // These writes reuse the static tint and alpha fields as scratch, so they hold
                    // the last row's values after the call.
                    red = cR1 + dR * i / height;
                    green = cG1 + dG * i / height;
                    blue = cB1 + dB * i / height;
                    alpha = alpha1 + dAlpha * i / height;
                    
                    staticPixelOp.value = alpha;
                    staticPixelOp.color = LIGHT_MAKE(red, green, blue);
                    
                    // staticPixelOp is rebuilt for every row and installed as the geometry filter
                    // before that row's line.
                    SetGeometryPixel (staticPixelOp);
                    DrawLine_Horz_Ex (x, x + width, y + i, true);
                }
                UnsetImagePixel();
                return;
            }
            // Plain path: opaque colours through SetColor3, with no filter.
            for (int i = 0; i < height; i++) {
                SetColor3 (cR1 + dR * i / height, cG1 + dG * i / height, cB1 + dB * i / height);
                DRAWLINE (x, y + i, x + width, y + i);
            }
        }
    }

    //---------------------------------------------------------------------------
    public static void DrawGradient_Horz_Ex (int x, int y, int width, int height, int anchorX, int anchorY, PixelOp cStart, PixelOp cEnd) {
        // Column-by-column counterpart of DrawGradient_Virt_Ex.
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
            width = cons.wrapInt_w;
            height = cons.wrapInt_h;
            // Each column gets its own filter from the interpolated value and colour.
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
        // Writes the projected points into the caller's array, which needs at least nVertex
        // elements; screenVert has four.
        for (int i = 0; i < nVertex; i++) {
            screenVertex[i].x = ClbMath.PROJECT_HORZ (posVec[i].x, posVec[i].z) + destW2;
            screenVertex[i].y = ClbMath.PROJECT_VIRT (posVec[i].y, posVec[i].z) + destH2;
        }
    }

    //---------------------------------------------------------------------------
    public static long RGB_MAKE ( int r, int g, int b) {
        // The expression is int arithmetic widened to long, so it comes out sign-extended:
        // RGB_MAKE(255, 0, 0) is −65536L. SetColor(long) casts it back to int and gets 0xFFFF0000.
        return (r & 0xFF) << 16 | ((g & 0xFF) << 8) | (b & 0xFF) | 0xFF00_0000;
    }

    /*
     // fills the four corner texture coordinates (16.16 fixed point)
     // of a sub-rectangle of the given image frame
     */
    //---------------------------------------------------------------------------
    public static void CoordDeform (stCoordinate c[], myImage image, int frame, int x1, int y1, int x2, int y2) {
        // Converts a pixel rectangle of an image frame into 16.16 corner coordinates in the order
        // DrawImage_Deform uses. A zero width or height throws ArithmeticException.
        int w = myImage.getWidth_Image(image, frame);
        int h = myImage.getHeight_Image(image, frame);
        // A fraction of the frame size in 16.16: x1 = 16 in a 64-wide frame gives 0x4000, a
        // quarter.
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
}
