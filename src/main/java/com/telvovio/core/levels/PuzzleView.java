package com.telvovio.core.levels;

import android.app.Activity;
import android.widget.LinearLayout;

import com.telvovio.core.controller.PuzzleController;
import com.telvovio.core.puzzle.CellPosition;

import java.util.Set;

/**
 * Defines the api needed to support a view for a puzzle
 */
public interface PuzzleView extends ObservableView {

	void setControllerFacade(PuzzleController controllerFacade);

	void initializeView(String puzzleName, LinearLayout boardLinearLayout, LinearLayout valueButtonsLinearLayout, LinearLayout actionButtonsLinearLayout, LinearLayout puzzleRootLayout, boolean isTutorial);

	void setPuzzleActivity(Lockable puzzleActivity);

	void reinitializeView();

	void setActivity(Activity activity);

	void updateCellValue(CellPosition selectedCellPosition, Integer value);

	void updateCellCandidates(CellPosition selectedCellPosition, Set<Integer> candidates);

	/**
	 * PuzzleViewAdapter negates UndoListener's flags: true means there is a move to undo or redo.
	 */
	void enableOrDisableUndoButton(boolean enabled);

	void enableOrDisableRedoButton(boolean enabled);
}
