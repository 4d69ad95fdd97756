/*
 * Starts the app the way the home-screen launcher would, under Robolectric, and prints the visible
 * text of the screen that ends up in front. launch resolves the launcher activity, open builds it,
 * and startNext pumps the main looper until that splash activity finishes, then builds the
 * activity it started. collectTexts walks a view tree and is reused by other tests to read a
 * screen's text.
 */
package com.telvovio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as the launcher does and prints the screen then in front:
 * mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    /** Starts the launcher activity, waits for its splash task, and opens the activity it hands over to. */
    static Activity launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving the MAIN/LAUNCHER intent through the package manager finds the activity the
        // manifest marks as launcher, without naming its class here.
        Intent start = new Intent(main).setComponent(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(main, 0).activityInfo.getComponentName());
        return startNext(open(start).get());
    }

    /** Builds and shows the activity an intent names. */
    static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Waits until the splash has finished, then starts what it asked for. */
    static Activity startNext(Activity splash) throws Exception {
        // Waits at most 20 seconds of wall time; if the splash is still running then, the next
        // started activity is read anyway.
        long end = System.currentTimeMillis() + 20000;
        while (!splash.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            // Each pass runs the tasks queued on the paused main looper, so the splash's posted
            // work can finish.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return open(shadowOf(splash).getNextStartedActivity()).get();
    }

    static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty text is printed, each on its own line indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof WebView) {
            // A WebView contributes the HTML last loaded through loadDataWithBaseURL, and its
            // children are not walked.
            out.append(shadowOf((WebView) view).getLastLoadDataWithBaseURL().data);
        }
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void start() throws Exception {
        Activity front = launch();
        StringBuilder out = new StringBuilder("In front: " + front.getClass().getName() + "\n");
        collectTexts(front.getWindow().getDecorView(), out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog shown over the activity has its own window, so its texts are collected
        // separately.
        if (dialog != null && dialog.isShowing()) {
            out.append("Dialog:\n");
            collectTexts(dialog.getWindow().getDecorView(), out);
        }
        System.out.println(out);
    }
}
