/*
 * Reacts to a solved puzzle. It clears the saved game, stops and saves the timer, records the
 * puzzle as solved and invalidates the level's puzzle list adapter cache. It then shows a
 * non-cancelable dialog. If the level has a later puzzle, the dialog offers next or close;
 * otherwise it uses the last-puzzle layout with a single close button. The dialog is stored on the
 * activity so the button listeners can dismiss it.
 */
package com.telvovio;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.telvovio.core.levels.ChangeListener;
import com.telvovio.lite.R;

final class PuzzleSolvedListener
    implements ChangeListener
{

    PuzzleSolvedListener(PuzzleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onChanged()
    {
        activity.puzzleStorage.clearLastGame();
        // The timer is stopped before saveElapsedTime runs, so the time that gets saved does not
        // keep growing.
        activity.elapsedTimer.stop();
        activity.saveElapsedTime();
        activity.storeSolvedPuzzleCode();
        activity.puzzleSolved = true;
        activity.menuController.invalidatePuzzleListAdapterCache(activity.levelNumber);
        activity.dialog = new Dialog(activity, R.style.puzzle_dialog_theme);
        activity.dialog.setCancelable(false);
        // Treats puzzleNumber as an index. With 10 puzzles and puzzleNumber 8, 10 > 9 holds and
        // the next/close dialog appears. At puzzleNumber 9, 10 > 10 fails and the last-puzzle
        // dialog is shown.
        if (activity.puzzleProvider.getNumberOfPuzzles(activity.levelNumber) > activity.puzzleNumber + 1)
        {
            activity.dialog.setContentView(R.layout.yes_no_popup);
            ((TextView) activity.dialog.findViewById(R.id.yesNoPopUpMessageTextView)).setText(R.string.puzzle_solved_pop_up_message);
            Button nextButton = (Button) activity.dialog.findViewById(R.id.yesNoPopUpPositiveButton);
            Button closeButton = (Button) activity.dialog.findViewById(R.id.yesNoPopUpNegativeButton);
            nextButton.setText(R.string.puzzle_solved_pop_up_next_puzzle_button_title);
            closeButton.setText(R.string.puzzle_solved_pop_up_close_button_title);
            nextButton.setOnClickListener(new NextPuzzleClickListener(this));
            closeButton.setOnClickListener(new ExitPuzzleClickListener(this));
        } else
        {
            activity.dialog.setContentView(R.layout.last_puzzle_solved_popup);
            activity.dialog.findViewById(R.id.closeButton).setOnClickListener(new ClosePuzzleClickListener(this));
        }
        activity.dialog.show();
    }

    final PuzzleActivity activity;
}
