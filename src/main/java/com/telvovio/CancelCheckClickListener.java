package com.telvovio;

import android.view.View;

final class CancelCheckClickListener
    implements android.view.View.OnClickListener
{

    CancelCheckClickListener(CheckButtonClickListener checkbuttonclicklistener)
    {
        listener = checkbuttonclicklistener;
    }

    @Override
    public final void onClick(View view)
    {
        // Dismisses only. No check runs.
        listener.view.dialog.dismiss();
    }

    final CheckButtonClickListener listener;
}
