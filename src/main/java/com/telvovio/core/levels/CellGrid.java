package com.telvovio.core.levels;

import com.telvovio.core.puzzle.CellPosition;

import java.util.Map;

/**
 * Defines the API of a grid of cells. It define methods used to setup/load a game board.
 */
public interface CellGrid extends Grid<Cell> {

	Map<CellPosition, Cell> getCellMap();

	/**
	 * CellGridImpl writes one digit per cell, with 0 for an empty cell.
	 */
	String serialize();
}
