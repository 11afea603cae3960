package com.dorsatra.manager.adapter;

import android.support.v4.b.aj;
import android.support.v4.b.aw;
import android.support.v4.b.x;

import java.util.List;

public class GoodsPagerAdapter extends aw {

    /**
     * The list is held by reference, so changing it changes the pages.
     */
    private List<x> fragments;
    private String[]            titles;

    public GoodsPagerAdapter(aj fm, List<x> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public x a(int position) {
        // The position must be a valid index into fragments.
        return fragments.get(position);
    }

    @Override
    public int b() {
        return fragments.size();
    }
}
