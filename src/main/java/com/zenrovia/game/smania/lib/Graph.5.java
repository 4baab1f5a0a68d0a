package com.zenrovia.game.smania.lib;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import com.zenrovia.game.smania.cons;

// Image drawing routines of Graph: they rotate, zoom, flip and deform bitmaps and
// palette-indexed row data, plus one row-by-row pixel copy.
public class Graph {
  // Java-managed imaging objects / staging fields.
  public static Canvas gg;
  /**
   * These Rects and scratch fields are shared by every call, so draws must not run on two threads
   * at once.
   */
  public static Paint paint;
  static Bitmap staticBitmap;
  static ImgData staticImgData;
  static ImgDataPack staticImgPackData;
  static Rect staticDrawRect = new Rect();
  static Rect staticDrawRect_2 = new Rect();

  // Scratch pixel/texture state shared by the image routines below.
  static boolean bRowImage;
  static int drawImageKind;
  static PaletteCvt staticPalCvt;
  static int tmWidth;
  static int tmHeight;
  static int[] tmRowPalette;
  static short[] tmRowPixels;
  static short[] tmRowAlphaCh;
  static int tm_r;
  static int tm_g;
  static int tm_b;
  static int newColor;
  static int red;
  static int green;
  static int blue;
  static int pixel_flag;
  static int alpha;
  static RowData staticRowData;

  // Transform/rect scratch buffers used by DrawImage_Deform and DrawRectTexture.
  static stVector3[] screenVec3 = new stVector3[4];
  static stScreenVertex[] screenVert = new stScreenVertex[4];
  static stCoordinate[] coord4 = new stCoordinate[4];

  /**
   * Draws part of an image rotated and zoomed; row/palette kinds 1 and 3 go through
   * DrawRotateZoomImage, all other kinds through Bitmap drawing.
   */
  public static void DrawImageRotateZoomPart(myImage pMyImage, int dstX, int dstY,
                                             int w, int h, int srcX, int srcY,
                                             int frame, int palette, int alphaIndex,
                                             int scaleX, int scaleY, int anchorX, int anchorY,
                                             int angle, int flip, int option, PixelOp op) {
    // Scales are percentages, so 100 on both axes means no zoom and the rotate-only path is used.
    if (scaleX == 100 && scaleY == 100)
      DrawImageRotatePart(pMyImage, dstX, dstY, w, h, srcX, srcY, frame, palette, alphaIndex, anchorX, anchorY,
          angle, flip, option, op);
    else {

      if (pMyImage == null)
        return;

      switch (pMyImage.img_kind) {

        case 1:
        case 3:

          if (!SetPixelFlg(op))
            return;

          // A palette of 0xff selects palette 0.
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

          DrawRotateZoomImage(staticRowData, dstX, dstY, w, h, srcX, srcY, frame,
              palette, alphaIndex, scaleX, scaleY, anchorX, anchorY,
              angle, flip, option);
          break;

        default:

          // Paired with UnsetImagePixel after the draw.
          SetImagePixel(op);

          int portion = palette;

          // For bitmap kinds the palette argument picks the bitmap; 0xff and negative values both
          // pick the first.
          if (palette == 0xff || palette < 0)
            portion = 0;

          if (pMyImage.img_kind == 0) {

            staticImgData = (ImgData) pMyImage;

            // Any missing array or entry skips drawing.
            if (staticImgData.imgs != null && staticImgData.imgs.length > portion && staticImgData.imgs[portion] != null) {
              DrawImagePart_RotateZoom(staticImgData.imgs[portion], dstX, dstY, w, h, srcX, srcY,
                  scaleX, scaleY, anchorX, anchorY, angle, flip);
            } else
              return;

          } else {

            staticImgPackData = (ImgDataPack) pMyImage;

            // partData holds four entries per frame; the first two offset the source position
            int partIdx = frame << 2;

            // Pack data needs both a bitmap for the portion and a partData entry for the frame.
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

  public static void DrawImage_Deform(myImage pMyImage, int dstX, int dstY, int frame, int palette, int alphaIndex,
                                      stVector3[] posVec, stCoordinate[] coordVec, PixelOp op) {
    // Kinds 1 and 3 hold palette-indexed row data, and their tint is prepared for the triangle
    // fill; other kinds are drawn from a Bitmap.
    if (pMyImage.img_kind == 1 || pMyImage.img_kind == 3) {

      bRowImage = true;

      // A false result from SetPixelFlg means nothing is drawn.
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

        tmWidth = staticRowData.width;
        tmHeight = staticRowData.height;
        tmRowPalette = staticPalCvt.data_memid;
        tmRowPixels = staticRowData.data_mid;

        tmRowAlphaCh = null;
        if (staticRowData.alphaCount > 0 && alphaIndex < staticRowData.alphaCount)
          tmRowAlphaCh = staticRowData.alphaCh_mid2[alphaIndex];

        // Flags 4 and 3 set the same tint; newColor 0 means a grey level equal to alpha.
        if (pixel_flag == 4) {
          if (newColor == 0)
            tm_b = tm_g = tm_r = alpha;
          else {
            // Tint channels are scaled by alpha in 8-bit fixed point: red 200 with alpha 128 gives
            // 100.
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

      bRowImage = false;

      SetImagePixel(op);

      ToScreenVertex(posVec, screenVert, 4, dstX, dstY);

      // Here frame, not palette, picks the bitmap.
      if (pMyImage.img_kind == 0)
        staticBitmap = ((ImgData) pMyImage).imgs[frame];
      else
        staticBitmap = ((ImgDataPack) pMyImage).imgs[frame];
    }

    // The quad is split into two triangles, 0-3-2 and 0-2-1, that share the 0-2 diagonal; texture
    // coordinates are passed in the same vertex order.
    CalcTriangleTexture(screenVert[0], screenVert[3], screenVert[2], coordVec[0], coordVec[3], coordVec[2]);
    CalcTriangleTexture(screenVert[0], screenVert[2], screenVert[1], coordVec[0], coordVec[2], coordVec[1]);

    // Only the bitmap path called SetImagePixel, so only that path undoes it.
    if (!bRowImage)
      UnsetImagePixel();
  }

  /**
   * Copies palette-indexed pixels one at a time onto the canvas after anchoring and clipping.
   */
  static void DrawRowData_nonScale(RowData pData, int dstX, int dstY,
                                   int w, int h, int srcX, int srcY,
                                   int palette, int alphaIndex, int anchorX, int anchorY, int flip) {
    int pitch;
    int[] pPalCvt;
    short[] pDataBuf, pTransCol;
    short pixelVal;

    if (w > 0)
      return;

    // Flipped drawing goes through DrawScaleImage at 100% on both axes.
    if (flip != 0) {
      DrawScaleImage(pData, dstX, dstY, w, h, srcX, srcY, 0, palette, alphaIndex, 100, 100,
          anchorX, anchorY, flip, 0);
      return;
    }

    // The buffer is a short array, so pitch is halved before indexing it; a pitch of 64 gives 32
    // entries per row.
    pitch = pData.pitch >> 1;

    pPalCvt = staticPalCvt.data_memid;
    pDataBuf = pData.data_mid;

    // An alpha channel is used only when alphaIndex names one of the image's channels; otherwise
    // it is null.
    if ((pData.alphaCount > 0) && alphaIndex >= 0 && alphaIndex < pData.alphaCount)
      pTransCol = pData.alphaCh_mid2[alphaIndex];
    else
      pTransCol = null;


    MoveAnchor(dstX, dstY, w, h, anchorX, anchorY);
    // MoveAnchor returns the anchored position through cons.wrapInt_x and wrapInt_y.
    int px = cons.wrapInt_x, py = cons.wrapInt_y;


    // Nothing is drawn when the rectangle lies wholly outside the clip area.
    if (!ClipCheck(px, py, w, h))
      return;

    // the clipped rectangle is read back from cons
    int clipX = cons.wrapInt_x, clipY = cons.wrapInt_y, pw = cons.wrapInt_2, ph = cons.wrapInt_3;

    // Shift the source origin by the amount clipped off the left and top: px of -5 clipped to 0
    // gives srcX += 5.
    srcX += clipX - px;
    srcY += clipY - py;

    // save and restore bracket the per-pixel translate calls.
    gg.save();
    for (int y = 0; y < ph; y++) {
      int p = (((srcY + y) * pitch) + srcX);
      for (int x = 0; x < pw; x++, p++) {
        pixelVal = pDataBuf[p];
        // Index 255 is treated as transparent and skipped.
        if (pixelVal != 255) {
          gg.translate(clipX + x, clipY + y);
          tm_r = pPalCvt[pixelVal];
          // Palette entries are packed as 0xRRGGBB; 0x3366CC draws as 51, 102, 204.
          gg.drawRGB((tm_r >> 16) & 0xff, (tm_r >> 8) & 0xff, tm_r & 0xff);
        }
      }
    }
    gg.restore();
  }

  static void DrawImage_nonScale(Bitmap pImg, int dstX, int dstY, int w, int h,
                                 int srcX, int srcY, int anchorX, int anchorY, int flip) {
    gg.save();

    // Flip codes: 1 mirrors horizontally, 2 vertically, 3 rotates 90, 4 and 6 mirror both axes, 5
    // rotates 270, all about the destination point.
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

    // Anchor 0 keeps the left edge, 1 centres, 2 uses the right edge, and any other value is a
    // pixel offset: w of 40 with anchor 1 moves dstX left by 20.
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
    // The canvas transform was set about the un-anchored point, so the anchor shift happens inside
    // the transformed space.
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

    // Percent scale combined with the flip sign: scaleX 150 with flip 1 gives -1.5.
    sx = sx * (float) scaleX / 100.0f;
    sy = sy * (float) scaleY / 100.0f;

    gg.save();
    // Scale is applied before rotation, both pivoting on the destination point.
    gg.scale(sx, sy, dstX, dstY);
    if (angle != 0)
      gg.rotate(angle, dstX, dstY);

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

    // The whole bitmap is drawn; w and h only feed the anchor offset.
    gg.drawBitmap(pImg, dstX, dstY, paint);
    gg.restore();

  }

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

  public static void DrawRectTexture(int dstX, int dstY, int left, int top, int right, int bottom, int x, int y, int width, int height, int flip) {

    // VertexFlip fills fixed-point corners; UNFIX converts them to pixels before the destination
    // offset is added.
    ClbMath.VertexFlip(screenVec3, left, top, x, y, width, height, flip);
    for (int i = 0; i < 4; i++) {
      screenVert[i].x = UNFIX(screenVec3[i].x);
      screenVert[i].y = UNFIX(screenVec3[i].y);

      screenVert[i].x += dstX;
      screenVert[i].y += dstY;
    }

    // The whole texture is mapped onto the quad.
    ClbMath.set_DefaultCoordinate(coord4);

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

    CalcTriangleTexture(screenVert[0], screenVert[3], screenVert[2], coord4[0], coord4[3], coord4[2]);
    CalcTriangleTexture(screenVert[0], screenVert[2], screenVert[1], coord4[0], coord4[2], coord4[1]);
  }
}
