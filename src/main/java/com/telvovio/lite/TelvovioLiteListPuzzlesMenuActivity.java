/*
 * Lite puzzle list. A click on a placeholder puzzle opens the full package's market page; any
 * other click goes to the base activity.
 */
package com.telvovio.lite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.telvovio.TelvovioListPuzzlesMenuActivity;
import com.telvovio.menu.PuzzleNumberAwareRelativeLayout;

public class TelvovioLiteListPuzzlesMenuActivity extends TelvovioListPuzzlesMenuActivity {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes every row view is a PuzzleNumberAwareRelativeLayout.
        PuzzleNumberAwareRelativeLayout l = (PuzzleNumberAwareRelativeLayout)view;
        // Puzzle numbers start at zero, so any number at or above the level's puzzle count is a
        // placeholder. For example, with 50 puzzles, number 50 onward opens the market.
        boolean clickOnPremiumPuzzle = l.getPuzzleNumber() >= levelProvider.getNumberOfPuzzles(levelNumber);
        if (clickOnPremiumPuzzle) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(getMarketUrl()));
            startActivity(browserIntent);
        } else {
            super.onItemClick(parent, view, position, id);
        }
    }

    protected String getMarketUrl() {
        return "market://details?id=com.telvovio.full";
    }
}
