/*
 * Click handler that only closes the activity's current dialog, so the puzzle list stays open and
 * nothing starts.
 */
package com.telvovio.menu;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final ListPuzzlesMenuActivity activity;

    DismissClickListener(ListPuzzlesMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.dialog.dismiss();
    }
}
