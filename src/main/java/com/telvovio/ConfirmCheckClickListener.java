package com.telvovio;

import android.view.View;

final class ConfirmCheckClickListener
    implements android.view.View.OnClickListener
{

    ConfirmCheckClickListener(CheckButtonClickListener checkbuttonclicklistener)
    {
        listener = checkbuttonclicklistener;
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
