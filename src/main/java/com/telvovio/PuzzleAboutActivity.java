/*
 * Static screen that only shows the puzzle_about layout, with no state or handlers.
 */
package com.telvovio;

import android.os.Bundle;

import com.telvovio.lite.R;

import roboguice.activity.RoboActivity;

public class PuzzleAboutActivity extends RoboActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.puzzle_about);
	}
}
