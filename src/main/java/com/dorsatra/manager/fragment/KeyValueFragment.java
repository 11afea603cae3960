/*
 * Lists the top-level entries of a JSON object as key and value rows. setData turns each entry
 * into a Contact, with the key as name and the value as phone, in a list the adapter shares. It
 * then refreshes the adapter if the view already exists.
 */
package com.dorsatra.manager.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Contact;
import com.dorsatra.manager.widget.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KeyValueFragment extends BaseFragment {


    private LoadMoreRecyclerView listView;

    private LinearLayoutManager layoutManager;
    private KeyValueAdapter adapter;

    /**
     * Handed to the adapter as its data, so setData's changes show once the adapter is notified.
     */
    private List<Contact> items = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.simple_list, null);
        listView = (LoadMoreRecyclerView) view.findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(activity);
        listView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new KeyValueAdapter(this, activity, R.layout.product_content_item, items);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        listView.setListener(new KeyValueLoadListener(this));
        return view;
    }

    public void setData(JSONObject data) {
        Iterator<String> keys;
        // Null data leaves the current rows untouched.
        if (data != null) {
            try {
                keys = data.keys();
                // Each call with data replaces the rows; their order follows the iteration order
                // of keys().
                items.clear();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Contact item = new Contact();
                    item.setName(key);
                    item.setPhone(data.getString(key));
                    items.add(item);
                }
                if (adapter != null)adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

}
