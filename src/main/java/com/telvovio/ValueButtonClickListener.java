package com.telvovio;

import android.view.View;

final class ValueButtonClickListener
    implements android.view.View.OnClickListener
{
    final PuzzleView view;

    ValueButtonClickListener(PuzzleView puzzleView, int i)
    {
        super();
        view = puzzleView;
        value = i;
    }

    @Override
    public final void onClick(View clickedView)
    {
        // Ignored when no cell is selected, when clues are not accepted, or when a single cell is
        // enforced and a different one is selected.
        if (view.selectedCellView == null || !view.acceptClues || view.onlySelectableAndModifiableCellPosition != null && !view.selectedCellView.getCell().equals(view.onlySelectableAndModifiableCellPosition))
            return;

        // With long-click mode off, the middle test reduces to valueMode. A value is set only in
        // value mode outside the tutorial, and every other tap toggles a candidate.
        if (!view.enterValueOrNoteLongClickMode && (view.valueMode || view.enterValueOrNoteLongClickMode) && !view.isTutorialMode) {
            // simple click => value
            if (!view.selectedCellView.hasValue() || view.selectedCellView.getValue().intValue() != value)
                view.controllerFacade.setValue(view.selectedCellView.getCell(), Integer.valueOf(value));
        } else {
            // simple click => note
            if (!view.selectedCellView.hasValue())
                view.controllerFacade.toggleCandidate(view.selectedCellView.getCell(), Integer.valueOf(value));
        }
    }

    final int value;
}
