/*
 * Drives the Settings screen, opened from the drawer through DrawerTest.open, and checks each
 * row's effect on screen text, toasts, dialogs, started screens and the backend's recorded rider
 * state. setUp puts the backend back at its seed and logs this device out; tearDown closes every
 * screen a test started. fromSettings taps a row and then starts the screen that row asked for,
 * because Robolectric only records the start intent. Work the app finishes asynchronously, such as
 * the cache size and network answers, is awaited with Screens.waitFor before asserting.
 */
package com.melvorix.onebuy.rider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.melvorix.onebuy.rider.activity.AboutActivity;
import com.melvorix.onebuy.rider.app.LoginActivity;
import com.melvorix.onebuy.rider.base.net.ApiDefine;
import com.melvorix.onebuy.rider.base.sharepre.PreferencesConfig;
import com.melvorix.onebuy.rider.base.ui.webview.CommonWebviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import backend.DeliveryBackend;

import static com.melvorix.onebuy.rider.DrawerTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: cache, About, Advice, the legal notice and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private DeliveryBackend backend;

    @Before
    public void setUp() {
        backend = Screens.freshBackend();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
    }

    /** Opens Settings from the drawer, taps the given row and starts what it opens. */
    private static Activity fromSettings(int row) {
        Activity settings = DrawerTest.open(R.id.ll_setting);
        Screens.click(settings.findViewById(row));
        return Screens.next(settings);
    }

    @Test
    public void showsTheCacheSizeAndClearsItOnlyAfterAsking() throws IOException {
        // Exactly 3 × 1024 × 1024 = 3,145,728 bytes, so the cache row is expected to read "3MB".
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        Activity settings = DrawerTest.open(R.id.ll_setting);
        // The size is filled in asynchronously, so the test waits for the text rather than reading
        // it once.
        Screens.waitFor(() -> "3MB".equals(text(settings, R.id.tv_cache)));

        Screens.click(settings.findViewById(R.id.ll_cache));
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(settings.getString(R.string.setting_text_7),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // Tapping the row only asks; the file is still there until OK is pressed.
        assertTrue(cached.exists());
        Screens.click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        Screens.waitFor(() -> "0B".equals(text(settings, R.id.tv_cache)));
        assertEquals(settings.getString(R.string.cache_success), ShadowToast.getTextOfLatestToast());
        // The whole cache directory must be empty, not only page.bin removed.
        assertEquals(0, settings.getCacheDir().listFiles().length);
    }

    @Test
    public void aboutShowsTheAppsNameAndVersion() {
        Activity about = fromSettings(R.id.ll_about);
        assertTrue(about instanceof AboutActivity);
        assertEquals("OneBuy Rider", text(about, R.id.tv_app_name));
        assertEquals("Version 1.0", text(about, R.id.tv_version));
    }

    @Test
    public void adviceSendsOnlyContentLongerThanFiveCharacters() {
        Activity advise = fromSettings(R.id.ll_advise);
        EditText content = advise.findViewById(R.id.et_content);
        // Empty content gives no toast at all.
        Screens.click(advise.findViewById(R.id.tv_sure));
        assertNull(ShadowToast.getLatestToast());
        // "Slow!" is exactly five characters, so it is rejected with the tips toast and the screen
        // stays open.
        content.setText("Slow!");
        Screens.click(advise.findViewById(R.id.tv_sure));
        assertEquals(advise.getString(R.string.my_tips_number), ShadowToast.getTextOfLatestToast());
        assertFalse(advise.isFinishing());

        // Padded with spaces; the backend must receive it trimmed, as checked below.
        content.setText("  The shop on Fuhua Road is hard to find  ");
        ((EditText) advise.findViewById(R.id.et_contact)).setText("13900000099");
        Screens.click(advise.findViewById(R.id.tv_sure));
        Screens.waitFor(advise::isFinishing);
        assertEquals(advise.getString(R.string.setting_feedback_success), ShadowToast.getTextOfLatestToast());
        List<DeliveryBackend.Feedback> kept = backend.rider(Screens.PHONE).feedback;
        // A single entry shows that the two rejected taps sent nothing.
        assertEquals(1, kept.size());
        assertEquals("The shop on Fuhua Road is hard to find", kept.get(0).content);
        assertEquals("13900000099", kept.get(0).contact);
    }

    @Test
    public void legalNoticeOpensTheWebPageOnItsAddress() {
        Activity page = fromSettings(R.id.ll_announce);
        assertTrue(page instanceof CommonWebviewActivity);
        WebView web = page.findViewById(R.id.webview);
        // The shadow WebView reports the last URL loaded, which must equal the legal declaration
        // constant unchanged.
        assertEquals(ApiDefine.LEGAL_DECLARATION_URL, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void logOutGoesOffDutyThenConfirmOpensTheLoginWithTheSessionCleared() {
        Activity settings = DrawerTest.open(R.id.ll_setting);
        Screens.click(settings.findViewById(R.id.tv_logout));
        // Waiting for the dialog also gives the off-duty call time to reach the backend, which is
        // checked next.
        Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("0", backend.rider(Screens.PHONE).jobStatus);
        assertFalse(PreferencesConfig.WORKSTATUS.get());

        // A framework android.app.AlertDialog, found through ShadowAlertDialog, unlike the
        // support-library dialog of the cache row.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirm is the negative button here: its label is dialog_sure.
        assertEquals(settings.getString(R.string.dialog_sure), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        Screens.click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        // Confirming starts the login screen, empties the stored token and finishes Settings.
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", PreferencesConfig.TOKEN.get());
        assertTrue(settings.isFinishing());
    }
}
