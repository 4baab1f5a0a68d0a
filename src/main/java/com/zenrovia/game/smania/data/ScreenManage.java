/*
 * Keeps the scene's backdrop layers and draws them each frame: a sky image, two scrolling cloud
 * layers, a sky effect, a themed background with up to five fixed images, a speech-done marker and
 * full-screen fade transitions. The Set* methods create, swap or free each layer's AniContainer
 * and record the values they were given, so a repeated call with the same resource leaves the
 * running animation alone. The Draw* methods read those fields, run each layer through
 * CameraView.CameraFrustum_xyz at its own depth and then paint it. A fade is started by
 * SetSceneFade, advanced by UpdateSceneFadeInOut once per frame and painted by
 * DrawScreenFadeInOut.
 */
package com.zenrovia.game.smania.data;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.lib.AniContainer;
import com.zenrovia.game.smania.lib.CameraView;
import com.zenrovia.game.smania.lib.ClbLoader;
import com.zenrovia.game.smania.lib.ClbMath;
import com.zenrovia.game.smania.lib.ClbTextData;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.KeyAniManager;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.myImage;

public class ScreenManage  // 遊戲一些除了房屋的動畫、背景、天空等管理。
{
	/**
	 * Codes for sceneFadeType; DrawScreenFadeInOut switches on them, and any other value paints
	 * nothing.
	 */
	public static final int SCREEN_FADE_KIND_MAXNUM  = 7;	
	public static final int SCREEN_FADE_IO_STRIPES_VIRT = 0 ;
	public static final int SCREEN_FADE_IO_STRIPES_HORZ = 1 ;
	public static final int SCREEN_FADE_IO_CLOCK        = 2 ;
	public static final int SCREEN_FADE_IO_ZOOM_OUT_IN  = 3 ;
	public static final int SCREEN_FADE_IO_OVER_LAP  = 4 ;
	public static final int SCREEN_FADE_IO_COLOR        = 6 ;

	/**
	 * Number of background image slots in imgBackObj and in the backobj_x and backobj_y position
	 * arrays.
	 */
	public static final int SCENE_BACKOBJ_MAXNUM = 5;
			
	/**
	 * Depths passed as the z arguments of CameraFrustum_xyz for each layer: background, sky
	 * effect, front cloud layer (aniCloud_2) and back cloud layer (aniCloud).
	 */
	public static final int OBJ_Z_BG         = 1000; 
	public static final int OBJ_Z_SKY_EFFECT = 2000; 
	public static final int OBJ_Z_CLOUD_FRONT= 3000; 
	public static final int OBJ_Z_CLOUD_BACK = 4000; 
	
	/**
	 * Background animation, drawn by DrawBg; while it is null, DrawBg also skips the back objects.
	 */
	public AniContainer aniBG;
	
	/**
	 * Back cloud layer, replaced only when SetSky gets a different cloud type.
	 */
	public AniContainer aniCloud;
	public AniContainer aniCloud_2;
	/**
	 * Sky effect animation; attribute 42 of its aniObj is set from the wrap argument of
	 * SetSkyEffect.
	 */
	public AniContainer aniSkyEffect;
	
	public AniContainer aniSky;

//////////////////// background ////////////////////	
	
	public int backPlace_kind;
	/**
	 * Together with backPlace_kind, this holds the last values given to SetBackPlace, so the next
	 * call can tell whether to rebuild the container, only change its image, or do nothing.
	 */
	public int backPlace_wrap;

	/**
	 * Back object positions in screen pixels; DrawBg draws each at x and at lcd_h minus y, so y
	 * counts upward from the bottom edge.
	 */
	public int backobj_x[] = new int[SCENE_BACKOBJ_MAXNUM];
	public int backobj_y[] = new int[SCENE_BACKOBJ_MAXNUM];
	public myImage imgBackObj[] = new myImage[SCENE_BACKOBJ_MAXNUM]; 

//////////////////// sky / cloud ////////////////////
	public int sky_wrap;
	/**
	 * cloudMoveHorz is a fixed-point horizontal offset turned into pixels with cons.UNFIX;
	 * cloudSpeed is only tested for zero here, and cloud_wrap picks the wrapList_mid2 entry that
	 * gives the scroll distance.
	 */
	public int cloudType;
	public int cloudMoveHorz;
	public int cloudSpeed; 
	public int cloud_wrap;
	public int cloudOffsetY;
	
	/**
	 * Same settings for the front cloud layer aniCloud_2, set by SetCloud_2.
	 */
	public int cloudType_2;
	public int cloudMoveHorz_2;
	public int cloudSpeed_2; 
	public int cloud_wrap_2;
	public int cloudOffsetY_2;
	
	public int skyEffType; 
	public int skyEff_wrap;
	    
	public int speechSceneType;

//////////////////// scene animation ////////////////////

	public int sceneFadeType;
	public long sceneFadeColor;
	/**
	 * Phase thresholds on the falling fade_tick: above sceneFadeIn_tick the cover grows, below
	 * sceneFadeOut_tick it shrinks, and in between the screen is fully covered.
	 */
	public int sceneFadeIn_tick;
	public int sceneFadeOut_tick;
	/**
	 * Counts down from fade_max_tick by one per UpdateSceneFadeInOut call.
	 */
	public int fade_tick;
	public int fade_max_tick;
	
	public int dayTime;
	
	int tick;

///////////////////////////////////////////////////////////////  生命週期 ////////////////////
	public void FreeAll(){
		// Each container and image is nulled after release, because every Draw method and every
		// Set method tests these references for null before use.
		cons.SAFE_DELETE_ANICONTAINER(aniBG);
		aniBG = null;
		
		cons.SAFE_DELETE_ANICONTAINER(aniSky);
		aniSky = null;
		cons.SAFE_DELETE_ANICONTAINER(aniCloud); 
		aniCloud = null;
		cons.SAFE_DELETE_ANICONTAINER(aniCloud_2); 
		aniCloud_2 = null;
		cons.SAFE_DELETE_ANICONTAINER(aniSkyEffect);
		aniSkyEffect = null;
		
		for(int i=0;i < SCENE_BACKOBJ_MAXNUM;i++){
			cons.SAFE_DELETE_IMAGE(imgBackObj[i]);
			imgBackObj[i] = null;
		}
	}
	
///////////////////////////////////////////////////////////////  事件執行 ////////////////////
	// 雲
	public void SetSky(int kind,int type,int wrap,int speed,int y) {
		// 不顯示
		if(kind<0)
		{
			// A negative kind hides the sky; aniSky must be created again before a later
			// non-negative kind can be applied.
			cons.SAFE_DELETE_ANICONTAINER(this.aniSky); 
			aniSky = null;
		}else  // 有顯示
		{
			// This path only switches the image of the existing aniSky through attribute 42;
			// nothing in this method creates aniSky.
			KeyAniManager.setValue_KeyValueAttr(aniSky.aniObj, 42, kind );	//直接改圖
		}

		// 不顯示 (type 10000 以下不是動畫資源)
		if(type < 10000) {
			// The cloud container is freed for any type below 10000, and cloudType still records
			// that type, so a later valid type builds a new container.
			cons.SAFE_DELETE_ANICONTAINER(this.aniCloud);
			aniCloud = null;
		} else 
		{
			// 有顯示 等待更新
			if(aniCloud==null) {
				// A new container starts at the requested wrap index.
				aniCloud = ClbLoader.CreateAniContainer(type);
				aniCloud.curWrapIndex =  (byte)(wrap);
			} else { // 已有
				// The container is rebuilt only when the type changes; a new wrap with the same
				// type keeps the old container and its curWrapIndex, although cloud_wrap below is
				// still updated and DrawSky uses it for the scroll distance.
				if(type != cloudType)
				{
					cons.SAFE_DELETE_ANICONTAINER(aniCloud);
					aniCloud = null;
					aniCloud = ClbLoader.CreateAniContainer(type);
					aniCloud.curWrapIndex =  (byte)(wrap);
				}
			}
		}
		
		// 已處理完
		sky_wrap = kind;
		// All values are recorded even when the layer was hidden, so the next call compares
		// against them.
		cloudType = type;
		cloud_wrap = wrap;
		cloudSpeed = speed;
		cloudOffsetY = y;
	}
	
	/**
	 * Same create, replace or free logic as the cloud part of SetSky, applied to the front cloud
	 * layer and its own fields.
	 */
	public void SetCloud_2(int type,int wrap,int speed,int y) {
		
		// 不顯示
		if(type < 10000) {
			cons.SAFE_DELETE_ANICONTAINER(aniCloud_2);
			aniCloud_2 = null;
		} else 
		{
			// 有顯示 等待更新
			if(aniCloud_2==null) {
				aniCloud_2 = ClbLoader.CreateAniContainer(type);
				aniCloud_2.curWrapIndex =  (byte)(wrap);
			} else { // 已有
				if(type != cloudType_2)
				{
					cons.SAFE_DELETE_ANICONTAINER(aniCloud_2);
					aniCloud_2 = null;
					aniCloud_2 = ClbLoader.CreateAniContainer(type);
					aniCloud_2.curWrapIndex =  (byte)(wrap);
				}
			}
		}
		
		// 已處理完
		cloudType_2 = type;
		cloud_wrap_2 = wrap;
		cloudSpeed_2 = speed;
		cloudOffsetY_2 = y;
	}
	
	// 天空效果
	public void SetSkyEffect(int type,int wrap) {
		// 不顯示
		if(type < 10000) {
			cons.SAFE_DELETE_ANICONTAINER(aniSkyEffect); 
			aniSkyEffect = null;
		} else {
			// 有顯示 等待更新
			if(aniSkyEffect==null) {
			    // For the sky effect, wrap selects the image through attribute 42, not through
			    // curWrapIndex.
			    aniSkyEffect = ClbLoader.CreateAniContainer(type);
				KeyAniManager.setValue_KeyValueAttr(aniSkyEffect.aniObj, 42, wrap );	//直接改圖
			} else { // 已有
				if(skyEffType != type)
				{
					cons.SAFE_DELETE_ANICONTAINER(aniSkyEffect); 
					aniSkyEffect = null;
					aniSkyEffect = ClbLoader.CreateAniContainer(type);
					KeyAniManager.setValue_KeyValueAttr(aniSkyEffect.aniObj, 42, wrap );	//直接改圖
				}
			}
			// Runs on every visible call, even when the container was kept, so each call picks a
			// new random wrap index; DrawSkyEffect anchors the effect at x = lcd_w when this index
			// is 0 and at x = 0 otherwise.
			aniSkyEffect.curWrapIndex = (byte)ClbUtil.Rand(2);//亂數
		}
		// 已處理完
		skyEffType = type;
		// Like the other setters, the type is stored even when it hid the effect.
		skyEff_wrap = wrap; 
	}
	
	// 場景背景圖片
	public void SetBackPlace(int type,int wrap,int type_2,int wrap_2) {
		// 不顯示
		if(type < 0) {
			cons.SAFE_DELETE_ANICONTAINER(aniBG); 
			aniBG = null;
		}
		else {
			// 有顯示 等待更新
			if(aniBG==null)
			{
				aniBG = ClbLoader.CreateAniContainer(11800);
				// Offsets the first resource id by the current theme, so the same background kind
				// loads the image set of the active theme.
				if(aniBG!=null)
					aniBG.res_id_List[0] = (short)(aniBG.res_id_List[0] + Applet.themaManager.GetCurThema());
				KeyAniManager.setValue_KeyValueAttr(aniBG.aniObj, 42, wrap );	//直接改圖
			} else{
				// A different kind rebuilds the container from resource 11800 plus the kind and
				// restarts its tick at 0.
				if(backPlace_kind != type)
				{
					cons.SAFE_DELETE_ANICONTAINER(aniBG);
					aniBG = null;
					aniBG = ClbLoader.CreateAniContainer(11800+type);
					if(aniBG!=null)
						aniBG.res_id_List[0] = (short)(aniBG.res_id_List[0] + Applet.themaManager.GetCurThema());
					KeyAniManager.setValue_KeyValueAttr(aniBG.aniObj, 42, wrap );	//直接改圖
					aniBG.tick = 0;
				} else if(backPlace_wrap != wrap)
				{
					// Same kind with a new wrap only swaps the image and restarts the animation;
					// same kind and same wrap leaves it running.
					KeyAniManager.setValue_KeyValueAttr(aniBG.aniObj, 42, wrap );	//直接改圖
					aniBG.tick = 0;
				}    
			} 
		}
		// A negative type is stored too, so the next non-negative type counts as a change.
		backPlace_kind = type;
		backPlace_wrap = wrap;
	}
	
	public void SetBackObjAdd(int id,int index,int x,int y){
		// Indices outside 0 to SCENE_BACKOBJ_MAXNUM-1 are ignored; the 10000 bound is never the
		// deciding test while the slot count is 5.
		if(index < 0 || index >= 10000 || index >= SCENE_BACKOBJ_MAXNUM)
			return;
		
		// Any image already in the slot is released before it is replaced.
		if(imgBackObj[index] != null){
			cons.SAFE_DELETE_IMAGE(imgBackObj[index]);
			imgBackObj[index] = null;
		}
		imgBackObj[index] = ClbLoader.CreateImage(id, 0, 0);
		
		backobj_x[index] = x;
		backobj_y[index] = y; 
	}
	
	public void SetBackObjDelete(int index)
	{
		// Only the image is cleared; the stored position stays, and DrawBg skips null slots.
		cons.SAFE_DELETE_IMAGE(imgBackObj[index]);
		imgBackObj[index] = null;
	}
	
	public void SetBackObjDeleteAll(){
		for(int i=0;i < SCENE_BACKOBJ_MAXNUM;i++){
			cons.SAFE_DELETE_IMAGE(imgBackObj[i]);
			imgBackObj[i] = null;
		}
	}
	
///////////////////////////////////////////////////////////////  屬性 ////////////////////
	
	public void DrawSky(CameraView objCamera) // 背景景深景色
	{
		// The combined camera rotation is applied to the cloud layers only; the sky is painted
		// with angle 0.
		int angle = 0;
		if(objCamera!= null){
			angle = objCamera.rotate + objCamera.move_rotate;
		}
		byte pixel_kind = 0; // 色彩
		int pixel_value = 0;
		long pixel_color = 0xff000000;
		// Camera colour settings are used only when pixelMethod is 0; otherwise the defaults (kind
		// 0, value 0, opaque black) go to every paint call.
		if(objCamera != null && objCamera.pixelMethod==0)
		{
			pixel_kind = objCamera.pixel_kind;
			pixel_value = objCamera.pixel_value;
			pixel_color = objCamera.pixel_color;
		}
		
		if(aniSky!=null){ // 天空
			// The sky is anchored at top centre and projected at depth 10000; only the projected
			// position is read back, so the sky keeps 100 percent scale.
			int draw_x = Graph.lcd_cw;
			int draw_y = 0;
			// 攝影機位置屬性置換 (天空不縮放)
			if(objCamera!= null)
			{	objCamera.CameraFrustum_xyz(draw_x, draw_y, 100, 100, 10000, 10000);
			
				// CameraFrustum_xyz leaves its results in the last_frustum fields, so they must be
				// read right after the call that filled them.
				draw_x = objCamera.last_frustum_x;
				draw_y = objCamera.last_frustum_y;
			}

			// 繪圖
			AniContainer.Update(aniSky);
			KeyAniManager.Paint_OP_Container_Ani(aniSky, 
					aniSky.tick, 
					draw_x, 
					draw_y, 
					0, 
					100, 
					100, 
					0, 
					0,
					pixel_kind,
					pixel_value,
					pixel_color);
		}
		
		if(aniCloud!=null){ // 雲移動
			AniContainer.Update(aniCloud);
			
			// A zero speed draws one still copy centred horizontally, cloudOffsetY pixels below y
			// = 100.
			if(cloudSpeed==0)
			{
				int draw_x = Graph.lcd_cw;
				int draw_y = 100 + cloudOffsetY; 
				int scalex_100 = 100;
				int scaley_100 = 100;
				if(objCamera!= null)
				{	objCamera.CameraFrustum_xyz(draw_x, draw_y, 100, 100, 
							OBJ_Z_CLOUD_BACK, OBJ_Z_CLOUD_BACK);

					draw_x = objCamera.last_frustum_x;
					draw_y = objCamera.last_frustum_y;
					scalex_100 = objCamera.last_frustum_scale_x;
					scaley_100 = objCamera.last_frustum_scale_y;
				}

				// 繪圖
				KeyAniManager.Paint_OP_Container_Ani(aniCloud, 
						aniCloud.tick, 
						draw_x, 
						draw_y,
						0, 
						scalex_100, 
						scaley_100, 
						angle, 
						0, 
						pixel_kind,
						pixel_value,
						pixel_color);
				 
			}else
			{ 
				{
					// 计算雲圖片可移動大小
					int cloud_moving_distance = KeyAniManager.getValue_KeyValueAttr(
							aniCloud.wrapList_mid2[cloud_wrap], 0, 19);
					// Attribute 19 of the current wrap gives the width after which the cloud
					// pattern repeats; zero or a negative value falls back to twice the screen
					// width.
					if(cloud_moving_distance<=0)
						cloud_moving_distance = Graph.lcd_w<<1;
					{
						{
							// Java's % keeps the sign of the dividend, so the offset lies strictly
							// between minus and plus the distance. Example: distance 960 and UNFIX
							// giving -1000 yields -40, so this copy is drawn at lcd_cw - 40.
							int draw_x = Graph.lcd_cw + cons.UNFIX(cloudMoveHorz)%cloud_moving_distance;
							int draw_y = 100 + cloudOffsetY; 
							int scalex_100 = 100;
							int scaley_100 = 100;
							if(objCamera!= null)
							{	objCamera.CameraFrustum_xyz(draw_x, draw_y, 100, 100, 
										OBJ_Z_CLOUD_BACK, OBJ_Z_CLOUD_BACK);

								draw_x = objCamera.last_frustum_x;
								draw_y = objCamera.last_frustum_y;
								scalex_100 = objCamera.last_frustum_scale_x;
								scaley_100 = objCamera.last_frustum_scale_y;
							}

							// 繪圖
							KeyAniManager.Paint_OP_Container_Ani(aniCloud, 
									aniCloud.tick, 
									draw_x, 
									draw_y,
									0, 
									scalex_100, 
									scaley_100, 
									angle, 
									0, 
									pixel_kind,
									pixel_value,
									pixel_color);
						}
							
						// A second copy one full distance away fills the gap left by the first:
						// with offset -40 and distance 960 it lands at lcd_cw + 920; with offset
						// +40 it lands at lcd_cw - 920.
						if(cloudMoveHorz < 0)
						{
							int draw_x = Graph.lcd_cw + cons.UNFIX(cloudMoveHorz)%cloud_moving_distance + cloud_moving_distance;
							int draw_y = 100 + cloudOffsetY; 
							int scalex_100 = 100;
							int scaley_100 = 100;
							if(objCamera!= null)
							{	objCamera.CameraFrustum_xyz(draw_x, draw_y, 100, 100, 
										OBJ_Z_CLOUD_BACK, OBJ_Z_CLOUD_BACK);

								draw_x = objCamera.last_frustum_x;
								draw_y = objCamera.last_frustum_y;
								scalex_100 = objCamera.last_frustum_scale_x;
								scaley_100 = objCamera.last_frustum_scale_y;
							}

							// 繪圖
							KeyAniManager.Paint_OP_Container_Ani(aniCloud, 
									aniCloud.tick, 
									draw_x, 
									draw_y,
									0, 
									scalex_100, 
									scaley_100, 
									angle, 
									0, 
									pixel_kind,
									pixel_value,
									pixel_color);
						}else
						{
							// For a zero or positive offset the second copy goes on the left side.
							int draw_x = Graph.lcd_cw + cons.UNFIX(cloudMoveHorz)%cloud_moving_distance - cloud_moving_distance;
							int draw_y = 100 + cloudOffsetY; 
							int scalex_100 = 100;
							int scaley_100 = 100;
							if(objCamera!= null)
							{	objCamera.CameraFrustum_xyz(draw_x, draw_y, 100, 100, 
										OBJ_Z_CLOUD_BACK, OBJ_Z_CLOUD_BACK);

								draw_x = objCamera.last_frustum_x;
								draw_y = objCamera.last_frustum_y;
								scalex_100 = objCamera.last_frustum_scale_x;
								scaley_100 = objCamera.last_frustum_scale_y;
							}

							// 繪圖
							KeyAniManager.Paint_OP_Container_Ani(aniCloud, 
									aniCloud.tick, 
									draw_x, 
									draw_y,
									0, 
									scalex_100, 
									scaley_100, 
									angle, 
									0, 
									pixel_kind,
									pixel_value,
									pixel_color);  
						}
					}
				}
			}
		}

		// Same scheme as the back layer, using the _2 fields and the front cloud depth.
		if(aniCloud_2!=null){ // 雲移動_2
			AniContainer.Update(aniCloud_2);
			
			if(cloudSpeed_2==0)
			{
				int draw_x = Graph.lcd_cw;
				int draw_y = 100 + cloudOffsetY_2; 
				int scalex_100 = 100;
				int scaley_100 = 100;
				if(objCamera!= null)
				{	objCamera.CameraFrustum_xyz(draw_x, draw_y, 100, 100, 
							OBJ_Z_CLOUD_FRONT, OBJ_Z_CLOUD_FRONT);

					draw_x = objCamera.last_frustum_x;
					draw_y = objCamera.last_frustum_y;
					scalex_100 = objCamera.last_frustum_scale_x;
					scaley_100 = objCamera.last_frustum_scale_y;
				}

				// 繪圖
				KeyAniManager.Paint_OP_Container_Ani(aniCloud_2, 
						aniCloud_2.tick, 
						draw_x, 
						draw_y,
						0, 
						scalex_100, 
						scaley_100, 
						angle, 
						0, 
						pixel_kind,
						pixel_value,
						pixel_color);
				 
			}else
			{ 
				// 计算雲圖片可移動大小
				int cloud_moving_distance = KeyAniManager.getValue_KeyValueAttr(
						aniCloud_2.wrapList_mid2[cloud_wrap_2], 0, 19);
				// Same fallback of twice the screen width when attribute 19 is not positive.
				if(cloud_moving_distance<=0)
					cloud_moving_distance = Graph.lcd_w<<1;
				{
						{
							int draw_x = Graph.lcd_cw + cons.UNFIX(cloudMoveHorz_2)%cloud_moving_distance;
							int draw_y = 100 + cloudOffsetY_2; 
							int scalex_100 = 100;
							int scaley_100 = 100;
							if(objCamera!= null)
							{	objCamera.CameraFrustum_xyz(draw_x, draw_y, 100, 100, 
										OBJ_Z_CLOUD_FRONT, OBJ_Z_CLOUD_FRONT);

								draw_x = objCamera.last_frustum_x;
								draw_y = objCamera.last_frustum_y;
								scalex_100 = objCamera.last_frustum_scale_x;
								scaley_100 = objCamera.last_frustum_scale_y;
							}

							// 繪圖
							KeyAniManager.Paint_OP_Container_Ani(aniCloud_2, 
									aniCloud_2.tick, 
									draw_x, 
									draw_y,
									0, 
									scalex_100, 
									scaley_100, 
									angle, 
									0, 
									pixel_kind,
									pixel_value,
									pixel_color);
						}
							
						// Negative offsets put the companion copy on the right, others on the
						// left, as for the back layer.
						if(cloudMoveHorz_2 < 0)
						{
							int draw_x = Graph.lcd_cw + cons.UNFIX(cloudMoveHorz_2)%cloud_moving_distance + cloud_moving_distance;
							int draw_y = 100 + cloudOffsetY_2; 
							int scalex_100 = 100;
							int scaley_100 = 100;
							if(objCamera!= null)
							{	objCamera.CameraFrustum_xyz(draw_x, draw_y, 100, 100, 
										OBJ_Z_CLOUD_FRONT, OBJ_Z_CLOUD_FRONT);

								draw_x = objCamera.last_frustum_x;
								draw_y = objCamera.last_frustum_y;
								scalex_100 = objCamera.last_frustum_scale_x;
								scaley_100 = objCamera.last_frustum_scale_y;
							}

							// 繪圖
							KeyAniManager.Paint_OP_Container_Ani(aniCloud_2, 
									aniCloud_2.tick, 
									draw_x, 
									draw_y,
									0, 
									scalex_100, 
									scaley_100, 
									angle, 
									0, 
									pixel_kind,
									pixel_value,
									pixel_color);
						}else
						{
							int draw_x = Graph.lcd_cw + cons.UNFIX(cloudMoveHorz_2)%cloud_moving_distance - cloud_moving_distance;
							int draw_y = 100 + cloudOffsetY_2; 
							int scalex_100 = 100;
							int scaley_100 = 100;
							if(objCamera!= null)
							{	objCamera.CameraFrustum_xyz(draw_x, draw_y, 100, 100, 
										OBJ_Z_CLOUD_FRONT, OBJ_Z_CLOUD_FRONT);

								draw_x = objCamera.last_frustum_x;
								draw_y = objCamera.last_frustum_y;
								scalex_100 = objCamera.last_frustum_scale_x;
								scaley_100 = objCamera.last_frustum_scale_y;
							}

							// 繪圖
							KeyAniManager.Paint_OP_Container_Ani(aniCloud_2, 
									aniCloud_2.tick, 
									draw_x, 
									draw_y,
									0, 
									scalex_100, 
									scaley_100, 
									angle, 
									0, 
									pixel_kind,
									pixel_value,
									pixel_color);
						}
					}
				
				}
			}
	}
	
	public void DrawSkyEffect(CameraView objCamera) // 日夜雨雪 背景景深景色
	{
		if(aniSkyEffect!= null)
		{
				int draw_x = 0;
				// Picks the anchor from the wrap index set randomly in SetSkyEffect: the right
				// screen edge for index 0, the left edge otherwise.
				if(aniSkyEffect.curWrapIndex==0)
				{
					draw_x = Graph.lcd_w;
				}
	 
				byte pixel_kind = 0; // 色彩
				int pixel_value = 0;
				long pixel_color = 0xff000000;
				if(objCamera != null && objCamera.pixelMethod==0)
				{
					pixel_kind = objCamera.pixel_kind;
					pixel_value = objCamera.pixel_value;
					pixel_color = objCamera.pixel_color;
				}
				
				int draw_y = 0;
				
				// 只取攝影機縮放，位置固定
				int scalex_100 = 100;
				int scaley_100 = 100;
				// Only the projected scale is taken; the position stays fixed on screen, so the
				// effect does not follow camera movement.
				if(objCamera!= null)
				{	objCamera.CameraFrustum_xyz(draw_x, draw_y, 100, 100, OBJ_Z_SKY_EFFECT, OBJ_Z_SKY_EFFECT);

					scalex_100 = objCamera.last_frustum_scale_x;
					scaley_100 = objCamera.last_frustum_scale_y;
				}

				// draw_x is set again from the same index before painting.
				if(aniSkyEffect.curWrapIndex==0)
				{
					draw_x = Graph.lcd_w;
				}else
				{
					draw_x = 0;
				}
		 
				// 繪圖 
				AniContainer.Update(aniSkyEffect);
				KeyAniManager.Paint_OP_Container_Ani(aniSkyEffect, 
						aniSkyEffect.tick, 
						draw_x, 
						draw_y, 
						0, 
						scalex_100, 
						scaley_100, 
						0, 
						0,
						pixel_kind,
						pixel_value,
						pixel_color);
		}
	}
	
	/**
	 * Paints the background centred on the screen through the camera at OBJ_Z_BG, then the back
	 * objects over it.
	 */
	public void DrawBg(CameraView objCamera) {
		if(aniBG!=null)
		{
			// 繪背景
			int draw_x = Graph.lcd_cw;
			int draw_y = Graph.lcd_ch;
			int angle = 0;
			if(objCamera!= null){
				angle = objCamera.rotate + objCamera.move_rotate;
			}
			
			byte pixel_kind = 0; // 色彩
			int pixel_value = 0;
			long pixel_color = 0xff000000;
			if(objCamera != null && objCamera.pixelMethod==0)
			{
				pixel_kind = objCamera.pixel_kind;
				pixel_value = objCamera.pixel_value;
				pixel_color = objCamera.pixel_color;
			}
			
			int scalex_100 = 100;
			int scaley_100 = 100;
			// Scale and position come from the camera projection at the background depth; without
			// a camera the background is drawn at 100 percent in the screen centre.
			if(objCamera!= null)
			{	objCamera.CameraFrustum_xyz(draw_x, draw_y, 100, 100, OBJ_Z_BG, OBJ_Z_BG);

				draw_x = objCamera.last_frustum_x;
				draw_y = objCamera.last_frustum_y;
				scalex_100 = objCamera.last_frustum_scale_x;
				scaley_100 = objCamera.last_frustum_scale_y;
			}

			AniContainer.Update(aniBG);
			KeyAniManager.Paint_OP_Container_Ani(aniBG, 
					aniBG.tick, 
					draw_x, 
					draw_y, 
					0, 
					scalex_100, 
					scaley_100, 
					angle, 
					0,
					pixel_kind,
					pixel_value,
					pixel_color);

			// 畫物件
			for(int i=0;i<SCENE_BACKOBJ_MAXNUM;i++)
			{ 
				// Back objects are drawn directly in screen coordinates without the camera
				// transform, in slot order, so later slots cover earlier ones.
				if(imgBackObj[i] != null){
					Graph.DrawImage(
							imgBackObj[i], 
							backobj_x[i], 
							Graph.lcd_h - backobj_y[i], 
							0, 0, 0, 1, 2, 0, null);
				}
			}
		}
	}
	
	public void DrawSpeechDone(int tick) {
		// The marker repeats every 50 ticks.
		int cycle_tick = tick % 50;
	    
		// Anchored 20 pixels right of and 10 pixels above the last text position of the current
		// text.
		int base_x = (ClbTextData.lastTextPos_x[ClbTextData.curTextIndex] + 20);
		int base_y = (ClbTextData.lastTextPos_y[ClbTextData.curTextIndex] - 10);

		int[] point_ori = {0, -6};

		// One more symbol appears every 4 ticks, up to 5; from cycle tick 24 the count stays at 5
		// and the alpha drops by 8 per tick, for example ALPHA_MAX - 32 at tick 24.
		int amount = (cycle_tick/4);
		if(amount > 5){
			
			amount = 5;
			// The shared Applet.gPixelOp is set here and read by each DrawImageRotate call below.
			PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX-(cycle_tick-20)*8, 0xff000000);
		}
		else{
			PixelOp.set(Applet.gPixelOp, 0, 0, 0);
		}
		
		for(int i=0;i<amount;i++){
			// Symbol i is placed at i * 72 degrees, giving five evenly spaced positions.
			int sin = ClbMath.Sin[(i*360/5)];
			int cos = ClbMath.Cos[(i*360/5)];
			
			// Rotates the point (0, -6) by the table angle, with >> 16 removing the tables'
			// fixed-point scale, so the symbols sit on a circle of radius 6 around the anchor,
			// each turned by its own angle.
			int x = base_x + ((point_ori[0] * cos - point_ori[1] * sin) >> 16);
			int y = base_y + ((point_ori[0] * sin + point_ori[1] * cos) >> 16);
			
			Graph.DrawImageRotate(
					Applet.imgSpeechNextSymbol,
					x, 
					y,
					0, 0, 0, 1, 1, (i*360/5), 0, 0, Applet.gPixelOp);
		}
	}
	
	
	/**
	 * Starts a transition: fade_tick counts down from tick, the first third of ticks grows the
	 * cover, the last third shrinks it, and the middle keeps the screen fully covered.
	 */
	public void SetSceneFade(int type,long color,int tick) {
		this.sceneFadeType = type;
		this.sceneFadeColor = color;
		this.fade_tick = tick;
		this.fade_max_tick = tick;
		// Example: tick 90 gives fade_out_tick 30 and sceneFadeIn_tick 60, so fade_tick 90 to 61
		// grows the cover, 60 to 30 is full cover, and below 30 it shrinks.
		int fade_out_tick = tick / 3;
		sceneFadeIn_tick = tick - fade_out_tick;

		sceneFadeOut_tick = fade_out_tick;
	}
	
	public int UpdateSceneFadeInOut() {
		// Returns 1 once the counter reaches zero or below; with tick 90 that happens on the 90th
		// call, and every later call also returns 1.
		fade_tick--;
		if(fade_tick<=0) // 到達最大上限
		{
			return 1;
		}else
		{
			return 0;
		}
	}
	
	public void DrawScreenFadeInOut() {
		int rect_w;
		int rect_h;
		
		int rect_w1;
		int rect_h1;

		// Anti-aliasing is turned on for the shapes below and turned off again at the end,
		// whichever case runs.
		Graph.paint.setAntiAlias(true);
		int startAngle;     // 中心角度
		int arcAngle ;      // 畫多少
		switch (sceneFadeType)
		{
		case SCREEN_FADE_IO_STRIPES_VIRT: //  | 像 磁帶帶往下轉動
			{
			Graph.SetColor(sceneFadeColor); 
			// Growth is measured as elapsed ticks over the length of the fade-in phase.
			if(fade_tick>sceneFadeIn_tick){ // fade in // 減少消失 直條變寬
				// Example: lcd_h 480, fade_max_tick 90, sceneFadeIn_tick 60, fade_tick 75 gives
				// 480 * 15 / 30 = 240, so the stripes cover half the height.
				rect_h = (Graph.lcd_h)*(fade_max_tick-fade_tick)/(fade_max_tick - sceneFadeIn_tick);
				for(int i=0;i<Graph.lcd_w;i+=40)
					Graph.FillRect(i, 0, 20, rect_h, 0, 0);
					
				// Stripes 20 pixels wide alternate every 20 pixels: columns starting at x = 0, 40,
				// 80 grow down from the top, columns at x = 20, 60 grow up from the bottom.
				for(int i=20;i<Graph.lcd_w;i+=40)
					Graph.FillRect(i, Graph.lcd_h-rect_h, 20, rect_h, 0, 0);
			}
			else if(fade_tick<sceneFadeOut_tick) // out
			{
				// In the shrinking phase the two stripe sets swap edges and retreat as fade_tick
				// falls toward 0.
				rect_h = Graph.lcd_h*(fade_tick)/sceneFadeOut_tick;
				for(int i=0;i<Graph.lcd_w;i+=40)
					Graph.FillRect(i, Graph.lcd_h-rect_h, 20, rect_h, 0, 0);

				for(int i=20;i<Graph.lcd_w;i+=40)
					Graph.FillRect(i, 0, 20, rect_h, 0, 0);
			}
			else                              // 全遮
				Graph.FillRect(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0);
			}
			break;
		case SCREEN_FADE_IO_STRIPES_HORZ: //  - 像 磁帶帶往横下轉動
			Graph.SetColor(sceneFadeColor); 
			if(fade_tick>sceneFadeIn_tick){ // FADE---IN
				// Same pattern turned sideways: rows 20 pixels high fill from the left and from
				// the right, alternately.
				rect_w = (Graph.lcd_w)*(fade_max_tick-fade_tick)/(fade_max_tick - sceneFadeIn_tick);
				for(int i=0;i<Graph.lcd_h;i+=40)
					Graph.FillRect(0, i, rect_w, 20, 0, 0);
					
				for(int i=20;i<Graph.lcd_h;i+=40)
					Graph.FillRect(Graph.lcd_w-rect_w, i, rect_w, 20, 0, 0);
			}
			else if(fade_tick<sceneFadeOut_tick) // OUT
			{
				rect_w = Graph.lcd_w*fade_tick/sceneFadeOut_tick;
				for(int i=0;i<Graph.lcd_h;i+=40)
					Graph.FillRect(Graph.lcd_w-rect_w, i, rect_w, 20, 0, 0);

				for(int i=20;i<Graph.lcd_h;i+=40)
					Graph.FillRect(0, i, rect_w, 20, 0, 0);
			}
			else                              // 全遮
				Graph.FillRect(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0);
			break;
		case SCREEN_FADE_IO_CLOCK:   // 扇形展開
			Graph.SetColor(sceneFadeColor); 
			if(fade_tick>sceneFadeIn_tick){ // FADE---IN
				startAngle = 0;  // 中心角度
				arcAngle = 360*(fade_max_tick-fade_tick)/(fade_max_tick - sceneFadeIn_tick);      // 畫多少
				// The radius is half the screen diagonal plus one pixel, so the full 360-degree
				// sector reaches the screen corners.
				Graph.FillArc(Graph.lcd_cw, Graph.lcd_ch, 
						(ClbMath.Distance2D(0, 0, Graph.lcd_w, Graph.lcd_h)+2)>>1, startAngle, arcAngle);
			}
			else if(fade_tick<sceneFadeOut_tick) // OUT
			{
				startAngle = 0;  // 中心角度
				arcAngle = 360*fade_tick/sceneFadeOut_tick;      // 畫多少
				Graph.FillArc(Graph.lcd_cw, Graph.lcd_ch, 
						(ClbMath.Distance2D(0, 0, Graph.lcd_w, Graph.lcd_h)+2)>>1, startAngle, arcAngle);
			}
			else
				Graph.FillRect(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0);
			break;
		case SCREEN_FADE_IO_ZOOM_OUT_IN:  // 由外往中心縮
			Graph.SetColor(sceneFadeColor); 
			if(fade_tick>sceneFadeIn_tick){ // FADE---IN
				
				// Both border thicknesses grow from 0 to half the screen size, closing the frame
				// toward the centre.
				rect_w1 = (Graph.lcd_cw)*(fade_max_tick-fade_tick)/(fade_max_tick - sceneFadeIn_tick);
				rect_h1 = (Graph.lcd_ch)*(fade_max_tick-fade_tick)/(fade_max_tick - sceneFadeIn_tick);
				Graph.FillRect(0, 0, rect_w1, Graph.lcd_h, 0, 0);
				Graph.FillRect(Graph.lcd_w-rect_w1, 0, rect_w1, Graph.lcd_h, 0, 0);
				// The left and right bars take the full height, so the top and bottom bars span
				// only the width between them, and no area is filled twice.
				Graph.FillRect( rect_w1, 0, Graph.lcd_w-(rect_w1<<1), rect_h1, 0, 0);
				Graph.FillRect( rect_w1, Graph.lcd_h-rect_h1, Graph.lcd_w-(rect_w1<<1), rect_h1, 0, 0);
			}
			else if(fade_tick<sceneFadeOut_tick) // OUT
			{
				rect_w1 = Graph.lcd_cw*fade_tick/sceneFadeOut_tick;      // 畫多少
				rect_h1 = Graph.lcd_ch*fade_tick/sceneFadeOut_tick;      // 畫多少
				Graph.FillRect(0, 0, rect_w1, Graph.lcd_h, 0, 0);
				Graph.FillRect(Graph.lcd_w-rect_w1, 0, rect_w1, Graph.lcd_h, 0, 0);
				Graph.FillRect( rect_w1, 0, Graph.lcd_w-(rect_w1<<1), rect_h1, 0, 0);
				Graph.FillRect( rect_w1, Graph.lcd_h-rect_h1, Graph.lcd_w-(rect_w1<<1), rect_h1, 0, 0);
			}
			else
				Graph.FillRect(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0);
			break;
		case SCREEN_FADE_IO_COLOR: // 顏色淡入淡出
			if(fade_tick>sceneFadeIn_tick){ // fade in
				// Alpha rises from 0 to ALPHA_MAX during fade-in and falls back in the shrinking
				// phase; the middle phase fills the screen solid without blending.
				int alpha = Graph.ALPHA_MAX*(fade_max_tick-fade_tick)/(fade_max_tick - sceneFadeIn_tick);
				PixelOp.set(Applet.gPixelOp, 1, alpha, sceneFadeColor);
				Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
			}
			else if(fade_tick<sceneFadeOut_tick) // out
			{
				int alpha = Graph.ALPHA_MAX*(fade_tick)/sceneFadeOut_tick;
				PixelOp.set(Applet.gPixelOp, 1, alpha, sceneFadeColor);
				Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
			}
			else
			{                             // 全遮
				Graph.SetColor(sceneFadeColor); 
				Graph.FillRect(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0);
			}
			break;
		case SCREEN_FADE_IO_OVER_LAP: // 只設定透明度
			// Paints nothing; it only stores in the shared Applet.gPixelOp an alpha that falls
			// from ALPHA_MAX to 0 over the whole fade.
			PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX*(fade_tick)/fade_max_tick, 0xff000000);
			break;
		// Unknown fade codes draw nothing.
		default:
			break;
		}
		
		// Restores the antialias setting turned on at the start of this method.
		Graph.paint.setAntiAlias(false);
	}

}
