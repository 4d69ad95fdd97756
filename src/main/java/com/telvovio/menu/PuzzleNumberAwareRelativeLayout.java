/*
 * RelativeLayout cell that carries the puzzle number of the item it currently shows; the adapter
 * sets it on each bind, and the list activity reads it when the cell is tapped.
 */
package com.telvovio.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PuzzleNumberAwareRelativeLayout extends RelativeLayout {

    private int puzzleNumber;

    public PuzzleNumberAwareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PuzzleNumberAwareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setPuzzleNumber(final int puzzleNumber) {
        
        this.puzzleNumber = puzzleNumber;
        
    }

    public final int getPuzzleNumber() {
        return puzzleNumber;
    }
}
