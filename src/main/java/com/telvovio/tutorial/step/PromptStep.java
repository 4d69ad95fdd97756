package com.telvovio.tutorial.step;

/**
 * A PromptStep prompts the user and waits until a tutorial
 * drawer is closed by the user.
 */
public class PromptStep extends MessageStep {
    private String message;

    public PromptStep(String mainMessage, String detailMessage, String message) {
        super(mainMessage, detailMessage);
        this.message = message;
    }

    /**
     * Opens the drawer with the hide label; closing it lets the user act.
     */
    @Override
    protected final void showMessage() {
        displayMessage(mainMessage, detailMessage, true);
    }

    @Override
    protected void onEnd() {
        displayMessage(this.message, null, false);
    }

    /**
     * The drawer is closed twice. At START the step moves to PERFORM; at END, after the prompt
     * message, it completes. Closes during PERFORM are ignored.
     */
    @Override
    protected void onDrawerClosed() {
        if (state == StepState.END) {
            complete();
        } else if (state == StepState.START) {
            super.onDrawerClosed();
        }
    }

    @Override
    public void onAbort() {
    }
}
