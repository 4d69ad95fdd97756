/*
 * Keeps the PuzzleView's valueMode as the inverse of the toggle, so checked means taps toggle
 * candidates and unchecked means taps set values.
 */
package com.telvovio;

import android.widget.CompoundButton;

final class ValueModeToggleListener
    implements CompoundButton.OnCheckedChangeListener
{
    final PuzzleView view;

    ValueModeToggleListener(PuzzleView puzzleView)
    {
        view = puzzleView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        view.valueMode = !isChecked;
    }
}
