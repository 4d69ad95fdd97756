package com.telvovio;

import android.view.View;

final class CloseAnimationClickListener
    implements android.view.View.OnClickListener
{

    CloseAnimationClickListener(PuzzleActivity puzzle)
    {
        activity = puzzle;
    }

    @Override
    public final void onClick(View view)
    {
        // Any click on the attached view closes the tutorial drawer with its animation.
        activity.tutorialDrawer.animateClose();
    }

    final PuzzleActivity activity;
}
