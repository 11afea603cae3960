/*
 * Checks in the background whether the entered phone number already has a user and whether that
 * user owns an OPStore row. On the main thread it then either reports the number as registered or
 * goes on to send an SMS code. doInBackground hands onPostExecute a small integer code, and
 * activity.checkingPhone is cleared on every outcome so another check can start.
 */
package com.dorsatra.manager.activity;

import android.os.AsyncTask;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

import java.util.List;

class AccountCheckTask extends AsyncTask<Object, Integer, Object> {
    final LoginActivity activity;

    AccountCheckTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        ParseQuery<ParseUser> query = ParseUser.getQuery();
        query.whereEqualTo("username", activity.phone);
        Integer result = null;
        try {
            // Only the first matching user is used below, even if the query returns several.
            List<ParseUser> users = query.find();
            if (null != users && !users.isEmpty()) {

                // 有用户名查询对应用户的OPStore表
                ParseQuery<ParseObject> query1 = new ParseQuery<>("OPStore");
                query1.whereEqualTo("user", users.get(0));
                List<ParseObject> oPStoreList = query1.find();
                if (null != oPStoreList && !oPStoreList.isEmpty()) {
                    // Codes: 0 means the user has a store, -1 the user exists without a store, 1
                    // no user has this name, and -2 a query failed.
                    result = 0;
                } else {
                    result = -1;
                }

            } else {
                result = 1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            result = -2;
        }
        return result;

    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        activity.checkingPhone = false;
        // Code -2 falls to default, so after a failed query no toast appears, the bar stays shown
        // and no code is sent.
        switch ((Integer) result) {
            case -1:
                activity.showToast("该账号已经注册过，请直接登录");
                activity.hideBar();
                break;
            case 0:
                activity.showToast("该账已经注册过！");
                activity.hideBar();
                break;
            case 1:
                // Only a number with no matching user reaches the SMS step.
                activity.sendSmsCode(activity.phone);
                break;
            default:
                break;
        }

    }
}
