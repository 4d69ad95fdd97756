/*
 * Main menu. Each callback starts one screen: the level menu, rules, controls, about, or the
 * puzzle activity with TUTORIAL_MODE set. The change log dialog is shown whenever
 * hasVersionChanged reports a change.
 */
package com.telvovio;

import android.content.Intent;
import android.os.Bundle;

import com.telvovio.menu.PuzzleMainMenuActivity;

public class TelvovioMainMenuActivity extends PuzzleMainMenuActivity {


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Display the changeLog if the app has been updated
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Because this check sits in onStart, it runs each time the menu comes back to the front,
        // not only when the menu is created.
        if (changeLog.hasVersionChanged()) {
            changeLog.createDialog(this).show();
        }

    }

    @Override
    protected void startPlay() {
        Intent intent = new Intent(this, TelvovioLevelsMenuActivity.class);
        startActivity(intent);
    }

    @Override
    protected final void showRules() {
        Intent intent = new Intent(this, RulesMenuActivity.class);
        startActivity(intent);
    }

    @Override
    protected final void showTutorial() {
        Intent intent = new Intent(getBaseContext(), TelvovioPuzzleActivity.class);
        intent.putExtra("TUTORIAL_MODE", true);
        startActivity(intent);
    }

    @Override
    protected final void showAbout() {
        Intent intent = new Intent(getBaseContext(), PuzzleAboutActivity.class);
        startActivity(intent);
    }

    @Override
    protected final void showControls() {
        Intent intent = new Intent(this, ControlsMenuActivity.class);
        startActivity(intent);
    }


}
