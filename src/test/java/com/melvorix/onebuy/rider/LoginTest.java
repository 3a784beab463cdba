/*
 * Types a phone number with an empty password on the login screen. It checks that the form stays
 * visible, a toast shows the empty-password string, and the screen neither finishes nor starts
 * another. Each test starts from a fresh backend and closes its screens afterwards.
 */
package com.melvorix.onebuy.rider;

import android.view.View;

import com.melvorix.onebuy.rider.app.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        Screens.freshBackend();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Test
    public void launcherShowsTheFormAndRefusesAnEmptyPassword() {
        LoginActivity login = Screens.typeLogin(Screens.PHONE, "");
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_pwd).getVisibility());
        assertEquals(login.getString(R.string.login_pwd_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // Null means the login screen started no activity.
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
