/*
 * Applies the result of the store fetch to the earnings screen. done hands the result to
 * onEarningLoaded. That method first ends the loading state and stops the pull-to-refresh spinner
 * whatever the outcome. On success it keeps the fetched store on the activity and fills the money
 * labels from its fields; on failure it sends the error to ErrorHandler.
 */
package com.dorsatra.manager.activity;

import android.view.View;

import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.util.ErrorHandler;
import com.parse.GetCallback;
import com.parse.ParseException;

class EarningLoadCallback implements GetCallback<Store> {
    final MyEarningActivity activity;

    EarningLoadCallback(MyEarningActivity myEarningActivity) {
        this.activity = myEarningActivity;
    }

    @Override
    public void done(Store object, ParseException throwable) {
        onEarningLoaded(object, throwable);
    }

    public void onEarningLoaded(Store store, ParseException e) {
        this.activity.loadingStore = false;
        this.activity.refreshLayout.setRefreshing(false);
        if (e == null) {
            this.activity.store = store;
            // A store with no "level" is not a 大掌柜.
            if ("大掌柜".equals(this.activity.store.getString("level")))
                this.activity.vertifyView.setVisibility(View.VISIBLE);
            this.activity.outMoneyCountTv.setText("" + store.getDouble("removedMoney"));
            double delegateMoney = store.getDouble("delegateMoney");
            // Lifetime income is the store income plus the invitation reward, e.g. totalMoney
            // 100.0 and delegateMoney 20.5 show "累计收入 120.5".
            this.activity.allMoneyCountTv.setText("累计收入 " + (store.getDouble("totalMoney") + delegateMoney));
            this.activity.moneyText.setText("" + store.getDouble("activeMoney"));
            this.activity.dealMoneyCountTv.setText("" + store.getDouble("unConfirmMoney"));
            this.activity.invitedMoney.setText("邀请奖励：" + delegateMoney);
            this.activity.storeMoney.setText("店铺收入：" + store.getDouble("totalMoney"));
            return;
        }
        ErrorHandler.handleError(e);
    }
}
