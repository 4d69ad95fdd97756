package com.telvovio.core.controller;

import com.telvovio.core.puzzle.CellPosition;

import java.util.List;
import java.util.Set;

/**
 * PuzzleController interface responsible for providing support for player actions like undo / redo, setting values
 * clearing cell values...etc
 */
public interface PuzzleController {

    /**
     * setValue, clearCell and toggleCandidate change the board; the is and get methods only query
     * it.
     */
    void setValue(CellPosition selectedCellPosition, Integer value);

    void clearCell(CellPosition position);

    void toggleCandidate(CellPosition position, Integer value);

    void undo();

    void redo();

    boolean isFixed(CellPosition position);

    Set<CellPosition> getWrongCells();

    boolean hasValue(CellPosition position);

    Integer getValue(CellPosition position);

    List<CellPosition> getVisibleCells(CellPosition position);

    void setPaused(boolean paused);
}
