package com.telvovio;

import com.telvovio.core.levels.CellObserver;
import com.telvovio.lite.R;

import java.util.Iterator;
import java.util.Set;

final class HighlightCellsRunnable
    implements Runnable
{
    final PuzzleView view;
    final Set emptyCheckSet;
    final Set cellViews;

    HighlightCellsRunnable(PuzzleView puzzleView, Set set, Set set1)
    {
        super();
        view = puzzleView;
        emptyCheckSet = set;
        cellViews = set1;
    }

    @Override
    public final void run()
    {
        // With an empty set, the board border is hidden and the cells are left as they are.
        // Otherwise each cell shows its correct color.
        if (emptyCheckSet.isEmpty())
        {
            view.boardLinearLayout.setBackgroundResource(R.drawable.puzzle_board_border_invisible);
        } else
        {
            PuzzleCellView cellView;
            // The work happens in the update clause, which calls showCorrectColor on the cell just
            // taken from the iterator.
            for (Iterator iterator = cellViews.iterator(); iterator.hasNext(); cellView.showCorrectColor())
                cellView = (PuzzleCellView)iterator.next();

        }
        // Empty body. Observers are notified in the update clause after either branch.
        for (Iterator observerIterator = view.observers.iterator(); observerIterator.hasNext(); ((CellObserver)observerIterator.next()).onBoardChanged());
    }
}
