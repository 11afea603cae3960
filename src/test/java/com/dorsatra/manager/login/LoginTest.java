/*
 * Tests the login screen against the live backend and holds helpers the other login tests share.
 * These helpers sign up accounts, give them stores, query classes and drive the form. Phone
 * numbers come fresh from newPhone, so the seeded rows of different tests don't clash. The cases
 * follow each branch after submit: home for a user with a store, the invite screen for one
 * without, an error toast for a wrong password or a failing lookup, and the old-user path, where
 * the stored password is a token digest. Login runs asynchronously, so each result is polled with
 * waitUntil or nextStarted.
 */
package com.dorsatra.manager.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dorsatra.manager.AppTestCase;
import com.dorsatra.manager.R;
import com.dorsatra.manager.activity.HomeActivity;
import com.dorsatra.manager.activity.LoginActivity;
import com.dorsatra.manager.activity.WriteInventCodeActivity;
import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;

public class LoginTest extends AppTestCase {

    /** Signs up a user as the app's registration does (phone as username, mobile and nickname). */
    static String user(String phone, String password) throws Exception {
        return parse("POST", "/users", new JSONObject().put("username", phone).put("password", password)
                .put("mobile", phone).put("nickname", phone).toString()).getString("objectId");
    }

    static String store(String userId) throws Exception {
        // The nanoTime suffix keeps store names distinct, and the pointer ties the store to the
        // user.
        return parse("POST", "/classes/OPStore", new JSONObject().put("name", "Shop " + System.nanoTime())
                .put("user", pointer("_User", userId)).toString()).getString("objectId");
    }

    static JSONArray find(String className, JSONObject where) throws Exception {
        // The where object is URL-encoded JSON, so its braces and quotes survive the query string.
        // The rows come back under "results", an empty array when nothing matches.
        return parse("GET", "/classes/" + className + "?where=" + URLEncoder.encode(where.toString(), "UTF-8"), null)
                .getJSONArray("results");
    }

    static LoginActivity logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.password_edit)).setText(password);
        // Returns right after the tap, before the login has finished. Callers must wait for its
        // outcome.
        login.findViewById(R.id.submit_view).performClick();
        return login;
    }

    /** Waits for the activity to start the next screen. */
    static Intent nextStarted(Activity activity) throws Exception {
        // The one-element array lets the lambda keep the intent it found, since a lambda may only
        // capture effectively final locals. getNextStartedActivity removes the intent from the
        // queue, so a second call would not return it again.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void aUserWithAStoreLogsInToHome() throws Exception {
        String phone = newPhone();
        String userId = user(phone, "abc123");
        store(userId);

        LoginActivity login = logIn(phone, "abc123");
        assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(userId, ParseUser.getCurrentUser().getObjectId());
        // the device's installation is linked to the user
        waitUntil(() -> parse("GET", "/users/" + userId, null).has("installation"));
        // The link is made in the background, so the test waits for the installation field before
        // it reads deviceType.
        assertEquals("android", parse("GET", "/users/" + userId, null).getString("deviceType"));
    }

    @Test
    public void anOldUserLogsInWithTheTokenDigestAndKeepsThePasswordAsTyped() throws Exception {
        String phone = newPhone();
        String token = "t" + System.nanoTime();
        // The account's password is set to the MD5 of the typed password plus the token, as
        // lowercase hex. %032x pads with leading zeros, so a digest whose first byte is 0x0f still
        // gives 32 characters. BigInteger(1, ...) reads the bytes as a positive number.
        String digest = String.format("%032x", new BigInteger(1,
                MessageDigest.getInstance("MD5").digest(("abc123" + token).getBytes("UTF-8"))));
        store(user(phone, digest));
        parse("POST", "/classes/PYOldUsers", new JSONObject().put("user_mobile", phone).put("token", token).toString());

        LoginActivity login = logIn(phone, "abc123");
        assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        // The old-user row for this phone is deleted once login has used it.
        waitUntil(() -> find("PYOldUsers", new JSONObject().put("user_mobile", phone)).length() == 0);
        ParseUser.logOut();
        // A fresh login with the plain password succeeds, which shows the account's password was
        // reset to the typed value.
        assertEquals(phone, ParseUser.logIn(phone, "abc123").getUsername());
    }

    @Test
    public void aUserWithoutAStoreIsLoggedOutAndAskedForAnInviteCode() throws Exception {
        String phone = newPhone();
        user(phone, "abc123");

        Intent next = nextStarted(logIn(phone, "abc123"));
        assertEquals(WriteInventCodeActivity.class.getName(), next.getComponent().getClassName());
        // The typed phone and password go on as extras, while the session itself is ended.
        assertEquals(phone, next.getStringExtra("mobile"));
        assertEquals("abc123", next.getStringExtra("pwd"));
        assertNull(ParseUser.getCurrentUser());
    }

    @Test
    public void aWrongPasswordShowsItsMessage() throws Exception {
        String phone = newPhone();
        user(phone, "abc123");

        LoginActivity login = logIn(phone, "abc124");
        // The toast text is matched exactly, so any change to the message string breaks this test.
        waitUntil(() -> "无效的用户名或密码!".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(ParseUser.getCurrentUser());
    }

    @Test
    public void aLookupThatFailsClosesTheDialogAndSaysWhy() throws Exception {
        // an earlier session, ended on the server, makes the old-user lookup fail
        logInStore();
        endSession();
        // The phone was never registered, so the error toast can only come from the lookup, not
        // from a credential check.
        logIn(newPhone(), "abc123");
        waitUntil(() -> "Invalid session token".equals(ShadowToast.getTextOfLatestToast()));
        // The progress dialog opened for the login must be dismissed when the lookup fails.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
