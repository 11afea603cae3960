/*
 * Fills product rows for a search result list: name, quantity, cost and suggested price, the first
 * image, and an edit icon. Tapping the row opens the product detail, and tapping the icon goes to
 * the goods editor; both use listeners that capture the row's product.
 */
package com.dorsatra.manager.fragment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorsatra.manager.R;
import com.dorsatra.manager.adapter.BaseListAdapter;
import com.dorsatra.manager.model.Product;
import com.dorsatra.manager.util.ImageHelper;
import com.dorsatra.manager.util.ViewFinder;

import java.util.List;

class ProductAdapter extends BaseListAdapter<Product>{
    final SearchResultFragment fragment;
	public ProductAdapter(SearchResultFragment fragment, Context context,
					   List<Product> data) {
		super(context, data);
        this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with its parent but not attached, so the row takes its layout parameters
			// from the item layout.
			convertView = LayoutInflater.from(fragment.activity).inflate(R.layout.product_list_item, parent, false);
		}
		TextView productName = ViewFinder.findView(convertView, R.id.name);
		TextView price = ViewFinder.findView(convertView, R.id.price);
		TextView priceText = ViewFinder.findView(convertView, R.id.price_text);
		TextView counts = ViewFinder.findView(convertView, R.id.count);
		Product product = data.get(position);
		// The quantity is followed by the label, so 12 gives "12人在销".
		counts.setText((product.getQuantity()) + "人在销");

		productName.setText(product.getTitle() + "");
		ImageView image = ViewFinder.findView(convertView, R.id.image_view);
		
		// Products with no first image show the default picture.
		if(!TextUtils.isEmpty(product.getFirstImage())) {
			ImageHelper.loadImage(image, product.getFirstImage());
		}else {
			image.setImageResource(R.drawable.default_image);
		}

		price.setText("成本价格￥" + product.getDouble("cost"));
		priceText.setText("￥" + product.getDouble("suggestPrice"));

		convertView.setOnClickListener(new SearchProductDetailClickListener(this, product));
        ImageView editButton = ViewFinder.findView(convertView,R.id.edit);
        // Enabled products get a grey tint; the else branch clears any tint a recycled view kept
        // from another product.
        if(product.isEnabled()) {
            editButton.setColorFilter(Color.parseColor("#666666"));
        }else {
            editButton.clearColorFilter();
        }
		// The listener checks the product's enabled state at click time to decide between a
		// warning and the editor.
		editButton.setOnClickListener(new ProductEditClickListener(this, product));
		return convertView;
	}
}
