/*
 * Checks the splash activity's timed hand-off to page1 by advancing Robolectric's paused main
 * looper in controlled steps. It also checks that leaving the splash before the time is up cancels
 * the hand-off.
 */
package com.lanvavel.fnafsisterlocationqus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class KulStartELiteTest {
    @Test
    public void splashOpensPage1AfterFiveSecondsAndFinishes() {
        KulStartELite splash = Robolectric.buildActivity(KulStartELite.class).create().get();
        assertEquals(1, ((ViewGroup) splash.findViewById(android.R.id.content)).getChildCount());

        // Stepping 4999 ms and then 1 ms shows that nothing starts before the five seconds are up
        // and that the start happens at exactly 5000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(KulPageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("page1", started.getStringExtra("page"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backBeforeFiveSecondsOpensNoPage() {
        ActivityController<KulStartELite> controller = Robolectric.buildActivity(KulStartELite.class).setup();
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
        // Driving the activity through destroy before advancing the looper checks that the delayed
        // start does not fire after the activity has gone.
        controller.pause().stop().destroy();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }
}
