/*
 * Image view that adds the custom highlighted drawable state while its flag is set, so state-list
 * drawables can show a highlighted look. The flag comes from XML attributes or from
 * setHighlighted.
 */
package com.telvovio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telvovio.lite.R;

public class ImageViewHighlightable extends ImageView
{
	private static final int[] HIGHLIGHTED_STATE_SET = {R.attr.highlighted};

	private boolean highlighted = false;

	public ImageViewHighlightable(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public ImageViewHighlightable(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		// Index 0 of AttrIds.themeAttrs gives the initial flag. The three-argument constructor
		// skips this step, so the flag stays false there.
		final TypedArray attributes = context.obtainStyledAttributes(attrs, AttrIds.themeAttrs);

		this.highlighted = attributes.getBoolean(0, this.highlighted);
		attributes.recycle();
	}

	@Override
	public int[] onCreateDrawableState(int extraSpace)
	{
		// Asks for one extra slot, which gives mergeDrawableStates room for the highlighted state.
		final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
		if (this.highlighted)
		{
			mergeDrawableStates(drawableState, HIGHLIGHTED_STATE_SET);
		}
		return drawableState;
	}

	public final void setHighlighted(boolean highlighted)
	{
		this.highlighted = highlighted;

		// Makes the view rebuild its drawable state through onCreateDrawableState with the new
		// flag.
		refreshDrawableState();
	}

}
