/*
 * Robolectric tests that open the puzzle screen for a level and puzzle, drive it by clicking cells
 * and buttons, and check the board, undo and redo, note cleanup, the timer, and the check and
 * solve flows. Screens helpers reach cells through the injected board view. The local helpers here
 * find digit buttons by resource name, read note visibility and highlight state, and work out a
 * wrong digit or the cells a cell sees. Tests that change a setting write it to the preferences
 * before building the screen they check. The listener helper clears the shared heard list, so a
 * test must call it before the events it wants to record.
 */
package com.telvovio;

import static com.telvovio.Screens.cell;
import static com.telvovio.Screens.click;
import static com.telvovio.Screens.emptyCells;
import static com.telvovio.Screens.frame;
import static com.telvovio.Screens.preferences;
import static com.telvovio.Screens.puzzle;
import static com.telvovio.Screens.puzzleScreen;
import static com.telvovio.Screens.select;
import static com.telvovio.Screens.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import com.telvovio.core.levels.CellObserver;
import com.telvovio.core.puzzle.CellPosition;
import com.telvovio.core.puzzle.Puzzle;
import com.telvovio.core.storage.SolvedPuzzle;
import com.telvovio.lite.R;
import com.telvovio.menu.PuzzleListAdapter;
import com.telvovio.menu.PuzzleListAdapterSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The puzzle screen's jobs, driven through its views. */
@RunWith(RobolectricTestRunner.class)
public class PlayPuzzleTest {

    /** The first intent the activity started for the given screen, or null. */
    static Intent started(Activity activity, Class<?> screen) {
        // Drains the shadow's queue of started intents, skipping those with no component or for
        // other screens. Each intent taken is consumed, so a later call won't see it again.
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                return i;
            }
        }
        return null;
    }

    /**
     * Finds the button id by the name "valueButton" plus the digit, so digit 4 maps to
     * valueButton4. getIdentifier returns 0 when no such resource exists.
     */
    static int valueButton(Activity activity, int digit) {
        return activity.getResources().getIdentifier("valueButton" + digit, "id", activity.getPackageName());
    }

    /**
     * Selection must come first, because the digit button acts on the selected cell.
     */
    static void enter(Activity activity, CellPosition position, int digit) {
        select(position);
        click(activity, valueButton(activity, digit));
    }

    static boolean clueShown(CellPosition position, int digit) {
        // Note views are looked up by the name "clue" plus the digit inside the cell's own view
        // tree.
        View clue = cell(position).findViewById(cell(position).getResources().getIdentifier("clue" + digit, "id", "com.telvovio.lite"));
        // A note counts as shown only when its view is VISIBLE; INVISIBLE and GONE both count as
        // hidden.
        return clue.getVisibility() == View.VISIBLE;
    }

    static int textColor(CellPosition position) {
        return ((TextView) cell(position).findViewById(R.id.cellValueTextView)).getCurrentTextColor();
    }

    static int wrongDigit(Puzzle puzzle, CellPosition position) {
        // Steps the solution digit up by one and wraps 9 to 1. A solution of 3 gives 4, and 9
        // gives 9 % 9 + 1 = 1, so the result is always in 1..9 and never equals the solution.
        return puzzle.getSolutionValue(position.getX(), position.getY()) % 9 + 1;
    }

    static boolean highlighted(CellPosition position) {
        // Reports whether the custom highlighted attribute is among the highlight background's
        // current drawable states.
        for (int state : cell(position).highlightBackground.getDrawableState()) {
            if (state == R.attr.highlighted) {
                return true;
            }
        }
        return false;
    }

    /** The white cells seen from a cell along its row and column up to the nearest black cells. */
    static Set<CellPosition> seen(Puzzle puzzle, CellPosition from) {
        Set<CellPosition> cells = new HashSet<>();
        // Walks right, left, down and up from the cell.
        for (int[] d : new int[][] {{1, 0}, {-1, 0}, {0, 1}, {0, -1}}) {
            int x = from.getX() + d[0];
            int y = from.getY() + d[1];
            // Each walk stops at the board edge (1..9) or at the first fixed cell, and the start
            // cell itself is never added. From (3,5) with a fixed cell at (6,5), the rightward
            // walk adds (4,5) and (5,5) only.
            while (x >= 1 && y >= 1 && x <= 9 && y <= 9 && !puzzle.isFixed(x, y)) {
                cells.add(new CellPosition(x, y));
                x += d[0];
                y += d[1];
            }
        }
        return cells;
    }

    @Test
    public void theBoardAndBothButtonRowsFitOnTheScreen() {
        // Level 0, puzzle 0, on a screen taken through setup, so layout has run and heights are
        // known.
        Activity activity = puzzleScreen(0, 0).get();
        int window = activity.getWindow().getDecorView().getHeight();
        TextView digit = activity.findViewById(valueButton(activity, 9));
        TextView check = activity.findViewById(R.id.checkButton);
        for (TextView button : new TextView[] {digit, check}) {
            // Each button must be at least one text line tall, end inside the decor view, and fit
            // its label on a single line.
            assertTrue(button.getHeight() >= button.getLineHeight() && frame(button).bottom <= window);
            assertEquals(1, button.getLineCount());
        }
        // The board must end above the top of the digit row, so the two can't overlap.
        assertTrue(frame(activity.findViewById(R.id.boardLinearLayout)).bottom <= frame(digit).top);
    }

    @Test
    public void selectsOneWhiteCellAndEntersValuesNotesAndClears() {
        Activity activity = puzzleScreen(0, 0).get();
        Puzzle puzzle = puzzle(0, 0);
        List<CellPosition> empty = emptyCells(puzzle);
        CellPosition a = empty.get(0);
        CellPosition b = empty.get(1);

        // Selecting b after a must move the selection, leaving only b selected.
        select(a);
        select(b);
        assertTrue(cell(b).highlightBackground.isSelected());
        assertFalse(cell(a).highlightBackground.isSelected());
        for (int y = 1; y <= 9; y++) {
            for (int x = 1; x <= 9; x++) {
                // Clicking any fixed cell or cell with a given value must leave the selection on
                // b.
                if (puzzle.isFixed(x, y) || puzzle.getCellValue(x, y) != null) {
                    select(new CellPosition(x, y));
                    assertTrue(cell(b).highlightBackground.isSelected());
                }
            }
        }

        // The screen starts in value mode, so the digit becomes b's value and its shown text.
        click(activity, valueButton(activity, 4));
        assertEquals(Integer.valueOf(4), cell(b).getValue());
        assertEquals("4", ((TextView) cell(b).findViewById(R.id.cellValueTextView)).getText().toString());

        // In note mode, digits toggle notes on a without setting a value; 5 was never entered, so
        // its note stays hidden.
        click(activity, R.id.valueOrNoteToggleButton);
        select(a);
        click(activity, valueButton(activity, 3));
        click(activity, valueButton(activity, 7));
        assertNull(cell(a).getValue());
        assertTrue(clueShown(a, 3) && clueShown(a, 7) && !clueShown(a, 5));

        // Clear acts on the selected cell: first the notes on a, then the value on b.
        click(activity, R.id.clearButton);
        assertFalse(clueShown(a, 3) || clueShown(a, 7));
        select(b);
        click(activity, R.id.clearButton);
        assertNull(cell(b).getValue());

        // Blocking a cell keeps its given digit in sight.
        CellPosition given = new CellPosition(1, 1);
        // Scans row by row from (1,1) for the first cell with a given value. x % 9 + 1 moves right
        // and wraps to 1 after 9, while x / 9 adds one to y only when x is 9, so (9,1) is followed
        // by (1,2).
        while (puzzle.getCellValue(given.getX(), given.getY()) == null) {
            given = new CellPosition(given.getX() % 9 + 1, given.getY() + given.getX() / 9);
        }
        cell(given).setBlocked(true);
        assertEquals(String.valueOf(puzzle.getCellValue(given.getX(), given.getY())), ((TextView) cell(given).findViewById(R.id.cellValueTextView)).getText().toString());
    }

    @Test
    public void undoTakesBackAndRedoRepeatsUntilANewMove() {
        Activity activity = puzzleScreen(0, 0).get();
        List<CellPosition> empty = emptyCells(puzzle(0, 0));
        View undo = activity.findViewById(R.id.undoButton);
        View redo = activity.findViewById(R.id.redoButton);
        // Both buttons are disabled before any move.
        assertFalse(undo.isEnabled() || redo.isEnabled());

        enter(activity, empty.get(0), 5);
        assertTrue(undo.isEnabled());
        // Undoing the only move empties the undo history, so undo is disabled and redo enabled.
        undo.performClick();
        assertNull(cell(empty.get(0)).getValue());
        assertTrue(redo.isEnabled());
        assertFalse(undo.isEnabled());
        redo.performClick();
        assertEquals(Integer.valueOf(5), cell(empty.get(0)).getValue());

        // After the 5 is undone, a new move must drop the redo history: the 5 stays gone and redo
        // stays disabled.
        undo.performClick();
        enter(activity, empty.get(1), 2);
        assertFalse(redo.isEnabled());
        assertNull(cell(empty.get(0)).getValue());
    }

    @Test
    public void selectingACellHighlightsWhatItSeesUntilTheNextSelection() {
        puzzleScreen(0, 0);
        Puzzle puzzle = puzzle(0, 0);
        List<CellPosition> empty = emptyCells(puzzle);
        CellPosition first = empty.get(0);
        CellPosition last = empty.get(empty.size() - 1);

        // For the first selection, only the cells it sees are checked; the full-board check comes
        // after the second selection.
        select(first);
        Set<CellPosition> seenFirst = seen(puzzle, first);
        for (CellPosition c : seenFirst) {
            assertTrue(c.toString(), highlighted(c));
        }
        select(last);
        Set<CellPosition> seenLast = seen(puzzle, last);
        // Every board cell must be highlighted exactly when last sees it, so highlights left over
        // from first must be gone.
        for (int y = 1; y <= 9; y++) {
            for (int x = 1; x <= 9; x++) {
                CellPosition c = new CellPosition(x, y);
                assertEquals(c.toString(), seenLast.contains(c), highlighted(c));
            }
        }
    }

    @Test
    public void selectingHighlightsNothingWithTheSettingOff() {
        // commit writes synchronously, so the setting is in place before the screen is built.
        preferences().edit().putBoolean("compartments_highlighting_enabled", false).commit();
        puzzleScreen(0, 0);
        CellPosition first = emptyCells(puzzle(0, 0)).get(0);
        select(first);
        for (CellPosition c : seen(puzzle(0, 0), first)) {
            assertFalse(highlighted(c));
        }
    }

    /** A white cell in the same row as the given one. */
    static CellPosition rowMate(Puzzle puzzle, CellPosition of) {
        // Returns the first empty white cell in row-major order that shares the row and is not the
        // given cell. It fails the test with AssertionError when the row has none.
        for (CellPosition c : emptyCells(puzzle)) {
            if (c.getY() == of.getY() && !c.equals(of)) {
                return c;
            }
        }
        throw new AssertionError();
    }

    @Test
    public void enteringADigitClearsItsNotesInRowAndColumnAndUndoRestoresThem() {
        Activity activity = puzzleScreen(0, 0).get();
        CellPosition a = emptyCells(puzzle(0, 0)).get(0);
        CellPosition mate = rowMate(puzzle(0, 0), a);
        // Turns note mode on, puts notes 5 and 6 on the row mate, then returns to value mode.
        click(activity, R.id.valueOrNoteToggleButton);
        enter(activity, mate, 5);
        enter(activity, mate, 6);
        click(activity, R.id.valueOrNoteToggleButton);

        // Entering 5 on a must clear only the matching note in the same row; note 6 stays, and
        // undo brings back 5.
        enter(activity, a, 5);
        assertFalse(clueShown(mate, 5));
        assertTrue(clueShown(mate, 6));
        click(activity, R.id.undoButton);
        assertTrue(clueShown(mate, 5));
    }

    @Test
    public void notesStayWithCleanupOff() {
        // With cleanup off, the same 5 note must survive a 5 entered in its row.
        preferences().edit().putBoolean("automatic_clues_cleanup_enabled", false).commit();
        Activity activity = puzzleScreen(0, 0).get();
        CellPosition a = emptyCells(puzzle(0, 0)).get(0);
        CellPosition mate = rowMate(puzzle(0, 0), a);
        click(activity, R.id.valueOrNoteToggleButton);
        enter(activity, mate, 5);
        click(activity, R.id.valueOrNoteToggleButton);
        enter(activity, a, 5);
        assertTrue(clueShown(mate, 5));
    }

    @Test
    public void timerFollowsTheSettingAndCountsFromTheStart() {
        Activity shown = puzzleScreen(0, 0).get();
        Chronometer timer = shown.findViewById(R.id.elapsedTimeChronometer);
        assertEquals(View.VISIBLE, timer.getVisibility());
        // Advances the main looper clock by 5000 ms. The chronometer base was set when the screen
        // started, so elapsed real time minus the base gives 5 whole seconds.
        Screens.idle(5000);
        assertEquals(5, (SystemClock.elapsedRealtime() - timer.getBase()) / 1000);

        // A second screen built after the setting is turned off must hide its chronometer with
        // GONE.
        preferences().edit().putBoolean("show_elapsed_time", false).commit();
        Activity hidden = puzzleScreen(0, 1).get();
        assertEquals(View.GONE, hidden.findViewById(R.id.elapsedTimeChronometer).getVisibility());
    }

    /**
     * Shared by all tests; listener() clears it on each call.
     */
    static List<String> heard = new ArrayList<>();

    static CellObserver listener() {
        heard.clear();
        // Only board changes are recorded; selection, undo and redo events are ignored.
        return new CellObserver() {
            public void onCellSelected(CellPosition selectedCell) {
            }

            public void onBoardChanged() {
                heard.add("changed");
            }

            public void onUndo() {
            }

            public void onRedo() {
            }
        };
    }

    @Test
    public void checkAsksWhileTheTimeIsValidAndShowsWrongDigitsForAWhile() {
        ActivityController<TelvovioPuzzleActivity> screen = puzzleScreen(0, 0);
        Activity activity = screen.get();
        Puzzle puzzle = puzzle(0, 0);
        // Added to the injected board, so heard collects onBoardChanged calls from here on; the
        // test expects exactly one.
        Screens.board().addObserver(listener());
        Chronometer timer = activity.findViewById(R.id.elapsedTimeChronometer);
        // The timer's text color before any check, kept as the color of a valid time.
        int validColor = timer.getCurrentTextColor();
        CellPosition a = emptyCells(puzzle).get(0);
        enter(activity, a, wrongDigit(puzzle, a));
        int normal = textColor(a);

        // The check asks first; answering no closes the dialog and leaves both the cell color and
        // the timer color unchanged.
        click(activity, R.id.checkButton);
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.yesNoPopUpNegativeButton).performClick();
        assertFalse(ask.isShowing());
        assertEquals(normal, textColor(a));
        assertEquals(validColor, timer.getCurrentTextColor());

        click(activity, R.id.checkButton);
        // Runs main-looper tasks due now, before the latest dialog is read.
        Screens.idle(0);
        // Confirming paints the wrong digit with the incorrect-value color and turns the timer to
        // the invalid-time color.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesNoPopUpPositiveButton).performClick();
        assertEquals(activity.getResources().getColor(R.color.puzzle_cell_text_color_incorrect_value), textColor(a));
        assertEquals(activity.getResources().getColor(R.color.solution_time_invalid), timer.getCurrentTextColor());
        // Once the configured check duration has passed, the cell returns to its normal color; the
        // timer color is not checked again.
        Screens.idle(activity.getResources().getInteger(R.integer.check_results_duration));
        assertEquals(normal, textColor(a));
        assertEquals(Arrays.asList("changed"), heard);

        // Pausing stores the game, and the stored game keeps its time marked invalid after a
        // confirmed check.
        screen.pause();
        assertFalse(store().retrieveLastGame(null).isSolutionTimeValid());
    }

    @Test
    public void checkWithNoWrongDigitShowsTheBoardBorderForAWhile() {
        Activity activity = puzzleScreen(0, 0).get();
        Screens.board().addObserver(listener());
        View board = activity.findViewById(R.id.boardLinearLayout);
        ((PuzzleActivity) activity).setLocked(false);

        // Unlocked and with no wrong digit entered, the check goes straight to its result: the
        // visible border drawable is on the board at once.
        click(activity, R.id.checkButton);
        assertEquals(R.drawable.puzzle_board_border, shadowOf(board.getBackground()).getCreatedFromResId());
        // After the check duration, the board goes back to the invisible border drawable.
        Screens.idle(activity.getResources().getInteger(R.integer.check_results_duration));
        assertEquals(R.drawable.puzzle_board_border_invisible, shadowOf(board.getBackground()).getCreatedFromResId());
        assertEquals(Arrays.asList("changed"), heard);
    }

    @Test
    public void longClickModeHidesTheToggleTapsNotesAndLongPressesValues() {
        // Long-click mode is stored as a string preference, not a boolean.
        preferences().edit().putString("enter_value_or_note_mode", "long_click").commit();
        Activity activity = puzzleScreen(0, 0).get();
        assertEquals(View.GONE, activity.findViewById(R.id.valueOrNoteToggleButton).getVisibility());
        CellPosition a = emptyCells(puzzle(0, 0)).get(0);
        // In this mode a tap on a digit adds a note, not a value.
        enter(activity, a, 2);
        assertNull(cell(a).getValue());
        assertTrue(clueShown(a, 2));
        // A long press on a digit button sets the value; a is still selected, so it receives the
        // 8.
        activity.findViewById(valueButton(activity, 8)).performLongClick();
        assertEquals(Integer.valueOf(8), cell(a).getValue());
    }

    /** Enters every missing digit of a puzzle; returns the dialog it then shows. */
    static Dialog solve(Activity activity, Puzzle puzzle) {
        // Enters each empty cell's solution digit in row-major order; value mode must be on. The
        // last entry completes the puzzle, so the latest dialog is the one shown on solving.
        for (CellPosition c : emptyCells(puzzle)) {
            enter(activity, c, puzzle.getSolutionValue(c.getX(), c.getY()));
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void solvingRecordsTheTimeClearsTheSavedGameAndOffersTheNextPuzzle() {
        // Pausing and resuming first shows that the timer keeps counting across the cycle; 7000 ms
        // later, the solve records 7 seconds.
        Activity activity = puzzleScreen(0, 0).pause().resume().get();
        Screens.idle(7000);
        Dialog solved = solve(activity, puzzle(0, 0));

        // Solved records are keyed by the puzzle's prefix.
        SolvedPuzzle record = store().getSolvedPuzzles().get(puzzle(0, 0).getPrefix());
        assertEquals(Long.valueOf(7), record.solutionTime);
        assertTrue(record.solutionTimeValid);
        // Solving removes the saved game.
        assertNull(store().retrieveLastGame(null));
        assertTrue(solved.isShowing());

        // Yes finishes this screen and starts the puzzle screen for level 0, puzzle 1. The -1
        // defaults make a missing extra fail the check.
        solved.findViewById(R.id.yesNoPopUpPositiveButton).performClick();
        assertTrue(activity.isFinishing());
        Intent next = started(activity, TelvovioPuzzleActivity.class);
        assertEquals(0, next.getIntExtra("LEVEL_NUMBER", -1));
        assertEquals(1, next.getIntExtra("PUZZLE_NUMBER", -1));
        // A screen built from that intent starts at 0 elapsed seconds and shows the next puzzle's
        // title.
        PuzzleActivity nextScreen = puzzleScreen(next).get();
        assertEquals(0, nextScreen.elapsedSeconds);
        assertEquals(puzzle(0, 1).getTitle(), ((TextView) nextScreen.findViewById(R.id.puzzleNameTextView)).getText().toString());

        // The level-0 list must show puzzle 0 as solved with a best time, enable puzzle 1 and
        // still disable puzzle 2.
        PuzzleListAdapter list = Screens.get(PuzzleListAdapterSource.class).providePuzzleListAdapter(0);
        assertTrue(list.getSolutionItem(0).isSolved() && list.getSolutionItem(0).hasBestTime());
        assertTrue(list.isEnabled(1));
        assertFalse(list.isEnabled(2));
    }

    @Test
    public void closeOnTheSolvedDialogFinishes() {
        Activity activity = puzzleScreen(1, 0).get();
        // No on the solved dialog finishes the screen without starting another puzzle screen.
        solve(activity, puzzle(1, 0)).findViewById(R.id.yesNoPopUpNegativeButton).performClick();
        assertTrue(activity.isFinishing());
        assertNull(started(activity, TelvovioPuzzleActivity.class));
    }

    @Test
    public void theLevelsLastPuzzleShowsTheLastPuzzleDialog() {
        // Solving puzzle 2 of level 0 shows a dialog whose close button finishes the screen.
        Activity activity = puzzleScreen(0, 2).get();
        Dialog last = solve(activity, puzzle(0, 2));
        last.findViewById(R.id.closeButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
