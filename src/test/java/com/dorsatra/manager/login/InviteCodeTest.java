/*
 * Covers the invite-code screen that login opens for an account with no store. Each test seeds
 * users, stores or invite codes on the backend through LoginTest's helpers and parse, logs in
 * through the real login screen, and builds the invite screen from the intent that screen started.
 * It then checks where the invite screen goes next and which records it left on the server. enter
 * is the shared step: type a code and tap the title bar's right control.
 */
package com.dorsatra.manager.login;

import static com.dorsatra.manager.login.LoginTest.find;
import static com.dorsatra.manager.login.LoginTest.logIn;
import static com.dorsatra.manager.login.LoginTest.nextStarted;
import static com.dorsatra.manager.login.LoginTest.store;
import static com.dorsatra.manager.login.LoginTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dorsatra.manager.AppTestCase;
import com.dorsatra.manager.R;
import com.dorsatra.manager.activity.HomeActivity;
import com.dorsatra.manager.activity.WriteInventCodeActivity;
import com.dorsatra.manager.widget.TitleBarView;
import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class InviteCodeTest extends AppTestCase {

    static WriteInventCodeActivity enter(Intent intent, String code) {
        WriteInventCodeActivity screen = Robolectric.buildActivity(WriteInventCodeActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.store_name)).setText(code);
        TitleBarView titleBar = screen.findViewById(R.id.titlebar);
        ((View) titleBar.getRightView().getParent()).performClick();
        return screen;
    }

    @Test
    public void aStoreIdAsInviteCodeGivesAUserWithoutAStoreASmallShopUnderIt() throws Exception {
        String phone = newPhone();
        String userId = user(phone, "abc123");
        // The second user's store id serves as the invite code, so parentId is both the code and
        // the expected parent store.
        String parentId = store(user(newPhone(), "abc123"));

        Intent intent = nextStarted(logIn(phone, "abc123"));
        WriteInventCodeActivity screen = enter(intent, parentId);
        assertEquals(HomeActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // For an account without a store, login leaves no current user (see LoginTest). So this
        // shows that the invite screen signed the same user in again.
        assertEquals(userId, ParseUser.getCurrentUser().getObjectId());

        JSONArray stores = find("OPStore", new JSONObject().put("user", pointer("_User", userId)));
        JSONObject store = stores.getJSONObject(0);
        // The new store takes this level string and points to the inviting store, and the user's
        // storeId is set to the new store's id.
        assertEquals("小掌柜", store.getString("level"));
        assertEquals(parentId, store.getJSONObject("parentStore").getString("objectId"));
        assertEquals(store.getString("objectId"), parse("GET", "/users/" + userId, null).getString("storeId"));
    }

    @Test
    public void aUsedInviteCodeShowsItsMessage() throws Exception {
        String phone = newPhone();
        String userId = user(phone, "abc123");
        // An invite code row that already points to a user counts as used.
        String invite = parse("POST", "/classes/OPInviteCode", new JSONObject()
                .put("user", pointer("_User", userId)).toString()).getString("objectId");

        WriteInventCodeActivity screen = enter(nextStarted(logIn(phone, "abc123")), invite);
        waitUntil(() -> "邀请码已经使用过".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(screen).getNextStartedActivity());
        // On a used code no store is created for the user.
        assertEquals(0, find("OPStore", new JSONObject().put("user", pointer("_User", userId))).length());
    }

    @Test
    public void backingOutLogsOut() throws Exception {
        String phone = newPhone();
        user(phone, "abc123");
        ParseUser.logIn(phone, "abc123");
        // The screen is given the same mobile and pwd extras that the login screen passes. The SDK
        // login beforehand gives it a session to end, so only the back behaviour is under test.
        Intent intent = new Intent().putExtra("mobile", phone).putExtra("pwd", "abc123");
        WriteInventCodeActivity screen = Robolectric.buildActivity(WriteInventCodeActivity.class, intent).setup().get();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertNull(ParseUser.getCurrentUser());
    }
}
