package com.telvovio;

import android.view.View;

final class ValueButtonClickListener
    implements View.OnClickListener
{
    final PuzzleView view;

    ValueButtonClickListener(PuzzleView puzzleView, int value)
    {
        view = puzzleView;
        this.value = value;
    }

    @Override
    public final void onClick(View clickedView)
    {
        // Ignored when no cell is selected, when clues are not accepted, or when a single cell is
        // enforced and a different one is selected.
        if (view.selectedCellView == null || !view.acceptClues || view.onlySelectableAndModifiableCellPosition != null && !view.selectedCellView.getCell().equals(view.onlySelectableAndModifiableCellPosition))
            return;

        // A value is set only in value mode, outside long-click mode and the tutorial. Every other
        // tap toggles a candidate.
        if (!view.enterValueOrNoteLongClickMode && view.valueMode && !view.isTutorialMode) {
            // simple click => value
            if (!view.selectedCellView.hasValue() || view.selectedCellView.getValue() != value)
                view.controllerFacade.setValue(view.selectedCellView.getCell(), value);
        } else {
            // simple click => note
            if (!view.selectedCellView.hasValue())
                view.controllerFacade.toggleCandidate(view.selectedCellView.getCell(), value);
        }
    }

    final int value;
}
