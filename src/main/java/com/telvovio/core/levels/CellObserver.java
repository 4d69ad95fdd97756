/*
 * Receives notice of a selected cell, a board change, and undo or redo events.
 */
package com.telvovio.core.levels;

import com.telvovio.core.puzzle.CellPosition;

/**
 * Receives callbacks from board interactions.
 */
public interface CellObserver  {

	void onCellSelected(CellPosition selectedCell);

	void onBoardChanged();

	void onUndo();

	void onRedo();
}
