package com.telvovio.core.levels.actions;

import com.telvovio.core.levels.PuzzleModel;
import com.telvovio.core.puzzle.CellPosition;

/**
 * Sets (toggle) a clue (note) at a given cell position and value in a way it can be reversed.
 */
public final class ToggleClueValueAction extends ValueAction {

  public ToggleClueValueAction(final CellPosition cellPosition, final Integer value) {
    super(cellPosition, value);
  }

  public ToggleClueValueAction(final String encodedFields) {
    super(encodedFields);
  }

  /**
   * Toggling is its own inverse, so revert repeats apply, and no previous state needs saving. This
   * holds only if the candidate is not changed in between.
   */
  @Override
  public final void apply(final PuzzleModel puzzleModel) {
    puzzleModel.toggleCandidate(this.cellPosition, this.value);
  }

  @Override
  public final void revert(final PuzzleModel puzzleModel) {
    puzzleModel.toggleCandidate(this.cellPosition, this.value);
  }

  @Override
  public final ActionType getType() {
    return ActionType.SET_TOGGLE_CLUE_VALUE;
  }

}
