/*
 * Holds one unfinished game: the puzzle it belongs to, given by name, level number and puzzle
 * number, the state of its cells, the seconds played, and whether that time still counts as a
 * valid solution time. Values are set once in the constructor and only read back through the
 * getters.
 */
package com.telvovio.core.levels;

import java.util.List;

/**
 * A game left unfinished: which puzzle it is, its cells, and the time spent on it.
 */
public final class SavedGame {
    private final String puzzleName;
    private final int levelNumber;
    private final int puzzleNumber;
    private final List<Cell> cells;
    private final long elapsedSeconds;
    private final boolean solutionTimeValid;

    public SavedGame(String puzzleName, int levelNumber, int puzzleNumber, List<Cell> cells, long elapsedSeconds, boolean solutionTimeValid) {
        this.puzzleName = puzzleName;
        this.levelNumber = levelNumber;
        this.puzzleNumber = puzzleNumber;
        // The list is stored as given, not copied, so getCells hands back the caller's own list.
        this.cells = cells;
        this.elapsedSeconds = elapsedSeconds;
        this.solutionTimeValid = solutionTimeValid;
    }

    public String getPuzzleName() {
        return puzzleName;
    }

    public int getLevelNumber() {
        return levelNumber;
    }

    public int getPuzzleNumber() {
        return puzzleNumber;
    }

    public List<Cell> getCells() {
        return cells;
    }

    public long getElapsedSeconds() {
        return elapsedSeconds;
    }

    public boolean isSolutionTimeValid() {
        return solutionTimeValid;
    }
}
