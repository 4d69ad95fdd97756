/*
 * Positive button handler of the warning dialog: closes the activity's dialog, then starts the
 * puzzle at the grid position captured when it opened.
 */
package com.telvovio.menu;

import android.view.View;

final class NewPuzzleClickListener implements View.OnClickListener {
    final ListPuzzlesMenuActivity activity;
    final int position;

    NewPuzzleClickListener(ListPuzzlesMenuActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(final View v) {
        activity.dialog.dismiss();
        activity.startPuzzle(position);
    }
}
