/*
 * Receives GameBoard's per-cell value and candidate updates, plus a reset sent before a loaded
 * puzzle is replayed.
 */
package com.telvovio.core.levels;

import com.telvovio.core.puzzle.CellPosition;

import java.util.Set;

/**
 * Grid listener to react on events.
 */
public interface GridListener {

	void onValueChanged(CellPosition selectedCellPosition, Integer value);

	void onCandidatesChanged(CellPosition selectedCellPosition, Set<Integer> candidates);

	void onGridReset();
}
