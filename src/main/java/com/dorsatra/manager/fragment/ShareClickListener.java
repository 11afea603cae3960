/*
 * Row-menu action that closes the popup and opens a share dialog for a product. The title and
 * image come from its linked Product, and the link is built from the store-goods object id.
 */
package com.dorsatra.manager.fragment;

import android.view.View;
import android.widget.PopupWindow;

import com.dorsatra.manager.model.Product;
import com.dorsatra.manager.model.StoreGoods;
import com.dorsatra.manager.util.ImageHelper;
import com.dorsatra.manager.widget.ShareDialog;

class ShareClickListener implements View.OnClickListener {

    final GoodsFragment fragment;
    final PopupWindow popup;
    final StoreGoods product;

    ShareClickListener(GoodsFragment fragment, PopupWindow popup, StoreGoods product) {
        this.fragment = fragment;
        this.popup = popup;
        this.product = product;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
        Product xproduct = product.getProduct();
        ShareDialog dialog = new ShareDialog(fragment.getActivity());
        // The link uses the object id of the store-goods record, not of the linked Product.
        dialog.setText("海外购商品")
                .setTitle(xproduct.getTitle())
                .setUrl("http://shop.example/product/" + product.getObjectId())
                .setImage(ImageHelper.toFullUrl(xproduct.getFirstImage()));
        // The first image name is expanded to a full URL before it is handed to the dialog.
        dialog.getDialog().show();
    }

}
