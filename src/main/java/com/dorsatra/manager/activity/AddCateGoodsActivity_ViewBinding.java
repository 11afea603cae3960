/*
 * Binds AddCateGoodsActivity's title bar, search box and refresh list view from a source view, and
 * clears them on unbind. Each lookup throws if its view is missing or has another type.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.TitleBarView;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;

public class AddCateGoodsActivity_ViewBinding<T extends AddCateGoodsActivity> implements Unbinder {
  protected T target;

  public AddCateGoodsActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBarView, "field 'titleBar'", TitleBarView.class);
    target.searchValue = Utils.findRequiredViewAsType(source, R.id.search_value, "field 'searchValue'", EditText.class);
    target.swipeListView = Utils.findRequiredViewAsType(source, R.id.swipe_listView, "field 'swipeListView'", SwipeRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.searchValue = null;
    target.swipeListView = null;

    this.target = null;
  }
}
