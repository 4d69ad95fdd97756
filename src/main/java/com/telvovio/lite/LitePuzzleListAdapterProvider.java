/*
 * Builds the puzzle list for a level. It extends the base list with placeholder entries up to
 * puzzle number 249, standing for puzzles that only the full version has.
 */
package com.telvovio.lite;

import com.google.inject.Singleton;
import com.telvovio.core.puzzle.Puzzle;
import com.telvovio.menu.PuzzleListAdapterProvider;
import com.telvovio.menu.PuzzleSolutionItem;

import java.util.List;

@Singleton
public class LitePuzzleListAdapterProvider extends PuzzleListAdapterProvider {

    @Override
    protected List<PuzzleSolutionItem> generatePuzzleSolutionItems(int levelNumber) {
        List<PuzzleSolutionItem> puzzleSolutionItems = super.generatePuzzleSolutionItems(levelNumber);
        // The base list must not be empty, or get(-1) throws.
        PuzzleSolutionItem lastItem = puzzleSolutionItems.get(puzzleSolutionItems.size() - 1);
        // Every placeholder entry takes its display name from the last real puzzle.
        Puzzle puzzle = puzzleLevelProvider.getPuzzle(levelNumber, lastItem.getPuzzleNumber());
        // Pad the list with the puzzles that are only available in the full version
        for (int i = lastItem.getPuzzleNumber() + 1; i < 250; i++) {
            // Entries keep the zero-based number i but show i+1. For example, if the last real
            // puzzle is number 49, placeholders run from 50 to 249 and are shown as 51 to 250.
            puzzleSolutionItems.add(new PuzzleSolutionItem(i, puzzle.getName() + " " + (i+1), false, PuzzleSolutionItem.NO_ELAPSED_TIME, true, false));
        }

        return puzzleSolutionItems;
    }
}
