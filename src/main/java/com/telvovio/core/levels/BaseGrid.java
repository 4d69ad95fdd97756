package com.telvovio.core.levels;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base class for grids. Nothing fancy here, only a list to store cells. By storing them as a list of rows,
 * the getter is able to return also a list and avoid passing the original list directly.
 *
 * @param <CELL> the type of the cells in this grid
 */
public class BaseGrid<CELL> implements Grid<CELL> {
	protected final int size;
	private final List<List<CELL>> rows;

	/**
	 * cells are read row by row, left to right. Only the first size*size items are used. Fewer
	 * items make the iterator throw NoSuchElementException.
	 */
	public BaseGrid(int size, List<CELL> cells) {
		this.size = size;
		rows = new ArrayList<>();
		fillRows(cells);
	}

	/**
	 * Coordinates are 1-based, from 1 to size. Values outside that range throw
	 * IllegalArgumentException.
	 */
	public final CELL getCell(int xCoord, int yCoord) {
		if (xCoord <= 0 || xCoord > size || yCoord <= 0 || yCoord > size || rows.get(xCoord - 1) == null || rows.get(xCoord - 1).get(yCoord - 1) == null) {
			throw new IllegalArgumentException("Cell position: (" + xCoord + "," + yCoord + ") is incorrect");
		}

		return rows.get(yCoord - 1).get(xCoord - 1);
	}

	/**
	 * Builds a new list each call, in row order.
	 */
	public final List<CELL> getAllCells() {
		ArrayList<CELL> cells = new ArrayList<>(size * size);
		for (int y = 1; y <= size; y++) {
			for (int x = 1; x <= size; x++) {
				cells.add(getCell(x, y));
			}
		}
		return cells;
	}

	private void fillRows(List<CELL> cells) {
		Iterator<CELL> iterator = cells.iterator();
		for (int row = 1; row <= size; row++) {
			List<CELL> rowCells = new ArrayList<>(size);
			for (int col = 1; col <= size; col++) {
				CELL cell = iterator.next();
				rowCells.add(cell);
			}
			rows.add(rowCells);
		}
	}
}
