package com.melvorix.onebuy.rider;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.melvorix.onebuy.rider.app.LoginActivity;
import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;
import com.melvorix.onebuy.rider.home.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.DeliveryBackend;

import static org.junit.Assert.assertTrue;

/**
 * What the tests share: the backend stand-in at its seed, and the app driven as a rider drives it.
 */
public final class Screens {
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    /** Screens a test started, closed after it so that their tabs and timers stop. */
    private static final List<ActivityController<? extends Activity>> OPEN = new ArrayList<>();

    /** Closes what the test left open; each test class calls it after each test. */
    public static void closeAll() {
        for (ActivityController<? extends Activity> screen : OPEN) {
            // Screens the app already destroyed are left alone. The rest go through pause, stop
            // and destroy in that order, as Android would.
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        // Cleared so the next test never drives this test's controllers.
        OPEN.clear();
    }

    /** The stand-in back at its seed, with nobody logged in on this device. */
    public static DeliveryBackend freshBackend() {
        DeliveryBackend backend = DeliveryBackend.start().reset();
        // The stored session and duty flag are cleared too, so the app starts logged out and off
        // duty whatever the previous test left.
        PreferencesConfig.TOKEN.set("");
        PreferencesConfig.WORKSTATUS.set(false);
        return backend;
    }

    /** Runs the main looper until done holds; answers from the stand-in arrive on other threads. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs whatever the final answer posted before the caller looks at the screen.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        // setup() takes the screen through create, start and resume until it is visible.
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /** Starts the screen that the given one asked for, as Android would. */
    public static Activity next(Activity from) {
        // The started intent is consumed here; a second call returns the next one, or null.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertTrue("no screen was opened", intent != null);
        ActivityController<? extends Activity> controller;
        try {
            // The intent is passed on so that the new screen sees its extras.
            controller = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        OPEN.add(controller.setup());
        return controller.get();
    }

    /** Types into the login form and taps the button. */
    public static LoginActivity typeLogin(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        click(login.findViewById(R.id.tv_login));
        return login;
    }

    /** Presses OK (or Cancel) on the dialog showing now. */
    public static void answerDialog(boolean ok) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", dialog != null && dialog.isShowing());
        int button = ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE;
        // The dialog may be the support AlertDialog or the framework one; any other Dialog fails
        // with a ClassCastException.
        click(dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(button)
                : ((android.app.AlertDialog) dialog).getButton(button));
    }

    /** Logs a seeded rider in through the form and returns the main screen it opens. */
    public static MainActivity logIn(String phone) {
        LoginActivity login = typeLogin(phone, PASSWORD);
        waitFor(login::isFinishing);
        return (MainActivity) next(login);
    }

    public static void click(View view) {
        // performClick returns false when the view has no click listener, so an unwired button
        // fails here. The idle runs what the click posted.
        assertTrue(view.performClick());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private Screens() {
    }
}
