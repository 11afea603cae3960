/*
 * Shows a vertical list of images described by DisplayConfig items. Callers pass names and
 * "width*height" size strings to bindData, which rebuilds the items list. The adapter created in
 * onCreateView holds that same list, so data bound either before or after the view exists is
 * shown.
 */
package com.dorsatra.manager.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.DisplayConfig;
import com.dorsatra.manager.widget.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ImageListFragment extends BaseFragment {

    private LoadMoreRecyclerView listView;

    private LinearLayoutManager layoutManager;
    private ImageAdapter adapter;

    /**
     * This is the same list object the adapter receives, so clearing and refilling it here changes
     * what the adapter shows.
     */
    private ArrayList<DisplayConfig> items = new ArrayList<>();

    /**
     * Collects the keys from every bindData call; unlike items, it is not cleared first.
     */
    private List<String> keys = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.simple_list, null);
        listView = (LoadMoreRecyclerView) view.findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(activity);
        listView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new ImageAdapter(this, activity, R.layout.location_list_item, items);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setListener(new ImageListLoadListener(this));
        return view;
    }

    public void bindData(List<String> keys, List<String> size){
        items.clear();
        for (int i = 0; i < keys.size(); i ++){
            DisplayConfig item = new DisplayConfig();
            item.setVisible(true);
            item.setName(keys.get(i));
            // Items past the end of size get no width or height set here.
            if (i < size.size()){
                String s = size.get(i);
                // A size of "640*480" gives width 640 and height 480; a string without '*' makes
                // substring throw, and non-digits make parseInt throw.
                int width = Integer.parseInt(s.substring(0, s.indexOf("*")));
                int height = Integer.parseInt(s.substring(s.indexOf("*")+1,s.length()));

                item.setWidth(width);
                item.setHeight(height);

            }
            items.add(item);
        }
        this.keys.addAll(keys);
        // bindData may run before onCreateView; the adapter then reads the already filled list
        // when it is created.
        if (adapter != null)adapter.notifyDataSetChanged();
    }

}
