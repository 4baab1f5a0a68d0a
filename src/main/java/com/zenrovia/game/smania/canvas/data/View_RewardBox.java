/*
 * Shows a daily video-reward popup: a dimmed screen with a 20-slot reward grid, the current slot
 * highlighted, a close button and, when an ad is available, a button that plays a reward video.
 * init enters the start state, where changeRunState loads the board image. Update then counts
 * ticks while Paint slides the board in, and after 15 ticks it switches to the run state, which
 * calls Applet.TouchSetting. In the run state, InputKey either moves to the end state or shows the
 * video. In the end state, Update frees the image after 15 ticks and returns 1, while every other
 * call returns 0.
 */
package com.zenrovia.game.smania.canvas.data;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.TouchScreen;
import com.zenrovia.game.smania.cdata.Sound;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.data.M_Compensation;
import com.zenrovia.game.smania.game.LanguageGlobal;
import com.zenrovia.game.smania.lib.ClbLoader;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.PixelOp;
import com.zenrovia.game.smania.lib.myImage;

public class View_RewardBox {
   public static final int STATE_RUN = 1;
   public static final int STATE_START = 0;
   public static final int STATE_END = 2;
   /**
    * Counts Update calls since the last ChangeStep, so sound cues, slide offsets and the bounce
    * are timed from the moment the state was entered.
    */
   public int tick = 0;
   public int step = 0;
   public int runState = 0;
   public myImage imgBoard;
   // Reward triples (type, id, amount) for each of the 20 daily video slots
   public static int[] compensationVideo = new int[]{0, 0, 3, 0, 0, 3, 0, 0, 3, 0, 0, 3, 0, 0, 3, 0, 0, 5, 0, 0, 5, 0, 0, 5, 0, 0, 5, 0, 0, 5, 0, 0, 7, 0, 0, 7, 0, 0, 7, 0, 0, 7, 0, 0, 7, 0, 0, 10, 0, 0, 10, 0, 0, 10, 0, 0, 15, 0, 0, 20};

   public void init(int param) {
      this.changeRunState(0);
      Sound.SetEf(11);
   }

   public void Load() {
      // The null check stops a repeated start state from loading the image twice.
      if (this.imgBoard == null) {
         this.imgBoard = ClbLoader.CreateImage(25, 0, 0);
         ClbUtil.SystemGC();
      }

   }

   public void Free() {
      cons.SAFE_DELETE_IMAGE(this.imgBoard);
      this.imgBoard = null;
      ClbUtil.SystemGC();
   }

   public void TouchSetting(int param1, int param2) {
      TouchScreen.initTouch();
      int centerX = Graph.lcd_cw;
      int centerY = Graph.lcd_ch;
      int buttonY = centerY + 290;
      // Button ids 17 and 16 are the keys InputKey checks: 17 closes the popup and 16 plays the
      // video. The two buttons sit 120 px left and right of the centre.
      TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, centerX - 120, buttonY, 180, 80, 1, 1, 0, 0);
      TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, centerX + 120, buttonY, 200, 80, 1, 1, 0, 0);
   }

   public void InputKey(int key) {
      if (key != 0) {
         // While CheckTouchMenuPay is true the press is ignored, but KeyPressReset below still
         // runs, so the press is consumed either way.
         if (!Applet.CheckTouchMenuPay()) {
            if (this.runState == 1) {
               if (Applet.KeyPressCheck(17)) {
                  Applet.ChangeMoveTick(-5, 17);
                  this.changeRunState(2);
               } else if (Applet.KeyPressCheck(16) && Applet.netManager.adControl.CheckAvailRvBtn(1, 0, 0)) {
                  Applet.ChangeMoveTick(-5, 16);
                  Applet.netManager.adControl.ShowRewardVideo();
               }
            }
         }

         Applet.KeyPressReset();
      }
   }

   public int Update() {
      ++this.tick;
      switch(this.runState) {
      case 0:
         // changeRunState resets tick to 0, so tick 1 is the first Update in this state. At tick
         // 16 the state advances, which matches the 15 ticks passed to PopupMoveTick in Paint.
         if (this.tick == 1) {
            Sound.SetEf(3, 0);
         } else if (this.tick > 15) {
            this.changeRunState(1);
         }
         break;
      case 2:
         if (this.tick == 1) {
            Sound.SetEf(3, 0);
         } else if (this.tick > 15) {
            this.Free();
            return 1;
         }
      // Case 2 falls through to case 1, which does nothing, because the run state has no timed
      // work.
      case 1:
      }

      return 0;
   }

   public void ChangeStep(int step) {
      this.step = step;
      this.tick = 0;
   }

   public void changeRunState(int runState) {
      this.runState = runState;
      this.ChangeStep(0);
      switch(this.runState) {
      case 0:
         this.Load();
         break;
      case 1:
         Applet.TouchSetting(0, 0);
      }

   }

   public void Paint() {
      int centerX = Graph.lcd_cw;
      int centerY = Graph.lcd_ch;
      int boardY = centerY + 360;
      Applet.getActiveCanvasId();
      if (this.runState == 0) {
         // The last argument differs between entering (1) and leaving (2), so the same tick count
         // drives both slides.
         centerX += Applet.PopupMoveTick(75, 15, this.tick, 1);
      } else if (this.runState == 2) {
         centerX += Applet.PopupMoveTick(75, 15, this.tick, 2);
      }

      PixelOp.set(Applet.gPixelOp, 1, 160, -16777216L);
      Graph.FillRect_Ex(0, 0, Graph.lcd_w, Graph.lcd_h, 0, 0, 0, Applet.gPixelOp);
      // The modulo keeps the index inside the 20 triples; for example, a count of 23 gives slot 3.
      // Java's % keeps the sign, so a count of -3 yields -3 and is clamped to 0 below.
      int rewardCount = Applet.netManager.adControl.adGame.GetVideoDayRewardCnt() % 20;
      if (rewardCount < 0) {
         rewardCount = 0;
      }

      Graph.DrawImage(this.imgBoard, centerX, boardY, 0, 0, 0, 1, 2, 0, null);
      Graph.DrawImage(Applet.imgTitleBand, centerX, centerY - 440, 0, 0, 0, 1, 1, 0, null);
      String titleText = LanguageGlobal.STR_SRC_ETC[10];
      int fontSize;
      if(Applet.language == 11) {
          fontSize = 3;
      } else {
          fontSize = 5;
      }
      Applet.DrawOutlineString(centerX, centerY - 438, 1, 1, -2951L, Applet.color_titleBand_outline, titleText, 3, fontSize);
      String descText = LanguageGlobal.STR_SRC_ETC[11];
      if (Applet.language == 7) {
    	  fontSize = 2;
      } else {
    	  fontSize = 3;
      }

      Applet.DrawOutlineString(centerX, centerY - 340, 1, 1, -3475713L, -16107429L, descText, 2, fontSize);
      int[] rewards = compensationVideo;
      // Each slot takes three entries; for example, rewardCount 19 reads indices 57 to 59, which
      // gives amount 20.
      int typeIndex = rewardCount * 3;
      int rewardType = rewards[typeIndex];
      int idIndex = typeIndex + 1;
      int rewardId = rewards[idIndex];
      int amountIndex = idIndex + 1;
      int rewardAmount = rewards[amountIndex];
      Applet.tempString = M_Compensation.ToString(rewardType, rewardId, rewardAmount, 0);
      Applet.DrawOutlineString(centerX, centerY - 290, 1, 1, -12714497L, -16777216L, Applet.tempString, 1, 3);

      for(int slot = 0; slot < 20; ++slot) {
         // The grid has 5 columns 120 px apart and 4 rows 110 px apart. For example, slot 7 is
         // column 2, row 1, at centreX+2, centreY-92.
         int slotX = centerX - 238 + slot % 5 * 120;
         int slotY = centerY - 202 + slot / 5 * 110;
         int baseY = slotY;
         // Slots below the count get frame 1 of the board image drawn behind their icon.
         if (slot < rewardCount) {
            Graph.DrawImage(this.imgBoard, slotX, slotY, 1, 0, 0, 1, 1, 0, null);
         }

         // The current slot is highlighted and its icon bobs up and down
         int bounce = 0;
         if (slot == rewardCount) {
            Graph.DrawImage(this.imgBoard, slotX - 59, baseY - 54, 2, 0, 0, 0, 0, 0, null);
            // tick%30 runs 0 to 29, so this ranges from -7 to 8 with a 30-tick period. For
            // example, tick 15 gives -7 and tick 0 gives 8.
            bounce = cons.ABS(15 - this.tick % 30) - 7;
         }

         slotY = baseY + bounce;
         rewards = compensationVideo;
         int slotIndex = slot * 3;
         Applet.DrawCompensationIcon(slotX, slotY, rewards[slotIndex], rewards[slotIndex + 1], rewards[slotIndex + 2], 0, 30, 1, 1, -2, Applet.imgNumber_LevelYellow);
      }

      int buttonY = centerY + 290;
      int buttonFontSize;
      // Languages 7 and 8 use the smaller button font.
      if (Applet.language != 7 && Applet.language != 8) {
         buttonFontSize = 5;
      } else {
          buttonFontSize = 4;
      }

      Applet.DrawBtnCommString(centerX - 120, buttonY, 1, LanguageGlobal.STR_SRC_WORD[30], 17, 0, 0, 15, buttonFontSize);
      if (Applet.netManager.adControl.CheckAvailRvBtn(1, 0, 0)) {
         int pressOffset = 0;
         // When move_tick is negative and moveValue is 16, the button is shifted by twice
         // move_tick; for example, -5 gives -10 px.
         if (Applet.move_tick < 0 && Applet.moveValue == 16) {
            pressOffset = Applet.move_tick << 1;
         }

         Graph.DrawImage(Applet.imgBtnReward, centerX + 120, buttonY + pressOffset, 0, 0, 0, 1, 1, 0, null);
         rewards = compensationVideo;
         // Reuses the current slot's indices, so the button shows the same reward as the text line
         // above the grid.
         Applet.DrawCompensationIcon(centerX + 120 + 30, buttonY + pressOffset, rewards[typeIndex], rewards[idIndex], rewards[amountIndex]);
      }

   }
}
