/*
 * Injectable singleton whose constructor takes a Context and has an empty body.
 */
package com.telvovio;

import android.content.Context;

import com.google.inject.Inject;
import com.google.inject.Singleton;

@Singleton
public class TelvovioSolvedPuzzlesImporter {

    @Inject
    public TelvovioSolvedPuzzlesImporter(final Context context) {

    }

}
