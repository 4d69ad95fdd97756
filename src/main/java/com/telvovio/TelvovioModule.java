/*
 * Guice module that wires the app. It binds both PuzzleView interfaces to the PuzzleView class,
 * names the shared preferences file, uses TelvovioPuzzleStateService as the GameStore and binds
 * plain Integer to 9. It also provides a singleton ChangeLog styled with the dialog theme. Its
 * other provider builds a singleton tutorial controller from an ordered step list, where later
 * steps depend on cells and values set by earlier ones.
 */
package com.telvovio;

import android.content.Context;

import com.google.inject.AbstractModule;
import com.google.inject.Injector;
import com.google.inject.Provides;
import com.google.inject.Singleton;
import com.telvovio.core.puzzle.CellPosition;
import com.telvovio.core.storage.GameStore;
import com.telvovio.lite.R;
import com.telvovio.tutorial.PuzzleTutorialController;
import com.telvovio.tutorial.step.ButtonPressStep;
import com.telvovio.tutorial.step.CandidatesStep;
import com.telvovio.tutorial.step.CellClearedStep;
import com.telvovio.tutorial.step.CellSelectionStep;
import com.telvovio.tutorial.step.CellValueStep;
import com.telvovio.tutorial.step.MessageStep;
import com.telvovio.tutorial.step.TutorialStep;
import com.telvovio.tutorial.step.TwoActionStep;

import java.util.ArrayList;
import java.util.List;

import app.changelog.ChangeLog;
import roboguice.inject.SharedPreferencesName;

public class TelvovioModule extends AbstractModule {
    @Override
    protected void configure() {
        bind(com.telvovio.core.levels.PuzzleView.class).to(PuzzleView.class);
        bind(PuzzleBoardView.class).to(PuzzleView.class);
        // RoboGuice reads this constant to decide which preferences file backs injected
        // SharedPreferences.
        bindConstant().annotatedWith(SharedPreferencesName.class).to("PuzzlePreferences");
        bind(GameStore.class).to(TelvovioPuzzleStateService.class);
        // Any injection point asking for an unannotated Integer receives 9.
        bind(Integer.class).toInstance(9);
    }

    @Provides
    @Singleton
    ChangeLog provideChangeLog(Context context) {
        // A singleton, so every request for ChangeLog through this injector gets the same
        // instance.
        return new ChangeLog(context, R.style.puzzle_dialog_theme);
    }

    @Provides
    @Singleton
    PuzzleTutorialController providePuzzleTutorialController(Injector injector, Context context) {
        // The list reaches the controller in the order built here. Steps 1 to 3 select (5,9) and
        // (5,8) and note candidates in (5,8). Steps 4 and 5 then fill those two cells.
        List<TutorialStep> tutorialSteps = new ArrayList<TutorialStep>();
        tutorialSteps.add(new MessageStep(context.getString(R.string.tut1_welcome_msg), null));

        // The selection steps, like the value, candidate and clear steps below, take three string
        // resources followed by a target cell. The second string is shared by every step of the
        // same kind.
        CellSelectionStep step1 = new CellSelectionStep(context.getString(R.string.tut2_1_select_cell_msg), context.getString(R.string.tut_select_highlighted_cell), context.getString(R.string.tut2_2_select_cell_msg), new CellPosition(5, 9), true);
        tutorialSteps.add(step1);

        CellSelectionStep step2 = new CellSelectionStep(context.getString(R.string.tut3_1_select_cell_msg), context.getString(R.string.tut_select_highlighted_cell), context.getString(R.string.tut3_2_select_cell_msg), new CellPosition(5, 8), true);
        tutorialSteps.add(step2);

        // The candidate step acts on (5,8), the cell selected just before, and is given the set
        // {6, 8}.
        CandidatesStep step3 = new CandidatesStep(context.getString(R.string.tut4_1_enter_clues_msg), context.getString(R.string.tut_enter_possible_clues), context.getString(R.string.tut4_2_enter_clues_msg), new CellPosition(5, 8), new ClueValueSet(), true, true);
        tutorialSteps.add(step3);

        // Puts 6 into (5,9), and step5 puts 8 into (5,8). These are the two digits noted as
        // candidates in step3.
        CellValueStep step4 = new CellValueStep(context.getString(R.string.tut5_1_enter_value), context.getString(R.string.tut_enter_value), context.getString(R.string.tut5_2_enter_value), new CellPosition(5, 9), 6, true, false, true);
        tutorialSteps.add(step4);

        CellValueStep step5 = new CellValueStep(context.getString(R.string.tut6_1_enter_value), context.getString(R.string.tut_enter_value), context.getString(R.string.tut6_2_enter_value), new CellPosition(5, 8), 8, true, false, true);
        tutorialSteps.add(step5);

        // TwoActionStep is given no cell, only its three strings and two flags.
        TwoActionStep step6 = new TwoActionStep(context.getString(R.string.tut7_1_undo_and_redo), context.getString(R.string.tut_undo_and_redo), context.getString(R.string.tut7_2_undo_and_redo), true, true);
        tutorialSteps.add(step6);

        // The first check comes after step4 and step5 have entered the values 6 and 8.
        ButtonPressStep step7 = new ButtonPressStep(context.getString(R.string.tut8_1_check_correct), context.getString(R.string.tut_check), context.getString(R.string.tut8_2_check_correct), true);
        tutorialSteps.add(step7);

        // Asks for any digit but 6 at (3,8). The check and clear steps that follow act on this
        // same cell, and 6 is entered there later. This step differs from the other value steps
        // only in its third flag, the negated one.
        CellValueStep step8 = new CellValueStep(context.getString(R.string.tut9_1_enter_value_incorrect), context.getString(R.string.tut_enter_value), context.getString(R.string.tut9_2_enter_value_incorrect), new CellPosition(3, 8), 6, true, true, true);
        tutorialSteps.add(step8);

        // The second check comes after step8 has entered a digit other than 6 into (3,8).
        ButtonPressStep step9 = new ButtonPressStep(context.getString(R.string.tut10_1_check_incorrect), context.getString(R.string.tut_check), context.getString(R.string.tut10_2_check_incorrect), true);
        tutorialSteps.add(step9);

        // Clears (3,8) so that step11 can enter 6 there.
        CellClearedStep step10 = new CellClearedStep(context.getString(R.string.tut11_1_clear_value), context.getString(R.string.tut_delete), context.getString(R.string.tut11_2_clear_value), new CellPosition(3, 8), true, true);
        tutorialSteps.add(step10);

        // Its flags match step4 and step5 rather than step8's negated form.
        CellValueStep step11 = new CellValueStep(context.getString(R.string.tut12_1_enter_value), context.getString(R.string.tut_enter_value), context.getString(R.string.tut12_2_enter_value), new CellPosition(3, 8), 6, true, false, true);
        tutorialSteps.add(step11);

        // The closing message uses the three-argument MessageStep constructor with true, unlike
        // the two-argument welcome step.
        tutorialSteps.add(new MessageStep(context.getString(R.string.tut99_finish_msg), null, true));
        return new PuzzleTutorialController(tutorialSteps, injector);
    }
}
