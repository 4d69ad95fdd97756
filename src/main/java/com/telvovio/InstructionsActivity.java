/*
 * Quick-instructions screen. Any touch saves the show-again checkbox under the show-instructions
 * key and closes the screen, and onDestroy saves it again, so leaving by other means also records
 * the choice.
 */
package com.telvovio;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.CheckBox;

import com.google.inject.Inject;
import com.telvovio.lite.R;

import roboguice.activity.RoboActivity;

public class InstructionsActivity extends RoboActivity
{
	@Inject
	SharedPreferences preferences;

	private String showInstructionsKey;
	private CheckBox showAgainCheckBox;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.instructions);

		showInstructionsKey = getString(R.string.show_quick_instructions_key);
		showAgainCheckBox = (CheckBox) findViewById(R.id.instructionsCheckBox);

	}

	@Override
	public boolean onTouchEvent(MotionEvent e)
	{
		savePreference();
		finish();
		return true;
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		savePreference();
	}

	private void savePreference()
	{
		final SharedPreferences.Editor editor = preferences.edit();
		// A checked box means show again. PuzzleActivity.onStart reads this key to decide whether
		// to launch this screen.
		editor.putBoolean(showInstructionsKey, showAgainCheckBox.isChecked());
		editor.commit();
	}
}
