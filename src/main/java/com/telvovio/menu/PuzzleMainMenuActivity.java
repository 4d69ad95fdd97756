/*
 * Main menu that wires six buttons to this activity and shows the app version. Options opens the
 * preference screen directly; the other five buttons hand off to abstract hooks that a subclass
 * implements.
 */
package com.telvovio.menu;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.inject.Inject;
import com.telvovio.PuzzlePreferenceActivity;
import com.telvovio.lite.R;

import app.changelog.ChangeLog;
import roboguice.activity.RoboActivity;

public abstract class PuzzleMainMenuActivity extends RoboActivity implements View.OnClickListener
{

	private View playButton;
	private View optionsButton;
	private View rulesButton;
	private View tutorialButton;

	private View aboutButton;
	private View controlsButton;

	@Inject
	protected ChangeLog changeLog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The layout must contain all six button ids and versionTextView, or the lookups below
		// return null.
		setContentView(R.layout.puzzle_main_menu);

		//get the menu buttons and add onClick listeners to each of them.
		playButton = findViewById(R.id.playButton);
		optionsButton = findViewById(R.id.optionsButton);
		rulesButton = findViewById(R.id.rulesButton);
		tutorialButton = findViewById(R.id.tutorialButton);

		aboutButton = findViewById(R.id.aboutButton);
		controlsButton = findViewById(R.id.controlsButton);

		playButton.setOnClickListener(this);
		optionsButton.setOnClickListener(this);
		rulesButton.setOnClickListener(this);
		tutorialButton.setOnClickListener(this);

		aboutButton.setOnClickListener(this);
		controlsButton.setOnClickListener(this);

		TextView versionTextView = (TextView) findViewById(R.id.versionTextView);//get version
		// Looking up this app's own package is expected to succeed; if it throws, the text view
		// keeps its layout text.
		try
		{
			// Shows the version_prefix string followed by the versionName from this package's
			// info.
			versionTextView.setText(getString(R.string.version_prefix)
					+ getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			//should never happen
		}
	} //onCreate

	@Override
	public void onClick(View v)
	{
		// Buttons are matched by identity; clicks from other views do nothing.
		if (v == playButton)
		{
			startPlay();
		}
		else if (v == optionsButton)
		{
			// Uses the base context, not the activity, to build the intent.
			startActivity(new Intent(getBaseContext(), PuzzlePreferenceActivity.class));
		}
		else if (v == rulesButton)
		{
			showRules();
		}
		else if (v == tutorialButton)
		{
			showTutorial();
		}
		else if (v == aboutButton)
		{
			showAbout();
		}
		else if (v == controlsButton)
		{
			showControls();
		}
	} //onClick

	protected abstract void startPlay();

	protected abstract void showRules();

	protected abstract void showTutorial();

	protected abstract void showAbout();
	
	protected abstract void showControls();
}
