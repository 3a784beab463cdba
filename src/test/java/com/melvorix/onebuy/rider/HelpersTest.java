/*
 * Checks three helpers used by the app's screens, through a started LoginActivity or the
 * application context: repeated loading calls, the image permission check, and the
 * stored-preferences wrapper.
 */
package com.melvorix.onebuy.rider;

import android.app.Dialog;

import com.melvorix.onebuy.rider.app.LoginActivity;
import com.melvorix.onebuy.rider.base.permission.PermissionCons;
import com.melvorix.onebuy.rider.base.permission.PermissionDialogUtils;
import com.melvorix.onebuy.rider.base.utils.SPUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The shared helpers under every screen: loading, permissions and stored settings. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    @Test
    public void loadingShownTwiceClosesAtOnce() {
        LoginActivity screen = Screens.start(LoginActivity.class);
        // Two show calls followed by one hide must leave no shown dialog open, so the loading
        // dialog is not counted per show.
        screen.showAllLoading();
        screen.showAllLoading();
        screen.hideAllLoading();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void imageCheckAsksForCameraAndStorageWhenBothAreMissing() {
        LoginActivity screen = Screens.start(LoginActivity.class);
        // With neither permission granted, the check returns false and requests the whole
        // PermissionCons.perImage set with IMAGE_REQUEST as its request code.
        assertFalse(PermissionDialogUtils.checkImageStoragePermission(screen));
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertArrayEquals(PermissionCons.perImage, asked.requestedPermissions);
        assertEquals(PermissionCons.IMAGE_REQUEST, asked.requestCode);
    }

    @Test
    public void storingNullRemovesTheValue() {
        SPUtil prefs = SPUtil.getInstance(RuntimeEnvironment.getApplication());
        prefs.putSP("lat", "31.2");
        // Storing null removes the key rather than keeping a null value, so contain reports false
        // afterwards.
        prefs.putSP("lat", null);
        assertFalse(prefs.contain("lat"));
    }
}
