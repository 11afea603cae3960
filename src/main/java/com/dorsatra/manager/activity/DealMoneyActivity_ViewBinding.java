/*
 * Binds DealMoneyActivity's title bar and refresh list view from a source view and clears them on
 * unbind.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.TitleBarView;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;

public class DealMoneyActivity_ViewBinding<T extends DealMoneyActivity> implements Unbinder {
  protected T target;

  public DealMoneyActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws at bind time if either id is missing or has the wrong type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBarView, "field 'titleBar'", TitleBarView.class);
    target.swipeListView = Utils.findRequiredViewAsType(source, R.id.swipe_listView, "field 'swipeListView'", SwipeRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.swipeListView = null;

    this.target = null;
  }
}
