/*
 * Applies one page of month orders returned by a Parse find to the order list. It ends the loading
 * state, sets the footer to more or no-more from the page size, replaces or appends the adapter's
 * rows, and advances the page index. A null list sends the exception to ErrorHandler instead.
 */
package com.dorsatra.manager.activity;

import com.dorsatra.manager.model.Order;
import com.dorsatra.manager.util.ErrorHandler;
import com.parse.FindCallback;
import com.parse.ParseException;

import java.util.List;

class OrderListFindCallback implements FindCallback<Order> {
    final OrderListActivity activity;

    OrderListFindCallback(OrderListActivity orderListActivity) {
        activity = orderListActivity;
    }

    @Override
    public void done(List<Order> orders, ParseException throwable) {
        onOrderListLoaded(orders, throwable);
    }

    public void onOrderListLoaded(List<Order> list, ParseException e) {
        // The flag and the spinner are reset on success and failure alike.
        activity.loading = false;
        activity.swipeListView.setRefreshing(false);
        if (list != null) {
            // A short page ends paging. With a page size of 10, a page of 7 orders sets no-more,
            // while a page of 10 keeps load-more on.
            if (list.size() < activity.pageSize)
                activity.swipeListView.setNoMoreData();
            else
                activity.swipeListView.setHasMoreData();
            if (list != null) {
                // Page 0 comes from a refresh or a newly chosen month, so the old rows are dropped
                // before the new ones are added.
                if (activity.pageIndex == 0)
                    activity.orderAdapter.clear();
                activity.orderAdapter.addAll(list);
                activity.swipeListView.notifyDataChanged(activity.orderAdapter);
            }
            // Advances only after a page arrived, so a failed load retries the same page.
            activity.pageIndex++;
        } else {
            ErrorHandler.handleError(e);
        }
    }
}
