package com.telvovio.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * This class makes its height equal to its width, so it is laid out as a square
 */
public class SquareLayout extends LinearLayout {
    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int width = r - l;
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Height follows width, e.g. l=0, r=480 gives height 480. setLayoutParams requests another
        // layout pass.
        layoutParams.height = width;
        setLayoutParams(layoutParams);
        setMeasuredDimension(width, width);
        // Children are laid out in a width-by-width box whose bottom is t + width.
        super.onLayout(changed, l, t, r, t + width);
    }
}
