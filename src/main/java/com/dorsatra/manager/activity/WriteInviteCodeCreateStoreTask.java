/*
 * Creates the signed-in user's store after an invite code is accepted, then links the user to it.
 * doInBackground builds a Store with fixed defaults and zeroed money fields and saves it. It then
 * adds a first product category, and saves the user onto oldUserRecord when that record is not an
 * OPStore. On success, onPostExecute writes the store id into the user's storeId and saves the
 * user, and CreateStoreSaveCallback finishes the flow.
 */
package com.dorsatra.manager.activity;

import android.os.AsyncTask;

import com.dorsatra.manager.model.ProductCategory;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.util.ErrorHandler;
import com.parse.ParseException;
import com.parse.ParseUser;

class WriteInviteCodeCreateStoreTask extends AsyncTask<Object, Integer, Object> {

	final WriteInventCodeActivity activity;

	WriteInviteCodeCreateStoreTask(WriteInventCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Object doInBackground(Object... params) {
		// 创建店铺
		boolean bigStore = !(activity.oldUserRecord.getClassName().equals("OPStore"));
		return createStore(bigStore);
	}

	private int createStore(boolean bigStore) {
		try {
			Store store = Store.newStore();

			store.put("user", ParseUser.getCurrentUser());

			// 设置默认头像
			store.put("avatar", "Fr6ubXxHmEiMm3D9mKivMEND2JUG");
			store.put("templet", "headerTempDeep");
			store.put("listStyle", "proList");
			store.put("naviStyle", "navMulti");
			store.put("desc", "暂无简介");
			store.put("cover", "FidFrm0VMBRN0sydBe1ukHGdVk8g");
			store.put("wechat", "");
			store.put("alipayAccount", "");
			store.put("totalMoney", 0);
			store.put("activeMoney", 0);
			store.put("unConfirmMoney", 0);
			store.put("gettingMoney", 0);
			store.put("gettedMoney", 0);
			store.put("delegateMoney", 0);
			store.put("contributeMoney", 0);

			store.put("ownerName", ParseUser.getCurrentUser().getString("nickname"));
			String storePhone = ParseUser.getCurrentUser().getString("mobile");
			store.put("phone", storePhone);
			// The name is the phone's last four characters plus a fixed suffix. For example,
			// 13812345678 gives 5678 and the suffix, while a phone of four or fewer characters is
			// used whole.
			String storeName = (storePhone.length() > 4 ? storePhone.substring(storePhone.length() - 4) : storePhone)
					+ "的小店";
			store.put("name", storeName);

			if (bigStore) {
				// The invite code is marked used by saving the user onto it only once the store and
				// its category are saved, so a failure before that leaves the code free for a retry.
				activity.oldUserRecord.put("user", ParseUser.getCurrentUser());
				store.put("level", "大掌柜");
			} else {
				store.put("level", "小掌柜");
				store.put("parentStore", activity.oldUserRecord);
			}

			store.save();

			ProductCategory newCate = new ProductCategory();
			newCate.put("store", store);
			newCate.put("name", "新品");
			newCate.save();
			if (bigStore) activity.oldUserRecord.save();

			// The id is kept in inviteCode so that onPostExecute, on the main thread, can write it
			// to the user.
			activity.inviteCode = store.getObjectId();

			return 1;
		} catch (ParseException e) {
			// A toast needs the main thread.
			activity.runOnUiThread(() -> ErrorHandler.handleError(e));
		}
		return 0;
	}

	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		// The dialog closes for both results, and on 0 the error has already been reported from
		// doInBackground.
		activity.loadingDialog.dismiss();
		switch ((Integer) result) {
		case 1:
			// 更新user
			ParseUser.getCurrentUser().put("storeId", activity.inviteCode);
			ParseUser.getCurrentUser().saveInBackground(new CreateStoreSaveCallback(this));
			break;
		}
	}

}
