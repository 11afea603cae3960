/*
 * Checks that CountText animates its text toward a set number on the main looper and ends showing
 * that number as Double.toString gives it, for a positive and then a negative target on the same
 * view.
 */
package com.dorsatra.manager.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CountTextTest {

    @Test
    public void countEndsOnItsNumber() {
        CountText text = new CountText(RuntimeEnvironment.getApplication(), null);
        text.setNumber(1234.5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After 500 ms the count is still running. Five more seconds is past its end, when
        // counting is false and the text equals the target.
        assertEquals("still counting half way", true, text.counting);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("1234.5", text.getText().toString());
        assertEquals(false, text.counting);

        // Setting a new target on a finished view must start counting again, here down past zero.
        text.setNumber(-200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("a negative number is counted down to as well", true, text.counting);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // -200 is passed as a double, so it shows as -200.0.
        assertEquals("-200.0", text.getText().toString());
    }
}
