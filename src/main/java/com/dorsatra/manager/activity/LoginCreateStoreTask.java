/*
 * Creates the new user's store in the background after sign-up. The record held in
 * activity.oldUserRecord sets the store's level. The store is saved first, then its default
 * category, then, for a big shop, the invite record. On success the store id is written to the
 * current user, and StoreCreatedCallback moves on to the home screen.
 */
package com.dorsatra.manager.activity;

import android.os.AsyncTask;

import com.parse.ParseException;
import com.parse.ParseUser;
import com.dorsatra.manager.model.ProductCategory;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.util.ErrorHandler;

class LoginCreateStoreTask extends AsyncTask<Object, Integer, Object> {
    final LoginActivity activity;

    LoginCreateStoreTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // Any record that is not an OPStore makes a big shop; an OPStore record makes a small shop
        // whose parent is that store.
        boolean isBigShop = !activity.oldUserRecord.getClassName().equals("OPStore");
        return createStore(isBigShop);
    }

    private int createStore(boolean isBigShop) {
        // Stays 0 if any save throws, and onPostExecute shows that as a failure toast.
        int result = 0;
        try {
            Store store = Store.newStore();
            store.put("user", ParseUser.getCurrentUser());
            store.put("avatar", "Fr6ubXxHmEiMm3D9mKivMEND2JUG");
            store.put("templet", "headerTempDeep");
            store.put("listStyle", "proList");
            store.put("naviStyle", "navMulti");
            store.put("desc", "暂无简介");
            store.put("ownerName", ParseUser.getCurrentUser().getString("nickname"));
            String mobile = ParseUser.getCurrentUser().getString("mobile");
            store.put("phone", mobile);
            store.put("cover", "FhOMJZpwRepEL91Qb2JMtcqGE9Kx");
            store.put("wechat", "");
            store.put("alipayAccount", "");
            store.put("totalMoney", 0);
            store.put("activeMoney", 0);
            store.put("unConfirmMoney", 0);
            store.put("gettingMoney", 0);
            store.put("gettedMoney", 0);
            store.put("delegateMoney", 0);
            store.put("contributeMoney", 0);
            // The store name uses the mobile's last four digits, so 13800001234 becomes 1234 plus
            // the shop suffix; a number of four characters or fewer is used whole.
            String shortMobile = mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : mobile;
            store.put("name", shortMobile + "的小店");
            // 大小店处理
            if (isBigShop) {
                activity.oldUserRecord.put("user", ParseUser.getCurrentUser());
                // Saving the invite with this user marks it used, which LoginInviteCodeCheckTask then
                // reports as result 2; it is saved only once the store and its category are, so a
                // failure before that leaves the code free for a retry.
                store.put("level", "大掌柜");
            } else {
                store.put("level", "小掌柜");
                store.put("parentStore", activity.oldUserRecord);
            }
            // The store must be saved before the category so the category's store pointer refers
            // to a saved object.
            store.save();
            // 设置默认的产品库
            ProductCategory defaultCategory = ProductCategory.newCategory();
            defaultCategory.put("store", store);
            defaultCategory.put("name", "新品");
            defaultCategory.save();
            if (isBigShop) activity.oldUserRecord.save();

            // The new store's objectId is carried to onPostExecute in activity.smsCode.
            activity.smsCode = store.getObjectId();
            result = 1;
        } catch (ParseException e) {
            // A toast needs the main thread.
            activity.runOnUiThread(() -> ErrorHandler.handleError(e));
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        activity.progressDialog.dismiss();
        switch ((Integer) result) {
            case 0:
                activity.showToast("创建失败，请重试");
                break;
            case 1:
                // The store id goes on the current user and is saved in the background; the screen
                // changes only once that save reports back.
                ParseUser.getCurrentUser().put("storeId", activity.smsCode);
                ParseUser.getCurrentUser().saveInBackground(new StoreCreatedCallback(this));
                break;
            default:
                break;
        }
    }
}
