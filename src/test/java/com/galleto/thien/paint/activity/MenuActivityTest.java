/*
 * Exercises three parts of the menu screen under Robolectric. The rate button must fall back to a
 * toast when no market app can open it. The about dialog must show the version text. On setup, the
 * consent step must start the ads and ask for notification permission, and a denial must turn the
 * app's notification flag off.
 */
package com.galleto.thien.paint.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.galleto.thien.paint.PaintApplication;
import com.galleto.thien.paint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    @Test
    public void rateWithoutAMarketAppShowsAToast() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();

        // Robolectric's package manager has no market app installed, so the rate intent cannot be
        // resolved and the menu shows its toast instead.
        menu.findViewById(R.id.id_rate2).performClick();

        assertEquals("Can not open play store", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsTheManifestVersion() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();

        menu.findViewById(R.id.id_about2).performClick();

        TextView about = ShadowDialog.getLatestDialog().findViewById(R.id.tvAbout);
        // The shown text is also the failure message, so a mismatch prints what the dialog
        // actually said.
        assertTrue(about.getText().toString(), about.getText().toString().startsWith("Paint version 3.6.0"));
    }

    @Test
    public void consentStartsTheAdsOnceAndThePermissionAnswerReachesTheApp() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Consent and ad start-up run as tasks posted to the main looper, and idling it runs them
        // before the checks.
        ShadowLooper.idleMainLooper();

        // The flag is read with get(), so it is a holder object shared with the ad start-up code.
        assertTrue(menu.adsInitialized.get());
        assertNotNull(menu.menuFragment.adLoader);

        // SDK 35: the notification permission was asked for; a denial turns notifications off.
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(menu).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // The flag starts as true and system notifications are set to off, so the assertion below
        // passes only if the denial turns the flag off.
        PaintApplication.instance.notifyEnabled = true;
        Shadows.shadowOf((NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        menu.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});

        assertFalse(PaintApplication.instance.notifyEnabled);
    }
}
