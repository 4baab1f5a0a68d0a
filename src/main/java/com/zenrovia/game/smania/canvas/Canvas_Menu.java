/*
 * Drives the menu-side screens of the game: each hook (touch setup, input, update, paint, screen
 * change, resource load and free) switches on a numeric screen id. Some screens are drawn and
 * handled here; others are passed to shared screen objects on Applet. Shared fields runState and
 * runState_tick control the transitions: runState 1 is the fade-in and runState 2 the fade-out,
 * and input and drags are ignored during both. screenChange sets the id, enters runState 1 and
 * prepares the screen. update advances the ticks, ends the fade-in by registering touch buttons,
 * and calls Applet.updateChangeScreen once a fade-out has run pageFadeTick ticks. An active game
 * script takes priority over per-screen input and update.
 */
package com.zenrovia.game.smania.canvas;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.R;
import com.zenrovia.game.smania.TouchScreen;
import com.zenrovia.game.smania.cdata.Sound;
import com.zenrovia.game.smania.data.CharacterManager;
import com.zenrovia.game.smania.fbrconfig;
import com.zenrovia.game.smania.game.LanguageGlobal;
import com.zenrovia.game.smania.game.puzzle.GameMain;
import com.zenrovia.game.smania.lib.AniContainer;
import com.zenrovia.game.smania.lib.CanvasData;
import com.zenrovia.game.smania.lib.ClbCanvas;
import com.zenrovia.game.smania.lib.ClbLoader;
import com.zenrovia.game.smania.lib.ClbSound;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.KeyAniManager;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.myImage;
import com.zenrovia.game.smania.solitaire.SharedData;

public class Canvas_Menu extends ClbCanvas
{
	
	
	/**
	 * Row indexes of the three settings rows drawn by drawCanvas_Option: 0 reads soundVolume, 1
	 * reads bgmVolume and 2 reads the vibration flag. ITEM_OPTION_MAXNUM is the loop bound.
	 */
	public	static final int ITEM_OPTION_SOUND_EFF			= 0;
	public	static final int ITEM_OPTION_SOUND_BGM			= 1;
	public	static final int ITEM_OPTION_VIB				= 2;
	public	static final int ITEM_OPTION_MAXNUM				= 3;
	
	
	/**
	 * Item indexes for the in-game menu. Only ITEM_GAMEMENU_MAXNUM is used in the code shown, as
	 * the value screenChange stores in menuSelect_sub when screen 9 opens.
	 */
	public	static final int ITEM_GAMEMENU_RESUME			= 0;
	public	static final int ITEM_GAMEMENU_REPLAY			= 1;
	public	static final int ITEM_GAMEMENU_EXIT				= 2;
	public	static final int ITEM_GAMEMENU_SOUND			= 3;
	public	static final int ITEM_GAMEMENU_BGM				= 4;
	public	static final int ITEM_GAMEMENU_CHAR				= 5;
	public	static final int ITEM_GAMEMENU_LEFTRIGHT		= 6;
	public	static final int ITEM_GAMEMENU_MAXNUM			= 7;
	
	
	/**
	 * Number of pages on screen 8. menuTap wraps modulo this value, and it is the denominator of
	 * the "n / 6" page label.
	 */
	public	static final int EXPLAIN_PAGE_CNT				= 6;


	/**
	 * Selection for screens that pick an item. screenChange resets it to -1 on every change, so
	 * screen 30 changes the language only if a choice was tapped after it opened.
	 */
	public	int menuSelect;
	/**
	 * Selection before the last changeMenuItem call, kept so the previous and current items can be
	 * compared.
	 */
	public	int menuSelect_before;
	/**
	 * Screen 7 sets this to 0 on entry and screen 9 sets it to ITEM_GAMEMENU_MAXNUM.
	 */
	public	int menuSelect_sub;
	/**
	 * Current page index on screen 8, kept in 0..EXPLAIN_PAGE_CNT-1. It selects the image frame of
	 * imgTemp[19].
	 */
	public	int menuTap;
	
	/**
	 * Ticks since the last screen change or item change. update increments it every frame, and
	 * screenChange, loadResource and changeMenuItem reset it to 0.
	 */
	public	int	itemChangeTime;
	
	/**
	 * On screen 1 tempX and tempY are two 0/1 toggles flipped by the two buttons with id 10.
	 * screenChange clears both to 0.
	 */
	public	int	tempX;
	public	int	tempY;
	public	int	tempZ;					
	
	

	
	public		Canvas_Menu()
	{
		
	}
	
	/**
	 * Nothing to release; always reports success.
	 */
	public boolean delete_this()
	{
		return true;
	}

	public boolean handleEvent(int wParam) 
	{
		return true;
	}
	
	
	/**
	 * Drags are refused while a screen fades in or out (runState 1 or 2).
	 */
	public boolean TouchDrag(int mouseX, int mouseY)
	{
		if(runState == 2 || runState == 1)	{return false;}
	
		
		return true;
	}
	
	
	/**
	 * Taps are ignored during transitions. Screens in the switch hand the raw tap to their owning
	 * object, screen 3 consumes it, and all other screens rely on the buttons from TouchSetting.
	 */
	public boolean TouchClick(int mouseX, int mouseY)
	{
		if(runState == 2 || runState == 1)	{return false;}		
		
		switch(screenId)
		{
			case 3 : 		return true;
			
			case 11:		Applet.gameRank.TouchClick(mouseX, mouseY);	break;
			
			case 4 : 	Applet.themaSelect.TouchClick(mouseX, mouseY);		break; 
	
			case 6 : 	Applet.skillBox.TouchClick(mouseX, mouseY);			break;
			
			case 10: 	Applet.works.TouchClick(mouseX, mouseY); break;
			
			case 13:	Applet.messageBox.TouchClick(mouseX, mouseY);	break;
			
			case 16:	Applet.gallery.TouchClick(mouseX, mouseY); break;
			
			case 17:	Applet.cardEdit.TouchClick(mouseX, mouseY); break;
			
		}
		return true;	
	}
	
	

	
	public boolean TouchRelease(int mouseX, int mouseY)
	{
		return true;	
	}	
	
	
	/**
	 * Only screen 6 may change a button check result. Every other screen returns checkValue
	 * unchanged.
	 */
	public	int	 CheckButton(int checkId, int checkValue)
	{
		switch (screenId) {
			case 6 : 	return Applet.skillBox.CheckButton(checkId, checkValue); 
			default:	return checkValue;
		}
		
	}

		
	/**
	 * Rebuilds the touch layout for the current screen after TouchScreen.initTouch clears it.
	 * Buttons are appended with button_count++, so their registration order is their index. update
	 * calls this with 0, 0 when a fade-in finishes, so buttons exist only after the transition
	 * ends.
	 */
	public void TouchSetting(int param1, int param2)
	{
		TouchScreen.initTouch();
		
		switch(screenId)
		{
			case 1:		
			{
				// Screen 1 positions its buttons from the bottom edge. The two id-10 buttons store
				// paramStore 0 and 1, which inputProcess uses to choose whether tempX or tempY is
				// toggled.
				int	btnY	= Graph.lcd_h;
				int	popupCW	= Graph.lcd_cw;
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(10, popupCW - 310, btnY - 95, 260, 40, 0, 1, 0, 0); 
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(10, popupCW - 310, btnY - 50, 260, 40, 0, 1, 0, 1); 
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, popupCW + 170, btnY - 70, 280, 80, 1, 1, 0, 0);
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(13, popupCW, btnY - 180, 480, 60, 1, 1, 0, 0);
				// The drag area is written directly into slot 1 and touchArea_count is set to 2
				// afterwards instead of incremented, so slot 0 is counted without being configured
				// here. The vertical range -32000..0 leaves the scroll effectively unbounded
				// upward.
				TouchScreen.mTouchArea[1].SetTouchDragArea(1, popupCW, btnY - 135, 630, 1026, 1, 2, 0, 0);
				TouchScreen.dragTime = 50;
				
				TouchScreen.touchArea_count = 2;
				TouchScreen.mTouchArea[1].minmax_height.x = -32000;
				TouchScreen.mTouchArea[1].minmax_height.y = 0;
				break;
			}	
			
			case 4:		Applet.themaSelect.TouchSetting(param1, param2); 		break;
			case 5:		Applet.mainmenuManager.TouchSetting(param1, param2); break;
			case 6:		Applet.skillBox.TouchSetting(param1, param2); 			break;
			
			case 7:		
			{
				// Each of ids 5, 6 and 7 (effect sound, music, vibration) gets a pair of buttons
				// 100 px apart per row. The left button stores paramStore 1 and the right one
				// stores 0.
				for(int i=0; i<3; i++)
				{
					TouchScreen.mButton[TouchScreen.button_count++].SetButton(5 + i, Graph.lcd_cw + 40, Graph.lcd_ch - 180 + i*100, 150, 80, 1, 1, 0, 1);
					TouchScreen.mButton[TouchScreen.button_count++].SetButton(5 + i, Graph.lcd_cw + 190, Graph.lcd_ch - 180 + i*100, 150, 80, 1, 1, 0, 0);
				}
							
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(1, Graph.lcd_cw - 140, Graph.lcd_ch + 340, 220, 90, 1, 1, 0, 0);
				
				// The id-2 button is registered only for language 0. drawCanvas_Option and
				// inputProcess apply the same test.
				if(Applet.language == 0){TouchScreen.mButton[TouchScreen.button_count++].SetButton(2, Graph.lcd_cw + 140, Graph.lcd_ch + 340, 220, 90, 1, 1, 0, 0);}
				
				// Three id-4 buttons store paramStore 0, 1 and 2. The third is registered even
				// when no saved time exists, but inputProcess acts on it only when infoString has
				// more than one character.
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(4, Graph.lcd_cw - 205, Graph.lcd_ch + 200, 200, 80, 1, 1, 0, 0);
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(4, Graph.lcd_cw, Graph.lcd_ch + 200, 200, 80, 1, 1, 0, 1);
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(4, Graph.lcd_cw + 205, Graph.lcd_ch + 200, 200, 80, 1, 1, 0, 2);
				
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw + 260, Graph.lcd_ch + 560, 80, 80, 1, 1, 0, 0);
				break;
			}
			
			case 8:		
			{
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(14, Graph.lcd_cw - 200, Graph.lcd_ch + 325, 80, 60, 1, 1, 0, 0); 	//-/+
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(15, Graph.lcd_cw + 200, Graph.lcd_ch + 325, 80, 60, 1, 1, 0, 0); 	//-/+
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, Graph.lcd_cw, Graph.lcd_ch + 325, 200, 60, 1, 1, 0, 0); 			//close
				// The drag area covers the 585 px tall page viewport that drawCanvas_Explain clips
				// to. Its scroll limits are set in screenChange and again on each page turn.
				TouchScreen.mTouchArea[TouchScreen.touchArea_count++].SetTouchDragArea(0, Graph.lcd_cw, Graph.lcd_ch - 288, 680, 585, 1, 0, 0, 0);
				TouchScreen.dragTime = 50;
				
			 	break;
			}
			
			case 9:
			{
	
				// The first button uses id 17 with paramStore 0 while the rest use id 16 with
				// params 1 to 6. inputProcess maps paramStore 0 back to id 17 for its press
				// animation.
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, 210, Graph.lcd_h - 730, 280, 80, 1, 1, 0, 0); 		
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 210, Graph.lcd_h - 620, 280, 80, 1, 1, 0, 1);	
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 210, Graph.lcd_h - 510, 280, 80, 1, 1, 0, 2);		
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 90, Graph.lcd_h - 400, 100, 80, 1, 1, 0, 3);			
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 210, Graph.lcd_h - 400, 100, 80, 1, 1, 0, 4);		
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 330, Graph.lcd_h - 400, 100, 80, 1, 1, 0, 5);			
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 210, Graph.lcd_h - 290, 360, 80, 1, 1, 0, 6);
				// A full-screen id-17 button is registered after the menu buttons. It raises the
				// same close id that the first branch of case 9 in inputProcess handles.
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0); 
				break;
			}
			
			case 10:	Applet.works.TouchSetting(param1, param2); break;
			case 11:	Applet.gameRank.TouchSetting(); break;
			
			case 12:	Applet.enterBonus.TouchSetting(param1, param2); break;
			case 13:	Applet.messageBox.TouchSetting(param1, param2); break;
			case 14:	Applet.compBox.TouchSetting(param1, param2); 	break;
			case 15:	Applet.rewardBox.TouchSetting(param1, param2); 	break;
			case 16:	Applet.gallery.TouchSetting(param1, param2); break;
			case 17:	Applet.cardEdit.TouchSetting(param1, param2); break;
			case 18:	Applet.cardSelect.TouchSetting(param1, param2); break;
			
			default:
			{
				// Screens without their own layout get one full-screen id-16 button, so any tap
				// counts as a press.
				TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, 0);
				break;
				
			}
		}
	
	}       
	
	/**
	 * Handles one pending key per frame and returns false only when no key is pending. Every path
	 * that handles a key ends with Applet.KeyPressReset, so a key is consumed once. A running game
	 * script receives the key before any screen does.
	 */
	public boolean inputProcess()                    
	{
		if(Applet.keyInput == 0)		{return false;}
		
		if(Applet.gameScript.scriptMode > 0)
		{
			Applet.gameScript.KeyProcess(Applet.keyInput);
			Applet.KeyPressReset();
			return true;
		}
		
		// During a transition the key is discarded but still reported as handled, so it cannot
		// fire after the fade ends.
		if(runState == 2 || runState == 1)	{Applet.KeyPressReset();	return true;}
		
		switch(screenId)
		{
			case 1:		
			{
				if(Applet.KeyPressCheck(10))
				{
					Applet.ChangeMoveTick(-5, 10, TouchScreen.paramStore);
					
					// paramStore holds the value of the pressed id-10 button: 0 flips tempX and 1
					// flips tempY, each as (v + 1) % 2.
					if(TouchScreen.paramStore == 0)
					{
						tempX = (tempX + 1) %2;
					}
					else{tempY = (tempY+1) %2;}
				}
				else if(Applet.KeyPressCheck(16))
				{
					Applet.ChangeMoveTick(-5, 16, false);
					// The screen advances only when both toggles are set. Otherwise both are
					// forced to 1 and a sound plays, so a second press of id 16 then passes the
					// check.
					if(tempX > 0 && tempY > 0)
					{
						Applet.changeNextScreenPush(2, 0, 1, 0); 
						Applet.SetCDataIndex(48, 2);
						Applet.SaveFile(2, 0, 0);
					}
					else{tempX = tempY = 1;
					Sound.SetEf(28);}
				}
				else if(Applet.KeyPressCheck(13))
				{
					Applet.ChangeMoveTick(-5, 13);
					Applet.mainApp.MoveUrlPage(Applet.mainApp.getString(R.string.privacy_policy_en));
				}
				
				
				break;
			}
			
			// A key during the middle of the splash (ticks 41 to 79) jumps tick to 80. That starts
			// the closing fade in drawCanvas_Company and brings forward the move to the next
			// screen at tick 101.
			case 2:		{if(tick > 40 && tick < 80)	{tick = 80;}break;}
			
			// Keys are ignored for the first 30 ticks, which stops a held key from skipping this
			// screen at once.
			case 3: 	{if(tick > 30)	{Applet.postScreenPush(4, 0, 1, 0);} break;}
			
			case 4: 	{Applet.themaSelect.InputKey(Applet.keyInput); break;}
			
			case 5: 	{Applet.mainmenuManager.InputKey(Applet.keyInput); break;}
			
			case 6: 	{Applet.skillBox.inputProcess(Applet.keyInput); break;}
			
			case 7:		
			{
				// Closing saves the settings with SaveFile(0,0,0) before going back, so changes
				// made on this screen persist.
				if(Applet.KeyPressCheck(17))	
				{
					Applet.ChangeMoveTick(-5, 17, false);
					TouchScreen.DeleteClrBtn();
					Applet.SaveFile(0,0,0);
					Applet.postScreenBack();	
					Sound.SetEf(2, 0);
				}
				
				if(Applet.KeyPressCheck(5))	
				{
					// paramStore is 1 or 0 from the pressed button. Effect volume becomes 4 ×
					// paramStore (4 or 0) and voice volume half of that (2 or 0).
					if(Applet.soundVolume != TouchScreen.paramStore)	
					{
						Applet.soundVolume = 4 * TouchScreen.paramStore;
						ClbSound.setVolume(Applet.soundVolume);
						Applet.voiceVolume = Applet.soundVolume/2;
						ClbSound.setVolumeVoice(Applet.voiceVolume);
						Sound.SetEf(4, 0);
					}
				}
			
				else if(Applet.KeyPressCheck(6))	
				{
					// Music is compared as on/off (volume > 0 gives 1), so pressing the side that
					// is already active does nothing. After the change the last track on channel
					// 20 is restarted, if there is one.
					if((Applet.bgmVolume > 0 ? 1 : 0) != TouchScreen.paramStore)	
					{
						Applet.bgmVolume = 4 * TouchScreen.paramStore;
						ClbSound.setVolumeBgm(Applet.bgmVolume);
						if(ClbSound.getLastSoundIndex(20) >= 0){Sound.play(ClbSound.getLastSoundIndex(20), 0, true, 20);}
					}
				}
				else if(Applet.KeyPressCheck(7))	
				{
					// Vibration is stored as 0 or 1, and a vibration pulse runs when the setting
					// changes.
					if(ClbSound.getVibration() != TouchScreen.paramStore)	
					{
						ClbSound.setVibration(TouchScreen.paramStore == 0 ? 0 : 1);
						ClbSound.VibrationSet(40, 600);
					}
				}
			
				else if(Applet.KeyPressCheck(1))
				{
					Applet.ChangeMoveTick(-5, 1);
					Applet.mainApp.SendMail();	
				}
				else if(Applet.KeyPressCheck(2))	
				{
					if(Applet.language == 0)
					{
						Applet.ChangeMoveTick(-5, 2);
						Applet.mainApp.MoveUrlPage(Applet.mainApp.getString(R.string.privacy_policy_en));
					}
				}
				
				else if(Applet.KeyPressCheck(4))
				{
					// Each of the three buttons opens screen 40 with a different last argument (3,
					// 4, 5). The third applies only when infoString, filled from the saved time
					// when screen 7 opened, has more than one character.
					if(TouchScreen.paramStore == 0)			{Applet.ChangeMoveTick(-5, 4, 0); Applet.changeNextScreenDirect(40, 1, 0, 3);}
					else if(TouchScreen.paramStore == 1)	{Applet.ChangeMoveTick(-5, 4, 1); Applet.changeNextScreenDirect(40, 1, 0, 4);}
					else if(TouchScreen.paramStore == 2)
					{
						if(Applet.infoString != null && Applet.infoString.length() > 1){Applet.ChangeMoveTick(-5, 4, 2); Applet.changeNextScreenDirect(40, 1, 0, 5);}
					}
	
					
				}
				break;
			}
				
				
			case 8:	
			{
				// Both arrow states are read before branching, so if both are set the left branch
				// wins.
				boolean		 	b_left	= Applet.KeyPressCheck_Ctrl(14);
				boolean			b_right	= Applet.KeyPressCheck_Ctrl(15);
				
				if(Applet.KeyPressCheck(17))			{TouchScreen.DeleteClrBtn(); Applet.postScreenBack(); Sound.SetEf(3, 0);}
				else if(b_left || b_right)	
				{
					// Adding EXPLAIN_PAGE_CNT - 1 before the modulo turns left into a wrap: from
					// page 0 it gives (0 + 5) % 6 = 5. Right gives (menuTap + 1) % 6.
					if(b_left){changeMenuTap((menuTap + EXPLAIN_PAGE_CNT - 1) % EXPLAIN_PAGE_CNT); Applet.ChangeMoveTick(-10, 14);}
					else{changeMenuTap((menuTap + 1) % EXPLAIN_PAGE_CNT); Applet.ChangeMoveTick(-10, 15);}
					
					// The page image's height is clamped to at least the 560 px viewport, and the
					// scroll floor is -(height - 560). A 900 px page can scroll from -340 to 0; a
					// 400 px page is treated as 560 and cannot scroll.
					int height	= myImage.getHeight_Image(Applet.imgTemp[19], menuTap) < 560 ? 560 : myImage.getHeight_Image(Applet.imgTemp[19], menuTap);
					TouchScreen.mTouchArea[0].minmax_height.x = -(height-560); 
					TouchScreen.mTouchArea[0].minmax_height.y = 0; 
					TouchScreen.dragTime = 50;
					
					// Drag offset and drag momentum are reset so the new page starts at its top.
					TouchScreen.mTouchArea[0].curDrag.init();					
					TouchScreen.mTouchArea[0].touchDragMove.init(); 						
					TouchScreen.initTouchMove();
				}
				break;
			}
						
			case 9:	
			{
	
				// Closing resumes the game timer before leaving and saves with SaveFile(3,0,0),
				// which the resume button (paramStore 0) below does as well.
				if(Applet.KeyPressCheck(17))			
				{
					TouchScreen.DeleteClrBtn();
					
					GameMain.GameTimerResume();					
					Applet.postScreenBack(); 
					
					Sound.SetEf(3, 0); 
					
					Applet.SaveFile(3, 0,0);
					
					Applet.CheckPlayBannerVisible();
				}
				else if(Applet.KeyPressCheck_Ctrl(16))	
				{
					// The button with paramStore 0 was registered with id 17, so its press
					// animation is started with that id and the others with 16.
					if(TouchScreen.paramStore == 0){Applet.ChangeMoveTick(-5, 17, 0, false);}
					else{Applet.ChangeMoveTick(-5, 16, TouchScreen.paramStore, false);}
					
					switch(TouchScreen.paramStore)
					{
						case 0:		
						{
							GameMain.GameTimerResume();
							Applet.postScreenBack(); 
							Sound.SetEf(2);
							Applet.SaveFile(3, 0, 0);
							
							Applet.CheckPlayBannerVisible();
							break;
						}
						case 1:		
						{
							// Replay restarts play and then goes through the same full-screen ad
							// decision as screen 5 on entry. The last argument to ShowFullAd is 0
							// once more than two stages have been cleared in total, and 1 before
							// that.
							GameMain.DoReplay();
							Sound.SetEf(4); 
							Applet.postScreenBack(); 
							
							Applet.netManager.adControl.StageClear();
							if(Applet.netManager.adControl.adGame.CheckPlay_StagePlay(-1))
							{
								if(Applet.themaManager.GetStageClearCntAll() > 2){Applet.netManager.adControl.ShowFullAd(1, 0,0);}
								else{Applet.netManager.adControl.ShowFullAd(1, 0, 1);}
							}
							
							break;
						}
						
						case 2:		
						{
							GameMain.ApplyGameState(3); 
							Applet.postScreenBack(); 
							Sound.SetEf(2);
							Applet.SaveFile(3, 0, 0);
							break;
						}
						
						// Effect volume toggles between 0 and 5 based on its current value. The
						// music toggle below does the same and then restarts the last channel-20
						// track.
						case 3:		Applet.soundVolume = ClbSound.getVolume() > 0 ? 0 : 5; ClbSound.setVolume(Applet.soundVolume);	Sound.SetEf(4); break;
						case 4:		Applet.bgmVolume = ClbSound.getVolumeBgm() > 0 ? 0 : 5; ClbSound.setVolumeBgm(Applet.bgmVolume);		if(ClbSound.getLastSoundIndex(20) >= 0){Sound.play(ClbSound.getLastSoundIndex(20), 0, true, 20);}		break;
						case 5:		Applet.changeNextScreenDirect(18, 1, 0, 0);	break;
						// The 0/1 left-right flag flips through (v + 1) % 2, and the card stacks
						// are mirrored to match.
						case 6:		Applet.sdata.SetLeftRight((byte)((Applet.sdata.GetLeftRight() + 1) % 2)); SharedData.gameLogic.mirrorStacks(); Sound.SetEf(4); break;
						
					}
	
				}
				
				break;
			}
			
			case 10: 	Applet.works.InputKey(Applet.keyInput); break;
			
			case 11:	{Applet.gameRank.InputProcess(Applet.keyInput);	break;}
			
			case 12: 	Applet.enterBonus.InputKey(Applet.keyInput); break;
			case 13:	{Applet.messageBox.InputKey(Applet.keyInput); break;}	
			case 14: 	Applet.compBox.InputKey(Applet.keyInput); break;
			case 15: 	Applet.rewardBox.InputKey(Applet.keyInput); break;
			case 16: 	Applet.gallery.InputKey(Applet.keyInput); break;
			case 17:	Applet.cardEdit.InputKey(Applet.keyInput); break;
			case 18:	Applet.cardSelect.InputKey(Applet.keyInput); break;
			
	
			case 30:
			{
				if(Applet.KeyPressCheck(17))		
				{
					TouchScreen.DeleteClrBtn();
					// The language changes only if an entry was tapped (menuSelect is -1 until
					// then) and it differs from the current one. LanguageGlobal then reloads its
					// strings, and the setting is saved either way.
					if(menuSelect >= 0 && menuSelect != Applet.language)
	                {
						Applet.language = menuSelect;
						LanguageGlobal.InitSetting();
	                }
					Applet.SaveFile(0,0,0);
		
					Applet.postScreenBack(); 
					Sound.SetEf(3, 0); 
					
				}
				else if(Applet.KeyPressCheck(16) && TouchScreen.paramStore >= 0 && TouchScreen.paramStore < 15)
				{
					menuSelect = TouchScreen.paramStore; 	
					Applet.ChangeMoveTick(-5, 16);
				}	
				
				break;
			}
			
			case 61:	{break;}
			
			case 80:
			case 83:
			case 84:
			{
				Applet.gameNet.InputProcess(Applet.keyInput); 
				break;
			}
			
			default:	break;
		}
		
		Applet.KeyPressReset();
		return true;
		
	}
	
	
	
	/**
	 * Runs once per frame. The tick counters always advance, but while a script runs UpdateScript
	 * returns true and skips the screen logic, including the fade handling at the end.
	 */
	public void update()	
	{
		
		tick++;
		runState_tick++;
		itemChangeTime++;
		
		if(UpdateScript())
		{}
		else
		{
			switch(screenId)
			{
				case 1: break;
				
				case 2:
				{
					// The splash lasts 100 ticks. After that it opens screen 50 only if a game in
					// progress can be loaded and the saved flag says play is under way, and screen
					// 4 otherwise.
					if(tick > 100)	
					{
						if(SharedData.gameLogic.CheckLoadPlaying())
			 			{
							Applet.bPlaying = SharedData.prefs.getGamePlaying();
				
							if(Applet.bPlaying == true)	{Applet.changeNextScreenDirect(50, 0, 1, 0);}
							else{Applet.changeNextScreenDirect(4, 0, 1, 0);}
								
						}
						else{Applet.changeNextScreenDirect(4, 0, 1, 0);}
						
					}
					else if(tick == 10)
					{
						// At tick 10, once per splash, a new day clears gameData[18], saves it and
						// resets the daily gift.
						if(fbrconfig.CheckLastDay()){Applet.gameData[18] = 0; Applet.SaveFile(1, 0, 0); fbrconfig.ResetDayGift();}
					}
					break;
				}
				
				case 5: 	Applet.womanHeart.Update(); break;
				// Screen 6 is updated only while skillBox has focus, and a true result leaves it
				// at once.
				case 6 : 	{if(Applet.skillBox.bFocus){if(Applet.skillBox.update()){Applet.postScreenBackDirect();}}	break;}
				case 16:	Applet.womanHeart.Update(); break;
			}	
			
			switch(screenId)
			{
				case 5: 	
				{
					if(runState != 2)
					{
						// A positive result clears the whole canvas stack before switching to
						// screen 4, so screens opened from the main menu do not remain underneath.
						if(Applet.mainmenuManager.Update() > 0)	
						{
							Applet.popCanvasStackAll();
							Applet.postScreenChange(4, 0, 1, 0); 
						}
					}
					break;
				}
				
				case 4 : 	
				{ 					
					if(runState != 2)
					{
						// A result of 2 goes to screen 16 and any other positive result to screen
						// 5. Either way the canvas stack is cleared first, and nothing is checked
						// during a fade-out.
						int ret = Applet.themaSelect.Update();
						
						if(ret > 0)
						{
							Applet.popCanvasStackAll(); 
		
							if(ret == 2)
							{		
								Applet.postScreenChange(16, 0, 1, 0); 
							}
							else{Applet.postScreenChange(5, 0, 1, 0);}
						}
		
					}
					break; 
				
				}
				case 9: 	break; 
				case 10:{if(runState != 2 && Applet.works.Update() > 0){Applet.postScreenBackDirect();}	break;}
				case 11:	{if(Applet.gameRank.Update()> 0 && runState != 2)	{Applet.postScreenBackDirect();}	break;}
				
				case 12:	{if(Applet.enterBonus.Update()> 0 && runState != 2)	{Applet.postScreenBackDirect();}	break;}
				
				case 13:	if(runState != 2 && Applet.messageBox.Update() > 0) {Applet.postScreenBackDirect();} break;
				case 14:	if(runState != 2 && Applet.compBox.Update() > 0) {Applet.postScreenBackDirect();}	break;
				case 15:	if(Applet.rewardBox.Update()> 0 && runState != 2) {Applet.postScreenBackDirect();}	break;
				case 80:
				case 83:
				case 84: 	Applet.gameNet.Run(); break;
				
				case 16: 	if(runState != 2 && Applet.gallery.Update() > 0) {Applet.popCanvasStackAll();	Applet.postScreenChange(4, 0, 1, 1);} break;
				case 17: 	if(runState != 2 && Applet.cardEdit.Update() > 0)
				{
					if(Applet.getCanvasIdCnt(50) > 0)
					{
						Applet.postScreenBackDirect();
					}
					else{Applet.postScreenBackDirect();}
				}	
	
				break; 
				case 18: 	if(runState != 2 && Applet.cardSelect.Update() > 0) {Applet.postScreenBackDirect();} break;
			}
	
			
			// At the end of a fade-out the pending screen change is applied. At the end of a
			// fade-in runState returns to 0 and the touch layout is built.
			if(runState == 2)
			{
				if(runState_tick > pageFadeTick)	{Applet.updateChangeScreen();}
			}
			else if(runState == 1)
			{
				if(runState_tick > pageFadeTick)	
				{
					runState = 0;
				
					Applet.TouchSetting(0, 0);
					
					if(screenId == 5) 
					{
						// After each fade-in onto screen 5 a notice popup may show. During a
						// tutorial the daily-bonus check is skipped; otherwise a new day resets
						// the ad day counter and opens screen 12.
						if(Applet.netManager.adControl.CheckNoticePopup() == true){Applet.netManager.adControl.ShowNoticePopup();}
						if(Applet.gameTutorial.tutorial == 0)
						{
							int cur_day = ClbUtil.GetCurrentDayTime(1);
							int cur_day_last = ClbUtil.GetCurrentDayTime(2);
							
							if(Applet.enterBonus.CheckLastDay(cur_day, cur_day_last) == true) 
							{
								Applet.netManager.adControl.ResetDay();
								Applet.changeNextScreenDirect(12, 1, 0, 0);
							}
						}
					}
				}
			}
	
		}
	
	}
	
	
	/**
	 * data.id names the canvas being painted, which may differ from screenId when canvases are
	 * stacked.
	 */
	public void paint(CanvasData data)
	{
		
		switch(data.id)
		{
			case 1: break;
			// These ids are drawn over whatever lies beneath them, so the frame-buffer copy that
			// full screens use as background is skipped.
			case 6: case 7: case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 18: case 30: case 80: case 83: case 84: break;
			default:	Graph.CopyImageFrameBuffer(Graph.lcd_cw, Graph.lcd_ch, 1, 1, 0);break;
			
		}
	
		
		switch(data.id)
		{
			case 1 : 	drawCanvas_Agree(); 			break;
			case 2 : 	drawCanvas_Company(); 			break;
			case 3 : 	drawCanvas_Title(); 			break;
			case 4 :	drawCanvas_Thema(); 			break;
			case 5 : 	drawCanvas_MainMenu(); 			break;
			
			case 6 : 	drawCanvas_ItemShop();			break;
			case 7 : 	drawCanvas_Option(); 			break;
			case 8 : 	drawCanvas_Explain(); 			break;
			case 9 : 	drawCanvas_GameMenu(); 			break;
			case 10 : 	drawCanvas_Works(); 			break;
			case 11 : 	drawCanvas_Rank(); 				break;
			case 12 : 	drawCanvas_EnterBonus(); 		break; 
			case 13 : 	drawCanvas_MessageBox(); 		break; 
			case 14 : 	drawCanvas_CompBox(); 			break; 
			case 15 : 	drawCanvas_RewardBox(); 		break; 
			case 16 : 	drawCanvas_Gallery(); 			break; 
			case 17 : 	drawCanvas_CardEdit(); 			break; 
			case 18 : 	drawCanvas_CardSelect(); 		break; 
			
			case 30 : 	drawCanvas_LanguageSel(); 		break;
			
			case 61: 	drawCanvas_StoryModeScript();		break;
			case 80:
			case 83:
			case 84:
			{
				Applet.gameNet.Draw();
				break;
			}
			default:	break;
		}
		
		if(Applet.gameScript.scriptMode > 0)
		{
			Applet.gameScript.Draw();	
		}
		
		// The black fade is drawn only while the transition runs and only when neither the target
		// screen nor this canvas is one of the overlay ids. The step is ALPHA_MAX / pageFadeTick
		// in integer division. Fade-in subtracts step × runState_tick from ALPHA_MAX, and fade-out
		// grows as step × runState_tick. With pageFadeTick 10 and tick 5 the fade-out alpha is 5 ×
		// (ALPHA_MAX / 10).
		if(pageFadeTick > 0)
		{
			if(runState_tick <= pageFadeTick)
			{
				switch(Applet.changeScreen_Id)
				{
					case 6 : 
					case 7 : 
					case 8 : 
					case 9 : 
					case 10 : 
					case 11 : 
					case 12 : 
					case 13 : 
					case 14 : 
					case 15 : 
					case 16 : 
					case 17 : 
					case 18 : 
					case 30 : 
					case 80:
					case 83:
					case 84:break; // no fade
					
					default:
					{	
						switch(data.id)
						{
							case 6 : 
							case 7 : 
							case 8 : 
							case 9 : 
							case 10 : 
							case 11 : 
							case 12 : 
							case 13 : 
							case 14 : 
							case 15 : 
							case 16 : 
							case 17 : 
							case 18 : 
							case 30 : 
							case 80:
							case 83:
							case 84:break; // no fade
							default:
							{
								if(runState == 1)
								{	
									PixelOp.set(Applet.gPixelOp, 1, Graph.ALPHA_MAX - (Graph.ALPHA_MAX/pageFadeTick) * runState_tick, 0xFF000000);
									Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
								}
								else if(runState == 2)
								{
									PixelOp.set(Applet.gPixelOp, 1, (Graph.ALPHA_MAX/pageFadeTick) * runState_tick, 0xFF000000);
									Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
								}
								break;
							}
						}
						
					}
					
				}
			}
		}
	
	}
	
	/**
	 * Returns false and changes nothing if both Applet and this canvas already show the requested
	 * screen. Otherwise it enters the fade-in with runState_tick 0, runs the per-screen setup,
	 * clears menuSelect, and loads resources only when pageMode > 0.
	 */
	public boolean screenChange(int screenId, int pageMode, int addPage_param)
	{
		if(Applet.curScreenId == screenId && this.screenId == screenId)	 {return false;}
		

		// For id 10000 the resources of the screen being left are freed before the id is
		// overwritten.
		if(screenId == 10000)
		{
			freeResource(this.screenId, 0);
		}
		
		{
			this.screenId = screenId;
			changeRunState(1);
			
			itemChangeTime = 0;
			
			switch(this.screenId)
			{
				case 1:		tempX = tempY = 0; break;
				case 2:		Applet.mainApp.GoogleLogin(); break;
				case 4:		break;
				case 7:		menuTap = 0; menuSelect_sub = 0;
					// The saved-game time string is read here so that drawCanvas_Option and the
					// third id-4 button can test its length.
					Applet.infoString = Applet.savedGame.GetSavedTimeByShared();
					Applet.imgTemp[18] = ClbLoader.CreateImage(4400, 0, 0);
					break;
				case 8:		menuTap = 0;
					// Gives page 0 the same scroll floor rule as a page turn in inputProcess:
					// -(max(height, 560) - 560).
					TouchScreen.mTouchArea[0].minmax_height.x = -((myImage.getHeight_Image(Applet.imgTemp[19], 0) < 560 ? 560 : myImage.getHeight_Image(Applet.imgTemp[19], 0)) - 560);
					TouchScreen.mTouchArea[0].minmax_height.y = 0; 
					
					TouchScreen.mTouchArea[0].curDrag.init();					
					TouchScreen.mTouchArea[0].touchDragMove.init(); 						
					TouchScreen.initTouchMove();
					break;
				case 5 :	
				{
					// Entering screen 5 finishes any play session, hides the banner and may show a
					// full ad. The last ShowFullAd argument is 0 when more than two stages have
					// been cleared in total and 1 otherwise.
					Applet.GamePlayFinish();	
					Applet.netManager.adControl.HideBannerAd();
		
					if(Applet.netManager.adControl.adGame.CheckPlay_StagePlay(-1))
					{
						if(Applet.themaManager.GetStageClearCntAll() > 2){Applet.netManager.adControl.ShowFullAd(1, 0,0);}
						else{Applet.netManager.adControl.ShowFullAd(1, 0, 1);}
					}
					
					break;
				}
				case 6:		Applet.skillBox.SetCanvas(addPage_param); break;
				case 9:		menuSelect_sub = ITEM_GAMEMENU_MAXNUM; Applet.imgTemp[14] = ClbLoader.CreateImage(22, 0, 0); break;
				case 10: 	Applet.works.init(); break;
				case 11:	Applet.gameRank.Start(); break;
				
				case 12:	Applet.enterBonus.init(addPage_param); break;
				case 13:	Applet.messageBox.init(1); break; 
				case 14:	Applet.compBox.init(); break;
				case 15:	Applet.rewardBox.init(addPage_param); break;
				case 16:	Applet.gallery.init(); break;
				case 17:	Applet.cardEdit.init(); break;
				case 18: 	Applet.cardSelect.init(); break;
				
				case 61:	 
				{
					// A value of theme data 4 above 1 is clamped to 1 and saved before the script
					// starts, so SetStoryModeScript does not reject the theme's mode.
					if(Applet.themaManager.GetData(4) > 1) 
					{
						Applet.themaManager.SetData(4, 1);
						Applet.SaveFile(13, Applet.themaManager.GetCurThema(), 0);
					}
					
					SetStoryModeScript();
					break;
				}
				 
			}
			
			menuSelect = -1;
		}
		
		if(pageMode > 0)
		{
			itemChangeTime = 0;
			loadResource(this.screenId, addPage_param);
		}
		
		return true;
		
	}
	
	/**
	 * Every state change restarts runState_tick, which both the fade timing and the popup slide
	 * offsets are measured from.
	 */
	public void changeRunState(int runState)
	{
		this.runState = runState; 
		runState_tick = 0;
	
	}
	
	/**
	 * Releases what a screen loaded. Screens 7, 8 and 30 share temp images 17 to 19, screen 9
	 * frees 13 to 15, ids without a case free every temp image, and ids 80, 83 and 84 free
	 * nothing. A garbage-collection request always follows.
	 */
	public boolean freeResource(int screenId, int addPage_param)
	{
		switch(screenId)
		{
			case 5 : 		Applet.mainmenuManager.Free(); break;
			case 4 : 		Applet.themaSelect.Free(); break;
			case 6 : 		Applet.skillBox.Free(); break;
			case 9 :		Applet.TempImageFree(13); Applet.TempImageFree(14); Applet.TempImageFree(15);	break;
			case 10 :		Applet.works.Free(); break;
			case 11 :		break;
			case 12 :		Applet.enterBonus.Free(); break;
			case 13 :		Applet.messageBox.Free(); break;
			case 14 :		Applet.compBox.Free(); break;
			case 15 :		Applet.rewardBox.Free(); break;
			case 16 :		Applet.gallery.Free(); break; 
			case 17 :		Applet.cardEdit.Free(); break; 
			case 18 :		Applet.cardSelect.Free(); break; 
			
			case 8:
			case 7:		Applet.TempImageFree(17); Applet.TempImageFree(18); Applet.TempImageFree(19); break;
			
			case 30:	Applet.TempImageFree(17); Applet.TempImageFree(18); Applet.TempImageFree(19); break;
			
			case 80:
			case 83:
			case 84:	break;
			
			default: 	Applet.TempImageFreeAll(); break;
		}
		
		if(screenId == 11)
		{
			Applet.gameRank.Free();
		}
		
		
		ClbUtil.SystemGC();
		
		return true;
		
	}
	
	/**
	 * Loads assets for a screen. For screens 4 and 5, param1 == 0 makes Start receive true. Screen
	 * 2 also starts the network manager in two calls and loads the two images drawn on that
	 * screen.
	 */
	public boolean loadResource(int loadScreen_Id, int param1)
	{	
		switch(loadScreen_Id)
		{
			case 1:	
			{
				break;
			}
			
			case 2:	
			{
				Applet.netManager.InitStart();
				Applet.netManager.InitStart_2();
				
				Applet.imgTemp[0] = ClbLoader.CreateImage(5400, 0, 0); 
				Applet.imgTemp[1] = ClbLoader.CreateImage(5401, 0, 0); 
				break;
			}
			
			case 3:	{
				Applet.aniObjTemp[0] = ClbLoader.CreateAniContainer((Applet.language == 1) ? 10001 : 10002);
				break;
			}
		
			case 4:	{
				Applet.MakeBackImage(5, 0,0);
				Applet.themaSelect.Start(param1 == 0 ? true : false);
				break;
			}
			case 5:	{
				Applet.mainmenuManager.Start(param1 == 0 ? true : false);
				// Track 74 starts on channel 20 unless that channel is already playing it, so
				// returning to the main menu does not restart the music.
				if(ClbSound.getPlayState(20) == 0 || Sound.getCurPlayingIndex(20) != 74){Sound.SetSound(74, 0, true, 20);}
				break;
			}
			default:	break;
		}
		ClbUtil.SystemGC();
		
		return true;
		
	}
	
	
	/**
	 * Plays a sound, keeps the old selection in menuSelect_before and restarts itemChangeTime.
	 */
	public	void changeMenuItem(int target)
	{
		Sound.SetEf(2, 0);
		menuSelect_before	= menuSelect;
		menuSelect			= target;
		itemChangeTime		= 0;
	}
	
	public	void changeMenuTap(int target)
	{
		Sound.SetEf(2, 0);
		menuTap	= target;
	}

	
	void drawCanvas_Agree()
	{
		
	}
	
	/**
	 * Splash screen: a white background with the centered image, faded by a white overlay. The
	 * overlay alpha is (20 - tick) × 15 while tick < 20 (300 at tick 0, 15 at tick 19) and (tick -
	 * 80) × 15 after tick 80 (300 at tick 100).
	 */
	void drawCanvas_Company()
	{
		Graph.SetColor(0xFFFFFFFF);
		Graph.FillRect(0,0,Graph.lcd_w, Graph.lcd_h ,0,0);
		
		Graph.DrawImage(Applet.imgTemp[0], Graph.lcd_cw, Graph.lcd_ch, 0, 0, 0, 1, 1, 0, null);
	
		if(tick < 20){PixelOp.set(Applet.gPixelOp, 4, (20 - tick) * 15, 0xFFFFFFFF); Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);}
		else if(tick > 80){PixelOp.set(Applet.gPixelOp, 4, (tick - 80) * 15, 0xFFFFFFFF); Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);}
	}
	
	
	void drawCanvas_LanguageSel()
	{
		
	}
	
	void drawCanvas_Title()
	{
		// The title animation loads in loadResource case 3, so nothing is drawn until it exists.
		if(Applet.aniObjTemp[0] != null)
		{
			AniContainer.Update(Applet.aniObjTemp[0]);
				KeyAniManager.Paint_OP_Container_Ani(Applet.aniObjTemp[0], Applet.aniObjTemp[0].tick, Graph.lcd_cw, Graph.lcd_ch, 0, 100, 100, 0, 0, 0, 0, 0xFF000000);
		}
	}
	
	void drawCanvas_StoryModeScript()
	{
	
	}
	
	
	void drawCanvas_Thema()
	{
		Applet.themaSelect.Paint();
	}
	
	void drawCanvas_MainMenu()
	{
		Applet.mainmenuManager.Paint();
	}
	
	void drawCanvas_GameMenu()
	{
		int curY = Graph.lcd_h - 200 ;
		
		// Horizontal slide offset of the menu panel, 50 px per tick. On entry it shrinks from
		// pageFadeTick × 50 to 0 as runState_tick grows; on exit it grows from 0 back to that
		// value. With pageFadeTick 6 entry starts at 300 px.
		int move_x = (runState != 2 ? pageFadeTick - (runState_tick > pageFadeTick ? pageFadeTick : runState_tick) : (runState_tick > pageFadeTick ? pageFadeTick : runState_tick)) * 50 ;
		
		Graph.DrawImage(Applet.imgTemp[14], 0 - move_x, curY, 0, 0, 0, 0, 2, 0, null);
		
		int xAdd = 210;
		int yGap = 110;
		
		int yPos = Graph.lcd_h - 730;
		
		int textStyle = 5;
		Applet.DrawBtnString((xAdd - move_x), yPos, Applet.imgBtnComm, null, 0, 0, LanguageGlobal.STR_SRC_ETC_2[39], 17, 0, 0, 8, 0xFFE9F9E0, 0xFF0A3B04, textStyle, 3);
		
		yPos += yGap;
		textStyle = (Applet.language == 13 ? 4 : 5);
		Applet.DrawBtnString((xAdd - move_x), yPos, Applet.imgBtnComm, null, 0, 0, LanguageGlobal.STR_SRC_ETC_2[40], 16, 1, Applet.moveParam, 8, 0xFFE9F9E0, 0xFF0A3B04, textStyle, 3);
		
		yPos += yGap;
		textStyle = (Applet.language == 7 || Applet.language == 10 || Applet.language == 11 || Applet.language == 12 ? 4 : 5);
		Applet.DrawBtnString((xAdd - move_x), yPos, Applet.imgBtnComm, null, 0, 0, LanguageGlobal.STR_SRC_ETC_2[41], 16, 2, Applet.moveParam, 8, 0xFFE9F9E0, 0xFF0A3B04, textStyle, 3);
		
		yPos += yGap;
		
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, 90 - move_x, yPos, 0, 2, 0, 1, 1, 0, null, 16, 3, Applet.moveParam, 0);
		Applet.DrawImageScaleByMoveTick(Applet.imgTemp[14], 90 - move_x, yPos, 1, 0, 0, 1, 1, 0, null, 16, 3, Applet.moveParam, 0);
		
	
		// A muted channel gets an extra overlay frame on its icon; the music icon below follows
		// the same rule.
		if(ClbSound.getVolume() == 0){Applet.DrawImageScaleByMoveTick(Applet.imgTemp[14], 90 - move_x, yPos, 3, 0, 0, 1, 1, 0, null, 16, 3, Applet.moveParam, 0);}
		
		
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, 210 - move_x, yPos, 0, 2, 0, 1, 1, 0, null, 16, 4, Applet.moveParam, 0);
		Applet.DrawImageScaleByMoveTick(Applet.imgTemp[14], 210 - move_x, yPos, 2, 0, 0, 1, 1, 0, null, 16, 4, Applet.moveParam, 0);
	
		if(ClbSound.getVolumeBgm() == 0){Applet.DrawImageScaleByMoveTick(Applet.imgTemp[14], 210 - move_x, yPos, 3, 0, 0, 1, 1, 0, null, 16, 4, Applet.moveParam, 0);}
	
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnComm, 330 - move_x, yPos, 0, 5, 0, 1, 1, 0, null, 16, 5, Applet.moveParam, 0);
		Applet.DrawImageScaleByMoveTick(Applet.imgTemp[14], 330 - move_x, yPos, 5, 0, 0, 1, 1, 0, null, 16, 5, Applet.moveParam, 0);
		
		
		yPos += yGap;
		
		// While the left-right toggle's press animation runs (move_tick < 0 with id 16, param 6),
		// its row shifts by move_tick × 2, so move_tick -5 lifts it 10 px.
		int yMove = (Applet.move_tick < 0  && Applet.moveValue == 16 && Applet.moveParam == 6) ? Applet.move_tick << 1 : 0;
		{
			Graph.DrawImage(Applet.imgCheckbox, 70 - move_x, yPos + yMove, 0, 0, 0, 1, 1, 0, null);
			// The second checkbox frame shows the current left-right flag: frame 1 when it is 1
			// and 0 otherwise.
			Graph.DrawImage(Applet.imgCheckbox, 70 - move_x, yPos + yMove, 0, Applet.sdata.GetLeftRight() == 1 ? 1 : 0, 0, 1, 1, 0, null);  
		}
		
		textStyle = ((Applet.language == 6 || Applet.language == 8) ? 4 : (Applet.language == 12 ? 3 : 5));
		Applet.DrawOutlineString(240 - move_x, yPos + yMove, 1, 1, 0xFFFFFFFF, 0xFF000000, LanguageGlobal.STR_SRC_ETC_2[32], 2, textStyle);
	
		
		
	}
	
	void drawCanvas_Explain()
	{
		// The popup slides horizontally with the transition through PopupMoveTick, and every
		// element is placed relative to xPos.
		int xPos = Graph.lcd_cw+ Applet.PopupMoveTick(75, pageFadeTick , runState_tick , runState); 
		int yPos = Graph.lcd_ch;
		
		Graph.SetColor(0xFF091113);
		Graph.FillRect(xPos, yPos, 680, 600, 1, 1);
	
		// Clipping to the viewport lets the page image scroll by the drag offset without drawing
		// outside the 585 px window.
		Graph.SetClip(xPos, yPos - 288, 700, 585, 1, 0);
	
		Graph.DrawImage(Applet.imgTemp[19], xPos, yPos - 285 + TouchScreen.mTouchArea[0].curDrag.y, 0, menuTap, 0, 1, 0, 0, null);
		
		TouchScreen.mTouchArea[0].DrawScrollBar(0, 0, 1, true, true);
		Graph.ResetClip();
	
		Applet.DrawTitleWindow(xPos , yPos, 690, 720, 1, 1, 0, 0, 0xFFFFFFFF, Applet.imgTemp[17], null);
		
		int buttonYPos = yPos + 325;
		Applet.DrawMoveArrow(4, xPos - 200, buttonYPos, 0);
		Applet.DrawMoveArrow(3, xPos + 200, buttonYPos, 0);
	
		// menuTap is 0-based, so the label shows 1 to 6.
		Applet.tempString = (menuTap + 1) + " / " + EXPLAIN_PAGE_CNT;
		Applet.DrawLargyShadowString(xPos + 200, yPos - 325 + 4, 1, 1, 0xFFFFFFFF, 0, Applet.tempString);
		
	}
	
	
	void drawCanvas_Option()
	{
		int xPos = Graph.lcd_cw+ Applet.PopupMoveTick(75, pageFadeTick , runState_tick , runState); 
		int yPos = Graph.lcd_ch;
		
		Applet.DrawWoodCommonPopup(xPos, yPos + 120, 1000, 1, 1, 1);
		Applet.DrawTitleBandString(xPos, yPos - 325, 1, LanguageGlobal.STR_SRC_MAINMENU[5]);
		
		yPos = Graph.lcd_ch - 180;
		
		for(int i=0; i<ITEM_OPTION_MAXNUM; i++)
		{
			// Each row reads its live value, and any value of 0 draws the right (off) button as
			// selected. Because of this, a nonzero volume lights the left button whatever its
			// exact level.
			int value = (i == 0 ? Applet.soundVolume : (i == 1 ? Applet.bgmVolume : (i == 2 ? Sound.getVibration() : 0)));
			
			int textStyle = ((Applet.language == 6 || Applet.language == 7) && (i == ITEM_OPTION_SOUND_BGM) ? 4 : ((Applet.language == 10) && (i == ITEM_OPTION_VIB)? 4 : 6));
			
			Applet.DrawOutlineString(xPos - 170, (yPos + i * 100) + 5, 1, 1, 0xFF87D6FF, 0xFF004D81, LanguageGlobal.STR_SRC_OPTION[i], 5, textStyle); 
			Graph.DrawImage(Applet.imgTemp[18], xPos + 40, (yPos + i * 100), 5, 0, 0, 1, 1, 0, null);
			Graph.DrawImage(Applet.imgTemp[18], xPos + 190, (yPos + i * 100), 5, 0, 0, 1, 1, 0, null);
			
			if(value == 0)	
			{
				Graph.DrawImage(Applet.imgTemp[18], xPos + 40, (yPos + i * 100), 2, 0, 0, 1, 1, 0, null);
				Graph.DrawImage(Applet.imgTemp[18], xPos + 190, (yPos + i * 100), 1, 0, 0, 1, 1, 0, null);
			}
	
			else
			{
				Graph.DrawImage(Applet.imgTemp[18], xPos + 40, (yPos + i * 100), 0, 0, 0, 1, 1, 0, null);
				Graph.DrawImage(Applet.imgTemp[18], xPos + 190, (yPos + i * 100), 3, 0, 0, 1, 1, 0, null);
			}
				
		}
		
	
		yPos = Graph.lcd_ch + 200;
	
		int textStyle = ((Applet.language == 4 || Applet.language == 5 || Applet.language == 6 || Applet.language == 2 || Applet.language == 7 || Applet.language == 10 || Applet.language == 11 || Applet.language == 12 || Applet.language == 13)? 2 : 3);
		// A pressed save button grows with its animation: scale is 90 + (-move_tick × 2), so
		// move_tick -5 gives 100, and the idle scale is 90.
		int scaleValue = (Applet.move_tick < 0 && Applet.moveValue == 4 && Applet.moveParam == 0 ? (90 + (-Applet.move_tick << 1)) : 90);
		Graph.DrawImageScale(Applet.imgTemp[18], xPos - 205, yPos, 4, 0, 0, scaleValue, scaleValue, 1, 1, 0, 0, null);  
		Applet.DrawOutlineString((xPos - 200), yPos, 1, 1, 0xFF092964, 0xFF9ADCFF, LanguageGlobal.STR_SRC_SAVE_GAME[1], 0, textStyle);
		
		scaleValue = (Applet.move_tick < 0 && Applet.moveValue == 4 && Applet.moveParam == 1 ? (90 + (-Applet.move_tick << 1)) : 90);
		Graph.DrawImageScale(Applet.imgTemp[18], xPos, yPos, 4, 0, 0, scaleValue, scaleValue, 1, 1, 0, 0, null);  
		Applet.DrawOutlineString((xPos), yPos, 1, 1, 0xFF092964, 0xFF9ADCFF, LanguageGlobal.STR_SRC_SAVE_GAME[2], 0, textStyle);
		
		// The saved time and the third button are drawn only when infoString has more than one
		// character, the same test inputProcess applies.
		if(Applet.infoString != null && Applet.infoString.length() > 1)
		{
			Applet.DrawOutlineString(xPos + 290, Graph.lcd_ch + 260, 2, 1, 0xFF346A9A, 0, (Applet.infoString + " " + LanguageGlobal.STR_SRC_SAVE_GAME[0]), 0, 2); 
			
			scaleValue = (Applet.move_tick < 0 && Applet.moveValue == 4 && Applet.moveParam == 2 ? (90 + (-Applet.move_tick << 1)) : 90);
			Graph.DrawImageScale(Applet.imgTemp[18], xPos + 205, yPos, 4, 0, 0, scaleValue, scaleValue, 1, 1, 0, 0, null);  
			Applet.DrawOutlineString((xPos + 204), yPos, 1, 1, 0xFF092964, 0xFF9ADCFF, LanguageGlobal.STR_SRC_SAVE_GAME[3], 0, textStyle);

		}
	
		textStyle = (Applet.language == 6 ? 3 : 4);
		Applet.DrawBtnString(xPos - 140, Graph.lcd_ch + 340, Applet.imgTemp[18], null, 0, 4, LanguageGlobal.STR_SRC_ETC_2[27], 1, 0, 0, 0, 0xFF092964, 0xFF9ADCFF, textStyle, 2);
		
		if(Applet.language == 0)
		{
			Applet.DrawBtnString(xPos + 140, Graph.lcd_ch + 340, Applet.imgTemp[18], null, 0, 4, "Privacy Policy", 2, 0, 0, 0, 0xFF092964, 0xFF9ADCFF, 4, 2);
		}
	
		Applet.DrawOutlineString((xPos - 270), Graph.lcd_ch + 470, 0, 1, 0xFF346A9A, 0, LanguageGlobal.STR_SRC_ETC_2[16] + ":" + Applet.mainApp.verName, 0);
	
		Applet.DrawImageScaleByMoveTick(Applet.imgBtnClose, xPos + 260, Graph.lcd_ch + 560, 0, 0, 0, 1, 1, 0, null, 17, 0, 0, 7, 0);
	
	}
	
	void drawCanvas_ItemShop(){Applet.skillBox.paint(runState_tick, runState);}	
	void drawCanvas_Rank(){Applet.gameRank.Paint();}
	
	
	void drawCanvas_CompBox(){Applet.compBox.Paint();}
	void drawCanvas_RewardBox(){Applet.rewardBox.Paint();}
	
	void drawCanvas_EnterBonus(){Applet.enterBonus.Paint();}
	void drawCanvas_MessageBox(){Applet.messageBox.Paint();}
	void drawCanvas_Works(){Applet.works.Paint();}
	
	void drawCanvas_Gallery(){Applet.gallery.Paint();}
	void drawCanvas_CardEdit(){Applet.cardEdit.Paint();}
	void drawCanvas_CardSelect(){Applet.cardSelect.Paint();}
	
	/**
	 * Starts the story script for the current theme. Only game modes 0 and 1 (theme data 4) are
	 * accepted; any other value returns false without starting it. The script index is the current
	 * stage divided by 60, so stage 130 gives 2.
	 */
	boolean SetStoryModeScript()
	{
		int curThemaIdx = Applet.themaManager.GetCurThema();
		int gameMode = Applet.themaManager.GetData(curThemaIdx, 4);			
		
		if(gameMode != 0 && gameMode != 1){return false;}
		
		// Mode 0 sets the opponent for the theme. Mode 1 fills pChar_woman from the theme's entry
		// only when it is still null and clears bSpeechVsPrepare.
		if(Applet.themaManager.GetData(curThemaIdx, 4) == 0)
	 	{
			CharacterManager.SetEnemy(curThemaIdx);
			Applet.gamePlaceBack = curThemaIdx;
			
			Applet.gameScript.Set(0, 0, curThemaIdx, Applet.themaManager.GetCurStage()/60);
		}
		else
		{
			if(CharacterManager.pChar_woman == null)
			{
				CharacterManager.pChar_woman = CharacterManager.womans[curThemaIdx];
			}
			
			Applet.bSpeechVsPrepare = 0;
			Applet.gamePlaceBack = curThemaIdx;
			Applet.gameScript.Set(0, 1, curThemaIdx, Applet.themaManager.GetCurStage()/60);
			
		}
		
		return true;
	}
	
	/**
	 * Returns true whenever a script is active, which makes update skip all screen logic for that
	 * frame. When the script ends on screen 61, mode 0 adds 1 to theme data 8, saves, opens screen
	 * 50 and queues a black effect. Mode 1 opens screen 5 with the same effect.
	 */
	boolean UpdateScript()
	{
		if(Applet.gameScript.scriptMode > 0)
		{
			int ret = Applet.gameScript.Run();
			
			if(ret > 0)
			{
				Applet.themaManager.GetCurThema();
				
				if(screenId == 61)
				{
					int gameMode = Applet.themaManager.GetData(4);
					
					if(gameMode == 0)		
					{
						Applet.bSpeechVsPrepare = 0;		Applet.themaManager.AddData(8, 1); Applet.SaveFile(13, Applet.themaManager.GetCurThema(), 0); Applet.changeNextScreenDirect(50, 0, 1, 0);	Applet.AddEffectList(0, 0, 0, 1, 0xFF000000, 0);
					}
					else if(gameMode == 1)	{Applet.changeNextScreenDirect(5, 0, 1, 1); Applet.AddEffectList(0, 0, 0, 1, 0xFF000000, 0);}
	
					
				}
			}
	
			return true ;
		}
		
	
		return false;
	}
}
