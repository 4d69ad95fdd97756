/*
 * Gives the puzzle-list adapter for a level and drops a cached one.
 */
package com.telvovio.menu;

public interface PuzzleListAdapterSource {
    PuzzleListAdapter providePuzzleListAdapter(int levelNo);

    void invalidatePuzzleListAdapterCache(int levelNo);
    
}
