/*
 * Wraps Google Play Games sign-in for leaderboards, achievements and cloud saves. Each public
 * method gets the shared client, checks asynchronously whether the player is signed in, and asks
 * for sign-in if not. Once signed in it hands off to Applet.mainApp or Applet.savedGame. All
 * results arrive later in listeners, so the methods return before any of this work is done.
 */
package com.zenrovia.game.smania;

import android.util.Log;

import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;

public class GameHelper {
    private static final String TAG = "GameHelper";
    /**
     * Static, so all GameHelper instances share one client, created lazily from Applet.mainApp;
     * Applet.mainApp must be set before any public method is called.
     */
    private static GamesSignInClient mGamesSignInClient = null;

    /**
     * Every entry point calls this first because the field starts out null; the client is built
     * once, from whichever activity is current at that first call, and is not rebuilt.
     */
    private void LoadGamesSignInClient() {
        if (mGamesSignInClient == null) {
            mGamesSignInClient = PlayGames.getGamesSignInClient(Applet.mainApp);
        }
    }

    /**
     * Only makes sure the player is signed in: an already authenticated player is just logged,
     * while a failed check or a not-authenticated result both lead to interactive sign-in.
     */
    public void CheckAndSignIn() {
        LoadGamesSignInClient();
        mGamesSignInClient.isAuthenticated().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult().isAuthenticated()) {
                Log.d("PlayGames", "이미 로그인됨");
            } else {
                signInToPlayGames();
            }
        });
    }

    /**
     * The sign-in outcome is only logged; nothing runs afterwards on success.
     */
    private void signInToPlayGames() {
        LoadGamesSignInClient();
        mGamesSignInClient.signIn().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Log.d("PlayGames", "로그인 성공");
            } else {
                Log.e("PlayGames", "로그인 실패: " + task.getException());
            }
        });
    }

    /**
     * On the not-authenticated path the leaderboard runs only after sign-in succeeds; if sign-in
     * fails it is logged and nothing is shown.
     */
    public void CheckRequestLeaderboard() {
        LoadGamesSignInClient();
        mGamesSignInClient.isAuthenticated().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult().isAuthenticated()) {
                Applet.mainApp.SubmitScoresAndShowLeaderboard();
            } else {
                // Separate success and failure listeners ensure that the follow-up call runs only
                // when sign-in succeeds.
                mGamesSignInClient.signIn().addOnSuccessListener(result -> {
                    Log.d("PlayGames", "로그인 성공");
                    Applet.mainApp.SubmitScoresAndShowLeaderboard();
                }).addOnFailureListener(e -> {
                    Log.e("PlayGames", "로그인 실패: " + e);
                });
            }
        });
    }

    /**
     * Same check-then-sign-in flow as the leaderboard path, ending in
     * UnlockAndShowAllAchievements.
     */
    public void CheckRequestAchivements() {
        LoadGamesSignInClient();
        mGamesSignInClient.isAuthenticated().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult().isAuthenticated()) {
                Applet.mainApp.UnlockAndShowAllAchievements();
            } else {
                mGamesSignInClient.signIn().addOnSuccessListener(result -> {
                    Log.d("PlayGames", "로그인 성공");
                    Applet.mainApp.UnlockAndShowAllAchievements();
                }).addOnFailureListener(e -> {
                    Log.e("PlayGames", "로그인 실패: " + e);
                });
            }
        });
    }

    /**
     * Both branches call onConnected before SaveSavedGameAtCloud, so the save always follows a
     * confirmed sign-in.
     */
    public void CheckRequestWriteSavedgameAtCloud() {
        LoadGamesSignInClient();
        mGamesSignInClient.isAuthenticated().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult().isAuthenticated()) {
                //반드시 로그인 여부를 확인하고, 내부의 onConnected 함수를 자체 호출해야한다.
                Applet.savedGame.onConnected();
                Applet.savedGame.SaveSavedGameAtCloud();
            } else {
                mGamesSignInClient.signIn().addOnSuccessListener(result -> {
                    Log.d("PlayGames", "로그인 성공");
                    Applet.savedGame.onConnected();
                    Applet.savedGame.SaveSavedGameAtCloud();
                }).addOnFailureListener(e -> {
                    Log.e("PlayGames", "로그인 실패: " + e);
                });
            }
        });
    }

    /**
     * Mirrors the cloud save flow, with onConnected called before LoadSavedGameAtCloud in both
     * branches.
     */
    public void CheckRequestLoadSavedgameAtCloud() {
        LoadGamesSignInClient();
        mGamesSignInClient.isAuthenticated().addOnCompleteListener(task -> {
            if (task.isSuccessful() && task.getResult().isAuthenticated()) {
                Applet.savedGame.onConnected();
                Applet.savedGame.LoadSavedGameAtCloud();
            } else {
                mGamesSignInClient.signIn().addOnSuccessListener(result -> {
                    Log.d("PlayGames", "로그인 성공");
                    Applet.savedGame.onConnected();
                    Applet.savedGame.LoadSavedGameAtCloud();
                }).addOnFailureListener(e -> {
                    Log.e("PlayGames", "로그인 실패: " + e);
                });
            }
        });
    }
}
