/*
 * Runs the board check when the check button is tapped. If the puzzle activity is locked, it first
 * asks for confirmation in a yes/no dialog. The negative button only dismisses that dialog, and
 * the positive button runs the check and then dismisses it. The dialog is kept on the PuzzleView
 * so both button listeners can reach it.
 */
package com.telvovio;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.telvovio.lite.R;

final class CheckButtonClickListener
    implements View.OnClickListener
{
    final PuzzleView view;

    CheckButtonClickListener(PuzzleView puzzleView)
    {
        view = puzzleView;
    }

    @Override
    public final void onClick(View clickedView)
    {
        if (!this.view.puzzleActivity.isLocked())
            this.view.invokeCheckAction(clickedView);
        else
        {
            this.view.dialog = new Dialog(this.view.activity, R.style.puzzle_dialog_theme);
            this.view.dialog.setContentView(R.layout.yes_no_popup);
            ((TextView)this.view.dialog.findViewById(R.id.yesNoPopUpMessageTextView)).setText(this.view.INVOKE_CHECK_ACTION_POPUP_MESSAGE);
            // The dialog is not cancelable, so the back key cannot close it and only its two
            // buttons do.
            this.view.dialog.setCancelable(false);
            this.view.dialog.findViewById(R.id.yesNoPopUpNegativeButton).setOnClickListener(new CancelCheckClickListener(this));
            this.view.dialog.findViewById(R.id.yesNoPopUpPositiveButton).setOnClickListener(new ConfirmCheckClickListener(this));
            this.view.dialog.show();
        }
    }
}
