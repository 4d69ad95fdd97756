/*
 * Shows a preference screen stored under the "PuzzlePreferences" name and keeps two entry-mode
 * checkboxes from both being on at once. The change listener is registered in onResume and removed
 * in onPause, so the mutual exclusion only runs while the screen is in the foreground. On pause,
 * the long-click checkbox is turned into a string mode preference, which is what the puzzle screen
 * reads.
 */
package com.telvovio;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;

import com.telvovio.lite.R;

public class PuzzlePreferenceActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The store name must be set before the XML is inflated, so the inflated preferences read
        // and write the named store rather than the default one.
        getPreferenceManager().setSharedPreferencesName("PuzzlePreferences");
        addPreferencesFromResource(R.xml.preferences);

    }

    @Override
    protected void onResume() {
        super.onResume();
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The listener is removed before the mode string is written, so the commit below does not
        // call back into onSharedPreferenceChanged.
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        // Store the long click checkbox state as the enter value or note mode string preference.
        boolean enterValueOrNoteLongClickMode = getPreferenceScreen().getSharedPreferences().getBoolean(this.getString(R.string.long_click_enter_value_mode_key), false);
        SharedPreferences.Editor editor = getPreferenceScreen().getSharedPreferences().edit();
        // A missing checkbox key reads as false, so the classic mode string is written unless
        // long-click mode was explicitly checked.
        if (enterValueOrNoteLongClickMode) {
            editor.putString(this.getString(R.string.enter_value_or_note_mode_key), this.getString(R.string.enter_value_or_note_long_click_mode));
        } else {
            editor.putString(this.getString(R.string.enter_value_or_note_mode_key), this.getString(R.string.enter_value_or_note_classic_mode));
        }
        editor.commit();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        String longClickModeKey = getString(R.string.long_click_enter_value_mode_key);
        String classicModeKey = getString(R.string.toggle_button_enter_value_mode_key);
        CheckBoxPreference longClickModePreference = (CheckBoxPreference) findPreference(longClickModeKey);
        CheckBoxPreference classicModePreference = (CheckBoxPreference) findPreference(classicModeKey);

        // Only checking a box acts; unchecking either one leaves the other alone, so both can end
        // up off. The commit below fires this listener again for the other key, but that key now
        // reads false, so neither branch runs and the calls do not loop.
        if (key.equals(longClickModeKey) && sharedPreferences.getBoolean(key, false)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(classicModeKey, false);
            editor.commit();
            // The commit changes only the stored value, so the visible checkbox is also unchecked
            // here to match it.
            classicModePreference.setChecked(false);
        } else if (key.equals(classicModeKey) && sharedPreferences.getBoolean(key, false)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(longClickModeKey, false);
            editor.commit();
            // Mirror of the branch above: checking the classic box clears the long-click box in
            // both the store and the screen.
            longClickModePreference.setChecked(false);
        }
    }
}
