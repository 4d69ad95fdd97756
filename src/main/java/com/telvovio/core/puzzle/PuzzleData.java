/*
 * Parses one puzzle record once, in the constructor, into square grids of values, solution digits
 * and fixed flags, then answers Puzzle queries from them. Each grid string is read row by row:
 * character index y*size + x is stored at [x][y]. The accessors take 1-based coordinates, so
 * getCellValue(1, 1) reads the first character. A '0' digit is stored as -127 and returned as
 * null.
 */
package com.telvovio.core.puzzle;

import java.io.Serializable;

/**
 * One puzzle parsed from a separator-delimited record: values, solution, fixed flags, extra,
 * flagged and rating, in that order.
 */
public class PuzzleData implements Puzzle, Serializable {
    /**
     * Level name, shown alone for tutorials and followed by the rating otherwise.
     */
    private final String name;
    private final String prefix;
    private final boolean tutorial;
    private String solutionString;
    private int size;
    private int[][] values;
    private int[][] solution;
    private boolean[][] fixed;
    /**
     * Package-private record fields 4 to 6: free text, the flag ("1" means true), and an integer
     * rating.
     */
    String extra;
    boolean flagged;
    int rating;

    public PuzzleData(String levelName, String puzzleStringData, String levelSeparator) {
        this(levelName, puzzleStringData, levelSeparator, false);
    }

    public PuzzleData(String levelName, String puzzleStringData, String levelSeparator, boolean isTutorial) {
        name = levelName;

        // String.split treats levelSeparator as a regular expression. The record is trimmed first.
        String[] data = puzzleStringData.trim().split(levelSeparator);
        // assert checks run only when assertions are enabled. Otherwise a malformed record fails
        // later, with an index or number-format exception.
        assert data.length == 6;
        String valueString = data[0];
        solutionString = data[1];
        String isFixedString = data[2];
        assert valueString.length() == solutionString.length();
        assert solutionString.length() == isFixedString.length();
        int lengthSquare = valueString.length();
        // The side length is the square root of the value string length, for example 81 characters
        // give size 9.
        int sqrt = Double.valueOf(Math.sqrt(lengthSquare)).intValue();
        assert sqrt * sqrt == lengthSquare;
        size = sqrt;
        values = parseValues(valueString, size);

        solution = parseValues(solutionString, size);

        fixed = parseFixed(isFixedString, size);

        extra = data[3];

        if ("1".equals(data[4])) {
            flagged = true;
        } else {
            flagged = false;
        }

        // Integer.valueOf throws NumberFormatException unless the last field is an integer.
        rating = Integer.valueOf(data[5]);
        // lastIndexOf treats the separator as plain text, not a regex, and the prefix is cut from
        // the untrimmed input. With ":" as separator, "A:B:C:D:1:5" gives prefix "A:B:C:D:1",
        // which leaves out only the rating.
        prefix = puzzleStringData.substring(0, puzzleStringData.lastIndexOf(levelSeparator));
        tutorial = isTutorial;
    }

    @Override
    public final String getTitle() {
        // A non-tutorial puzzle with name "Easy" and rating 5 gets the title "Easy 5".
        return tutorial ? name : name + " " + rating;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final int getSize() {
        return size;
    }

    @Override
    public final Integer getCellValue(int x, int y) {
        // Converts from 1-based coordinates to the 0-based array. Coordinates outside 1..size
        // throw ArrayIndexOutOfBoundsException.
        int value = values[x - 1][y - 1];
        if (value != -127) {
            return value;
        }
        return null;
    }

    @Override
    public final Integer getSolutionValue(int x, int y) {
        int solutionValue = solution[x - 1][y - 1];
        if (solutionValue != -127) {
            return solutionValue;
        }
        return null;
    }

    @Override
    public final boolean isFixed(int x, int y) {
        return fixed[x - 1][y - 1];
    }

    @Override
    public final String getPrefix() {
        return prefix;
    }

    @Override
    public final String getSolution() {
        return solutionString;
    }

    private static int[][] parseValues(final String valueString, final int size) {
        int[][] result = new int[size][size];
        int index = 0;
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                // Subtracting 48 turns a digit character into its value, so '7' becomes 7.
                final int value = valueString.charAt(index) - 48;
                // a '0' digit means an empty cell, stored as -127
                if (value != 0) {
                    result[x][y] = value;
                } else {
                    result[x][y] = -127;
                }
                index++;
            }
        }
        return result;
    }

    private static boolean[][] parseFixed(final String isFixedString, final int size) {
        boolean[][] result = new boolean[size][size];
        int index = 0;
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                final String valueAt = String.valueOf(isFixedString.charAt(index));
                // Only the character '1' marks a fixed cell; any other character leaves it
                // unfixed.
                result[x][y] = valueAt.equals("1");
                index++;
            }
        }
        return result;
    }

}
