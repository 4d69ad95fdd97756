/*
 * Declares the board operations used to restrict and emphasise parts of the puzzle. They cover
 * accepting clues or values, disabling or highlighting buttons, highlighting or selecting a cell,
 * and limiting input to one position.
 */
package com.telvovio;

import com.telvovio.core.puzzle.CellPosition;

/**
 * Board controls, bound to PuzzleView in TelvovioModule. Each boolean turns its effect on or off.
 */
public abstract interface PuzzleBoardView
{
  public abstract void acceptClueValues(boolean accept);

  public abstract void acceptValues(boolean accept);

  public abstract void disableCheckButton(boolean disable);

  public abstract void disableClearButton(boolean disable);

  public abstract void disableValueButtons(boolean disable);

  public abstract void forceUndoAndRedoButtonAsDisabled(boolean disable);

  public abstract void highlightCell(CellPosition cellPosition, boolean highlight);

  public abstract void highlightCheckButton(boolean highlight);

  public abstract void highlightClearButton(boolean highlight);

  public abstract void highlightRedoButton(boolean highlight);

  public abstract void highlightUndoButton(boolean highlight);

  /**
   * In PuzzleView the click listeners enforce such a limit through
   * onlySelectableAndModifiableCellPosition, where null means any cell may be used.
   */
  public abstract void limitSelectionAndAcceptingCluesOrValuesToGivenCell(CellPosition cellPosition);

  public abstract void selectGivenCell(CellPosition cellPosition);
}
