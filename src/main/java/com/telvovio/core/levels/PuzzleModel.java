package com.telvovio.core.levels;

import com.telvovio.core.puzzle.CellPosition;

import java.util.List;
import java.util.Set;

/**
 * A model of the state of a puzzle. It provides the api to support user interaction with it.
 */
public interface PuzzleModel {

	int getSize();

	void clearCell(CellPosition selectedCellPosition);

	/**
	 * A null value empties the cell. GameBoard then re-sends its candidates and checks whether the
	 * puzzle is solved.
	 */
	void setValue(CellPosition selectedCellPosition, Integer value);

	Integer getValue(CellPosition selectedCellPosition);

	Set<CellPosition> getWrongCells();

	void toggleCandidate(CellPosition selectedCellPosition, Integer value);

	Set<Integer> getCandidates(CellPosition selectedCellPosition);

	boolean isFixed(CellPosition selectedCellPosition);

	boolean hasValue(CellPosition position);

	List<CellPosition> getVisibleCells(CellPosition position);
}
