/*
 * Guice module that applies the base bindings first, then binds the puzzle list source and the
 * level provider to their lite implementations.
 */
package com.telvovio.lite;

import com.telvovio.core.levels.LevelProvider;
import com.telvovio.TelvovioModule;
import com.telvovio.menu.PuzzleListAdapterSource;

/**
 * Extra configuration of Guice Injection
 */
public class TelvovioLiteModule extends TelvovioModule {

    @Override
    protected void configure() {
        super.configure();
        bind(PuzzleListAdapterSource.class).to(LitePuzzleListAdapterProvider.class);
        bind(LevelProvider.class).to(LiteLevelsService.class);
    }
}
