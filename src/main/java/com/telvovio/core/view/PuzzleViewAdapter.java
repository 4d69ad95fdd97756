/*
 * Forwards grid and undo/redo events to a PuzzleView, turning each callback into exactly one view
 * call: a cell value update, a candidate set update, a full reinitialization, or an undo or redo
 * button state change.
 */
package com.telvovio.core.view;

import com.telvovio.core.controller.UndoListener;
import com.telvovio.core.levels.GridListener;
import com.telvovio.core.levels.PuzzleView;
import com.telvovio.core.puzzle.CellPosition;

import java.util.Set;

/**
 * A listener for updating the gui  elements from the various changes in the puzzle state (cells matrix)
 */
public final class PuzzleViewAdapter implements UndoListener, GridListener {

    private final PuzzleView puzzleView;

    public PuzzleViewAdapter(PuzzleView puzzleView) {
        this.puzzleView = puzzleView;
    }

    @Override
    public final void onValueChanged(CellPosition cellPosition, Integer newValue) {
        puzzleView.updateCellValue(cellPosition, newValue);
    }

    @Override
    public final void onCandidatesChanged(CellPosition cellPosition, Set<Integer> newCandidateSet) {
        puzzleView.updateCellCandidates(cellPosition, newCandidateSet);
    }

    @Override
    public final void onGridReset() {
        // A grid reset rebuilds the whole view instead of updating single cells.
        puzzleView.reinitializeView();
    }

    @Override
    public final void onUndoAvailabilityChanged(boolean isEmpty) {
        // The listener reports whether the stack is empty, so the flag is negated: an empty undo
        // stack disables the button, a non-empty one enables it.
        puzzleView.enableOrDisableUndoButton(!isEmpty);
    }

    @Override
    public final void onRedoAvailabilityChanged(boolean isEmpty) {
        puzzleView.enableOrDisableRedoButton(!isEmpty);
    }
}
