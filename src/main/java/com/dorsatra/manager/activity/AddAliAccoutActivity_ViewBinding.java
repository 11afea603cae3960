/*
 * Binds AddAliAccoutActivity's title bar, Alipay input and next button from a source view, and
 * unbind clears them again. The constructor needs the layout to be set already, and unbind may run
 * only once.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.StrokeColorText;
import com.dorsatra.manager.widget.TitleBarView;

public class AddAliAccoutActivity_ViewBinding<T extends AddAliAccoutActivity> implements Unbinder {
  protected T target;

  public AddAliAccoutActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source or the view has another
    // type, so a layout change fails at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBarView, "field 'titleBar'", TitleBarView.class);
    target.etAlipay = Utils.findRequiredViewAsType(source, R.id.et_alipay, "field 'etAlipay'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btnNext, "field 'btnNext'", StrokeColorText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etAlipay = null;
    target.btnNext = null;

    this.target = null;
  }
}
