/*
 * Drives the Evaluations screen against a fresh DeliveryBackend, reached through DrawerTest.open.
 * It checks the good and bad counts, the seven-day list, and the two tabs of the screen that lists
 * every review. setUp builds the backend and tearDown closes every screen, so the refusing set and
 * open activities do not carry into the next test. Count checks go through assertCount, which
 * reads both the text and its size spans. List checks compare the evaluateType of each item in
 * list order.
 */
package com.melvorix.onebuy.rider;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.melvorix.onebuy.rider.home.EvaluateAllActivity;
import com.melvorix.onebuy.rider.response.EvaluateResponseData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import backend.DeliveryBackend;

import static com.melvorix.onebuy.rider.DrawerTest.items;
import static com.melvorix.onebuy.rider.DrawerTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Evaluations: the counts, the last seven days, and all reviews in a good and a bad tab. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateTest {
    /**
     * Kept from setUp so a test can change how the backend answers, as the refusing set does
     * below.
     */
    private DeliveryBackend backend;

    @Before
    public void setUp() {
        backend = Screens.freshBackend();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /** Opens Evaluations from the drawer and waits until the counts replace their "-". */
    private static Activity evaluations() {
        Activity screen = DrawerTest.open(R.id.ll_evaluate);
        // A good count that starts with "-" marks the not-yet-loaded state; the bad count is not
        // waited on separately.
        Screens.waitFor(() -> !DrawerTest.text(screen, R.id.tv_good).startsWith("-"));
        return screen;
    }

    /** The count above its label, and only the count set large. */
    private static void assertCount(Activity screen, int id, String count, int label) {
        TextView view = screen.findViewById(id);
        // The view holds the count, a newline, then the label string, so for "4" and the good
        // label the whole text is "4\n" followed by that label.
        assertEquals(count + "\n" + screen.getString(label), view.getText().toString());
        Spanned text = (Spanned) view.getText();
        AbsoluteSizeSpan[] large = text.getSpans(0, text.length(), AbsoluteSizeSpan.class);
        assertEquals(1, large.length);
        // The single AbsoluteSizeSpan must end where the count ends, at 1 for "4", so the newline
        // and the label keep the view's own text size.
        assertEquals(count.length(), text.getSpanEnd(large[0]));
        assertTrue(large[0].getSize() > view.getTextSize());
    }

    private static List<String> types(RecyclerView list) {
        return DrawerTest.<EvaluateResponseData>items(list).stream().map(e -> e.evaluateType).collect(Collectors.toList());
    }

    @Test
    public void countsTheLastSevenDaysAndAllReviewsInTwoTabs() {
        Activity screen = evaluations();
        assertCount(screen, R.id.tv_good, "4", R.string.evaluate_count_good);
        assertCount(screen, R.id.tv_bad, "2", R.string.evaluate_count_bad);
        RecyclerView week = screen.findViewById(R.id.recyclerview);
        Screens.waitFor(() -> items(week) != null);
        // The seven-day list holds four rows whose evaluateType values arrive in exactly this
        // order, so any reordering fails the test.
        assertEquals(Arrays.asList("1", "1", "2", "1"), types(week));

        Screens.click(screen.findViewById(R.id.ll_middle));
        FragmentActivity all = (FragmentActivity) Screens.next(screen);
        assertTrue(all instanceof EvaluateAllActivity);
        TabLayout tabs = all.findViewById(R.id.tablayout);
        assertEquals(all.getString(R.string.evaluate_count_good), tabs.getTabAt(0).getText());
        assertEquals(all.getString(R.string.evaluate_count_bad), tabs.getTabAt(1).getText());
        // The first tab holds only type "1" and the second only type "2": four and two rows, the
        // same totals as the counts above.
        assertEquals(Arrays.asList("1", "1", "1", "1"), types(tab(all, 0)));
        assertEquals(Arrays.asList("2", "2"), types(tab(all, 1)));
    }

    @Test
    public void aFailedCountRequestShowsZeros() {
        // Refusing the count path makes that request fail, and the screen then shows "0" for both
        // counts instead of keeping "-".
        backend.refusing.add("h/queryEvaluateCount");
        Activity screen = evaluations();
        assertCount(screen, R.id.tv_good, "0", R.string.evaluate_count_good);
        assertCount(screen, R.id.tv_bad, "0", R.string.evaluate_count_bad);
    }
}
