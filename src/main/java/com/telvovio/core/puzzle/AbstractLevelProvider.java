/*
 * Turns raw level strings into a two-level list of parsed puzzles and answers count, lookup and
 * search queries from it. Subclasses supply parallel arrays of level strings and level names, plus
 * the field separator and the tutorial record. The first query that needs the data parses every
 * level: each level string is split on ";" into records, and each record becomes a PuzzleData.
 * Indexes are zero-based; the outer index is the level and the inner one is the puzzle within that
 * level.
 */
package com.telvovio.core.puzzle;

import com.telvovio.core.levels.LevelProvider;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractLevelProvider implements LevelProvider {

    /**
     * Stays null until the first query. Afterwards it holds one list per entry of
     * getLevelsStrings, in array order.
     */
    private List<List<PuzzleData>> puzzlesOnLevels;

    protected abstract String[] getLevelsStrings();

    protected abstract String[] getLevelNames();

    protected abstract String getLevelSeparator();

    protected abstract String getLevelTutorialString();

    protected abstract String getLevelTutorialName();

    /**
     * Parses all levels at most once. levelNames is read at the same index as levelsStrings, so it
     * needs at least as many entries, or the loop throws ArrayIndexOutOfBoundsException.
     */
    private void initializeIfNeeded() {
        if (puzzlesOnLevels == null) {
            puzzlesOnLevels = new ArrayList<List<PuzzleData>>();

            String[] levelsStrings = getLevelsStrings();
            String[] levelNames = getLevelNames();

            final String levelSeparator = getLevelSeparator();

            for (int i = 0; i < levelsStrings.length; i++) {
                String levelStrings = levelsStrings[i];
                String levelName = levelNames[i];

                puzzlesOnLevels.add(extractPuzzles(levelName, levelStrings, levelSeparator));
            }
        }
    }

    @Override
    public int getNumberOfLevels() {
        initializeIfNeeded();
        return puzzlesOnLevels.size();
    }

    @Override
    public int getNumberOfPuzzles(int levelNumber) {
        initializeIfNeeded();
        // Only the upper bound is checked here. A negative index reaches List.get, which throws
        // IndexOutOfBoundsException instead.
        if (levelNumber >= puzzlesOnLevels.size()) {
            throw new IllegalArgumentException("Incorrect levelNumber: " + levelNumber);
        }
        return puzzlesOnLevels.get(levelNumber).size();
    }

    @Override
    public Puzzle getPuzzle(int levelType, int levelNumber) {
        initializeIfNeeded();
        if (levelType >= puzzlesOnLevels.size() || levelNumber >= puzzlesOnLevels.get(levelType).size()) {
            throw new IllegalArgumentException("Incorrect levelType: " + levelType + " and/or levelNumber: " + levelNumber);
        }
        return puzzlesOnLevels.get(levelType).get(levelNumber);
    }

    @Override
    public Puzzle getPuzzleTutorial() {
        // Parses a new tutorial puzzle on every call instead of caching it. The tutorial flag
        // makes getTitle leave out the rating.
        return new PuzzleData(getLevelTutorialName(), getLevelTutorialString(), getLevelSeparator(), true);
    }

    @Override
    public PuzzleLocation findLevelNumberAndPuzzleNumber(final String puzzleCode) {
        // Scans levels in order and puzzles within each level in order, so the first record with
        // an equal prefix wins. It returns null when nothing matches, and a null puzzleCode throws
        // NullPointerException.
        initializeIfNeeded();
        for (int levelNumber = 0; levelNumber < puzzlesOnLevels.size(); levelNumber++) {
            final List<PuzzleData> puzzlesOnLevel = puzzlesOnLevels.get(levelNumber);
            for (int puzzleNumber = 0; puzzleNumber < puzzlesOnLevel.size(); puzzleNumber++) {
                final PuzzleData puzzle = puzzlesOnLevel.get(puzzleNumber);
                if (puzzleCode.equals(puzzle.getPrefix())) {
                    return new PuzzleLocation(levelNumber, puzzleNumber);
                }
            }
        }
        return null;
    }

    private List<PuzzleData> extractPuzzles(String levelName, String levelString, String levelSeparator) {
        // String.split drops trailing empty strings, so "r1;r2;" gives two records. An empty
        // segment in the middle, as in "r1;;r2", is still passed to PuzzleData.
        final String[] puzzleStringData = levelString.split(";");
        List<PuzzleData> result = new ArrayList<PuzzleData>(puzzleStringData.length);
        for (int i = 0; i < puzzleStringData.length; i++) {
            result.add(new PuzzleData(levelName, puzzleStringData[i], levelSeparator));
        }
        return result;
    }
}
