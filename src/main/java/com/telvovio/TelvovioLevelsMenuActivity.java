/*
 * Level menu. Each of the four open...Levels callbacks starts the puzzle list activity with its
 * level index, 0 to 3, as the LEVEL_NUMBER extra. resumeLastGame instead opens the puzzle activity
 * with the LAST_GAME_MODE flag set. The list activity class comes from an overridable hook, so a
 * subclass can change where level taps lead without touching the callbacks.
 */
package com.telvovio;

import android.content.Intent;
import android.os.Bundle;

import com.telvovio.menu.PuzzleLevelsMenuActivity;

public class TelvovioLevelsMenuActivity extends PuzzleLevelsMenuActivity {


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected final void resumeLastGame() {
        Intent intent = new Intent(getBaseContext(), TelvovioPuzzleActivity.class);
        intent.putExtra("LAST_GAME_MODE", true);
        startActivity(intent);
    }

    @Override
    protected final void openJackLevels() {
        startLevel(0);
    }

    @Override
    protected final void openQueenLevels() {
        startLevel(1);
    }

    @Override
    protected final void openKingLevels() {
        startLevel(2);
    }

    @Override
    protected void openAceLevels() {
        startLevel(3);
    }

    /**
     * The target class comes from getListPuzzlesMenuActivityClass, so a subclass can send the level
     * index elsewhere by overriding that method.
     */
    private void startLevel(int levelNumber) {
        Intent intent = new Intent(getBaseContext(), getListPuzzlesMenuActivityClass());
        intent.putExtra("LEVEL_NUMBER", levelNumber);
        startActivity(intent);
    }


    protected Class getListPuzzlesMenuActivityClass() {
        return TelvovioListPuzzlesMenuActivity.class;
    }

}
