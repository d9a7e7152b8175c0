package com.caldelor.htmltableparser;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Read-only list of the items it is given; add, set and remove throw
 * UnsupportedOperationException.
 */
public class ImmutableList<T> extends AbstractList<T> {
    private final List<T> items;

    public ImmutableList(List<T> items) {
        // Copies the given list, so later changes to the caller's list do not show through this
        // one.
        this.items = new ArrayList<>(items);
    }

    @Override
    public T get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
