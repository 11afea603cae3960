/*
 * Click handler on the team screen that opens the in-app web page for the store's invitation code,
 * passing a fixed page title and the link as intent extras.
 */
package com.dorsatra.manager.activity;

import android.content.Intent;
import android.view.View;

import com.dorsatra.manager.app.AppUrls;

class InviteCodeClickListener implements android.view.View.OnClickListener {
    final TeamActivity activity;

    InviteCodeClickListener(TeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity.getSelf(), WebActivity.class);
        intent.putExtra("title", "我的邀请码");
        // The link is the invitation base URL with the object id of the static parentStore
        // appended, so parentStore must be set before any click.
        intent.putExtra("url", AppUrls.invitationUrl + TeamActivity.parentStore.getObjectId());
        this.activity.startActivity(intent);
    }
}
