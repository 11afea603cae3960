/*
 * Parse-backed store stored as OPStore, with a query factory, two ways to obtain an instance, and
 * a getter and setter for its templet field.
 */
package com.dorsatra.manager.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

@ParseClassName("OPStore")
public class Store extends ParseObject {

    public Store() {
    }

    public static ParseQuery<Store> query() {
        return new ParseQuery<>("OPStore");
    }

    /**
     * Returns a pointer that carries only the objectId; its other fields stay empty until the
     * object is fetched.
     */
    public static Store withId(String objectId) {
        return (Store) createWithoutData("OPStore", objectId);
    }

    public String getTemplet() {
        return getString("templet");
    }

    public static Store newStore() {
        return (Store) create("OPStore");
    }

    /**
     * put changes only the local object; the value reaches the server once the object is saved.
     */
    public void setTemplet(String templet) {
        put("templet", templet);
    }
}
