package com.zenrovia.game.smania.data;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.GameDevice;
import com.zenrovia.game.smania.ShadowGameSurface;
import com.zenrovia.game.smania.lib.ClbUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-port-xhdpi", shadows = ShadowGameSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StorySceneTest {
    /** The scene after clearing a part plays through its speech on taps and returns to the stage map. */
    @Test
    public void sceneAfterClearingPlaysToTheStageMap() {
        GameDevice.start();
        GameDevice.waitScreen(4);
        Applet.themaManager.SetData(4, 1);
        // Today's attendance is already counted, so the stage map does not open the daily bonus.
        Applet.enterBonus.CheckLastDay(ClbUtil.GetCurrentDayTime(1), ClbUtil.GetCurrentDayTime(2));
        Applet.changeNextScreenPush(61, 0, 1, 0);
        GameDevice.waitMs(1000);
        assertEquals(61, GameDevice.screen());
        assertEquals(1, Applet.gameScript.scriptMode);
        int thema = Applet.themaManager.GetCurThema();
        assertEquals(600 + thema * 6 + Applet.themaManager.GetCurStage() / 60 * 2 + 1, Applet.gameScript.scene_id);
        assertEquals(2, Applet.script.curFileSpeechObj.line_total);

        for (int i = 0; i < 20 && Applet.gameScript.scriptMode > 0; i++)
            GameDevice.tap(360, 640);
        assertEquals(0, Applet.gameScript.scriptMode);
        GameDevice.waitMs(1500);
        assertEquals(5, GameDevice.screen());
    }
}
