/*
 * Records Reversible actions applied to a PuzzleModel on an undo stack and a redo stack. execute
 * applies an action and records it, undo reverts the top action and moves it to redo, and redo
 * reapplies it and moves it back. After each change, listeners are told only when a stack switches
 * between empty and non-empty, which is tracked by two cached flags. Both stacks can be saved to,
 * and restored from, "|"-joined strings. Cell queries go straight to the model.
 */
package com.telvovio.core.controller;

import com.telvovio.core.levels.PuzzleModel;
import com.telvovio.core.levels.actions.BaseAction;
import com.telvovio.core.levels.actions.Reversible;
import com.telvovio.core.puzzle.CellPosition;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.Stack;

public final class UndoManager implements MoveHistory {
    /**
     * The top of each stack holds the most recent action, so undo and redo always work on the
     * latest move first.
     */
    Stack<Reversible> undoStack = new Stack<>();
    Stack<Reversible> redoStack = new Stack<>();
    private PuzzleModel grid;
    /**
     * Both flags start true to match the empty stacks, so the first execute triggers an
     * undo-available notice.
     */
    private boolean undoWasEmpty = true;
    private boolean redoWasEmpty = true;
    List<UndoListener> listeners = new ArrayList<>();

    public UndoManager(PuzzleModel grid) {
        this.grid = grid;
    }

    @Override
    public final synchronized void execute(Reversible action) {
        // The action is applied before it is pushed, so a failure in apply leaves both stacks
        // unchanged.
        applyTo(action);
        // A new move discards the redo branch, because those actions were recorded against a board
        // state that no longer exists.
        redoStack.clear();
        undoStack.push(action);

        updateUndoState();
        updateRedoState();
    }

    @Override
    public final synchronized void undo() {
        // Calling undo on an empty stack does nothing and sends no notice.
        if (!undoStack.isEmpty()) {
            Reversible action = undoStack.pop();
            action.revert(grid);
            redoStack.push(action);

            updateUndoState();
            updateRedoState();
        }
    }

    @Override
    public final synchronized void redo() {
        if (!redoStack.isEmpty()) {
            Reversible action = redoStack.pop();
            applyTo(action);
            undoStack.push(action);

            updateUndoState();
            updateRedoState();
        }
    }

    @Override
    public final boolean isFixed(CellPosition position) {
        return grid.isFixed(position);
    }

    @Override
    public final boolean hasValue(CellPosition position) {
        return grid.hasValue(position);
    }

    @Override
    public final Integer getValue(CellPosition position) {
        return grid.getValue(position);
    }

    @Override
    public final synchronized Set<CellPosition> getWrongCells() {
        return grid.getWrongCells();
    }

    /**
     * Duplicate registrations are ignored, so each listener receives a change only once.
     */
    public final void addListener(UndoListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public final String serializeUndo() {
        return serialize(undoStack);
    }

    @Override
    public final String serializeRedo() {
        return serialize(redoStack);
    }

    // Encodes the actions from the top of the stack down, separated by "|"
    private static String serialize(Stack<Reversible> stack) {
        Stack<Reversible> tmpStack = new Stack<>();
        // Popping from a copy leaves the live stack untouched, and an empty stack yields an empty
        // string.
        tmpStack.addAll(stack);

        StringBuffer buffer = new StringBuffer();
        while (!tmpStack.isEmpty()) {
            boolean isLast = false;
            Reversible action = tmpStack.pop();
            if (tmpStack.isEmpty()) {
                isLast = true;
            }
            buffer.append(action.encode());
            if (!isLast) {
                buffer.append("|");
            }
        }

        return buffer.toString();
    }

    @Override
    public final void loadUndo(String undoString) {
        parseStack(undoString, undoStack);
        // The notice is sent even if emptiness did not change, which also resets the cached flag
        // to the loaded state.
        notifyUndoAvailability(undoStack.isEmpty());
    }

    @Override
    public final void loadRedo(String redoString) {
        parseStack(redoString, redoStack);
        notifyRedoAvailability(redoStack.isEmpty());
    }

    @Override
    public final List<CellPosition> getVisibleCells(CellPosition position) {
        return grid.getVisibleCells(position);
    }

    // Pushes the parts in reverse so the first encoded action ends up on top
    private static void parseStack(String serializedString, Stack<Reversible> stack) {
        stack.clear();

        // Round trip: a stack holding A, B, C with C on top serializes to "C|B|A"; parsing pushes
        // A, then B, then C, which puts C back on top.
        String[] parts = serializedString.split("\\|");

        for (int i = parts.length - 1; i >= 0; i--) {
            String actionString = parts[i];
            stack.push(BaseAction.decode(actionString));
        }
    }

    private void applyTo(Reversible action) {
        action.apply(grid);
    }

    private void updateUndoState() {
        // Listeners are notified only on a transition; for example, a second execute keeps the
        // undo stack non-empty, so no undo notice is sent.
        if (undoWasEmpty != undoStack.isEmpty()) {
            notifyUndoAvailability(undoStack.isEmpty());
        }
    }

    private void updateRedoState() {
        if (redoWasEmpty != redoStack.isEmpty()) {
            notifyRedoAvailability(redoStack.isEmpty());
        }
    }

    private void notifyUndoAvailability(boolean empty) {
        for (UndoListener listener : listeners) {
            listener.onUndoAvailabilityChanged(empty);
        }
        // Updating the cache here means the next check compares against the state listeners were
        // last told.
        undoWasEmpty = empty;
    }

    private void notifyRedoAvailability(boolean empty) {
        for (UndoListener listener : listeners) {
            listener.onRedoAvailabilityChanged(empty);
        }
        redoWasEmpty = empty;
    }
}
