/*
 * Binds AlipayAccountActivity's title bar and account ListView from a source view and nulls them
 * on unbind.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.TitleBarView;

public class AlipayAccountActivity_ViewBinding<T extends AlipayAccountActivity> implements Unbinder {
  protected T target;

  public AlipayAccountActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBarView, "field 'titleBar'", TitleBarView.class);
    target.swipeListView = Utils.findRequiredViewAsType(source, R.id.account_list, "field 'swipeListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.swipeListView = null;

    this.target = null;
  }
}
