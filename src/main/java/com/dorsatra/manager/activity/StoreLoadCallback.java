/*
 * Handles the home screen's store query. The first store returned becomes activity.store, sets the
 * avatar and balance, is saved as storeId, and starts the statistics, store info and unread count
 * loads. An empty result logs the user out and opens the login screen, and an error clears
 * storeId.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.util.ErrorHandler;
import com.dorsatra.manager.util.ImageHelper;
import com.dorsatra.manager.util.Preferences;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

import java.util.List;

class StoreLoadCallback implements FindCallback<Store> {
    final HomeActivity activity;

    StoreLoadCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(List<Store> stores, ParseException e) {
        onStoresLoaded(stores, e);
    }

    public void onStoresLoaded(List<Store> list, ParseException exception) {
        // The spinner is stopped first, so it ends on every outcome, including errors.
        activity.refreshLayout.setRefreshing(false);
        if (exception == null) {
            if (!list.isEmpty()) {
                // Only the first store is used when the query returns several.
                activity.store = list.get(0);
                if (!TextUtils.isEmpty(activity.store.getString("avatar"))) {
                    ImageHelper.loadImage(activity.avatar, activity.store.getString("avatar"));
                } else {
                    activity.avatar.setImageResource(R.mipmap.default_store_logo);
                }
                double activeMoney = list.get(0).getDouble("activeMoney");
                activity.moneyTv.setNumber(activeMoney);
                Preferences.putValue(activity.getApplication(), "storeId", list.get(0).getObjectId());
                // These three loads start only on this path, after activity.store is set; the
                // empty and error paths never run them.
                activity. loadStatistics();
                activity. fetchStoreInfo();
                activity. loadUnreadCount();
            } else {
                activity.showToast("\u8be5\u8d26\u6237\u672a\u8f93\u5165\u9080\u8bf7\u7801\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
                if (ParseUser.getCurrentUser() != null) {
                    ParseUser.getCurrentUser();
                    ParseUser.logOut();
                }
                activity. startActivity(new Intent(activity. getSelf(), LoginActivity.class));
                activity.finish();
                // The saved store id is emptied, so the previous account's id does not remain in
                // preferences after logout.
                Preferences.putValue(activity.getApplication(), "storeId", "");
            }
        } else {
            ErrorHandler.handleError(exception);
            // A failed query also empties storeId, so the value saved from an earlier successful
            // load does not remain.
            Preferences.putValue(activity.getApplication(), "storeId", "");
        }
    }
}
