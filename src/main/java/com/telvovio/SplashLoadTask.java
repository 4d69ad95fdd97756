/*
 * Runs the splash activity's onSplashPrepare on the AsyncTask background thread and returns null.
 */
package com.telvovio;

import android.os.AsyncTask;

final class SplashLoadTask extends AsyncTask
{
    final ImageSplashActivity activity;

    SplashLoadTask(ImageSplashActivity splashActivity)
    {
        activity = splashActivity;
    }

    @Override
    protected final Object doInBackground(Object... params)
    {
        activity.onSplashPrepare();
        return null;
    }

}
