/*
 * Converts an HTML string into a list of Table models, one for each table element found at any
 * depth, in document order. Each table is read from the top down. The cellpadding and cellmargin
 * values are parsed once per table and passed through parseRow into every parseCell call. The
 * first thead and the first tfoot become the header and footer rows, and the remaining tr rows
 * form the body. Each cell keeps its inner HTML, plus styling taken from its bgcolor, width, align
 * and valign attributes.
 */
package com.caldelor.htmltableparser;

import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;

import com.caldelor.htmltableparser.models.Cell;
import com.caldelor.htmltableparser.models.Row;
import com.caldelor.htmltableparser.models.Table;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlTableParser {

    /**
     * This is the public entry point. An input with no table element gives an empty list, and a
     * table nested inside another table is also returned as its own entry.
     */
    public static List<Table> parse(String html) {
        List<Table> tables = new ArrayList<>();

        Document document = Jsoup.parse(html);
        Elements tableElements = document.select("table");

        for (Element table : tableElements) {
            tables.add(parse(table));
        }

        return tables;
    }

    private static Table parse(Element element) {
        Row header = null;
        Row footer = null;
        List<Row> body = new ArrayList<>();
        Elements headerElements = element.select("> thead");
        Elements footerElements = element.select("> tfoot");
        Elements bodyElements = element.select("> tbody");
        Elements rows;

        // Null means the attribute is absent, so the cells keep the Cell defaults. A value that is
        // not a number makes parseInt throw NumberFormatException out of parse.
        Integer cellPadding = null;
        Integer cellMargin = null;

        if (element.hasAttr("cellpadding")) {
            cellPadding = Integer.parseInt(element.attr("cellpadding"));
        }
        if (element.hasAttr("cellmargin")) {
            cellMargin = Integer.parseInt(element.attr("cellmargin"));
        }

        // Only the table's own sections are matched, not those of nested tables. Only the first
        // thead and first tfoot become a single header or footer row; remove detaches every
        // matched section so its tr rows are not read again as body rows below.
        if (headerElements != null && !headerElements.isEmpty()) {
            header = parseRow(headerElements.first(), element, cellPadding, cellMargin);
            headerElements.remove();
        }

        if (footerElements != null && !footerElements.isEmpty()) {
            footer = parseRow(footerElements.first(), element, cellPadding, cellMargin);
            footerElements.remove();
        }

        // When a tbody exists, only the rows of the first tbody are read. Otherwise every tr still
        // under the table is used, which is why the header and footer sections must be removed
        // before this point.
        if (bodyElements != null && !bodyElements.isEmpty()) {
            rows = bodyElements.first().getElementsByTag("tr");
        } else {
            rows = element.getElementsByTag("tr");
        }

        for (Element row : rows) {
            body.add(parseRow(row, element, cellPadding, cellMargin));
        }


        return new Table(new ImmutableList<>(body), header, footer);
    }

    /**
     * Builds one Row from the td and th elements below rowElement, in document order. A bgcolor on
     * the row is applied to the Row itself, not to its cells.
     */
    private static Row parseRow(Element rowElement, Element tableElement, Integer cellPadding, Integer cellMargin) {
        List<Cell> cells = new ArrayList<>();

        Elements cellElements = rowElement.select("td, th");

        for (Element element : cellElements) {
            cells.add(parseCell(element, rowElement, cellPadding, cellMargin));
        }

        Row row = new Row(new ImmutableList<>(cells));

        if (rowElement.hasAttr("bgcolor")) {
            row.setBackgroundColor(Color.parseColor(rowElement.attr("bgcolor")));
        }

        return row;
    }

    private static Cell parseCell(Element cellElement, Element rowElement, Integer cellPadding, Integer cellMargin) {
        // The cell keeps its inner HTML, so markup such as links or bold tags stays in the text.
        Cell cell = new Cell(cellElement.html());

        int vertAlign = Gravity.CENTER_VERTICAL;
        int horzAlign = Gravity.START;

        // Header cells default to bold, centred text. An align attribute below can still override
        // the centring.
        if (cellElement.tagName().equals("th")) {
            cell.setBold(true);
            horzAlign = Gravity.CENTER_HORIZONTAL;
        }

        if (cellElement.hasAttr("bgcolor")) {
            try {
                cell.setBackgroundColor(Color.parseColor(cellElement.attr("bgcolor")));
            } catch (IllegalArgumentException e) {
                cell.setBackgroundColor(Color.TRANSPARENT);
                Log.e("PARSER", "Unsupported colour: " + cellElement.attr("bgcolor"));
            }
        }

        if (cellPadding != null) {
            cell.setPaddingDp(cellPadding);
        }
        if (cellMargin != null) {
            cell.setMarginDp(cellMargin);
        }

        if (cellElement.hasAttr("width")) {
            String value = cellElement.attr("width");
            // A percentage is stored as a fraction, so width="25%" becomes 0.25f. A plain number
            // is taken as dp.
            if (value.endsWith("%")) {
                value = value.substring(0, value.length() - 1);
                cell.setWidthPerc(Integer.parseInt(value) / 100f);
            } else {
                cell.setWidthDp(Integer.parseInt(cellElement.attr("width")));
            }
        }

        if (cellElement.hasAttr("align")) {
            // Any value outside the listed ones keeps the default chosen above, and justify is
            // treated as centre.
            switch (cellElement.attr("align")) {
                case "left":
                    horzAlign = Gravity.START;
                    break;
                case "right":
                    horzAlign = Gravity.END;
                    break;
                case "center":
                case "justify":
                    horzAlign = Gravity.CENTER_HORIZONTAL;
                    break;
            }
        }
        if (cellElement.hasAttr("valign")) {
            switch (cellElement.attr("valign")) {
                case "top":
                    vertAlign = Gravity.TOP;
                    break;
                case "middle":
                    vertAlign = Gravity.CENTER_VERTICAL;
                    break;
                case "bottom":
                    vertAlign = Gravity.BOTTOM;
                    break;
            }
        }

        // The two axes are OR-ed into one gravity. For example, valign="top" with align="right"
        // gives TOP | END.
        cell.setGravity(vertAlign | horzAlign);

        return cell;
    }
}
