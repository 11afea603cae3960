/*
 * Parse-backed store listing stored as OPStoreGoods, linking a Product with a sale price, an
 * optional category pointer and an on-sale flag.
 */
package com.dorsatra.manager.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("OPStoreGoods")
public class StoreGoods extends ParseObject {

    public StoreGoods() {
    }

    public static ParseQuery<StoreGoods> query() {
        return new ParseQuery<>("OPStoreGoods");
    }

    public Product getProduct() {
        return (Product) getParseObject("product");
    }

    public float getSalePrice() {
        return (float) getDouble("salePrice");
    }

    public String getCategoryName() {
        // Yields an empty string instead of null when no category is linked; the pointer is read
        // twice, once for the check and once for the value, and getCategoryId follows the same
        // pattern.
        return getParseObject("category") == null ? "" : getParseObject("category").getString("name");
    }

    public String getCategoryId() {
        return getParseObject("category") == null ? "" : getParseObject("category").getObjectId();
    }

    public static StoreGoods withId(String objectId) {
        return (StoreGoods) createWithoutData("OPStoreGoods", objectId);
    }

    public static StoreGoods newGoods() {
        return (StoreGoods) create("OPStoreGoods");
    }

    public void setSale(boolean sale) {
        put("isSale", sale);
    }

    public boolean isSale() {
        // Reads false when the isSale key was never set.
        return getBoolean("isSale");
    }
}
