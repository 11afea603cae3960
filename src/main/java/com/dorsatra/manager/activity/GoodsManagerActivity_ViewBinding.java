/*
 * Butter Knife-style binding for GoodsManagerActivity. The constructor finds every view the
 * activity uses and assigns the package-visible fields. It gives six views each their own listener
 * class, built with this binding and the activity. It keeps references to those six views so
 * unbind can detach the listeners after nulling the activity's fields. unbind may run only once.
 */
package com.dorsatra.manager.activity;

import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.StrokeColorText;
import com.dorsatra.manager.widget.SwitchTextView;
import com.dorsatra.manager.widget.refresh.SwipeRefreshListView;

import me.xiaopan.psts.PagerSlidingTabStrip;

public class GoodsManagerActivity_ViewBinding<T extends GoodsManagerActivity> implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings were already released.
   */
  protected T target;

  /**
   * This field and the five below exist only so unbind can remove the listeners.
   */
  private View viewLeftIv;

  private View viewAddGoods;

  private View viewBatchEdit;

  private View viewRightTv;

  /**
   * select_all and bottom_action have no field in the activity, so only this binding holds them.
   */
  private View viewSelectAll;

  private View viewBottomAction;

  public GoodsManagerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Fetched as a plain View so the same instance is both cast into the field and given the
    // listener. A missing id or a wrong type throws.
    view = Utils.findRequiredView(source, R.id.left_iv, "field 'leftIv' and method 'onClick'");
    target.leftIv = Utils.castView(view, R.id.left_iv, "field 'leftIv'", ImageView.class);
    viewLeftIv = view;
    // Each click listener receives both this binding and the activity.
    view.setOnClickListener(new GoodsManagerBackClick(this, target));
    // No listener is attached here; the activity sets its own search listener on this view in
    // onCreate.
    target.rightIv = Utils.findRequiredViewAsType(source, R.id.right_iv, "field 'rightIv'", ImageView.class);
    target.slidingTabStrip = Utils.findRequiredViewAsType(source, R.id.sliding_tab_strip, "field 'slidingTabStrip'", PagerSlidingTabStrip.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.goods_vp, "field 'viewPager'", ViewPager.class);
    target.switchText = Utils.findRequiredViewAsType(source, R.id.view_switch, "field 'switchText'", SwitchTextView.class);
    target.swipeListView = Utils.findRequiredViewAsType(source, R.id.goods_class_listview, "field 'swipeListView'", SwipeRefreshListView.class);
    view = Utils.findRequiredView(source, R.id.add_goods, "field 'addGoods' and method 'onClick'");
    target.addGoods = Utils.castView(view, R.id.add_goods, "field 'addGoods'", StrokeColorText.class);
    viewAddGoods = view;
    view.setOnClickListener(new GoodsManagerAddGoodsClick(this, target));
    view = Utils.findRequiredView(source, R.id.batch_edit, "field 'batchEdit' and method 'onClick'");
    target.batchEdit = Utils.castView(view, R.id.batch_edit, "field 'batchEdit'", StrokeColorText.class);
    viewBatchEdit = view;
    view.setOnClickListener(new GoodsManagerBatchEditClick(this, target));
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'rightTv' and method 'onClick'");
    target.rightTv = Utils.castView(view, R.id.right_tv, "field 'rightTv'", TextView.class);
    viewRightTv = view;
    view.setOnClickListener(new GoodsManagerDoneClick(this, target));
    target.bottomEdit = Utils.findRequiredViewAsType(source, R.id.bottom_goods_edit, "field 'bottomEdit'", LinearLayout.class);
    target.rlBatch = Utils.findRequiredViewAsType(source, R.id.rl_batch_edit, "field 'rlBatch'", RelativeLayout.class);
    target.saleText = Utils.findRequiredViewAsType(source, R.id.sale_text, "field 'saleText'", TextView.class);
    target.saleImage = Utils.findRequiredViewAsType(source, R.id.sale_image, "field 'saleImage'", ImageView.class);
    // The description mentions only the method because this view is bound to no field.
    view = Utils.findRequiredView(source, R.id.select_all, "method 'onClick'");
    viewSelectAll = view;
    view.setOnClickListener(new GoodsManagerDeleteClick(this, target));
    view = Utils.findRequiredView(source, R.id.bottom_action, "method 'onClick'");
    viewBottomAction = view;
    view.setOnClickListener(new GoodsManagerShelfClick(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftIv = null;
    target.rightIv = null;
    target.slidingTabStrip = null;
    target.viewPager = null;
    target.switchText = null;
    target.swipeListView = null;
    target.addGoods = null;
    target.batchEdit = null;
    target.rightTv = null;
    target.bottomEdit = null;
    target.rlBatch = null;
    target.saleText = null;
    target.saleImage = null;

    // Detaches all six listeners so the views stop reaching the activity after release.
    viewLeftIv.setOnClickListener(null);
    viewLeftIv = null;
    viewAddGoods.setOnClickListener(null);
    viewAddGoods = null;
    viewBatchEdit.setOnClickListener(null);
    viewBatchEdit = null;
    viewRightTv.setOnClickListener(null);
    viewRightTv = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewBottomAction.setOnClickListener(null);
    viewBottomAction = null;

    // Marks the bindings as cleared.
    this.target = null;
  }
}
