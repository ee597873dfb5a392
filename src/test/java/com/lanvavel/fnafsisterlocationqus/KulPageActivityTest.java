/*
 * Checks KulPageActivity's layout and its navigation under Robolectric. Each test opens a page
 * through open, which passes the page name in the "page" extra, and reaches views by position
 * through root. Child 0 of the root is the button row, with Back at index 0 and Next at index 1;
 * child 1 is a ScrollView whose only child holds the page content. The ring tests click one button
 * on each page in turn, then check that the started intent names the expected next page and that
 * the current page is finishing.
 */
package com.lanvavel.fnafsisterlocationqus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class KulPageActivityTest {
    /**
     * Positions of the two buttons within the row; assertRing also takes one of them to choose
     * which button it clicks.
     */
    private static final int BACK = 0;
    private static final int NEXT = 1;

    /**
     * Runs at xxhdpi density; getDimension and getTextSize both return pixels for that density, so
     * the size checks compare the same unit.
     */
    @Test
    @Config(qualifiers = "xxhdpi")
    public void page1ShowsItsXmlInOrderBelowTheButtonRow() {
        KulPageActivity shown = open("page1");
        ViewGroup row = (ViewGroup) root(shown).getChildAt(0);
        TextView back = (TextView) row.getChildAt(BACK);
        TextView next = (TextView) row.getChildAt(NEXT);
        assertEquals("Back", back.getText().toString());
        assertEquals("Next", next.getText().toString());
        // Back's left edge at 0 and Next's right edge at the row's width pin the two buttons to
        // the opposite ends of the row.
        assertEquals(0, back.getLeft());
        assertEquals(row.getWidth(), next.getRight());

        ViewGroup content = (ViewGroup) ((ScrollView) root(shown).getChildAt(1)).getChildAt(0);
        Resources res = shown.getResources();
        assertEquals(4, content.getChildCount());
        TextView title = (TextView) content.getChildAt(0);
        assertEquals("Page 1", title.getText().toString());
        // The mask keeps only the horizontal gravity bits, so vertical flags set on the view do
        // not affect the comparison.
        assertEquals(Gravity.CENTER_HORIZONTAL, title.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(res.getDimension(R.dimen.dimen2), title.getTextSize(), 0.01f);
        TextView text = (TextView) content.getChildAt(1);
        assertEquals("This is the first page.", text.getText().toString());
        assertEquals(Gravity.LEFT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(res.getDimension(R.dimen.dimen1), text.getTextSize(), 0.01f);
        ImageView image = (ImageView) content.getChildAt(2);
        // Robolectric records the resource id a drawable was created from, which shows the image
        // came from R.drawable.page1.
        assertEquals(R.drawable.page1, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(content.getWidth(), image.getWidth());
        assertEquals("Next and Back move around the four pages.",
                ((TextView) content.getChildAt(3)).getText().toString());
    }

    @Test
    public void nextGoesRoundTheRing() {
        // Five names give four clicks; ending on page1 again shows that Next wraps from page4 back
        // to the start.
        assertRing(NEXT, "page1", "page2", "page3", "page4", "page1");
    }

    @Test
    public void backGoesRoundTheRingTheOtherWay() {
        assertRing(BACK, "page1", "page4", "page3", "page2", "page1");
    }

    private static void assertRing(int button, String... pages) {
        // Each step needs a following name to expect, so i stops one short of the end; with five
        // names it makes four clicks.
        for (int i = 0; i + 1 < pages.length; i++) {
            // Every step opens a fresh activity from the page name instead of following the intent
            // started by the previous click.
            KulPageActivity shown = open(pages[i]);
            ((ViewGroup) root(shown).getChildAt(0)).getChildAt(button).performClick();
            Intent started = shadowOf(shown).getNextStartedActivity();
            assertEquals(KulPageActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(pages[i + 1], started.getStringExtra("page"));
            // The page that was clicked must finish after starting the next one, so navigating
            // around the ring does not pile up activities.
            assertTrue(shown.isFinishing());
        }
    }

    private static KulPageActivity open(String page) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KulPageActivity.class);
        return Robolectric.buildActivity(KulPageActivity.class, intent.putExtra("page", page)).setup().get();
    }

    private static ViewGroup root(KulPageActivity shown) {
        return (ViewGroup) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
    }
}
