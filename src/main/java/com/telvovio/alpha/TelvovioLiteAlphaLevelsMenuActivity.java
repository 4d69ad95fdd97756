package com.telvovio.alpha;

import com.telvovio.lite.TelvovioLiteLevelsMenuActivity;

public class TelvovioLiteAlphaLevelsMenuActivity extends TelvovioLiteLevelsMenuActivity {
	@Override
	protected final String getMarketUrl() {
		// Same store URI as in TelvovioLiteAlphaListPuzzlesMenuActivity; keep both in sync.
		return "market://details?id=com.helloworld989";
	}

	@Override
	protected final Class getListPuzzlesMenuActivityClass() {
		return TelvovioLiteAlphaListPuzzlesMenuActivity.class;
	}
}
