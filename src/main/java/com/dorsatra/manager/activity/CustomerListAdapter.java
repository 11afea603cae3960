package com.dorsatra.manager.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
  
  /**
   * Rows are recycled: the view is inflated only when none is passed in.
   */
  @Override
  public View getView(int position, View view, ViewGroup parent)
  {
    if (view == null) {
      view = this.inflater.inflate(2130968676, null);
    }
    Item item = this.data.get(position);
    ImageView imageView = (ImageView)ViewFinder.findView(view, 2131493059);
    // Empty content falls back to a fixed image so a recycled row never shows the previous item's
    // picture.
    if (!TextUtils.isEmpty(item.getContent())) {
      ImageHelper.loadImage(imageView, item.getContent());
    } else {
      imageView.setImageResource(2130903099);
    }
    ((TextView)ViewFinder.findView(view, 2131493277)).setText(item.getTitle());
    ((TextView)ViewFinder.findView(view, 2131493262)).setText(AppUtil.formatTime(item.getTimestamp()));
    ((TextView)ViewFinder.findView(view, 2131493278)).setText(item.getCount() + "次浏览");
    return view;
  }
}
