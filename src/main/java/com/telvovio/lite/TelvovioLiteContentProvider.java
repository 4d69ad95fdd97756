/*
 * Publishes the solved-puzzle records that GameStore keeps, as a cursor under the lite authority.
 * A query reads every solved entry through the injected store and returns one row per puzzle.
 * Insert, update and delete change nothing and return null or 0.
 */
package com.telvovio.lite;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.google.inject.Inject;
import com.telvovio.core.storage.GameStore;
import com.telvovio.core.storage.SolvedPuzzle;

import java.util.Map;

import roboguice.content.RoboContentProvider;

public class TelvovioLiteContentProvider extends RoboContentProvider {

    /**
     * Field injection fills this in after construction, so the constructor cannot use it.
     */
    @Inject GameStore gameStore;

    /**
     * The internal representation of the solved puzzles entity
     */
    private static final int SOLVED = 1;

    private final UriMatcher uriMatcher;

    /**
     * Registers the URI of the solved puzzles
     */
    public TelvovioLiteContentProvider() {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Only the "solved" path under getAuthority() is registered, and only getType consults the
        // matcher.
        uriMatcher.addURI(getAuthority(), "solved", SOLVED);
    }

    protected String getAuthority() {
        return "com.telvovio.lite";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public Uri insert(Uri url, ContentValues initialValues) {
        return null;
    }

    @Override
    public Cursor query(Uri url, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // The URI, projection, selection, arguments and sort order are all ignored, so every query
        // returns all solved puzzles.
        Map<String, SolvedPuzzle> solvedPuzzles = gameStore.getSolvedPuzzles();
        MatrixCursor cursor = new MatrixCursor(
                new String[] { "_id", "puzzle_code", "solution_time", "solution_time_valid" },
                solvedPuzzles.size()
        );
        // _id is a running counter that starts at 0 and follows the map's iteration order. Because
        // the store builds a HashMap, the same puzzle can get a different _id on a later query.
        long i = 0;
        for (String solvedPuzzleCode : solvedPuzzles.keySet()) {
            SolvedPuzzle solvedPuzzle = solvedPuzzles.get(solvedPuzzleCode);
            // solutionTime is always non-negative here, since the store takes the absolute value.
            // Validity is written as the string "1" or "0".
            cursor.addRow(new Object[] { i++, solvedPuzzleCode, solvedPuzzle.solutionTime, solvedPuzzle.solutionTimeValid ? "1" : "0" });
        }
        return cursor;
    }

    @Override
    public int update(Uri url, ContentValues values, String where,
                      String[] whereArgs) {
        return 0;
    }

    @Override
    public String getType(Uri url) {
        switch (uriMatcher.match(url)) {
            case SOLVED:
                return "vnd.android.cursor.dir/com.telvovio.solved";
            default:
                // Any URI that is not the registered "solved" path throws instead of returning
                // null.
                throw new IllegalArgumentException("Unsupported URI: " + url);
        }
    }

}
