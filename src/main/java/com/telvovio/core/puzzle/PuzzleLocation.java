/*
 * Immutable pair of zero-based level and puzzle indexes. findLevelNumberAndPuzzleNumber returns
 * it, and its values fit AbstractLevelProvider.getPuzzle.
 */
package com.telvovio.core.puzzle;

public final class PuzzleLocation {
    private final int levelNumber;
    private final int puzzleNumber;

    public PuzzleLocation(final int levelNumber, final int puzzleNumber) {
        this.levelNumber = levelNumber;
        this.puzzleNumber = puzzleNumber;
    }

    public final int getLevelNumber() {
        return levelNumber;
    }

    public final int getPuzzleNumber() {
        return puzzleNumber;
    }
}
