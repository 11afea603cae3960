/*
 * Binds the title bar, total text and swipe list of an OrderListActivity from its root view. Each
 * lookup fails with the quoted field description if the view is missing or has another type.
 * unbind nulls the three fields and throws if it is called a second time.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.TitleBarView;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;

public class OrderListActivity_ViewBinding<T extends OrderListActivity> implements Unbinder {
  protected T target;

  public OrderListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBarView.class);
    target.totalEarnings = Utils.findRequiredViewAsType(source, R.id.tv_total_earnings, "field 'totalEarnings'", TextView.class);
    target.swipeListView = Utils.findRequiredViewAsType(source, R.id.swipe_listview, "field 'swipeListView'", SwipeRefreshListView.class);
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.totalEarnings = null;
    target.swipeListView = null;

    this.target = null;
  }
}
