/*
 * Robolectric tests drive BootActivity through first-start consent, the later-start boot image and
 * its two-second delay, the update and network-failure dialogs, and the version comparison helper.
 * Each test builds a fresh activity, takes the newest dialog from ShadowDialog and presses its
 * buttons through click, which first checks the button label and then drains the main looper.
 * Consent is read back from the "app" shared preferences. The stub ApiServer from AppHost is
 * reconfigured (latest version, stop and restart) before the activity is built, because the
 * activity asks for its configuration while it starts. awaitDialog and entered cover the
 * asynchronous answer by polling through AppHost.waitFor.
 */
package com.velnelin.app.ui;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static com.velnelin.app.util.AndroidUtil.compareVersion;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velnelin.app.AppHost;
import com.velnelin.app.BuildConfig;
import com.velnelin.app.R;
import com.velnelin.stub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;

@RunWith(RobolectricTestRunner.class)
public class BootActivityTest {

    /**
     * Stub API server shared through AppHost; the update and retry tests change its latest version
     * or stop it to steer what boot receives.
     */
    private ApiServer server;
    /**
     * The same preferences file the activity keeps consent in, so tests can preset the "agreed"
     * flag or check it.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = AppHost.server();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    // Job 2: first start asks agreement then privacy policy (not cancellable); 同意 twice stores "agreed" and boots.
    @Test
    public void firstStartAgreesToBothAndEnters() {
        // setup runs create through resume, so the first consent dialog is already showing when
        // the loop starts.
        BootActivity activity = Robolectric.buildActivity(BootActivity.class).setup().get();
        for (String title : new String[] {"用户协议", "隐私政策"}) {
            // Each pass reads the newest dialog, so the second pass gets the privacy dialog that
            // pressing 同意 in the first one opened.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(title, text(dialog, androidx.appcompat.R.id.alertTitle));
            assertFalse(shadowOf(dialog).isCancelable());
            // Consent is stored only after both dialogs are accepted, so the flag is still false
            // before each press, including the second.
            assertFalse(prefs.getBoolean("agreed", false));
            click(dialog, BUTTON_POSITIVE, "同意");
        }
        assertTrue(prefs.getBoolean("agreed", false));
        assertEquals(HomeActivity.class.getName(), entered(activity));
    }

    // Job 2: 退出 in either dialog closes the app without storing consent.
    @Test
    public void quitInEitherDialogFinishes() {
        BootActivity first = Robolectric.buildActivity(BootActivity.class).setup().get();
        click((AlertDialog) ShadowDialog.getLatestDialog(), BUTTON_NEGATIVE, "退出");
        assertTrue(first.isFinishing());

        // This activity accepts the first dialog once, so its 退出 comes from the privacy dialog.
        BootActivity second = Robolectric.buildActivity(BootActivity.class).setup().get();
        click((AlertDialog) ShadowDialog.getLatestDialog(), BUTTON_POSITIVE, "同意");
        click((AlertDialog) ShadowDialog.getLatestDialog(), BUTTON_NEGATIVE, "退出");
        assertTrue(second.isFinishing());
        assertFalse(prefs.getBoolean("agreed", false));
    }

    // Job 3: a later start skips the dialogs, shows the configured boot image and opens Home 2 s later.
    @Test
    public void laterStartLoadsBootImageAndEntersAfterTwoSeconds() {
        // commit writes synchronously, so the flag is in place before the activity reads it during
        // setup.
        prefs.edit().putBoolean("agreed", true).commit();
        // The start time is taken before setup, because the two-second delay counts from when the
        // activity starts, not from when the image appears.
        long created = SystemClock.uptimeMillis();
        BootActivity activity = Robolectric.buildActivity(BootActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        ImageView image = activity.findViewById(R.id.boot_image);
        // The drawable becomes a BitmapDrawable only once the configured image has loaded, which
        // needs the server's answer.
        AppHost.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);

        // The configuration answer can come while the activity is still being set up.
        ShadowLooper.idleMainLooper(created + 1990 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        // Idling to 1990 ms after creation stops 10 ms short of the delay; e.g. created at 1000
        // and now 1500, it idles 1490 ms to reach 2990, so Home must not have started.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        // Two more seconds pass the delay with margin.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    // Job 3: a newer major/minor version must be installed (取消 quits); a newer patch may wait (稍后 enters).
    @Test
    public void updateDialogAnswers() {
        prefs.edit().putBoolean("agreed", true).commit();
        // Newer than the app's own version in the minor part, which the dialog treats as a
        // required update.
        server.setLatestVersion("1.1.0");
        BootActivity blocked = Robolectric.buildActivity(BootActivity.class).setup().get();
        // With null as previous, any dialog counts; it arrives only after the server answers.
        AlertDialog dialog = awaitDialog(null);
        assertEquals("发现新版本 V1.1.0", text(dialog, androidx.appcompat.R.id.alertTitle));
        click(dialog, BUTTON_NEGATIVE, "取消");
        assertTrue(blocked.isFinishing());
        // Idling past the two-second mark shows that quitting also stops the pending start of
        // Home.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(blocked).getNextStartedActivity());

        server.setLatestVersion("1.0.2");
        BootActivity later = Robolectric.buildActivity(BootActivity.class).setup().get();
        // Passing the old dialog makes awaitDialog wait for this activity's own dialog instead of
        // returning the stale one; for a patch update the negative button reads 稍后.
        click(awaitDialog(dialog), BUTTON_NEGATIVE, "稍后");
        assertFalse(later.isFinishing());
        assertEquals(HomeActivity.class.getName(), entered(later));
    }

    // Job 3: when the configuration can't be fetched, 重试 asks again and boots once the server answers.
    @Test
    public void retryAfterNetworkFailure() {
        prefs.edit().putBoolean("agreed", true).commit();
        // With the server stopped, the configuration request fails and the failure dialog appears.
        server.stop();
        BootActivity activity;
        AlertDialog dialog;
        // The finally block restarts the server on the port from API_DOMAIN even if setup or
        // waiting throws, so the retry and other tests reach it again.
        try {
            activity = Robolectric.buildActivity(BootActivity.class).setup().get();
            dialog = awaitDialog(null);
        } finally {
            server.start(HttpUrl.get(BuildConfig.API_DOMAIN).port());
        }
        assertEquals("请求失败，请稍候再试", text(dialog, android.R.id.message));
        click(dialog, BUTTON_POSITIVE, "重试");
        assertEquals(HomeActivity.class.getName(), entered(activity));
    }

    // Job 3: the first differing part decides (1 major, 2 minor, 3 patch), numerically; missing parts count as 0.
    @Test
    public void compareVersionRules() {
        // The result is the 1-based index of the first differing part, positive when the first
        // argument is newer and negative when older; here part 1 differs (2 against 1).
        assertEquals(1, compareVersion("2.0.0", "1.9.9"));
        assertEquals(2, compareVersion("1.1", "1.0.9"));
        // Parts compare as numbers, so 10 beats 9 although "10" sorts before "9" as text.
        assertEquals(3, compareVersion("1.0.10", "1.0.9"));
        assertEquals(-3, compareVersion("1.0.0", "1.0.1"));
        // A fourth part yields 4, so the index isn't capped at three parts.
        assertEquals(4, compareVersion("1.0.1.1", "1.0.1"));
        // "1.0" is read as 1.0.0, so both are equal.
        assertEquals(0, compareVersion("1.0", "1.0.0"));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * The label check makes a press on the wrong dialog fail; idling afterwards runs the click's
     * posted work (next dialog, finish, start) before the caller looks.
     */
    private static void click(AlertDialog dialog, int which, String label) {
        assertEquals(label, dialog.getButton(which).getText().toString());
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls until the newest dialog is a different object from previous; with null, until any
     * dialog exists.
     */
    private static AlertDialog awaitDialog(Dialog previous) {
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != previous);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Each poll advances the main looper by two seconds, enough for the boot delay, until a
     * started activity is recorded; that start is then consumed and its class name returned.
     */
    private static String entered(BootActivity activity) {
        AppHost.waitFor(() -> {
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            return shadowOf(activity).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next.getComponent().getClassName();
    }
}
