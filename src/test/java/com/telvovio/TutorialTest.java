/*
 * Drives a tutorial-mode puzzle screen through every tutorial step under Robolectric, with native
 * graphics so text and layout are measured as on a device. One test sets the shared activity field
 * first, and each helper reads it. next() closes the drawer with its own button, touch() taps
 * through the activity's dispatch, and direct clicks or long presses act on buttons between steps.
 * Each step's result is checked by reading the drawer message, cell values or widget state before
 * moving on.
 */
package com.telvovio;

import static com.telvovio.PlayPuzzleTest.valueButton;
import static com.telvovio.Screens.cell;
import static com.telvovio.Screens.click;
import static com.telvovio.Screens.frame;
import static com.telvovio.Screens.puzzleScreen;
import static com.telvovio.Screens.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.telvovio.core.puzzle.CellPosition;
import com.telvovio.lite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialTest {
    /**
     * Cells the tutorial steps act on; StepRulesTest's step targets use the same coordinates.
     */
    static final CellPosition BOTTOM = new CellPosition(5, 9);
    static final CellPosition ABOVE = new CellPosition(5, 8);
    static final CellPosition LEFT = new CellPosition(3, 8);

    /**
     * Package-visible so other tests can open the same tutorial screen; the TUTORIAL_MODE extra
     * switches the activity into tutorial mode.
     */
    static ActivityController<TelvovioPuzzleActivity> tutorial() {
        return puzzleScreen(new Intent().putExtra("TUTORIAL_MODE", true));
    }

    /**
     * Assigned at the start of the test; every helper below reads it, so none may run before then.
     */
    private Activity activity;

    /**
     * Comparing this text with string resources tells which step the drawer currently shows.
     */
    private String message() {
        return ((TextView) activity.findViewById(R.id.tutorialDrawerContentMessageTextView)).getText().toString();
    }

    /** Closes the drawer with its own button and lets both animations run. */
    private void next() {
        // The drawer must have finished opening, or isOpened() fails even when the step is right.
        Screens.idle(2000);
        assertTrue(((SlidingDrawer) activity.findViewById(R.id.tutorialDrawer)).isOpened());
        click(activity, R.id.tutorialDrawerContentButton);
        Screens.idle(2000);
    }

    /** A finger's tap on the middle of a view, dispatched to the activity as on a device. */
    private void touch(View view) {
        Rect bounds = frame(view);
        long now = SystemClock.uptimeMillis();
        // Both events share one down time, and the up comes 50 ms later at the same centre, so it
        // registers as a tap rather than a drag. Dispatching through the activity lets whatever
        // view covers that point catch it, which is why the handle's overlap is checked before
        // taps.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bounds.exactCenterX(), bounds.exactCenterY(), 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, bounds.exactCenterX(), bounds.exactCenterY(), 0));
        Screens.idle(2000);
    }

    /**
     * What a long press does depends on the current step, as the asserts after each call show.
     */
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
        // Selecting ABOVE before the step asks for it is ignored, so no cell view is selected.
        select(ABOVE);
        assertNull(Screens.board().selectedCellView);
        select(BOTTOM);
        next();
        next();
        select(ABOVE);
        next();

        next();
        assertTrue(cell(ABOVE).highlightBackground.isSelected());
        // In the notes step a long press enters no value; the plain clicks on 6 and 8 below give
        // ABOVE the notes {6, 8} that the notes step requires.
        longPress(6);
        assertNull(cell(ABOVE).getValue());
        click(activity, valueButton(activity, 6));
        click(activity, valueButton(activity, 8));
        next();

        next();
        // Clear stays locked during this step.
        assertFalse(activity.findViewById(R.id.clearButton).isEnabled());
        click(activity, valueButton(activity, 3));
        longPress(6);
        // BOTTOM holding 6 matches the value step's target of 6 at (5, 9).
        assertEquals(Integer.valueOf(6), cell(BOTTOM).getValue());
        assertFalse(PlayPuzzleTest.clueShown(BOTTOM, 3));
        next();
        next();
        longPress(8);
        assertEquals(Integer.valueOf(8), cell(ABOVE).getValue());
        next();

        next();
        // Step 7 by finger, with text measured natively: the closed handle leaves every button and
        // the cells the tutorial asks for free, and opens the drawer again when tapped.
        View handle = activity.findViewById(R.id.tutorialDrawerHandle);
        // The handle's rectangle is taken while the drawer is closed, before any tap.
        Rect closed = frame(handle);
        assertTrue(frame(activity.getWindow().getDecorView()).contains(closed));
        for (int row : new int[] {R.id.valueButtonsLayout, R.id.actionButtonsLayout}) {
            ViewGroup buttons = activity.findViewById(row);
            for (int i = 0; i < buttons.getChildCount(); i++) {
                assertFalse(Rect.intersects(closed, frame(buttons.getChildAt(i))));
            }
        }
        for (CellPosition asked : new CellPosition[] {BOTTOM, ABOVE, LEFT}) {
            assertFalse(Rect.intersects(closed, frame(cell(asked))));
        }
        // Tapping the closed handle must reopen the drawer on the first undo/redo message.
        touch(handle);
        assertEquals(activity.getString(R.string.tut7_1_undo_and_redo), message());
        assertTrue(activity.findViewById(R.id.tutorialDrawerContentButton).isShown());
        next();
        // Undo removes the 8 from ABOVE and redo restores it; only after both does the message
        // move on.
        touch(activity.findViewById(R.id.undoButton));
        assertNull(cell(ABOVE).getValue());
        touch(activity.findViewById(R.id.redoButton));
        assertEquals(Integer.valueOf(8), cell(ABOVE).getValue());
        assertEquals(activity.getString(R.string.tut7_2_undo_and_redo), message());
        next();

        next();
        click(activity, R.id.checkButton);
        // Lets the confirmation dialog show before its positive button is looked up.
        Screens.idle(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.yesNoPopUpPositiveButton).performClick();
        // After a correct check the board keeps its plain border drawable.
        assertEquals(R.drawable.puzzle_board_border, shadowOf(activity.findViewById(R.id.boardLinearLayout).getBackground()).getCreatedFromResId());
        Screens.idle(2000);
        assertEquals(activity.getString(R.string.tut8_2_check_correct), message());
        next();

        next();
        // A 5 at LEFT satisfies the step that accepts any value but 6 there.
        longPress(5);
        next();
        next();
        click(activity, R.id.checkButton);
        // The incorrect-value colour is checked right after the click, before idling lets anything
        // change it.
        assertEquals(activity.getResources().getColor(R.color.puzzle_cell_text_color_incorrect_value), PlayPuzzleTest.textColor(LEFT));
        Screens.idle(2000);
        next();

        next();
        click(activity, R.id.clearButton);
        assertNull(cell(LEFT).getValue());
        next();
        next();
        // Puts 6 back into LEFT after it was cleared.
        longPress(6);
        assertEquals(Integer.valueOf(6), cell(LEFT).getValue());
        next();

        // On the last step the drawer button reads as exit, and pressing it finishes the activity.
        assertEquals(activity.getString(R.string.tutorial_exit_button_label),
                ((TextView) activity.findViewById(R.id.tutorialDrawerContentButton)).getText().toString());
        assertFalse(activity.isFinishing());
        next();
        assertTrue(activity.isFinishing());
    }
}
