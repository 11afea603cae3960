/*
 * Fills StoreManagerActivity's header views from the store object once the Parse get completes. It
 * also keeps that object in activity.store, where the share and copy-link listeners read it. Name
 * and description keep their previous text when the field is empty, while wechat, avatar and
 * status fall back to defaults. An error goes to ErrorHandler and leaves every view and
 * activity.store unchanged.
 */
package com.dorsatra.manager.activity;

import android.text.TextUtils;
import android.view.View;

import com.dorsatra.manager.R;
import com.dorsatra.manager.model.Store;
import com.dorsatra.manager.util.ErrorHandler;
import com.dorsatra.manager.util.ImageHelper;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

class StoreManagerLoadCallback
  implements GetCallback<ParseObject>
{
  final StoreManagerActivity activity;
  
  StoreManagerLoadCallback(StoreManagerActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void done(ParseObject object, ParseException e)
  {
    showStoreInfo(object, e);
  }
  
  public void showStoreInfo(ParseObject object, ParseException e)
  {
    if (e == null)
    {
      this.activity.store = ((Store)object);
      if (!TextUtils.isEmpty(object.getString("desc"))) {
        this.activity.storeDescTv.setText("" + object.getString("desc"));
      }
      if (!TextUtils.isEmpty(object.getString("name"))) {
        this.activity.storeNameTv.setText("" + object.getString("name"));
      }
      if (!TextUtils.isEmpty(object.getString("wechat"))) {
        this.activity.storeWechatTv.setText("" + object.getString("wechat"));
      } else {
        this.activity.storeWechatTv.setText("无");
      }
      String avatar = object.getString("avatar");
      if (TextUtils.isEmpty(avatar)) {
        this.activity.avatarIv.setImageResource(R.mipmap.default_store_logo);
      } else {
        ImageHelper.loadImage(this.activity.avatarIv, avatar);
      }
      // A null level is neither, and shows no level text.
      if ("大掌柜".equals(object.getString("level"))) {
        // Only the top level makes storeInventedView visible. Nothing here hides it again, so it
        // stays visible after a later load that returns a different level.
        this.activity.storeInventedView.setVisibility(View.VISIBLE);
      } else if ("小掌柜".equals(object.getString("level"))) {}
      this.activity.storeLevelTv.setText(object.getString("level"));
      String status = object.getString("status");
      // A switch on a null String throws NullPointerException, so a missing status is replaced
      // first and then falls to the default branch.
      if (status == null) {
        status = "";
      }
      String statusText;
      // For example, "checked" shows the verified label, while an unlisted value such as "pending"
      // shows the same unverified text as a missing status.
      switch (status)
      {
      case "auditing": 
        statusText = "审核中";
        break;
      case "checked": 
        statusText = "已认证";
        break;
      case "failed": 
        statusText = "认证失败";
        break;
      default: 
        statusText = "未认证";
        break;
      }
      this.activity.vertifyTv.setText("" + statusText);
    }
    else
    {
      ErrorHandler.handleError(e);
    }
  }
}
