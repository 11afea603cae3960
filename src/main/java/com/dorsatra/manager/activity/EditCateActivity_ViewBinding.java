/*
 * Binds the category editor's views and attaches the click listener for the category row, and
 * undoes both on unbind. The row's view is kept in rlCateView so unbind can remove its listener
 * after the target fields are cleared. A missing id or a wrong view type throws when the binding
 * is built, that is, when the activity calls ButterKnife.bind.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.TitleBarView;

public class EditCateActivity_ViewBinding<T extends EditCateActivity> implements Unbinder {
  private View rlCateView;
  protected T target;

  public EditCateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.cateName = Utils.findRequiredViewAsType(source, R.id.cate_name, "field 'cateName'", EditText.class);
    target.goodsNum = Utils.findRequiredViewAsType(source, R.id.goods_num, "field 'goodsNum'", TextView.class);
    View view;
    // The row is both a field and a click target, so it is found once as a View, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rl_cate, "field 'rlCate' and method 'onClick'");
    target.rlCate = Utils.castView(view, R.id.rl_cate, "field 'rlCate'", RelativeLayout.class);
    rlCateView = view;
    view.setOnClickListener(new EditCateBindingClick(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.cateName = null;
    target.goodsNum = null;
    target.rlCate = null;

    // Removing the listener drops the row's reference to this binding and its target.
    rlCateView.setOnClickListener(null);
    rlCateView = null;

    this.target = null;
  }
}
