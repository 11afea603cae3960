/*
 * Parse-backed product category stored as OPProductCategory; sortIndex lives only in this Java
 * object and is never written to Parse.
 */
package com.dorsatra.manager.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("OPProductCategory")
public class ProductCategory extends ParseObject {

    public ProductCategory() {
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    private int sortIndex;

    public static ProductCategory newCategory() {
        // create builds a fresh, unsaved object of the registered subclass, which is why the cast
        // succeeds.
        return (ProductCategory) create("OPProductCategory");
    }
}
