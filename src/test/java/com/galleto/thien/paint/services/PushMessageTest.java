/*
 * Feeds Firebase data messages straight into the app's messaging service and reads what the
 * NotificationManager shadow recorded. An "upgrade_app" message must post a notification on the
 * app's channel, with an immutable intent that opens the menu. A "notify" message must be posted
 * only after an hour without use, as read from last_active_key.
 */
package com.galleto.thien.paint.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galleto.thien.paint.R;
import com.galleto.thien.paint.activity.MenuActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These fields are created anew for each test with Robolectric's application, so posted
     * notifications do not carry over between tests.
     */
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void grant() {
        // Grants the permission before each test, so posting is not blocked on SDKs that require
        // it.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    private void receive(String type) {
        Bundle data = new Bundle();
        data.putString("type", type);
        data.putString("title", "New version");
        data.putString("message", "Update the app");
        // setupService creates the service and runs its onCreate before the message, built from
        // the data bundle, is handed to it.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    @Test
    public void upgradeMessagePostsNotificationThatOpensTheMenu() {
        receive("upgrade_app");

        // The notification is read by id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("New version", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("paint_notify_channel", notification.getChannelId());
        assertEquals(app.getString(R.string.notify_channel_name), manager.getNotificationChannel("paint_notify_channel").getName());
        // The content intent must be immutable, and it saves the intent that opens the menu with
        // the message type as notify_source.
        assertTrue(notification.contentIntent.isImmutable());
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MenuActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("upgrade_app", intent.getStringExtra("notify_source"));
    }

    @Test
    public void notifyMessageIsShownOnlyWhenTheAppWasIdleForAnHour() {
        // a screen just used and left
        Robolectric.buildActivity(MenuActivity.class).setup().pause();
        receive("notify");
        assertNull(shadowOf(manager).getNotification(0));

        app.getSharedPreferences("Paint_Pref_Data", Context.MODE_PRIVATE).edit()
                .putLong("last_active_key", System.currentTimeMillis() - 2 * 3_600_000L).commit();
        receive("notify");
        // The notification's text must be the message field of the data.
        assertEquals("Update the app", shadowOf(manager).getNotification(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
