package com.telvovio.tutorial.step;

/**
 * A ButtonPressStep will instruct the puzzle board UI to disable all
 * controls, only enable the check button, and highlight the
 * check button. It will then wait for the user to press the check
 * button (resulting in a board change event) and then it will
 * finish.
 */
public final class ButtonPressStep extends PromptStep {
    final boolean highlighting;

    public ButtonPressStep(String mainMessage,
                           String detailMessage,
                           String promptMessage,
                           boolean highlight) {
        super(mainMessage, detailMessage, promptMessage);
        this.highlighting = true; // ignore the passed in value
    }

    @Override
    protected final void onPerform() {
    }

    @Override
    public final void onBoardChanged() {
        if (state == StepState.PERFORM) {
            finish();
        }
    }

    @Override
    protected final void onEnd() {
        // The highlight is removed before super.onEnd() reopens the drawer with the prompt
        // message.
        if (highlighting) {
            highlightCheckButton(false);
        }

        super.onEnd();
    }

    @Override
    public final void onAbort() {
        if (highlighting) {
            highlightCheckButton(false);
        }

        super.onAbort();
    }

    @Override
    protected final void onDrawerClosed() {
        // The highlight must be set before super.onDrawerClosed() changes the state from START to
        // PERFORM.
        if (state == StepState.START && highlighting) {
            highlightCheckButton(true);
        }
        super.onDrawerClosed();
    }

    @Override
    protected final void lockControls() {
        disableValueButtons(true);
        disableClearButton(true);
        disableUndoRedo(true);
    }

    @Override
    protected final void unlockControls() {
        disableValueButtons(false);
        disableClearButton(false);
        disableUndoRedo(false);
    }
}
