/*
 * Wraps one row view, tags the view with its holder so that a recycled view leads back to it, and
 * caches child lookups by id.
 */
package com.dorsatra.manager.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder extends RecyclerView.ViewHolder {

    private Context             context;
    private View                itemView;
    private int                 position;
    private SparseArray<View>   views;
    private int layoutId;


    public ViewHolder(Context context, View itemView, ViewGroup viewGroup, int position) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;
        this.position = position;
        views = new SparseArray<View>();
        // from relies on this tag to reuse holders.
        this.itemView.setTag(this);
    }

    /**
     * A null convertView inflates layoutId against viewGroup without attaching it, so the parent's
     * layout params apply; otherwise the holder is taken from the view's tag, so convertView must
     * have been made here.
     */
    public static ViewHolder from(Context context, View convertView, ViewGroup viewGroup, int layoutId,
                                  int position) {
        ViewHolder holder = null;
        if (convertView == null) {
            View itemView = LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
            holder = new ViewHolder(context, itemView, viewGroup, position);
            holder.layoutId = layoutId;
        } else {
            holder = (ViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }


    public View getItemView() {
        return itemView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int viewId) {

        View view = views.get(viewId);
        // A missing id caches null, which reads back as a miss, so that id is searched again on
        // every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setPosition(int position) {
        this.position = position;
    }

}
