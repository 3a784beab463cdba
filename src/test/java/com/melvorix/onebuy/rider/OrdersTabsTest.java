/*
 * Checks the two-tab screens for today's orders and for history, each opened from the drawer, by
 * reading the stage of every order in each tab in list order. Done tabs hold only stage "9", and
 * cancelled tabs hold "12" and "99". Today's tabs list only orders created on the current date,
 * while history holds more orders of each kind. Each test starts from a fresh backend and closes
 * every screen afterwards.
 */
package com.melvorix.onebuy.rider;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melvorix.onebuy.rider.home.OrderDetailActivity;
import com.melvorix.onebuy.rider.response.OrderResponseData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static com.melvorix.onebuy.rider.DrawerTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Today's orders and History: a delivered and a cancelled tab each. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTabsTest {

    @Before
    public void setUp() {
        Screens.freshBackend();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /** Stages of the tab's orders, in list order (newest first). */
    private static List<String> stages(RecyclerView list) {
        return DrawerTest.<OrderResponseData>items(list).stream().map(o -> o.orderStatus).collect(Collectors.toList());
    }

    @Test
    public void todaysTabsListTodaysOrdersAndACancelledRowOpensItsDetail() {
        FragmentActivity today = (FragmentActivity) DrawerTest.open(R.id.ll_today);
        TabLayout tabs = today.findViewById(R.id.tablayout);
        assertEquals(today.getString(R.string.history_order_done), tabs.getTabAt(0).getText());
        assertEquals(today.getString(R.string.history_order_cancel), tabs.getTabAt(1).getText());
        // Stage lists are compared in full, so both the count of orders and their order are
        // checked.
        RecyclerView done = tab(today, 0);
        assertEquals(Arrays.asList("9", "9", "9"), stages(done));
        RecyclerView cancelled = tab(today, 1);
        assertEquals(Arrays.asList("12", "99"), stages(cancelled));
        // LocalDate.toString gives the yyyy-MM-dd form, and every gmtCreate in today's two tabs
        // must start with it.
        String day = LocalDate.now().toString();
        for (OrderResponseData o : DrawerTest.<OrderResponseData>items(done)) assertTrue(o.gmtCreate.startsWith(day));
        for (OrderResponseData o : DrawerTest.<OrderResponseData>items(cancelled)) assertTrue(o.gmtCreate.startsWith(day));

        OrderResponseData first = DrawerTest.<OrderResponseData>items(cancelled).get(0);
        // The row must be bound before its reason text can be read and the row tapped.
        Screens.waitFor(() -> cancelled.findViewHolderForAdapterPosition(0) != null);
        View row = cancelled.findViewHolderForAdapterPosition(0).itemView;
        // A cancelled row shows the cancel hint string followed by the reason stored for that
        // order.
        assertEquals(today.getString(R.string.order_cancel_hint) + "Customer could not be reached",
                ((TextView) row.findViewById(R.id.tv_reason)).getText().toString());
        Screens.click(row);
        Activity detail = Screens.next(today);
        assertTrue(detail instanceof OrderDetailActivity);
        // The detail screen counts as loaded once its order number matches the tapped order's
        // number.
        Screens.waitFor(() -> first.orderNo.equals(DrawerTest.text(detail, R.id.tv_number)));
    }

    @Test
    public void historyTabsListTheOrdersOfAllDates() {
        FragmentActivity history = (FragmentActivity) DrawerTest.open(R.id.ll_history);
        // History holds seven delivered orders and four cancelled ones, with "12" and "99"
        // alternating newest first.
        assertEquals(Arrays.asList("9", "9", "9", "9", "9", "9", "9"), stages(tab(history, 0)));
        assertEquals(Arrays.asList("12", "99", "12", "99"), stages(tab(history, 1)));
    }
}
