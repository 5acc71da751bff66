/*
 * Drives the terms screen, whose two tabs are linked to a ViewPager2 pager, and checks that the
 * tab and the page stay in step. Each test opens a fresh TNC activity and flushes the main looper
 * so the pager's fragments are attached. It then selects tabs, fakes a swipe or presses back, and
 * checks the current page, the selected tab and whether the activity finishes. pageText reads the
 * text of the fragment on the current page.
 */
package com.sytania.app.TNC;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.sytania.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TncTest {
    private TNC tnc;
    private TabLayout tabs;
    private ViewPager2 pager;

    @Before
    public void open() {
        tnc = Robolectric.buildActivity(TNC.class).setup().get();
        // Without this idle the page fragments are not yet attached, and pageText would find no
        // fragment.
        idle();
        tabs = tnc.findViewById(R.id.tab_layout);
        pager = tnc.findViewById(R.id.mypager);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Relies on the item id equalling the position, so position 1 looks up tag f1; requireView
     * throws if the fragment has no view yet, so every caller idles first.
     */
    private String pageText() {
        // FragmentStateAdapter tags each page's fragment "f" + its item id
        TextView text = tnc.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem())
                .requireView().findViewById(R.id.textView1);
        return text.getText().toString();
    }

    @Test
    public void termsScreenShowsTwoTabsWithTheirTexts() {
        assertEquals(2, tabs.getTabCount());
        assertEquals("Terms of Service", tabs.getTabAt(0).getText());
        assertEquals("Privacy Policy", tabs.getTabAt(1).getText());
        assertTrue(pageText().length() > 0);
        String terms = pageText();
        // Selecting the second tab must move the pager too; idle lets the page change and the new
        // fragment attach before its text is read.
        tabs.getTabAt(1).select();
        idle();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(pageText().startsWith("Introduction"));
        assertFalse(terms.equals(pageText()));
    }

    @Test
    public void swipingThePagerMovesTheTab() {
        pager.beginFakeDrag();
        // Dragging left by 80% of the width, for example 800 px on a 1000 px pager, goes past the
        // halfway point, so the pager settles on the next page rather than snapping back; the
        // one-second idle lets the settle animation finish.
        pager.fakeDragBy(-pager.getWidth() * 0.8f);
        pager.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    @Test
    public void backStepsToTheFirstPageThenCloses() {
        tabs.getTabAt(1).select();
        idle();
        // With page 1 showing, the first back steps to page 0 without finishing the activity; only
        // the second back finishes it.
        tnc.onBackPressed();
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, tabs.getSelectedTabPosition());
        assertFalse(tnc.isFinishing());
        tnc.onBackPressed();
        assertTrue(tnc.isFinishing());
    }

    @Test
    public void backArrowAndContinueClose() {
        tnc.findViewById(R.id.bck_arrow).performClick();
        assertTrue(tnc.isFinishing());
        // A second activity is needed because the first one is already finishing after the back
        // arrow.
        TNC other = Robolectric.buildActivity(TNC.class).setup().get();
        other.findViewById(R.id.continue_btn_click).performClick();
        assertTrue(other.isFinishing());
    }
}
