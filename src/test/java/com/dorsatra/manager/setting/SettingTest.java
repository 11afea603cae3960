/*
 * Robolectric tests for the settings, feedback, about and test screens, run against the backend
 * that the AppTestCase parse helper talks to. Most tests sign up and log in a fresh user with
 * logIn, build a screen, and drive it through tap or submit. They then check the next started
 * intent, the latest toast, whether the screen is finishing, or what the backend saved. Because
 * tap idles the main looper, click handling posted there has run before any check. Feedback
 * content carries a nanosecond time, so the query in feedback finds only that test's record.
 */
package com.dorsatra.manager.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorsatra.manager.AppTestCase;
import com.dorsatra.manager.R;
import com.dorsatra.manager.activity.AboutUsActivity;
import com.dorsatra.manager.activity.LoginActivity;
import com.dorsatra.manager.activity.OpinionActivity;
import com.dorsatra.manager.activity.SettingActivity;
import com.dorsatra.manager.activity.TestActivity;
import com.dorsatra.manager.util.Preferences;
import com.parse.ParseUser;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

public class SettingTest extends AppTestCase {

    /** Signs up and logs in a user; returns its id. */
    static String logIn() throws Exception {
        String phone = newPhone();
        // The user is created through the backend's users endpoint with the phone as both username
        // and mobile; the reply's objectId is returned so a test can match it against a saved
        // record's user pointer.
        String userId = parse("POST", "/users", new JSONObject().put("username", phone)
                .put("password", "secret1").put("mobile", phone).toString()).getString("objectId");
        // Logging in through the SDK afterwards makes this user the current ParseUser, which the
        // screens and the log-out test read.
        ParseUser.logIn(phone, "secret1");
        return userId;
    }

    /** Taps a view and lets the tap's debounce pass, as a user's next tap would. */
    static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs everything the click posted to the main looper, including the re-enabling of
        // clicks, so a later tap on the same screen is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
        // Pops the intent the tap started, or null when nothing was started, which the rating test
        // relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Finds feedback records whose content equals the given text; the where clause is JSON,
     * URL-encoded into the query, and the matches come back under results.
     */
    static JSONArray feedback(String content) throws Exception {
        return parse("GET", "/classes/PYFeedback?where=" + URLEncoder.encode(new JSONObject()
                .put("content", content).toString(), "UTF-8"), null).getJSONArray("results");
    }

    static void submit(OpinionActivity opinion) {
        // The send action is the title bar's right-hand text rather than a button in the form.
        clickRightText(opinion.findViewById(R.id.titlebar));
    }

    @Test
    public void settingsOpenFeedbackAboutAndTheMarketPage() throws Exception {
        logIn();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Each tap pops its own started intent, so the three rows are checked one after another
        // without earlier intents getting in the way.
        assertEquals(OpinionActivity.class.getName(), tap(setting, R.id.feedback_rl).getComponent().getClassName());
        assertEquals(AboutUsActivity.class.getName(), tap(setting, R.id.about_us_rl).getComponent().getClassName());
        Intent market = tap(setting, R.id.good_evaluation_rl);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.dorsatra.manager", market.getDataString());
    }

    @Test
    public void ratingWithoutAMarketAppSaysSo() throws Exception {
        // With activity checking on, Robolectric fails any start that no installed activity can
        // handle, as on a phone with no market app; the screen must handle that failure by showing
        // the toast and starting nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertNull(tap(setting, R.id.good_evaluation_rl));
        assertEquals("手机未安装市场应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutClosesEveryScreenAndOpensLogin() throws Exception {
        logIn();
        // A saved store id lets the test show that logging out clears it from preferences.
        Preferences.putValue(RuntimeEnvironment.getApplication(), "storeId", "s1");
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Intent login = tap(setting, R.id.log_out_tv);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertNull(ParseUser.getCurrentUser());
        assertEquals("", Preferences.getValue(RuntimeEnvironment.getApplication(), "storeId", ""));
        // The about screen was not the one tapped, yet it finishes too, so logging out closes
        // every open screen rather than only settings.
        assertTrue(about.isFinishing());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void feedbackIsSentWithItsTypeAndContact() throws Exception {
        String userId = logIn();
        OpinionActivity opinion = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        ((RadioButton) opinion.findViewById(R.id.opinion_type_bug)).setChecked(true);
        // the large box, whose hint follows the chosen type, is the one the code sends as content
        EditText contentBox = opinion.findViewById(R.id.et_contact_phone);
        // This hint appears once the bug type is checked, which shows that the hint follows the
        // chosen radio button.
        assertEquals("使用场景:", contentBox.getHint().toString());
        // The nanosecond suffix makes the content unique, so the backend query further down
        // matches only this submission.
        String content = "crash " + System.nanoTime();
        contentBox.setText(content);
        ((EditText) opinion.findViewById(R.id.et_content)).setText("13800000000");
        submit(opinion);
        // Sending is asynchronous, so the test waits for the success toast before it checks that
        // the screen closed and the record exists.
        waitUntil(() -> "提交成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(opinion.isFinishing());
        JSONObject saved = feedback(content).getJSONObject(0);
        // The bug choice is stored as type 2, the contact comes from the et_content box, and the
        // record points at the logged-in user.
        assertEquals(2, saved.getInt("type"));
        assertEquals("13800000000", saved.getString("contact"));
        assertEquals("android", saved.getString("deviceType"));
        assertEquals(userId, saved.getJSONObject("user").getString("objectId"));
    }

    @Test
    public void emptyFeedbackIsNotSent() throws Exception {
        logIn();
        OpinionActivity opinion = Robolectric.buildActivity(OpinionActivity.class).setup().get();
        ((EditText) opinion.findViewById(R.id.et_content)).setText("13800000000");
        // Only the contact is filled in, so with the content box empty the screen refuses to send,
        // shows a toast and stays open.
        submit(opinion);
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(opinion.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheMarketPage() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The version text is read straight from the about screen, and its grade button leads to
        // the same market page as the settings row.
        assertEquals("版本: 1.0", ((TextView) about.findViewById(R.id.tv_version_name)).getText().toString());
        Intent market = tap(about, R.id.btn_grade);
        assertEquals("market://details?id=com.dorsatra.manager", market.getDataString());
    }

    @Test
    public void testScreenOpensWithItsLayout() {
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        // The content root holds exactly one child, which shows the screen set its layout.
        assertEquals(1, ((ViewGroup) test.findViewById(android.R.id.content)).getChildCount());
    }
}
