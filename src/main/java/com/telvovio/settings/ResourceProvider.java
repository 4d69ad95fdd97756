/*
 * Holds the Android Resources, SharedPreferences and ChangeLog that Guice passes to the @Inject
 * constructor. The code here only stores them in private fields.
 */
package com.telvovio.settings;

import android.content.SharedPreferences;
import android.content.res.Resources;

import app.changelog.ChangeLog;

import com.google.inject.Inject;

public final class ResourceProvider {
    private Resources resources;
    private SharedPreferences preferences;
    private ChangeLog changeLog;

    @Inject
    public ResourceProvider(Resources resources, SharedPreferences preferences, ChangeLog changeLog) {
        this.resources = resources;
        this.preferences = preferences;
        this.changeLog = changeLog;
    }
}
