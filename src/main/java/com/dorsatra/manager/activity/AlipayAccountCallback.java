/*
 * Receives the fetched store object for GetMoneyActivity and copies its alipayAccount into the
 * activity. With no account, the add-account view is shown; with one, that view is hidden and the
 * commit button turns orange. A fetch error goes to ErrorHandler and leaves the screen unchanged.
 */
package com.dorsatra.manager.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.dorsatra.manager.util.ErrorHandler;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class AlipayAccountCallback implements GetCallback<ParseObject> {

    final GetMoneyActivity activity;

    AlipayAccountCallback(GetMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(ParseObject object, ParseException e) {
        loadAlipayAccount(object, e);
    }

    public void loadAlipayAccount(ParseObject object, ParseException e) {
        if (e == null) {
            activity.alipayAccount = object.getString("alipayAccount");
            // TextUtils.isEmpty counts both null and an empty string as having no account.
            if (TextUtils.isEmpty(activity.alipayAccount)) {
                activity.addAlipayView.setVisibility(View.VISIBLE);
            } else {
                activity.addAlipayView.setVisibility(View.GONE);
                activity.commitBtn.setBackgroundColor(Color.parseColor("#ff9600"));
            }
            activity.alipayAccoutTv.setText("" + activity.alipayAccount);
        } else {
            ErrorHandler.handleError(e);
        }
    }
}
