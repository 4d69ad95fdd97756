package com.telvovio.core.levels;

import com.telvovio.core.puzzle.Puzzle;
import com.telvovio.core.puzzle.PuzzleLocation;

/**
 * Level provider interface
 */
public interface LevelProvider {
	int getNumberOfLevels();

	int getNumberOfPuzzles(int levelNumber);

	Puzzle getPuzzle(int levelNumber, int puzzleNumber);

	/**
	 * Finds where a puzzle sits, given its code (Puzzle.getPrefix).
	 */
	PuzzleLocation findLevelNumberAndPuzzleNumber(String puzzleCode);

	Puzzle getPuzzleTutorial();
}
