package com.telvovio;

import android.view.View;

final class ConfirmCheckClickListener
    implements View.OnClickListener
{

    ConfirmCheckClickListener(CheckButtonClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view)
    {
        // The check runs before the dismiss: it posts its restoring runnable through the dialog's
        // button, which only runs it while still attached.
        listener.view.invokeCheckAction(view);
        listener.view.dialog.dismiss();
    }

    final CheckButtonClickListener listener;
}
