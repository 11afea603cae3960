/*
 * List adapter that draws each customer Item as one row. The avatar is loaded from the item's
 * content URL, the title is shown as the name, the timestamp is formatted by AppUtil and the count
 * is shown as a views label. A row is inflated only when no recycled view is passed in.
 */
package com.dorsatra.manager.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.BaseListAdapter;
import com.dorsatra.manager.model.Item;
import com.dorsatra.manager.util.AppUtil;
import com.dorsatra.manager.util.ImageHelper;
import com.dorsatra.manager.util.ViewFinder;

class CustomerListAdapter
  extends BaseListAdapter<Item>
{
  final CustomerListActivity activity;

  public CustomerListAdapter(CustomerListActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }
  
  @Override
  public View getView(int position, View view, ViewGroup parent)
  {
    if (view == null) {
      // Inflated with no parent, so the row root's layout params are not resolved against the
      // list.
      view = this.inflater.inflate(R.layout.list_item_customer, null);
    }
    Item item = this.data.get(position);
    ImageView imageView = ViewFinder.findView(view, R.id.image);
    // An empty or null content string falls back to the default avatar, which also replaces any
    // image left on a recycled row.
    if (!TextUtils.isEmpty(item.getContent())) {
      ImageHelper.loadImage(imageView, item.getContent());
    } else {
      imageView.setImageResource(R.mipmap.default_avatar);
    }
    ((TextView)ViewFinder.findView(view, R.id.name)).setText(item.getTitle());
    ((TextView)ViewFinder.findView(view, R.id.time)).setText(AppUtil.formatTime(item.getTimestamp()));
    ((TextView)ViewFinder.findView(view, R.id.count)).setText(item.getCount() + "次浏览");
    return view;
  }
}
