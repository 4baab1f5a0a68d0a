package com.zenrovia.game.smania.lib;
import com.zenrovia.game.smania.cons;

public class Graph {
	/**
	 * Scratch buffer shared by every deform call; each ToScreenVertex call overwrites what the
	 * previous one left.
	 */
	static stScreenVertex[] screenVert = new stScreenVertex[4];

	/**
	 * Draws the outline of a w×h rounded rectangle; MoveAnchor converts (sx, sy) from the anchor
	 * given by align and i to the top-left corner.
	 */
	public static void DrawRoundRect( int sx, int sy, int w, int h, int align, int i, int j )
	{
		// MoveAnchor returns its result through the shared cons.wrapInt_x and cons.wrapInt_y, so
		// read them straight after this call, before anything else can overwrite them.
		MoveAnchor( sx, sy, w, h, align, i );
		int x1 = cons.wrapInt_x;
		int y1 = cons.wrapInt_y;
		int x2 = x1 + w;
		int y2 = y1 + h;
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
		// The fill goes first so the outline drawn next stays on top of it.
		SetColor( colorFill );
		FillRoundRect( sx, sy, w, h, align, i, j );
		SetColor( colorDraw );
		DrawRoundRect( sx, sy, w, h, align, i, j );
	}

	public static void DrawRect_Ex( int sx, int sy, int w, int h, int align, int i, int lineWidth, int j, PixelOp op )
	{
		SetGeometryPixel( op );
		// A lineWidth of zero or less gives square corners; a positive value is passed on as the
		// corner radius.
		if( lineWidth <= 0 )
			DrawRect( sx, sy, w, h, align, i );
		else
			DrawRoundRect( sx, sy, w, h, align, i, lineWidth );
		// Every path that calls SetGeometryPixel ends here, so the pixel op never stays set after
		// the call.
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

	public static void DrawRect_Deform_Ex( int sx, int sy, stVector3[] v, PixelOp op )
	{
		SetGeometryPixel( op );

		ToScreenVertex( v, screenVert, 4, sx, sy );

		int x0 = screenVert[0].x; int x1 = screenVert[1].x; int x2 = screenVert[2].x; int x3 = screenVert[3].x;
		int y0 = screenVert[0].y; int y1 = screenVert[1].y; int y2 = screenVert[2].y; int y3 = screenVert[3].y;

		DrawLine_Ex( x0, y0, x1, y1 );
		DrawLine_Ex( x1, y1, x2, y2 );
		DrawLine_Ex( x2, y2, x3, y3 );
		DrawLine_Ex( x3, y3, x0, y0 );

		UnsetImagePixel();
	}

	public static void FillRect_Deform_Ex( int sx, int sy, stVector3[] v, PixelOp op )
	{
		SetGeometryPixel( op );

		ToScreenVertex( v, screenVert, 4, sx, sy );

		// The quad is split along the 0–2 diagonal into triangles 0-3-2 and 0-2-1, so the corners
		// must be given in order around the quad.
		CalcTriangle( screenVert[0], screenVert[3], screenVert[2] );
		CalcTriangle( screenVert[0], screenVert[2], screenVert[1] );

		UnsetImagePixel();
	}

	public static void DrawFillRect_Deform_Ex( int sx, int sy, stVector3[] v, PixelOp opFill, PixelOp opDraw )
	{
		FillRect_Deform_Ex( sx, sy, v, opFill );
		DrawRect_Deform_Ex( sx, sy, v, opDraw );
	}

	public static void DrawRect_Rotate_Ex( int sx, int sy, stScreenVertex[] a, PixelOp op )
	{
		SetGeometryPixel( op );

		// This shifts the caller's vertices in place, so after return the array holds screen
		// coordinates.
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

	public static void DrawPoly_Deform( int sx, int sy, stVector3[] v, int vertCount, PixelOp op )
	{
		int MAXVERT = 10;
		int[] arrayX = new int[MAXVERT];
		int[] arrayY = new int[MAXVERT];

		// Only 2 to 9 vertices are drawn. The check comes before SetGeometryPixel, so an early
		// return leaves no pixel op set.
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
		// This closing edge joins the last vertex back to the first. With two vertices it redraws
		// the same segment.
		DrawLine( arrayX[0], arrayY[0], arrayX[vertCount - 1], arrayY[vertCount - 1] );

		UnsetImagePixel();
	}

	public static void FillPoly_Deform( int sx, int sy, stVector3[] v, int vertCount, PixelOp op )
	{
		int maxX;
		int minX;
		int minY;
		int maxY;

		// Only triangles and quads are filled; any other count draws nothing.
		if( 3 != vertCount && 4 != vertCount )
			return;

		SetGeometryPixel( op );

		ToScreenVertex( v, screenVert, vertCount, sx, sy );

		maxY = maxX = -100000;
		minY = minX = 100000;

		// 가로, 세로 영역을 구한다.
		for( int i = 0; i < 4; i++ )
		{
			// This loop always reads four entries, so the vertex data must hold at least four even
			// when vertCount is 3.
			if( screenVert[i].x < minX )// 최소 x값 어는 좌표인가
				minX = screenVert[i].x;

			if( screenVert[i].y < minY )// 최소 y값 어는 좌표인가
				minY = screenVert[i].y;

			if( screenVert[i].x > maxX )// 최대 x값 어는 좌표인가
				maxX = screenVert[i].x;

			if( screenVert[i].y > maxY )// 최대 y값 어는 좌표인가
				maxY = screenVert[i].y;
		}

		if( 4 == vertCount )// 사각
		{
			CalcTriangle( screenVert[0], screenVert[3], screenVert[2] );
			CalcTriangle( screenVert[0], screenVert[2], screenVert[1] );
		}
		else if( 3 == vertCount )// 삼각
		{
			// Uses the same winding as the second quad triangle.
			CalcTriangle( screenVert[0], screenVert[2], screenVert[1] );
		}

		UnsetImagePixel();
	}

	public static void DrawPoly_Rotate( int sx, int sy, stScreenVertex[] v, int vertCount, int angle, int cx, int cy, PixelOp op )
	{
		// Rotates the caller's vertices in place, then offsets them, so the array is changed on
		// return.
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
	 * Each glyph has four entries in partData, with its width at offset 2. Digit 7 reads index 2 +
	 * (7 << 2) = 30, and glyph 11 (sign) reads 46. The % binds tighter than <<.
	 */
	public static int GetNumberWidth( myImage img, int num, int spacing, boolean sign )
	{
		int width = 0;
		int _num = cons.ABS( num );
		ImgDataPack pack = (ImgDataPack)img;

		// The do/while counts one digit even for zero, so 0 is as wide as the "0" glyph.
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

		// The sign is measured only for nonzero values, matching DrawNum, which draws no sign for
		// zero.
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

	public static int GetNumberWidthSplit( myImage img, int num, int spacing, boolean sign, int groupFrame )
	{
		int width = 0;
		if( null == img )
			return 0;

		int _num = cons.ABS( num );
		int c = 0;
		ImgDataPack pack = (ImgDataPack)img;
		// Spacing is added for every digit whether or not it is zero.
		do
		{
			// 숫자
			width += pack.partData[2 + (_num % 10 << 2)] + spacing;

			c++;
			// 3의 자리
			if( 0 == c % 3 && _num > 0 )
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

		// Unlike GetNumberWidth, this adds the sign width whenever sign is set, even for zero.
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
	 * Draws num right to left from its least significant digit. The total width is measured first
	 * so align can turn sx into the right edge.
	 */
	public static void DrawNum( myImage img, int sx, int sy, int frameIndex, int num, int align, int anchor, int spacing, boolean sign )
	{
		if( null == img )
			return;

		int width = 0;
		int _num = cons.ABS( num );
		// The line height comes from frame 0 alone.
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

		switch( align )
		{
			// Align 0 treats sx as the left edge and align 1 as the centre; any other value leaves
			// sx as the right edge. A width of 30 with align 1 adds 15.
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
			// Anchor 2 treats sy as the bottom and anchor 1 as the middle; otherwise sy is the
			// top.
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
			// Glyph 11 is the plus sign and glyph 12 the minus. The width above always uses glyph
			// 11.
			if( num >= 0 )
				DrawImage( img, x, y, 10 + 1, frameIndex, 0, 2, 0, 0, null );
			else
				DrawImage( img, x, y, 10 + 2, frameIndex, 0, 2, 0, 0, null );
		}
	}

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

	public static void DrawNum_Ex( myImage img, int sx, int sy, int frameIndex, int num, int align, int anchor, int scaleX, int scaleY, int spacing, boolean sign, int flag, PixelOp op )
	{
		if( null == img )
			return;

		int _num = cons.ABS( num );

		// If the pixel op cannot be set, nothing is drawn.
		if( !SetPixelFlg( op ) )
			return;

		ImgDataPack pack = (ImgDataPack)img;

		// At 100% on both axes the unscaled DrawImage path is used.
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
			int width = 0;
			int height = myImage.getHeight_Image( img, 0 );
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
				if( num > 0 )
					DrawImageScale( img, x, y, 10 + 1, frameIndex, 0, scaleX, scaleY, 2, 0, 0, 0, op );
				else
					DrawImageScale( img, x, y, 10 + 2, frameIndex, 0, scaleX, scaleY, 2, 0, 0, 0, op );
			}
		}
	}
}
