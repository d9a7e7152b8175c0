/*
 * Holds one table cell's content and its display settings as mutable fields, which the parser
 * fills through setters. Any setting left untouched keeps its default.
 */
package com.caldelor.htmltableparser.models;

import android.graphics.Color;
import android.view.Gravity;

public class Cell {
    /**
     * Added to every margin that is read. An unset margin reads as 4, and setMarginDp(2) reads
     * back as 6.
     */
    private static final int HTML_MARGIN_OFFSET = 4;

    private final String contents;
    private int paddingDp = 0;
    private int marginDp = 0;
    private int backgroundColor = Color.TRANSPARENT;
    private boolean bold = false;
    /**
     * -1 marks a width that was never set. The same applies to the fractional width below.
     */
    private int widthDp = -1;
    private float widthPerc = -1f;
    /**
     * Matches the parser's starting alignment for td cells.
     */
    private int gravity = Gravity.START | Gravity.CENTER_VERTICAL;

    public Cell(String contents) {
        this.contents = contents;
    }

    /**
     * The parser fills this with the cell's inner HTML, not plain text.
     */
    public String getText() {
        return contents;
    }

    public int getPaddingDp() {
        return paddingDp;
    }

    public void setPaddingDp(int paddingDp) {
        this.paddingDp = paddingDp;
    }

    public int getMarginDp() {
        return marginDp + HTML_MARGIN_OFFSET;
    }

    public void setMarginDp(int marginDp) {
        this.marginDp = marginDp;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getWidthDp() {
        return widthDp;
    }

    public void setWidthDp(int widthDp) {
        this.widthDp = widthDp;
    }

    public float getWidthPerc() {
        return widthPerc;
    }

    public void setWidthPerc(float widthPerc) {
        this.widthPerc = widthPerc;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }
}
