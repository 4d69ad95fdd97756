/*
 * Alpha lite splash screen that opens TelvovioLiteAlphaMainMenuActivity once the base class calls
 * onSplashDone.
 */
package com.telvovio.alpha;

import android.content.Intent;

import com.telvovio.lite.TelvovioLiteSplashActivity;

public class TelvovioLiteAlphaSplashActivity extends TelvovioLiteSplashActivity {
    @Override
    protected final void onSplashDone() {
        startActivity(new Intent(this, TelvovioLiteAlphaMainMenuActivity.class));
    }
}
