/*
 * Binds each store goods row to its product image, title, profit and sale price. It also wires the
 * option icon to open an action popup for that goods. Rows are inflated against the parent without
 * being attached, and recycled rows are rebound in full.
 */
package com.dorsatra.manager.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.BaseListAdapter;
import com.dorsatra.manager.model.Product;
import com.dorsatra.manager.model.StoreGoods;
import com.dorsatra.manager.util.ImageHelper;
import com.dorsatra.manager.util.ViewFinder;

class GoodsAdapter extends BaseListAdapter<StoreGoods>{
	final SearchStoreActivity activity;
	
	public GoodsAdapter(SearchStoreActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(convertView == null) {
			view = LayoutInflater.from(activity.getApplication())
					.inflate(R.layout.list_item_store_goods, parent, false);
		}
		StoreGoods goods = data.get(position);
		// Each row needs a product object on the goods. The image, title and cost all come from
		// it.
		Product product = goods.getProduct();
		// 设置商品图像
		ImageView imageView = ViewFinder.findView(view, R.id.store_product_image);
		ImageHelper.loadImage(imageView, product.getFirstImage());
		// 设置商品描述
		TextView descView = ViewFinder.findView(view, R.id.store_product_desc);
		descView.setText(product.getTitle());
		// 设置商品利润
		TextView profitView = ViewFinder.findView(view, R.id.store_product_profit);
		// Profit is the sale price minus the product cost. For example, a sale price of 120 and a
		// cost of 80 shows a difference of 40 after the label.
		profitView.setText("利润: ￥" + (goods.getSalePrice() - product.getCost()));
		// 设置商品价格
		TextView priceView = ViewFinder.findView(view, R.id.store_product_price);
		priceView.setText("￥" + goods.getSalePrice());
		// 设置操作按钮
		ImageView optionImageView = ViewFinder.findView(view, R.id.store_product_option);
		// The listener is made fresh for each bind, so it carries the goods and icon of the
		// current position.
		optionImageView.setOnClickListener(new GoodsItemClickListener(this, goods, optionImageView));
		return view;
	}
	
	/**
	 * Reports stable ids to the list view.
	 */
	@Override
	public boolean hasStableIds() {
        return true;
    }
}
