package com.telvovio.tutorial.step;

import com.telvovio.core.puzzle.CellPosition;

/**
 * A CellSelectionStep will highlight a cell, only allow selection
 * of that cell, and prompt the user to select the specified cell.
 */
public final class CellSelectionStep extends PromptStep {
    private final CellPosition cell;
    final boolean highlighting;

    public CellSelectionStep(
            String mainMessage,
            String detailMessage,
            String promptMessage,
            CellPosition cellPosition,
            boolean highlight) {
        super(mainMessage, detailMessage, promptMessage);
        this.cell = cellPosition;
        this.highlighting = true; // ignore the passed in value
    }

    @Override
    protected final void onPerform() {
    }

    @Override
    protected final void onEnd() {
        if (highlighting) {
            highlightCell(cell, false);
        }
        // remove cell selection limit
        limitToCell(null);
        super.onEnd();
    }

    /**
     * Only selecting the target cell during PERFORM finishes the step.
     */
    @Override
    public final void onCellSelected(CellPosition cellPosition) {
        if (state == StepState.PERFORM) {
            if (cell.equals(cellPosition)) {
                finish();
            }
        }
    }

    @Override
    public final void onAbort() {
        if (highlighting) {
            highlightCell(cell, false);
        }

        // remove cell selection limit
        limitToCell(null);
        super.onAbort();
    }

    @Override
    protected final void onDrawerClosed() {
        // Unlike CellPromptStep, the cell is not selected here; the user must select it. The
        // highlight and limit are set before super moves the state to PERFORM.
        if (state == StepState.START) {
            if (highlighting) {
                highlightCell(cell, true);
            }
            limitToCell(cell);
        }
        super.onDrawerClosed();
    }
}
