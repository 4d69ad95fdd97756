/*
 * Read-only view of a square puzzle: its cell values, solution and fixed cells, titles, and the
 * prefix that identifies it.
 */
package com.telvovio.core.puzzle;

public interface Puzzle {
    public String getTitle();

    public String getName();

    public int getSize();

    public Integer getCellValue(int x, int y);

    public Integer getSolutionValue(int x, int y);

    public boolean isFixed(int x, int y);

    public String getPrefix();

    public String getSolution();
}
