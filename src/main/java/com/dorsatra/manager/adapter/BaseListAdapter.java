/*
 * Keeps a list of items for an AdapterView adapter and leaves row views to subclasses. The list
 * may be null: the count is then zero, and addAll creates an ArrayList on first use. The mutators
 * change the list in place and never call notifyDataSetChanged, so callers must call it after
 * editing.
 */
package com.dorsatra.manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter implements Filterable {

    public List<T>          data;
    public Context          context;
    public LayoutInflater   inflater;

    public BaseListAdapter(Context context, List<T> list) {
        this.data = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Leaves data null until addAll is called.
     */
    public BaseListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data == null ? 0 : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items are inserted or removed.
        return position;
    }

    public void clear() {
        if (data != null) {
            data.clear();
        }
    }

    public void addAll(List<T> datas) {
        if (data == null) {
            data = new ArrayList<T>();
        }
        // datas must not be null.
        data.addAll(datas);
    }

    public void remove(T t) {
        if (data != null) {
            data.remove(t);
        }
    }

    /**
     * Puts t in the place of the item equal to it, so its row shows t when next drawn. An item not
     * in the list is not added.
     */
    public void updateItem(T t) {
        if (data != null && data.indexOf(t) >= 0) {
            // indexOf matches by equals, so an updated copy replaces the first equal entry.
            data.set(data.indexOf(t), t);
        }
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    public List<T> getData() {
        return data;
    }
}
