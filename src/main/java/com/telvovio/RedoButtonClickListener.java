/*
 * Calls redo on the controller facade, then reports onRedo to each observer. Observers are told on
 * every tap, whatever redo did.
 */
package com.telvovio;

import android.view.View;

import com.telvovio.core.levels.CellObserver;

final class RedoButtonClickListener
    implements View.OnClickListener
{
    final PuzzleView view;

    RedoButtonClickListener(PuzzleView puzzleView)
    {
        view = puzzleView;
    }

    @Override
    public final void onClick(View clickedView)
    {
        view.controllerFacade.redo();
        for (CellObserver observer : view.observers)
            observer.onRedo();
    }
}
