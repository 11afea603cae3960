/*
 * Looks up ReturnListActivity's title bar and content frame in a source view and assigns them to
 * its fields. unbind sets both fields and its own target to null, and the null target makes any
 * later unbind throw IllegalStateException.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.TitleBarView;

public class ReturnListActivity_ViewBinding<T extends ReturnListActivity> implements Unbinder {
  protected T target;

  public ReturnListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.content = null;

    this.target = null;
  }
}
