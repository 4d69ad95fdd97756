/*
 * A prompt step that waits on undo and redo events. Closing the opening drawer highlights both
 * buttons and enters PERFORM. Each undo or redo in PERFORM bumps its counter, and the step
 * finishes on the event that brings the two counters level. onEnd and onAbort remove both
 * highlights before the parent cleanup runs.
 */
package com.telvovio.tutorial.step;

/**
 * TwoActionStep leaves the undo and redo buttons enabled, disables
 * everything else, and highlights the undo and redo buttons once the
 * drawer is closed. It finishes as soon as both counted events have
 * occurred equally often.
 */
public final class TwoActionStep extends PromptStep {
    /**
     * Counters are only ever incremented, and only in PERFORM, so undo and redo taps before the
     * drawer closes are not counted.
     */
    private int undoCount = 0;
    private int redoCount = 0;

    private final boolean undoHighlight;
    private final boolean redoHighlight;

    public TwoActionStep(String mainMessage,
                         String detailMessage,
                         String promptMessage,
                         boolean highlightUndoButton,
                         boolean highlightRedoButton) {
        super(mainMessage, detailMessage, promptMessage);
        this.undoHighlight = true; // ignore the passed in value
        this.redoHighlight = true; // ignore the passed in value
    }

    @Override
    protected final void onPerform() {
    }

    @Override
    protected final void onEnd() {
        if (undoHighlight) {
            highlightUndoButton(false);
        }
        if (redoHighlight) {
            highlightRedoButton(false);
        }

        super.onEnd();
    }


    @Override
    public final void onUndo() {
        if (state == StepState.PERFORM) {
            ++undoCount;
            // An undo makes the counts 1 and 0, so there is no finish. A following redo makes them
            // 1 and 1 and finishes the step. Redo first works the same way in reverse.
            if (undoCount == redoCount) {
                finish();
            }
        }
    }

    @Override
    public final void onRedo() {
        if (state == StepState.PERFORM) {
            ++redoCount;
            if (undoCount == redoCount) {
                finish();
            }
        }
    }

    @Override
    public final void onAbort() {
        if (undoHighlight) {
            highlightUndoButton(false);
        }
        if (redoHighlight) {
            highlightRedoButton(false);
        }

        super.onAbort();
    }

    @Override
    protected final void onDrawerClosed() {
        if (state == StepState.START) {
            if (undoHighlight) {
                highlightUndoButton(true);
            }
            if (redoHighlight) {
                highlightRedoButton(true);
            }
        }
        super.onDrawerClosed();
    }

    @Override
    protected final void lockControls() {
        disableValueButtons(true);
        disableClearButton(true);
        disableCheckButton(true);
    }

    @Override
    protected final void unlockControls() {
        disableValueButtons(false);
        disableClearButton(false);
        disableCheckButton(false);
    }
}
