package com.dorsatra.manager.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatra.manager.widget.TitleBarView;

/**
 * Binds the views and routes clicks on the five rows to MyEarningActivity.onClick; the source
 * fields keep each clicked view.
 */
public class MyEarningActivity_ViewBinding<T extends MyEarningActivity> implements Unbinder {
  protected T target;

  private View getMoneyViewSource;

  private View dealIngViewSource;

  private View outMoneyViewSource;

  private View allMoneyViewSource;

  private View vertifyViewSource;

  public MyEarningActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, 2131493080, "field 'titleBar'", TitleBarView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, 2131493018, "field 'moneyText'", TextView.class);
    target.centerLine = Utils.findRequiredView(source, 2131493019, "field 'centerLine'");
    target.storeMoney = Utils.findRequiredViewAsType(source, 2131493020, "field 'storeMoney'", TextView.class);
    target.invitedMoney = Utils.findRequiredViewAsType(source, 2131493021, "field 'invitedMoney'", TextView.class);
    View view;
    // Fetched once as a plain View so that the same instance is both cast into the field and given
    // the click listener.
    view = Utils.findRequiredView(source, 2131493017, "field 'getMoneyView' and method 'onClick'");
    target.getMoneyView = Utils.castView(view, 2131493017, "field 'getMoneyView'", RelativeLayout.class);
    getMoneyViewSource = view;
    view.setOnClickListener(new EarningBindingListener1(this, target));
    target.dealMoneyCountTv = Utils.findRequiredViewAsType(source, 2131493023, "field 'dealMoneyCountTv'", TextView.class);
    view = Utils.findRequiredView(source, 2131493022, "field 'dealIngView' and method 'onClick'");
    target.dealIngView = Utils.castView(view, 2131493022, "field 'dealIngView'", RelativeLayout.class);
    dealIngViewSource = view;
    view.setOnClickListener(new EarningBindingListener2(this, target));
    target.outMoneyCountTv = Utils.findRequiredViewAsType(source, 2131493025, "field 'outMoneyCountTv'", TextView.class);
    view = Utils.findRequiredView(source, 2131493024, "field 'outMoneyView' and method 'onClick'");
    target.outMoneyView = Utils.castView(view, 2131493024, "field 'outMoneyView'", RelativeLayout.class);
    outMoneyViewSource = view;
    view.setOnClickListener(new EarningBindingListener3(this, target));
    target.allMoneyCountTv = Utils.findRequiredViewAsType(source, 2131493027, "field 'allMoneyCountTv'", TextView.class);
    view = Utils.findRequiredView(source, 2131493026, "field 'allMoneyView' and method 'onClick'");
    target.allMoneyView = Utils.castView(view, 2131493026, "field 'allMoneyView'", RelativeLayout.class);
    allMoneyViewSource = view;
    view.setOnClickListener(new EarningBindingListener4(this, target));
    view = Utils.findRequiredView(source, 2131493028, "field 'vertifyView' and method 'onClick'");
    target.vertifyView = Utils.castView(view, 2131493028, "field 'vertifyView'", RelativeLayout.class);
    vertifyViewSource = view;
    view.setOnClickListener(new EarningBindingListener5(this, target));
    // Every lookup here is required; a missing id or a wrong type throws, so the layout must
    // contain all of these views.
    target.refreshLayout = Utils.findRequiredViewAsType(source, 2131493016, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.vertifyTv = Utils.findRequiredViewAsType(source, 2131493029, "field 'vertifyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.moneyText = null;
    target.centerLine = null;
    target.storeMoney = null;
    target.invitedMoney = null;
    target.getMoneyView = null;
    target.dealMoneyCountTv = null;
    target.dealIngView = null;
    target.outMoneyCountTv = null;
    target.outMoneyView = null;
    target.allMoneyCountTv = null;
    target.allMoneyView = null;
    target.vertifyView = null;
    target.refreshLayout = null;
    target.vertifyTv = null;

    getMoneyViewSource.setOnClickListener(null);
    getMoneyViewSource = null;
    dealIngViewSource.setOnClickListener(null);
    dealIngViewSource = null;
    outMoneyViewSource.setOnClickListener(null);
    outMoneyViewSource = null;
    allMoneyViewSource.setOnClickListener(null);
    allMoneyViewSource = null;
    vertifyViewSource.setOnClickListener(null);
    vertifyViewSource = null;

    this.target = null;
  }
}
