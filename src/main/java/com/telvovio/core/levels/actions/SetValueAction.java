/*
 * Writes a value into a cell and keeps the value it replaced so revert can put it back. The
 * replaced value is encoded under PV, after the parents' CP and V keys.
 */
package com.telvovio.core.levels.actions;

import com.telvovio.core.levels.PuzzleModel;
import com.telvovio.core.puzzle.CellPosition;
import java.util.Map;

/**
 * Sets the value at a given cell position in a way it can be reversed.
 */
public class SetValueAction extends ValueAction {

  /**
   * The previous value.
   */
  Integer previousValue;

  public SetValueAction(final CellPosition cellPosition, final Integer value) {
    super(cellPosition, value);
  }

  public SetValueAction(final String encodedFields) {
    super(encodedFields);
  }

  @Override
  public void apply(final PuzzleModel puzzleModel) {
    // Must be read before setValue overwrites it. An empty cell gives a null previous value, which
    // encodes as NULL and reverts to null.
    this.previousValue = puzzleModel.getValue(this.cellPosition);
    puzzleModel.setValue(this.cellPosition, value);
  }

  @Override
  public void revert(final PuzzleModel puzzleModel) {
    puzzleModel.setValue(this.cellPosition, previousValue);
  }

  @Override
  public ActionType getType() {
    return ActionType.SET_VALUE;
  }

  @Override
  protected final String encodeFields() {
    return super.encodeFields();
  }

  @Override
  protected Map<ValueKey, Object> collectFields() {
    Map<ValueKey, Object> fields = super.collectFields();
    fields.put(ValueKey.PREVIOUS_VALUE, this.previousValue);

    return fields;
  }

  @Override
  protected void restoreFields(Map<ValueKey, Object> fields) {
    super.restoreFields(fields);
    this.previousValue = (Integer) fields.get(ValueKey.PREVIOUS_VALUE);
  }
}
