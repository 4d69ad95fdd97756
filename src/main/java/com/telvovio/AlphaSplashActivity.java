/*
 * Splash screen that shows the alpha_splash layout and calls onAccountFound only when some
 * "com.google" account on the device has a name in the set the subclass supplies; otherwise
 * nothing further happens here.
 */
package com.telvovio;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import com.telvovio.lite.R;

import java.util.Set;

import roboguice.activity.RoboActivity;

public abstract class AlphaSplashActivity extends RoboActivity
{

	@SuppressWarnings("restriction")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.alpha_splash);

		final Account[] accounts = ((AccountManager) getSystemService(Context.ACCOUNT_SERVICE)).getAccountsByType("com.google");

		final Set<String> allowedNames = getAllowedAccountNames();
		boolean foundAccount = false;
		for (Account account : accounts)
		{
			if (allowedNames.contains(account.name))
			{
				foundAccount = true;
				// The first match is enough, so the scan stops there.
				break;
			}
		}

		if (foundAccount)
		{
			onAccountFound();
		}
	}

	protected abstract void onAccountFound();

	protected abstract Set<String> getAllowedAccountNames();
}
