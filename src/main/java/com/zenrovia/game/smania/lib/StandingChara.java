/*
 * Holds one layered character figure and paints it. wrapList keeps the animation objects per
 * motion, layer slot and part index, and Paint_StandCharacter hands each one to KeyAniManager
 * together with one of three resource sets. The constructor registers the instance with its
 * GameChar and allocates the slot arrays, and initData resets the current selections. The cur*
 * fields then choose which parts of each layer are drawn. Static per-slot pixel settings, shared
 * by every instance, can replace the caller's pixel effect for chosen parts, and two static
 * helpers read the part list out of a stored wrapper whatever its concrete kind.
 */
package com.zenrovia.game.smania.lib;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.data.CharacterManager;
import com.zenrovia.game.smania.data.GameChar;

public class StandingChara extends myViewRes {
	/**
	 * Indexed [motion][layer slot][part index], where the slot is the position j in
	 * layer_kind_array rather than the layer kind; the constructor leaves it null, and painting
	 * dereferences it for every counted slot.
	 */
	public AniKeyObj_Base[][][] wrapList;
	
	public short cha_index;  //mybase charactor index

	/**
	 * Three resource sets: set 0 serves the base, cloth, between, face and after-face layers, set
	 * 1 serves accessories and set 2 serves effects.
	 */
	public short[] resCount;
	public short[][] res_id_List;
	public short[][] res_use_idx;
	public short[][] res_end_frame;
	public myViewRes[][] resList;
	
	/**
	 * Single-choice indices; a negative cloth, face or effect skips that layer's slot entirely.
	 */
	public byte curMotion,curCloth,curFace,curEffect;
	/**
	 * Bit masks of parts to draw; for base, between and after face a zero mask is widened to
	 * 0xFFFF, while a zero accessory mask draws nothing.
	 */
	public int curAccesory;
	public short curBase, curBetween, curAfterFace;
	/**
	 * Part counts that bound the base, between, after-face and accessory loops; all start at zero,
	 * so those layers draw nothing until the counts are set.
	 */
	public byte cnt_motion,cnt_cloth,cnt_face,cnt_accesory,cnt_effect ,cnt_Base,cnt_Between,cnt_AfterFace;

	public byte flip;  //flip_kind single axis
	/**
	 * Both move_* and offset_* are added to the caller's position on every paint, and initData
	 * zeroes all four.
	 */
	public int move_x;
	public int move_y;
	public int offset_x;
	public int offset_y;


	/**
	 * Number of leading entries of layer_kind_array that are painted, in order; the constructor
	 * leaves it at zero, so a new instance paints nothing.
	 */
	public byte layer_kind_count;
	/**
	 * Layer kind per slot, 0 base through 6 effect; any other value is skipped when painting.
	 */
	public byte[] layer_kind_array;
	
	
	/**
	 * Per-slot overrides shared by all instances and indexed by slot j. A positive layerKind entry
	 * replaces the caller's pixel kind, value and colour: in multi-part layers only for parts
	 * whose bit is set in it, in single-part layers for the whole slot.
	 */
	public static int   layerPixelConfig_layerKind[] = new int[7];
	public static int   layerPixelConfig_pixelKind[] = new int[7];
	public static int   layerPixelConfig_pixelVal[]  = new int[7];
	public static long layerPixelConfig_pixelColor[] = new long[7];
	
	/**
	 * Set to Applet.tick at the start of each paint, and to -1 by initData.
	 */
	public int last_draw_tick;
	public int tick;

	/**
	 * A negative res_id skips registration and leaves cha_index at zero.
	 */
	public StandingChara(int char_index,int res_id)
	{
		if( res_id >= 0 )
		{
			GameChar char_data = CharacterManager.GetGameCharByIndex(char_index);
			if( null != char_data )
			{
				if( char_data.charData != null )
				{
					// The previous instance is released before the reference is overwritten, so
					// the GameChar refers only to the newest one.
					cons.SAFE_DELETE_STANDINGCHARA(char_data.charData);
					char_data.charData = null;
				}
				char_data.charData = this;
				char_data.char_res_id = (short)res_id;

			}

			// Computed even when no GameChar was found for char_index.
			cha_index = (short)CharacterManager.GetBaseCharIndex(char_index);
		}


		// Only the outer arrays exist; each slot's inner arrays must be assigned before a layer
		// that uses that resource set is painted.
		resList = new myViewRes[3][];
		res_id_List = new short[3][];
		res_end_frame = new short[3][];
		res_use_idx = new short[3][];
		resCount = new short[3];

		// Seven entries, one per layer kind 0 to 6, matching the seven static per-slot config
		// arrays.
		layer_kind_array = new byte[7];
		wrapList = null;
		last_draw_tick = -1;
		tick = 0;
		initData();

		cnt_motion = 0;
		cnt_cloth = 0;
		cnt_face = 0;
		cnt_accesory = 0;
		cnt_effect = 0;
		cnt_Base = 0;
		cnt_Between = 0;
		cnt_AfterFace = 0;
	}
	
	/**
	 * Resets selections and placement without touching counts, resources or layer lists: effect -1
	 * hides the effect layer, accessory mask 0x01 shows only accessory 0, and zero masks for base,
	 * between and after face mean every part.
	 */
	public void initData()
	{
		this.curMotion = 0;
		this.curCloth = 0;
		this.curFace = 0;
		this.curEffect = -1;
		this.curAccesory = 0x01;
		this.curBase = 0;
		this.curBetween = 0;
		this.curAfterFace = 0;

		this.flip = 0;
		this.move_y = 0;
		this.move_x = 0;
		this.offset_y = 0;
		this.offset_x = 0;

		last_draw_tick = -1;

	}
	
	/**
	 * Draws the counted layer slots in array order, so later slots are painted after earlier ones.
	 * Each part is drawn through KeyAniManager.Paint_OP_Wrap_Ani with the wrapper for curMotion,
	 * slot j and a part index. The caller's pixelKind, col and pixelColor apply unless the static
	 * slot config overrides them.
	 */
	public void Paint_StandCharacter(int view_id,int dx,int dy,int sx,int sy,int alpha,int rotate, int flip_kind,int pixelKind, int col, long pixelColor)
	{
		this.last_draw_tick = Applet.tick;
		dx += this.move_x + this.offset_x;
		dy += this.move_y + this.offset_y;
		//キャラフリップ時はキャラのフリップを優先する
		if( this.flip != 0 )
		{
			flip_kind = KeyAniManager.FlipToFlipChange(flip_kind, this.flip);
		}

		// Returns after the tick and local position have already been set; a null array draws
		// nothing.
		if( null == this.layer_kind_array )
			return;
		byte layer_kind;
		for( int j = 0; j < this.layer_kind_count; j++ )
		{
			// j indexes layer_kind_array, the second wrapList dimension and the static config
			// arrays alike.
			layer_kind = this.layer_kind_array[j];
			switch( layer_kind )
			{
			case 0: // base
			{
				int idx_bit = this.curBase;
				// Zero means no explicit choice, so the low sixteen bits are selected; with
				// curBase 0x5 and cnt_Base 4, parts 0 and 2 are drawn.
				if( idx_bit == 0 ) 
					idx_bit = 0xFFFF;
				for( int i = 0; i < this.cnt_Base; i++ )
				{
					if( cons.BIT_CHECK(idx_bit,i) !=0 )
					{
						// The override applies only to parts whose bit is set in the slot's config
						// mask, so config 0x2 recolours part 1 alone while the other parts keep
						// the caller's settings.
						if( layerPixelConfig_layerKind[j] > 0 && cons.BIT_CHECK(layerPixelConfig_layerKind[j],i) !=0  )
						{
							KeyAniManager.Paint_OP_Wrap_Ani( this.wrapList[this.curMotion][j][i],this.resList[0],this.res_id_List[0],this.res_use_idx[0], view_id, dx, dy, sx, sy, alpha,rotate, flip_kind,layerPixelConfig_pixelKind[j],layerPixelConfig_pixelVal[j],layerPixelConfig_pixelColor[j] );
						}
						else
						{
							KeyAniManager.Paint_OP_Wrap_Ani( this.wrapList[this.curMotion][j][i],this.resList[0],this.res_id_List[0],this.res_use_idx[0], view_id, dx, dy, sx, sy, alpha,rotate, flip_kind,pixelKind, col,pixelColor);
						}

					}
				}
			}
			break;
			case 1: // cloth, only one draw
			{
				// This continue moves on to the next layer slot, because in Java it applies to the
				// enclosing for loop rather than to the switch.
				if( this.curCloth < 0 )
					continue;
				// For single-part layers any positive config value triggers the override, without
				// a bit test.
				if( layerPixelConfig_layerKind[j] > 0 )
				{
					KeyAniManager.Paint_OP_Wrap_Ani( this.wrapList[this.curMotion][j][this.curCloth],this.resList[0],this.res_id_List[0],this.res_use_idx[0], view_id, dx, dy, sx, sy, alpha,rotate, flip_kind,layerPixelConfig_pixelKind[j],layerPixelConfig_pixelVal[j],layerPixelConfig_pixelColor[j] );
				}
				else
				{
					KeyAniManager.Paint_OP_Wrap_Ani( this.wrapList[this.curMotion][j][this.curCloth],this.resList[0],this.res_id_List[0],this.res_use_idx[0], view_id, dx, dy, sx, sy, alpha,rotate, flip_kind,pixelKind, col,pixelColor);
				}
			}
				break;
			case 2: // between
			{
				int idx_bit = this.curBetween;
				if( idx_bit == 0 )
					idx_bit = 0xFFFF;
				for( int i = 0; i < this.cnt_Between; i++ )
				{
					if( cons.BIT_CHECK(idx_bit,i) !=0 )
					{
						if( layerPixelConfig_layerKind[j] > 0 && cons.BIT_CHECK(layerPixelConfig_layerKind[j],i) !=0  )
						{
							KeyAniManager.Paint_OP_Wrap_Ani( this.wrapList[this.curMotion][j][i],this.resList[0],this.res_id_List[0],this.res_use_idx[0], view_id, dx, dy, sx, sy, alpha,rotate, flip_kind,layerPixelConfig_pixelKind[j],layerPixelConfig_pixelVal[j],layerPixelConfig_pixelColor[j] );
						}
						else
						{
							KeyAniManager.Paint_OP_Wrap_Ani( this.wrapList[this.curMotion][j][i],this.resList[0],this.res_id_List[0],this.res_use_idx[0], view_id, dx, dy, sx, sy, alpha,rotate, flip_kind,pixelKind, col,pixelColor);
						}
					}
				}
			}
				break;
			case 3: // face, only one draw
			{
				if( this.curFace < 0 ) 
					continue;
				if( layerPixelConfig_layerKind[j] > 0 )
				{
					KeyAniManager.Paint_OP_Wrap_Ani( this.wrapList[this.curMotion][j][this.curFace],this.resList[0],this.res_id_List[0],this.res_use_idx[0], view_id, dx, dy, sx, sy, alpha,rotate, flip_kind,layerPixelConfig_pixelKind[j],layerPixelConfig_pixelVal[j],layerPixelConfig_pixelColor[j] );
				}
				else
				{
					KeyAniManager.Paint_OP_Wrap_Ani( this.wrapList[this.curMotion][j][this.curFace],this.resList[0],this.res_id_List[0],this.res_use_idx[0], view_id, dx, dy, sx, sy, alpha,rotate, flip_kind,pixelKind, col,pixelColor);
				}
			}
				break;
			case 4: // after face
			{
				int idx_bit = this.curAfterFace;
				if( idx_bit == 0 )
					idx_bit = 0xFFFF;
				for( int i = 0; i < this.cnt_AfterFace; i++ )
				{
					if( cons.BIT_CHECK(idx_bit,i) !=0 )
					{
						if( layerPixelConfig_layerKind[j] > 0 && cons.BIT_CHECK(layerPixelConfig_layerKind[j],i) !=0  )
						{
							KeyAniManager.Paint_OP_Wrap_Ani( this.wrapList[this.curMotion][j][i],this.resList[0],this.res_id_List[0],this.res_use_idx[0], view_id, dx, dy, sx, sy, alpha,rotate, flip_kind,layerPixelConfig_pixelKind[j],layerPixelConfig_pixelVal[j],layerPixelConfig_pixelColor[j] );
						}
						else
						{
							KeyAniManager.Paint_OP_Wrap_Ani( this.wrapList[this.curMotion][j][i],this.resList[0],this.res_id_List[0],this.res_use_idx[0], view_id, dx, dy, sx, sy, alpha,rotate, flip_kind,pixelKind, col,pixelColor);
						}
					}
				}
			}
				break;
			case 5: // accessory
			{
				// Unlike base, a zero mask is not widened, so curAccesory 0 draws nothing; 0x01
				// draws accessory 0 and 0x6 draws accessories 1 and 2.
				for( int i = 0; i < this.cnt_accesory; i++ )
				{
					if( (this.curAccesory & (1 << i) ) !=0 )
					{
						if( layerPixelConfig_layerKind[j] > 0 && (layerPixelConfig_layerKind[j] & (1 << i) ) !=0  )
						{
							KeyAniManager.Paint_OP_Wrap_Ani( this.wrapList[this.curMotion][j][i],this.resList[1],this.res_id_List[1],this.res_use_idx[1], view_id, dx, dy, sx, sy, alpha,rotate, flip_kind,layerPixelConfig_pixelKind[j],layerPixelConfig_pixelVal[j],layerPixelConfig_pixelColor[j] );
						}
						else
						{
							KeyAniManager.Paint_OP_Wrap_Ani( this.wrapList[this.curMotion][j][i],this.resList[1],this.res_id_List[1],this.res_use_idx[1], view_id, dx, dy, sx, sy,alpha, rotate, flip_kind,pixelKind, col,pixelColor);
						}

					}
				}
			}
				break;
			case 6: // effect, only one draw
			{
				// The effect layer uses resource set 2 and is skipped while curEffect is negative,
				// as it is after initData.
				if( this.curEffect < 0 )
					continue;
				else
				{
					if( layerPixelConfig_layerKind[j] > 0  )
					{
						KeyAniManager.Paint_OP_Wrap_Ani( this.wrapList[this.curMotion][j][this.curEffect],this.resList[2],this.res_id_List[2],this.res_use_idx[2], view_id, dx, dy, sx, sy, alpha,rotate, flip_kind,layerPixelConfig_pixelKind[j],layerPixelConfig_pixelVal[j],layerPixelConfig_pixelColor[j] );
					}
					else
					{
						KeyAniManager.Paint_OP_Wrap_Ani( this.wrapList[this.curMotion][j][this.curEffect],this.resList[2],this.res_id_List[2],this.res_use_idx[2], view_id, dx, dy, sx, sy, alpha,rotate, flip_kind,pixelKind, col,pixelColor);
					}
				}
			}
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Returns the partList of the wrapper at [motion][layer][index] by casting it to the class
	 * named for its obj_kind. Kinds other than 0, 9, 10, 22 and 23 give null, and a null entry
	 * throws NullPointerException when obj_kind is read.
	 */
	public static AniKeyObj_Base [] getPartLists_byIndex(StandingChara chara_data,int motion,int layer,int index)
	{
		AniKeyObj_Base [] temp_part_list_1 = null;
		AniKeyObj_Base  wrapList_1 = chara_data.wrapList[motion][layer][index];
		switch( wrapList_1.obj_kind )
		{

		
		case 0:
		{
			AniKeyObj_Wrap_Base temp_wrap_base_1 = (AniKeyObj_Wrap_Base)wrapList_1;
			temp_part_list_1 = temp_wrap_base_1.partList;
		}
			break;
		case 22:
		{
			AniKeyObj_Wrap temp_wrap_1 = (AniKeyObj_Wrap)wrapList_1;
			temp_part_list_1 = temp_wrap_1.partList;
		}
			break;
		case 9:
		{
			AniKeyObj_Wrap_Simp temp_wrap_simp_1 = (AniKeyObj_Wrap_Simp)wrapList_1;
			temp_part_list_1 = temp_wrap_simp_1.partList;
		}
			break;
		case 10:
		{
			AniKeyObj_Wrap_Simp_Ex temp_wrap_simp_ex_1 = (AniKeyObj_Wrap_Simp_Ex)wrapList_1;
			temp_part_list_1 = temp_wrap_simp_ex_1.partList;
		}
			break;
		case 23:
		{
			AniKeyObj_Wrap_Ex temp_wrap_ex_1 = (AniKeyObj_Wrap_Ex)wrapList_1;
			temp_part_list_1 = temp_wrap_ex_1.partList;
		}
			break;
		default:
			break;
		}
		
		return temp_part_list_1;
	}
	
	/**
	 * Performs the same lookup as getPartLists_byIndex, then returns element partIndex of the
	 * list. It returns null when the kind is not handled or the list is null, and partIndex is not
	 * range-checked.
	 */
	public static AniKeyObj_Base getPartObj_byIndex(StandingChara chara_data,int motion,int layer,int index,int partIndex)
	{
		AniKeyObj_Base [] temp_part_list_1 = null;
		AniKeyObj_Base  wrapList_1 = chara_data.wrapList[motion][layer][index];
		switch( wrapList_1.obj_kind )
		{

		
		case 0:
		{
			AniKeyObj_Wrap_Base temp_wrap_base_1 = (AniKeyObj_Wrap_Base)wrapList_1;
			temp_part_list_1 = temp_wrap_base_1.partList;
		}
			break;
		case 22:
		{
			AniKeyObj_Wrap temp_wrap_1 = (AniKeyObj_Wrap)wrapList_1;
			temp_part_list_1 = temp_wrap_1.partList;
		}
			break;
		case 9:
		{
			AniKeyObj_Wrap_Simp temp_wrap_simp_1 = (AniKeyObj_Wrap_Simp)wrapList_1;
			temp_part_list_1 = temp_wrap_simp_1.partList;
		}
			break;
		case 10:
		{
			AniKeyObj_Wrap_Simp_Ex temp_wrap_simp_ex_1 = (AniKeyObj_Wrap_Simp_Ex)wrapList_1;
			temp_part_list_1 = temp_wrap_simp_ex_1.partList;
		}
			break;
		case 23:
		{
			AniKeyObj_Wrap_Ex temp_wrap_ex_1 = (AniKeyObj_Wrap_Ex)wrapList_1;
			temp_part_list_1 = temp_wrap_ex_1.partList;
		}
			break;
		default:
			break;
		}
		if( null != temp_part_list_1 )
		{
			return temp_part_list_1[partIndex];
		}
		
		return null;
	}
}
