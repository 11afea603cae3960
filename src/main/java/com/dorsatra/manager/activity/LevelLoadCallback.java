/*
 * Fills the level screen once the rating object arrives from Parse. On success it shows the avatar
 * or a default logo and the level text, then animates a progress value from 0 to a length scaled
 * from totalCost. On failure it passes the error to ErrorHandler; done only forwards to
 * onLevelLoaded.
 */
package com.dorsatra.manager.activity;

import android.animation.ValueAnimator;
import android.text.TextUtils;

import com.dorsatra.manager.R;
import com.dorsatra.manager.util.DisplayUtil;
import com.dorsatra.manager.util.ErrorHandler;
import com.dorsatra.manager.util.ImageHelper;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

 class LevelLoadCallback implements GetCallback<ParseObject> {
     final LevelActivity activity;

     LevelLoadCallback(LevelActivity activity) {
         this.activity = activity;
     }

     @Override
     public void done(ParseObject object, ParseException throwable) {
         onLevelLoaded(object,throwable);
     }

     public void onLevelLoaded(ParseObject rating, ParseException e) {
         if (e == null) {
             String avatar = rating.getString("avatar");
             if (TextUtils.isEmpty(avatar)) {
                 activity.avatar.setImageResource(R.mipmap.default_store_logo);
             } else {
                 ImageHelper.loadImage(activity.avatar, avatar);
             }
             activity.levelText.setText(""+rating.getString("level"));
             double totalCost = rating.getDouble("totalCost");
             // totalCost is capped at 2500, so the progress never exceeds 200 dp. For example,
             // totalCost 1250 gives 0.5 × 200 dp, which is 400 px at density 2.
             float totalCostFloat = totalCost > 2500.0f ? 2500.0f : (float)totalCost;
             int progress = (int) ((totalCostFloat / 2500.0f) * DisplayUtil.getInstance().dipToPixels(activity.getSelf(), 200.0f));
             ValueAnimator progressAnim = ValueAnimator.ofInt(0, progress);
             // The listener receives the uncapped totalCost, not the capped value used to compute
             // the length.
             progressAnim.addUpdateListener(new LevelProgressListener(this, totalCost));
             progressAnim.setDuration(800);
             progressAnim.start();
         } else {
             ErrorHandler.handleError(e);
         }
     }
 }
