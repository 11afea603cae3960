/*
 * Assigns SelectCateActivity's title bar and list fields from views found in a source view; the
 * lookup fails at once if either is missing or has the wrong type. unbind nulls both fields and
 * clears target, so a second unbind throws IllegalStateException.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.TitleBarView;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;

public class SelectCateActivity_ViewBinding<T extends SelectCateActivity> implements Unbinder {
  protected T target;

  public SelectCateActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.swipeListView = Utils.findRequiredViewAsType(source, R.id.swipe_listview, "field 'swipeListView'", SwipeRefreshListView.class);
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.swipeListView = null;

    this.target = null;
  }
}
