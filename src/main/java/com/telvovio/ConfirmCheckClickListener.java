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
        // Dismissed before the check runs. The dialog's button is passed, not the original check
        // button.
        listener.view.dialog.dismiss();
        listener.view.invokeCheckAction(view);
    }

    final CheckButtonClickListener listener;
}
