/*
 * Checks where the splash screen hands on: to the guide pager on a first launch, and to login once
 * the guide has been finished with no user logged in. launch() advances the main looper one second
 * so the splash's delayed step runs. The second launch() in the guide test must see the guide as
 * already done.
 */
package com.dorsatra.manager.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dorsatra.manager.AppTestCase;
import com.dorsatra.manager.R;
import com.dorsatra.manager.activity.GuidePagerActivity;
import com.dorsatra.manager.activity.LoginActivity;
import com.dorsatra.manager.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class WelcomeTest extends AppTestCase {

    /** Launches the splash and returns the screen it hands on to after its second. */
    static Intent launch() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // One second of looper time is enough for the splash to start the next screen and finish,
        // as the assert below requires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(welcome.isFinishing());
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void aFirstLaunchShowsTheGuide() {
        assertEquals(GuidePagerActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void onceTheGuideIsFinishedALaunchWithoutAUserShowsLogin() {
        GuidePagerActivity guide = Robolectric.buildActivity(GuidePagerActivity.class, launch()).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Index 3 is the last of the four pages. Idling lets the pager settle so the page views
        // are laid out before the loop below.
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the last page is the one that takes a tap
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.hasOnClickListeners()) {
                assertEquals(View.VISIBLE, page.findViewById(R.id.guide_line_enter).getVisibility());
                page.performClick();
            }
        }
        assertTrue(guide.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        // A fresh splash launch now goes to login, so finishing the guide is remembered beyond the
        // guide activity.
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
    }
}
