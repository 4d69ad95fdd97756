/*
 * On click, animates the puzzle activity's tutorial drawer closed.
 */
package com.telvovio;

import android.view.View;

final class CloseAnimationClickListener
    implements View.OnClickListener
{

    CloseAnimationClickListener(PuzzleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.tutorialDrawer.animateClose();
    }

    final PuzzleActivity activity;
}
