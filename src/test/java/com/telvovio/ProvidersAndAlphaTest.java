/*
 * Robolectric tests of the solved-puzzles content providers, of the full version's import of those
 * records when its splash runs, and of the full and alpha menu flows. Records are written through
 * the injected GameStore and read back through the application's ContentResolver. Import results
 * are checked through log messages under the tag "telvovio". runSplash sets up a splash and hands
 * it to AppLauncher.startNext to get the screen it opened. Menu steps reuse LevelsAndListsTest
 * helpers to follow and check started intents.
 */
package com.telvovio;

import static com.telvovio.LevelsAndListsTest.assertStarted;
import static com.telvovio.LevelsAndListsTest.assertStore;
import static com.telvovio.LevelsAndListsTest.follow;
import static com.telvovio.Screens.click;
import static com.telvovio.Screens.puzzle;
import static com.telvovio.Screens.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.telvovio.alpha.TelvovioAlphaSplashActivity;
import com.telvovio.alpha.TelvovioLiteAlphaLevelsMenuActivity;
import com.telvovio.alpha.TelvovioLiteAlphaListPuzzlesMenuActivity;
import com.telvovio.alpha.TelvovioLiteAlphaMainMenuActivity;
import com.telvovio.alpha.TelvovioLiteAlphaSplashActivity;
import com.telvovio.alpha.TopTelvovioAlphaSplashActivity;
import com.telvovio.core.storage.SolvedPuzzle;
import com.telvovio.lite.R;
import com.telvovio.lite.TelvovioLiteSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ProvidersAndAlphaTest {

    /**
     * The application's resolver, which routes content URIs to the providers declared for the app
     * under test.
     */
    static ContentResolver resolver() {
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /**
     * Collects the message text of each log entry with the import tag, in logged order; entries
     * stay until ShadowLog.reset is called.
     */
    static List<String> importLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("telvovio")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** Runs a splash screen to its end and returns the screen it opened. */
    static Activity runSplash(Class<? extends Activity> splash) throws Exception {
        // Builds the splash and takes it through setup, then lets AppLauncher.startNext run it on
        // to the activity it starts.
        return AppLauncher.startNext(Robolectric.buildActivity(splash).setup().get());
    }

    @Test
    public void bothProvidersListTheSolvedPuzzlesAndChangeNothing() {
        // Two records: a valid time of 70 and an invalid time of 30.
        store().storeSolvedPuzzleCode(0, 0, "first", 70, true);
        store().storeSolvedPuzzleCode(0, 1, "second", 30, false);
        // Both authorities must serve the same records from the same store.
        for (String authority : new String[] {"com.telvovio.lite", "com.helloworld990"}) {
            Uri solved = Uri.parse("content://" + authority + "/solved");
            Map<String, String> rows = new HashMap<>();
            try (Cursor cursor = resolver().query(solved, null, null, null, null)) {
                // The first column must be _id, as Android's CursorAdapter requires.
                assertEquals("_id", cursor.getColumnName(0));
                while (cursor.moveToNext()) {
                    // Each row maps its code to "time/valid"; the valid flag is read as a string,
                    // "1" or "0".
                    rows.put(cursor.getString(cursor.getColumnIndex("puzzle_code")),
                            cursor.getLong(cursor.getColumnIndex("solution_time")) + "/" + cursor.getString(cursor.getColumnIndex("solution_time_valid")));
                }
            }
            assertEquals(Map.of("first", "70/1", "second", "30/0"), rows);
            // getType on any other path must throw IllegalArgumentException.
            assertEquals("vnd.android.cursor.dir/com.telvovio.solved", resolver().getType(solved));
            try {
                resolver().getType(Uri.parse("content://" + authority + "/other"));
                fail();
            } catch (IllegalArgumentException expected) {
                // only the solved address is served
            }
            // Insert, update and delete are refused: a null URI, zero rows changed, and the store
            // still holds two records.
            ContentValues values = new ContentValues();
            values.put("puzzle_code", "third");
            assertNull(resolver().insert(solved, values));
            assertEquals(0, resolver().update(solved, values, null, null));
            assertEquals(0, resolver().delete(solved, null, null));
            assertEquals(2, store().getSolvedPuzzles().size());
        }
    }

    @Test
    public void theFullVersionImportsWhatTheProviderListsThroughTheBestTimeRule() throws Exception {
        // Three records: a known puzzle with a valid time of 80, puzzle 0's prefix with an invalid
        // 20, and a code matching no puzzle. The provider reads this same store, so the import
        // sees all three and counts none as imported. Only the unknown code is reported missing,
        // the known record keeps 80 and valid, and the count stays 3.
        String known = puzzle(1, 2).getPrefix();
        store().storeSolvedPuzzleCode(1, 2, known, 80, true);
        store().storeSolvedPuzzleCode(0, 0, puzzle(0, 0).getPrefix(), 20, false);
        store().storeSolvedPuzzleCode(0, 0, "no such puzzle", 10, true);

        // The full splash runs the import, then opens the main menu.
        Activity next = runSplash(TelvovioSplashActivity.class);
        assertTrue(next instanceof TelvovioMainMenuActivity);
        List<String> log = importLog();
        assertTrue(log.toString(), log.contains("Lite version has 3 solved puzzles"));
        assertTrue(log.toString(), log.contains("0 solved puzzles imported from Lite Version ( 1 solved puzzle not found in destination )"));
        SolvedPuzzle kept = store().getSolvedPuzzles().get(known);
        assertEquals(Long.valueOf(80), kept.solutionTime);
        assertTrue(kept.solutionTimeValid);
        assertEquals(3, store().getSolvedPuzzles().size());
    }

    /** A full-version splash whose lite app is not installed. */
    public static class NoLiteSplash extends TelvovioSplashActivity {
        /**
         * Points the import at an authority no provider serves, so the import logs that the lite
         * version is missing and goes on.
         */
        @Override
        protected String getLiteSolvedUri() {
            return "content://not.installed/solved";
        }
    }

    @Test
    public void theImportGoesOnWithNoLiteAppOrNoRecordsAndTheLiteSplashSkipsIt() throws Exception {
        // The splash reaches the main menu with no provider and with an empty store, and each case
        // logs a single matching line.
        assertTrue(runSplash(NoLiteSplash.class) instanceof TelvovioMainMenuActivity);
        assertEquals(List.of("Lite version is not installed"), importLog());
        ShadowLog.reset();
        assertTrue(runSplash(TelvovioSplashActivity.class) instanceof TelvovioMainMenuActivity);
        assertEquals(List.of("Lite version has no solved puzzles"), importLog());
        ShadowLog.reset();
        // A record now exists, yet the lite splash logs nothing, because it runs no import.
        store().storeSolvedPuzzleCode(0, 0, "x", 10, true);
        runSplash(TelvovioLiteSplashActivity.class);
        assertEquals(List.of(), importLog());
    }

    @Test
    public void fullVersionMenusOpenTheFourthLevelAndStartItsPuzzles() throws Exception {
        // Main menu, play, levels, then the ace button opens the list; the first entry starts the
        // puzzle screen at level index 3.
        Activity main = Robolectric.buildActivity(TelvovioMainMenuActivity.class).setup().get();
        click(main, R.id.playButton);
        Activity levels = follow(main).get();
        assertTrue(levels instanceof TelvovioLevelsMenuActivity);
        click(levels, R.id.aceButton);
        Activity list = follow(levels).get();
        assertTrue(list instanceof TelvovioListPuzzlesMenuActivity);
        LevelsAndListsTest.tap(list, 0);
        assertStarted(list, TelvovioPuzzleActivity.class, "LEVEL_NUMBER", 3);
    }

    @Test
    public void alphaLiteLeadsToItsOwnMenusAndStoreAddress() throws Exception {
        // The alpha lite splash leads to its own main, levels and list screens.
        Activity main = runSplash(TelvovioLiteAlphaSplashActivity.class);
        assertTrue(main instanceof TelvovioLiteAlphaMainMenuActivity);
        click(main, R.id.playButton);
        Activity levels = follow(main).get();
        assertTrue(levels instanceof TelvovioLiteAlphaLevelsMenuActivity);
        click(levels, R.id.aceButton);
        // The ace level, and later list entry 100, open the store address instead of a screen.
        assertStore(levels, "market://details?id=com.helloworld989");
        click(levels, R.id.jackButton);
        Activity list = follow(levels).get();
        assertTrue(list instanceof TelvovioLiteAlphaListPuzzlesMenuActivity);
        LevelsAndListsTest.tap(list, 100);
        assertStore(list, "market://details?id=com.helloworld989");

        // The alpha full splash runs the same import and logs a count of one.
        store().storeSolvedPuzzleCode(0, 0, "x", 10, true);
        runSplash(TelvovioAlphaSplashActivity.class);
        assertTrue(importLog().contains("Lite version has 1 solved puzzles"));
    }

    @Test
    public void theAlphaAccessCheckStaysOnItsSplashWithoutAListedAccount() {
        // The splash starts no other screen, both with no account and after an account is added
        // that the check doesn't list.
        Activity splash = Robolectric.buildActivity(TopTelvovioAlphaSplashActivity.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("player@mail.example", "com.google"));
        splash = Robolectric.buildActivity(TopTelvovioAlphaSplashActivity.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
