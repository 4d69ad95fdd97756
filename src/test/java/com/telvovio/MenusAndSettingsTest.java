/*
 * Robolectric tests for the main menu, changelog dialog, settings screen, quick instructions,
 * about screen and image galleries. Each test builds activities fresh and drives them by clicks,
 * touches or flings. It then checks the next started intent, the default shared preferences, or
 * what the views show. Preference changes made in one step carry into screens built later in the
 * same test.
 */
package com.telvovio;

import static com.telvovio.Screens.click;
import static com.telvovio.Screens.preferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.telvovio.lite.R;
import com.telvovio.lite.TelvovioLiteLevelsMenuActivity;
import com.telvovio.lite.TelvovioLiteMainMenuActivity;
import com.telvovio.menu.ImagesGalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MenusAndSettingsTest {

    static Activity mainMenu() {
        return Robolectric.buildActivity(TelvovioLiteMainMenuActivity.class).setup().get();
    }

    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void mainMenuShowsTheVersionAndOpensEachScreen() {
        Activity menu = mainMenu();
        // Each menu button must start its own screen, and the tutorial button starts the puzzle
        // screen with TUTORIAL_MODE set.
        assertEquals("Version 1.0", ((TextView) menu.findViewById(R.id.versionTextView)).getText().toString());
        int[] buttons = {R.id.playButton, R.id.optionsButton, R.id.rulesButton, R.id.controlsButton, R.id.aboutButton};
        Class<?>[] screens = {TelvovioLiteLevelsMenuActivity.class, PuzzlePreferenceActivity.class, RulesMenuActivity.class,
            ControlsMenuActivity.class, PuzzleAboutActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(menu, buttons[i]);
            assertEquals(screens[i].getName(), started(menu).getComponent().getClassName());
        }
        click(menu, R.id.tutorialButton);
        Intent tutorial = started(menu);
        assertEquals(TelvovioPuzzleActivity.class.getName(), tutorial.getComponent().getClassName());
        assertTrue(tutorial.getBooleanExtra("TUTORIAL_MODE", false));
    }

    @Test
    public void theChangelogShowsOnceForAVersion() {
        // Building the main menu shows the changelog dialog for a version not yet seen.
        mainMenu();
        Dialog changelog = ShadowDialog.getLatestDialog();
        assertTrue(changelog.isShowing());
        String html = shadowOf((WebView) changelog.findViewById(R.id.changelogMessageWebView)).getLastLoadDataWithBaseURL().data;
        // The changelog lines become HTML: a title and a subtitle div, each list wrapped in a list
        // div as ul or ol with one li per line, and free text in freetext divs.
        assertEquals("<div class='title'>Telvovio Lite 1.0</div>\n"
                + "<div class='subtitle'>First release</div>\n"
                + "<div class='list'><ul>\n<li>Four levels of puzzles</li>\n</ul></div>\n"
                + "<div class='freetext'>Also new:</div>\n"
                + "<div class='freetext'>A tutorial that shows every control.</div>\n"
                + "<div class='list'><ul>\n<li>Notes, undo and redo</li>\n<li>A check for wrong digits</li>\n</ul></div>\n"
                + "<div class='list'><ol>\n<li>Pick a level</li>\n<li>Solve a puzzle to unlock the next</li>\n</ol></div>\n", html);

        changelog.findViewById(R.id.changelogOkButton).performClick();
        assertFalse(changelog.isShowing());
        // Pressing OK records the version under PREFS_VERSION_KEY, so a second main menu shows no
        // new dialog, which the unchanged shown-dialog count confirms.
        assertEquals("1.0", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("PREFS_VERSION_KEY", null));
        int shown = ShadowDialog.getShownDialogs().size();
        mainMenu();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Finds the preference with the key among the list rows and clicks its row; an unknown key
     * fails with the key as message.
     */
    static void clickPreference(PreferenceActivity settings, String key) {
        ListView list = settings.getListView();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (key.equals(((android.preference.Preference) adapter.getItem(i)).getKey())) {
                list.performItemClick(adapter.getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError(key);
    }

    @Test
    public void settingsStoreEachChoiceAndKeepOneEntryMode() {
        ActivityController<PuzzlePreferenceActivity> screen = Robolectric.buildActivity(PuzzlePreferenceActivity.class).setup();
        PuzzlePreferenceActivity settings = screen.get();
        assertEquals(6, settings.getListView().getAdapter().getCount());
        for (String key : new String[] {"show_elapsed_time", "show_quick_instructions", "compartments_highlighting_enabled", "automatic_clues_cleanup_enabled"}) {
            // Each switch is read before and after its click with true as default, and the click
            // must flip it.
            boolean before = preferences().getBoolean(key, true);
            clickPreference(settings, key);
            assertEquals(key, !before, preferences().getBoolean(key, true));
        }

        // The two entry-mode switches act as a pair: turning on long click turns off the
        // toggle-button mode, and clicking long click again leaves it on.
        clickPreference(settings, "long_click_enter_value_mode");
        assertTrue(preferences().getBoolean("long_click_enter_value_mode", false));
        assertFalse(preferences().getBoolean("toggle_button_enter_value_mode", true));
        clickPreference(settings, "long_click_enter_value_mode");
        assertTrue(preferences().getBoolean("long_click_enter_value_mode", false));
        screen.pause();
        // Pausing the settings writes the combined mode string, long_click here.
        assertEquals("long_click", preferences().getString("enter_value_or_note_mode", null));

        // The puzzle screen reads the changed settings: long-click mode hides the value-or-note
        // toggle, the flipped elapsed-time switch hides the chronometer, and the flipped
        // instructions switch means no instructions screen is started.
        Activity puzzle = Screens.puzzleScreen(0, 0).get();
        assertEquals(View.GONE, puzzle.findViewById(R.id.valueOrNoteToggleButton).getVisibility());
        assertEquals(View.GONE, puzzle.findViewById(R.id.elapsedTimeChronometer).getVisibility());
        assertNull(started(puzzle));

        screen.resume();
        // Choosing the toggle-button mode turns long click off, and pausing writes classic.
        clickPreference(settings, "toggle_button_enter_value_mode");
        assertFalse(preferences().getBoolean("long_click_enter_value_mode", true));
        screen.pause();
        assertEquals("classic", preferences().getString("enter_value_or_note_mode", null));
    }

    /**
     * Sends a single ACTION_DOWN at (10, 10) straight to the activity's onTouchEvent.
     */
    static void touch(Activity activity) {
        long now = SystemClock.uptimeMillis();
        activity.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
    }

    @Test
    public void quickInstructionsOpenUntilUntickedAndTheTickKeepsThem() {
        ActivityController<TelvovioPuzzleActivity> puzzle = Screens.puzzleScreen(0, 0);
        // On a first start the puzzle screen opens the instructions; their box shows the
        // show-again text and starts unticked.
        Intent instructions = started(puzzle.get());
        assertEquals(InstructionsActivity.class.getName(), instructions.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(InstructionsActivity.class, instructions).setup().get();
        CheckBox box = shown.findViewById(R.id.instructionsCheckBox);
        assertEquals(shown.getString(R.string.show_instructions_again), box.getText().toString());
        assertFalse(box.isChecked());
        // With the box ticked, a touch closes the instructions and the next restart of the puzzle
        // shows them again.
        box.setChecked(true);
        touch(shown);
        assertTrue(shown.isFinishing());
        puzzle.pause().stop().restart();
        Activity again = Robolectric.buildActivity(InstructionsActivity.class, started(puzzle.get())).setup().get();

        // Touching while unticked turns show_quick_instructions off, so a later restart starts
        // nothing.
        touch(again);
        assertFalse(preferences().getBoolean("show_quick_instructions", true));
        puzzle.pause().stop().restart();
        assertNull(started(puzzle.get()));
    }

    @Test
    public void aboutShowsTheAppName() {
        Activity about = Robolectric.buildActivity(PuzzleAboutActivity.class).setup().get();
        StringBuilder texts = new StringBuilder();
        AppLauncher.collectTexts(about.getWindow().getDecorView(), texts);
        // The about screen's visible text, WebView HTML included, must contain the app name
        // string.
        assertTrue(texts.toString().contains(about.getString(R.string.app_name)));
    }

    static Gallery gallery(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen).setup().get().findViewById(R.id.gallery);
    }

    /**
     * Flings horizontally at 9000 pixels per second between the given x positions at height 50:
     * right to left moves to the next item, left to right to the previous one.
     */
    static void fling(Gallery gallery, float fromX, float toX) {
        long now = SystemClock.uptimeMillis();
        gallery.onFling(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 50, 0),
                MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, toX, 50, 0), 9000, 0);
        // The scroll reposts itself for the current time, so the clock is moved on frame by frame.
        for (int frame = 0; frame < 300; frame++) {
            // 300 frames of 10 ms give the scroll 3 simulated seconds, and each frame runs at most
            // one queued main-looper task.
            ShadowSystemClock.advanceBy(Duration.ofMillis(10));
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    @Test
    public void galleriesShowTheirImagesInOrderAndAFlingMovesOne() {
        Gallery rules = gallery(RulesMenuActivity.class);
        int[] images = {R.drawable.rules1, R.drawable.rules2, R.drawable.rules3};
        // The rules gallery holds its three images in order, each sized to the full width.
        assertEquals(images.length, rules.getAdapter().getCount());
        for (int i = 0; i < images.length; i++) {
            ImageView image = (ImageView) rules.getAdapter().getView(i, null, rules);
            assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
            assertEquals(Gallery.LayoutParams.MATCH_PARENT, image.getLayoutParams().width);
        }
        // Two forward flings reach the last image at 2, and one back fling returns to 1.
        fling(rules, 300, 10);
        assertEquals(1, rules.getSelectedItemPosition());
        fling(rules, 300, 10);
        assertEquals(2, rules.getSelectedItemPosition());
        fling(rules, 10, 300);
        assertEquals(1, rules.getSelectedItemPosition());

        // The controls gallery has two images with controls2 second, while the tutorial and
        // generic image galleries have none.
        Gallery controls = gallery(ControlsMenuActivity.class);
        assertEquals(2, controls.getAdapter().getCount());
        assertEquals(R.drawable.controls2, shadowOf(((ImageView) controls.getAdapter().getView(1, null, controls)).getDrawable()).getCreatedFromResId());
        assertEquals(0, gallery(TutorialMenuActivity.class).getAdapter().getCount());
        assertEquals(0, gallery(ImagesGalleryActivity.class).getAdapter().getCount());
    }
}
