/*
 * Holds a Puzzle and the CellGrid built from it. It applies value, clear and candidate edits to
 * cells and reports each change to the registered GridListeners. After every setValue it compares
 * the serialized grid with the puzzle's solution string and calls the ChangeListener on a match.
 * It also answers queries for wrong cells and for cells in line of sight. loadPuzzle swaps in
 * saved cells, signals a reset, and then replays the player's state. The constructor builds the
 * grid, so the grid exists before any other call.
 */
package com.telvovio.core.levels;

import com.telvovio.core.puzzle.CellPosition;
import com.telvovio.core.puzzle.Puzzle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Model class that will setup the game cells, editing cells...etc
 */
public final class GameBoard implements PuzzleModel, GridObservable {
	private Puzzle puzzle;
	private CellGrid grid;
	private ChangeListener changeListener;

	private List<GridListener> gridListeners = new ArrayList<>();

	public GameBoard(Puzzle puzzle, ChangeListener changeListener) {
		this.puzzle = puzzle;
		this.changeListener = changeListener;

		initCells();
	}

	/**
	 * Set a value at a position and notify if in the process the game has been solved
	 *
	 * @param selectedCellPosition cell position
	 * @param value                value to be set
	 */
	public final void setValue(CellPosition selectedCellPosition, Integer value) {
		// Coordinates are 1-based; getCell throws IllegalArgumentException for positions outside
		// 1..size.
		Cell cell = grid.getCell(selectedCellPosition.getX(), selectedCellPosition.getY());
		cell.setValue(value);

		notifyValueChanged(selectedCellPosition, value);
		// Setting a value leaves candidates untouched. When the value is cleared to null, the
		// remaining candidates are sent again so listeners can show them.
		if (value == null && !cell.getCandidates().isEmpty()) {
			notifyCandidatesChanged(selectedCellPosition, cell.getCandidates());
		}

		// Check if the board matches the solution
		if (puzzle.getSolution().equals(grid.serialize())) {
			// This runs on every setValue, so the listener fires each time a move leaves the board
			// equal to the solution, not only the first time.
			changeListener.onChanged();
		}
	}

	/**
	 * Clear the cell at a given position
	 *
	 * @param selectedCellPosition cell position
	 */
	public final void clearCell(CellPosition selectedCellPosition) {
		Cell cell = grid.getCell(selectedCellPosition.getX(), selectedCellPosition.getY());
		cell.setValue(null);

		notifyValueChanged(selectedCellPosition, null);
		// Unlike setValue(null), clearing also wipes the candidates, so listeners receive an empty
		// set.
		cell.clearCandidates();
		notifyCandidatesChanged(selectedCellPosition, Collections.<Integer>emptySet());
	}

	/**
	 * Adds or remove a value from a cell position in case of a clue
	 *
	 * @param selectedCellPosition cell position
	 * @param value                value to be set
	 */
	public final void toggleCandidate(CellPosition selectedCellPosition, Integer value) {
		Cell cell = grid.getCell(selectedCellPosition.getX(), selectedCellPosition.getY());
		// Toggling adds a missing value or removes a present one. Listeners receive a copy,
		// because getCandidates returns a new set.
		cell.toggleCandidate(value);

		notifyCandidatesChanged(selectedCellPosition, cell.getCandidates());
	}

	public final Integer getValue(CellPosition selectedCellPosition) {
		return grid.getCell(selectedCellPosition.getX(), selectedCellPosition.getY()).getValue();
	}

	@Override
	public final int getSize() {
		return puzzle.getSize();
	}

	@Override
	public final Set<CellPosition> getWrongCells() {
		Set<CellPosition> wrongCells = new HashSet<>();
		for (int x = 1; x <= getSize(); x++) {
			for (int y = 1; y <= getSize(); y++) {
				Cell cell = grid.getCell(x, y);
				// initCells sets hasValue only when the puzzle supplies a value, so only values
				// entered by the player are checked. For example, a player 5 where the solution
				// has 3 is flagged, and an empty cell is skipped.
				if (!cell.isFixed() && !cell.hasValue() && cell.getValue() != null
						&& puzzle.getSolutionValue(x, y).intValue() != cell.getValue().intValue()) {
					wrongCells.add(new CellPosition(x, y));
				}
			}
		}

		return wrongCells;
	}

	public final Set<Integer> getCandidates(CellPosition selectedCellPosition) {
		return grid.getCell(selectedCellPosition.getX(), selectedCellPosition.getY()).getCandidates();
	}

	public final boolean isFixed(CellPosition selectedCellPosition) {
		return grid.getCell(selectedCellPosition.getX(), selectedCellPosition.getY()).isFixed();
	}

	public final boolean hasValue(CellPosition position) {
		return grid.getCell(position.getX(), position.getY()).hasValue();
	}

	/**
	 * Walks left, right, up and down from the position, adding cells until the first fixed cell in
	 * each direction. Neither the fixed cell nor the starting cell is included. For example, on a
	 * size-5 board at (3,3) with (1,3) fixed, the left walk adds only (2,3).
	 */
	public final List<CellPosition> getVisibleCells(CellPosition position) {
		List<CellPosition> visibleCells = new ArrayList<>();

		// Search for blocks to the left of the cell.
		for (int x = position.getX() - 1; x > 0; x--) {
			CellPosition neighbor = new CellPosition(x, position.getY());
			if (isFixed(neighbor)) {
				break;
			}
			visibleCells.add(neighbor);
		}

		// Search for blocks to the right of the cell.
		for (int x = position.getX() + 1; x <= getSize(); x++) {
			CellPosition neighbor = new CellPosition(x, position.getY());
			if (isFixed(neighbor)) {
				break;
			}
			visibleCells.add(neighbor);
		}

		// Search for blocks to the top of the cell.
		for (int y = position.getY() - 1; y > 0; y--) {
			CellPosition neighbor = new CellPosition(position.getX(), y);
			if (isFixed(neighbor)) {
				break;
			}
			visibleCells.add(neighbor);
		}

		// Search for blocks to the bottom of the cell.
		for (int y = position.getY() + 1; y <= getSize(); y++) {
			CellPosition neighbor = new CellPosition(position.getX(), y);
			if (isFixed(neighbor)) {
				break;
			}
			visibleCells.add(neighbor);
		}

		return visibleCells;
	}

	@Override
	public final void addGridListener(GridListener listener) {
		// Duplicate registrations are ignored, so each event reaches a listener once.
		if (!gridListeners.contains(listener)) {
			gridListeners.add(listener);
		}
	}

	public final void removeGridListener(GridListener listener) {
		gridListeners.remove(listener);
	}

	public final List<Cell> getCells() {
		return grid.getAllCells();
	}

	/**
	 * Listeners reset before the replay so they start from a blank board. Only non-fixed cells
	 * without hasValue are replayed, with candidates sent before the value, in HashMap order.
	 */
	public final void loadPuzzle(Puzzle puzzle, List<Cell> cells) {
		this.puzzle = puzzle;
		grid = new CellGridImpl(puzzle.getSize(), cells);

		for (GridListener listener : gridListeners) {
			listener.onGridReset();
		}

		Map<CellPosition, Cell> allCells = grid.getCellMap();
		for (CellPosition position : allCells.keySet()) {
			Cell cell = allCells.get(position);
			if (!cell.hasValue() && !cell.isFixed()) {
				if (!cell.getCandidates().isEmpty()) {
					notifyCandidatesChanged(position, cell.getCandidates());
				}
				if (cell.getValue() != null) {
					notifyValueChanged(position, cell.getValue());
				}
			}
		}
	}

	private void initCells() {
		// The list is filled y outer and x inner, which matches the row-by-row order in which the
		// grid consumes cells.
		List<Cell> list = new ArrayList<>(puzzle.getSize() * puzzle.getSize());
		for (int y = 1; y <= puzzle.getSize(); y++) {
			for (int x = 1; x <= puzzle.getSize(); x++) {
				Integer value = puzzle.getCellValue(x, y);
				boolean fixed = puzzle.isFixed(x, y);
				list.add(new Cell(value, fixed, value != null));
			}
		}

		grid = new CellGridImpl(puzzle.getSize(), list);
	}

	private void notifyValueChanged(CellPosition selectedCellPosition, Integer value) {
		for (GridListener listener : gridListeners) {
			listener.onValueChanged(selectedCellPosition, value);
		}
	}

	private void notifyCandidatesChanged(CellPosition selectedCellPosition, Set<Integer> candidates) {
		for (GridListener listener : gridListeners) {
			listener.onCandidatesChanged(selectedCellPosition, candidates);
		}
	}
}
