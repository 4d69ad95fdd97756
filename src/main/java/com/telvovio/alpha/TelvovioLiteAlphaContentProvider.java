package com.telvovio.alpha;

import com.telvovio.lite.TelvovioLiteContentProvider;

public class TelvovioLiteAlphaContentProvider extends TelvovioLiteContentProvider {
	@Override
	protected final String getAuthority() {
		// Must match the authority in the solved URI of TelvovioAlphaSplashActivity.
		return "com.helloworld990";
	}
}
