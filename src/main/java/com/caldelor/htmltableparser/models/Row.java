/*
 * Pairs a row's cells, fixed when the row is built, with a background colour that starts as
 * Color.TRANSPARENT and can be set afterwards, so a row with no colour stays transparent.
 */
package com.caldelor.htmltableparser.models;

import android.graphics.Color;

import com.caldelor.htmltableparser.ImmutableList;

/**
 * One table row: its cells in document order and its background colour.
 */
public class Row {
    private final ImmutableList<Cell> cells;
    private int backgroundColor = Color.TRANSPARENT;

    public Row(ImmutableList<Cell> cells) {
        this.cells = cells;
    }

    public ImmutableList<Cell> getCells() {
        return cells;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
