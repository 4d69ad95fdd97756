/*
 * Handles a tap on a cell's inner view by moving the board selection to that view's parent
 * PuzzleCellView. It then refreshes the highlighting and reports the newly selected cell to each
 * observer.
 */
package com.telvovio;

import android.view.View;

import com.telvovio.core.levels.CellObserver;

final class CellSelectionClickListener
    implements View.OnClickListener
{
    final PuzzleView puzzleView;

    CellSelectionClickListener(PuzzleView puzzleView)
    {
        this.puzzleView = puzzleView;
    }

    @Override
    public final void onClick(View view)
    {
        // Ignores a tap on the cell that is already selected. While input is limited to one
        // position, it also ignores taps on every other cell.
        if (view.getParent() == puzzleView.selectedCellView || puzzleView.onlySelectableAndModifiableCellPosition != null && !((PuzzleCellView)view.getParent()).getCell().equals(puzzleView.onlySelectableAndModifiableCellPosition)) {
            return;
        } else {
            // Clears the previous cell's highlight background before marking the new one, so the
            // old cell stops showing as selected.
            if (puzzleView.selectedCellView != null)
                puzzleView.selectedCellView.highlightBackground.setSelected(false);
            view.setSelected(true);
            // The observer loop below reads selectedCellView, so the selection must be stored
            // before it runs.
            puzzleView.selectedCellView = (PuzzleCellView)view.getParent();
            puzzleView.highlightAppropriateCells();
            for (CellObserver observer : puzzleView.observers)
            {
                observer.onCellSelected(puzzleView.selectedCellView.getCell());
            }

            return;
        }
    }
}
