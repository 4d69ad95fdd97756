/*
 * Board cell view that holds a player value, an optional given (initial) value, a blocked flag,
 * and a set of candidate digits shown through nine clue views. setValue and setCandidates do
 * nothing on blocked or given cells. Blocking, or setting a non-null given value, clears the
 * player value and hides the clues. Text color separates given, blocked-given and player values,
 * and the background image switches between the normal and the blocked cell.
 */
package com.telvovio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvovio.core.puzzle.CellPosition;
import com.telvovio.lite.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PuzzleCellView extends RelativeLayout
{
	/**
	 * Background image, whose drawable is swapped between the normal and the blocked cell image.
	 */
	ImageViewHighlightable highlightBackground;

	private TextView valueView;

	private View clue1View;
	private View clue2View;
	private View clue3View;
	private View clue4View;
	private View clue5View;
	private View clue6View;
	private View clue7View;
	private View clue8View;
	private View clue9View;

	/**
	 * Filled in onFinishInflate and null before that, which hideClues checks for.
	 */
	private Set<View> clueViews;

	/**
	 * Starts empty so updateClues works before any candidates arrive. setCandidates keeps the
	 * caller's set by reference.
	 */
	private Set<Integer> candidates = Collections.emptySet();
	private Integer value, initialValue;
	private boolean blocked;
	private int correctColor, incorrectColor, initialColor, blockedColor;
	private CellPosition cell;

	public PuzzleCellView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		// Colors are loaded in both constructors because onFinishInflate and the color setters
		// need them.
		loadColors(context);
	}

	public PuzzleCellView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);

		loadColors(context);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();

		this.highlightBackground = (ImageViewHighlightable) findViewById(R.id.cellBackgroundImageView);
		this.valueView = (TextView) findViewById(R.id.cellValueTextView);
		this.valueView.setText(null);
		// A cell without a given value starts in the player-value color.
		if (!this.blocked && !isInitial())
		{
			this.valueView.setTextColor(correctColor);
		}

		clueViews = new HashSet<View>();

		clue1View = findViewById(R.id.clue1);
		clue2View = findViewById(R.id.clue2);
		clue3View = findViewById(R.id.clue3);
		clue4View = findViewById(R.id.clue4);
		clue5View = findViewById(R.id.clue5);
		clue6View = findViewById(R.id.clue6);
		clue7View = findViewById(R.id.clue7);
		clue8View = findViewById(R.id.clue8);
		clue9View = findViewById(R.id.clue9);

		clueViews = new HashSet<View>(Arrays.asList(
				clue1View, clue2View, clue3View,
				clue4View, clue5View, clue6View,
				clue7View, clue8View, clue9View));

		// Clues start hidden until candidates are set for an empty cell.
		hideClues();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
	}

	public final void setValue(Integer newValue)
	{
		if (!this.blocked)
		{
			if (!isInitial())
			{
				final Integer oldValue = this.value;
				this.value = newValue;

				updateValueText(this.value);

				// Clues change only when the cell goes from empty to filled or back. For example,
				// 3 to 5 leaves them hidden, null to 5 hides them, and 5 to null shows the current
				// candidates.
				if ((oldValue == null && newValue != null) || (oldValue != null && newValue == null))
				{
					updateClues();
				}
			}
		}
	}

	public final void setCandidates(Set<Integer> newCandidates)
	{
		if (!this.blocked)
		{
			if (!isInitial())
			{
				this.candidates = newCandidates;
				// While a value is entered, new candidates are stored but stay hidden until the
				// value is cleared.
				if (this.value == null)
				{
					updateClues();
				}
			}
		}
	}

	public final void setBlocked(boolean blocked)
	{
		this.blocked = blocked;

		if (this.blocked)
		{
			// Blocking drops any entered value and keeps a given one shown. Background and text
			// color update on both blocking and unblocking.
			final Integer oldValue = this.value;
			this.value = null;
			// Shows the given value if there is one; otherwise the text is cleared.
			updateValueText(this.initialValue);
			if (oldValue != null)
			{
				hideClues();
			}
		}

		updateBackground(this.blocked);
		updateTextColor();
	}

	public final void setInitialValue(Integer newValue)
	{
		// Passing null only clears the shown text and restores the player color; any stored player
		// value stays in value.
		this.initialValue = newValue;

		if (this.initialValue != null)
		{
			final Integer oldValue = this.value;
			this.value = null;
			updateValueText(this.value);
			if (oldValue != null)
			{
				hideClues();
			}
		}

		updateBackground(this.blocked);
		updateValueText(this.initialValue);
		updateTextColor();
	}

	public final CellPosition getCell()
	{
		return cell;
	}

	public final void setCell(CellPosition cell)
	{
		this.cell = cell;
	}

	public final boolean hasValue()
	{
		return this.value != null;
	}

	public final Integer getValue()
	{
		return this.value;
	}

	/**
	 * This color holds until the next updateTextColor call; callers decide what is incorrect.
	 */
	public final void showIncorrectColor()
	{
		this.valueView.setTextColor(this.incorrectColor);
	}

	public final void showCorrectColor()
	{
		this.valueView.setTextColor(this.correctColor);
	}

	private void updateTextColor()
	{
		// Given values use the initial color, or the blocked color when the cell is blocked;
		// player values always use the correct color.
		if (isInitial())
		{
			if (this.blocked)
			{
				this.valueView.setTextColor(this.blockedColor);
			}
			else
			{
				this.valueView.setTextColor(this.initialColor);
			}
		}
		else
		{
			this.valueView.setTextColor(this.correctColor);
		}
	}

	private boolean isInitial()
	{
		return this.initialValue != null;
	}

	private void updateBackground(boolean blocked)
	{
		if (blocked)
		{
			this.highlightBackground.setImageResource(R.drawable.cell_blocked);
		}
		else
		{
			this.highlightBackground.setImageResource(R.drawable.cell);
		}
	}

	private void updateValueText(Integer value)
	{
		if (value != null)
		{
			this.valueView.setText(String.valueOf(value));
		}
		else
		{
			this.valueView.setText("");
		}
	}

	private void hideClues()
	{
		if (this.clueViews != null)
		{
			for (View v : this.clueViews)
			{
				v.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void updateClues()
	{
		// With a value present the clues hide. Otherwise each digit 1 to 9 is shown exactly when
		// it is in candidates, so {2,7} shows only clue2 and clue7.
		if (this.value != null)
		{
			hideClues();
		}
		else
		{
			setClueVisible(1, clue1View);
			setClueVisible(2, clue2View);
			setClueVisible(3, clue3View);
			setClueVisible(4, clue4View);
			setClueVisible(5, clue5View);
			setClueVisible(6, clue6View);
			setClueVisible(7, clue7View);
			setClueVisible(8, clue8View);
			setClueVisible(9, clue9View);
		}
	}

	private void setClueVisible(Integer clue, View clueView)
	{
		if (candidates.contains(clue))
		{
			clueView.setVisibility(View.VISIBLE);
		}
		else
		{
			clueView.setVisibility(View.INVISIBLE);
		}
	}

	private void loadColors(Context context)
	{
		this.correctColor = context.getResources().getColor(R.color.puzzle_cell_text_color_correct_value);
		this.incorrectColor = context.getResources().getColor(R.color.puzzle_cell_text_color_incorrect_value);
		this.initialColor = context.getResources().getColor(R.color.puzzle_cell_text_color_initial_value);
		this.blockedColor = context.getResources().getColor(R.color.puzzle_cell_text_color_initial_blocked_value);
	}
}
