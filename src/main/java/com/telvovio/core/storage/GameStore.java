package com.telvovio.core.storage;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telvovio.core.controller.MoveHistory;
import com.telvovio.core.levels.Cell;
import com.telvovio.core.levels.SavedGame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * This store is used to manage the retrieval and storing of data like solved puzzles and the last saved
 * game that is used to resume the gameplay.
 * All data is stored in the shared preferences where it can be accessed from all the activities running
 * in the application.
 */
public abstract class GameStore {

    /**
     * These keys share the preferences with the solved puzzle entries. None of them may start with
     * getSolvedPuzzlePrefix(), because getSolvedPuzzles reads every key with that prefix as a
     * long.
     */
    private final String LAST_GAME_PUZZLE_NAME_KEY = "LAST_GAME_PUZZLE_NAME";
    private final String LAST_GAME_LEVEL_NUMBER_KEY = "LAST_GAME_LEVEL_NUMBER";
    private final String LAST_GAME_PUZZLE_NUMBER_KEY = "LAST_GAME_PUZZLE_NUMBER";
    private final String LAST_GAME_PUZZLE_CELLS_KEY = "LAST_GAME_PUZZLE_CELLS";
    private final String LAST_GAME_ELAPSED_TIME_KEY = "LAST_GAME_ELAPSED_TIME";
    private final String LAST_GAME_UNDO_ACTIONS_KEY = "LAST_GAME_UNDO_ACTIONS";
    private final String LAST_GAME_REDO_ACTIONS_KEY = "LAST_GAME_REDO_ACTIONS";
    private final String LAST_GAME_SOLUTION_TIME_VALID_KEY = "LAST_GAME_SOLUTION_TIME_VALID";

    /**
     * The delimiters nest: '#' between cells, ';' between cell attributes, ',' between clues. No
     * encoded value may contain any of them.
     */
    private final String LAST_GAME_PUZZLE_CELLS_DELIMITER = "#";
    private final String PUZZLE_CELL_ATTRIBUTE_DELIMITER = ";";
    private final String PUZZLE_CELL_CLUE_DELIMITER = ",";
    /**
     * Written in place of the value of a cell that holds no number.
     */
    private final String PUZZLE_CELL_NULL_VALUE = "NULL";

    private List<SolutionStoredListener> observers = new ArrayList<SolutionStoredListener>();
    private SharedPreferences sharedPreferences;

    protected GameStore(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Retrieves and returns the list of all solved puzzles, stored under a specific identifier
     * @return List of all solved puzzles identifiers
     */
    public Map<String, SolvedPuzzle> getSolvedPuzzles() {
        // Every key that starts with the solved prefix holds one solved puzzle. The rest of the
        // key is the puzzle code.
        Map<String, ?> all = sharedPreferences.getAll();
        Map<String, SolvedPuzzle> solvedPuzzles = new HashMap<String, SolvedPuzzle>();
        for (String k : all.keySet()) {
            if (k.startsWith(getSolvedPuzzlePrefix())) {
                // Best solution time stored as a Long value. A negative value means the solution
                // time was not valid
                long solutionTime = sharedPreferences.getLong(k, 0L);
                // The sign carries validity and the absolute value the time. For example, -4200
                // reads back as time 4200, not valid. A stored 0 also reads back as not valid.
                solvedPuzzles.put(k.substring(getSolvedPuzzlePrefix().length()),
                        new SolvedPuzzle(Math.abs(solutionTime), solutionTime > 0));
            }
        }
        return solvedPuzzles;
    }

    /**
     * Saves the new solved puzzle's identifier inside the store so that it can be read upon application's startup.
     * When a puzzle has already been solved, its solution time is saved if it is valid and better than the one saved previously
     * or the one saved previously was not valid.
     * @param levelNumber Chosen level for this puzzle
     * @param puzzleNumber Puzzle number inside the level
     * @param solvedPuzzleCode The unique identifier of a given puzzle
     * @param solutionTime Time taken to solve the puzzle
     * @param solutionTimeValid Indicates whether the solution time could be considered valid or not
     * @return True when the solution has been stored
     */
    public boolean storeSolvedPuzzleCode(int levelNumber, int puzzleNumber, String solvedPuzzleCode, long solutionTime, boolean solutionTimeValid) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        String key = getSolvedPuzzlePrefix() + solvedPuzzleCode;
        boolean updateSolutionTime = false;
        if (sharedPreferences.contains(key)) {
            long oldSolutionTime = sharedPreferences.getLong(key, Long.MAX_VALUE);
            // A valid time replaces the stored one when the stored one is negative (not valid) or
            // strictly slower. An equal or invalid new time leaves the entry as it was and returns
            // false.
            if (solutionTimeValid && (oldSolutionTime < 0 || solutionTime < oldSolutionTime)) {
                // The puzzle had been solved before, but the new solution time is valid and either
                // the stored one was not valid or the new one is better, so replace it
                updateSolutionTime = true;
            }
        } else {
            updateSolutionTime = true;
        }

        // Solution time is saved only when this is the first time the puzzle is solved or when
        // it replaces the one saved already
        if (updateSolutionTime) {
            if (solutionTimeValid) {
                editor.putLong(key, solutionTime);
            } else {
                // A negative value marks a solution time that is not valid
                editor.putLong(key, -solutionTime);
            }
            // The entry is committed synchronously before observers are notified, so an observer
            // that reads the store already sees it.
            editor.commit();
            // Observers are only called when an entry was actually written.
            notifyPuzzleSolutionStored(levelNumber, puzzleNumber);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Empty the store of all the data referring to the last saved game
     */
    public void clearLastGame() {
        // All last game keys are removed in one commit. retrieveLastGame treats a missing cells
        // key as "no saved game".
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(LAST_GAME_PUZZLE_NAME_KEY);
        editor.remove(LAST_GAME_LEVEL_NUMBER_KEY);
        editor.remove(LAST_GAME_PUZZLE_NUMBER_KEY);
        editor.remove(LAST_GAME_ELAPSED_TIME_KEY);
        editor.remove(LAST_GAME_SOLUTION_TIME_VALID_KEY);
        editor.remove(LAST_GAME_UNDO_ACTIONS_KEY);
        editor.remove(LAST_GAME_REDO_ACTIONS_KEY);
        editor.remove(LAST_GAME_PUZZLE_CELLS_KEY);
        editor.commit();
    }

    /**
     * Permanently store the last played game in order to be able to restore it later on
     * @param lastGame The last game to store
     * @param puzzleHistory Stores the list of passed puzzle moves so that they can be replayed upon game resume
     */
    public void storeLastGame(SavedGame lastGame, MoveHistory puzzleHistory) {
        // All keys are written through one editor and committed together.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(LAST_GAME_PUZZLE_NAME_KEY, lastGame.getPuzzleName());
        editor.putInt(LAST_GAME_LEVEL_NUMBER_KEY, lastGame.getLevelNumber());
        editor.putInt(LAST_GAME_PUZZLE_NUMBER_KEY, lastGame.getPuzzleNumber());
        editor.putLong(LAST_GAME_ELAPSED_TIME_KEY, lastGame.getElapsedSeconds());
        editor.putBoolean(LAST_GAME_SOLUTION_TIME_VALID_KEY, lastGame.isSolutionTimeValid());
        editor.putString(LAST_GAME_UNDO_ACTIONS_KEY, puzzleHistory.serializeUndo());
        editor.putString(LAST_GAME_REDO_ACTIONS_KEY, puzzleHistory.serializeRedo());
        // Each cell is written with its grid index, so the order can be rebuilt on load whatever
        // order the cells come back in.
        StringBuilder cellsToStore = new StringBuilder();
        List<Cell> cells = lastGame.getCells();
        for (int i = 0; i < cells.size(); i++) {
            Cell cell = cells.get(i);
            if (i > 0) {
                cellsToStore.append(LAST_GAME_PUZZLE_CELLS_DELIMITER);
            }
            cellsToStore.append(encodePuzzleCell(cell, i));
        }
        editor.putString(LAST_GAME_PUZZLE_CELLS_KEY, cellsToStore.toString());
        editor.commit();
    }

    /**
     * Restore a previously saved game
     * @param moveHistory Stores the list of passed puzzle moves and replays them upon game resume
     * @return Restored game
     */
    public SavedGame retrieveLastGame(MoveHistory moveHistory) {
        SavedGame lastSavedGame;
        // Only the cells key decides whether a saved game exists. The other keys fall back to
        // their defaults when absent.
        String cellsData = sharedPreferences.getString(LAST_GAME_PUZZLE_CELLS_KEY, null);
        if (cellsData != null) {
            // Retrieve all puzzle info
            String puzzleName = sharedPreferences.getString(LAST_GAME_PUZZLE_NAME_KEY, "");
            int levelNumber = sharedPreferences.getInt(LAST_GAME_LEVEL_NUMBER_KEY, 0);
            int puzzleNumber = sharedPreferences.getInt(LAST_GAME_PUZZLE_NUMBER_KEY, 0);
            long elapsedTime = sharedPreferences.getLong(LAST_GAME_ELAPSED_TIME_KEY, 0);
            boolean solutionTimeValid = sharedPreferences.getBoolean(LAST_GAME_SOLUTION_TIME_VALID_KEY, true);
            // The set drops the stored order. decodePuzzleCells restores it from each cell's
            // index.
            Set<String> allCells = new HashSet<String>(Arrays.asList(cellsData.split(LAST_GAME_PUZZLE_CELLS_DELIMITER)));
            List<Cell> cells = decodePuzzleCells(allCells);
            // With a null history only the grid and timing are restored.
            if (moveHistory != null) {
                // Reload all previous moves so that they can be replayed again
                String undoActions = sharedPreferences.getString(LAST_GAME_UNDO_ACTIONS_KEY, "");
                String redoActions = sharedPreferences.getString(LAST_GAME_REDO_ACTIONS_KEY, "");
                // Empty strings are skipped, so loadUndo and loadRedo only receive stored content.
                if (!TextUtils.isEmpty(undoActions)) {
                    moveHistory.loadUndo(undoActions);
                }
                if (!TextUtils.isEmpty(redoActions)) {
                    moveHistory.loadRedo(redoActions);
                }
            }
            lastSavedGame = new SavedGame(puzzleName, levelNumber, puzzleNumber, cells, elapsedTime, solutionTimeValid);
        } else {
            lastSavedGame = null;
        }
        return lastSavedGame;
    }

    /**
     * Add all observers that are interested in being notified about the solution of a new puzzle
     * @param observer Instance to be notified about the puzzle solution
     */
    public void addObserver(SolutionStoredListener observer) {
        // Duplicates are ignored, so an observer gets one call per stored solution.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    /**
     * Remove an observer from the list so that no more notifications for puzzle solution will be triggered
     * @param observer Observer to be removed
     */
    public void removeObserver(SolutionStoredListener observer) {
        observers.remove(observer);
    }

    /**
     * Triggers a notification to all registered observers that a new puzzle has been solved and provides information about the solved puzzle
     * @param levelNumber The selected level of the solved puzzle
     * @param puzzleNumber The position of the solved puzzle inside the level
     */
    private void notifyPuzzleSolutionStored(int levelNumber, int puzzleNumber) {
        // Observers must not add or remove observers inside the callback. The ArrayList iterator
        // can then throw ConcurrentModificationException.
        for (SolutionStoredListener observer : observers) {
            observer.puzzleSolutionStored(levelNumber, puzzleNumber);
        }
    }

    /**
     * Encode and return the specified cell into a String so that it can be stored inside the SharedPreference system
     * The attributes are separated with semicolons, the clues with commas
     * @param cell to be encoded
     * @param index with which the cell is saved (position inside the grid)
     * @return the encoded cell
     */
    private String encodePuzzleCell(Cell cell, int index) {
        // The format is index;value;fixed;hasValue;clues; with a trailing ';'. For example,
        // "3;5;true;false;1,4;", or "3;NULL;false;false;;" for an empty cell without clues.
        StringBuilder encodedCell = new StringBuilder();
        encodedCell.append(String.valueOf(index));
        encodedCell.append(PUZZLE_CELL_ATTRIBUTE_DELIMITER);
        encodedCell.append(cell.getValue() == null ? PUZZLE_CELL_NULL_VALUE : String.valueOf(cell.getValue()));
        encodedCell.append(PUZZLE_CELL_ATTRIBUTE_DELIMITER);
        encodedCell.append(String.valueOf(cell.isFixed()));
        encodedCell.append(PUZZLE_CELL_ATTRIBUTE_DELIMITER);
        encodedCell.append(String.valueOf(cell.hasValue()));
        encodedCell.append(PUZZLE_CELL_ATTRIBUTE_DELIMITER);
        // With no clues the clue field is left empty, but the trailing ';' is still written.
        if (cell.getCandidates().isEmpty()) {
            encodedCell.append(PUZZLE_CELL_ATTRIBUTE_DELIMITER);
        } else {
            boolean firstClue = true;
            for (Integer clue : cell.getCandidates()) {
                if (!firstClue) {
                    encodedCell.append(PUZZLE_CELL_CLUE_DELIMITER);
                } else {
                    firstClue = false;
                }
                encodedCell.append(String.valueOf(clue));
            }
            encodedCell.append(PUZZLE_CELL_ATTRIBUTE_DELIMITER);
        }
        return encodedCell.toString();
    }

    /**
     * Decode and return the specified cells
     * @param allEncodedCells to be decoded
     * @return the decoded cells in the correct order
     */
    private List<Cell> decodePuzzleCells(Set<String> allEncodedCells) {
        // The TreeMap orders cells by index, so the returned list follows grid order.
        Map<Integer, Cell> cells = new TreeMap<Integer, Cell>();
        for (String encodedCell : allEncodedCells) {
            // split drops trailing empty strings. A cell without clues therefore yields only four
            // attributes, hence the length check below.
            String[] cellAttributes = encodedCell.split(PUZZLE_CELL_ATTRIBUTE_DELIMITER);
            int index = Integer.valueOf(cellAttributes[0]);
            Integer value = null;
            if (!PUZZLE_CELL_NULL_VALUE.equals(cellAttributes[1])) {
                value = Integer.valueOf(cellAttributes[1]);
            }
            // Boolean.valueOf gives true only for "true", ignoring case.
            boolean isFixed = Boolean.valueOf(cellAttributes[2]);
            boolean hasValue = Boolean.valueOf(cellAttributes[3]);
            Set<Integer> clues = new HashSet<Integer>();
            if (cellAttributes.length > 4) {
                String[] allClues = cellAttributes[4].split(PUZZLE_CELL_CLUE_DELIMITER);
                for(String s : allClues) {
                    clues.add(Integer.valueOf(s));
                }
            }
            cells.put(index, new Cell(value, isFixed, hasValue, clues));
        }
        return new ArrayList<Cell>(cells.values());
    }

    /**
     * This prefix separates solved puzzle keys from the last game keys in the same preferences.
     */
    protected abstract String getSolvedPuzzlePrefix();

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * Registered observers are kept. Later reads and writes go to the new preferences.
     */
    public void setSharedPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }
}
