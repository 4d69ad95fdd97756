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

	void initializeView(String prefix, LinearLayout selectHolder, LinearLayout undoRedoHolder, LinearLayout checkHolder, LinearLayout pauseHolder, boolean showSettings);

	void setPuzzleActivity(Lockable puzzleActivity);

	void reinitializeView();

	void setActivity(Activity activity);

	void updateCellValueAnimation(CellPosition selectedCellPosition, Integer value);

	void updateCellCluesValuesAnimations(CellPosition selectedCellPosition, Set<Integer> candidates);

	/**
	 * The flags follow UndoListener: true means there is nothing left to undo or redo.
	 */
	void enableOrDisableUndoButton(boolean empty);

	void enableOrDisableRedoButton(boolean empty);
}
