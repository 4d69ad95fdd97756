/*
 * A prompt step that waits until one given cell holds exactly a given set of candidates. Closing
 * the opening drawer restricts input to clue values. The cell prompt setup then highlights, limits
 * and selects the cell, and the step enters PERFORM. A matching candidates event finishes the
 * step, and onEnd or onAbort reopen all input before the parent cleanup runs.
 */
package com.telvovio.tutorial.step;

import com.telvovio.core.puzzle.CellPosition;

import java.util.Set;

/**
 * A CandidatesStep will highlight a cell, only accept user input
 * in that cell, move to a new selected cell and prompt the user
 * to enter candidates.
 */
public final class CandidatesStep extends CellPromptStep {
    private final Set<Integer> candidates;
    private boolean restrictingInput;

    public CandidatesStep(
            String mainMessage,
            String detailMessage,
            String promptMessage,
            CellPosition cellPosition,
            Set<Integer> candidates,
            boolean getClueValues,
            boolean getValues) {
        super(mainMessage, detailMessage, promptMessage, cellPosition, true);
        this.candidates = candidates;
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
    public final void onCandidatesChanged(CellPosition cellPosition, Set<Integer> newCandidates) {
        if (state == StepState.PERFORM) {
            // Set.equals ignores order but needs the same elements. With target {3, 7}, an update
            // to {3} does nothing and a later update to {3, 7} finishes the step.
            if (cell.equals(cellPosition) && this.candidates.equals(newCandidates)) {
                finish();
            }
        }
    }

    @Override
    protected final void onDrawerClosed() {
        if ((state == StepState.START) && restrictingInput) {
            // Input is restricted before super.onDrawerClosed, which moves the step into PERFORM.
            acceptCluesOnly();
        }
        super.onDrawerClosed();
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
