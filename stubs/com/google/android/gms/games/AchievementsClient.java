// Stand-in for the games SDK's AchievementsClient: the achievements service is not rebuilt; it
// keeps the unlocked achievement ids on this device. The achievements screen is the platform's, so
// the intent it hands out opens nothing here.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class AchievementsClient {
    private final SharedPreferences unlocked;

    AchievementsClient(Activity activity) {
        unlocked = activity.getSharedPreferences("games_achievements", Context.MODE_PRIVATE);
    }

    public void unlock(String achievementId) {
        unlocked.edit().putBoolean(achievementId, true).apply();
    }

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"));
    }
}
