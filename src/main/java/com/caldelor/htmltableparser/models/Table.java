package com.caldelor.htmltableparser.models;

import com.caldelor.htmltableparser.ImmutableList;

/**
 * One parsed table: its body rows, and its header and footer rows, which are null where the table
 * has no thead or tfoot.
 */
public class Table {
    private final ImmutableList<Row> body;
    /**
     * Header and footer hold a single row each and may be null, so callers must check before
     * reading their cells.
     */
    private final Row header;
    private final Row footer;

    public Table(ImmutableList<Row> body, Row header, Row footer) {
        this.body = body;
        this.header = header;
        this.footer = footer;
    }

    public ImmutableList<Row> getBody() {
        return body;
    }

    public Row getHeader() {
        return header;
    }

    public Row getFooter() {
        return footer;
    }
}
