/*
 * Single-method hook that GoodsFragment keeps through setCallback.
 */
package com.dorsatra.manager.fragment;

public interface RefreshCallback {
    public void onUpdated();
}
