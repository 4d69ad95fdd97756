package com.telvovio.tutorial.step;

import com.telvovio.core.puzzle.CellPosition;

/**
 * A CellPromptStep will highlight a cell, only allow selection
 * of that cell, move to the new selected cell and then prompt
 * the user.
 */
public class CellPromptStep extends PromptStep {
    /**
     * Must not be null, because the drawer close passes it to selectCell(), which throws on null.
     */
    protected final CellPosition cell;
    final boolean highlighting;

    public CellPromptStep(
            String mainMessage,
            String detailMessage,
            String promptMessage,
            CellPosition cellPosition,
            boolean highlight) {
        super(mainMessage, detailMessage, promptMessage);
        this.cell = cellPosition;
        this.highlighting = highlight;
    }

    @Override
    protected void onEnd() {
        if (highlighting) {
            highlightCell(cell, false);
        }
        // remove selection limit
        limitToCell(null);
        super.onEnd();
    }

    /**
     * Runs only on the START close, before super moves the state to PERFORM.
     */
    @Override
    protected void onDrawerClosed() {
        if (state == StepState.START) {
            if (highlighting) {
                highlightCell(cell, true);
            }
            limitToCell(cell);
            selectCell(cell);
        }

        super.onDrawerClosed();
    }

    @Override
    public void onAbort() {
        if (highlighting) {
            highlightCell(cell, false);
        }

        // remove selection limit
        limitToCell(null);
        super.onAbort();
    }
}
