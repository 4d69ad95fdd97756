/*
 * Level menu that wires a last-game button and four level buttons to this activity and hands each
 * click to an abstract hook for the subclass. The last-game button is shown only while the game
 * store returns a saved game, checked at creation and again on every resume, so it appears or
 * hides after play.
 */
package com.telvovio.menu;

import android.os.Bundle;
import android.view.View;

import com.google.inject.Inject;
import com.telvovio.core.levels.SavedGame;
import com.telvovio.core.storage.GameStore;
import com.telvovio.lite.R;

import roboguice.activity.RoboActivity;

public abstract class PuzzleLevelsMenuActivity extends RoboActivity implements View.OnClickListener {

    private View lastGameButton;
    private SavedGame lastGame;
    private View jackButton;
    private View queenButton;
    private View kingButton;
    private View aceButton;

    @Inject
    GameStore puzzleStateService;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Runs before the lookups below; a layout chosen by an overriding setLayout must still
        // contain all five button ids.
        setLayout();

        //get the menu buttons and add onClick listeners to each of them.
        lastGameButton = findViewById(R.id.lastGameButton);
        // Must follow the lookup of lastGameButton, since it changes that view's visibility.
        updateLastGameButton();
        
        jackButton = findViewById(R.id.jackButton);
        queenButton = findViewById(R.id.queenButton);
        kingButton = findViewById(R.id.kingButton);
        aceButton = findViewById(R.id.aceButton);

        lastGameButton.setOnClickListener(this);
        jackButton.setOnClickListener(this);
        queenButton.setOnClickListener(this);
        kingButton.setOnClickListener(this);
        aceButton.setOnClickListener(this);
    }

    protected void setLayout() {
        setContentView(R.layout.puzzle_levels_menu);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        updateLastGameButton();
    } //onResume

    @Override
    public void onClick(View v)
    {
        // Views are matched by identity; a click from any other view is ignored.
        if (v == lastGameButton) {
            resumeLastGame();
        }
        else if (v == jackButton) {
            openJackLevels();
        }
        else if (v == queenButton) {
            openQueenLevels();
        }
        else if (v == kingButton) {
            openKingLevels();
        }
        else if (v == aceButton) {
            openAceLevels();
        }
    } 
    
    private void updateLastGameButton(){
        lastGame = puzzleStateService.retrieveLastGame(null);
        if(lastGame == null){
            // INVISIBLE rather than GONE keeps the button's space, so the other buttons do not
            // shift.
            lastGameButton.setVisibility(View.INVISIBLE);
        }
        else{
            lastGameButton.setVisibility(View.VISIBLE);
        }
    }

    protected abstract void resumeLastGame();

    protected abstract void openJackLevels();
    protected abstract void openQueenLevels();
    protected abstract void openKingLevels();
    protected abstract void openAceLevels();

}
