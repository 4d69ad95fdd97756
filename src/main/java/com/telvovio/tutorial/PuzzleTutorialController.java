/*
 * Runs an ordered list of tutorial steps one after another. initialize must come after the four
 * view setters, because it hands each step the view fields as they stand at that moment. It also
 * injects each step's members, registers this controller as the step's completion listener and
 * subscribes the step to view and grid events. startTutorial starts the first step, and each
 * stepCompleted callback from a step starts the next one. Once the list is used up, the observer,
 * if one is set, is told the tutorial finished.
 */
package com.telvovio.tutorial;

import android.widget.Button;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.google.inject.Injector;
import com.telvovio.core.levels.GridObservable;
import com.telvovio.core.levels.ObservableView;
import com.telvovio.tutorial.step.TutorialStep;

import java.util.ArrayList;
import java.util.List;

public class PuzzleTutorialController implements TutorialStepListener {
    private List<TutorialStep> steps = new ArrayList<TutorialStep>();
    private TextView tutorialMessageTextView;
    private TextView tutorialActionMessageTextView;
    private Button tutorialButton;
    private SlidingDrawer tutorialSlidingDrawer;
    private Injector injector;
    /**
     * Index of the next step to start; the step currently running is at currentStepIndex - 1.
     */
    private int currentStepIndex;
    private TutorialObserver observer;

    public PuzzleTutorialController(List<TutorialStep> steps, Injector injector) {
        this.steps = steps;
        this.injector = injector;
    }

    public void initialize(ObservableView observableView, GridObservable gridObservable) {
        for (TutorialStep tutorialStep : steps) {
            injector.injectMembers(tutorialStep);
            tutorialStep.addStepListener(this);
            observableView.addObserver(tutorialStep);
            gridObservable.addGridListener(tutorialStep);
            tutorialStep.setMessageView(tutorialMessageTextView);
            tutorialStep.setDetailView(tutorialActionMessageTextView);
            tutorialStep.setNextButton(tutorialButton);
            tutorialStep.setDrawer(tutorialSlidingDrawer);
        }
        currentStepIndex = 0;
    }

    public void abortCurrentStep() {
        // Nothing has been started while the index is 0, so there is no step to abort.
        if (currentStepIndex > 0)
            steps.get(currentStepIndex - 1).abort();
    }

    public List<TutorialStep> getSteps() {
        return steps;
    }

    public void startTutorial() {
        startNextStep();
    }

    @Override
    public void stepCompleted() {
        startNextStep();
    }

    public void setTutorialMessageTextView(TextView tutorialMessageTextView) {
        this.tutorialMessageTextView = tutorialMessageTextView;
    }

    public void setTutorialActionMessageTextView(TextView tutorialActionMessageTextView) {
        this.tutorialActionMessageTextView = tutorialActionMessageTextView;
    }

    public void setTutorialButton(Button tutorialButton) {
        this.tutorialButton = tutorialButton;
    }

    public void setTutorialSlidingDrawer(SlidingDrawer tutorialSlidingDrawer) {
        this.tutorialSlidingDrawer = tutorialSlidingDrawer;
    }

    public void setObserver(TutorialObserver observer) {
        this.observer = observer;
    }

    private void startNextStep() {
        // The post-increment starts the step at the old index and leaves the index on the
        // following one. With an empty list, the first call goes straight to the observer.
        if (currentStepIndex < steps.size()) {
            steps.get(currentStepIndex++).start();
        } else if (observer != null) {
            observer.onTutorialFinished();
        }
    }
}
