/*
 * Checks the parser only through its public result, a list of Table objects read back through Row
 * and Cell. The tests cover how sections are split (header, footer, first tbody, nested tables)
 * and how cell attributes become bold, gravity, colour, width, padding and margin values. Bad cell
 * colours fall back to transparent with a log entry, while a bad row colour or a padding value
 * with a unit makes parse throw.
 */
package com.caldelor.htmltableparser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.Gravity;

import com.caldelor.htmltableparser.models.Cell;
import com.caldelor.htmltableparser.models.Row;
import com.caldelor.htmltableparser.models.Table;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Parses HTML as a caller does and reads the tables back through Table, Row and Cell.
 */
@RunWith(RobolectricTestRunner.class)
public class HtmlTableParserTest {

    /**
     * Returns the cells of the first body row of the first table; an input with no table or no
     * body row throws IndexOutOfBoundsException from get(0).
     */
    private static List<Cell> cells(String tableHtml) {
        return HtmlTableParser.parse(tableHtml).get(0).getBody().get(0).getCells();
    }

    @Test
    public void splitsEachTableIntoHeaderFooterAndFirstTbodyRows() {
        // The second tbody holds a row that must not appear: the body size of 2 counts only the
        // first tbody's rows.
        List<Table> tables = HtmlTableParser.parse("<table>"
                + "<thead><tr><th>Name</th><th>Qty</th></tr></thead>"
                + "<tfoot><tr><td>Total</td><td>3</td></tr></tfoot>"
                + "<tbody><tr><td>Apple</td><td><b>3</b></td></tr><tr><td>Pear</td></tr></tbody>"
                + "<tbody><tr><td>Ignored</td></tr></tbody></table>"
                + "<table><tr><td>A</td></tr><tr><td>B</td></tr></table>");

        assertEquals(2, tables.size());
        Table first = tables.get(0);
        assertEquals("Qty", first.getHeader().getCells().get(1).getText());
        assertEquals("Total", first.getFooter().getCells().get(0).getText());
        assertEquals(2, first.getBody().size());
        // Cell text keeps inner markup as written, so "<b>3</b>" comes back with its tags.
        assertEquals("<b>3</b>", first.getBody().get(0).getCells().get(1).getText());
        assertEquals("Pear", first.getBody().get(1).getCells().get(0).getText());

        Table second = tables.get(1);
        // A table with no thead or tfoot gets null header and footer, and its bare tr rows form
        // the body.
        assertNull(second.getHeader());
        assertNull(second.getFooter());
        assertEquals("B", second.getBody().get(1).getCells().get(0).getText());

        // The inner table sits inside the outer header cell, yet it appears as a second entry
        // after the outer table, and its tfoot must not become the outer table's footer.
        List<Table> nested = HtmlTableParser.parse("<table><thead><tr><th><table>"
                + "<thead><tr><th>H</th></tr></thead><tfoot><tr><td>F</td></tr></tfoot>"
                + "<tr><td>N</td></tr></table></th></tr></thead><tr><td>Own</td></tr></table>");
        assertNull(nested.get(0).getFooter());
        assertEquals("Own", nested.get(0).getBody().get(0).getCells().get(0).getText());
        assertEquals("H", nested.get(1).getHeader().getCells().get(0).getText());
        assertEquals("F", nested.get(1).getFooter().getCells().get(0).getText());

        // HTML with no table yields an empty list, not null.
        assertTrue(HtmlTableParser.parse("<p>No table</p>").isEmpty());
    }

    @Test
    public void headerCellsAreBoldAndCentredUnlessAligned() {
        List<Cell> row = cells("<table><tr><th>A</th><th align=\"right\">B</th><td>C</td></tr></table>");

        assertTrue(row.get(0).isBold());
        // A th with no align is centred both ways; align="right" on a th maps to END while the
        // vertical part stays CENTER_VERTICAL.
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, row.get(0).getGravity());
        assertTrue(row.get(1).isBold());
        assertEquals(Gravity.END | Gravity.CENTER_VERTICAL, row.get(1).getGravity());
        assertFalse(row.get(2).isBold());
    }

    @Test
    public void alignAndValignCombineAndUnknownValuesKeepDefault() {
        List<Cell> row = cells("<table><tr><td align=\"right\" valign=\"top\">A</td>"
                + "<td align=\"middle\" valign=\"up\">B</td></tr></table>");

        assertEquals(Gravity.END | Gravity.TOP, row.get(0).getGravity());
        // The unrecognised values "middle" and "up" leave the defaults START and CENTER_VERTICAL
        // rather than failing.
        assertEquals(Gravity.START | Gravity.CENTER_VERTICAL, row.get(1).getGravity());
    }

    @Test
    public void cellColourFallsBackToTransparentWhenUnsupported() {
        List<Cell> row = cells("<table><tr><td bgcolor=\"#ff0000\">A</td>"
                + "<td bgcolor=\"notacolour\">B</td></tr></table>");

        assertEquals(Color.RED, row.get(0).getBackgroundColor());
        assertEquals(Color.TRANSPARENT, row.get(1).getBackgroundColor());
        // An unsupported cell colour is logged under the tag "PARSER" and does not abort the
        // parse, unlike the row colour case further down.
        assertFalse(ShadowLog.getLogsForTag("PARSER").isEmpty());
    }

    @Test
    public void widthIsAFractionForPercentAndDpOtherwise() {
        List<Cell> row = cells("<table><tr><td width=\"50%\">A</td><td width=\"120\">B</td></tr></table>");

        // "50%" becomes the fraction 0.5 with widthDp left at -1 for unset; a bare "120" is taken
        // as dp and leaves widthPerc at -1.
        assertEquals(0.5f, row.get(0).getWidthPerc(), 0f);
        assertEquals(-1, row.get(0).getWidthDp());
        assertEquals(120, row.get(1).getWidthDp());
        assertEquals(-1f, row.get(1).getWidthPerc(), 0f);
    }

    @Test
    public void tablePaddingAndMarginReachEveryCell() {
        List<Table> tables = HtmlTableParser.parse("<table cellpadding=\"3\" cellmargin=\"2\">"
                + "<tr><td>A</td><td>B</td></tr></table><table><tr><td>C</td></tr></table>");

        for (Cell cell : tables.get(0).getBody().get(0).getCells()) {
            assertEquals(3, cell.getPaddingDp());
            // cellpadding="3" and cellmargin="2" give padding 3 and margin 6 on each cell; with
            // neither attribute the expected values are padding 0 and margin 4.
            assertEquals(6, cell.getMarginDp());
        }
        Cell plain = tables.get(1).getBody().get(0).getCells().get(0);
        assertEquals(0, plain.getPaddingDp());
        assertEquals(4, plain.getMarginDp());
    }

    @Test
    public void rowAndHeaderBgcolorBecomeTheRowColour() {
        Table table = HtmlTableParser.parse("<table><thead bgcolor=\"blue\"><tr><th>H</th></tr></thead>"
                + "<tr bgcolor=\"#00ff00\"><td>A</td></tr><tr><td>B</td></tr></table>").get(0);

        // A bgcolor on thead colours the header row, and named colours such as "blue" are accepted
        // as well as hex.
        assertEquals(Color.BLUE, table.getHeader().getBackgroundColor());
        List<Row> body = table.getBody();
        assertEquals(Color.GREEN, body.get(0).getBackgroundColor());
        // A row with no bgcolor keeps the transparent default.
        assertEquals(Color.TRANSPARENT, body.get(1).getBackgroundColor());
    }

    @Test
    public void badRowColourOrPaddingUnitAbortsTheParse() {
        // Padding must be a bare integer, so "5px" throws NumberFormatException.
        assertThrows(IllegalArgumentException.class,
                () -> HtmlTableParser.parse("<table><tr bgcolor=\"notacolour\"><td>A</td></tr></table>"));
        assertThrows(NumberFormatException.class,
                () -> HtmlTableParser.parse("<table cellpadding=\"5px\"><tr><td>A</td></tr></table>"));
    }
}
