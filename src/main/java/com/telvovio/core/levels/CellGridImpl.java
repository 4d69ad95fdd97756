/*
 * Square grid of Cells that adds a position-keyed map view and a string of all cell values.
 */
package com.telvovio.core.levels;

import com.telvovio.core.puzzle.CellPosition;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Square grid of cells. It allows looking up cells by position and serializing the values of the grid.
 */
public final class CellGridImpl extends BaseGrid<Cell> implements CellGrid{

    public CellGridImpl(int size, List<Cell> cells) {
        super(size, cells);
    }

    /**
     * Builds a new HashMap on each call with 1-based CellPosition keys, so its iteration order
     * does not follow grid position.
     */
    public final Map<CellPosition, Cell> getCellMap() {
        Map<CellPosition, Cell> cellMap = new HashMap<>();
        for (int x = 1; x <= size; x++) {
            for (int y = 1; y <= size; y++) {
                cellMap.put(new CellPosition(x, y), getCell(x, y));
            }
        }
        return cellMap;
    }

    public final String serialize() {
        // getAllCells walks y outer and x inner, so the string is row by row. For example, a 2x2
        // grid with 1, null on the first row and null, 2 on the second gives "1002".
        List<Cell> cells = getAllCells();
        StringBuffer buffer = new StringBuffer(size * size);
        for (Cell cell : cells) {
            if (cell.getValue() == null) {
                buffer.append("0");
            } else {
                buffer.append(cell.getValue().intValue());
            }
        }

        return buffer.toString();
    }
}
