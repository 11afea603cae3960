/*
 * Parse-backed order record stored under the OPOrder class; query() starts a query over that
 * class, and the getters read price, cost, status, address, name, mobile and the list of order
 * lines from the object's data.
 */
package com.dorsatra.manager.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.List;

@ParseClassName("OPOrder")
public class Order extends ParseObject {

    public Order() {
    }

    public static ParseQuery<Order> query() {
        return new ParseQuery<>("OPOrder");
    }

    public float getPayPrice() {
        // Parse holds the value as a double, and it is narrowed to float here, as in getCost.
        return (float) getDouble("payPrice");
    }

    public List<OrderProduct> getOrderProducts() {
        return getList("orderProducts");
    }

    public int getStatus() {
        return getInt("status");
    }

    public String getAddress() {
        return getString("address");
    }

    public String getUsername() {
        return getString("username");
    }

    public String getMobile() {
        return getString("mobile");
    }

    public float getCost() {
        return (float) getDouble("cost");
    }
}
