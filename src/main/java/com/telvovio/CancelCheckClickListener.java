/*
 * Dismisses the check confirmation dialog without running the check. It reaches the dialog through
 * the PuzzleView held by its CheckButtonClickListener.
 */
package com.telvovio;

import android.view.View;

final class CancelCheckClickListener
    implements View.OnClickListener
{

    CancelCheckClickListener(CheckButtonClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view)
    {
        listener.view.dialog.dismiss();
    }

    final CheckButtonClickListener listener;
}
