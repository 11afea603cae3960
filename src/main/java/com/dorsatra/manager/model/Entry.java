/*
 * One name-value string pair, as listed by Catalog; from outside, the fields can only be read.
 */
package com.dorsatra.manager.model;

public class Entry {

    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
