/*
 * Pager adapter whose page count is the current size of the list it was given.
 */
package com.dorsatra.manager.adapter;

import java.util.List;

public class ArrayPagerAdapter<T> extends BasePagerAdapter {

    public List<T> items;

    public ArrayPagerAdapter(List<T> items){
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }
}
