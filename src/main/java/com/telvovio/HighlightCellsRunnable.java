package com.telvovio;

import com.telvovio.core.levels.CellObserver;
import com.telvovio.core.puzzle.CellPosition;
import com.telvovio.lite.R;

import java.util.Set;

final class HighlightCellsRunnable
    implements Runnable
{
    final PuzzleView view;
    final Set<CellPosition> wrongCells;
    final Set<PuzzleCellView> cellViews;

    HighlightCellsRunnable(PuzzleView puzzleView, Set<CellPosition> wrongCells, Set<PuzzleCellView> cellViews)
    {
        view = puzzleView;
        this.wrongCells = wrongCells;
        this.cellViews = cellViews;
    }

    @Override
    public final void run()
    {
        // With no wrong cells, the board border is hidden and the cells are left as they are.
        // Otherwise each cell shows its correct color.
        if (wrongCells.isEmpty())
        {
            view.boardLinearLayout.setBackgroundResource(R.drawable.puzzle_board_border_invisible);
        } else
        {
            for (PuzzleCellView cellView : cellViews)
                cellView.showCorrectColor();
        }
        // Observers are notified after either branch.
        for (CellObserver observer : view.observers)
            observer.onBoardChanged();
    }
}
