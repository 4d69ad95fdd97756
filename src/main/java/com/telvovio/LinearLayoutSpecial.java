/*
 * Board layout that sizes its cell text once, on its first layout pass. It finds the sizes at
 * which the digit "8" fits the value view and the first clue view of the first cell found. It then
 * applies those sizes in pixels to the value view and the nine clue views of every cell in every
 * row. Each size is found by shrinking from 100 px in 1 px steps until a StaticLayout of "8" at
 * the available width fits the available height.
 */
package com.telvovio;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvovio.lite.R;

public class LinearLayoutSpecial extends LinearLayout
{
	/**
	 * Shared by all instances, and measureTextHeight draws onto it.
	 */
	private static final Canvas measureCanvas = new Canvas();

	/**
	 * Set after the first sizing, so later layout passes keep the sizes even if cells change size.
	 */
	private boolean sized = false;
	// line spacing used when measuring text
	private float lineSpacingMult = 1.0f;
	private float lineSpacingExtra = 0.0f;

	public LinearLayoutSpecial(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		super.onLayout(changed, l, t, r, b);

		if (!sized)
		{
			final TextView spot = (TextView) findViewById(R.id.cellValueTextView);
			final float normalSize = computeFittingTextSize(spot);

			// The clue is looked up inside the value view's parent, so both sizes come from the
			// same cell.
			final TextView clue1 = (TextView) ((ViewGroup) spot.getParent()).findViewById(R.id.clue1);
			final float clueSize = computeFittingTextSize(clue1);

			// Each direct child is cast to a row ViewGroup and each row child is treated as a
			// cell. A cell lacking any of the ten ids makes findViewById return null, and the call
			// then throws.
			for (int rowIndex = 0; rowIndex < getChildCount(); ++rowIndex)
			{
				final ViewGroup row = (ViewGroup) getChildAt(rowIndex);
				for (int columnIndex = 0; columnIndex < row.getChildCount(); ++columnIndex)
				{
					final View cell = row.getChildAt(columnIndex);
					((TextView) cell.findViewById(R.id.cellValueTextView)).setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
					((TextView) cell.findViewById(R.id.clue1)).setTextSize(TypedValue.COMPLEX_UNIT_PX, clueSize);
					((TextView) cell.findViewById(R.id.clue2)).setTextSize(TypedValue.COMPLEX_UNIT_PX, clueSize);
					((TextView) cell.findViewById(R.id.clue3)).setTextSize(TypedValue.COMPLEX_UNIT_PX, clueSize);
					((TextView) cell.findViewById(R.id.clue4)).setTextSize(TypedValue.COMPLEX_UNIT_PX, clueSize);
					((TextView) cell.findViewById(R.id.clue5)).setTextSize(TypedValue.COMPLEX_UNIT_PX, clueSize);
					((TextView) cell.findViewById(R.id.clue6)).setTextSize(TypedValue.COMPLEX_UNIT_PX, clueSize);
					((TextView) cell.findViewById(R.id.clue7)).setTextSize(TypedValue.COMPLEX_UNIT_PX, clueSize);
					((TextView) cell.findViewById(R.id.clue8)).setTextSize(TypedValue.COMPLEX_UNIT_PX, clueSize);
					((TextView) cell.findViewById(R.id.clue9)).setTextSize(TypedValue.COMPLEX_UNIT_PX, clueSize);
				}
			}

			sized = true;
		}
	}

	private float computeFittingTextSize(TextView spot)
	{
		// The available space is the view size minus padding. Before the view has a size this is
		// zero or negative, and the loop then runs down to 1.
		final int spaceHeight = spot.getHeight() - spot.getPaddingBottom() - spot.getPaddingTop();
		final int spaceWidth = spot.getWidth() - spot.getPaddingLeft() - spot.getPaddingRight();

		final TextPaint paint = spot.getPaint();
		float textSize = 100.0f;
		int textHeight = measureTextHeight("8", paint, spaceWidth, textSize);
		// For example, if 100 px gives a height of 118 and the space is 60, the size drops by 1
		// each step until the height is at most 60, or it stops at 1.
		while (textHeight > spaceHeight && textSize > 1.0f)
		{
			textSize = Math.max(textSize - 1.0f, 1.0f);

			textHeight = measureTextHeight("8", paint, spaceWidth, textSize);
		}

		return textSize;
	}

	private int measureTextHeight(CharSequence text, TextPaint paint, int textWidth, float textSize)
	{
		// This sets the text size on the TextView's own paint as a side effect; onLayout then sets
		// the size explicitly in pixels.
		paint.setTextSize(textSize);

		final StaticLayout layout = new StaticLayout(text, paint, textWidth, Layout.Alignment.ALIGN_NORMAL, this.lineSpacingMult, this.lineSpacingExtra, true);
		layout.draw(measureCanvas);

		// Height in pixels of all wrapped lines at the given width and line spacing.
		return layout.getHeight();
	}
}
