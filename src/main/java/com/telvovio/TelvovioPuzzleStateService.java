/*
 * Singleton GameStore built on the injected SharedPreferences. Its only addition is the prefix
 * string for solved-puzzle entries.
 */
package com.telvovio;

import android.content.SharedPreferences;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.telvovio.core.storage.GameStore;

@Singleton
public class TelvovioPuzzleStateService extends GameStore {

    /**
     * Receives the SharedPreferences that TelvovioModule names PuzzlePreferences.
     */
    @Inject
    protected TelvovioPuzzleStateService(final SharedPreferences preferences) {
        super(preferences);
    }

    @Override
    protected String getSolvedPuzzlePrefix() {
        return "SOLVED_PUZZLE:";
    }

}
