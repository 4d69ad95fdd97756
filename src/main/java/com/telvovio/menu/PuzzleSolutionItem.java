/*
 * Value object for one grid cell: puzzle number, name, solved flag, full-version flag and an
 * optional best time; fields are set only in the constructors.
 */
package com.telvovio.menu;

public final class PuzzleSolutionItem {
    private int puzzleNumber;
    private String puzzleName;
    private boolean solved;
	private boolean bestTimeRecorded;
	/**
	 * Marks an item built without a time; hasBestTime, not this value, decides whether a time is
	 * shown.
	 */
	public static final Long NO_ELAPSED_TIME = -1L;
	private Long elapsedTime = NO_ELAPSED_TIME;
	
    private boolean fullVersionOnly;
    
    public PuzzleSolutionItem(int puzzleNumber, String puzzleName,
            boolean solved, boolean fullVersionOnly) {
        super();
        this.puzzleNumber = puzzleNumber;
        this.puzzleName = puzzleName;
        this.solved = solved;
        this.fullVersionOnly = fullVersionOnly;
    }

    /**
     * Chains to the short constructor, then overwrites the default time and sets the best-time
     * flag, which otherwise stays false.
     */
    public PuzzleSolutionItem(int puzzleNumber, String puzzleName,
            boolean solved, Long elapsedTime,
            boolean fullVersionOnly,
            boolean bestTimeRecorded) {
        this (puzzleNumber, puzzleName, solved, 
        		fullVersionOnly);
        this.elapsedTime = elapsedTime;
        this.bestTimeRecorded = bestTimeRecorded;
    }

    public final int getPuzzleNumber() {
        return puzzleNumber;
    }

    public final String getPuzzleName() {
        return puzzleName;
    }

    public final boolean isSolved() {
        return solved;
    }
    
    public final Long getElapsedTime() {
    	return elapsedTime;
    }
    

    public final boolean isFullVersionOnly() {
        return fullVersionOnly;
    }
    
	public final boolean hasBestTime()
	{
		return bestTimeRecorded;
	}

}
