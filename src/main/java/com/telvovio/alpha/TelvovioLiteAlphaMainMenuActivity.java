/*
 * Alpha lite main menu whose play action opens TelvovioLiteAlphaLevelsMenuActivity, linking the
 * base menu to the alpha levels screen.
 */
package com.telvovio.alpha;

import android.content.Intent;

import com.telvovio.lite.TelvovioLiteMainMenuActivity;

public class TelvovioLiteAlphaMainMenuActivity extends TelvovioLiteMainMenuActivity {
    @Override
    protected final void startPlay() {
        startActivity(new Intent(this, TelvovioLiteAlphaLevelsMenuActivity.class));
    }
}
