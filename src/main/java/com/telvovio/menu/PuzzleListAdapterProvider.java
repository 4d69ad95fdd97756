/*
 * Builds and caches one PuzzleListAdapter per level number. An adapter is built on first request
 * from the level's puzzles and the store's solved puzzles, then reused; as an observer of the game
 * store, a stored solution drops that level's cached adapter so the next request rebuilds it.
 */
package com.telvovio.menu;

import android.content.Context;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.telvovio.core.levels.LevelProvider;
import com.telvovio.core.puzzle.Puzzle;
import com.telvovio.core.storage.GameStore;
import com.telvovio.core.storage.SolutionStoredListener;
import com.telvovio.core.storage.SolvedPuzzle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import roboguice.RoboGuice;

@Singleton
public class PuzzleListAdapterProvider implements SolutionStoredListener, PuzzleListAdapterSource
{

	@Inject
	protected LevelProvider puzzleLevelProvider;

	private Map<Integer, PuzzleListAdapter> adaptersMap = new HashMap<Integer, PuzzleListAdapter>();

	@Inject
	private GameStore puzzleStateService;

	@Override
	public PuzzleListAdapter providePuzzleListAdapter(int levelNo)
	{
		if (!adaptersMap.containsKey(levelNo))
		{
			createPuzzleListAdapter(levelNo);
		}
		return adaptersMap.get(levelNo);
	}

	@Override
	public void invalidatePuzzleListAdapterCache(int levelNo)
	{
		if (adaptersMap.containsKey(levelNo))
		{
			adaptersMap.remove(levelNo);
		}
	}

	@Inject
	Context context;

	private void createPuzzleListAdapter(int levelNo)
	{
		PuzzleListAdapter adapter = new PuzzleListAdapter(generatePuzzleSolutionItems(levelNo), context);
		// Fills the adapter's injected members, as it is created here rather than by the injector.
		RoboGuice.getInjector(context).injectMembers(adapter);
		adaptersMap.put(levelNo, adapter);
	}

	protected List<PuzzleSolutionItem> generatePuzzleSolutionItems(int levelNo)
	{
		final int numberOfPuzzles = puzzleLevelProvider.getNumberOfPuzzles(levelNo);
		List<PuzzleSolutionItem> items = new ArrayList<PuzzleSolutionItem>(numberOfPuzzles);
		final Map<String, SolvedPuzzle> solvedPuzzles = puzzleStateService.getSolvedPuzzles();

		for (int i = 0; i < numberOfPuzzles; i++)
		{

			Puzzle puzzle = puzzleLevelProvider.getPuzzle(levelNo, i);
			// Solved puzzles are looked up by the puzzle prefix, not by its index.
			final boolean solved = solvedPuzzles.containsKey(puzzle.getPrefix());
			final SolvedPuzzle solvedPuzzle = solvedPuzzles.get(puzzle.getPrefix());
			final PuzzleSolutionItem item;
			if (solvedPuzzle == null)
			{
				// Unsolved puzzles get no time, so the item keeps NO_ELAPSED_TIME and reports no
				// best time.
				item = new PuzzleSolutionItem(i, puzzle.getTitle(), false, false);
			}
			else
			{

				// The index i becomes the puzzle number, so in a grid built here a cell's puzzle
				// number equals its position.
				item = new PuzzleSolutionItem(i, puzzle.getTitle(), solved, solvedPuzzle.solutionTime, false,
						solvedPuzzle.solutionTimeValid);

			}
			items.add(item);
		}
		return items;
	}

	@Override
	public void puzzleSolutionStored(int levelNo, int puzzleNo)
	{
		if (adaptersMap.containsKey(levelNo))
		{
			adaptersMap.remove(levelNo);
		}
	}

	@Inject
	private void setPuzzleStateService(GameStore puzzleStateService)
	{
		this.puzzleStateService = puzzleStateService;
		// Registration happens when the store is injected, which is how puzzleSolutionStored comes
		// to be called.
		puzzleStateService.addObserver(this);
	}
}
