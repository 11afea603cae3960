/*
 * Opens the user agreement from the login screen's agreement link and checks that it shows exactly
 * the bundled agreement text, then that its back control closes it. nextStarted from LoginTest
 * hands over the intent the login screen really fired.
 */
package com.dorsatra.manager.login;

import static com.dorsatra.manager.login.LoginTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorsatra.manager.AppTestCase;
import com.dorsatra.manager.R;
import com.dorsatra.manager.activity.LoginActivity;
import com.dorsatra.manager.activity.UserAgreeMentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

public class AgreementTest extends AppTestCase {

    @Test
    public void theLoginScreenOpensTheUserAgreement() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.agreement_view).performClick();
        UserAgreeMentActivity agreement = Robolectric.buildActivity(UserAgreeMentActivity.class, nextStarted(login))
                .setup().get();

        String text;
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open("user_agreement.txt")) {
            text = new String(in.readAllBytes(), "UTF-8");
        }
        // This check stops the equality below from passing when both the asset and the view are
        // empty.
        assertTrue(text.length() > 0);
        assertEquals(text, ((TextView) agreement.findViewById(R.id.text_agreement)).getText().toString());
        agreement.findViewById(R.id.back_layout).performClick();
        // A tap on the back layout finishes the screen rather than opening another one.
        assertTrue(agreement.isFinishing());
    }
}
