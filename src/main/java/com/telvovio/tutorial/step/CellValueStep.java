/*
 * A prompt step that waits for a given cell to reach a target value, or to leave it when negated
 * is set; a null target means an empty cell. Closing the opening drawer restricts input to values
 * rather than clue values. The cell prompt setup then selects the cell and enters PERFORM. onEnd
 * and onAbort accept all input again before the parent cleanup runs.
 */
package com.telvovio.tutorial.step;

import com.telvovio.core.puzzle.CellPosition;

/**
 * A CellValueStep will highlight a cell, only accept user input
 * in that cell, move to a new selected cell and prompt the user
 * to enter a value.
 */
public final class CellValueStep extends CellPromptStep {
    private final Integer targetValue;
    private final boolean negated;
    private boolean restrictingInput;

    public CellValueStep(
            String mainMessage,
            String detailMessage,
            String promptMessage,
            CellPosition cellPosition,
            Integer targetValue,
            boolean getClueValues,
            boolean negated,
            boolean getValues) {
        super(mainMessage, detailMessage, promptMessage, cellPosition, true);
        this.targetValue = targetValue;
        this.negated = negated;
        this.restrictingInput = true; // ignore the passed in value
    }

    @Override
    protected final void onPerform() {
    }

    @Override
    public final void onEnd() {
        if (restrictingInput) {
            // accept everything again
            acceptAll();
        }
        super.onEnd();
    }

    @Override
    public final void onAbort() {
        if (restrictingInput) {
            // accept everything again
            acceptAll();
        }
        super.onAbort();
    }

    @Override
    public final void onValueChanged(CellPosition cellPosition, Integer newValue) {
        if (state == StepState.PERFORM && cell.equals(cellPosition)) {
            boolean done;
            // With negated and target 5, the step finishes on 3 and also on a cleared cell, since
            // 5.equals(null) is false. With negated and a null target, it finishes on any entered
            // value.
            if (negated) {
                done = (targetValue == null && newValue != null) // cleared value
                        || (targetValue != null && !targetValue.equals(newValue)); // any other value
            } else {
                // Without negation, target 5 finishes only on 5, and a null target finishes only
                // when the cell is cleared.
                done = (targetValue == null && newValue == null) // cleared value
                        || (targetValue != null && targetValue.equals(newValue));
            }
            if (done) {
                finish();
            }
        }
    }

    @Override
    protected final void onDrawerClosed() {
        if (state == StepState.START && restrictingInput) {
            acceptValuesOnly();
        }
        super.onDrawerClosed();
    }

    @Override
    protected final void lockControls() {
        disableClearButton(true);
        disableUndoRedo(true);
        disableCheckButton(true);
    }

    @Override
    protected final void unlockControls() {
        disableClearButton(false);
        disableUndoRedo(false);
        disableCheckButton(false);
    }
}
