/*
 * Lite level provider. It passes the base service the four lite string resources for levels 1 to
 * 4, in that order. Guice keeps a single instance.
 */
package com.telvovio.lite;

import android.content.Context;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.telvovio.TelvovioBaseLevelsService;

@Singleton
public class LiteLevelsService extends TelvovioBaseLevelsService {

    @Inject
    public LiteLevelsService(Context context) {
        super(context, R.string.puzzles_level_1_lite, R.string.puzzles_level_2_lite, R.string.puzzles_level_3_lite,
                R.string.puzzles_level_4_lite);
    }
}
