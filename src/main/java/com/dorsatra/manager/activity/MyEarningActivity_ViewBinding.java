/*
 * Binds the views of a MyEarningActivity, gives its five clickable rows their click listeners, and
 * undoes both in unbind. Each required lookup fails with the quoted field description when the
 * view is missing or has another type. For each clickable row the raw view is also kept in a field
 * of this binding, so unbind can still detach the listener after the activity's fields are nulled.
 * The listener objects receive this binding and the target.
 */
package com.dorsatra.manager.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.TitleBarView;

public class MyEarningActivity_ViewBinding<T extends MyEarningActivity> implements Unbinder {
  protected T target;

  private View getMoneyViewSource;

  private View dealIngViewSource;

  private View outMoneyViewSource;

  private View allMoneyViewSource;

  private View vertifyViewSource;

  public MyEarningActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBarView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.tv_account_money, "field 'moneyText'", TextView.class);
    target.centerLine = Utils.findRequiredView(source, R.id.tv_line, "field 'centerLine'");
    target.storeMoney = Utils.findRequiredViewAsType(source, R.id.tv_store_salary, "field 'storeMoney'", TextView.class);
    target.invitedMoney = Utils.findRequiredViewAsType(source, R.id.tv_code_earn, "field 'invitedMoney'", TextView.class);
    // One local view is reused for each clickable row, in a fixed order: the view is found, cast
    // into the activity field, kept as the source, and then given its listener.
    View view;
    // The description names both the field and the onClick method, so a missing view reports both
    // bindings that depend on it.
    view = Utils.findRequiredView(source, R.id.layout_deal_cash, "field 'getMoneyView' and method 'onClick'");
    target.getMoneyView = Utils.castView(view, R.id.layout_deal_cash, "field 'getMoneyView'", RelativeLayout.class);
    getMoneyViewSource = view;
    view.setOnClickListener(new EarningGetMoneyClickListener(this, target));
    target.dealMoneyCountTv = Utils.findRequiredViewAsType(source, R.id.tv_ongoing_price, "field 'dealMoneyCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_in_deal, "field 'dealIngView' and method 'onClick'");
    target.dealIngView = Utils.castView(view, R.id.layout_in_deal, "field 'dealIngView'", RelativeLayout.class);
    dealIngViewSource = view;
    view.setOnClickListener(new EarningDealMoneyClickListener(this, target));
    target.outMoneyCountTv = Utils.findRequiredViewAsType(source, R.id.tv_getted_money, "field 'outMoneyCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_out_cash, "field 'outMoneyView' and method 'onClick'");
    target.outMoneyView = Utils.castView(view, R.id.layout_out_cash, "field 'outMoneyView'", RelativeLayout.class);
    outMoneyViewSource = view;
    view.setOnClickListener(new EarningOutMoneyClickListener(this, target));
    target.allMoneyCountTv = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'allMoneyCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_total_money, "field 'allMoneyView' and method 'onClick'");
    target.allMoneyView = Utils.castView(view, R.id.layout_total_money, "field 'allMoneyView'", RelativeLayout.class);
    allMoneyViewSource = view;
    view.setOnClickListener(new EarningTotalMoneyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.layout_vertify, "field 'vertifyView' and method 'onClick'");
    target.vertifyView = Utils.castView(view, R.id.layout_vertify, "field 'vertifyView'", RelativeLayout.class);
    vertifyViewSource = view;
    view.setOnClickListener(new EarningTeamClickListener(this, target));
    // Views with no listener are bound directly by type and need no source field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.vertifyTv = Utils.findRequiredViewAsType(source, R.id.tv_vertify, "field 'vertifyTv'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The fields are nulled first, so the activity stops holding the views.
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

    // Listeners are removed through the kept source views, since the activity's fields are already
    // null at this point; the references are then dropped.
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

    // Clearing target last makes a second unbind throw at the check above.
    this.target = null;
  }
}
