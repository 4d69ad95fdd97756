/*
 * Lite levels menu. It uses its own layout, opens the lite puzzle list, and sends the ace levels
 * entry to the full package's market details page.
 */
package com.telvovio.lite;

import android.content.Intent;
import android.net.Uri;

import com.telvovio.TelvovioLevelsMenuActivity;

public class TelvovioLiteLevelsMenuActivity extends TelvovioLevelsMenuActivity {
    /**
     * {@inheritDoc}
     */
    @Override
    protected final void setLayout() {
        setContentView(R.layout.puzzle_levels_menu_lite);
    }

    @Override
    protected Class getListPuzzlesMenuActivityClass() {
        return TelvovioLiteListPuzzlesMenuActivity.class;
    }

    @Override
    protected final void openAceLevels() {
        // ACTION_VIEW with a market: URI goes to whichever installed app handles that scheme. If
        // none does, startActivity throws ActivityNotFoundException.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse(getMarketUrl()));
        startActivity(browserIntent);
    }

    protected String getMarketUrl() {
        return "market://details?id=com.telvovio.full";
    }
}
