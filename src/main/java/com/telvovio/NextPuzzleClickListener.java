/*
 * Handles the next button of the puzzle-solved dialog, which appears only when a later puzzle
 * exists. It dismisses the dialog, then has the activity start the next puzzle.
 */
package com.telvovio;

import android.view.View;

final class NextPuzzleClickListener
    implements View.OnClickListener
{

    NextPuzzleClickListener(PuzzleSolvedListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view)
    {
        listener.activity.dialog.dismiss();
        listener.activity.startNextPuzzle();
    }

    final PuzzleSolvedListener listener;
}
