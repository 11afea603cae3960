/*
 * Parse-backed order line stored as OPOrderProduct, giving the unit price, the linked Product and
 * the quantity.
 */
package com.dorsatra.manager.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

@ParseClassName("OPOrderProduct")
public class OrderProduct extends ParseObject {

    public OrderProduct() {
    }

    public float getPrice() {
        return (float) getDouble("price");
    }

    public Product getProduct() {
        // The cast holds because MyApplication registers Product, so the pointer comes back as
        // that subclass.
        return (Product) getParseObject("product");
    }

    public int getCount() {
        return getInt("count");
    }
}
