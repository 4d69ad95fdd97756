/*
 * Handles the close button of the last-puzzle-solved dialog. It dismisses that dialog and then
 * finishes the puzzle activity.
 */
package com.telvovio;

import android.view.View;

final class ClosePuzzleClickListener
    implements View.OnClickListener
{

    ClosePuzzleClickListener(PuzzleSolvedListener listener)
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
