/*
 * Splash screen base that shows the getLayoutId layout and starts a SplashLoadTask.
 * finishIfNotStopped runs onSplashDone and then finishes, but only while onStop has not yet been
 * called.
 */
package com.telvovio;

import android.os.Bundle;

import com.telvovio.lite.R;

import roboguice.activity.RoboActivity;

public abstract class ImageSplashActivity extends RoboActivity
{

	private boolean stopped = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(getLayoutId());

		new SplashLoadTask(this).execute();
	}

	protected int getLayoutId()
	{
		return R.layout.splash;
	}

	protected abstract void onSplashPrepare();

	protected abstract void onSplashDone();

	@Override
	protected void onStop()
	{
		super.onStop();
		// Once set, this stays true for the life of the instance, so a later finishIfNotStopped
		// does nothing.
		stopped = true;
	}

	public final void finishIfNotStopped()
	{
		if (!stopped)
		{
			onSplashDone();
			finish();
		}
	}
}
