/*
 * Grid coordinate value with no setters. equals and hashCode both use x and y, so equal positions
 * work as HashMap or HashSet keys. For example, hashCode for (2, 3) is 31*2+3 = 65.
 */
package com.telvovio.core.puzzle;

public final class CellPosition {
    private int x;
    private int y;

    public CellPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CellPosition that = (CellPosition) o;

        if (x != that.x) return false;
        if (y != that.y) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int result = x;
        result = 31 * result + y;
        return result;
    }

    @Override
    public final String toString() {
        return "CellPosition{" + "x=" + x + ", y=" + y + '}';
    }
}
