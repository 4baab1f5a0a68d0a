/*
 * Base activity that gives every game screen its own GameHelper for Play Games sign-in.
 */
package com.zenrovia.game.smania;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseGameActivity extends AppCompatActivity {
    public GameHelper mHelper = new GameHelper();
}
