package com.zenrovia.game.smania;

import android.app.Dialog;
import android.widget.TextView;

import com.zenrovia.game.smania.game.LanguageGlobal;
import com.zenrovia.game.smania.game.SkillBox;

import java.util.Locale;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The running game with the OS (pause, resume) and leaving it from the chapter list. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-port-xhdpi", shadows = ShadowGameSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ChapterListExitTest {
    static void startToChapterList() {
        if (GameDevice.activity == null) GameDevice.start();
        GameDevice.waitScreen(4);
    }

    /** The game takes the device's language, with its prices; a language it lacks falls back to 0. */
    @Test
    public void a_deviceLanguageSetsGameLanguage() {
        startToChapterList();
        Locale device = Locale.getDefault();
        try {
            Locale.setDefault(Locale.KOREA);
            Applet.LoadFile(0, 0, 0);
            assertEquals(1, Applet.language);
            assertEquals(1000f, SkillBox.CASH_DIA_MONEY[Applet.language][0], 0);
            Locale.setDefault(new Locale("nl"));
            Applet.LoadFile(0, 0, 0);
            assertEquals(0, Applet.language);
        } finally {
            Locale.setDefault(device);
            Applet.LoadFile(0, 0, 0);
        }
    }

    /** A pause stops the frames; a resume without a new surface (a window over the game) starts them again. */
    @Test
    public void b_pauseStopsFramesAndResumeGoesOn() {
        startToChapterList();
        GameDevice.controller.pause();
        GameDevice.waitMs(100);
        int tick = Applet.tick;
        GameDevice.waitMs(300);
        assertEquals(tick, Applet.tick);
        GameDevice.controller.resume();
        GameDevice.waitMs(300);
        assertTrue(Applet.tick > tick + 5);
    }

    /** The close button and the back key both ask with the exit dialog; "yes" ends the app. */
    @Test
    public void c_closeButtonAndBackKeyAskBeforeLeaving() {
        startToChapterList();
        GameDevice.tap(660, 40);
        GameDevice.waitMs(300);
        Dialog dlg = ShadowDialog.getLatestDialog();
        assertTrue(dlg.isShowing());
        assertEquals(LanguageGlobal.STR_SRC_NET[10], ((TextView) dlg.findViewById(R.id.exit_text_title)).getText().toString());
        dlg.findViewById(R.id.exit_btn_no).performClick();
        assertFalse(dlg.isShowing());
        assertEquals(4, GameDevice.screen());

        GameDevice.activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        GameDevice.waitMs(300);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != dlg && again.isShowing());
        again.findViewById(R.id.exit_btn_yes).performClick();
        GameDevice.waitMs(300);
        assertTrue(GameDevice.activity.isFinishing());
    }
}
