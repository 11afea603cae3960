/*
 * Reloads the home store through HomeActivity.loadStore on every broadcast it receives, ignoring
 * the intent's action and extras, so any broadcast it is registered for triggers a reload.
 */
package com.dorsatra.manager.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomeRefreshReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    HomeRefreshReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.loadStore();
    }
}
