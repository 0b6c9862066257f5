/*
 * Checks the home screen's update prompt against the version that StandInServer answers at
 * user/v1/system/version. Each test sets that version first; home() then builds HomeActivity,
 * waits until the version request reaches the server, runs the main looper so the answer lands,
 * and returns the UpdateHintDialog fragment or null. The tests compare the dialog's version and
 * change-log text and its cancel option for an ordinary and a forced update. They also check the
 * storage permission request and the toast on denial, and that a version that is not newer shows
 * no dialog.
 */
package com.fenvitia.tv.ui.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.fenvitia.tv.ui.dialog.UpdateHintDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update check of the home screen against the version the stand-in server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * Started per test, and its URL reaches the app through the cloudgame.server system property
     * set in setUp.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer(0).start();
        System.setProperty("cloudgame.server", server.url());
        // Granted by default so that a newer version goes straight to the dialog; the denial test
        // revokes it before the screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.close();
        // Cleared so the property set for this test's server does not linger after the test.
        System.clearProperty("cloudgame.server");
    }

    private HomeActivity home;

    /** Opens the home screen and waits until its version check has been answered. */
    private UpdateHintDialog home() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // This waits in real time, not looper time, because the request is sent off the main
        // thread; it polls the server for up to 5 s in 20 ms steps.
        long end = SystemClock.uptimeMillis() + 5000;
        while (server.requests("user/v1/system/version").isEmpty() && SystemClock.uptimeMillis() < end) {
            Thread.sleep(20);
        }
        // Ten rounds of 100 ms looper time with short real sleeps between them let the answer come
        // back and its main-thread callbacks, including showing the dialog, run.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Null when no update dialog was added, which the no-update and denied-permission tests
        // rely on.
        return (UpdateHintDialog) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof UpdateHintDialog).findFirst().orElse(null);
    }

    @Test
    public void aNewerVersionShowsItsChangeLogAndAForcedOneHasNoCancel() throws Exception {
        server.setVersion("2.2.0", 1, "Faster start", "Fewer stalls");
        UpdateHintDialog dialog = home();
        assertEquals("v 2.2.0", dialog.mDataBinding.tvVersion.getText().toString());
        assertEquals("Faster start\nFewer stalls", dialog.mDataBinding.tvHint.getText().toString());
        assertEquals(View.VISIBLE, dialog.mDataBinding.tvCancel.getVisibility());
        assertTrue(dialog.isCancelable());

        // home() builds a second HomeActivity, and the dialog is looked up on that new one, now
        // held in the home field.
        server.setVersion("2.2.0", 2, "Must update");
        UpdateHintDialog forced = home();
        assertEquals("Must update", forced.mDataBinding.tvHint.getText().toString());
        assertEquals(View.GONE, forced.mDataBinding.tvCancel.getVisibility());
        assertFalse(forced.isCancelable());
    }

    @Test
    public void withoutStorageANewerVersionAsksForItAndADenialToasts() throws Exception {
        // With storage revoked, the newer version leads to a permission request instead of the
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.setVersion("2.2.0", 1, "Faster start");
        assertNull(home());
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(111, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        // The recorded request is answered here with a denial, and idling the looper then lets the
        // toast be posted.
        home.onRequestPermissionsResult(111, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("需要文件管理权限，才能正常更新应用哦~",
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void thisOrAnOlderVersionShowsNoDialog() throws Exception {
        // Even with the forced flag 2, a version that is not newer than this build shows no
        // dialog.
        server.setVersion("2.1.0", 2, "This build");
        assertNull(home());
    }
}
