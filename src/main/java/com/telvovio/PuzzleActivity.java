/*
 * Hosts one puzzle game. onCreate either resumes the stored last game or takes the level and
 * puzzle from the intent, and picks the tutorial puzzle or a normal one. It then builds the board
 * model, undo manager, preference-aware controller and view adapter, and wires them to the
 * injected view controller. The chronometer carries elapsed seconds across pauses by rebasing it
 * on resume and reading it back on pause. onPause stores an unsolved normal game, or aborts the
 * current tutorial step in tutorial mode. The solution-time-valid flag doubles as the Lockable
 * state and sets the timer's color.
 */
package com.telvovio;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.google.inject.Inject;
import com.telvovio.core.controller.PreferencesController;
import com.telvovio.core.controller.PuzzleController;
import com.telvovio.core.controller.UndoManager;
import com.telvovio.core.levels.Cell;
import com.telvovio.core.levels.GameBoard;
import com.telvovio.core.levels.LevelProvider;
import com.telvovio.core.levels.Lockable;
import com.telvovio.core.levels.PuzzleView;
import com.telvovio.core.levels.SavedGame;
import com.telvovio.core.puzzle.Puzzle;
import com.telvovio.core.storage.GameStore;
import com.telvovio.core.view.PuzzleViewAdapter;
import com.telvovio.lite.R;
import com.telvovio.menu.PuzzleListAdapterSource;
import com.telvovio.tutorial.PuzzleTutorialController;
import com.telvovio.tutorial.TutorialObserver;
import com.telvovio.tutorial.step.TutorialStep;

import java.util.List;

import roboguice.activity.RoboActivity;

public class PuzzleActivity extends RoboActivity implements Lockable, TutorialObserver
{
	@Inject
	PuzzleListAdapterSource menuController;

    /**
     * Preference key and default that onStart reads to decide whether InstructionsActivity is
     * shown.
     */
    private String showInstructionsKey;
    private boolean showInstructionsDefault;

    @Inject
    private PuzzleTutorialController tutorialController;

	@Inject
	private Context context;

	@Inject
	protected GameStore puzzleStorage;

	@Inject
	PuzzleView puzzleViewController;

	@Inject
	SharedPreferences preferences;

	TextView tutorialMessageView;
	TextView tutorialActionView;
	SlidingDrawer tutorialDrawer;
	Button tutorialButton;
	Chronometer elapsedTimer;

	String elapsedTimeKey;
	boolean showElapsedTime;
	/**
	 * Chronometer text colors for a valid and an invalid solution time, applied by setLocked.
	 */
	int solutionTimeColor;
	int invalidTimeColor;

	int levelNumber;
	int puzzleNumber;

	/**
	 * True when the intent asks to resume the stored last game instead of a given level and
	 * puzzle.
	 */
	boolean lastGameMode;

	boolean tutorialMode;

	SavedGame lastGame;
	Puzzle puzzle;
	GameBoard puzzleModel;
	UndoManager boardController;
	PuzzleController controllerFacade;
	Dialog dialog;

	@Inject
	LevelProvider puzzleProvider;

	/**
	 * When true, onPause does not store the game as the last game.
	 */
	boolean puzzleSolved = false;
	/**
	 * Seconds on the clock. It is restored from a saved game, turned into the chronometer base in
	 * onResume and read back by saveElapsedTime.
	 */
	long elapsedSeconds = 0;

	/**
	 * Whether the time counts as a valid solution time. It is also the Lockable state and sets the
	 * chronometer color.
	 */
	protected boolean solutionTimeValid = true;

	// records the current puzzle as solved together with its elapsed time
	final void storeSolvedPuzzleCode()
	{
		// Uses elapsedSeconds as it stands, so the recorded time includes the current session only
		// after saveElapsedTime has run.
		puzzleStorage.storeSolvedPuzzleCode(levelNumber, puzzleNumber, puzzle.getPrefix(), elapsedSeconds, solutionTimeValid);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();

		puzzleViewController.setActivity(this);
		puzzleViewController.setPuzzleActivity(this);

		lastGameMode = intent.getBooleanExtra("LAST_GAME_MODE", false);
		tutorialMode = intent.getBooleanExtra("TUTORIAL_MODE", false);

		if (lastGameMode) {
			// boardController has not been created yet at this point. The same retrieval runs
			// again at the end of onCreate, once it exists.
			lastGame = puzzleStorage.retrieveLastGame(boardController);
			levelNumber = lastGame.getLevelNumber();
			puzzleNumber = lastGame.getPuzzleNumber();
			elapsedSeconds = lastGame.getElapsedSeconds();
			solutionTimeValid = lastGame.isSolutionTimeValid();
		}
		else {
		    // Missing extras default to level 0 and puzzle 0.
		    levelNumber = intent.getIntExtra("LEVEL_NUMBER", 0);
		    puzzleNumber = intent.getIntExtra("PUZZLE_NUMBER", 0);
		    // A new puzzle starts at zero seconds, while solutionTimeValid keeps its default of true.
		    elapsedSeconds = 0;
		}

		setContentView(R.layout.puzzle);

        tutorialMessageView = (TextView) findViewById(R.id.tutorialDrawerContentMessageTextView);
        tutorialActionView = (TextView) findViewById(R.id.tutorialDrawerContentActionMessageTextView);
        tutorialDrawer = (SlidingDrawer) findViewById(R.id.tutorialDrawer);
        tutorialButton = (Button) findViewById(R.id.tutorialDrawerContentButton);
        elapsedTimer = (Chronometer) findViewById(R.id.elapsedTimeChronometer);

		elapsedTimeKey = context.getString(R.string.show_elapsed_time_key);
		showElapsedTime = context.getResources().getBoolean(R.bool.show_elapsed_time_default);
		solutionTimeColor = getResources().getColor(R.color.solution_time_default);
		invalidTimeColor = getResources().getColor(R.color.solution_time_invalid);

        showInstructionsKey = getString(R.string.show_quick_instructions_key);
        showInstructionsDefault = getResources().getBoolean(R.bool.show_quick_instructions_default);
        
		// The tutorial uses the provider's tutorial puzzle and hands the drawer views to the
		// tutorial controller. Its button is wired to CloseAnimationClickListener.
		if (tutorialMode) {
			puzzle = puzzleProvider.getPuzzleTutorial();
			tutorialDrawer.setVisibility(View.VISIBLE);
			tutorialController.setTutorialMessageTextView(tutorialMessageView);
			tutorialController.setTutorialActionMessageTextView(tutorialActionView);
			tutorialController.setTutorialButton(tutorialButton);
			tutorialController.setTutorialSlidingDrawer(tutorialDrawer);
			tutorialButton.setOnClickListener(new CloseAnimationClickListener(this));
		}
		else {
			puzzle = puzzleProvider.getPuzzle(levelNumber, puzzleNumber);
			tutorialDrawer.setVisibility(View.GONE);
		}

		// The stored preference decides whether the chronometer is shown, with the resource
		// default used when it is unset.
		if (preferences.getBoolean(getString(R.string.show_elapsed_time_key), getResources().getBoolean(R.bool.show_elapsed_time_default)))
		{
			findViewById(R.id.elapsedTimeChronometer).setVisibility(View.VISIBLE);
		}
		else
		{
			findViewById(R.id.elapsedTimeChronometer).setVisibility(View.GONE);
		}

		// Builds the model chain only once per instance. First comes the board model with a solved
		// listener, then the undo manager on top of it, then the preference controller for
		// automatic clue cleanup. The adapter listens to both the model and the undo manager.
		if (puzzleModel == null)
		{
			puzzleModel = new GameBoard(puzzle, new PuzzleSolvedListener(this));

			boardController = new UndoManager(puzzleModel);

			controllerFacade = new PreferencesController(boardController, preferences, getString(R.string.automatic_clues_cleanup_enabled_key), getResources().getBoolean(R.bool.automatic_clues_cleanup_enabled_default));

			final PuzzleViewAdapter viewAdapter = new PuzzleViewAdapter(puzzleViewController);

			puzzleModel.addGridListener(viewAdapter);
			boardController.addListener(viewAdapter);

			puzzleViewController.setControllerFacade(controllerFacade);
		}

		// The tutorial starts with the controller paused; normal play starts unpaused.
		if (tutorialMode) {
			controllerFacade.setPaused(true);
		}
		else {
			controllerFacade.setPaused(false);
		}

		if (lastGameMode) {
			puzzleViewController.initializeView(
					puzzle.getTitle(),
					(LinearLayout) findViewById(R.id.boardLinearLayout),
					(LinearLayout) findViewById(R.id.valueButtonsLayout),
					(LinearLayout) findViewById(R.id.actionButtonsLayout),
					(LinearLayout) findViewById(R.id.puzzleRootLayout),
					tutorialMode);
			// Saved cells are loaded into the model only after the view has been initialized.
			puzzleModel.loadPuzzle(puzzle, lastGame.getCells());
		}
		else {
			puzzleViewController.initializeView(
					puzzle.getTitle(),
					(LinearLayout) findViewById(R.id.boardLinearLayout),
					(LinearLayout) findViewById(R.id.valueButtonsLayout),
					(LinearLayout) findViewById(R.id.actionButtonsLayout),
					(LinearLayout) findViewById(R.id.puzzleRootLayout),
					tutorialMode);
		}

		if (lastGameMode) {
			// Repeats the last-game retrieval now that boardController exists; the returned game
			// is not used.
			puzzleStorage.retrieveLastGame(boardController);
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Moves the base back by the stored seconds so the clock shows the earlier time and keeps
		// counting. For example, 90 stored seconds give a base 90,000 ms before now and a display
		// of 1:30.
		elapsedTimer.setBase(SystemClock.elapsedRealtime() - 1000 * elapsedSeconds);
		// Reapplies the color that matches the current flag.
		setLocked(solutionTimeValid);
		elapsedTimer.start();
		if (tutorialMode) {
			tutorialController.initialize(puzzleViewController, puzzleModel);
			tutorialController.startTutorial();
			tutorialController.setObserver(this);
		}
		else {
			// Outside the tutorial, every tutorial step is detached from the model and the view,
			// so no step keeps listening during normal play.
			for (TutorialStep step : this.tutorialController.getSteps())
			{
				puzzleModel.removeGridListener(step);
				puzzleViewController.removeObserver(step);
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Runs on each start, so the instructions come back whenever the preference stays checked,
		// except in tutorial mode.
		if(preferences.getBoolean(showInstructionsKey, showInstructionsDefault) && !tutorialMode) {
			Intent intent = new Intent(getBaseContext(), InstructionsActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();

		// The timer is stopped and read before the game is stored, so the saved time includes this
		// session.
		elapsedTimer.stop();
		saveElapsedTime();

		if (!tutorialMode) {
			// A solved game is not kept as the last game.
			if (!puzzleSolved) {
				List<Cell> cellList = puzzleModel.getCells();
				SavedGame game = new SavedGame(puzzle.getTitle(), levelNumber, puzzleNumber, cellList, elapsedSeconds, solutionTimeValid);
				puzzleStorage.storeLastGame(game, boardController);
			}
		}
		else {
			tutorialController.abortCurrentStep();
		}
	}

	final void saveElapsedTime()
	{
		// Integer division truncates. For example, 95,400 ms since the base gives 95 seconds, and
		// the 400 ms are dropped at each pause.
		elapsedSeconds = (SystemClock.elapsedRealtime() - elapsedTimer.getBase()) / 1000;
	}

	/**
	 * Closes this screen and opens a new one of the same class for puzzleNumber + 1 in the same
	 * level. The intent has no LAST_GAME_MODE, so the new screen starts fresh.
	 */
	final void startNextPuzzle()
	{
		finish();
		Intent intent = new Intent(getBaseContext(), this.getClass());
		intent.putExtra("LEVEL_NUMBER", levelNumber);
		intent.putExtra("PUZZLE_NUMBER", puzzleNumber+1);
		startActivity(intent);
	}

	@Override
	public final void setLocked(boolean locked)
	{
		// Locked means the solution time is still valid. The flag is saved with the last game and
		// passed along when the solved puzzle is recorded.
		this.solutionTimeValid = locked;
		if (locked) {
			elapsedTimer.setTextColor(solutionTimeColor);
		}
		else {
			elapsedTimer.setTextColor(invalidTimeColor);
		}
	}

	@Override
	public final boolean isLocked()
	{
		return solutionTimeValid;
	}

	@Override
	public final void onTutorialFinished()
	{
		// The tutorial controller reaches this through the observer registered in onResume.
		this.finish();
	}
}
