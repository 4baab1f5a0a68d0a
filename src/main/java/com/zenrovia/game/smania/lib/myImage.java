/*
 * Static helpers read size, part count, palette and alpha data from image resources. Each
 * dispatches on img_kind and casts to the matching class: 0 ImgData, 1 RowData, 2 ImgDataPack, 3
 * RowDataPack. Unhandled kinds give 0 or null rather than failing.
 */
package com.zenrovia.game.smania.lib;

public class myImage extends myViewRes {
	public byte img_kind;

	/**
	 * @return width of the part; a negative count gives the first image's width for image data
	 */
	public static int getWidth_Image(myImage img,int count)
	{
		// Only the two size getters accept a null image; the other helpers read img_kind directly.
		if( img == null ) return 0;

		switch( img.img_kind )
		{
		case 0:  // image
		{
			if( count >= 0 && count < ((ImgData)img).imgs.length && ((ImgData)img).imgs[count] != null )
				return ((ImgData)img).imgs[count].getWidth();
			// An out-of-range or null slot, including a negative count, falls back to the width of
			// image 0.
			return ((ImgData)img).imgs[0].getWidth();
		}
		case 1: //单体のみ size
		{
			RowData rData=(RowData)img;
			return rData.width;
		}
		case 3:
		{
			RowDataPack pack=(RowDataPack)img;
			// count must be a valid index here; a null part leaves the switch and returns 0.
			RowData rData=pack.rowData_array_mid2[count];
			if( null != rData ){
				return rData.width;
			}
		}
			break;
		case 2:
		{
			ImgDataPack pack=(ImgDataPack)img;
			// partData stores four ints per part, with width at offset 2 and height at offset 3,
			// so count 3 reads index 14.
			return pack.partData[(count<<2) + 2];
		}
		default:
			break;
		}
		return 0;
	}

	/**
	 * @return height of the part; a negative count gives the first image's height for image data
	 */
	public static int getHeight_Image(myImage img,int count)
	{
		if( img == null ) return 0;

		switch( img.img_kind )
		{
		case 0:  // image
			if( count >= 0 && count < ((ImgData)img).imgs.length && ((ImgData)img).imgs[count] != null )
				return ((ImgData)img).imgs[count].getHeight();
			return ((ImgData)img).imgs[0].getHeight();
		case 1: //单体のみ size
		{
			RowData rData=(RowData)img;
			return rData.height;
		}
		case 3:
		{
			RowDataPack pack=(RowDataPack)img;
			RowData rData=pack.rowData_array_mid2[count];
			if( null != rData ){
				return rData.height;
			}
		}
			break;
		case 2:
		{
			ImgDataPack pack=(ImgDataPack)img;
			return pack.partData[(count<<2) + 3];
		}
		default:
			break;
		}
		return 0;
	}



	/**
	 * Only the two pack kinds report a part count, and img must not be null.
	 */
	public static int getPartImgCount(myImage img)
	{
		switch( img.img_kind )
		{
		case 2: 
		{
			ImgDataPack pack=(ImgDataPack)img;
			return pack.partCount;
		}
		case 3:
		{
			RowDataPack pack=(RowDataPack)img;
			return pack.arrayCount;
		}
		default:
			break;		
		}
		return 0;
	}

	public static int getPaletteCount(myImage img)
	{
		switch( img.img_kind )
		{
		case 1:
		{
			RowData rData=(RowData)img;
			return rData.palCount;
		}
		case 3:
		{
			RowDataPack pack=(RowDataPack)img;
			return pack.palCount;
		}
		default://Other non dealing
			break;
		}
		return 0;
	}


	public static int [] getPalette_cvt(myImage img,int count_pal)
	{
		switch( img.img_kind )
		{
		case 1:
		{
			RowData rData=(RowData)img;
			if( null == rData.palCvt_mid2 )
				return null;
			if( count_pal >= rData.palCvt_mid2.length )
				return null;
			// Returns the converted palette data for count_pal, or null when there is no table or
			// count_pal is past its end.
			return rData.palCvt_mid2[count_pal].data_memid;
		}
		case 3:
		{
			RowDataPack pack=(RowDataPack)img;
			if( null == pack.palCvt_mid2 )
				return null;
			if( count_pal >= pack.palCvt_mid2.length )
				return null;
			return pack.palCvt_mid2[count_pal].data_memid;
		}
		default://Other non dealing
			break;
		}
		return null;
	}

	public static int getAlphaChannelCount(myImage img)
	{
		switch( img.img_kind )
		{
		case 1:
		{
			RowData rData=(RowData)img;
			return rData.alphaCount;
		}
		case 3:
		{
			RowDataPack pack=(RowDataPack)img;
			// A pack reports the alpha count of its first part; a null first part falls through to
			// the default and returns 0.
			RowData rData=pack.rowData_array_mid2[0];
			if( null != rData )
			{
				return rData.alphaCount;
			}
		}
		default://Other non dealing
			break;
		}
		return 0;
	}

	public  static short [] getAlphaData(myImage img,int part_idx,int curAlpha )
	{
		switch( img.img_kind )
		{
		case 1:
		{
			RowData rData=(RowData)img;
			if( null == rData.alphaCh_mid2 )
				return null;
			// part_idx is ignored for a single RowData; a curAlpha of -1 or past the end leaves
			// the switch and returns null.
			if( curAlpha != -1 && curAlpha < rData.alphaCh_mid2.length )
				return rData.alphaCh_mid2[curAlpha];
		}
		break;
		case 3:
		{
			RowDataPack pack=(RowDataPack)img;
			// Selects the part first, then its channel; any invalid step falls through and returns
			// null.
			if( part_idx != -1 && part_idx < pack.rowData_array_mid2.length )
			{
				RowData rData=pack.rowData_array_mid2[part_idx];
				if( null == rData || null == rData.alphaCh_mid2 ) return null;
				if( curAlpha != -1 && curAlpha < rData.alphaCh_mid2.length )
					return rData.alphaCh_mid2[curAlpha];
			}
		}
		default://Other non dealing
			break;
		}
		return null;
	}


}
