/*
 * Calls undo on the controller facade, then reports onUndo to each observer. Observers are told on
 * every tap, whatever undo did.
 */
package com.telvovio;

import android.view.View;

import com.telvovio.core.levels.CellObserver;

final class UndoButtonClickListener
    implements View.OnClickListener
{
    final PuzzleView view;

    UndoButtonClickListener(PuzzleView puzzleView)
    {
        view = puzzleView;
    }

    @Override
    public final void onClick(View clickedView)
    {
        view.controllerFacade.undo();
        for (CellObserver observer : view.observers)
            observer.onUndo();
    }
}
