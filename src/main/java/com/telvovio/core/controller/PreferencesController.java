/*
 * Turns player input into reversible actions and runs each one through a MoveHistory, so every
 * edit can be undone and redone. All other calls (undo, redo and the cell queries) are passed
 * straight to that history. The only state kept here is the paused flag, set through setPaused.
 * setValue reads that flag together with a boolean preference to choose which action type to
 * build.
 */
package com.telvovio.core.controller;

import android.content.SharedPreferences;

import com.telvovio.core.levels.actions.ClearAction;
import com.telvovio.core.levels.actions.Reversible;
import com.telvovio.core.levels.actions.SetValueAction;
import com.telvovio.core.levels.actions.SetValueAndClearCluesAction;
import com.telvovio.core.levels.actions.ToggleClueValueAction;
import com.telvovio.core.puzzle.CellPosition;

import java.util.List;
import java.util.Set;

/**
 * PreferencesController facade class responsible for providing support for player actions like undo / redo, setting values
 * clearing cell values, taking into account user preferences...etc
 */
public final class PreferencesController implements PuzzleController {
    private boolean paused;
    /**
     * Receives every mutation, so edits must not go to the board directly or they would bypass the
     * undo stack.
     */
    private MoveHistory history;
    private SharedPreferences preferences;
    private String preferenceKey;
    private boolean preferenceDefault;

    public PreferencesController(MoveHistory history, SharedPreferences preferences, String preferenceKey, boolean preferenceDefault) {
        this.history = history;
        this.preferences = preferences;
        this.preferenceKey = preferenceKey;
        this.preferenceDefault = preferenceDefault;
    }

    @Override
    public final void setValue(CellPosition selectedCellPosition, Integer value) {
        // The preference is read on every call, so a change to it applies from the next move
        // onward. When the key is absent, preferenceDefault is used. Either a true preference or
        // the paused flag selects the action that also clears clues; otherwise a plain
        // SetValueAction is built.
        if (preferences.getBoolean(preferenceKey, preferenceDefault) || paused) {
            execute(new SetValueAndClearCluesAction(selectedCellPosition, value));
        } else {
            execute(new SetValueAction(selectedCellPosition, value));
        }
    }

    @Override
    public final void clearCell(CellPosition position) {
        execute(new ClearAction(position));
    }

    @Override
    public final void toggleCandidate(CellPosition position, Integer value) {
        execute(new ToggleClueValueAction(position, value));
    }

    @Override
    public final void undo() {
        history.undo();
    }

    @Override
    public final void redo() {
        history.redo();
    }

    @Override
    public final boolean isFixed(CellPosition position) {
        return history.isFixed(position);
    }

    @Override
    public final boolean hasValue(CellPosition position) {
        return history.hasValue(position);
    }

    @Override
    public final Integer getValue(CellPosition position) {
        return history.getValue(position);
    }

    @Override
    public final Set<CellPosition> getWrongCells() {
        return history.getWrongCells();
    }

    @Override
    public final List<CellPosition> getVisibleCells(CellPosition position) {
        return history.getVisibleCells(position);
    }

    @Override
    public final void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * The single path for mutating actions, which keeps each edit on the undo stack.
     */
    private void execute(Reversible action) {
        history.execute(action);
    }
}
