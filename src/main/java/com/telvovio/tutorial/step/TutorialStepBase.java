/*
 * Shared lifecycle and board access for tutorial steps. start sets START, locks controls and shows
 * the message, and closing the drawer reaches onDrawerClosed. Subclasses call perform to enter
 * PERFORM and finish to enter END, and complete unlocks controls and notifies every registered
 * listener. Board helpers delegate to the injected PuzzleBoardView, and displayMessage writes to
 * the views given through the setters, so both injection and the four setters must happen before
 * start. abort runs onAbort and then unlocks controls, without changing state.
 */
package com.telvovio.tutorial.step;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.google.inject.Inject;
import com.telvovio.PuzzleBoardView;
import com.telvovio.core.levels.GridListener;
import com.telvovio.core.puzzle.CellPosition;
import com.telvovio.lite.R;
import com.telvovio.tutorial.TutorialStepListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class TutorialStepBase implements GridListener, TutorialStep {

    /**
     * Set through the setters. displayMessage uses all four, so they must be set before the step
     * starts.
     */
    TextView messageView;
    TextView detailView;
    Button nextButton;
    SlidingDrawer drawer;

    protected StepState state;

    /**
     * Filled by member injection, not by the constructor, and used for the button label strings.
     */
    @Inject
    private Context context;
    /**
     * Every board helper below calls this view, so none of them may run before injection.
     */
    @Inject
    private PuzzleBoardView puzzleBoardView;

    /**
     * addStepListener keeps this list free of duplicates, so a listener added twice is notified
     * once per completion.
     */
    private List<TutorialStepListener> stepListeners = new ArrayList<TutorialStepListener>();

    /**
     * Fixed at construction; in displayMessage it selects the exit label.
     */
    boolean exitMode = false;

    protected TutorialStepBase(boolean exitMode) {
        this.exitMode = exitMode;
    }

    @Override
    public final void addStepListener(TutorialStepListener stepListener) {
        if (!stepListeners.contains(stepListener)) {
            stepListeners.add(stepListener);
        }
    }

    /**
     * This is a cancelable step (and clean up method), and subclasses should implement any relevant
     * cleanup that needs to take place on cancelation.  Does nothing by default.
     */
    @SuppressWarnings({"EmptyMethod"})
    protected void onAbort() {
        // intentionally empty
    }

    @Override
    public final void start() {
        state = StepState.START;
        lockControls();
        showMessage();
    }

    public final void perform() {
        state = StepState.PERFORM;
        onPerform();
    }

    @Override
    public final void abort() {
        // Subclass cleanup runs first, then controls are unlocked; the state is left as it was.
        onAbort();
        unlockControls();
    }

    public final void finish() {
        state = StepState.END;
        onEnd();
    }

    protected final void complete() {
        // Unlocking comes before notification because a listener such as the tutorial controller
        // may start the next step synchronously. If this ran afterwards, it would undo that step's
        // lockControls.
        unlockControls();
        for (TutorialStepListener stepListener : stepListeners) {
            stepListener.stepCompleted();
        }
    }

    protected abstract void onPerform();

    protected abstract void onEnd();

    protected final void highlightCell(CellPosition cellToFlash, boolean isOn) {
        puzzleBoardView.highlightCell(cellToFlash, isOn);
    }

    protected final void highlightClearButton(boolean isOn) {
        puzzleBoardView.highlightClearButton(isOn);
    }

    protected final void highlightCheckButton(boolean isOn) {
        puzzleBoardView.highlightCheckButton(isOn);
    }

    protected final void highlightUndoButton(boolean isOn) {
        puzzleBoardView.highlightUndoButton(isOn);
    }

    protected final void highlightRedoButton(boolean isOn) {
        puzzleBoardView.highlightRedoButton(isOn);
    }

    protected final void limitToCell(CellPosition cell) {
        // Passing null lifts the limit, which is how subclasses undo it on end and abort.
        puzzleBoardView.limitSelectionAndAcceptingCluesOrValuesToGivenCell(cell);
    }

    protected final void acceptCluesOnly() {
        // Each accept helper sets both flags, so a later call fully replaces an earlier
        // restriction.
        puzzleBoardView.acceptClueValues(true);
        puzzleBoardView.acceptValues(false);
    }

    protected final void acceptValuesOnly() {
        puzzleBoardView.acceptClueValues(false);
        puzzleBoardView.acceptValues(true);
    }

    protected final void acceptAll() {
        puzzleBoardView.acceptClueValues(true);
        puzzleBoardView.acceptValues(true);
    }

    protected final void selectCell(CellPosition cellPosition) {
        // Rejected here so that a null never reaches the board view.
        if (cellPosition == null) {
            throw new IllegalArgumentException("CellPosition cannot be null");
        }
        puzzleBoardView.selectGivenCell(cellPosition);
    }

    protected final void disableValueButtons(boolean isDisabled) {
        puzzleBoardView.disableValueButtons(isDisabled);
    }

    protected final void disableClearButton(boolean isDisabled) {
        puzzleBoardView.disableClearButton(isDisabled);
    }

    protected final void disableUndoRedo(boolean isDisabled) {
        puzzleBoardView.forceUndoAndRedoButtonAsDisabled(isDisabled);
    }

    protected final void disableCheckButton(boolean isDisabled) {
        puzzleBoardView.disableCheckButton(isDisabled);
    }

    protected void onDrawerClosed() {
        //do nothing, but subclasses can override
    }

    protected void lockControls() {
        // nothing
    }

    protected void unlockControls() {
        // nothing
    }

    protected abstract void showMessage();

    protected final void displayMessage(String message, String detailText, boolean hideButton) {
        // Label precedence is exit mode first, then hide when hideButton is true, otherwise next.
        if (exitMode) {
            nextButton.setText(context.getString(R.string.tutorial_exit_button_label));
        } else if (hideButton) {
            nextButton.setText(context.getString(R.string.tutorial_hide_button_label));
        } else {
            nextButton.setText(context.getString(R.string.tutorial_next_button_label));
        }
        messageView.setText(message);
        // A null detail hides the detail view with GONE, so it takes no layout space.
        if (detailText == null) {
            detailView.setVisibility(View.GONE);
        } else {
            detailView.setVisibility(View.VISIBLE);
            detailView.setText(detailText);
        }
        // Installing a fresh listener on every display routes the next close to this step and
        // replaces any listener an earlier step set.
        drawer.setOnDrawerCloseListener(new DrawerCloseListener(this));
        drawer.animateOpen();
    }

    @Override
    public void onCellSelected(CellPosition cellPosition) {
        //nothing to do
    }

    @Override
    public void onBoardChanged() {
        //nothing to do
    }

    @Override
    public void onUndo() {
        //nothing to do
    }

    @Override
    public void onRedo() {
        //nothing to do
    }

    @Override
    public void onValueChanged(CellPosition cellPosition, Integer newValue) {
        //nothing to do
    }

    @Override
    public void onCandidatesChanged(CellPosition cellPosition, Set<Integer> newCandidates) {
        //nothing to do
    }

    /**
     * Final, so no subclass reacts to a grid reset.
     */
    @Override
    public final void onGridReset() {
        // do nothing
    }

    @Override
    public final void setMessageView(TextView textView) {
        this.messageView = textView;
    }

    @Override
    public final void setDetailView(TextView textView) {
        this.detailView = textView;
    }

    @Override
    public final void setNextButton(Button button) {
        this.nextButton = button;
    }

    @Override
    public final void setDrawer(SlidingDrawer drawer) {
        this.drawer = drawer;
    }
}
