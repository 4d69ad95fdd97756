package com.telvovio.core.storage;

/**
 * This interface is implemented by classes that observe the registration of puzzle solutions
 */
public interface SolutionStoredListener {
    /**
     * This method is called when a new puzzle solution is stored in the store
     * @param levelNumber The selected level of the solved puzzle
     * @param puzzleNumber The position of the solved puzzle inside the level
     */
    public void puzzleSolutionStored(int levelNumber, int puzzleNumber);
}
