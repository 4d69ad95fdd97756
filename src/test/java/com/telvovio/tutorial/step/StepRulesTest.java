/*
 * Checks the finish rules of single tutorial steps by calling their event callbacks directly and
 * reading each step's state. Before each test a fresh tutorial activity is fully set up, and its
 * step list is fetched from the RoboGuice injector's PuzzleTutorialController. The steps are taken
 * by fixed index, so a change in the app's step order breaks these tests.
 */
package com.telvovio.tutorial.step;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.telvovio.TelvovioPuzzleActivity;
import com.telvovio.core.puzzle.CellPosition;
import com.telvovio.lite.R;
import com.telvovio.tutorial.PuzzleTutorialController;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import roboguice.RoboGuice;

/** The finish rules of the tutorial steps the app builds, and what leaving a step undoes. */
@RunWith(RobolectricTestRunner.class)
public class StepRulesTest {
    private ActivityController<TelvovioPuzzleActivity> screen;
    private List<TutorialStep> steps;

    @Before
    public void startTutorial() {
        // setup() runs the activity through creation to resumed, so the tutorial is already
        // running.
        screen = Robolectric.buildActivity(TelvovioPuzzleActivity.class, new Intent().putExtra("TUTORIAL_MODE", true)).setup();
        steps = RoboGuice.getInjector(screen.get()).getInstance(PuzzleTutorialController.class).getSteps();
    }

    /**
     * The state field is readable only because the test sits in the steps' package.
     */
    private static void assertState(StepState expected, TutorialStep step) {
        assertEquals(expected, ((TutorialStepBase) step).state);
    }

    @Test
    public void aValueStepFinishesOnItsTargetAndANegatedOneOnAnyOther() {
        // Step 4 targets 6 at (5, 9); a wrong value there or the right value elsewhere leaves it
        // running.
        CellValueStep enterSix = (CellValueStep) steps.get(4);
        enterSix.perform();
        enterSix.onValueChanged(new CellPosition(5, 9), 5);
        enterSix.onValueChanged(new CellPosition(4, 9), 6);
        assertState(StepState.PERFORM, enterSix);
        enterSix.onValueChanged(new CellPosition(5, 9), 6);
        assertState(StepState.END, enterSix);

        // Step 8 is negated: 6 at (3, 8) keeps it running, and any other value there ends it.
        CellValueStep anyButSix = (CellValueStep) steps.get(8);
        anyButSix.perform();
        anyButSix.onValueChanged(new CellPosition(3, 8), 6);
        assertState(StepState.PERFORM, anyButSix);
        anyButSix.onValueChanged(new CellPosition(3, 8), 5);
        assertState(StepState.END, anyButSix);
    }

    @Test
    public void theNotesStepNeedsExactlyItsNotes() {
        // The notes must match {6, 8} at (5, 8) exactly: a subset, a superset, or the right set on
        // another cell all fail.
        CandidatesStep notes = (CandidatesStep) steps.get(3);
        notes.perform();
        CellPosition cell = new CellPosition(5, 8);
        notes.onCandidatesChanged(cell, new HashSet<>(Arrays.asList(6)));
        notes.onCandidatesChanged(cell, new HashSet<>(Arrays.asList(6, 8, 9)));
        notes.onCandidatesChanged(new CellPosition(5, 9), new HashSet<>(Arrays.asList(6, 8)));
        assertState(StepState.PERFORM, notes);
        // Listed as 8, 6, yet it ends the step, since sets compare without order.
        notes.onCandidatesChanged(cell, new HashSet<>(Arrays.asList(8, 6)));
        assertState(StepState.END, notes);
    }

    @Test
    public void undoAndRedoFinishOnlyWhenTheirCountsMeet() {
        // Two undos and one redo leave the step running; only the second redo, matching the undo
        // count, ends it.
        TwoActionStep undoRedo = (TwoActionStep) steps.get(6);
        undoRedo.perform();
        undoRedo.onUndo();
        undoRedo.onUndo();
        undoRedo.onRedo();
        assertState(StepState.PERFORM, undoRedo);
        undoRedo.onRedo();
        assertState(StepState.END, undoRedo);
    }

    @Test
    public void leavingTheScreenUnlocksWhatTheStepLocked() {
        Activity activity = screen.get();
        // The first step keeps check and the value buttons locked.
        assertFalse(activity.findViewById(R.id.checkButton).isEnabled());
        assertFalse(activity.findViewById(R.id.valueButton1).isEnabled());
        // Pausing the screen must re-enable what the step locked, clear included.
        screen.pause();
        assertTrue(activity.findViewById(R.id.checkButton).isEnabled());
        assertTrue(activity.findViewById(R.id.valueButton1).isEnabled());
        assertTrue(activity.findViewById(R.id.clearButton).isEnabled());
    }
}
