package com.telvovio.tutorial;

/**
 * An observer that can listen to interesting events in the
 * tutorial.
 */
public interface TutorialObserver {
    /**
     * Called when the tutorial has finished.
     */
    void onTutorialFinished();
}
