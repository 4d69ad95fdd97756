package com.telvovio.menu;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvovio.SolvedOrNotImageView;
import com.telvovio.lite.R;

import java.util.List;

// Used for populating the puzzlesList Grid on the ListPuzzlesMenuActivity
public final class PuzzleListAdapter extends BaseAdapter
{
    /**
     * One item per puzzle of the level, in grid order. The provider numbers each item by its
     * position.
     */
    private final List<PuzzleSolutionItem> items;

    private Context context;
    int enabledColor;
    int disabledColor;

    /**
     * Constructor
     * 
     * @param puzzleSolutionItems The items to show, one per puzzle of the level.
     */
    public PuzzleListAdapter(List<PuzzleSolutionItem> puzzleSolutionItems, Context context)
    {
        this.items = puzzleSolutionItems;
        this.context = context;
        
        // Get the colors from resources
        enabledColor = context.getResources().getColor(R.color.puzzle_enabled);
        disabledColor = context.getResources().getColor(R.color.puzzle_disabled);
    }


    @Override
    public final int getCount()
    {
        return items.size();
    } 


    @Override
    public final Object getItem(final int position)
    {
        return items.get(position);
    } 


    @Override
    public final long getItemId(final int position)
    {
        // Ids are the list positions.
        return position;
    } 

    @Override
    public final boolean isEnabled(final int position)
    {
    		// Unlocking rule: full-version-only items, the first puzzle, solved puzzles and the
    		// puzzle right after a solved one are enabled. For example, flags [true, false, false]
    		// enable positions 0 and 1, and disable 2.
    		final PuzzleSolutionItem currentItem = items.get(position);
    
    		/*
    		 * If full version only is enabled, this is regardless any other setting.
    		 */
        if (currentItem.isFullVersionOnly()) 
        {
        	return true;
        }
        
        /*
         * The first puzzle should always be enabled.
         */
        if (position == 0) 
        {
        	return true;
        }

        /*
         * The current item is not first and not full version only. If the current puzzle item is solved,
         * it should always be enabled
         */
        if (currentItem.isSolved())
        {
        	return true;
        }
        
        /*
         * The puzzle is not solved and not first. In case the prior item is solved, enable it
         */
        return position > 0 && items.get(position - 1).isSolved();
    }
    

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent)
    {
    	PuzzleNumberAwareRelativeLayout puzzleNumberAwareRelativeLayout;
    	if (convertView == null) {
    		// Inflated without attaching, because the grid adds the returned view itself.
    		puzzleNumberAwareRelativeLayout = (PuzzleNumberAwareRelativeLayout) LayoutInflater.from(context).inflate(R.layout.puzzle_list_item, parent, false);
    	} else {
    		puzzleNumberAwareRelativeLayout = (PuzzleNumberAwareRelativeLayout) convertView;
    	}
    	
        PuzzleSolutionItem solutionItem = items.get(position);
        boolean solved = solutionItem.isSolved();
        // Must be set on reused views too, since onItemClick reads the number from the tapped
        // cell.
        puzzleNumberAwareRelativeLayout.setPuzzleNumber(solutionItem.getPuzzleNumber());
        final TextView textView = (TextView) puzzleNumberAwareRelativeLayout.findViewById(R.id.text);
        final SolvedOrNotImageView solvedOrNotImageView = (SolvedOrNotImageView) puzzleNumberAwareRelativeLayout.findViewById(R.id.image);
        textView.setText(solutionItem.getPuzzleName());

        // Full-version-only items count as enabled for clicks but are drawn with the disabled
        // color.
        if (!isEnabled(position) || solutionItem.isFullVersionOnly()) {
        	textView.setTextColor(disabledColor);
        	solvedOrNotImageView.setEnabled(false);
        } else {
        	textView.setTextColor(enabledColor);
        	solvedOrNotImageView.setEnabled(true);
        }
        
        solvedOrNotImageView.setSolved(solved);
        
        Long elapsedTime = solutionItem.getElapsedTime();
        TextView elapsedTimeTextView = (TextView) puzzleNumberAwareRelativeLayout.findViewById(R.id.elapsedTimeTextView);
        // Shown only when a best time is recorded. Otherwise the text is cleared so a reused view
        // keeps no old time.
        if (solutionItem.hasBestTime()) {
            elapsedTimeTextView.setVisibility(View.VISIBLE);
            // formatElapsedTime reads the value as seconds, so 125 gives "02:05".
            CharSequence elapsed = DateUtils.formatElapsedTime(elapsedTime);
            elapsedTimeTextView.setText(elapsed);
        } else {
            elapsedTimeTextView.setVisibility(View.INVISIBLE);
            elapsedTimeTextView.setText("");
        }

        // Full-version-only items get their own image in place of the solved-or-not image.
        if (solutionItem.isFullVersionOnly()) {
        	solvedOrNotImageView.setImageResource(R.drawable.puzzle_item_full_version);
        } else {
        	solvedOrNotImageView.setImageResource(R.drawable.solved_or_not_image);
        }
        
        return puzzleNumberAwareRelativeLayout;
    } //getView


	public final PuzzleSolutionItem getSolutionItem(int index) {
		return this.items.get(index);
	}

}
