/*
 * Checks cons's stage numbers: star scores rise with each star and with progress, stage conditions
 * fall as progress rises, and both stay fixed past a cap (200 equals 5000); star marks sit on a
 * radius-118 arc from 120 degrees at score 0 to 332 at the full score.
 */
package com.zenrovia.game.smania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zenrovia.game.smania.lib.ClbMath;
import com.zenrovia.game.smania.lib.Graph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stage conditions, star scores and their marks on the score gauge. */
@RunWith(RobolectricTestRunner.class)
public class ConsStageRulesTest {
    @Test
    public void starsRiseAndStagesTightenWithProgress() {
        // At levels 0, 60 and 5000 the star scores must strictly rise from one star up to the full
        // gauge (4).
        for (int level : new int[] {0, 60, 5000}) {
            int s1 = cons.GetCharCardStarScore(level, 1), s2 = cons.GetCharCardStarScore(level, 2);
            int s3 = cons.GetCharCardStarScore(level, 3), full = cons.GetCharCardStarScore(level, 4);
            assertTrue(s1 < s2 && s2 < s3 && s3 < full);
        }
        assertEquals(400, cons.GetCharCardStarScore(30, 1));
        assertTrue(cons.GetCharCardStarScore(60, 3) > cons.GetCharCardStarScore(0, 3));
        assertTrue(cons.GetStageCondition(60, 0) < cons.GetStageCondition(0, 0));
        assertTrue(cons.GetStageCondition(60, 1) < cons.GetStageCondition(0, 1));
        // progress past the cap keeps the last rules
        assertEquals(cons.GetStageCondition(200, 0), cons.GetStageCondition(5000, 0));
        assertEquals(cons.GetCharCardStarScore(200, 2), cons.GetCharCardStarScore(5000, 2));
    }

    @Test
    public void gaugeMarksFollowTheScoreArc() {
        // Fills the ClbMath Cos and Sin tables that the expected positions read.
        ClbMath.initialize();
        // a score of 0 sits at 120 degrees, a full gauge at 120 + 212 = 332 degrees
        assertEquals(Graph.lcd_cw - 304 + cons.UNFIX(ClbMath.Cos[120] * 118), cons.GetStarPosX(0, 0));
        assertEquals(49 + cons.UNFIX(ClbMath.Sin[120] * 118), cons.GetStarPosY(0, 0));
        int full = cons.GetCharCardStarScore(0, 4);
        assertEquals(Graph.lcd_cw - 304 + cons.UNFIX(ClbMath.Cos[332] * 118), cons.GetStarPosX(0, full));
        // A score far beyond the full gauge lands on the same mark as the full score.
        assertEquals(cons.GetStarPosY(0, full), cons.GetStarPosY(0, 5940000));
    }
}
