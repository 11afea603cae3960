/*
 * Drives registration through the login screen switched into its register mode. The success test
 * asks for an SMS code, reads it back with smsCode and submits with an invite code created on the
 * server. It then checks everything registration leaves behind: the user, a store with its level,
 * name and default category, the invite code claimed by the user, and the points credited. The
 * failure test shows that an unknown invite code stops registration before any account exists.
 */
package com.dorsatra.manager.login;

import static com.dorsatra.manager.login.LoginTest.find;
import static com.dorsatra.manager.login.LoginTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsatra.manager.AppTestCase;
import com.dorsatra.manager.R;
import com.dorsatra.manager.activity.HomeActivity;
import com.dorsatra.manager.activity.LoginActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Timer;

public class RegisterTest extends AppTestCase {

    /** The login screen switched to registration, as a tap on its register link does. */
    static LoginActivity registerForm() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.show_bar).performClick();
        // One second of virtual time lets the UI work posted by the switch run before the button
        // label is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The changed submit label is the sign that the form is in register mode. If it is
        // missing, the test fails here rather than later.
        assertEquals("注册", ((TextView) login.findViewById(R.id.submit_view)).getText().toString());
        return login;
    }

    @Test
    public void registeringWithAnInviteCodeGivesPointsAStoreAndHome() throws Exception {
        String phone = newPhone();
        // An empty body gives an invite code that no user has claimed yet.
        String invite = parse("POST", "/classes/OPInviteCode", "{}").getString("objectId");

        LoginActivity login = registerForm();
        ((EditText) login.findViewById(R.id.phone_edit)).setText(phone);
        login.findViewById(R.id.send_verify_view).performClick();
        waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) login.findViewById(R.id.password_edit)).setText("abc123");
        ((EditText) login.findViewById(R.id.invite_edit)).setText(smsCode(phone));
        ((EditText) login.findViewById(R.id.invite_code_edit)).setText(invite);
        login.findViewById(R.id.submit_view).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());

        JSONObject user = find("_User", new JSONObject().put("username", phone)).getJSONObject(0);
        String userId = user.getString("objectId");
        JSONObject store = parse("GET", "/classes/OPStore/" + user.getString("storeId"), null);
        assertEquals(userId, store.getJSONObject("user").getString("objectId"));
        assertEquals("大掌柜", store.getString("level"));
        // The store name is the phone from index 7 on plus a suffix. For an eleven-digit phone
        // ending in 1234, that is its last four digits, "1234".
        assertEquals(phone.substring(7) + "的小店", store.getString("name"));
        assertEquals("新品", find("OPProductCategory", new JSONObject().put("store", pointer("OPStore",
                store.getString("objectId")))).getJSONObject(0).getString("name"));
        assertEquals(userId, parse("GET", "/classes/OPInviteCode/" + invite, null)
                .getJSONObject("user").getString("objectId"));
        // Points arrive after the home screen has opened, so the user's point field is polled
        // until it reaches 100. Then the matching PYPoints row is checked.
        waitUntil(() -> parse("GET", "/users/" + userId, null).optInt("point") == 100);
        JSONArray points = find("PYPoints", new JSONObject().put("user", pointer("_User", userId)));
        assertEquals(100, points.getJSONObject(0).getInt("point"));
        // the resend countdown's timer would otherwise tick into a later test's start
        ((Timer) ReflectionHelpers.getField(login, "countDownTimer")).cancel();
    }

    @Test
    public void anUnknownInviteCodeShowsItsMessage() throws Exception {
        String phone = newPhone();
        LoginActivity login = registerForm();
        ((EditText) login.findViewById(R.id.phone_edit)).setText(phone);
        ((EditText) login.findViewById(R.id.password_edit)).setText("abc123");
        ((EditText) login.findViewById(R.id.invite_code_edit)).setText("nosuchcode");
        login.findViewById(R.id.submit_view).performClick();
        waitUntil(() -> "邀请码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // No account exists for the phone, so the invite code is checked before sign-up.
        assertEquals(0, find("_User", new JSONObject().put("username", phone)).length());
    }
}
