/*
 * A prompt step that finishes once a given cell's value is cleared. Closing the opening drawer
 * highlights the clear button, then the cell prompt setup limits to and selects the cell and
 * enters PERFORM. A value change to null on that cell finishes the step. The clear button
 * highlight is removed on end or abort.
 */
package com.telvovio.tutorial.step;

import com.telvovio.core.puzzle.CellPosition;

/**
 * A CellClearedStep will highlight the clear button and prompt the
 * user to tap the clear button.
 */
public final class CellClearedStep extends CellPromptStep {
    private final boolean highlightingClearButton;

    public CellClearedStep(
            String mainMessage,
            String detailMessage,
            String promptMessage,
            CellPosition cellPosition,
            boolean getClueValues,
            boolean getValues) {
        super(mainMessage, detailMessage, promptMessage, cellPosition, true);
        this.highlightingClearButton = true; // ignore the passed in value
    }

    @Override
    protected final void onPerform() {
    }

    @Override
    protected final void onDrawerClosed() {
        if ((state == StepState.START) && highlightingClearButton) {
            highlightClearButton(true);
        }
        super.onDrawerClosed();
    }

    @Override
    protected final void onEnd() {
        if (highlightingClearButton) {
            highlightClearButton(false);
        }
        super.onEnd();
    }

    @Override
    public final void onValueChanged(CellPosition cellPosition, Integer newValue) {
        if (state == StepState.PERFORM) {
            // A null newValue marks a cleared cell. A change on another cell, or to a non-null
            // value, is ignored.
            if (cell.equals(cellPosition) && (newValue == null)) {
                finish();
            }
        }
    }

    @Override
    public final void onAbort() {
        if (highlightingClearButton) {
            highlightClearButton(false);
        }

        super.onAbort();
    }

    @Override
    protected final void lockControls() {
        disableValueButtons(true);
        disableUndoRedo(true);
        disableCheckButton(true);
    }

    @Override
    protected final void unlockControls() {
        disableValueButtons(false);
        disableUndoRedo(false);
        disableCheckButton(false);
    }
}
