/*
 * A long press on a value button sets that value in the selected cell, but only in long-click mode
 * or the tutorial. The handler returns true only when it sets the value.
 */
package com.telvovio;

import android.view.View;

final class ValueButtonLongClickListener
    implements View.OnLongClickListener
{
    final PuzzleView view;

    ValueButtonLongClickListener(PuzzleView puzzleView, int value)
    {
        view = puzzleView;
        this.value = value;
    }

    @Override
    public final boolean onLongClick(View clickedView)
    {
        // Returns false, leaving the long press unconsumed, in five cases: neither long-click mode
        // nor the tutorial is on, no cell is selected, values are not accepted, the selected cell
        // is outside the allowed position, or the cell already holds this value. For example, a
        // long press on 5 over a cell that holds 5 returns false.
        if (!view.enterValueOrNoteLongClickMode && !view.isTutorialMode || view.selectedCellView == null || !view.acceptValues || view.onlySelectableAndModifiableCellPosition != null && !view.selectedCellView.getCell().equals(view.onlySelectableAndModifiableCellPosition) || view.selectedCellView.hasValue() && view.selectedCellView.getValue() == value)
            return false;
        view.controllerFacade.setValue(view.selectedCellView.getCell(), value);
        return true;
    }

    final int value;
}
