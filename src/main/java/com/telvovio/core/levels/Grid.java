package com.telvovio.core.levels;

import java.util.List;

/**
 * Defines the API for a grid. It provides methods to retrieve cells from this grid.
 *
 * @param <CELL> the type of the cells in this grid
 */
public interface Grid<CELL> {

	/**
	 * Retrieve the cell at given position
	 *
	 * @param xCoord x coordinate
	 * @param yCoord y coordinate
	 * @return the cell at given position
	 */
	CELL getCell(int xCoord, int yCoord);

	/**
	 * retrieve all cells in this grid
	 *
	 * @return a list of all cells in this grid
	 */
	List<CELL> getAllCells();
}
