package com.telvovio;

import static com.telvovio.PlayPuzzleTest.valueButton;
import static com.telvovio.Screens.cell;
import static com.telvovio.Screens.click;
import static com.telvovio.Screens.puzzleScreen;
import static com.telvovio.Screens.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.telvovio.core.puzzle.CellPosition;
import com.telvovio.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    static final CellPosition BOTTOM = new CellPosition(5, 9);
    static final CellPosition ABOVE = new CellPosition(5, 8);
    static final CellPosition LEFT = new CellPosition(3, 8);

    static ActivityController<TelvovioPuzzleActivity> tutorial() {
        return puzzleScreen(new Intent().putExtra("TUTORIAL_MODE", true));
    }

    private Activity activity;

    private String message() {
        return ((TextView) activity.findViewById(R.id.tutorialDrawerContentMessageTextView)).getText().toString();
    }

    /** Closes the drawer with its own button and lets both animations run. */
    private void next() {
        Screens.idle(2000);
        assertTrue(((SlidingDrawer) activity.findViewById(R.id.tutorialDrawer)).isOpened());
        click(activity, R.id.tutorialDrawerContentButton);
        Screens.idle(2000);
    }

    private void longPress(int digit) {
        activity.findViewById(valueButton(activity, digit)).performLongClick();
    }

    @Test
    public void aUserGoesThroughTheWholeTutorial() {
        activity = tutorial().get();
        Screens.idle(2000);
        assertEquals(activity.getString(R.string.tut1_welcome_msg), message());
        next();

        next();
        select(ABOVE);
        assertNull(Screens.board().selectedCellView);
        select(BOTTOM);
        next();
        next();
        select(ABOVE);
        next();

        next();
        assertTrue(cell(ABOVE).highlightBackground.isSelected());
        longPress(6);
        assertNull(cell(ABOVE).getValue());
        click(activity, valueButton(activity, 6));
        click(activity, valueButton(activity, 8));
        next();

        next();
        assertFalse(activity.findViewById(R.id.clearButton).isEnabled());
        click(activity, valueButton(activity, 3));
        longPress(6);
        assertEquals(Integer.valueOf(6), cell(BOTTOM).getValue());
        assertFalse(PlayPuzzleTest.clueShown(BOTTOM, 3));
        next();
        next();
        longPress(8);
        assertEquals(Integer.valueOf(8), cell(ABOVE).getValue());
        next();

        next();
        click(activity, R.id.undoButton);
        assertNull(cell(ABOVE).getValue());
        click(activity, R.id.redoButton);
        assertEquals(Integer.valueOf(8), cell(ABOVE).getValue());
        next();

        next();
        click(activity, R.id.checkButton);
        Screens.idle(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.yesNoPopUpPositiveButton).performClick();
        assertEquals(R.drawable.puzzle_board_border, shadowOf(activity.findViewById(R.id.boardLinearLayout).getBackground()).getCreatedFromResId());
        Screens.idle(2000);
        assertEquals(activity.getString(R.string.tut8_2_check_correct), message());
        next();

        next();
        longPress(5);
        next();
        next();
        click(activity, R.id.checkButton);
        assertEquals(activity.getResources().getColor(R.color.puzzle_cell_text_color_incorrect_value), PlayPuzzleTest.textColor(LEFT));
        Screens.idle(2000);
        next();

        next();
        click(activity, R.id.clearButton);
        assertNull(cell(LEFT).getValue());
        next();
        next();
        longPress(6);
        assertEquals(Integer.valueOf(6), cell(LEFT).getValue());
        next();

        assertEquals(activity.getString(R.string.tutorial_exit_button_label),
                ((TextView) activity.findViewById(R.id.tutorialDrawerContentButton)).getText().toString());
        assertFalse(activity.isFinishing());
        next();
        assertTrue(activity.isFinishing());
    }
}
