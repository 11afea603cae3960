/*
 * Binds SearchStoreActivity's seven view fields from a source view, and gives the search, clear
 * and back views listeners that carry both this binding and the activity. The clickable views are
 * also kept in this binding's own fields, so unbind can detach their listeners after clearing the
 * activity's fields. Clearing target marks the binding as spent, so a second unbind throws
 * IllegalStateException.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;

public class SearchStoreActivity_ViewBinding<T extends SearchStoreActivity> implements Unbinder {
  protected T target;

  private View rightTvView;

  /**
   * Holds the clear button under its own name; the activity's field for the same view is
   * clearView.
   */
  private View clearButtonView;

  private View leftIvLayoutView;

  public SearchStoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both the field and onClick, so the error for a missing view says which
    // uses depend on it.
    view = Utils.findRequiredView(source, R.id.rightTv, "field 'rightTv' and method 'onClick'");
    target.rightTv = Utils.castView(view, R.id.rightTv, "field 'rightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new SearchStoreSearchClickListener(this, target));
    target.rightTvLayout = Utils.findRequiredViewAsType(source, R.id.right_tv_ll, "field 'rightTvLayout'", LinearLayout.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear, "field 'clearView' and method 'onClick'");
    target.clearView = Utils.castView(view, R.id.clear, "field 'clearView'", ImageView.class);
    clearButtonView = view;
    view.setOnClickListener(new SearchStoreClearClickListener(this, target));
    target.leftIv = Utils.findRequiredViewAsType(source, R.id.leftIv, "field 'leftIv'", ImageView.class);
    // The list lookup is required too, so an absent swipe_listview fails here during binding
    // rather than later in onCreate.
    target.swipeListView = Utils.findRequiredViewAsType(source, R.id.swipe_listview, "field 'swipeListView'", SwipeRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.leftIvLayout, "field 'leftIvLayout' and method 'onClick'");
    target.leftIvLayout = Utils.castView(view, R.id.leftIvLayout, "field 'leftIvLayout'", LinearLayout.class);
    leftIvLayoutView = view;
    view.setOnClickListener(new SearchStoreBackClickListener(this, target));
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rightTv = null;
    target.rightTvLayout = null;
    target.edittext = null;
    target.clearView = null;
    target.leftIv = null;
    target.swipeListView = null;
    target.leftIvLayout = null;

    // Each listener is detached before its reference is dropped, so no view is left pointing at
    // the binding or the released activity.
    rightTvView.setOnClickListener(null);
    rightTvView = null;

    clearButtonView.setOnClickListener(null);
    clearButtonView = null;

    leftIvLayoutView.setOnClickListener(null);
    leftIvLayoutView = null;

    this.target = null;
  }
}
