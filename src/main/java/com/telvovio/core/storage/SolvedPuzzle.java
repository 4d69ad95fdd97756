package com.telvovio.core.storage;

/**
 * A value type representing a solved puzzle
 */
public final class SolvedPuzzle {

    /**
     * The best solution time recorded for this puzzle.
     * For now only the best time is recorded.
     */
    public final Long solutionTime;

    /**
     * Indicates whether the solution time could be considered valid or not
     */
    public final boolean solutionTimeValid;

    /**
     * When built by GameStore, solutionTime is never negative. Validity is carried separately.
     */
    public SolvedPuzzle(Long solutionTime, boolean solutionTimeValid) {
        this.solutionTime = solutionTime;
        this.solutionTimeValid = solutionTimeValid;
    }
}
