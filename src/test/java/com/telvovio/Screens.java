/*
 * Static helpers shared by the tests. They fetch objects from the application's RoboGuice
 * injector, so puzzles, the game store and the board view are the instances the screens use. They
 * also open the puzzle screen with level and puzzle extras, and reach board cells through the
 * injected PuzzleView to select and click them.
 */
package com.telvovio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;

import com.telvovio.core.levels.LevelProvider;
import com.telvovio.core.puzzle.CellPosition;
import com.telvovio.core.puzzle.Puzzle;
import com.telvovio.core.storage.GameStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import roboguice.RoboGuice;

/** Test helpers: the app's own injector, its preferences, and the puzzle screen. */
final class Screens {
    private Screens() {
    }

    static <T> T get(Class<T> type) {
        return RoboGuice.getInjector(RuntimeEnvironment.getApplication()).getInstance(type);
    }

    static SharedPreferences preferences() {
        // The preference file name and mode 0 (MODE_PRIVATE) must match the file the app reads its
        // settings from.
        return RuntimeEnvironment.getApplication().getSharedPreferences("PuzzlePreferences", 0);
    }

    static Puzzle puzzle(int level, int number) {
        return get(LevelProvider.class).getPuzzle(level, number);
    }

    static GameStore store() {
        return get(GameStore.class);
    }

    static ActivityController<TelvovioPuzzleActivity> puzzleScreen(Intent intent) {
        // Copies the given extras onto an explicit intent for the puzzle screen, then takes the
        // activity through create, start and resume with setup.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), TelvovioPuzzleActivity.class).putExtras(intent);
        return Robolectric.buildActivity(TelvovioPuzzleActivity.class, start).setup();
    }

    static ActivityController<TelvovioPuzzleActivity> puzzleScreen(int level, int number) {
        return puzzleScreen(new Intent().putExtra("LEVEL_NUMBER", level).putExtra("PUZZLE_NUMBER", number));
    }

    /** White cells the puzzle leaves empty, row by row. */
    static List<CellPosition> emptyCells(Puzzle puzzle) {
        List<CellPosition> cells = new ArrayList<>();
        // Both loops run 1..getSize(), so positions are 1-based. The order is row by row, left to
        // right, so index 0 is the top-left empty cell.
        for (int y = 1; y <= puzzle.getSize(); y++) {
            for (int x = 1; x <= puzzle.getSize(); x++) {
                // A white cell counts as empty only when it has no given value.
                if (!puzzle.isFixed(x, y) && puzzle.getCellValue(x, y) == null) {
                    cells.add(new CellPosition(x, y));
                }
            }
        }
        return cells;
    }

    static PuzzleView board() {
        return get(PuzzleView.class);
    }

    static PuzzleCellView cell(CellPosition position) {
        return board().getCell(position);
    }

    static void select(CellPosition position) {
        // Selecting is a click on the cell's highlight background, the same view the tests read
        // for selected and highlighted state.
        cell(position).highlightBackground.performClick();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** A view's bounds in its window. */
    static Rect frame(View view) {
        int[] at = new int[2];
        // getLocationInWindow fills the top-left x and y; width and height give the opposite
        // corner.
        view.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs tasks due by then; 0 runs
        // only the tasks due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
