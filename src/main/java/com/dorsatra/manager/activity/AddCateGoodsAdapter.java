/*
 * Fills one list row per StoreGoods for AddCateGoodsActivity, showing the product image, title,
 * sale price and a profit figure. Each row's check box follows the activity's listView checked
 * state for that position. A new ItemCheckedChangeListener is attached on every bind, so a check
 * change always reports the row's current position.
 */
package com.dorsatra.manager.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.BaseListAdapter;
import com.dorsatra.manager.model.Product;
import com.dorsatra.manager.model.StoreGoods;
import com.dorsatra.manager.util.ImageHelper;
import com.dorsatra.manager.util.ViewFinder;

class AddCateGoodsAdapter
  extends BaseListAdapter<StoreGoods>
{
  final AddCateGoodsActivity activity;
  
  public AddCateGoodsAdapter(AddCateGoodsActivity activity, Context context)
  {
    super(context);
    this.activity = activity;
  }
  
  @Override
  public View getView(int position, View view, ViewGroup parent)
  {
    if (view == null) {
      view = LayoutInflater.from(this.context).inflate(R.layout.list_item_add_cate_goods, parent, false);
    }
    StoreGoods goods = this.data.get(position);
    Product product = goods.getProduct();
    CheckBox checkBox = ViewFinder.findView(view, R.id.check_box);
    // The old listener is removed before setChecked; otherwise restoring the state of a recycled
    // row would fire the listener still bound to the row's previous position.
    checkBox.setOnCheckedChangeListener(null);
    if (this.activity.listView.isItemChecked(position)) {
      checkBox.setChecked(true);
    } else {
      checkBox.setChecked(false);
    }
    checkBox.setOnCheckedChangeListener(new ItemCheckedChangeListener(this, position));
    // Image, title, profit and price come next. Profit is the sale price minus the product cost,
    // so a sale price of 30 against a cost of 18 gives a profit of 12.
    ImageHelper.loadImage((ImageView)ViewFinder.findView(view, R.id.goods_image), product.getFirstImage());
    ((TextView)ViewFinder.findView(view, R.id.title)).setText(product.getTitle());
    ((TextView)ViewFinder.findView(view, R.id.profit)).setText("利润: ￥" + (goods.getSalePrice() - product.getCost()));
    ((TextView)ViewFinder.findView(view, R.id.sale_price)).setText("￥" + goods.getSalePrice());
    return view;
  }
  
  @Override
  public boolean hasStableIds()
  {
    return true;
  }
}
