/*
 * Feeds push messages to the app's AppIntentService the way the push SDK would: each test builds
 * the service under Robolectric and calls its receive callbacks directly. It then checks what
 * follows, which can be a refreshed order list, a played sound, feedback to the SDK and posted
 * notifications. setUp resets the backend and sticky bus events and installs a MediaPlayer info
 * provider that records every source opened into played; tearDown closes screens and clears sticky
 * events again. A sound counts as played when played contains the source that sound() builds for
 * its raw resource.
 */
package com.melvorix.onebuy.rider;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.melvorix.onebuy.rider.googlemap.BusMessage;
import com.melvorix.onebuy.rider.home.MainActivity;
import com.melvorix.onebuy.rider.push.AppIntentService;
import com.melvorix.onebuy.rider.response.OrderResponseData;
import com.melvorix.onebuy.rider.widget.BaseRvAdapter;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.DeliveryBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Push messages, handed to the app's AppIntentService callbacks as the push SDK would hand them.
 * AsyncPlayer plays on its own thread through MediaPlayer, whose shadow records what it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Copy-on-write because the media info provider adds to it from the player's own thread while
     * waitFor reads it on the test thread.
     */
    private final List<DataSource> played = new CopyOnWriteArrayList<>();
    private final Application app = RuntimeEnvironment.getApplication();
    private DeliveryBackend backend;

    @Before
    public void setUp() {
        backend = Screens.freshBackend();
        // Cleared here and in tearDown so that a BusMessage left by another test cannot satisfy
        // getStickyEvent in this one.
        EventBus.getDefault().removeAllStickyEvents();
        // Every source gets media info (duration 100 ms, no preparation delay), so the shadow
        // player can open any sound, and each open is recorded.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        EventBus.getDefault().removeAllStickyEvents();
    }

    private static GTIntentService pushService() {
        return Robolectric.buildService(AppIntentService.class).create().get();
    }

    /**
     * The message id is "m-" plus the task id, which the feedback check expects back; a null
     * payload stays null for the no-payload case.
     */
    private static GTTransmitMessage message(String taskId, String payload) {
        return new GTTransmitMessage("app", taskId, "m-" + taskId,
                payload == null ? null : payload.getBytes(StandardCharsets.UTF_8), "pkg", "client");
    }

    private DataSource sound(int raw) {
        return DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/" + raw));
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    @Test
    public void anOrderPushRefreshesTheWaitingTabPlaysTheOrderSoundAndNotifies() {
        MainActivity main = Screens.logIn(Screens.PHONE);
        RecyclerView list = DutyTest.waitingTab(main).findViewById(R.id.recyclerview);
        BaseRvAdapter<?, ?, ?> shown = (BaseRvAdapter<?, ?, ?>) list.getAdapter();
        Screens.waitFor(() -> shown.mData != null);
        // Meanwhile another rider takes the newest waiting order.
        OrderResponseData taken = backend.order(((OrderResponseData) shown.getItem(0)).id);
        // Moving the list's first order to stage 7 under rider 1002 takes it out of rider 1001's
        // waiting list, since the backend returns only stage-5 or own orders, so item 0 changes
        // only once the push has reloaded the list.
        taken.orderStatus = "7";
        taken.horsemanId = "1002";
        // Cleared so that get(0) below is the feedback sent for this push.
        PushManager.getInstance().sentFeedback.clear();

        pushService().onReceiveMessageData(app, message("t1", "{\"type\":\"5\",\"title\":\"New order\",\"message\":\"Golden Wok\"}"));
        // The refresh and the sound both arrive asynchronously, so the test waits for both
        // together.
        Screens.waitFor(() -> !((OrderResponseData) shown.getItem(0)).id.equals(taken.id) && played.contains(sound(R.raw.order)));
        PushManager.Feedback feedback = PushManager.getInstance().sentFeedback.get(0);
        assertEquals("t1/m-t1/90001", feedback.taskId + "/" + feedback.messageId + "/" + feedback.actionId);
        Notification note = notifications().get(0);
        assertEquals("New order", note.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Golden Wok", note.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aMessagePushPlaysTheMessageSound() {
        pushService().onReceiveMessageData(app, message("t2", "{\"type\":\"6\",\"title\":\"Notice\",\"message\":\"Hi\"}"));
        Screens.waitFor(() -> played.contains(sound(R.raw.msg)));
        assertEquals(1, notifications().size());
    }

    /** Without a payload, and for a notification the SDK showed itself, the list only refreshes. */
    @Test
    public void aPushWithoutPayloadOrANotificationOnlyRefreshes() {
        GTIntentService service = pushService();
        service.onReceiveMessageData(app, message("t3", null));
        // The only effect expected is the refresh, seen as a sticky BusMessage with what 10002.
        assertEquals(10002, EventBus.getDefault().getStickyEvent(BusMessage.class).what);
        // Removed so that the next check sees only the event from the notification callback.
        EventBus.getDefault().removeAllStickyEvents();
        service.onNotificationMessageArrived(app, new GTNotificationMessage("t4", "m4", "Title", "Text"));
        assertEquals(10002, EventBus.getDefault().getStickyEvent(BusMessage.class).what);
        // With a condition that already holds, this only idles the main looper once before
        // checking that nothing played or was shown.
        Screens.waitFor(() -> true);
        assertTrue(played.isEmpty() && notifications().isEmpty());
    }
}
