/*
 * Handles setup, drawing and input for the popup canvas. screenChange builds the message from
 * warnString by kind, and paint draws a box whose height follows the canvas fade ticks.
 * inputProcess reacts to keys: screen 40 is a yes/no popup whose confirm action depends on
 * canvas.warnKind, while any other screen closes on the next input call. warnString must be filled
 * before these run.
 */
package com.zenrovia.game.smania.game;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.canvas.Canvas_Popup;
import com.zenrovia.game.smania.cdata.Sound;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.data.ThemaManager;
import com.zenrovia.game.smania.lib.ClbTextData;
import com.zenrovia.game.smania.lib.Graph;

public class Game_Popup {

	public static String[] warnString = null;
	
	public static boolean inputProcess(Canvas_Popup canvas)
	{
		if( canvas == null ) return false;

		int warnKind = canvas.warnKind;
		
		// Key 17 closes the popup from any screen, before any other check.
		if( Applet.KeyPressCheck( 17 ) )
		{
			canvas.changeNextScreenBack();
			Applet.KeyPressReset();
			return true;
		}
		// yes / no popup
		if( canvas.screenId == 40 )
		{
			if( Applet.KeyPressCheck_Ctrl(14) )
			{
				// Keys 14 and 15 both toggle the selection between 0 and 1: for example, 1 becomes
				// 2, then 2 % 2 gives 0.
				canvas.menuSelect = (canvas.menuSelect+1)%2;
				Sound.SetEf(2,0);
			}
			else if( Applet.KeyPressCheck_Ctrl(15) )
			{
				canvas.menuSelect = (++canvas.menuSelect)%2;
				Sound.SetEf(2,0);
			}
			else if( Applet.KeyPressCheck_Ctrl(2) 
				|| (Applet.KeyPressCheck_Ctrl(16) && canvas.menuSelect == 1 ) )
			{
				canvas.changeNextScreenBack();
				Applet.KeyPressReset();return true;
			}
			// Key 16 on selection 0 confirms. warnKind picks the action, and unlisted kinds just
			// close.
			if( Applet.KeyPressCheck_Ctrl(16) && canvas.menuSelect == 0 )
			{
				if( warnKind == 1 ) // go to menu
				{
					// Pops every canvas before pushing screen 5, then asks the ad control to
					// prepare native ads.
					Applet.popCanvasStackAll();	// 모든 캔버스 제거. 
					canvas.changeNextScreenPush( 5,0,1,0 );
					
            		Applet.AddEffectList( 0 ,0, 0, 1 , 0xFF000000,0 );
            		Sound.SetEf(4,0);
            		
                    Applet.netManager.adControl.PrepareNativeAds();	            	
				}
				else if( warnKind == 3 )
				{
					Applet.savedGame.SaveSavedGameAll();
					Applet.infoString = Applet.savedGame.GetSavedTimeByShared();
					canvas.changeNextScreenBack();
				}
				else if( warnKind == 4 )
				{
					Applet.savedGame.LoadSavedGameByCloud();
					canvas.changeNextScreenBack();
				}
				else if( warnKind == 5 )
				{
					Applet.savedGame.LoadSavedGameByPreference();
					Applet.infoString = Applet.savedGame.GetSavedTimeByShared();
					canvas.changeNextScreenBack();
				}
				else if( warnKind == 6 )
				{
					Applet.mainApp.MoveAppstorePage(Applet.mainApp.getPackageName());

					// Stores 120 in gameData[20] and saves file 1 after opening the store page for
					// this package.
					Applet.gameData[20] = 120;
					Applet.SaveFile(1,0,0);
					canvas.changeNextScreenBack();
				}
				else
				{
					canvas.changeNextScreenBack();
				}
			}

			// Keys are reset on every call on screen 40, even when no key matched.
			Applet.KeyPressReset();
			return true;
		}
		
		canvas.changeNextScreenBack();
		Applet.KeyPressReset();
		return true;
	}
	

	
	public static void paint(Canvas_Popup canvas)
	{
		ClbTextData.SetTextIndex(1);
        int warnKind = canvas.warnKind;
        
        // The box height is the text line count times TEXT_GAP_NORMAL, plus 45, divided by the
        // fade divisor.
        int popupHeight = ClbTextData.GetParsingTextTotalLine()*cons.TEXT_GAP_NORMAL;
        int popupFadeTick = 1;
        popupFadeTick = canvas.pageFadeTick;

		// With pageFadeTick 4 while opening, ticks 0, 1 and 3 give divisors 4, 3 and 1, and tick 4
		// gives 0, clamped to 1. While closing (state 2), the divisor is min(tick, 4), so the box
		// shrinks.
		if( canvas.runState != 2 ) {
			popupFadeTick -= canvas.runState_tick > popupFadeTick ? popupFadeTick : canvas.runState_tick;
		}
		else {
    		popupFadeTick = canvas.runState_tick > popupFadeTick ? 
    				popupFadeTick : canvas.runState_tick;
		}
		
		if( popupFadeTick <= 0 ) popupFadeTick = 1;
		
		if( canvas.screenId == 40 ) {
			Applet.DrawPopupWarn( Graph.lcd_cw, Graph.lcd_ch , 600,(popupHeight+45)/popupFadeTick,1,1,10,canvas.title_kind,220,null );
		}
		else {
			Applet.DrawPopupWarn( Graph.lcd_cw, Graph.lcd_ch , 600,(popupHeight+45)/popupFadeTick,1,1,0,canvas.title_kind,220,null );
		}
		// text only once the fade has finished
		if( popupFadeTick <= 1 )
		{
			Graph.SetColor(0xFF3D240A);
			// The text block is centred vertically and shifted down by 20.
			ClbTextData.DrawCurPageText(Graph.lcd_cw ,  Graph.lcd_ch-(popupHeight>>1)+20 ,1,1,cons.TEXT_GAP_NORMAL,-1 );
		}
		
		// Restores text index 0 after drawing with index 1.
		ClbTextData.SetTextIndex( 0 );
	}

	public static void screenChange(Canvas_Popup canvas,int screenId,int kind)
	{
		// Kinds 0 and 1 open with selection 1, so an immediate key 16 closes without acting.
		if( kind == 0 || kind == 1 )
		{
			canvas.menuSelect = 1;
		}
		
		switch( kind ) {
		case 3:
			canvas.popupString = String.format( warnString[kind], Applet.savedGame.CurSavedGameDescription() );
			break;
		
		case 2:
			{
				int sceneId =  Applet.storeValue;
				// sceneId is kept between 1 and 39 because sceneId-1 is also an index. For
				// example, storeValue 0 or 40 becomes 1 and shows titles 1 and 0.
				if( sceneId < 1 || sceneId >= 40 ) sceneId = 1;
				short stageCnt = (short)60;
				canvas.popupString = String.format( warnString[kind] , ThemaManager.ThemaTitleName[sceneId] , ThemaManager.ThemaTitleName[sceneId-1],  stageCnt,  Applet.themaManager.GetData(sceneId-1,0) );
	    	
			}
			break;
		case 5:
			canvas.popupString = String.format( warnString[kind], Applet.savedGame.GetSavedScriptionByShared()  );
			break;
		default:
			// kind must be a valid index into warnString.
			canvas.popupString = Game_Popup.warnString[kind];
			break;
		}
		
		
	}
}
