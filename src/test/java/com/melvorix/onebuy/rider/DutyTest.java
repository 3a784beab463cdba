/*
 * Robolectric tests that use the popup on the main screen's title to go on and off duty. They wait
 * until the backend's stored job status and the title text agree, and they check the rest panel on
 * the waiting tab. setUp routes RxJava's computation scheduler to the test clock through
 * RxJavaHooks and tearDown resets it, so the duty timer only fires when tick advances the clock.
 * Each fire shows up as a started location service. The last test stubs a GPS fix and reads the
 * location-type log lines to see which coordinate system the service chose.
 */
package com.melvorix.onebuy.rider;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;
import com.melvorix.onebuy.rider.googlemap.service.BDLocationService;
import com.melvorix.onebuy.rider.home.MainActivity;
import com.melvorix.onebuy.rider.home.WaitingOrderFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.TimeUnit;

import backend.DeliveryBackend;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Going on and off duty from the main screen's title, and the ten-second location reports that
 * run while on duty. The timer's clock is a TestScheduler, so ten seconds pass when the test says.
 */
@RunWith(RobolectricTestRunner.class)
public class DutyTest {
    /**
     * Logging in with this phone starts the rider off duty, as the first test asserts from the
     * title and the rest panel.
     */
    private static final String OFF_DUTY_PHONE = "13800000002";

    private final TestScheduler clock = new TestScheduler();
    private DeliveryBackend backend;

    @Before
    public void setUp() {
        backend = Screens.freshBackend();
        // The hook is global, so every later request for the computation scheduler gets this clock
        // until RxJavaHooks.reset runs in tearDown.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        RxJavaHooks.reset();
    }

    static View waitingTab(MainActivity main) {
        Screens.waitFor(() -> true);
        // The waiting tab is found by its type rather than by its pager tag, and the first match
        // wins.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WaitingOrderFragment) return f.getView();
        }
        throw new AssertionError("no waiting tab");
    }

    /** Taps the title and picks one entry of the on/off popup. */
    private static void choose(MainActivity main, int entry) {
        Screens.click(main.findViewById(R.id.toolbar_title));
        // The popup is the latest one the application shadow recorded, so this has to run right
        // after the title tap.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.click(pop.getContentView().findViewById(entry));
    }

    /**
     * Lets the given seconds pass; the location service the timer started then, or null. Only
     * what starts within the step counts: screens left by other tests may run timers of their own.
     */
    private Intent tick(long seconds) {
        Application app = RuntimeEnvironment.getApplication();
        Screens.waitFor(() -> true);
        // Clearing before the advance means getNextStartedService below sees only services started
        // because of this step.
        shadowOf(app).clearStartedServices();
        // advanceTimeBy(0) still runs actions that are due now, which is how tick(0) catches the
        // timer's first, immediate fire.
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        Screens.waitFor(() -> true);
        Intent started = shadowOf(app).getNextStartedService();
        // Any service that was started must be the location service; any other class fails the
        // test.
        assertTrue(started == null || started.getComponent().getClassName().equals(BDLocationService.class.getName()));
        return started;
    }

    @Test
    public void goingOnAndOffDutyTellsTheBackendAndStartsAndStopsTheTimer() {
        MainActivity main = Screens.logIn(OFF_DUTY_PHONE);
        TextView title = main.findViewById(R.id.toolbar_title);
        View relax = waitingTab(main).findViewById(R.id.rl_relax);
        assertEquals(main.getString(R.string.setting_close), title.getText().toString());
        assertEquals(View.VISIBLE, relax.getVisibility());
        // While off duty, ten seconds pass and no location service starts.
        assertNull(tick(10));

        choose(main, R.id.tv_open);
        // Both the backend's record and the title must change: on duty is jobStatus "1" and off
        // duty is "0".
        Screens.waitFor(() -> "1".equals(backend.rider(OFF_DUTY_PHONE).jobStatus)
                && title.getText().toString().equals(main.getString(R.string.setting_open)));
        assertEquals(View.GONE, relax.getVisibility());
        // tick(0) catches the fire at the moment of going on duty, and tick(10) catches the next
        // period.
        assertNotNull(tick(0));
        assertNotNull(tick(10));

        choose(main, R.id.tv_close);
        Screens.waitFor(() -> "0".equals(backend.rider(OFF_DUTY_PHONE).jobStatus)
                && title.getText().toString().equals(main.getString(R.string.setting_close)));
        assertEquals(View.VISIBLE, relax.getVisibility());
        // After going off duty the timer has stopped, so a full period starts nothing.
        assertNull(tick(10));
    }

    @Test
    public void choosingOnDutyTwiceBeforeTheAnswerStaysOnDuty() {
        MainActivity main = Screens.logIn(OFF_DUTY_PHONE);
        Screens.click(main.findViewById(R.id.toolbar_title));
        View open = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_open);
        // A double tap: the second comes before the main thread has taken the first answer.
        open.performClick();
        open.performClick();
        // A fixed 1.5 s of real time lets both answers arrive; afterwards the backend, the stored
        // WORKSTATUS and the title must all still read on duty.
        long answered = System.currentTimeMillis() + 1500;
        Screens.waitFor(() -> System.currentTimeMillis() > answered);
        assertEquals("1", backend.rider(OFF_DUTY_PHONE).jobStatus);
        assertTrue(PreferencesConfig.WORKSTATUS.get());
        assertEquals(main.getString(R.string.setting_open),
                ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void aRiderOnDutyStartsWithTheTimerAndChoosingOnDutySendsNothing() {
        MainActivity main = Screens.logIn(Screens.PHONE);
        // A rider who is already on duty at login has the timer running at once.
        assertNotNull(tick(0));
        Dialog loading = ShadowDialog.getLatestDialog();

        // Chooses the state the rider is already in.
        choose(main, R.id.tv_open);
        // Every status request shows a new loading dialog first.
        assertSame(loading, ShadowDialog.getLatestDialog());
        assertEquals(main.getString(R.string.setting_open),
                ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
        assertNotNull(tick(10));
    }

    /**
     * Each tick's service takes the device's fix, which the main screen reports to the backend.
     * The coordinate type follows the position stored before: outside China WGS84, inside GCJ02.
     */
    @Test
    public void eachTickReportsTheDevicesPosition() {
        // A stored 0.0/0.0 lies outside LocationUtil's China box, so the first report is expected
        // to use WGS84.
        PreferencesConfig.LAT.set("0.0");
        PreferencesConfig.LON.set("0.0");
        Application app = RuntimeEnvironment.getApplication();
        // The permission lets the service read the stubbed last known GPS fix.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5431);
        fix.setLongitude(114.0579);
        shadowOf(app.getSystemService(LocationManager.class))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Screens.logIn(Screens.PHONE);

        // Robolectric only records a started service, so the intent from tick(0) is used to build
        // and create the service by hand.
        Robolectric.buildService(BDLocationService.class, tick(0)).create();
        DeliveryBackend.Rider rider = backend.rider(Screens.PHONE);
        Screens.waitFor(() -> "22.5431".equals(rider.latitude) && "114.0579".equals(rider.longitude));
        assertEquals("BD09LL---WGS84", ShadowLog.getLogsForTag("定位类型").get(0).msg);

        // The first report has now stored 22.5431/114.0579, which lies inside the box in both
        // coordinates, so the second service logs GCJ02.
        Robolectric.buildService(BDLocationService.class, tick(10)).create();
        assertEquals("BD09LL---GCJ02", ShadowLog.getLogsForTag("定位类型").get(1).msg);
    }
}
