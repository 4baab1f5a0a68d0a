/*
 * Registers buttons directly in TouchScreen's table and checks that CheckButton returns the first
 * registered button containing the point. It also sets paramStore to that button's last argument.
 * On a miss it returns -1 and sets clk_value to -1.
 */
package com.zenrovia.game.smania;

import static org.junit.Assert.assertEquals;

import com.zenrovia.game.smania.canvas.Canvas_Mode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TouchScreenTest {

    @Test
    public void pressMatchesFirstRegisteredButton() {
        TouchScreen.initialize();
        TouchScreen.initTouch();
        // 80x40 centred on (100, 200), then a full-screen fallback that only takes the misses.
        TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 100, 200, 80, 40, 1, 1, 0, 3);
        TouchScreen.mButton[TouchScreen.button_count++].SetButton(17, 0, 0, 720, 1280, 0, 0, 0, 5);
        Canvas_Mode canvas = new Canvas_Mode();

        // The first button spans x 60..140 and y 180..220, so (130, 210) hits it and stores 3.
        assertEquals(16, TouchScreen.CheckButton(130, 210, canvas));
        assertEquals(3, TouchScreen.paramStore);
        assertEquals(0, TouchScreen.clk_value);

        // x = 150 is past 140, so the point falls through to the full-screen button.
        assertEquals(17, TouchScreen.CheckButton(150, 210, canvas));
        assertEquals(5, TouchScreen.paramStore);

        // initTouch clears the table, so with no fallback the same miss gives -1.
        TouchScreen.initTouch();
        TouchScreen.mButton[TouchScreen.button_count++].SetButton(16, 100, 200, 80, 40, 1, 1, 0, 3);
        assertEquals(-1, TouchScreen.CheckButton(150, 210, canvas));
        assertEquals(-1, TouchScreen.clk_value);
    }
}
