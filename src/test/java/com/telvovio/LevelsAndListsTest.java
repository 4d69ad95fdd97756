/*
 * Robolectric tests for the level menu, the puzzle list and saving the unfinished game. Helpers
 * read the next started intent from an activity's shadow and either check its target and an int
 * extra, check a store link, or build the activity it names. saveGame leaves one puzzle with a
 * digit entered so the store holds a last game. Several tests then reach that game from the menu,
 * the list or the puzzle screen itself. The store keeps what earlier steps of the same test wrote,
 * so the order of steps matters.
 */
package com.telvovio;

import static com.telvovio.PlayPuzzleTest.enter;
import static com.telvovio.Screens.cell;
import static com.telvovio.Screens.click;
import static com.telvovio.Screens.emptyCells;
import static com.telvovio.Screens.puzzle;
import static com.telvovio.Screens.puzzleScreen;
import static com.telvovio.Screens.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.GridView;
import android.widget.TextView;

import com.telvovio.core.controller.UndoManager;
import com.telvovio.core.levels.Cell;
import com.telvovio.core.levels.GameBoard;
import com.telvovio.core.levels.SavedGame;
import com.telvovio.core.puzzle.CellPosition;
import com.telvovio.lite.R;
import com.telvovio.lite.TelvovioLiteListPuzzlesMenuActivity;
import com.telvovio.lite.TelvovioLiteMainMenuActivity;
import com.telvovio.menu.PuzzleListAdapter;
import com.telvovio.menu.PuzzleListAdapterSource;
import com.telvovio.menu.PuzzleSolutionItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LevelsAndListsTest {

    /** Builds the activity that the given one started last. */
    static ActivityController<? extends Activity> follow(Activity from) throws Exception {
        // Consumes the next started intent, so a second call sees the one after it.
        return AppLauncher.open(shadowOf(from).getNextStartedActivity());
    }

    static void assertStarted(Activity from, Class<?> screen, String extra, int value) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // A missing extra reads as -1, so it fails unless -1 is the expected value.
        assertEquals(value, intent.getIntExtra(extra, -1));
    }

    static void assertStore(Activity from, String address) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Checks for a VIEW intent to the exact store address, as the buttons for full-version
        // content send.
        assertEquals(address, intent.getDataString());
    }

    /** Saves a game of the given puzzle with one digit entered. */
    static void saveGame(int level, int number) {
        ActivityController<TelvovioPuzzleActivity> screen = puzzleScreen(level, number);
        enter(screen.get(), emptyCells(puzzle(level, number)).get(0), 1);
        // Pausing the puzzle screen is what writes the game to the store.
        screen.pause();
        // Empties the application's queue of started intents, so later checks see only what they
        // start themselves.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops what the puzzle screen started
        }
    }

    @Test
    public void levelsMenuOpensListsTheStoreAndTheLastGame() throws Exception {
        Activity main = Robolectric.buildActivity(TelvovioLiteMainMenuActivity.class).setup().get();
        click(main, R.id.playButton);
        ActivityController<? extends Activity> levels = follow(main);
        Activity menu = levels.get();
        // With no saved game yet, the last-game button is invisible rather than gone.
        assertEquals(View.INVISIBLE, menu.findViewById(R.id.lastGameButton).getVisibility());
        // The first three level buttons each open the list with their level index 0 to 2; the
        // fourth goes to the full version in the store.
        int[] buttons = {R.id.jackButton, R.id.queenButton, R.id.kingButton};
        for (int level = 0; level < 3; level++) {
            click(menu, buttons[level]);
            assertStarted(menu, TelvovioLiteListPuzzlesMenuActivity.class, "LEVEL_NUMBER", level);
        }
        click(menu, R.id.aceButton);
        assertStore(menu, "market://details?id=com.telvovio.full");

        saveGame(2, 1);
        // Pause and resume make the menu look again for a saved game, now that one exists.
        levels.pause().resume();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.lastGameButton).getVisibility());
        click(menu, R.id.lastGameButton);
        Intent resume = shadowOf(menu).getNextStartedActivity();
        // The button resumes through the puzzle screen with LAST_GAME_MODE set, and the screen
        // built from it lands on level 2, puzzle 1, the game saved above.
        assertTrue(resume.getBooleanExtra("LAST_GAME_MODE", false));
        PuzzleActivity game = Robolectric.buildActivity(TelvovioPuzzleActivity.class, resume).setup().get();
        assertEquals(2, game.levelNumber);
        assertEquals(1, game.puzzleNumber);
    }

    static ActivityController<TelvovioLiteListPuzzlesMenuActivity> list(int level) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TelvovioLiteListPuzzlesMenuActivity.class).putExtra("LEVEL_NUMBER", level);
        return Robolectric.buildActivity(TelvovioLiteListPuzzlesMenuActivity.class, intent).setup();
    }

    static void tap(Activity list, int position) {
        GridView grid = list.findViewById(R.id.puzzlesList);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void puzzleListShowsSolvedStateTimesUnlocksAndFullVersionItems() {
        ActivityController<TelvovioLiteListPuzzlesMenuActivity> screen = list(0);
        GridView grid = screen.get().findViewById(R.id.puzzlesList);
        PuzzleListAdapter adapter = (PuzzleListAdapter) grid.getAdapter();
        // Level 0 lists 250 puzzles; item 3 is full-version only while item 2 is not, and with
        // nothing solved the first item is selected.
        assertEquals(250, adapter.getCount());
        assertTrue(adapter.getSolutionItem(3).isFullVersionOnly());
        assertFalse(adapter.getSolutionItem(2).isFullVersionOnly());
        assertEquals(0, grid.getSelectedItemPosition());

        // Solving puzzle 0 in 65 seconds and resuming makes the list re-read its adapter, select
        // the next item and show 65 seconds as 01:05.
        store().storeSolvedPuzzleCode(0, 0, puzzle(0, 0).getPrefix(), 65, true);
        screen.pause().resume();
        adapter = (PuzzleListAdapter) grid.getAdapter();
        assertEquals(1, grid.getSelectedItemPosition());
        View solved = adapter.getView(0, null, grid);
        assertEquals("Jack 1", ((TextView) solved.findViewById(R.id.text)).getText().toString());
        assertEquals("Jack 2", ((TextView) adapter.getView(1, null, grid).findViewById(R.id.text)).getText().toString());
        assertEquals("01:05", ((TextView) solved.findViewById(R.id.elapsedTimeTextView)).getText().toString());
        // The solved item's image carries the custom solved drawable state.
        assertTrue(Arrays.stream(solved.findViewById(R.id.image).getDrawableState()).anyMatch(s -> s == R.attr.solved));
        // Item 1 follows a solved puzzle and is enabled; item 2 is not and its image is drawn
        // disabled, as is item 40's.
        assertTrue(adapter.isEnabled(1));
        assertFalse(adapter.isEnabled(2));
        assertFalse(adapter.getView(2, null, grid).findViewById(R.id.image).isEnabled());
        assertFalse(adapter.getView(40, null, grid).findViewById(R.id.image).isEnabled());

        // Tapping a full-version item sends the player to the store instead of starting it.
        tap(screen.get(), 40);
        assertStore(screen.get(), "market://details?id=com.telvovio.full");
    }

    @Test
    public void theListUsesTheAdaptersTheSplashPreparedAndShowsASolveThroughThem() throws Exception {
        AppLauncher.launch();
        PuzzleListAdapterSource source = Screens.get(PuzzleListAdapterSource.class);
        ActivityController<TelvovioLiteListPuzzlesMenuActivity> screen = list(0);
        GridView grid = screen.get().findViewById(R.id.puzzlesList);
        // assertSame proves the list shows the adapter instance the splash prepared during launch,
        // and it still does after resume.
        assertSame(source.providePuzzleListAdapter(0), grid.getAdapter());

        PlayPuzzleTest.solve(puzzleScreen(0, 0).get(), puzzle(0, 0));
        screen.pause().resume();
        assertSame(source.providePuzzleListAdapter(0), grid.getAdapter());
        // The solve is seen through that same shared adapter, which now marks puzzle 0 solved.
        assertTrue(source.providePuzzleListAdapter(0).getSolutionItem(0).isSolved());
    }

    @Test
    public void tappingAPuzzleStartsItOrAsksAboutTheSavedGame() {
        Activity list = list(0).get();
        tap(list, 1);
        // With no saved game, tapping an item starts the puzzle screen at once with its number.
        assertStarted(list, TelvovioPuzzleActivity.class, "PUZZLE_NUMBER", 1);

        saveGame(0, 1);
        // With a saved game of the same puzzle, a yes/no dialog asks first: yes resumes the saved
        // game in LAST_GAME_MODE, no starts puzzle 1 afresh.
        tap(list, 1);
        Dialog same = ShadowDialog.getLatestDialog();
        same.findViewById(R.id.yesNoPopUpPositiveButton).performClick();
        assertTrue(shadowOf(list).getNextStartedActivity().getBooleanExtra("LAST_GAME_MODE", false));
        tap(list, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.yesNoPopUpNegativeButton).performClick();
        assertStarted(list, TelvovioPuzzleActivity.class, "PUZZLE_NUMBER", 1);

        // Tapping another puzzle asks too, naming the saved puzzle with its format placeholder
        // filled in; no closes the dialog, starts nothing and keeps the saved game, while yes
        // starts puzzle 0.
        tap(list, 0);
        Dialog other = ShadowDialog.getLatestDialog();
        String message = ((TextView) other.findViewById(R.id.yesNoPopUpMessageTextView)).getText().toString();
        assertTrue(message, message.contains(puzzle(0, 1).getTitle()) && !message.contains("%"));
        other.findViewById(R.id.yesNoPopUpNegativeButton).performClick();
        assertFalse(other.isShowing());
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(1, store().retrieveLastGame(null).getPuzzleNumber());
        tap(list, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.yesNoPopUpPositiveButton).performClick();
        assertStarted(list, TelvovioPuzzleActivity.class, "PUZZLE_NUMBER", 0);
    }

    @Test
    public void leavingAPuzzleSavesItAndResumingRestoresIt() {
        ActivityController<TelvovioPuzzleActivity> first = puzzleScreen(0, 0);
        Activity activity = first.get();
        List<CellPosition> empty = emptyCells(puzzle(0, 0));
        CellPosition a = empty.get(0);
        CellPosition b = empty.get(1);
        CellPosition c = empty.get(2);
        // Sequence: digit 3 in a, note 6 in b after switching to note mode, back to digits, digit
        // 9 in c, then undo removes the 9.
        enter(activity, a, 3);
        click(activity, R.id.valueOrNoteToggleButton);
        enter(activity, b, 6);
        click(activity, R.id.valueOrNoteToggleButton);
        enter(activity, c, 9);
        click(activity, R.id.undoButton);
        // Confirming the check marks the time invalid; the 30000 passed to Screens.idle matches
        // the 30 seconds the resumed timer must show.
        click(activity, R.id.checkButton);
        Screens.idle(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.yesNoPopUpPositiveButton).performClick();
        Screens.idle(30000);
        // Pausing saves the game before the screen is rebuilt in LAST_GAME_MODE.
        first.pause().stop().destroy();

        Activity resumed = puzzleScreen(new Intent().putExtra("LAST_GAME_MODE", true)).get();
        assertEquals(Integer.valueOf(3), cell(a).getValue());
        assertTrue(PlayPuzzleTest.clueShown(b, 6));
        assertNull(cell(c).getValue());
        Chronometer timer = resumed.findViewById(R.id.elapsedTimeChronometer);
        assertEquals(30, (SystemClock.elapsedRealtime() - timer.getBase()) / 1000);
        assertEquals(resumed.getResources().getColor(R.color.solution_time_invalid), timer.getCurrentTextColor());
        // Both buttons are enabled because the undo history, including the undone 9, is saved with
        // the game.
        assertTrue(resumed.findViewById(R.id.undoButton).isEnabled());
        assertTrue(resumed.findViewById(R.id.redoButton).isEnabled());
        click(resumed, R.id.redoButton);
        assertEquals(Integer.valueOf(9), cell(c).getValue());
        // Three undos take back c, then b's note, then a's digit, leaving a empty.
        click(resumed, R.id.undoButton);
        click(resumed, R.id.undoButton);
        click(resumed, R.id.undoButton);
        assertNull(cell(a).getValue());
    }

    @Test
    public void neitherASolvedPuzzleNorTheTutorialIsSaved() {
        ActivityController<TelvovioPuzzleActivity> screen = puzzleScreen(0, 0);
        Dialog solved = PlayPuzzleTest.solve(screen.get(), puzzle(0, 0));
        // A solved puzzle is not stored as last game on pause, even after the solved dialog is
        // answered with no, and neither is a tutorial game.
        screen.pause();
        assertNull(store().retrieveLastGame(null));
        screen.resume();
        solved.findViewById(R.id.yesNoPopUpNegativeButton).performClick();
        screen.pause();
        assertNull(store().retrieveLastGame(null));
        puzzleScreen(new Intent().putExtra("TUTORIAL_MODE", true)).pause();
        assertNull(store().retrieveLastGame(null));
    }

    @Test
    public void aPuzzleIsEnabledWhenFirstSolvedAfterASolvedOneOrFullVersionOnly() {
        PuzzleListAdapter adapter = new PuzzleListAdapter(Arrays.asList(
                new PuzzleSolutionItem(0, "p", false, false),
                new PuzzleSolutionItem(1, "p", false, false),
                new PuzzleSolutionItem(2, "p", true, false),
                new PuzzleSolutionItem(3, "p", false, false),
                new PuzzleSolutionItem(4, "p", false, false),
                new PuzzleSolutionItem(5, "p", false, true)), RuntimeEnvironment.getApplication());
        // Trace of the rule in the test name: 0 is first, 1 follows an unsolved one, 2 is solved,
        // 3 follows the solved 2, 4 follows the unsolved 3, and 5 is full-version only.
        boolean[] expected = {true, false, true, true, false, true};
        for (int i = 0; i < expected.length; i++) {
            assertEquals("position " + i, expected[i], adapter.isEnabled(i));
        }
    }

    @Test
    public void savedCellsReadBackAsTheyWereAndNoSavedGameReadsAsNone() {
        // An empty store reads back as null.
        assertNull(store().retrieveLastGame(null));
        // 81 cells fill the 9 by 9 board; a few, including the last, carry values, flags or note
        // sets, so each stored field is checked.
        List<Cell> cells = new java.util.ArrayList<>();
        for (int i = 0; i < 81; i++) {
            cells.add(new Cell(null, false, false));
        }
        cells.set(0, new Cell(5, true, true));
        cells.set(1, new Cell(3, false, true));
        cells.set(2, new Cell(null, false, false, new HashSet<>(Arrays.asList(1, 4, 9))));
        cells.set(3, new Cell(7, false, false, new HashSet<>(Arrays.asList(2))));
        cells.set(80, new Cell(null, true, false));
        // The store also takes an UndoManager, here over a fresh board of puzzle 1, 1.
        store().storeLastGame(new SavedGame("Queen 2", 1, 1, cells, 42, false), new UndoManager(new GameBoard(puzzle(1, 1), () -> { })));

        SavedGame read = store().retrieveLastGame(null);
        assertEquals("Queen 2", read.getPuzzleName());
        assertEquals(42, read.getElapsedSeconds());
        assertFalse(read.isSolutionTimeValid());
        for (int i = 0; i < 81; i++) {
            Cell want = cells.get(i);
            Cell got = read.getCells().get(i);
            // Value, both flags and the notes are compared together for each cell, so a failure
            // names the cell index.
            assertEquals("cell " + i, Arrays.asList(want.getValue(), want.isFixed(), want.hasValue(), want.getCandidates()),
                    Arrays.asList(got.getValue(), got.isFixed(), got.hasValue(), got.getCandidates()));
        }
    }
}
