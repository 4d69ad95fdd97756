/*
 * Resume button handler for the resume-or-restart dialog: closes the activity's dialog, then calls
 * resumePuzzle with no position.
 */
package com.telvovio.menu;

import android.view.View;

final class ResumeClickListener implements View.OnClickListener {
    final ListPuzzlesMenuActivity activity;

    ResumeClickListener(ListPuzzlesMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        activity.dialog.dismiss();
        activity.resumePuzzle();
    }
}
