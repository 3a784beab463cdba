/*
 * Logs a rider in through Screens and checks the drawer header and the three order tabs of the
 * main screen. The static helpers list, fragment, adapter, lists and tapRowButton read those tabs
 * and are shared with OrderDetailTest. An order is moved across the tabs by tapping each row's
 * tv_sure button. After each tap, the DeliveryBackend is read for the order's new stage: "5" in
 * the first tab, "7" in the second, "8" in the third and "9" once delivered. BusMessage codes
 * posted on the default EventBus make the tabs reload. Sticky ones are removed before the test
 * ends, because they would otherwise reach later screens.
 */
package com.melvorix.onebuy.rider;

import android.app.Activity;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melvorix.onebuy.rider.app.LoginActivity;
import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;
import com.melvorix.onebuy.rider.googlemap.BusMessage;
import com.melvorix.onebuy.rider.home.MainActivity;
import com.melvorix.onebuy.rider.home.WaitingDeliverFragment;
import com.melvorix.onebuy.rider.home.WaitingMealFragment;
import com.melvorix.onebuy.rider.home.WaitingOrderFragment;
import com.melvorix.onebuy.rider.response.OrderResponseData;
import com.melvorix.onebuy.rider.widget.BaseRvAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;
import org.greenrobot.eventbus.EventBus;

import backend.DeliveryBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log-in and the three order tabs of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Fresh for each test, so a test can read or set an order's state directly, as with
     * backend.order(id).orderStatus.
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

    /**
     * Selects the tab in the pager and waits once before reading the RecyclerView from that tab's
     * fragment view. Fragment.getView is null for a page that has not been created, so the switch
     * has to come first.
     */
    static RecyclerView list(MainActivity main, int tab) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        pager.setCurrentItem(tab);
        Screens.waitFor(() -> true);
        return fragment(main, tab).getView().findViewById(R.id.recyclerview);
    }

    /**
     * Asks the FragmentPagerAdapter for the fragment at that position; the instanceof checks below
     * fix positions 0, 1 and 2 as the waiting-order, waiting-meal and waiting-deliver fragments.
     */
    static Fragment fragment(MainActivity main, int tab) {
        return ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter()).getItem(tab);
    }

    /**
     * The unchecked cast is needed because getAdapter returns a plain adapter; every tab's list is
     * read as holding OrderResponseData.
     */
    @SuppressWarnings("unchecked")
    static BaseRvAdapter<OrderResponseData, ?, ?> adapter(RecyclerView list) {
        return (BaseRvAdapter<OrderResponseData, ?, ?>) list.getAdapter();
    }

    @Test
    public void logInOpensTheMainScreenWithTheRidersName() {
        MainActivity main = Screens.logIn(Screens.PHONE);
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        TextView name = header.findViewById(R.id.tv_name);
        TextView phone = header.findViewById(R.id.tv_phone);
        assertEquals("Li Wei", name.getText().toString());
        assertEquals(Screens.PHONE, phone.getText().toString());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = Screens.typeLogin(Screens.PHONE, "wrong");
        // The toast appears only after the login reply, so the test waits for one before reading
        // it; its text comes from the server's reply, not from an app string.
        Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void eachTabListsItsStageAndPagesToTheEnd() {
        MainActivity main = Screens.logIn(Screens.PHONE);
        assertTrue(fragment(main, 0) instanceof WaitingOrderFragment);
        RecyclerView waiting = list(main, 0);
        // The first page holds ten orders; scrolling to the last row loads the next page, which
        // brings the list to thirteen.
        Screens.waitFor(() -> adapter(waiting).getData() != null && adapter(waiting).getData().size() == 10);
        waiting.scrollToPosition(9);
        Screens.waitFor(() -> adapter(waiting).getData().size() == 13);
        for (OrderResponseData order : adapter(waiting).getData()) {
            // Every order in the first tab, across both pages, is at stage "5".
            assertEquals("5", order.orderStatus);
        }
        assertTrue(fragment(main, 1) instanceof WaitingMealFragment);
        RecyclerView meal = list(main, 1);
        Screens.waitFor(() -> adapter(meal).getData() != null && adapter(meal).getData().size() == 2);
        assertEquals("7", adapter(meal).getItem(0).orderStatus);
        RecyclerView deliver = list(main, 2);
        assertTrue(fragment(main, 2) instanceof WaitingDeliverFragment);
        Screens.waitFor(() -> adapter(deliver).getData() != null && adapter(deliver).getData().size() == 2);
        assertEquals("8", adapter(deliver).getItem(0).orderStatus);
    }

    /**
     * Reads the order id before the tap, because the tap moves the order and that row position may
     * then hold a different order.
     */
    static String tapRowButton(RecyclerView list, int row) {
        String id = adapter(list).getItem(row).id;
        Screens.click(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_sure));
        return id;
    }

    /**
     * Returns false while the list has no data yet, so the waits built on it do not throw before
     * the first load.
     */
    static boolean lists(RecyclerView list, String orderId) {
        return adapter(list).getData() != null && adapter(list).getData().stream().anyMatch(o -> o.id.equals(orderId));
    }

    @Test
    public void takePickUpAndDeliverMoveAnOrderAcrossTheTabs() throws InterruptedException {
        MainActivity main = Screens.logIn(Screens.PHONE);
        RecyclerView waiting = list(main, 0);
        Screens.waitFor(() -> adapter(waiting).getData() != null && adapter(waiting).getData().size() == 10);
        String id = tapRowButton(waiting, 0);
        // Taking an order sets stage "7" on the backend and removes the order from the first tab;
        // both are waited on together because the list updates only after the reply.
        Screens.waitFor(() -> "7".equals(backend.order(id).orderStatus) && !lists(waiting, id));
        // The taken order is assigned to the logged-in rider, whose id here is "1001".
        assertEquals("1001", backend.order(id).horsemanId);

        RecyclerView meal = list(main, 1);
        Screens.waitFor(() -> lists(meal, id));
        // Finds the row by id, because the order's place in the second tab depends on the other
        // orders listed there.
        int row = adapter(meal).getData().indexOf(adapter(meal).getData().stream().filter(o -> o.id.equals(id)).findFirst().get());
        tapRowButton(meal, row);
        Screens.waitFor(() -> "8".equals(backend.order(id).orderStatus) && !lists(meal, id));

        RecyclerView deliver = list(main, 2);
        Screens.waitFor(() -> lists(deliver, id));
        row = adapter(deliver).getData().indexOf(adapter(deliver).getData().stream().filter(o -> o.id.equals(id)).findFirst().get());
        tapRowButton(deliver, row);
        // Declining the confirm dialog must leave the order undelivered, which is checked only
        // after the pause below.
        Screens.answerDialog(false);
        Thread.sleep(1100); // the button takes one tap a second
        assertEquals("8", backend.order(id).orderStatus);
        // The same row is tapped again and this time confirmed, which moves the order to "9" and
        // out of the third tab.
        tapRowButton(deliver, row);
        Screens.answerDialog(true);
        Screens.waitFor(() -> "9".equals(backend.order(id).orderStatus) && !lists(deliver, id));
    }

    /** A tab's message left posted by an earlier session, e.g. after a pick-up or a push. */
    @Test
    public void aMessageLeftFromEarlierIsTakenWithoutError() {
        // One pass per message code: each is posted sticky before log-in, so the new main screen
        // receives it when it registers on the bus, and every tab must still load its rows.
        for (int what : new int[]{10002, 10003, 10004}) {
            EventBus.getDefault().postSticky(new BusMessage(what));
            MainActivity main = Screens.logIn(Screens.PHONE);
            for (int tab = 0; tab < 3; tab++) {
                RecyclerView list = list(main, tab);
                Screens.waitFor(() -> adapter(list).getData() != null && !adapter(list).getData().isEmpty());
            }
            // Closing every screen at the end of each pass makes the next pass log in to a new
            // main screen.
            Screens.closeAll();
        }
        // Sticky events stay on the default bus across tests unless they are removed.
        EventBus.getDefault().removeAllStickyEvents();
        // The bus catches what a subscriber throws and logs it.
        assertTrue(ShadowLog.getLogsForTag("EventBus").stream().noneMatch(log -> log.type == Log.ERROR));
    }

    /** A row re-shown for an order without a customer entry keeps nothing of the one before. */
    @Test
    public void rowsOfOrdersWithoutACustomerShowNoOldCustomer() {
        MainActivity main = Screens.logIn(Screens.PHONE);
        // The second and third tabs are each paired with the message that reloads that tab.
        int[] tabs = {1, 2};
        int[] messages = {10003, 10004};
        for (int i = 0; i < tabs.length; i++) {
            RecyclerView list = list(main, tabs[i]);
            Screens.waitFor(() -> adapter(list).getData() != null && adapter(list).getData().size() == 2);
            View row = list.findViewHolderForAdapterPosition(0).itemView;
            assertFalse(((TextView) row.findViewById(R.id.tv_name)).getText().toString().isEmpty());
            OrderResponseData first = adapter(list).getItem(0);
            // Clearing the backend order's customer entries means the row that showed a name is
            // rebound with an order that has none.
            backend.order(first.id).setAddressDetail(null);
            EventBus.getDefault().post(new BusMessage(messages[i]));
            // The reload replaces the item objects, so the first item stops being the same
            // instance once new data arrives.
            Screens.waitFor(() -> adapter(list).getItem(0) != first);
            View shown = list.findViewHolderForAdapterPosition(0).itemView;
            // Both fields are empty, not the previous order's values left behind in the rebound
            // view.
            assertEquals("", ((TextView) shown.findViewById(R.id.tv_name)).getText().toString());
            assertEquals("", ((TextView) shown.findViewById(R.id.tv_user_address)).getText().toString());
        }
        View phone = list(main, 2).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_userphone);
        // performClick returns false when the view has no click listener, so a row without a
        // customer has no active phone icon.
        assertFalse(phone.performClick());
    }

    @Test
    public void pullingTheListReloadsIt() {
        MainActivity main = Screens.logIn(Screens.PHONE);
        RecyclerView waiting = list(main, 0);
        Screens.waitFor(() -> adapter(waiting).getData() != null && adapter(waiting).getData().size() == 10);
        String gone = adapter(waiting).getItem(0).id;
        // Setting a stage the first tab does not list makes the reloaded list drop this order,
        // which proves the reload happened.
        backend.order(gone).orderStatus = "99";
        // The list's parent is the pull-to-refresh container that receives the drag.
        View refresh = (View) waiting.getParent();
        long t = SystemClock.uptimeMillis();
        // A press at y 50, moves down in 20-pixel steps to y 800, and a release form one long
        // downward drag.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 800; y += 20) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_UP, 100, 800, 0));
        // The reload starts when the spinner's animation ends, which needs frames drawn; the test
        // host draws none, so the test draws them at the host's clock.
        Canvas canvas = new Canvas(Bitmap.createBitmap(refresh.getWidth(), refresh.getHeight(), Bitmap.Config.ARGB_8888));
        // The animation reads mAttachInfo.mDrawingTime during a draw pass; setting it to the
        // current clock before each draw moves the spinner's animation forward.
        Object attachInfo = ReflectionHelpers.getField(refresh, "mAttachInfo");
        Screens.waitFor(() -> {
            ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
            refresh.draw(canvas);
            return !lists(waiting, gone);
        });
    }

    @Test
    public void anExpiredSessionAsksOnceToLogInAgain() {
        MainActivity main = Screens.logIn(Screens.PHONE);
        // Lets the first loads finish with a valid token before the tokens are expired.
        Screens.waitFor(() -> true);
        // After expiry, each of the three tab reloads posted below is refused, and each could ask
        // the rider to log in again.
        backend.expireTokens();
        for (int what : new int[]{10002, 10003, 10004}) {
            EventBus.getDefault().postSticky(new BusMessage(what));
        }
        String ask = main.getString(R.string.per_relogin);
        // Waits for the re-login dialog, then gives any further dialog one more pass to appear
        // before the dialogs are counted.
        Screens.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> shows(d, ask)));
        Screens.waitFor(() -> true);
        // Only one re-login dialog shows, even though three reloads fail.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> shows(d, ask)).count());
        // Confirming clears the stored token and starts LoginActivity from the main screen.
        Screens.answerDialog(true);
        assertEquals("", PreferencesConfig.TOKEN.get());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Matches a showing dialog by its standard message view; dialogs that have no such view never
     * match.
     */
    private static boolean shows(Dialog dialog, String message) {
        TextView text = dialog.findViewById(android.R.id.message);
        return dialog.isShowing() && text != null && message.equals(text.getText().toString());
    }
}
