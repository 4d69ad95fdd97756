/*
 * Handles the close button of the puzzle-solved dialog shown while more puzzles remain. It
 * dismisses the dialog and finishes the puzzle activity.
 */
package com.telvovio;

import android.view.View;

final class ExitPuzzleClickListener
    implements View.OnClickListener
{

    ExitPuzzleClickListener(PuzzleSolvedListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view)
    {
        listener.activity.dialog.dismiss();
        listener.activity.finish();
    }

    final PuzzleSolvedListener listener;
}
