/*
 * Splash screen that prepares shared objects and imports solved puzzles before the main menu
 * opens. onSplashPrepare runs on the SplashLoadTask background thread. It requests several
 * singletons, builds a puzzle list adapter for every level, then copies solved puzzles from the
 * lite app's content provider into the GameStore. Each imported puzzle code is mapped to its level
 * and puzzle number. The method ends by creating a ResourceProvider and calling
 * finishIfNotStopped, and onSplashDone starts the main menu.
 */
package com.telvovio;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.google.inject.Injector;
import com.telvovio.core.levels.LevelProvider;
import com.telvovio.core.puzzle.PuzzleLocation;
import com.telvovio.core.storage.GameStore;
import com.telvovio.menu.PuzzleListAdapterSource;
import com.telvovio.settings.ResourceProvider;

import javax.inject.Inject;

import app.changelog.ChangeLog;
import roboguice.RoboGuice;

public class TelvovioSplashActivity extends ImageSplashActivity {

    @Inject
    LevelProvider levelProvider;

    @Inject
    GameStore puzzleStateService;
    @Inject
    Context context;

    @Override
    protected void onSplashDone() {
        startActivity(new Intent(this, TelvovioMainMenuActivity.class));
    }

    @Override
    protected final void onSplashPrepare() {
        Injector injector = RoboGuice.getInjector(context);
        SharedPreferences preferences = injector.getInstance(SharedPreferences.class);
        // The results are discarded; these calls only make the injector build the GameStore and
        // PuzzleView now.
        injector.getInstance(GameStore.class);
        LevelProvider puzzleProvider = injector.getInstance(LevelProvider.class);
        injector.getInstance(com.telvovio.core.levels.PuzzleView.class);
        PuzzleListAdapterSource menuController = injector.getInstance(PuzzleListAdapterSource.class);
        int levels = puzzleProvider.getNumberOfLevels();
        // Builds one adapter for each level index from 0 to getNumberOfLevels() - 1, and the
        // return values are dropped.
        for (int i = 0; i < levels; i++) {
            menuController.providePuzzleListAdapter(i);
        }


        // Import the puzzles already solved in the Lite version, if it is installed
        String importedUri = getLiteSolvedUri();
        // A subclass can return null from getLiteSolvedUri to skip the whole import.
        if (importedUri != null) {

            Cursor cursor = managedQuery(Uri.parse(importedUri), null, null, null, null);
            // A null cursor is taken to mean that no provider answers the URI.
            if (cursor == null) {
                Log.d("telvovio", "Lite version is not installed");
            } else {
                // moveToFirst is false on an empty result, which skips the do-while. The loop
                // reads the current row before it advances, so it needs at least one row.
                if (cursor.moveToFirst()) {
                    int foundPuzzles = cursor.getCount();
                    Log.d("telvovio", "Lite version has " + foundPuzzles + " solved puzzles");
                    int notFoundPuzzles = 0;
                    int savedPuzzles = 0;
                    do {
                        String puzzleCode = cursor.getString(cursor.getColumnIndex("puzzle_code"));
                        Long solutionTime = cursor.getLong(cursor.getColumnIndex("solution_time"));
                        // Validity is true only for the exact string "1"; any other value,
                        // including null, counts as invalid.
                        boolean solutionTimeValid = "1".equals(cursor.getString(cursor.getColumnIndex("solution_time_valid")));
                        PuzzleLocation pl = levelProvider.findLevelNumberAndPuzzleNumber(puzzleCode);
                        // A null location means the code matches no puzzle in this app's levels.
                        // Such rows are counted but not stored.
                        if (pl == null) {
                            notFoundPuzzles++;
                        } else {
                            boolean done = puzzleStateService.storeSolvedPuzzleCode(pl.getLevelNumber(), pl.getPuzzleNumber(), puzzleCode, solutionTime, solutionTimeValid);
                            // Only rows for which storeSolvedPuzzleCode returns true are counted.
                            // For example, 12 rows with 2 unknown codes and 10 true results log 10
                            // imported and 2 not found.
                            if (done) {
                                savedPuzzles++;
                            }
                        }
                    } while (cursor.moveToNext());
                    Log.d("telvovio", savedPuzzles + " solved puzzles imported from Lite Version ( " + notFoundPuzzles + " solved puzzle not found in destination )");
                } else {
                    Log.d("telvovio", "Lite version has no solved puzzles");

                }
            }
        }

        // The ResourceProvider is created for its constructor's effects, and the reference is not
        // kept.
        new ResourceProvider(getResources(), preferences, injector.getInstance(ChangeLog.class));
        // This is called last, after the adapters are built and the import is complete.
        finishIfNotStopped();
    }

    /**
     * Overridable so a subclass can point at another provider or return null to skip the import.
     */
    protected String getLiteSolvedUri() {
        return "content://com.telvovio.lite/solved";
    }
}
