/*
 * Checks in the background whether an id entered as an invite code is an unused OPInviteCode or an
 * existing OPStore, and stores the found record in activity.oldUserRecord. On the main thread, a
 * usable code leads on to SMS code validation, and any other outcome shows a toast.
 */
package com.dorsatra.manager.activity;

import android.os.AsyncTask;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.dorsatra.manager.util.ErrorHandler;

import java.util.List;

class LoginInviteCodeCheckTask extends AsyncTask<Object, Integer, Object> {
    final LoginActivity activity;
    final String objectId;
    final String verifyCode;

    LoginInviteCodeCheckTask(LoginActivity activity, String objectId, String verifyCode) {
        this.activity = activity;
        this.objectId = objectId;
        this.verifyCode = verifyCode;
    }

    @Override
    protected Object doInBackground(Object... params) {
        ParseQuery<ParseObject> query = new ParseQuery<>("OPInviteCode");
        query.whereEqualTo("objectId", objectId);
        // Including user makes the pointer come back fetched, so the getParseUser check below sees
        // whether the code is already taken.
        query.include("user");
        // Stays 0 when a query throws; codes: 1 usable, 2 already used, 3 not found.
        Integer result = 0;
        try {
            List<ParseObject> records = query.find();
            if (null != records && !records.isEmpty()) {
                // Kept on the activity; LoginCreateStoreTask later reads its class name to decide the
                // shop level.
                activity.oldUserRecord = records.get(0);
                if (activity.oldUserRecord.getParseUser("user") != null) {
                    result = 2;
                } else {
                    result = 1;
                }
            } else {
                // No invite with this id, so the same id is tried as a store id, which makes a
                // small shop under that store.
                ParseQuery<ParseObject> oldUserQuery = new ParseQuery<>("OPStore");
                oldUserQuery.whereEqualTo("objectId", objectId);
                List<ParseObject> storeList = oldUserQuery.find();
                if (null != storeList && !storeList.isEmpty()) {
                    activity.oldUserRecord = storeList.get(0);
                    result = 1;
                } else {
                    result = 3;// 邀请码不存在
                }
            }
        } catch (ParseException e) {
            ErrorHandler.handleError(e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        activity.progressDialog.dismiss();
        switch ((Integer) result) {
            case 0:
                activity.showToast("注册失败，请重试！");
                break;
            case 1:
                // With the code usable, a verification code of fewer than four characters is
                // rejected before any server call.
                if (verifyCode.length() >= 4) {
                    activity.progressDialog.show();
                    activity.validateSmsCode(activity.phone, verifyCode);
                } else {
                    activity.showToast("请检查验证码输入！");
                }
                break;
            case 2:
                activity.showToast("邀请码已经使用过");
                break;
            case 3:
                activity.showToast("邀请码不正确");
                break;
            default:
                break;
        }
    }
}
