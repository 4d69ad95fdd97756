/*
 * Sets a cell value like its parent, then removes that value from the candidates of the other
 * cells in the same row and column. It records which cells it changed. Revert restores the old
 * value and toggles the value back on in exactly those cells. The record is encoded under CPS.
 */
package com.telvovio.core.levels.actions;

import com.telvovio.core.levels.PuzzleModel;
import com.telvovio.core.puzzle.CellPosition;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Sets value at a given cell position in a way it can be reversed. As a special feature clues
 * (notes) will be cleared in the same row and column.
 */
public final class SetValueAndClearCluesAction extends SetValueAction {

  /**
   * Holds the cells whose candidates contained the value, where apply toggled it off.
   */
  Set<CellPosition> cellPositions;

  public SetValueAndClearCluesAction(
      final CellPosition cellPosition,
      final Integer newValue
  ) {
    super(cellPosition, newValue);
    cellPositions = new HashSet<>();
  }

  public SetValueAndClearCluesAction(final String encodedFields) {
    super(encodedFields);
  }

  @Override
  public final void apply(PuzzleModel puzzleModel) {
    super.apply(puzzleModel);

    final HashSet<CellPosition> cellPositionSet = new HashSet<>();
    // Coordinates run from 1 to the size. For size 4 and cell (2,3), the row gives (1,3), (3,3)
    // and (4,3) and the column gives (2,1), (2,2) and (2,4): six cells, the target excluded.
    for (int x = 1; x <= puzzleModel.getSize(); x++) {
      if (x != cellPosition.getX()) {
        cellPositionSet.add(new CellPosition(x, cellPosition.getY()));
      }
    }
    for (int y = 1; y <= puzzleModel.getSize(); y++) {
      if (y != cellPosition.getY()) {
        cellPositionSet.add(new CellPosition(cellPosition.getX(), y));
      }
    }

    for (CellPosition p : cellPositionSet) {
      // Only cells holding the value are toggled, so no candidate is added where it was absent,
      // and revert undoes exactly these changes.
      if (puzzleModel.getCandidates(p).contains(value)) {
        puzzleModel.toggleCandidate(p, value);
        cellPositions.add(p);
      }
    }
  }

  @Override
  public final void revert(PuzzleModel puzzleModel) {
    super.revert(puzzleModel);
    for (CellPosition p : cellPositions) {
      puzzleModel.toggleCandidate(p, this.value);
    }
  }

  @Override
  public final ActionType getType() {
    return ActionType.SET_VALUE_AND_CLEAR_CLUES;
  }

  @Override
  protected final Map<ValueKey, Object> collectFields() {
    final Map<ValueKey, Object> fields = super.collectFields();
    fields.put(ValueKey.CELL_POSITIONS, this.cellPositions);

    return fields;
  }

  @Override
  protected final void restoreFields(final Map<ValueKey, Object> fields) {
    super.restoreFields(fields);
    this.cellPositions = (Set<CellPosition>) fields.get(ValueKey.CELL_POSITIONS);
  }
}
