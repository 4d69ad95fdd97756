package com.telvovio;

import android.view.View;

final class ExitPuzzleClickListener
    implements android.view.View.OnClickListener
{

    ExitPuzzleClickListener(PuzzleSolvedListener puzzlesolvedlistener)
    {
        listener = puzzlesolvedlistener;
    }

    @Override
    public final void onClick(View view)
    {
        // Dismissed before finish so the dialog window does not outlive the activity.
        listener.activity.dialog.dismiss();
        listener.activity.finish();
    }

    final PuzzleSolvedListener listener;
}
