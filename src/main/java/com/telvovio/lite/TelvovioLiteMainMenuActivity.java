/*
 * Lite main menu: starting play opens the lite levels menu instead of the base one.
 */
package com.telvovio.lite;

import android.content.Intent;

import com.telvovio.TelvovioMainMenuActivity;

public class TelvovioLiteMainMenuActivity extends TelvovioMainMenuActivity {

    @Override
    protected void startPlay() {
        Intent levelsMenuIntent = new Intent(this, TelvovioLiteLevelsMenuActivity.class);
        startActivity(levelsMenuIntent);
    }
}
