/*
 * Butter Knife binding for GetMoneySuccessActivity that only assigns four views to the activity's
 * fields. No click listeners are registered here; the activity sets its own after binding.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.StrokeColorText;
import com.dorsatra.manager.widget.TitleBarView;

public class GetMoneySuccessActivity_ViewBinding<T extends GetMoneySuccessActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  protected T target;

  public GetMoneySuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the description
    // names the field in the error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.alipayName = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'alipayName'", TextView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyText'", TextView.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commitBtn'", StrokeColorText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.alipayName = null;
    target.moneyText = null;
    target.commitBtn = null;

    // Marks the bindings as cleared so they cannot be released twice.
    this.target = null;
  }
}
