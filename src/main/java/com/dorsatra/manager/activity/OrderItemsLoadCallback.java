/*
 * Fills the order detail product list from the fetched order. done passes the result to
 * onItemsLoaded, which closes the loading dialog. On success it replaces the adapter's rows with
 * the order's products; a null order sends the error to ErrorHandler.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.model.Order;
import com.dorsatra.manager.model.OrderProduct;
import com.dorsatra.manager.util.ErrorHandler;
import com.parse.GetCallback;
import com.parse.ParseException;

class OrderItemsLoadCallback implements GetCallback<Order> {
    final OrderDetailActivity activity;

    OrderItemsLoadCallback(OrderDetailActivity orderDetailActivity) {
        this.activity = orderDetailActivity;
    }

    @Override
    public void done(Order object, ParseException throwable) {
        onItemsLoaded(object, throwable);
    }

    public void onItemsLoaded(Order order, ParseException e) {
        // The loading dialog closes on every result; a failed fetch shows its error.
        if (this.activity.loadingDialog != null)
            this.activity.loadingDialog.dismiss();
        if (order != null) {
            // Clearing before addAll keeps a repeated fetch from duplicating rows.
            this.activity.productAdapter.clear();
            this.activity.productAdapter.addAll(order.getOrderProducts());
            this.activity.productAdapter.notifyDataSetChanged();
            int count = 0;
            for (OrderProduct product : order.getOrderProducts())
                count += product.getCount();
        } else {
            ErrorHandler.handleError(e);
        }
    }
}
