/*
 * Shows the puzzles of one level in a grid and decides what a tap does. The level comes from the
 * launching intent and the adapter from the injected source, which caches one per level; onResume
 * fetches it again so newly solved puzzles show. When a saved game exists, a tap opens a yes/no
 * dialog, kept in a package field so the listener classes can dismiss it before calling
 * resumePuzzle or startPuzzle.
 */
package com.telvovio.menu;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.google.inject.Inject;
import com.telvovio.core.levels.SavedGame;
import com.telvovio.core.storage.GameStore;
import com.telvovio.lite.R;

import roboguice.activity.RoboActivity;

public abstract class ListPuzzlesMenuActivity extends RoboActivity implements AdapterView.OnItemClickListener {

    @Inject
    private PuzzleListAdapterSource puzzleListAdapterSource;

    @Inject
    protected GameStore puzzleStateService;
    protected int levelNumber;
    private PuzzleListAdapter puzzleListAdapter;
    
    /**
     * Holds the dialog opened by the last tap; the click listeners read it at click time, so it
     * must be assigned before show.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Read before the adapter is loaded, since loadPuzzleListAdapter uses it; a missing extra
        // means level 0.
        levelNumber = this.getIntent().getIntExtra("LEVEL_NUMBER", 0);

        setContentView(R.layout.puzzle_list_puzzles_menu);
        final GridView gridView = (GridView) findViewById(R.id.puzzlesList);
        
        puzzleListAdapter = loadPuzzleListAdapter();
        gridView.setAdapter(puzzleListAdapter);
        gridView.setOnItemClickListener(this);
    }
    
    @Override
    protected void onResume() {
        super.onResume();

        // Fetched again on every resume because the source may have dropped its cached adapter
        // after a solution was stored.
        puzzleListAdapter = loadPuzzleListAdapter();
        final GridView gridView = (GridView) findViewById(R.id.puzzlesList);
        gridView.setAdapter(puzzleListAdapter);
        
        // Find the first puzzle that has not been solved
        int selectedIndex = 0; // If all puzzles have been solved, select the first one
        // For solved, solved, unsolved, unsolved the loop stops at index 2, so the grid moves to
        // the third puzzle.
        for (int index = 0; index < puzzleListAdapter.getCount(); index++) {
            PuzzleSolutionItem item = puzzleListAdapter.getSolutionItem(index);
            if (! item.isSolved()) {
                // This is the first puzzle that has not been solved
                selectedIndex = index;
                break;
            }
        }
        
        gridView.setSelection(selectedIndex);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View v, final int position, long id) {
        SavedGame savedGame = puzzleStateService.retrieveLastGame(null);
        if(savedGame != null) {
            // The cast relies on each grid cell being the layout the adapter inflates, which
            // carries the puzzle number.
            PuzzleNumberAwareRelativeLayout puzzleNumberAwareRelativeLayout = (PuzzleNumberAwareRelativeLayout) v;
            int selectedPuzzleNumber = puzzleNumberAwareRelativeLayout.getPuzzleNumber();
            // Resume or restart is offered only when the saved game is this level's clicked
            // puzzle; any other saved game leads to the warning dialog below.
            if(savedGame.getLevelNumber() == this.levelNumber && savedGame.getPuzzleNumber() == selectedPuzzleNumber){
                dialog = new Dialog(this, R.style.puzzle_dialog_theme);
                dialog.setContentView(R.layout.yes_no_popup);
                String message = getString(R.string.run_puzzle_resume_or_restart_popup_message);
                ((TextView) dialog.findViewById(R.id.yesNoPopUpMessageTextView)).setText(message);
                final Button resumeButton = (Button) dialog.findViewById(R.id.yesNoPopUpPositiveButton);
                final Button restartButton = (Button) dialog.findViewById(R.id.yesNoPopUpNegativeButton);
                resumeButton.setText(getString(R.string.run_puzzle_resume_or_restart_resume_button_title));
                restartButton.setText(getString(R.string.run_puzzle_resume_or_restart_restart_button_title));
                dialog.setCancelable(true);
                resumeButton.setOnClickListener(new ResumeClickListener(this));
                restartButton.setOnClickListener(new RestartPuzzleClickListener (this,position));
                dialog.show();
            } else {
                dialog = new Dialog(this, R.style.puzzle_dialog_theme);
                dialog.setContentView(R.layout.yes_no_popup);
                String message = getString(R.string.run_new_puzzle_popup_message);
                // Each percent sign in the message is replaced by the saved game's puzzle name.
                message = message.replaceAll("%", savedGame.getPuzzleName());
                ((TextView) dialog.findViewById(R.id.yesNoPopUpMessageTextView)).setText(message);
                // Unlike the resume dialog, this one cannot be cancelled with back, so one of its
                // two buttons must be pressed.
                dialog.setCancelable(false);
                dialog.findViewById(R.id.yesNoPopUpNegativeButton).setOnClickListener(new DismissClickListener (this));
                dialog.findViewById(R.id.yesNoPopUpPositiveButton).setOnClickListener(new NewPuzzleClickListener (this,position));
                dialog.show();
            }
        } else {
            startPuzzle(position);
        }
    }
    
    private PuzzleListAdapter loadPuzzleListAdapter() {
        return puzzleListAdapterSource.providePuzzleListAdapter(levelNumber);
    }

    protected abstract void resumePuzzle();

    protected abstract void startPuzzle(int puzzleNo);
    
}
