/*
 * Holds a list of Entry name-value pairs, readable here but never set.
 */
package com.dorsatra.manager.model;

import java.util.List;

public class Catalog {

    private List<Entry> entries;

    public List<Entry> getEntries() {
        return entries;
    }
}
