/*
 * Alpha lite puzzle-list screen that only supplies the store URI of the full app, the same one
 * TelvovioLiteAlphaLevelsMenuActivity returns.
 */
package com.telvovio.alpha;

import com.telvovio.lite.TelvovioLiteListPuzzlesMenuActivity;

public class TelvovioLiteAlphaListPuzzlesMenuActivity extends TelvovioLiteListPuzzlesMenuActivity {
    @Override
    protected final String getMarketUrl() {
        return "market://details?id=com.helloworld989";
    }
}
