/*
 * Builds and drives the puzzle board on screen. The constructor inflates a size×size grid of cell
 * views into row layouts and indexes them in a grid. initializeView then attaches those rows to
 * layouts supplied by the host, reads the preferences, resets every cell from the controller's
 * state, and wires the value and action buttons. The controller pushes changes back through the
 * update and enable methods. Tutorial hooks can limit selection, make buttons pulse and force
 * undo/redo off. setControllerFacade must be called before initializeView, because initBoard
 * queries the controller. The listeners, which receive this instance, share the selection,
 * highlight and mode fields.
 */
package com.telvovio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.telvovio.core.controller.PuzzleController;
import com.telvovio.core.levels.BaseGrid;
import com.telvovio.core.levels.CellObserver;
import com.telvovio.core.levels.Grid;
import com.telvovio.core.levels.Lockable;
import com.telvovio.core.levels.ObservableView;
import com.telvovio.core.puzzle.CellPosition;
import com.telvovio.lite.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Singleton
public class PuzzleView implements PuzzleBoardView, com.telvovio.core.levels.PuzzleView, ObservableView {
    static final String VALUE_BUTTON_ID_PREFIX = "valueButton";
    List<CellObserver> observers = new ArrayList<>();
    LinearLayout boardLinearLayout;
    private LinearLayout puzzleRootLayout;
    private LinearLayout valueButtonsLinearLayout;
    LinearLayout actionButtonsLinearLayout;
    private Context context;
    private int size;
    private List<LinearLayout> cellsRowLinearLayouts = new ArrayList<>();
    // Grid for storing cell Views
    Grid<PuzzleCellView> cellViewsContainer;
    private List<Button> valueButtons = new ArrayList<>();
    /**
     * Set by the cell click listener. It is cleared on every board setup.
     * highlightAppropriateCells dereferences it, so it must be non-null there.
     */
    PuzzleCellView selectedCellView;
    /**
     * Holds every view lit by highlightPuzzleCellView, so the next highlight pass can switch them
     * off before lighting the new set.
     */
    Set<PuzzleCellView> highlightedCellViews = new HashSet<>();
    Button undoButton;
    Button redoButton;
    private String puzzleName;
    // Duration for displaying mistaken and correct values
    int CHECK_RESULTS_DURATION;
    private String ENTER_VALUE_OR_NOTE_LONG_CLICK_MODE;
    private String ENTER_VALUE_OR_NOTE_MODE_KEY;
    private String ENTER_VALUE_OR_NOTE_MODE_DEFAULT;
    boolean valueMode = true; // true - value mode, false - note mode
    private String COMPARTMENTS_HIGHLIGHTING_ENABLED_KEY;
    boolean compartmentsHighlightingEnabled;
    private boolean COMPARTMENTS_HIGHLIGHTING_ENABLED_DEFAULT;
    private CellSelectionClickListener cellOnClickListener = new CellSelectionClickListener(this);
    @Inject
    SharedPreferences sharedPreferences;
    /**
     * The last state the controller asked for. It is kept even while the buttons are forced off,
     * so it can be reapplied when forcing ends.
     */
    boolean undoButtonEnabled = false;
    boolean redoButtonEnabled = false;
    boolean enterValueOrNoteLongClickMode;
    Dialog dialog;
    PuzzleController controllerFacade;
    boolean acceptClues = true;
    boolean acceptValues = true;
    Activity activity;
    CellPosition onlySelectableAndModifiableCellPosition; // when this is used, it means that only one cell is selectable (used in Tutorial)
    /**
     * While true, enableOrDisableUndoButton only records the requested state and does not touch
     * the button.
     */
    boolean undoButtonForcedAsDisabled = false;
    boolean redoButtonForcedAsDisabled = false;    // if Undo / Redo disabled attribute is set
    String INVOKE_CHECK_ACTION_POPUP_MESSAGE;
    Lockable puzzleActivity;
    boolean isTutorialMode = false;
    
    /**
     * Guice injects fields after the constructor runs, so sharedPreferences is still null here.
     * Preferences are therefore read in initializeView, not in this constructor.
     */
    @Inject
    public PuzzleView(Context c, int size) {
        this.context = c;
        this.size = size;
        CHECK_RESULTS_DURATION = c.getResources().getInteger(R.integer.check_results_duration);
        ENTER_VALUE_OR_NOTE_LONG_CLICK_MODE = c.getString(R.string.enter_value_or_note_long_click_mode);
        ENTER_VALUE_OR_NOTE_MODE_KEY = c.getString(R.string.enter_value_or_note_mode_key);
        ENTER_VALUE_OR_NOTE_MODE_DEFAULT = c.getString(R.string.enter_value_or_note_mode_default);
        COMPARTMENTS_HIGHLIGHTING_ENABLED_KEY = c.getString(R.string.compartments_highlighting_enabled_key);
        COMPARTMENTS_HIGHLIGHTING_ENABLED_DEFAULT = c.getResources().getBoolean(R.bool.compartments_highlighting_enabled_default);
        INVOKE_CHECK_ACTION_POPUP_MESSAGE = c.getString(R.string.invoke_check_action_popup_message);

        createView();
    }

    private void createView() {
        createBoard(size);
    }

    @Override
    public void initializeView(
            String puzzleName,
            LinearLayout boardLinearLayout, LinearLayout valueButtonsLinearLayout, LinearLayout actionButtonsLinearLayout,
            LinearLayout puzzleRootLayout, boolean isTutorial) {
        this.isTutorialMode = isTutorial;
        this.puzzleName = puzzleName;
        compartmentsHighlightingEnabled = sharedPreferences.getBoolean(
                COMPARTMENTS_HIGHLIGHTING_ENABLED_KEY,
                COMPARTMENTS_HIGHLIGHTING_ENABLED_DEFAULT);
        // The stored mode string (or the default when it is absent) selects long-click mode only
        // when it equals the long-click constant. Any other value means classic toggle mode.
        enterValueOrNoteLongClickMode = sharedPreferences.getString(ENTER_VALUE_OR_NOTE_MODE_KEY, ENTER_VALUE_OR_NOTE_MODE_DEFAULT).equals(ENTER_VALUE_OR_NOTE_LONG_CLICK_MODE);

        this.puzzleRootLayout = puzzleRootLayout;
        // Assign created linear layouts
        this.boardLinearLayout = boardLinearLayout;
        this.valueButtonsLinearLayout = valueButtonsLinearLayout;
        this.actionButtonsLinearLayout = actionButtonsLinearLayout;
        // The enterValueOrNoteLongClickMode and isTutorialMode values set above must already hold,
        // because initActionButtons reads them to decide whether to show the toggle.
        setUpView(boardLinearLayout, valueButtonsLinearLayout, actionButtonsLinearLayout, puzzleRootLayout);
    }

    /**
     * This method presents set of operations that have to be performed on already created layouts.
     */
    private void setUpView(LinearLayout boardLinearLayout, LinearLayout valueButtonsLinearLayout, LinearLayout actionButtonsLinearLayout, LinearLayout puzzleRootLayout) {
        initBoard(boardLinearLayout, puzzleRootLayout);
        initActionButtons(actionButtonsLinearLayout);
        setUpValueButtons(size);
    }

    /**
     * Initialises the board - sets clues, sets listeners on unblocked cells, updates the puzzle name.
     */
    private void initBoard(LinearLayout boardLinearLayout, LinearLayout puzzleRootLayout) {
        // Each row has weight 1, so a weight sum equal to the row count gives all rows the same
        // height.
        boardLinearLayout.setWeightSum(cellsRowLinearLayouts.size());
        if (boardLinearLayout.getChildCount() > 0) {
            boardLinearLayout.removeAllViews();
        }

        // A View can have only one parent, and addView throws if the row is still attached to a
        // previous board layout, as happens on reinitialisation. Each row is therefore detached
        // first.
        for (LinearLayout rowLayout : cellsRowLinearLayouts) {
            ViewParent oldParent = rowLayout.getParent();
            if (oldParent != null) {
                ((ViewGroup) oldParent).removeView(rowLayout);
            }
            boardLinearLayout.addView(rowLayout);
        }
        // Cells that are clues or already hold a value get no click listener, so they cannot be
        // selected. All other cells share one selection listener.
        for (int column = 1; column <= size; column++) {
            for (int row = 1; row <= size; row++) {
                PuzzleCellView cell = cellViewsContainer.getCell(column, row);
                CellPosition cellPosition = cell.getCell();
                boolean isClue = controllerFacade.isFixed(cellPosition);
                boolean hasValue = controllerFacade.hasValue(cellPosition);
                if (isClue || hasValue) {
                    cell.highlightBackground.setOnClickListener(null);
                } else {
                    cell.highlightBackground.setOnClickListener(cellOnClickListener);
                }
                // every cell value is reseted and clue flag is reset too
                cell.setCandidates(Collections.<Integer>emptySet());
                cell.setBlocked(isClue);
                Integer initialValue = null;
                if (hasValue) {
                    initialValue = controllerFacade.getValue(cellPosition);
                }
                // A cell gets the controller's value as its initial value only when hasValue is
                // true, and null otherwise. The separately entered value is then cleared to null.
                cell.setInitialValue(initialValue);
                cell.highlightBackground.setHighlighted(false);

                cell.setValue(null);
            }
        }
        // The name label is looked up under the root layout, not the board, so the root must
        // contain a view with this id.
        TextView puzzleNameTextView = (TextView) puzzleRootLayout.findViewById(R.id.puzzleNameTextView);
        puzzleNameTextView.setText(puzzleName);

        // Clear currently selected cell field.
        if (selectedCellView != null) {
            selectedCellView.highlightBackground.setSelected(false);
            selectedCellView.setSelected(false);
            selectedCellView = null;
        }
    }

    /**
     * Creates board - N row linear layouts with N cell views per layout, where N is the board size.
     */
    private void createBoard(int size) {
        // Cells are added row by row, columns 1..size within each row. For size 9: 9 rows, 81
        // cells. BaseGrid receives them in that order.
        List<PuzzleCellView> cells = new ArrayList<>();
        LinearLayout rowLinearLayout;
        PuzzleCellView cell;
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int row = 1; row <= size; row++) {
            // Inflating with a null root drops the XML layout params. Width match-parent, height 0
            // and weight 1 are therefore set explicitly, so rows divide the board height equally.
            rowLinearLayout = (LinearLayout) inflater.inflate(R.layout.puzzle_row, null, false);
            rowLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
            rowLinearLayout.setWeightSum(size);
            // Row ids run 1..size.
            rowLinearLayout.setId(row);
            for (int column = 1; column <= size; column++) {
                // Inflating against the row without attaching gives the cell params generated by
                // the row. The cell is then added manually so it can be configured first.
                cell = (PuzzleCellView) inflater.inflate(R.layout.cell, rowLinearLayout, false);
                // CellPosition takes the column as x and the row as y. getCell and every grid
                // lookup in this class follow that same order.
                cell.setCell(new CellPosition(column, row));
                cell.setValue(null);
                rowLinearLayout.addView(cell);
                cells.add(cell);
            }
            cellsRowLinearLayouts.add(rowLinearLayout);
        }
        // BaseGrid receives the size and the row-major list. Lookups such as getCell(column, row)
        // depend on this construction order.
        cellViewsContainer = new BaseGrid<>(size, cells);
    }

    /**
     * Sets listeners on value buttons.
     */
    private void setUpValueButtonListeners(Button valueButton, int valueButtonNumber) {
        // Each button carries its own number, 1 to 9, as the value it enters on click or long
        // click.
        valueButton.setOnClickListener(new ValueButtonClickListener(this, valueButtonNumber));
        valueButton.setOnLongClickListener(new ValueButtonLongClickListener(this, valueButtonNumber));
    }

    /**
     * Sets up value buttons according to the board size.
     */
    private void setUpValueButtons(int size) {
        // The list is rebuilt on every setup. Button N is shown and wired only when size reaches
        // N, up to 9. Buttons beyond the size keep their layout visibility and listeners.
        valueButtons = new ArrayList<>(size);
        if (size > 0) {
            Button valueButton1 = (Button) valueButtonsLinearLayout.findViewById(R.id.valueButton1);
            valueButton1.setVisibility(View.VISIBLE);
            setUpValueButtonListeners(valueButton1, 1);
            valueButtons.add(valueButton1);
        }
        if (size >= 2) {
            Button valueButton2 = (Button) valueButtonsLinearLayout.findViewById(R.id.valueButton2);
            valueButton2.setVisibility(View.VISIBLE);
            setUpValueButtonListeners(valueButton2, 2);
            valueButtons.add(valueButton2);
        }
        if (size >= 3) {
            Button valueButton3 = (Button) valueButtonsLinearLayout.findViewById(R.id.valueButton3);
            valueButton3.setVisibility(View.VISIBLE);
            setUpValueButtonListeners(valueButton3, 3);
            valueButtons.add(valueButton3);
        }
        if (size >= 4) {
            Button valueButton4 = (Button) valueButtonsLinearLayout.findViewById(R.id.valueButton4);
            valueButton4.setVisibility(View.VISIBLE);
            setUpValueButtonListeners(valueButton4, 4);
            valueButtons.add(valueButton4);
        }
        if (size >= 5) {
            Button valueButton5 = (Button) valueButtonsLinearLayout.findViewById(R.id.valueButton5);
            valueButton5.setVisibility(View.VISIBLE);
            setUpValueButtonListeners(valueButton5, 5);
            valueButtons.add(valueButton5);
        }
        if (size >= 6) {
            Button valueButton6 = (Button) valueButtonsLinearLayout.findViewById(R.id.valueButton6);
            valueButton6.setVisibility(View.VISIBLE);
            setUpValueButtonListeners(valueButton6, 6);
            valueButtons.add(valueButton6);
        }
        if (size >= 7) {
            Button valueButton7 = (Button) valueButtonsLinearLayout.findViewById(R.id.valueButton7);
            valueButton7.setVisibility(View.VISIBLE);
            setUpValueButtonListeners(valueButton7, 7);
            valueButtons.add(valueButton7);
        }
        if (size >= 8) {
            Button valueButton8 = (Button) valueButtonsLinearLayout.findViewById(R.id.valueButton8);
            valueButton8.setVisibility(View.VISIBLE);
            setUpValueButtonListeners(valueButton8, 8);
            valueButtons.add(valueButton8);
        }
        if (size == 9) {
            Button valueButton9 = (Button) valueButtonsLinearLayout.findViewById(R.id.valueButton9);
            valueButton9.setVisibility(View.VISIBLE);
            setUpValueButtonListeners(valueButton9, 9);
            valueButtons.add(valueButton9);
        }
    }

    /**
     * Highlights the appropriate cells.
     */
    void highlightAppropriateCells() {
        // When highlighting is disabled, nothing changes, including any previous highlights.
        // Otherwise the old highlights are switched off and the cells the controller reports as
        // visible from the selected cell are lit.
        if (compartmentsHighlightingEnabled) {
            CellPosition selectedCellPosition = selectedCellView.getCell();
            for (PuzzleCellView puzzleCellView : highlightedCellViews) {
                puzzleCellView.highlightBackground.setHighlighted(false);
            }
            List<CellPosition> visibleCells = controllerFacade.getVisibleCells(selectedCellPosition);
            for (CellPosition sc : visibleCells) {
                highlightPuzzleCellView(cellViewsContainer.getCell(sc.getX(), sc.getY()));
            }
        }
    }

    private void highlightPuzzleCellView(PuzzleCellView puzzleCellView) {
        puzzleCellView.highlightBackground.setHighlighted(true);
        highlightedCellViews.add(puzzleCellView);
        // Refreshing the drawable state makes state-based backgrounds pick up the new highlighted
        // flag.
        puzzleCellView.refreshDrawableState();
    }

    private void initActionButtons(LinearLayout actionButtonsLinearLayout) {
        // Clear cell button setup.
        Button clearCellButton = (Button) actionButtonsLinearLayout.findViewById(R.id.clearButton);
        clearCellButton.setOnClickListener(new ClearCellClickListener(this));

        // Undo button setup.
        undoButton = (Button) actionButtonsLinearLayout.findViewById(R.id.undoButton);
        // disable undo - we don't have yet steps to undo
        enableOrDisableUndoButton(false);
        undoButton.setEnabled(undoButtonEnabled);
        undoButton.setOnClickListener(new UndoButtonClickListener(this));

        // Redo button setup.
        redoButton = (Button) actionButtonsLinearLayout.findViewById(R.id.redoButton);
        // disable redo - we don't have still steps to redo
        enableOrDisableRedoButton(false);
        redoButton.setEnabled(redoButtonEnabled);
        redoButton.setOnClickListener(new RedoButtonClickListener(this));

        // Check button setup.
        Button checkPuzzleButton = (Button) actionButtonsLinearLayout.findViewById(R.id.checkButton);
        checkPuzzleButton.setOnClickListener(new CheckButtonClickListener(this));

        ToggleButton valueOrNoteToggleButton = (ToggleButton) actionButtonsLinearLayout.findViewById(R.id.valueOrNoteToggleButton);
        // In long-click mode or the tutorial the toggle is hidden and valueMode keeps its current
        // value, which starts as true. Otherwise valueMode follows the toggle: checked means note
        // mode, unchecked means value mode.
        if (enterValueOrNoteLongClickMode || isTutorialMode) {
            valueOrNoteToggleButton.setVisibility(View.GONE);
        } else {
            valueOrNoteToggleButton.setVisibility(View.VISIBLE);
            valueMode = !valueOrNoteToggleButton.isChecked();
            valueOrNoteToggleButton.setOnCheckedChangeListener(new ValueModeToggleListener(this));
            // getDimensionPixelSize returns pixels, so the four action buttons are sized with
            // COMPLEX_UNIT_PX to avoid scaling them a second time.
            float actionButtonTextSize = context.getResources().getDimensionPixelSize(R.dimen.actionButtonToggleModeTextSize);
            clearCellButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionButtonTextSize);
            undoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionButtonTextSize);
            redoButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionButtonTextSize);
            checkPuzzleButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionButtonTextSize);
        }
    }

    /**
     * "Check" action button click handler.
     */
    final void invokeCheckAction(View event) {
        // show mistaken values for a given time and then return to normal
        puzzleActivity.setLocked(false);
        // With no wrong cells, the board gets the border drawable. Otherwise each wrong cell shows
        // its incorrect colour and is collected so it can be reverted.
        Set<CellPosition> wrongCells = controllerFacade.getWrongCells();
        final Set<PuzzleCellView> cellsToChangeBack = new HashSet<>();
        if (wrongCells.isEmpty()) {
            boardLinearLayout.setBackgroundResource(R.drawable.puzzle_board_border);
        } else {
            PuzzleCellView puzzleCellView;
            for (CellPosition cell : wrongCells) {
                puzzleCellView = cellViewsContainer.getCell(cell.getX(), cell.getY());
                puzzleCellView.showIncorrectColor();
                cellsToChangeBack.add(puzzleCellView);
            }
        }
        // The clicked view's postDelayed runs the runnable after CHECK_RESULTS_DURATION
        // milliseconds. It receives both sets so it can restore the board and the cells.
        event.postDelayed(new HighlightCellsRunnable(this, wrongCells, cellsToChangeBack), CHECK_RESULTS_DURATION);
    }
    
    @Override
	public void updateCellValue(CellPosition cellToBeUpdated, Integer number) {
		PuzzleCellView cell = getCell(cellToBeUpdated);
		cell.setValue(number);
	}
    
    @Override
	public void updateCellCandidates(CellPosition cellPosition,
			Set<Integer> candidates) {
    	PuzzleCellView cell = getCell(cellPosition);
    	cell.setCandidates(candidates);
	}
    
    @Override
	public void enableOrDisableUndoButton(boolean boardHasChanges) {
    	// The requested state is always stored, but the button is changed only when forcing is
    	// off, so a forced-off button stays disabled.
    	this.undoButtonEnabled = boardHasChanges;
        if(!undoButtonForcedAsDisabled){
        	undoButton.setEnabled(this.undoButtonEnabled);    	
        }        
	}
	
    @Override
	public void enableOrDisableRedoButton(boolean boardHasBeenUndone) {
		this.redoButtonEnabled = boardHasBeenUndone;
        if(!redoButtonForcedAsDisabled){
        	redoButton.setEnabled(this.redoButtonEnabled);    	
        }     
	}
	
	@Override
	public void reinitializeView() {		
        // The name, layouts and tutorial flag stored by the first initializeView call are reused,
        // so that call must have happened before this one.
        initializeView(puzzleName, boardLinearLayout, valueButtonsLinearLayout,
        		actionButtonsLinearLayout, puzzleRootLayout, isTutorialMode);  
        selectedCellView = null;        
	}
	
	@Override
	public void setControllerFacade(PuzzleController controllerFacade) {
		this.controllerFacade = controllerFacade;
	}
	
	PuzzleCellView getCell(CellPosition cellToBeUpdated) {
		// The position's x is the column and its y is the row, matching how createBoard built each
		// CellPosition.
		return cellViewsContainer.getCell(cellToBeUpdated.getX(), cellToBeUpdated.getY());
	}
	
    @Override
    public void addObserver(CellObserver observer) {
        // Registering the same observer twice leaves a single entry, so one removeObserver call
        // removes it fully.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }
	
	@Override
	public void removeObserver(CellObserver observer) {
		observers.remove(observer);
	}
	@Override
	public void highlightCell(CellPosition cellPosition, boolean enabled) {
		PuzzleCellView puzzleCellView = cellViewsContainer.getCell(cellPosition.getX(), cellPosition.getY());
		highlightView(puzzleCellView.highlightBackground, enabled);
	}
	@Override
	public void highlightClearButton(boolean enabled) {
		View clearButton = actionButtonsLinearLayout.findViewById(R.id.clearButton);
        highlightView(clearButton, enabled);		
	}
	@Override
	public void highlightCheckButton(boolean enabled) {
		View checkButton = actionButtonsLinearLayout.findViewById(R.id.checkButton);
        highlightView(checkButton, enabled);		
	}
	@Override
	public void highlightUndoButton(boolean enabled) {
		View undoButton = actionButtonsLinearLayout.findViewById(R.id.undoButton);
        highlightView(undoButton, enabled);		
	}
	@Override
	public void highlightRedoButton(boolean enabled) {
		View redoButton = actionButtonsLinearLayout.findViewById(R.id.redoButton);
        highlightView(redoButton, enabled);		
	}
	@Override
	public void limitSelectionAndAcceptingCluesOrValuesToGivenCell(CellPosition givenCell) {
		// The value is only stored here; the selection and value listeners, which receive this
		// view, consult it.
		this.onlySelectableAndModifiableCellPosition = givenCell;	
	}
	@Override
	public void acceptClueValues(boolean enabled) {
		this.acceptClues = enabled;
	}
	@Override
	public void acceptValues(boolean enabled) {
		acceptValues = enabled;		
	}
	@Override
	public void selectGivenCell(CellPosition givenCell) {
		// A null position is ignored. performClick goes through the cell's own listener, so clues
		// and cells that already hold a value, which have no listener, are not selected this way.
		if (givenCell != null){
			PuzzleCellView cellView = cellViewsContainer.getCell(givenCell.getX(), givenCell.getY());
			cellView.highlightBackground.performClick();  
		}                                         
	}
	@Override
	public void disableValueButtons(boolean disable) {
		// Only the buttons wired for the current size are in the list. Buttons beyond the size
		// keep their layout state.
		for(Button valueButton:valueButtons){
			valueButton.setEnabled(!disable);
		}
	}
	
	@Override
	public void disableClearButton(boolean disable) {
        View clearButton = actionButtonsLinearLayout.findViewById(R.id.clearButton);
        clearButton.setEnabled(!disable);		
	}
	
	@Override
	public void forceUndoAndRedoButtonAsDisabled(boolean disable) {
        this.undoButtonForcedAsDisabled = disable;
        this.redoButtonForcedAsDisabled = disable;
        // Forcing disables both buttons directly. Releasing reapplies the stored undo/redo flags
        // through the enable methods, so any state requested while forced takes effect.
        if (undoButtonForcedAsDisabled){
        	actionButtonsLinearLayout.findViewById(R.id.undoButton).setEnabled(false);
        	actionButtonsLinearLayout.findViewById(R.id.redoButton).setEnabled(false);
        } else {
        	enableOrDisableUndoButton(undoButtonEnabled);
        	enableOrDisableRedoButton(redoButtonEnabled);
        }
	}
	
	@Override
	public void disableCheckButton(boolean disable) {
        View checkPuzzleButton = actionButtonsLinearLayout.findViewById(R.id.checkButton);
        checkPuzzleButton.setEnabled(!disable);		
	}
	
    private void highlightView(View view, boolean enabled) {
        if (enabled) {
            // The alpha pulses linearly from 1.0 to 0.4 and back, 300 ms each way, and repeats
            // until it is turned off with enabled false.
            AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.4f);
            alphaAnim.setInterpolator(new LinearInterpolator());
            alphaAnim.setRepeatCount(Animation.INFINITE);
            alphaAnim.setRepeatMode(Animation.REVERSE);
            alphaAnim.setDuration(300);
            view.startAnimation(alphaAnim);
        } else {
            view.setAnimation(null);
        }
    }
	@Override
	public void setActivity(Activity puzzleActivity) {
		this.activity = puzzleActivity;	
	}
	
	@Override
	public void setPuzzleActivity(Lockable lockable){
		this.puzzleActivity = lockable;
	}
}
