/*
 * Robolectric checks that launching the app reaches the lite main menu with its version label and
 * a changelog dialog, and that each activity the lite package declares can be built and set up.
 */
package com.telvovio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.telvovio.lite.R;
import com.telvovio.lite.TelvovioLiteMainMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void theLauncherOpensTheMainMenuWithVersionAndChangelog() throws Exception {
        // AppLauncher.launch returns the activity in front once the launch has run.
        Activity front = AppLauncher.launch();
        assertTrue(front instanceof TelvovioLiteMainMenuActivity);
        assertEquals("Version 1.0", ((TextView) front.findViewById(R.id.versionTextView)).getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.changelogMessageWebView));
    }

    @Test
    public void everyDeclaredActivityOpens() throws Exception {
        // Reads the activities declared for the lite package; the count must be 22, so adding or
        // removing a declared activity fails here.
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.telvovio.lite", PackageManager.GET_ACTIVITIES).activities;
        assertEquals(22, activities.length);
        for (ActivityInfo info : activities) {
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            // Each activity is set up with an empty intent, so each screen must open without any
            // extras.
            Activity activity = Robolectric.buildActivity(type, new Intent()).setup().get();
            assertNotNull(info.name, activity.getWindow().getDecorView());
        }
    }
}
