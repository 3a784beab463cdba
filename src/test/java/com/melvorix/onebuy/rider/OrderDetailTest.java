/*
 * Opens the order detail screen by tapping an order's row in a main-screen tab, after setUp logs
 * in against a fresh backend. It checks the screen's fields, buttons and countdown against the
 * backend's copy of the order. Orders "20014" and "20015" are both listed in the second tab, and
 * "20015" is overdue. All tests share the logged-in MainActivity in main. open waits for the order
 * number to appear before returning, so each test starts from a loaded screen.
 */
package com.melvorix.onebuy.rider;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvorix.onebuy.rider.home.MainActivity;
import com.melvorix.onebuy.rider.home.OrderDetailActivity;
import com.melvorix.onebuy.rider.response.OrderDetailResponseData;
import com.melvorix.onebuy.rider.response.OrderResponseData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.DeliveryBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order detail screen, opened from a row of the second tab. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    private DeliveryBackend backend;
    /**
     * Logged in anew before each test; open and the HomeTest helpers read its tabs.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        backend = Screens.freshBackend();
        main = Screens.logIn(Screens.PHONE);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /** Taps the row of the given order in the given tab and returns the loaded detail screen. */
    private OrderDetailActivity open(int tab, String orderId) {
        RecyclerView list = HomeTest.list(main, tab);
        Screens.waitFor(() -> HomeTest.lists(list, orderId));
        // A linear search for the row with this id; the wait above has already found the id in the
        // list.
        int row = 0;
        while (!HomeTest.adapter(list).getItem(row).id.equals(orderId)) {
            row++;
        }
        Screens.click(list.findViewHolderForAdapterPosition(row).itemView);
        OrderDetailActivity detail = (OrderDetailActivity) Screens.next(main);
        // tv_number is filled only once the detail reply arrives, so empty text means the screen
        // has not loaded yet.
        Screens.waitFor(() -> text(detail, R.id.tv_number).length() > 0);
        return detail;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrderAndItsButtonPicksItUp() {
        OrderResponseData order = backend.order("20014");
        OrderDetailActivity detail = open(1, order.id);
        assertEquals(order.merchantName, text(detail, R.id.tv_shopname));
        assertEquals(order.extra7, text(detail, R.id.tv_address));
        // The customer name is the first address entry's linkMan followed by the gentlemen string.
        assertEquals(order.getAddressDetail().get(0).getLinkMan() + detail.getString(R.string.gentlemen), text(detail, R.id.tv_name));
        assertEquals(order.getAddressDetail().get(0).getExtra1(), text(detail, R.id.tv_user_address));
        assertEquals(order.getAddressDetail().get(0).getDetailAddress(), text(detail, R.id.tv_user_loc_address));
        // The goods list is a LinearLayout with one child per listDetail entry, and tv_goods_num
        // shows "x" and that count, for example "x2" for two entries.
        assertEquals(order.listDetail.size(), ((LinearLayout) detail.findViewById(R.id.recyclerview)).getChildCount());
        assertEquals("x" + order.listDetail.size(), text(detail, R.id.tv_goods_num));
        assertTrue(text(detail, R.id.tv_deliever_amount).endsWith(order.realAmount));
        assertEquals(order.orderNo, text(detail, R.id.tv_number));
        // The countdown shows zero hours, minutes 20 to 39 and any seconds, for example "0:27:05".
        assertTrue(text(detail, R.id.tv_clock_detail).matches("0:[23]\\d:\\d+"));
        assertEquals(detail.getString(R.string.home_title_2), text(detail, R.id.tv_status));
        assertEquals(detail.getString(R.string.order_detail_meal), text(detail, R.id.tv_operation));

        Screens.click(detail.findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts the order number on the clipboard as the first item of the primary
        // clip.
        assertEquals(order.orderNo, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Screens.click(detail.findViewById(R.id.iv_userphone));
        // The phone icon asks first; confirming starts a dial intent, not a call, for the first
        // address entry's linkPhone.
        Screens.answerDialog(true);
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + order.getAddressDetail().get(0).getLinkPhone(), dial.getDataString());

        Screens.click(detail.findViewById(R.id.tv_operation));
        // The operation button picks the order up: stage "8" on the backend, the detail screen
        // finishes, and the order leaves the second tab.
        Screens.waitFor(() -> "8".equals(backend.order(order.id).orderStatus) && detail.isFinishing());
        RecyclerView meal = HomeTest.list(main, 1);
        Screens.waitFor(() -> !HomeTest.lists(meal, order.id));
    }

    @Test
    public void closedScreensStopTheirCountdowns() {
        OrderDetailActivity detail = open(1, "20014");
        RecyclerView meal = HomeTest.list(main, 1);
        // The order sits at row 0 or row 1 of the second tab.
        int row = "20014".equals(HomeTest.adapter(meal).getItem(0).id) ? 0 : 1;
        // Holds the row's clock view before the screens close, so its text can still be read
        // afterwards.
        TextView rowClock = meal.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_clock_waiting);
        Screens.closeAll();
        String shown = text(detail, R.id.tv_clock_detail);
        String rowShown = rowClock.getText().toString();
        // Advances the main looper by three seconds; with the screens closed, neither the detail
        // clock nor the row clock may change.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(shown, text(detail, R.id.tv_clock_detail));
        assertEquals(rowShown, rowClock.getText().toString());
    }

    /** No fix from the location service, or a detail without its order, leaves the screen as it was. */
    @Test
    public void anEmptyFixOrDetailChangesNothing() {
        OrderDetailActivity detail = open(1, "20014");
        // A null location and an empty detail object are both ignored, so the fields loaded
        // earlier stay as they were.
        detail.myListener.onReceiveLocation(null);
        detail.orderDetail(new OrderDetailResponseData());
        assertEquals(backend.order("20014").orderNo, text(detail, R.id.tv_number));
        assertEquals(detail.getString(R.string.order_detail_meal), text(detail, R.id.tv_operation));
    }

    @Test
    public void anOverdueOrderShowsTheOvertimeText() {
        // Order "20015" is past its time, so the overtime string replaces the countdown.
        OrderDetailActivity detail = open(1, "20015");
        assertEquals(detail.getString(R.string.overtime), text(detail, R.id.tv_clock_detail));
    }

    @Test
    public void reportingAProblemSetsTheOrderAbnormalWithTheChosenReason() {
        OrderDetailActivity detail = open(1, "20014");
        Screens.click(detail.findViewById(R.id.tv_abnormal));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // Confirming before a reason is chosen sends nothing, and the order stays at stage "7".
        Screens.click(content.findViewById(R.id.tv_sure));
        Screens.waitFor(() -> true);
        assertEquals("7", backend.order("20014").orderStatus);

        RecyclerView reasons = content.findViewById(R.id.recyclerview);
        // Choosing the second reason and confirming sets stage "12" and stores that reason's text,
        // abnormal_2, in extra5; the popup then closes and the status shows home_title_5.
        Screens.click(reasons.findViewHolderForAdapterPosition(1).itemView);
        Screens.click(content.findViewById(R.id.tv_sure));
        Screens.waitFor(() -> "12".equals(backend.order("20014").orderStatus));
        assertEquals(detail.getString(R.string.abnormal_2), backend.order("20014").extra5);
        Screens.waitFor(() -> !popup.isShowing());
        assertEquals(detail.getString(R.string.home_title_5), text(detail, R.id.tv_status));
    }
}
