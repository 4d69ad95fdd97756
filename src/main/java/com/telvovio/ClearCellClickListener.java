/*
 * Clears the selected cell through the controller facade when the clear button is tapped. With no
 * cell selected, the tap does nothing.
 */
package com.telvovio;

import android.view.View;

final class ClearCellClickListener
    implements View.OnClickListener
{
    final PuzzleView view;

    ClearCellClickListener(PuzzleView puzzleView)
    {
        view = puzzleView;
    }

    @Override
    public final void onClick(View clickedView)
    {
        if (view.selectedCellView != null)
            view.controllerFacade.clearCell(view.selectedCellView.getCell());
    }
}
