/*
 * Single callback, fired by GameBoard when the board equals the solution.
 */
package com.telvovio.core.levels;

public interface ChangeListener {
	void onChanged();
}
