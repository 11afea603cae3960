/*
 * List adapter for the logistics tracking timeline. Each row shows an Entry's value and name, and
 * the first row is styled in gold with a gold dot. Other rows are grey, with the plain grey dot on
 * the last row and the small grey dot in between.
 */
package com.dorsatra.manager.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.BaseListAdapter;
import com.dorsatra.manager.model.Entry;
import com.dorsatra.manager.util.ViewFinder;

import java.util.List;

class TrackAdapter extends BaseListAdapter<Entry> {
    final LogisticsTrackActivity activity;

    public TrackAdapter(final LogisticsTrackActivity trackActivity, final Context context, final List list) {
        super(context, list);
        activity = trackActivity;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_track, parent, false);
        }

        TextView valueText = ViewFinder.findView(view, R.id.text_value);
        TextView nameText = ViewFinder.findView(view, R.id.text_name);
        ImageView imageView = ViewFinder.findView(view, R.id.image_icon);

        // Colors and icon are set on both branches because recycled rows would otherwise keep the
        // styling of their previous position.
        if (position == 0) {
            nameText.setTextColor(activity.getResources().getColor(R.color.glod));
            valueText.setTextColor(activity.getResources().getColor(R.color.glod));
            imageView.setImageResource(R.drawable.shape_circle_glod);
        } else {
            nameText.setTextColor(activity.getResources().getColor(R.color.grey));
            valueText.setTextColor(activity.getResources().getColor(R.color.grey));
            // Position 0 always takes the gold branch, so with one entry the last-row dot never
            // appears. For example, 4 entries give gold, small, small, plain grey.
            imageView.setImageResource(position == getCount() - 1 ? R.drawable.shape_circle_grey : R.drawable.shape_circle_grey_small);
        }

        Entry entry = data.get(position);
        valueText.setText(entry.getValue());
        // Appending "" turns the name into a String, so a null name is shown as "null".
        nameText.setText(entry.getName() + "");
        return view;
    }
}
