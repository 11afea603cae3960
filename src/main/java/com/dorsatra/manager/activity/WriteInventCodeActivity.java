/*
 * Screen for entering an invite code that reuses a store-form layout: the store-name field takes
 * the code and the description field is hidden. The title bar's left button and right confirm text
 * go to separate listeners. Background work runs in a check task and a create-store task, and a
 * Parse query looks up a mobile number in PYOldUsers. Pressing back logs the Parse user out before
 * leaving.
 */
package com.dorsatra.manager.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatra.manager.R;
import com.dorsatra.manager.util.DisplayUtil;
import com.dorsatra.manager.widget.TitleBarView;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.parse.ParseUser;

public class WriteInventCodeActivity extends BaseActivity
{
    @BindView(R.id.titlebar)
    TitleBarView titleBar;
    @BindView(R.id.store_name)
    EditText inviteCodeEdit;
    @BindView(R.id.store_desc)
    EditText storeDescEdit;
    String inviteCode;
    Dialog loadingDialog;
    ParseObject oldUserRecord;

    // Lets the login callback start the old-user lookup
    static void startOldUserQuery(WriteInventCodeActivity activity, String userName, String password) {
        activity.queryOldUser(userName, password);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write_invite_code_layout);
        // Binding must come after setContentView, because the bound views are looked up in that
        // layout.
        ButterKnife.bind(this);
        titleBar.setTitle("填写邀请码");
        titleBar.setOnLeftClickListener(new WriteInviteCodeLogoutListener(this));
        // Only the code field stays visible.
        storeDescEdit.setVisibility(View.GONE);
        inviteCodeEdit.setHint("请输入邀请码");
        titleBar.addRightText("确定", new WriteInviteCodeSubmitListener(this));
        loadingDialog = DisplayUtil.getInstance().createLoadingDialog(this);
    }

    /**
     * Runs in the background; the results, together with the password and user name, go to
     * InviteCodeLoginFindCallback.
     */
    final void queryOldUser(String userName, String password) {
        ParseQuery<ParseObject> query = new ParseQuery<>("PYOldUsers");
        query.whereEqualTo("user_mobile", userName);
        query.findInBackground(new InviteCodeLoginFindCallback(this, password, userName));
    }

    /**
     * Runs the invite-code check as a background task on this activity with the given code.
     */
    final void verifyInviteCode(String code, String username, String password) {
        new WriteInviteCodeCheckTask(this, code).execute();
    }

    final void submitStoreInfo() {
        new WriteInviteCodeCreateStoreTask(this).execute();
    }

    @Override
    public void onBackPressed() {
        // Logging out before the default back handling means leaving this screen also ends the
        // Parse session.
        ParseUser.logOut();
        super.onBackPressed();
    }
}
