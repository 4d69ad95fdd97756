/*
 * Checks the puzzle rules under Robolectric, using the Screens helpers to get a store and puzzles.
 * One test drives GameStore.storeSolvedPuzzleCode through best-time cases. One pushes each kind of
 * move through apply, encode, decode and revert via roundTrip. One fills a board to see which
 * cells getWrongCells reports.
 */
package com.telvovio;

import static com.telvovio.Screens.emptyCells;
import static com.telvovio.Screens.puzzle;
import static com.telvovio.Screens.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.telvovio.core.levels.GameBoard;
import com.telvovio.core.levels.actions.BaseAction;
import com.telvovio.core.levels.actions.ClearAction;
import com.telvovio.core.levels.actions.Reversible;
import com.telvovio.core.levels.actions.SetValueAction;
import com.telvovio.core.levels.actions.SetValueAndClearCluesAction;
import com.telvovio.core.levels.actions.ToggleClueValueAction;
import com.telvovio.core.puzzle.CellPosition;
import com.telvovio.core.puzzle.Puzzle;
import com.telvovio.core.storage.GameStore;
import com.telvovio.core.storage.SolvedPuzzle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The rules the puzzle screen rests on: best times, move encoding, and what check reports. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {

    @Test
    public void aBestTimeIsReplacedOnlyByAFasterValidTime() {
        GameStore store = store();
        // Sequence for puzzle "a": 100 is stored as the first time, 120 is slower and refused, 50
        // is faster but invalid and refused, and 90 is faster and valid and replaces 100.
        assertTrue(store.storeSolvedPuzzleCode(0, 0, "a", 100, true));
        assertFalse(store.storeSolvedPuzzleCode(0, 0, "a", 120, true));
        assertFalse(store.storeSolvedPuzzleCode(0, 0, "a", 50, false));
        assertTrue(store.storeSolvedPuzzleCode(0, 0, "a", 90, true));
        SolvedPuzzle a = store.getSolvedPuzzles().get("a");
        assertEquals(Long.valueOf(90), a.solutionTime);
        assertTrue(a.solutionTimeValid);

        // For "b" an invalid 40 is still stored as the first result, and then a valid 60 replaces
        // it although it is slower, because the stored time was invalid.
        assertTrue(store.storeSolvedPuzzleCode(0, 1, "b", 40, false));
        assertFalse(store.getSolvedPuzzles().get("b").solutionTimeValid);
        assertTrue(store.storeSolvedPuzzleCode(0, 1, "b", 60, true));
        assertEquals(Long.valueOf(60), store.getSolvedPuzzles().get("b").solutionTime);
        assertTrue(store.getSolvedPuzzles().get("b").solutionTimeValid);
    }

    /** Applies the action, then reverts a decoded copy of it: the board must be back as it was. */
    private static void roundTrip(GameBoard board, Reversible action, CellPosition cell) {
        Integer valueBefore = board.getValue(cell);
        Set<Integer> notesBefore = board.getCandidates(cell);
        action.apply(board);
        String encoded = action.encode();
        BaseAction decoded = BaseAction.decode(encoded);
        // Encoding the decoded action must give back the same string, so no field is lost in
        // decoding.
        assertEquals(encoded, decoded.encode());
        // Reverting the decoded copy, not the original, shows the encoded text alone carries
        // enough to undo the move.
        decoded.revert(board);
        assertEquals(valueBefore, board.getValue(cell));
        assertEquals(notesBefore, board.getCandidates(cell));
    }

    @Test
    public void everyMoveSurvivesEncodingAndDecoding() {
        Puzzle puzzle = puzzle(0, 0);
        GameBoard board = new GameBoard(puzzle, () -> { });
        List<CellPosition> empty = emptyCells(puzzle);
        CellPosition a = empty.get(0);
        CellPosition b = empty.get(1);

        roundTrip(board, new SetValueAction(a, 4), a);
        roundTrip(board, new ToggleClueValueAction(a, 2), a);
        roundTrip(board, new ClearAction(a), a);
        // Gives cell a two notes and a value, so the next ClearAction and the null SetValueAction
        // have something to remove and restore.
        board.toggleCandidate(a, 3);
        board.toggleCandidate(a, 5);
        board.setValue(a, 7);
        roundTrip(board, new ClearAction(a), a);
        roundTrip(board, new SetValueAction(a, null), a);
        roundTrip(board, new SetValueAndClearCluesAction(b, 1), b);
        // A note 9 in a row mate of a must be back after setting 9 in a and reverting it, as the
        // check after the round trip shows.
        CellPosition mate = PlayPuzzleTest.rowMate(puzzle, a);
        board.toggleCandidate(mate, 9);
        roundTrip(board, new SetValueAndClearCluesAction(a, 9), a);
        assertEquals(Collections.singleton(9), board.getCandidates(mate));

        // Fixed encodings pin the text format: a type tag, an @, then semicolon-separated
        // key=value pairs with NULL for absent values.
        assertEquals("V@CP=CP#1,2;V=NULL;PV=NULL", new SetValueAction(new CellPosition(1, 2), null).encode());
        assertEquals("C@CP=CP#1,2;V=NULL;C=NULL", new ClearAction(new CellPosition(1, 2)).encode());
        SetValueAndClearCluesAction none = new SetValueAndClearCluesAction(new CellPosition(1, 2), 3);
        assertTrue(none.encode().endsWith(";CPS=NULL"));
    }

    @Test
    public void checkReportsOnlyWrongDigitsThePlayerEntered() {
        Puzzle puzzle = puzzle(0, 0);
        GameBoard board = new GameBoard(puzzle, () -> { });
        List<CellPosition> empty = emptyCells(puzzle);
        CellPosition wrong = empty.get(0);
        CellPosition right = empty.get(1);
        board.setValue(wrong, PlayPuzzleTest.wrongDigit(puzzle, wrong));
        board.setValue(right, puzzle.getSolutionValue(right.getX(), right.getY()));
        for (int y = 1; y <= 9; y++) {
            for (int x = 1; x <= 9; x++) {
                CellPosition c = new CellPosition(x, y);
                if (puzzle.isFixed(x, y) || puzzle.getCellValue(x, y) != null) {
                    Integer mark = puzzle.getSolutionValue(x, y);
                    // Every given cell is set to a digit other than its solution: mark % 9 + 1
                    // turns 9 into 1 and 4 into 5, and a missing or zero mark becomes 1.
                    board.setValue(c, mark == null || mark == 0 ? 1 : mark % 9 + 1);
                }
            }
        }
        // Only the player's wrong digit is reported; the wrong digits written over given cells and
        // the correct digit in right are not.
        assertEquals(Collections.singleton(wrong), board.getWrongCells());
        board.setValue(wrong, null);
        assertEquals(new HashSet<CellPosition>(), board.getWrongCells());
        assertNull(board.getValue(wrong));
    }
}
