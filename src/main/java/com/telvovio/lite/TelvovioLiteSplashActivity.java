/*
 * Lite splash screen. It shows the lite layout and, once the splash finishes, opens the lite main
 * menu.
 */
package com.telvovio.lite;

import android.content.Intent;

import com.telvovio.TelvovioSplashActivity;

public class TelvovioLiteSplashActivity extends TelvovioSplashActivity {

    @Override
    protected void onSplashDone() {
        Intent main = new Intent(this, TelvovioLiteMainMenuActivity.class);
        startActivity(main);
    }

    @Override
    protected final String getLiteSolvedUri() {
        // Returns null because this build supplies no lite solved-puzzles URI.
        return null;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.splash_lite;
    }
}
