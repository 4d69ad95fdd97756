/*
 * Adds the cell value to the base action and encodes it under the V key, after the cell position.
 */
package com.telvovio.core.levels.actions;

import com.telvovio.core.puzzle.CellPosition;
import java.util.Map;

/**
 * An action that applies to a cell position and a value
 */
public abstract class ValueAction extends BaseAction {

  /**
   * A null value encodes as NULL and decodes back to null.
   */
  protected Integer value;

  protected ValueAction(final CellPosition cellPosition, final Integer value) {
    super(cellPosition);
    this.value = value;
  }

  protected ValueAction(final String encodedFields) {
    super(encodedFields);
  }

  @Override
  protected Map<ValueKey, Object> collectFields() {
    Map<ValueKey, Object> fields = super.collectFields();
    fields.put(ValueKey.VALUE, value);

    return fields;
  }

  @Override
  protected void restoreFields(Map<ValueKey, Object> fields) {
    super.restoreFields(fields);
    this.value = (Integer) fields.get(ValueKey.VALUE);
  }

}
