/*
 * Connects HomeActivity's fields to the views in its layout. The constructor looks up each
 * required view by id, casts it to the field's type and stores it in the target. For the ten
 * clickable views it also keeps a private reference and attaches a listener object built from this
 * binding and the target. unbind reverses this once: it nulls every target field, removes each
 * click listener, drops the private references and then clears the target, so a second call fails.
 */
package com.dorsatra.manager.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.linearlistview.LinearListView;
import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.CircleImageView;
import com.dorsatra.manager.widget.CountText;
import com.dorsatra.manager.widget.StrokeColorText;

public class HomeActivity_ViewBinding<T extends HomeActivity> implements Unbinder {
  /**
   * Held until unbind and null afterwards, which unbind uses to detect a repeated call.
   */
  protected T target;

  /**
   * These private copies of the clickable views let unbind detach their listeners after the target
   * fields have already been nulled.
   */
  private View productManagerView;

  private View orderManagerView;

  private View storeManagerView;

  private View saleManagerView;

  private View statisticsView;

  private View marketingView;

  private View messageView;

  private View getMoneyView;

  private View avatarView;

  private View putawayView;

  public HomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.home_product_manager_imageview, "field 'homeProductManagerLayout' and method 'onClick'");
    // castView checks the found view against LinearLayout and throws with the given description if
    // it is another type.
    target.homeProductManagerLayout = Utils.castView(view, R.id.home_product_manager_imageview, "field 'homeProductManagerLayout'", LinearLayout.class);
    productManagerView = view;
    view.setOnClickListener(new HomeProductManagerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.home_order_manager_imageview, "field 'homeOrderManagerLayout' and method 'onClick'");
    target.homeOrderManagerLayout = Utils.castView(view, R.id.home_order_manager_imageview, "field 'homeOrderManagerLayout'", LinearLayout.class);
    orderManagerView = view;
    view.setOnClickListener(new HomeOrderManagerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.home_store_manager_imageview, "field 'homeStoreManagerLayout' and method 'onClick'");
    target.homeStoreManagerLayout = Utils.castView(view, R.id.home_store_manager_imageview, "field 'homeStoreManagerLayout'", LinearLayout.class);
    storeManagerView = view;
    view.setOnClickListener(new HomeStoreManagerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_putaway, "field 'homeSaleManagerLayout' and method 'onClick'");
    target.homeSaleManagerLayout = Utils.castView(view, R.id.btn_putaway, "field 'homeSaleManagerLayout'", LinearLayout.class);
    saleManagerView = view;
    view.setOnClickListener(new HomeSaleManagerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_statistics, "field 'btnStatistics' and method 'onClick'");
    target.btnStatistics = Utils.castView(view, R.id.btn_statistics, "field 'btnStatistics'", LinearLayout.class);
    statisticsView = view;
    view.setOnClickListener(new HomeStatisticsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_marketing, "field 'btnMarketing' and method 'onClick'");
    target.btnMarketing = Utils.castView(view, R.id.btn_marketing, "field 'btnMarketing'", LinearLayout.class);
    marketingView = view;
    view.setOnClickListener(new HomeMarketingClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.my_message, "field 'myMessage' and method 'onClick'");
    target.myMessage = Utils.castView(view, R.id.my_message, "field 'myMessage'", ImageView.class);
    messageView = view;
    view.setOnClickListener(new HomeMessageClickListener(this, target));
    // These views get no click listener, so no private reference is kept for them.
    target.todayOrder = Utils.findRequiredViewAsType(source, R.id.today_order, "field 'todayOrder'", TextView.class);
    target.todayMoney = Utils.findRequiredViewAsType(source, R.id.today_money, "field 'todayMoney'", TextView.class);
    target.todayCustomer = Utils.findRequiredViewAsType(source, R.id.today_customer, "field 'todayCustomer'", TextView.class);
    target.newMsgDot = Utils.findRequiredViewAsType(source, R.id.new_msg_dot, "field 'newMsgDot'", StrokeColorText.class);
    target.linearListView = Utils.findRequiredViewAsType(source, R.id.linearListView, "field 'linearListView'", LinearListView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", CountText.class);
    // get_money_view and home_sale_manager_textview are bound as plain View, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.get_money_view, "field 'getMoneyView' and method 'onClick'");
    // The target field and the private field share the name getMoneyView but are separate; the
    // private one exists only for unbind.
    target.getMoneyView = view;
    getMoneyView = view;
    view.setOnClickListener(new HomeGetMoneyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", CircleImageView.class);
    avatarView = view;
    view.setOnClickListener(new HomeAvatarClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.home_sale_manager_textview, "field 'putawayBtn' and method 'onClick'");
    target.putawayBtn = view;
    putawayView = view;
    view.setOnClickListener(new HomePutawayClickListener(this, target));
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled first. The listeners are removed afterwards through the private
    // references, which still hold the views.
    target.homeProductManagerLayout = null;
    target.homeOrderManagerLayout = null;
    target.homeStoreManagerLayout = null;
    target.homeSaleManagerLayout = null;
    target.btnStatistics = null;
    target.btnMarketing = null;
    target.myMessage = null;
    target.todayOrder = null;
    target.todayMoney = null;
    target.todayCustomer = null;
    target.newMsgDot = null;
    target.linearListView = null;
    target.moneyTv = null;
    target.getMoneyView = null;
    target.avatar = null;
    target.putawayBtn = null;
    target.refreshLayout = null;

    // Removing each listener releases the listener objects that hold this binding and the target.
    productManagerView.setOnClickListener(null);
    productManagerView = null;
    orderManagerView.setOnClickListener(null);
    orderManagerView = null;
    storeManagerView.setOnClickListener(null);
    storeManagerView = null;
    saleManagerView.setOnClickListener(null);
    saleManagerView = null;
    statisticsView.setOnClickListener(null);
    statisticsView = null;
    marketingView.setOnClickListener(null);
    marketingView = null;
    messageView.setOnClickListener(null);
    messageView = null;
    getMoneyView.setOnClickListener(null);
    getMoneyView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    putawayView.setOnClickListener(null);
    putawayView = null;

    // Cleared last so the guard above rejects any later call.
    this.target = null;
  }
}
