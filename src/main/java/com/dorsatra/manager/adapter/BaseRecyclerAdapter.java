/*
 * Binds a list to a RecyclerView with one item layout, and subclasses fill each row in convert.
 * When hasFooter is on, one extra position after the items gets view type -1 and a load-more
 * layout instead of an item row. Item rows get an ItemClickWrapper, which reads items and
 * onItemClickListener from this adapter when a row is clicked.
 */
package com.dorsatra.manager.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.util.DisplayUtil;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context                context;
    protected LayoutInflater         inflater;
    protected int                    layoutId;
    protected List<T>                items;

    /**
     * Package-private; ItemClickWrapper reads it at click time, so setting it later still affects
     * rows that already exist.
     */
    OnItemClickListener<T>           onItemClickListener;

    private boolean                  hasFooter     = false;
    private boolean                  footerVisible = true;

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.items = items;
    }

    public abstract void convert(final ViewHolder viewHolder, T item);

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        onBindHolder(viewHolder, position);
    }

    /**
     * With a footer, the last position has no item, so it is skipped to keep items.get in range.
     */
    public void onBindHolder(ViewHolder viewHolder, int position) {
        if (hasFooter) {
            if (position < getItemCount() - 1) {
                if (position == getItemCount()) {
                    viewHolder.setPosition(position);
                }
                convert(viewHolder, items.get(position));
            }
        } else {
            if (position == getItemCount()) {
                viewHolder.setPosition(position);
            }
            convert(viewHolder, items.get(position));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return onCreateHolder(viewGroup, type);
    }

    public ViewHolder onCreateHolder(ViewGroup viewGroup, int type) {
        ViewHolder holder;
        // view type -1 is the load-more footer
        if (-1 == type) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_load_more_data, null);
            // The footer spans the screen width and is 42dp tall, converted to pixels.
            view.setLayoutParams(new AbsListView.LayoutParams(DisplayUtil.getInstance().getScreenWidth(context),
                DisplayUtil.getInstance().dipToPixels(context, 42.0F)));
            holder = new ViewHolder(context, view, viewGroup, -1);
        } else {
            // Because no convertView is passed, from inflates a fresh row each time.
            holder = ViewHolder.from(context, null, viewGroup, layoutId, -1);
            // Only item rows get a click listener; the footer has none.
            bindItemClickListener(viewGroup, holder, type);
        }
        return holder;
    }

    protected void bindItemClickListener(ViewGroup viewGroup, ViewHolder holder, int type) {
        holder.getItemView().setOnClickListener(new ItemClickWrapper(this, holder, viewGroup));
    }

    protected int getItemPosition(RecyclerView.ViewHolder holder) {
        return holder.getLayoutPosition();
    }

    /**
     * Appends in place without notifying; the caller must notify the RecyclerView.
     */
    public void addItems(List<T> newItems) {
        items.addAll(newItems);
    }

    @Override
    public int getItemCount() {
        // Example: 5 items with a footer give 6 positions, and the footer is at position 5.
        return hasFooter ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (hasFooter) {
            if (position == getItemCount() - 1) {
                return -1;
            }
        }
        // Item rows use the default type 0.
        return super.getItemViewType(position);
    }
}
