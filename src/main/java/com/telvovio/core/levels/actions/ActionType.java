/*
 * Lists the action kinds, each with the short code written before the "@" in an encoded action.
 */
package com.telvovio.core.levels.actions;

public enum ActionType {

  CLEAR_ACTION("C"),
  SET_VALUE("V"),
  SET_VALUE_AND_CLEAR_CLUES("VC"),
  SET_TOGGLE_CLUE_VALUE("N");

  private final String code;

  ActionType(final String code) {
    this.code = code;
  }

  public final String getCode() {
    return code;
  }

}
