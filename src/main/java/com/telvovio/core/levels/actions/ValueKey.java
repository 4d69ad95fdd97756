/*
 * Names each serialized field by the short code written before "=" in an encoded action.
 */
package com.telvovio.core.levels.actions;

public enum ValueKey {

  CELL_POSITION("CP"),
  VALUE("V"),
  CLUES("C"),
  CELL_POSITIONS("CPS"),
  PREVIOUS_VALUE("PV");

  private final String code;

  ValueKey(final String code) {
    this.code = code;
  }

  public final String getCode() {
    return code;
  }

}
