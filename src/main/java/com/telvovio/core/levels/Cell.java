package com.telvovio.core.levels;

import java.util.HashSet;
import java.util.Set;

/**
 * Matches a game board internal state -> holding state for the value and the clues for that cell,
 * while keeping some game specific state about locked (fixed cells)...etc
 */
public final class Cell {
	private boolean fixed;
	/**
	 * hasValue is set only at construction; setValue never changes it.
	 */
	private boolean hasValue;
	private Integer value;
	private Set<Integer> candidates;

	public Cell(Integer value, boolean fixed, boolean hasValue) {
		this.value = value;
		this.fixed = fixed;
		this.hasValue = hasValue;
		candidates = new HashSet<>();
	}

	/**
	 * The given set is kept without copying, so later changes to it show up in this cell.
	 */
	public Cell(Integer value, boolean fixed, boolean hasValue, Set<Integer> candidates) {
		this(value, fixed, hasValue);
		this.candidates = candidates;
	}

	public final Integer getValue() {
		return value;
	}

	public final boolean isFixed() {
		return fixed;
	}

	public final boolean hasValue() {
		return hasValue;
	}

	public final void setValue(Integer value) {
		this.value = value;
	}

	/**
	 * Toggling a value that is already present removes it.
	 */
	public final synchronized void toggleCandidate(Integer value) {
		if (candidates.contains(value)) {
			candidates.remove(value);
		} else {
			candidates.add(value);
		}
	}

	public final void clearCandidates() {
		candidates.clear();
	}

	/**
	 * Returns a copy, so callers cannot change this cell's candidates.
	 */
	public final Set<Integer> getCandidates() {
		return new HashSet<>(candidates);
	}
}
