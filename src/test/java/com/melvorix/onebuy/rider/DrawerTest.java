/*
 * Robolectric tests that log a rider in through Screens, then tap the main screen's drawer rows
 * and message icon and check which activity each one starts. They also check how the back key
 * handles an open drawer and the exit prompt, and that screens with only a layout open. setUp
 * gives each test a fresh backend and tearDown closes every screen, so no state carries from one
 * test to the next. The package-level helpers open, tab, items and text can be used by other tests
 * in the package; tab waits until a pager fragment's list adapter holds data.
 */
package com.melvorix.onebuy.rider;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.melvorix.onebuy.rider.home.EvaluateActivity;
import com.melvorix.onebuy.rider.home.HistoryOrderActivity;
import com.melvorix.onebuy.rider.home.InfoActivity;
import com.melvorix.onebuy.rider.home.MainActivity;
import com.melvorix.onebuy.rider.home.MsgActivity;
import com.melvorix.onebuy.rider.home.PocketActivity;
import com.melvorix.onebuy.rider.home.SettingActivity;
import com.melvorix.onebuy.rider.home.StarListActivity;
import com.melvorix.onebuy.rider.home.TodayOrderActivity;
import com.melvorix.onebuy.rider.widget.BaseRvAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's drawer, message icon and back key, and the screens with only a layout. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    @Before
    public void setUp() {
        Screens.freshBackend();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /** Taps a drawer row (or the message icon) of a freshly logged-in main screen; starts what it opens. */
    static Activity open(int row) {
        // Each call logs in again, so every opened screen starts from a fresh main screen.
        MainActivity main = Screens.logIn(Screens.PHONE);
        Screens.click(main.findViewById(row));
        return Screens.next(main);
    }

    /** Shows a pager tab and returns its list once the first page has arrived. */
    static RecyclerView tab(FragmentActivity screen, int position) {
        ((ViewPager) screen.findViewById(R.id.viewpager)).setCurrentItem(position);
        // This is the tag FragmentPagerAdapter gives the fragment at a position:
        // android:switcher:<pager id>:<position>.
        String tag = "android:switcher:" + R.id.viewpager + ":" + position;
        Screens.waitFor(() -> {
            Fragment f = screen.getSupportFragmentManager().findFragmentByTag(tag);
            // The checks run in order so nothing null is dereferenced while the fragment or its
            // view is still being created.
            return f != null && f.getView() != null && items(f.getView().findViewById(R.id.recyclerview)) != null;
        });
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recyclerview);
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> items(RecyclerView list) {
        // An unchecked cast: the caller's T must match the adapter's element type, otherwise a
        // ClassCastException appears only when an element is read.
        return ((BaseRvAdapter<T, ?, ?>) list.getAdapter()).getData();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The host draws no frames, so the drawer's slide is stepped here as each frame's draw would. */
    private static boolean drawerOpen(DrawerLayout drawer) {
        drawer.computeScroll();
        return drawer.isDrawerOpen(Gravity.START);
    }

    @Test
    public void drawerRowsAndMessageIconOpenTheirScreensAndBackClosesTheDrawer() {
        MainActivity main = Screens.logIn(Screens.PHONE);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The menu icon starts the drawer's slide; waitFor keeps stepping it through drawerOpen
        // until the drawer reports open.
        Screens.click(main.findViewById(R.id.iv_drawer));
        Screens.waitFor(() -> drawerOpen(drawer));
        int[] rows = {R.id.ll_today, R.id.ll_history, R.id.ll_evaluate, R.id.ll_pocket, R.id.ll_setting, R.id.iv_msg};
        Class<?>[] screens = {TodayOrderActivity.class, HistoryOrderActivity.class, EvaluateActivity.class,
                PocketActivity.class, SettingActivity.class, MsgActivity.class};
        // Rows and screens are paired by index; getNextStartedActivity removes one intent per
        // call, so each tap is matched to its own start.
        for (int i = 0; i < rows.length; i++) {
            Screens.click(main.findViewById(rows[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // A full down/up pair while the drawer is open must close the drawer, with no exit toast
        // and without finishing the screen.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Screens.waitFor(() -> !drawerOpen(drawer));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void backKeyFirstWarnsThenASecondPressClosesTheMainScreen() {
        MainActivity main = Screens.logIn(Screens.PHONE);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The drawer is closed here, so the first press only shows the exit prompt; the second
        // press, reusing the same ACTION_DOWN event, finishes the screen.
        main.dispatchKeyEvent(back);
        assertEquals(main.getString(R.string.exit_app), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void pocketProfileAndStarListOpenWithTheirLayouts() {
        Activity pocket = open(R.id.ll_pocket);
        // The pocket screen's toolbar shows its menu title.
        assertEquals(pocket.getString(R.string.menu_pocket), text(pocket, R.id.toolbar_title));
        // Nothing in the app opens these two; the stored session fills the profile.
        InfoActivity info = Screens.start(InfoActivity.class);
        // The profile shows the session stored when open logged in with Screens.PHONE.
        assertEquals("Li Wei", text(info, R.id.tv_name));
        assertEquals(Screens.PHONE, text(info, R.id.tv_phone));
        AppCompatActivity stars = Screens.start(StarListActivity.class);
        assertNotNull(stars.findViewById(R.id.toolBar));
        // Both checks fail if the toolbar is missing from the layout or is not installed as the
        // support action bar.
        assertNotNull(stars.getSupportActionBar());
    }
}
