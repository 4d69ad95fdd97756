package com.telvovio.alpha;

import com.telvovio.TelvovioSplashActivity;

public class TelvovioAlphaSplashActivity extends TelvovioSplashActivity {
    @Override
    protected final String getLiteSolvedUri() {
        // The authority in this URI must match TelvovioLiteAlphaContentProvider.getAuthority; change
        // them together.
        return "content://com.helloworld990/solved";
    }
}
