package com.telvovio;

import java.util.HashSet;

/**
 * Fixed candidate set {6, 8} for the tutorial's candidate step.
 */
final class ClueValueSet extends HashSet<Integer>
{
    ClueValueSet()
    {
        add(6);
        add(8);
    }
}
