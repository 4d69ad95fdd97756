package com.telvovio.tutorial;

/**
 * Listener to be notified when a tutorial step has completed.
 */
public interface TutorialStepListener {
    /**
     * Called when the tutorial step has completed
     */
    void stepCompleted();
}
