/*
 * Connects ReportActivity's ten view fields to views inside a source view, and routes clicks on
 * the three "more" links to listeners that hold both this binding and the activity. unbind nulls
 * every field, detaches and drops the three clickable views, and clears target, so calling it
 * twice throws IllegalStateException.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.TitleBarView;
import com.dorsatra.manager.widget.chart.LineChart;

public class ReportActivity_ViewBinding<T extends ReportActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here as well as in the activity, so unbind can still remove their
   * listeners after the activity's fields have been nulled.
   */
  private View moreEarningsView;

  private View moreOrderView;

  private View moreCustomerView;

  public ReportActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarView.class);
    target.moneyChart = Utils.findRequiredViewAsType(source, R.id.moneyChart, "field 'moneyChart'", LineChart.class);
    target.orderChart = Utils.findRequiredViewAsType(source, R.id.orderChart, "field 'orderChart'", LineChart.class);
    target.customChart = Utils.findRequiredViewAsType(source, R.id.customChart, "field 'customChart'", LineChart.class);
    target.todayEarnings = Utils.findRequiredViewAsType(source, R.id.todayEarnings, "field 'todayEarnings'", TextView.class);
    // This uses findRequiredView followed by castView, because the same view is needed both as the
    // typed field and as the raw view that receives the listener. The description names the method
    // too, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.moreEarnings, "field 'moreEarnings' and method 'onClick'");
    target.moreEarnings = Utils.castView(view, R.id.moreEarnings, "field 'moreEarnings'", TextView.class);
    moreEarningsView = view;
    view.setOnClickListener(new ReportMoreEarningsClickListener(this, target));
    target.orderCount = Utils.findRequiredViewAsType(source, R.id.orderCount, "field 'orderCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.moreOrder, "field 'moreOrder' and method 'onClick'");
    target.moreOrder = Utils.castView(view, R.id.moreOrder, "field 'moreOrder'", TextView.class);
    moreOrderView = view;
    view.setOnClickListener(new ReportMoreOrderClickListener(this, target));
    target.todayCustomer = Utils.findRequiredViewAsType(source, R.id.todayCustomer, "field 'todayCustomer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.moreCustomer, "field 'moreCustomer' and method 'onClick'");
    target.moreCustomer = Utils.castView(view, R.id.moreCustomer, "field 'moreCustomer'", TextView.class);
    moreCustomerView = view;
    view.setOnClickListener(new ReportMoreCustomerClickListener(this, target));
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The listener removal below does not read these fields; it goes through this binding's own
    // view references.
    target.titleBar = null;
    target.moneyChart = null;
    target.orderChart = null;
    target.customChart = null;
    target.todayEarnings = null;
    target.moreEarnings = null;
    target.orderCount = null;
    target.moreOrder = null;
    target.todayCustomer = null;
    target.moreCustomer = null;

    // Removing the listener stops a later click from reaching an activity whose view fields are
    // already null.
    moreEarningsView.setOnClickListener(null);
    moreEarningsView = null;

    moreOrderView.setOnClickListener(null);
    moreOrderView = null;

    moreCustomerView.setOnClickListener(null);
    moreCustomerView = null;

    this.target = null;
  }
}
