package com.telvovio.core.levels.actions;

import com.telvovio.core.levels.PuzzleModel;

/**
 * A change that can be applied and reverted to a {@link PuzzleModel} instance.
 */
public interface Reversible {

  /**
   * Applies the change to the given puzzleModel instance.
   *
   * @param puzzleModel puzzle model instance to apply the change to.
   */
  void apply(final PuzzleModel puzzleModel);

  /**
   * Reverts the change to the given puzzleModel instance.
   *
   * @param puzzleModel puzzle model instance to revert the action to.
   */
  void revert(final PuzzleModel puzzleModel);

  /**
   * Encodes this action into a String.
   *
   * @return encoded Action
   */
  String encode();

}
