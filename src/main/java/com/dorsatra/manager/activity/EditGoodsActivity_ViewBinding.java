/*
 * Binds every view of the goods editor into the activity's fields and attaches the listener for
 * the category row. Each field is looked up by id with its declared type, so a layout that lacks
 * an id or uses another widget type fails when ButterKnife.bind runs in onCreate, before any field
 * is used. unbind clears every field, removes the row's listener through the saved rlCateView,
 * then nulls target, so a second unbind throws. Adding a bound field means adding both a lookup
 * here and a clearing line in unbind.
 */
package com.dorsatra.manager.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatra.manager.R;
import com.dorsatra.manager.widget.TitleBarView;

public class EditGoodsActivity_ViewBinding<T extends EditGoodsActivity> implements Unbinder {
  /**
   * Kept only so unbind can detach the listener set on the category row.
   */
  private View rlCateView;
  protected T target;

  public EditGoodsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goodsName'", TextView.class);
    target.saleNum = Utils.findRequiredViewAsType(source, R.id.sale_num, "field 'saleNum'", TextView.class);
    // Here cateName is a TextView, matching the editor's field, while the category editor binds
    // its own cate_name as an EditText.
    target.cateName = Utils.findRequiredViewAsType(source, R.id.cate_name, "field 'cateName'", TextView.class);
    target.goodsSpec = Utils.findRequiredViewAsType(source, R.id.goods_spec, "field 'goodsSpec'", TextView.class);
    target.goodsCost = Utils.findRequiredViewAsType(source, R.id.goods_cost, "field 'goodsCost'", TextView.class);
    target.suggestPrice = Utils.findRequiredViewAsType(source, R.id.suggest_price, "field 'suggestPrice'", TextView.class);
    target.salePrice = Utils.findRequiredViewAsType(source, R.id.sale_price, "field 'salePrice'", EditText.class);
    target.rightMoney = Utils.findRequiredViewAsType(source, R.id.right_money, "field 'rightMoney'", TextView.class);
    target.activityEditGoods = Utils.findRequiredViewAsType(source, R.id.activity_edit_goods, "field 'activityEditGoods'", LinearLayout.class);
    target.rlCost = Utils.findRequiredViewAsType(source, R.id.rl_cost, "field 'rlCost'", RelativeLayout.class);
    View view;
    // Found as a plain View first because the same object serves as the rlCate field and as the
    // click target.
    view = Utils.findRequiredView(source, R.id.rl_cate, "field 'rlCate' and method 'onClick'");
    target.rlCate = Utils.castView(view, R.id.rl_cate, "field 'rlCate'", RelativeLayout.class);
    rlCateView = view;
    // The listener receives both this binding and the target activity.
    view.setOnClickListener(new EditGoodsBindingClick(this, target));
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.goodsImage = null;
    target.goodsName = null;
    target.saleNum = null;
    target.cateName = null;
    target.goodsSpec = null;
    target.goodsCost = null;
    target.suggestPrice = null;
    target.salePrice = null;
    target.rightMoney = null;
    target.activityEditGoods = null;
    target.rlCost = null;
    target.rlCate = null;

    // Detaching drops the row's hold on the listener, which references this binding and the
    // activity.
    rlCateView.setOnClickListener(null);
    rlCateView = null;

    this.target = null;
  }
}
