/*
 * Binds CustomerListActivity's title bar, total text view and refresh list from a source view, and
 * nulls them when unbound.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.TitleBarView;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;

public class CustomerListActivity_ViewBinding<T extends CustomerListActivity> implements Unbinder {
  protected T target;

  public CustomerListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has a different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBarView, "field 'titleBar'", TitleBarView.class);
    target.totalEarnings = Utils.findRequiredViewAsType(source, R.id.total_earnings, "field 'totalEarnings'", TextView.class);
    target.swipeListView = Utils.findRequiredViewAsType(source, R.id.swipe_listView, "field 'swipeListView'", SwipeRefreshListView.class);
  }

  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, since target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.totalEarnings = null;
    target.swipeListView = null;

    this.target = null;
  }
}
