/*
 * Contract for applying reversible actions with undo and redo, querying cell state, and saving or
 * restoring the undo and redo stacks as strings.
 */
package com.telvovio.core.controller;

import com.telvovio.core.levels.actions.Reversible;
import com.telvovio.core.puzzle.CellPosition;

import java.util.List;
import java.util.Set;

public interface MoveHistory {

    void execute(Reversible action);

    void undo();

    void redo();

    boolean isFixed(CellPosition position);

    Set<CellPosition> getWrongCells();

    boolean hasValue(CellPosition position);

    Integer getValue(CellPosition position);

    List<CellPosition> getVisibleCells(CellPosition position);

    void loadUndo(String undoString);

    void loadRedo(String redoString);

    String serializeUndo();

    String serializeRedo();
}
