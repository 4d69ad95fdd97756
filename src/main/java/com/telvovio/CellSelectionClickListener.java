package com.telvovio;

import android.view.View;

import com.telvovio.core.levels.CellObserver;

import java.util.Iterator;

final class CellSelectionClickListener
    implements android.view.View.OnClickListener
{
    final PuzzleView puzzleView;

    private CellSelectionClickListener(PuzzleView puzzleView)
    {
        this.puzzleView = puzzleView;
    }

    /**
     * The byte is ignored. It only gives callers a non-private path to the private constructor.
     */
    CellSelectionClickListener(PuzzleView puzzleView, byte unused)
    {
        this(puzzleView);
    }

    @Override
    public final void onClick(View view)
    {
        // The click target is a child of the cell view, so its parent is the cell. Clicking the
        // already selected cell, or a cell outside the enforced position, does nothing.
        if (view.getParent() == puzzleView.selectedCellView || puzzleView.onlySelectableAndModifiableCellPosition != null && !((PuzzleCellView)view.getParent()).getCell().equals(puzzleView.onlySelectableAndModifiableCellPosition)) {
            return;
        } else {
            // The previous selection is cleared first, so only one cell shows as selected.
            if (puzzleView.selectedCellView != null)
                puzzleView.selectedCellView.highlightBackground.setSelected(false);
            view.setSelected(true);
            puzzleView.selectedCellView = (PuzzleCellView)view.getParent();
            puzzleView.highlightAppropriateCells();
            // Observers are notified after the selection and highlighting are updated.
            Iterator iterator = puzzleView.observers.iterator();
            while (iterator.hasNext())
            {
                CellObserver observer = (CellObserver)iterator.next();
                observer.onCellSelected(puzzleView.selectedCellView.getCell());
            }

            return;
        }
    }
}
