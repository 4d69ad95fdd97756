/*
 * Image view that adds a custom "solved" drawable state, so state-list drawables can render solved
 * and unsolved looks. The flag comes from an XML attribute in the two-argument constructor or from
 * setSolved, which refreshes the state at once. The three-argument constructor does not read the
 * attribute, so the flag starts false there.
 */
package com.telvovio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telvovio.lite.R;

public class SolvedOrNotImageView extends ImageView {
	private static final int[] SOLVED_STATE = {R.attr.solved};
    private boolean solved = false;
	
	public SolvedOrNotImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public SolvedOrNotImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
        // Index 0 of AttrIds.borderAttrs is read as the solved flag. If the attribute is absent,
        // the flag stays false.
        TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.borderAttrs);
        this.solved = a.getBoolean(0, solved);
	}
	
	@Override
	public int[] onCreateDrawableState(int extraSpace) {
		// One extra slot is reserved so that mergeDrawableStates has room to append the solved
		// state.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (solved) {
            mergeDrawableStates(drawableState, SOLVED_STATE);
        }
        return drawableState;		
	}
	
    public final void setSolved(boolean solved) {
        this.solved = solved;
        refreshDrawableState();
    }

}
