/*
 * Tests the three-screen password reset: phone entry, SMS code check, then the new password. Each
 * screen starts the next for a result, and the test passes each screen's result code back to the
 * one before by hand, so the earlier screens can close. smsCode reads the code sent to the phone,
 * so a test can type the right code or one surely wrong. Every test that opens the code screen
 * cancels its countdown timer before it ends.
 */
package com.dorsatra.manager.forget;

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
import com.dorsatra.manager.activity.ForgetPwdOneActivity;
import com.dorsatra.manager.activity.ForgetPwdThreeActivity;
import com.dorsatra.manager.activity.ForgetPwdTwoActivity;
import com.parse.ParseUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Timer;

public class ForgetPwdTest extends AppTestCase {

    @Test
    public void threeStepsSetANewPasswordThatLogsIn() throws Exception {
        String phone = newPhone();
        // The user is made with its username and mobile both set to the phone number, so that
        // number can both receive the code and log in.
        parse("POST", "/users", "{\"username\":\"" + phone + "\",\"password\":\"old123\",\"mobile\":\"" + phone + "\"}");

        ForgetPwdOneActivity one = Robolectric.buildActivity(ForgetPwdOneActivity.class).setup().get();
        ((EditText) one.findViewById(R.id.code)).setText(phone);
        one.findViewById(R.id.send_code).performClick();
        // nextStarted polls, because the next screen may only start after an asynchronous check.
        IntentForResult toTwo = nextStarted(one);
        assertEquals(ForgetPwdTwoActivity.class.getName(), toTwo.intent.getComponent().getClassName());

        ForgetPwdTwoActivity two = Robolectric.buildActivity(ForgetPwdTwoActivity.class, toTwo.intent).setup().get();
        two.findViewById(R.id.tv_send_code).performClick();
        // The toast means the code was sent, and only then can smsCode return it.
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) two.findViewById(R.id.et_code)).setText(smsCode(phone));
        two.findViewById(R.id.btn_commit).performClick();
        IntentForResult toThree = nextStarted(two);
        assertEquals(ForgetPwdThreeActivity.class.getName(), toThree.intent.getComponent().getClassName());

        ForgetPwdThreeActivity three = Robolectric.buildActivity(ForgetPwdThreeActivity.class, toThree.intent).setup().get();
        ((EditText) three.findViewById(R.id.new_password)).setText("new456");
        ((EditText) three.findViewById(R.id.confirm_password)).setText("new456");
        three.findViewById(R.id.send_code).performClick();
        // The third screen finishes once the new password has been saved.
        waitUntil(three::isFinishing);
        assertEquals("成功！", ShadowToast.getTextOfLatestToast());

        // each step closes on the result of the next, back to the login screen
        shadowOf(two).receiveResult(toThree.intent, shadowOf(three).getResultCode(), null);
        assertTrue(two.isFinishing());
        shadowOf(one).receiveResult(toTwo.intent, shadowOf(two).getResultCode(), null);
        assertTrue(one.isFinishing());

        // Logging in with the new password works only if the reset really changed it.
        assertEquals(phone, ParseUser.logIn(phone, "new456").getUsername());
        stopCountdown(two);
    }

    @Test
    public void aWrongCodeShowsItsMessageAndGoesNoFurther() throws Exception {
        String phone = newPhone();
        Intent intent = new Intent().putExtra("phone", phone);
        ForgetPwdTwoActivity two = Robolectric.buildActivity(ForgetPwdTwoActivity.class, intent).setup().get();
        two.findViewById(R.id.tv_send_code).performClick();
        waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // This picks a code that surely differs from the one sent: 111111 if the real code is
        // 000000, otherwise 000000.
        String wrong = smsCode(phone).equals("000000") ? "111111" : "000000";
        ((EditText) two.findViewById(R.id.et_code)).setText(wrong);
        two.findViewById(R.id.btn_commit).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // No intent was started, so the flow did not move on to the third screen.
        assertNull(shadowOf(two).getNextStartedActivity());
        stopCountdown(two);
    }

    @Test
    public void mismatchedPasswordsShowTheirMessageAndLeaveTheFormUsable() throws Exception {
        Intent intent = new Intent().putExtra("mobile", newPhone());
        ForgetPwdThreeActivity three = Robolectric.buildActivity(ForgetPwdThreeActivity.class, intent).setup().get();
        ((EditText) three.findViewById(R.id.new_password)).setText("new456");
        ((EditText) three.findViewById(R.id.confirm_password)).setText("new457");
        three.findViewById(R.id.send_code).performClick();
        // The mismatch is reported at once, before any request, so no wait is needed.
        assertEquals("两次密码不一致!", ShadowToast.getTextOfLatestToast());
        // no loading dialog is left over the form
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(three.isFinishing());
    }

    /** Stops the resend countdown's timer, whose ticks would otherwise reach a later test's start. */
    private static void stopCountdown(ForgetPwdTwoActivity two) {
        ((Timer) ReflectionHelpers.getField(two, "countdownTimer")).cancel();
    }

    /** Waits for the activity to start the next screen for a result. */
    private static IntentForResult nextStarted(Activity activity) throws Exception {
        // A one-element array lets the lambda keep the intent it found. The getter removes the
        // intent it returns, so asking again would give null.
        IntentForResult[] next = new IntentForResult[1];
        waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return next[0];
    }
}
