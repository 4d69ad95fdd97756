package com.telvovio.tutorial.step;

import android.widget.Button;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.telvovio.core.levels.CellObserver;
import com.telvovio.core.levels.GridListener;
import com.telvovio.tutorial.TutorialStepListener;

/**
 * Interface for a tutorial step. You first want to create an instance of the tutorial
 * by passing in the necessary tutorial step specific input to the cosntructor. Then use
 * setMessageView(), setNextButton(), setDrawer() to give the reference to the UI elements
 * for the tutorial UI. You also want to use addStepListener() with a TutorialStepListener
 * to get informed about when the step is completed.
 */
public interface TutorialStep extends GridListener, CellObserver {
    /**
     * Sets the button to be used to proceed with the tutorial.
     * @param button the tutorial button
     */
    void setNextButton(Button button);

    /**
     * Sets the drawer to be used to disclose tutorial information.
     * @param drawer the tutorial sliding drawer
     */
    void setDrawer(SlidingDrawer drawer);

    /**
     * Sets the text view to be used to display the main tutorial message.
     * @param textView the tutorial text view
     */
    void setMessageView(TextView textView);

    /**
     * Adds a TutorialStepListener to be notified when the step is completed.
     * @param listener the listener of interest in completion of this step
     */
    void addStepListener(TutorialStepListener listener);

    /**
     * Sets the text view to be used to display the detail tutorial message.
     * @param textView the tutorial text view
     */
    void setDetailView(TextView textView);

    /**
     * Starts this tutorial step.
     */
    void start();

    /**
     * Aborts this tutorial step.
     */
    void abort();
}
