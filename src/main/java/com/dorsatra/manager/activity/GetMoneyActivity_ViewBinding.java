/*
 * Butter Knife binding for GetMoneyActivity. The constructor finds each annotated view in the
 * source view and assigns it to the activity's package-visible field. It routes clicks on four
 * views to the activity's single onClick through debouncing listeners. It keeps its own references
 * to those four views so that unbind, after nulling the activity's fields, can detach their
 * listeners. unbind may run only once.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.TitleBarView;

public class GetMoneyActivity_ViewBinding<T extends GetMoneyActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * This field and the three below are kept only so unbind can remove their click listeners.
   */
  private View viewAlipay;

  private View viewCommit;

  private View viewClear;

  private View viewAddAlipay;

  public GetMoneyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not the given type. The
    // description string names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.alipayAccoutTv = Utils.findRequiredViewAsType(source, R.id.alipay_accout, "field 'alipayAccoutTv'", TextView.class);
    target.arrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'arrow'", ImageView.class);
    // Fetched as a plain View first, so the same instance is both cast into the field and given
    // the listener.
    view = Utils.findRequiredView(source, R.id.alipay_view, "field 'alipayView' and method 'onClick'");
    target.alipayView = Utils.castView(view, R.id.alipay_view, "field 'alipayView'", RelativeLayout.class);
    viewAlipay = view;
    // Butter Knife's debouncing listener ignores a further tap that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, which picks the action by view id.
        target.onClick(p0);
      }
    });
    target.etGetMoney = Utils.findRequiredViewAsType(source, R.id.et_get_money, "field 'etGetMoney'", EditText.class);
    target.maxMoneyTv = Utils.findRequiredViewAsType(source, R.id.max_money_tv, "field 'maxMoneyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commit, "field 'commitBtn' and method 'onClick'");
    target.commitBtn = Utils.castView(view, R.id.commit, "field 'commitBtn'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear, "field 'clearView' and method 'onClick'");
    // These fields are declared as plain View, so no cast is needed.
    target.clearView = view;
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_alipay_view, "field 'addAlipayView' and method 'onClick'");
    target.addAlipayView = view;
    viewAddAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.avatar = null;
    target.alipayAccoutTv = null;
    target.arrow = null;
    target.alipayView = null;
    target.etGetMoney = null;
    target.maxMoneyTv = null;
    target.commitBtn = null;
    target.clearView = null;
    target.addAlipayView = null;

    // Removing the listeners stops the views from calling back into a released activity.
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewAddAlipay.setOnClickListener(null);
    viewAddAlipay = null;

    // Marks the bindings as cleared.
    this.target = null;
  }
}
