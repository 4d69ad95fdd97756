/*
 * Puzzle list for one level. startPuzzle opens the puzzle activity with the inherited levelNumber
 * and the chosen puzzleNumber as extras. resumePuzzle opens it with LAST_GAME_MODE set, the same
 * intent the level menu uses to resume.
 */
package com.telvovio;

import android.content.Intent;

import com.google.inject.Inject;
import com.telvovio.core.levels.LevelProvider;
import com.telvovio.menu.ListPuzzlesMenuActivity;

public class TelvovioListPuzzlesMenuActivity extends ListPuzzlesMenuActivity {


    @Inject
    protected LevelProvider levelProvider;

    @Override
    protected final void startPuzzle(int puzzleNumber) {
        Intent intent = new Intent(getBaseContext(), TelvovioPuzzleActivity.class);
        intent.putExtra("LEVEL_NUMBER", levelNumber);
        intent.putExtra("PUZZLE_NUMBER", puzzleNumber);
        startActivity(intent);
    }

    @Override
    protected final void resumePuzzle() {
        Intent intent = new Intent(getBaseContext(), TelvovioPuzzleActivity.class);
        intent.putExtra("LAST_GAME_MODE", true);
        startActivity(intent);
    }

}
