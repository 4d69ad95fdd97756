/*
 * Restart button handler for the resume-or-restart dialog: closes the dialog, then calls
 * startPuzzle for the captured grid position instead of resumePuzzle.
 */
package com.telvovio.menu;

import android.view.View;

final class RestartPuzzleClickListener implements View.OnClickListener {
    final ListPuzzlesMenuActivity activity;
    final int position;

    RestartPuzzleClickListener(ListPuzzlesMenuActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        activity.dialog.dismiss();
        activity.startPuzzle(position);
    }
}
