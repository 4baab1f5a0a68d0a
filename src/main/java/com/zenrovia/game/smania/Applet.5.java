package com.zenrovia.game.smania;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.zenrovia.game.smania.cdata.Sound;
import com.zenrovia.game.smania.data.CharacterManager;
import com.zenrovia.game.smania.data.ThemaManager;
import com.zenrovia.game.smania.game.LanguageGlobal;
import com.zenrovia.game.smania.lib.AniContainer;
import com.zenrovia.game.smania.lib.ClbTextData;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.KeyAniManager;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.myImage;
import com.zenrovia.game.smania.solitaire.SharedData;
import com.zenrovia.game.smania.util.NetworkManager;

import java.io.Serializable;

public class Applet extends SurfaceView implements SurfaceHolder.Callback, Serializable
{
	public static ScreenEffect[] screenEffect;
	public static int screenEffectCount;

	public static PixelOp gPixelOp,screenFadePixel; // 그래프 이펙트 고정변수
	public static int screenFadePixelCount; // 화면전환 fade 처리에 필요한 변수

	public static int screenShake_Horz;
	public static int screenShake_Virt;

	public static myImage img_display_line, imgNumber_chip_middle, imgNumber_Power, imgCommonInterfaceText, imgCircleLight;

    public static String[] noticeString = new String[5];
    public static int[] noticeStringTick = new int[5];
    public static byte[] noticeStringSize = new byte[5];
    public static int noticeStringCount;

    public static int lineString_tick = 0;
    public static int lineString_size;
    public static String lineString;
    public static int lineString_y;
	
	public static EffectList[] effectList;
	public static int effectListCount;
	
	public static float ratio_lcd = 1.0f;
	public static int tick;

	public static boolean bPlaying;
	public static int language;

	public static NetworkManager netManager = new NetworkManager();

	public static ThemaManager themaManager = new ThemaManager();

	public static void UpdateEffectList()
	{
		for(int i = 0; i < effectListCount; i++)
		{
			// The tick is decremented before the test, so an entry added with tick 1 is removed on
			// its first update without being drawn again.
			effectList[i].tick--;
			if(effectList[i].tick <= 0)
			{
				// Swap-remove: the last entry is copied into this slot and the count shrinks, so
				// list order is not kept. The i-- makes the moved entry get its own tick decrement
				// and check in this same pass.
				effectList[i].Copy(effectList[--effectListCount]);
				i--;
			}
		}
	}
	
	public static void DrawEffectList()
	{
		int i, j;
		// Three passes draw depth 0, then 1, then 2, so deeper layers paint over shallower ones.
		// Entries with any other depth are never drawn.
		for(i = 0; i <= 2; i++)
		{
			for(j = 0; j < effectListCount; j++)
			{
				if(effectList[j].depth == i)
				{
					switch(effectList[j].kind)
					{
						case 0: // fade in
							screenFadePixel.kind = 0;
							PixelOp.set(gPixelOp, effectList[j].param, effectList[j].tick * 30, effectList[j].param_2);
							Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, gPixelOp);
	
							break;
						case 1: // fade out
							PixelOp.set(gPixelOp, effectList[j].param, (10 - effectList[j].tick) * 30, effectList[j].param_2);
							Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, gPixelOp);
							
							// On the last visible frame the fade hands over to screenFadePixel at
							// full alpha. This keeps the screen covered after the entry is
							// removed.
							if(effectList[j].tick == 1)
							{
								screenFadePixel.kind = effectList[j].param;
								screenFadePixel.value = Graph.ALPHA_MAX;
								screenFadePixel.color = effectList[j].param_2;				
								screenFadePixelCount = (int)effectList[j].param_3; 						
							}
	
							break;							
						case 2: // flash
							// Ticks 15 down to 10 ramp the alpha up, (15 - 15) * 64 = 0 to 5 * 64
							// = 320. Below 10 it ramps back down, e.g. tick 4 gives 256.
							if(effectList[j].tick < 10)
							{
								PixelOp.set(gPixelOp, effectList[j].param, effectList[j].tick * 64, effectList[j].param_2);
								Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, gPixelOp);
							}
							else
							{
								PixelOp.set(gPixelOp, effectList[j].param, (15 - effectList[j].tick) * 64, effectList[j].param_2);
								Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, gPixelOp);
							}
	
							break;
						case 3: // short flash
							// Peaks at tick 2 with 2 * 80 = 160. Ticks 1 and 3 give 80, and tick 4
							// gives 0.
							PixelOp.set(gPixelOp, effectList[j].param, (2 - cons.ABS(2 - effectList[j].tick)) * 80, effectList[j].param_2);
							Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, gPixelOp);
							
							break;
						case 4: // horizontal screen shake
							// The sign flips every tick, so the screen jitters by ±param. At tick
							// 1 or less it is forced to 0 so the screen ends centred.
							screenShake_Horz = effectList[j].tick % 2 == 0 ? effectList[j].param : -effectList[j].param;
							if(effectList[j].tick <= 1) screenShake_Horz = 0;
							break;							
						case 5: // vertical screen shake
							screenShake_Virt = effectList[j].tick % 2 == 0 ? effectList[j].param : -effectList[j].param;
							if(effectList[j].tick <= 1) screenShake_Virt = 0;
							break;
	
						case 7: // number image

							int power = 100;
							// A negative param_3 draws the number alone. Otherwise frame param_3
							// is also drawn 20 px to the left of the number.
							if(effectList[j].param_3 < 0)
							{
								// Pop-in over ticks 60 to 51: tick 55 gives 100 + 5 * 15 = 175,
								// tick 51 or 59 gives 115, and tick 60 gives 100. The y offset
								// grows by param_2 per tick elapsed.
								if(effectList[j].tick > 50)	power += (5 - cons.ABS(55 - effectList[j].tick)) * 15;
								Graph.DrawNum_Ex(imgNumber_Power, effectList[j].x, effectList[j].y + (int)(effectList[j].param_2 * (60 - effectList[j].tick)), 0, effectList[j].param, 1, 1, power, power, -4, true, 0, null);
							}
							else
							{
								if(effectList[j].tick > 50)	power += (5 - cons.ABS(55 - effectList[j].tick)) * 15;
								Graph.DrawNum_Ex(imgNumber_Power, effectList[j].x, effectList[j].y + (int)(effectList[j].param_2 * (60 - effectList[j].tick)), 0, effectList[j].param, 1, 1, power, power, -4, false, 0, null);
								Graph.DrawImageScale(imgNumber_Power, effectList[j].x - 20, effectList[j].y + (int)(effectList[j].param_2 * (60 - effectList[j].tick)), (int)effectList[j].param_3, 0, 0, power, power, 1, 1, 0, 0, null);
							}
	
							break;
						case 8: // chip number
							// Between ticks 5 and 25 neither branch sets gPixelOp, so the number
							// is drawn with kind 0. Before that and after it, it fades over 5
							// ticks, alpha = 50 per tick.
							gPixelOp.kind = 0;
	
							if(effectList[j].tick < 5)
							{
								PixelOp.set(gPixelOp, 1, effectList[j].tick * 50, -16777216L);
							}
							else if(effectList[j].tick > 25)
							{
								PixelOp.set(gPixelOp, 1, (30 - effectList[j].tick) * 50, -16777216L);
							}
	
							if(effectList[j].param_3 < 0)
							{
								Graph.DrawNum_Ex(imgNumber_chip_middle, effectList[j].x, effectList[j].y + (int)(effectList[j].param_2 * (30 - effectList[j].tick)), 0, effectList[j].param, 1, 1, 100, 100, 0, true, 0, gPixelOp);
							}
							else
							{
								Graph.DrawNum_Ex(imgNumber_chip_middle, effectList[j].x, effectList[j].y + (int)(effectList[j].param_2 * (30 - effectList[j].tick)), 0, effectList[j].param, 1, 1, 100, 100, 0, false, 0, gPixelOp);
								Graph.DrawImage(imgNumber_chip_middle, effectList[j].x - 20, effectList[j].y + (int)(effectList[j].param_2 * (30 - effectList[j].tick)), (int)effectList[j].param_3, 0, 0, 1, 1, 0, gPixelOp);
							}
	
							break;	
						case 9: // circle light
							PixelOp.set(gPixelOp, 1, effectList[j].tick * 20, -16777216L);
	
							// The scale starts at param_2 and grows by param_3 per elapsed tick.
							// With param_2 = 100, param_3 = 10 and tick 5 it is 200. Alpha falls
							// as tick counts down.
							Graph.DrawImageScale(imgCircleLight, effectList[j].x, effectList[j].y, 0, 0, 0, (int)(effectList[j].param_2 + ((15 - effectList[j].tick) * effectList[j].param_3)), (int)(effectList[j].param_2 + ((15 - effectList[j].tick) * effectList[j].param_3)), 1, 1, 0, 0, gPixelOp);
							break;	
						case 10: // key animation
							// param 0 selects aniTarget[0], and any other value selects
							// aniTarget[1]. The frame index runs 12 - tick, so a 12-tick entry
							// plays frames 0 upward.
							KeyAniManager.Paint_OP_Container_Ani((effectList[j].param == 0 ? aniTarget[0] : aniTarget[1]), 12 - effectList[j].tick, effectList[j].x, effectList[j].y, 0, 100, 100, 0, 0, 0, 0, -16777216L);
							break;	
						default:
							break;
					}
				}
			}
		}
	}
	
	public static void AddScreenEffectList(int kind, int param1, int param2, int param3, Object p)
	{
		// At most 9 entries are kept. Further adds are dropped silently, and the screenEffect
		// slots must already be allocated.
		if(screenEffectCount >= 9) return;
		
		screenEffect[screenEffectCount].param_1 = param1;
		screenEffect[screenEffectCount].param_2 = param2;
		screenEffect[screenEffectCount].param_3 = param3;
		screenEffect[screenEffectCount].data = p;
		screenEffect[screenEffectCount].timer = 0;

		screenEffectCount++;
	}
	
	/**
	 * Unlike UpdateEffectList, this shifts entries down so order is kept. idx must be below
	 * screenEffectCount.
	 */
	public static void DeleteScreenEffect(int idx)
	{
		for(int i = idx; i < screenEffectCount - 1; i++)
			screenEffect[i].Copy(screenEffect[i + 1]);
		
		screenEffectCount--;
	}

	public static void UpdateScreenEffectList()
	{
		for(int i = 0; i<screenEffectCount; i++)
		{
			screenEffect[i].timer++;
		}
	}

	public static void DrawScreenEffectList()
	{
		int i;
		for(i = 0; i<screenEffectCount; i++)
		{
			int kind = screenEffect[i].kind;
		}

	}
	
	public static void DrawCommonText(int type, int sx, int sy, int scale_x, int scale_y)
	{
		if(type == 10)
		{
			Graph.DrawImage(Applet.imgCommonInterfaceText, sx - (int)(80 * ratio_lcd), sy, 1, 0,0, scale_x, scale_y, 0, null);
			Graph.DrawImage(Applet.imgCommonInterfaceText, sx + (int)(80 * ratio_lcd), sy, 2, 0,0, scale_x, scale_y, 0, null);		
		}
		else if(type == 11)
		{
			Graph.DrawImage(Applet.imgCommonInterfaceText, sx - (int)(80 * ratio_lcd), sy, 9, 0,0, scale_x, scale_y, 0, null);
			Graph.DrawImage(Applet.imgCommonInterfaceText, sx + (int)(80 * ratio_lcd), sy, 2, 0,0, scale_x, scale_y, 0, null);		
		}
		else
			Graph.DrawImage(Applet.imgCommonInterfaceText, sx, sy, type, 0,0, scale_x, scale_y, 0, null);
	}

	public static myImage imgTemp[] = new myImage[20];
	public static AniContainer aniObjTemp[] = new AniContainer[5];

	public static int imgTemp_del_start;
	public static int imgTemp_del_end;
	public static int imgTemp_count;

	public static int aniTemp_del_start;
	public static int aniTemp_del_end;
	public static int aniTemp_count;
	
	/**
	 * Only the range [del_start, del_end) is freed, and afterwards the range is reset to the full
	 * arrays. A narrowed range therefore applies to one call only.
	 */
	public static void TempImageFreeAll()
	{
		int i;
		for(i = imgTemp_del_start; i < imgTemp_del_end; i++)
		{
			cons.SAFE_DELETE_IMAGE(imgTemp[i]);
			imgTemp[i] = null;
		}

		imgTemp_count = 0;

		for(i = aniTemp_del_start; i < aniTemp_del_end; i++)
		{
			cons.SAFE_DELETE_ANICONTAINER(aniObjTemp[i]);
			aniObjTemp[i] = null;
		}

		aniTemp_count = 0;

		imgTemp_del_start = 0;
		imgTemp_del_end = 20;

		aniTemp_del_start = 0;
		aniTemp_del_end = 5;
	}

	public static void TempImageFree(int idx)
	{
		cons.SAFE_DELETE_IMAGE(imgTemp[idx]);
		imgTemp[idx] = null;
	}

	/**
	 * The image goes into the first empty slot of 20. If all are full it is not stored.
	 * imgTemp_count records the highest slot index reached, not the number of images, and it
	 * becomes 20 when the table is full.
	 */
	public static void TempImageLoad(myImage img)
	{
		if(img == null) return;

		int i;
		for(i = 0; i < 20; i++)
		{
			if(imgTemp[i] == null)
			{
				imgTemp[i] = img;
				break;
			}
		}

		if(i > imgTemp_count) imgTemp_count = i;
	}

	/**
	 * An occupied slot is never overwritten. False means img was not stored.
	 */
	public static boolean TempImageLoad_Index(myImage img, int idx)
	{
		boolean xRet = false;
		if(imgTemp[idx] == null)
		{
			imgTemp[idx] = img;
			xRet = true;
		}

		return xRet;
	}

	public static void TempAniFree(int idx)
	{
		cons.SAFE_DELETE_ANICONTAINER(aniObjTemp[idx]);
		aniObjTemp[idx] = null;
	}

	/**
	 * Same rules as TempImageLoad, with 5 slots.
	 */
	public static void TempAniLoad(AniContainer ani)
	{
		if(ani == null) return;

		int i;
		for(i = 0; i < 5; i++)
		{
			if(aniObjTemp[i] == null)
			{
				aniObjTemp[i] = ani;
				break;
			}
		}

		if(i > aniTemp_count) aniTemp_count = i;
	}

	public static boolean TempAniLoad_Index(AniContainer ani, int idx)
	{
		boolean xRet = false;
		if(aniObjTemp[idx] == null)
		{
			aniObjTemp[idx] = ani;
			xRet = true;
		}

		return xRet;
	}

	/**
	 * Assumes CharacterManager.womans holds at least 40 non-null entries.
	 */
	public static void GameCharActionFreeAll()
	{
		for(int i = 0; i < 40; i++)
		{
			CharacterManager.womans[i].Free_StandChara();
		}
	}

	public static AniContainer aniTarget[] = new AniContainer[2];

	public static void GamePlayStart()
	{
		bPlaying = true;

		// Banners appear only once more than 3 stages have been cleared in total.
		if(themaManager.GetStageClearCntAll() > 3)
			netManager.adControl.ShowBannerAll();

		// The playing flag is persisted so it outlives this process. GamePlayFinish clears it.
		SharedData.prefs.saveGamePlaying(true);

		tick = 0;
	}

	public static void GamePlayFinish()
	{
		bPlaying = false;

		netManager.adControl.HideBannerAd();

		SharedData.prefs.saveGamePlaying(false);
	}

	public static void CheckPlayBannerVisible()
	{
		if(themaManager.GetStageClearCntAll() > 3)
			netManager.adControl.ShowBannerSinglyAll();
	}

	public static void changeNextScreenPush(int nScreen, int iParam1, int iParam2, int iParam3)
	{
		changeNextScreenPush(nScreen, iParam1, iParam2, iParam3, true);
	}

	public static void changeNextScreenPush(int nScreen, int iParam1, int iParam2, int iParam3, boolean bPlaySound)
	{
		// The else binds to the inner if: sound 18 plays when key 17 is held, otherwise sound 4.
		if(bPlaySound)
			if(KeyPressCheck(17))
				Sound.SetEf(18, 0);
			else
				Sound.SetEf(4, 0);

		postScreenPush(nScreen, iParam1, iParam2, iParam3);
		TouchScreen.bClrBtn = 0;
	}
	
	public static void changeNextScreenDirect(int nScreen,	int iParam1, int iParam2, int iParam3) 
	{
		changeNextScreenDirect(nScreen, iParam1, iParam2, iParam3, true);
	}

	public static void changeNextScreenDirect(int nScreen,	int iParam1, int iParam2, int iParam3, boolean bPlaySound)
	{
		// Screens 40 and 41 never play the transition sound, even when bPlaySound is true.
		if(bPlaySound && nScreen != 40 && nScreen != 41)
			if(KeyPressCheck(17))
				Sound.SetEf(18, 0);
			else
				Sound.SetEf(4, 0);

		postScreenChange(nScreen, iParam1, iParam2, iParam3);
		TouchScreen.bClrBtn = 0;
	}

    public static void DrawNoticeString()
    {
        // Notices stack downward from y = 30. Sizes other than 1, 3 and 4 are skipped without
        // moving sy.
        int sy = 30;

        for(int i = 0;i<noticeStringCount;i++)
        {
            if(noticeStringSize[i] == 3) // 일반 글자 크기
            {
                if(noticeStringTick[i] < 10)
                {
                    PixelOp.set(gPixelOp, 1, noticeStringTick[i] * 25, -16777216L);
                    Graph.DrawImageScale(img_display_line, Graph.lcd_cw, sy, 0, 0, 0, 100, 10 * noticeStringTick[i], 1, 1, 0, 0, gPixelOp);
                    // While opening, the bar grows to 10 * tick percent height and pulls the next
                    // notice up. Tick 4 gives 40% height and sy -= 30.
                    sy -= (10 - noticeStringTick[i]) * 5;
                }
                else
                {
                    Graph.DrawImage(img_display_line, Graph.lcd_cw, sy, 0, 0, 0, 1, 1, 0, null);

                    DrawShadowString(Graph.lcd_cw, sy, 1, 1, -256L, -16777216L, noticeString[i]);

                    sy += 45;
                }
            }
            else
            {
                if(noticeStringSize[i] == 1) // 작은 글자 크기
                {
                    if(noticeStringTick[i] < 10)
                    {
                        PixelOp.set(gPixelOp, 1, noticeStringTick[i] * 25, -16777216L);
                        Graph.DrawImageScale(img_display_line, Graph.lcd_cw, sy, 0, 0, 0, 100, 9 * noticeStringTick[i], 1, 1, 0, 0, gPixelOp);
                        sy -= (10 - noticeStringTick[i]) * 4;
                    }
                    else
                    {
                        Graph.DrawImageScale(img_display_line, Graph.lcd_cw, sy, 0, 0, 0, 100, 90, 1, 1, 0, 0, null);

                        DrawSmallShadowString(Graph.lcd_cw, sy, 1, 1, -256L, -16777216L, noticeString[i]);

                        sy += 40;
                    }
                }
                else
                {
                    if(noticeStringSize[i] == 4) // 큰 글자 크기
                    {
                        if(noticeStringTick[i] < 10)
                        {
                            PixelOp.set(gPixelOp, 1, noticeStringTick[i] * 25, -16777216L);
                            Graph.DrawImageScale(img_display_line, Graph.lcd_cw, sy, 0, 0, 0, 100, 12 * noticeStringTick[i], 1, 1, 0, 0, gPixelOp);
                            sy -= (10 - noticeStringTick[i]) * 6;
                        }
                        else
                        {
                            Graph.DrawImageScale(img_display_line, Graph.lcd_cw, sy, 0, 0, 0, 100, 120, 1, 1, 0, 0, null);

                            DrawLargyShadowString(Graph.lcd_cw, sy, 1, 1, -256L, -16777216L, noticeString[i]);

                            sy += 60;
                        }
                    }
                }
            }


        }

        if(lineString_tick > 0)
        {
            // The bar height depends on font size: 70 below 3, 80 at 3, and 90 above 3.
            int w = 90;
            if(lineString_size == 3)
                w = 80;
            else if(lineString_size < 3)
                w = 70;

            // Fades in over ticks 1 to 9 and out over 91 to 99. Tick 95 gives alpha 5 * 25 = 125
            // and height w * 5 / 10. The text is drawn only between these ranges.
            if(lineString_tick < 10 || lineString_tick > 90)
            {
                PixelOp.set(gPixelOp, 1, (lineString_tick >= 10 ? (100 - lineString_tick) : lineString_tick) * 25, -16777216L);
                Graph.DrawImageScale(img_display_line, Graph.lcd_cw, lineString_y + 30, 0, 0, 0, 100, w * (lineString_tick >= 10 ? (100 - lineString_tick) : lineString_tick)/10, 1, 1, 0, 0, gPixelOp);
            }
            else
            {
                Graph.DrawImageScale(img_display_line, Graph.lcd_cw, lineString_y + 30, 0, 0, 0, 100, w, 1, 1, 0, 0, null);

                Graph.SetColor(-1);
                ClbTextData.SetFont(lineString_size);
                ClbTextData.DrawString(lineString, Graph.lcd_cw, lineString_y + 32, 1, 1, 0, -1, 0);
                // Font 3 is restored after drawing. The other helpers here rely on it being the
                // default.
                ClbTextData.SetFont(3);
            }
        }
    }
	
	public static void DrawShadowString(int s_x, int s_y, int s_anchor, int specialCode, long fore, long shadow, String str, int font)
	{
		// The font is switched only when it differs from 3, which assumes font 3 is current on
		// entry.
		if(font != 3) ClbTextData.SetFont(font);
		
		// Only a positive colour draws the shadow. A negative long such as -16777216L skips it.
		if(shadow > 0)
		{
			Graph.SetColor(shadow);
			ClbTextData.DrawString(str, s_x + 1, s_y + 1, s_anchor, specialCode, 0, -1, 0);
		}
		
		Graph.SetColor(fore);	
		ClbTextData.DrawString(str, s_x, s_y, s_anchor, specialCode ,0, -1, 0);
		
		if(font != 3) ClbTextData.SetFont(3);
	}
	
	public static void DrawShadowString(int s_x, int s_y, int s_anchor, int specialCode, long fore, long shadow, String str)
	{
		if(shadow > 0)
		{
			Graph.SetColor(shadow);
			ClbTextData.DrawString(str, s_x + 1, s_y + 1, s_anchor, specialCode, 0, -1, 0);		
		}
		
		Graph.SetColor(fore);	
		ClbTextData.DrawString(str, s_x, s_y, s_anchor, specialCode ,0, -1, 0);
	}

	public static void DrawLargyShadowString(int s_x, int s_y, int s_anchor, int specialCode, long fore, long shadow, String str)
	{
		ClbTextData.SetFont(4);

		if(shadow > 0)
		{
			Graph.SetColor(shadow);
			// The large font offsets its shadow by 2 px instead of 1.
			ClbTextData.DrawString(str, s_x + 2, s_y + 2, s_anchor, specialCode, 0, -1, 0);
		}

		Graph.SetColor(fore);
		ClbTextData.DrawString(str, s_x, s_y, s_anchor, specialCode ,0, -1, 0);

		ClbTextData.SetFont(3);
	}

    public static void DrawSmallShadowString(int s_x, int s_y, int s_anchor, int specialCode, long fore, long shadow, String str)
    {
        ClbTextData.SetFont(1);

        if(shadow > 0)
        {
            Graph.SetColor(shadow);
            ClbTextData.DrawString(str, s_x + 1, s_y + 1, s_anchor, specialCode, 0, -1, 0);
        }

        Graph.SetColor(fore);
        ClbTextData.DrawString(str, s_x, s_y, s_anchor, specialCode ,0, -1, 0);

        ClbTextData.SetFont(3);
    }

	public static void DrawOutlineString(int sx, int sy, int anchor, int specialCode, long fstColor, long edgeColor, String message, int strokeWidth, int font)
	{
		// A null message draws nothing. The stroke width passed on is always strokeWidth + 2.
		if(message == null) return;

		if(font != 3) ClbTextData.SetFont(font);

		Graph.DRAWSTRING_STROKE(sx, sy, anchor, specialCode, message, strokeWidth + 2, fstColor, edgeColor);

		if(font != 3) ClbTextData.SetFont(3);
	}

	public static void DrawOutlineString(int sx, int sy, int anchor, int specialCode, long fstColor, long edgeColor, String message, int strokeWidth)
	{
		if(message == null) return;

		Graph.DRAWSTRING_STROKE(sx, sy, anchor, specialCode, message, strokeWidth + 2, fstColor, edgeColor);
	}

	public static void DrawYearMonthDay(long unixTime, int tx, int ty, int anchor, int specialCode)
	{
		int year, month, day;
		year = ClbUtil.GetCurrentDayTime(0, unixTime);
		month = ClbUtil.GetCurrentDayTime(1, unixTime);
		day = ClbUtil.GetCurrentDayTime(2, unixTime);

		// Language 1 joins the parts with words from STR_SRC_WORD. Other languages use
		// year.month.day. The result is left in the shared tempString.
		if(language == 1)
			tempString = year + LanguageGlobal.STR_SRC_WORD[13] + month + LanguageGlobal.STR_SRC_WORD[14] + day + LanguageGlobal.STR_SRC_WORD[15];
		else
			tempString = year + "." + month + "." + day;

		ClbTextData.DrawString_Simple(tempString, tx, ty, anchor, specialCode);
	}

	public static String tempString;
	public static void DrawMonthDayHourMin(int month, int day, int hour, int minute, int tx, int ty, int anchor, int specialCode)
	{
		if(language == 1)
		{
			tempString = month + LanguageGlobal.STR_SRC_WORD[14] + day + LanguageGlobal.STR_SRC_WORD[15] + " " + hour + LanguageGlobal.STR_SRC_WORD[16] + minute + LanguageGlobal.STR_SRC_WORD[17];
		}

		else
		{
			// Other languages use, for example, "3.14   9h5m", with no zero padding.
			tempString = month + "." + day + "   " + hour + "h" + minute + "m";

		}

		ClbTextData.DrawString_Simple(tempString, tx, ty, anchor, specialCode);
	}
}
