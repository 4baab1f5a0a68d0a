/*
 * Drives the game from the chapter list, with the fake display, and checks the Play Games hooks.
 * The player must already be signed in at launch. The attendance works reward is granted once and
 * kept in storage. The two works buttons open the platform's achievement and leaderboard screens,
 * and the test reads what they recorded from the games_achievements and games_leaderboards
 * preferences.
 */
package com.zenrovia.game.smania;

import android.content.SharedPreferences;

import com.google.android.gms.games.PlayGames;
import com.zenrovia.game.smania.canvas.data.View_Works;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-port-xhdpi", shadows = ShadowGameSurface.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GamesPlatformTest {
    /**
     * Signed in at start; 7 attendance days earn works step 1 of kind 3 once (gift in the inbox, step
     * stored); the works buttons unlock that step's achievement and submit the star score.
     */
    @Test
    public void worksRewardAchievementsAndLeaderboard() {
        mainActivity app = GameDevice.startAtChapterList();
        // Task.getResult() only answers when the task has already completed, so this also proves
        // sign-in finished before the chapter list appeared.
        assertTrue(PlayGames.getGamesSignInClient(app).isAuthenticated().getResult().isAuthenticated());
        GameDevice.press(305, 1225, 60);
        assertEquals(10, GameDevice.screen());

        int gifts = Applet.messageBox.gift.GetListCnt();
        Applet.enterBonus.SetTotalDays(7);
        // With 7 attendance days the first call reaches step 1 and returns true; the second call
        // must return false because that step is already taken.
        assertTrue(Applet.works.UpdateResult(View_Works.WORKS_KIND_ENTER));
        assertFalse(Applet.works.UpdateResult(View_Works.WORKS_KIND_ENTER));
        // Exactly one gift is added to the inbox, counted against the size taken before the
        // reward.
        assertEquals(gifts + 1, Applet.messageBox.gift.GetListCnt());
        // Zeroing the step in memory and then reloading record 5 proves that UpdateResult stored
        // step 1 and did not only set it in memory.
        Applet.works.SetWorksStep(View_Works.WORKS_KIND_ENTER, (byte) 0);
        Applet.LoadFile(5, 0, 0);
        assertEquals(1, Applet.works.GetWorksStep(View_Works.WORKS_KIND_ENTER));

        GameDevice.press(210, 1090, 10);
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", shadowOf(app).getNextStartedActivity().getAction());
        String[] ids = app.getResources().getStringArray(R.array.achievement_ids);
        SharedPreferences unlocked = app.getSharedPreferences("games_achievements", 0);
        // Achievement ids are laid out CHK_STEP_MAXNUM per kind, so index kind * CHK_STEP_MAXNUM
        // is this kind's first step. That one must be unlocked, and the next index must not be.
        assertTrue(unlocked.getBoolean(ids[View_Works.WORKS_KIND_ENTER * View_Works.CHK_STEP_MAXNUM], false));
        assertFalse(unlocked.getBoolean(ids[View_Works.WORKS_KIND_ENTER * View_Works.CHK_STEP_MAXNUM + 1], false));

        // Three stars on stage 0 of chapter 0 make a star total of 3, which is the value the
        // leaderboard button must submit.
        Applet.themaManager.themas[0].SetStarCnt(0, (byte) 3);
        GameDevice.press(460, 1090, 10);
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", shadowOf(app).getNextStartedActivity().getAction());
        // The default of -1 tells a score that was never submitted apart from a score of 0.
        assertEquals(3, app.getSharedPreferences("games_leaderboards", 0).getLong(app.getString(R.string.leaderboard_stars), -1));
    }
}
