/*
 * Describes one selectable connector filter: a category, an internal name, a display label, a sort
 * order and a selection flag. All of these are public and mutable.
 */
package com.callanor.model;

public class PortFilter {
    public String category;
    public String name;
    public String displayName;
    public int sortOrder;
    public boolean selected;

    public PortFilter() {
        category = "";
        name = "";
        displayName = "";
        sortOrder = 0;
        selected = false;
    }

    public PortFilter(String category, String name, String displayName, boolean selected, int sortOrder) {
        this.category = category;
        this.name = name;
        this.displayName = displayName;
        this.sortOrder = sortOrder;
        this.selected = selected;
    }

    // Will be used to sort per selection
    public int sortBySelection() {
        return !selected ? 1 : 0;
    }
}
