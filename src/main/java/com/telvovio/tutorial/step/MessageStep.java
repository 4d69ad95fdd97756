/*
 * A step that completes as soon as the user closes its message drawer. The close in START calls
 * perform, whose onPerform calls finish, whose onEnd calls complete. One drawer close therefore
 * runs the whole chain and notifies the listeners.
 */
package com.telvovio.tutorial.step;

/**
 * A MessageStep displays a message and after the user has
 * closed the tutorial drawer, it completes the tutorial step.
 */
public class MessageStep extends TutorialStepBase {
    protected final String mainMessage;
    protected final String detailMessage;

    public MessageStep(String mainMessage, String detailMessage) {
        // Defaults exitMode to false, so the button shows the next label.
        this(mainMessage, detailMessage, false);
    }

    public MessageStep(String mainMessage, String detailMessage, boolean exitMode) {
        super(exitMode);
        this.mainMessage = mainMessage;
        this.detailMessage = detailMessage;
    }

    @Override
    protected void showMessage() {
        displayMessage(mainMessage, detailMessage, false);
    }

    @Override
    protected void onPerform() {
        finish();
    }

    @Override
    protected void onEnd() {
        complete();
    }

    @Override
    protected void onDrawerClosed() {
        // Only the first close acts. After the chain the state is END, so later closes are
        // ignored.
        if (state == StepState.START) {
            perform();
        }
    }

    @Override
    public void onAbort() {
    }

    @Override
    protected void lockControls() {
        disableValueButtons(true);
        disableClearButton(true);
        disableUndoRedo(true);
        disableCheckButton(true);
    }

    @Override
    protected void unlockControls() {
        disableValueButtons(false);
        disableClearButton(false);
        disableUndoRedo(false);
        disableCheckButton(false);
    }
}
