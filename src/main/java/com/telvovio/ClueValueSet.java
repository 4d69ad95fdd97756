package com.telvovio;

import java.util.HashSet;

/**
 * Fixed candidate set {6, 8} for the tutorial's candidate step. The module reference is stored but
 * not read here.
 */
final class ClueValueSet extends HashSet<Integer>
{
    final TelvovioModule module;

    ClueValueSet(TelvovioModule module)
    {
        super();
        this.module = module;
           add(6);
           add(8);
    }
}
