/*
 * Drives the app headlessly under Robolectric. start resolves the package's launch intent and
 * advances the paused main looper so that delayed work runs. It then clicks the view whose text
 * matches each requested tap and opens whatever activity that click started. open builds each
 * activity to a resumed state and hands its content view to print, which walks the view tree
 * recursively; find walks the same tree to locate a tap target. The only state carried between
 * steps is the current activity, which each tap replaces.
 */
package com.lanvavel.fnafsisterlocationqus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, not a test: the README's start command runs it in Robolectric, the app's host.
 * It starts the package's launch intent as a launcher does, lets the splash's 5 s pass, taps the
 * buttons named in -Dtaps (for example next,next,back) and prints each screen that is shown.
 */
@RunWith(RobolectricTestRunner.class)
public class KulLauncher {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Activity shown = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Advancing the looper 5000 ms runs work the launch activity has posted with a delay;
        // without it getNextStartedActivity returns null and open throws a NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        shown = open(shadowOf(shown).getNextStartedActivity());
        // An unset property gives "", which split turns into one empty entry; that entry, and any
        // gap such as in "next,,back", is skipped below.
        for (String tap : System.getProperty("taps", "").split(",")) {
            if (tap.isEmpty()) continue;
            System.out.println("tap " + tap);
            // find matches text ignoring case, so "next" hits a view showing "Next"; if nothing
            // matches, find returns null and performClick throws.
            find(shown.getWindow().getDecorView(), tap).performClick();
            shown = open(shadowOf(shown).getNextStartedActivity());
        }
    }

    private static Activity open(Intent intent) throws Exception {
        // The class is loaded by the intent's explicit component name, so the intent must name a
        // component; asSubclass throws ClassCastException for a non-Activity class.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the lifecycle through resume and makes the activity visible, so its views are
        // laid out before print reads them.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("== " + type.getSimpleName() + " page=" + intent.getStringExtra("page"));
        print(activity.findViewById(android.R.id.content));
        return activity;
    }

    /**
     * Only text views, image views and childless views with a solid colour background are printed;
     * a group with children is recursed into, and any other view prints nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view instanceof ImageView) {
            Drawable image = ((ImageView) view).getDrawable();
            System.out.println(image == null ? "  image: (nothing to draw)" : "  image: "
                    + view.getResources().getResourceEntryName(shadowOf(image).getCreatedFromResId()));
        } else if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view.getBackground() instanceof ColorDrawable) {
            System.out.printf("  %s filled with #%08X%n", view.getClass().getSimpleName(),
                    ((ColorDrawable) view.getBackground()).getColor());
        }
    }

    /**
     * The search is depth-first in child order and returns the first match; the TextView check
     * runs before descending, so a matching view is returned without searching inside it.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
