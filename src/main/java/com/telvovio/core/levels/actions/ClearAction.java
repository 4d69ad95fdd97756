/*
 * Empties a cell but first records its value and candidates, so revert can restore both. The
 * record survives encoding under the V and C keys.
 */
package com.telvovio.core.levels.actions;

import com.telvovio.core.levels.PuzzleModel;
import com.telvovio.core.puzzle.CellPosition;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Clears the value at a given cell position in a way it can be reversed.
 */
public final class ClearAction extends BaseAction {

  /**
   * The previous value.
   */
  Integer value;

  /**
   * The previous clues of the cell affected.
   */
  Set<Integer> clues;

  public ClearAction(final CellPosition cellPosition) {
    super(cellPosition);
    // Starts empty so apply can refill it; decoded instances get their set from the C key instead.
    this.clues = new HashSet<>();
  }

  public ClearAction(final String encodedFields) {
    super(encodedFields);
  }

  @Override
  public final synchronized void apply(final PuzzleModel puzzleModel) {
    // The value and candidates are read before clearCell, which would otherwise lose them.
    this.value = puzzleModel.getValue(this.cellPosition);
    this.clues.clear();
    this.clues.addAll(puzzleModel.getCandidates(this.cellPosition));
    puzzleModel.clearCell(this.cellPosition);
  }

  @Override
  public final synchronized void revert(final PuzzleModel puzzleModel) {
    puzzleModel.setValue(this.cellPosition, this.value);
    // Runs after the value is restored. Each recorded clue is toggled, which adds it back only if
    // the cell holds none of them after the clear.
    for (Integer clue : this.clues) {
      puzzleModel.toggleCandidate(this.cellPosition, clue);
    }
  }

  @Override
  protected final Map<ValueKey, Object> collectFields() {
    final Map<ValueKey, Object> fields = super.collectFields();
    fields.put(ValueKey.VALUE, this.value);
    fields.put(ValueKey.CLUES, this.clues);

    return fields;
  }

  @Override
  public final ActionType getType() {
    return ActionType.CLEAR_ACTION;
  }

  @Override
  protected final void restoreFields(final Map<ValueKey, Object> fields) {
    super.restoreFields(fields);
    this.value = (Integer) fields.get(ValueKey.VALUE);
    this.clues = (Set<Integer>) fields.get(ValueKey.CLUES);
  }
}
