/*
 * Fragment pager whose page i is fragment i of the list and whose count is the list size; the
 * fragment manager keeps the pages it has created and calls getItem only for positions it lacks.
 */
package com.dorsatra.manager.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class GoodsPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private String[]            titles;

    public GoodsPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
