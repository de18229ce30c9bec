/*
 * Turns Firebase Cloud Messaging data messages into a system notification that opens the app's
 * menu screen. onMessageReceived ignores messages without a data payload, and on Android 13+ also
 * ignores them when notification permission is missing; otherwise it hands them to routeMessage.
 * routeMessage uses the "type" field to decide whether to call showNotification. showNotification
 * builds the notification from the "title" and "message" fields, registers the channel on Oreo+,
 * and posts it under a fixed ID. Exceptions on this path are caught and printed rather than
 * propagated.
 */
package com.galleto.thien.paint.services

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.galleto.thien.paint.PaintApplication
import com.galleto.thien.paint.R
import com.galleto.thien.paint.activity.MenuActivity
import com.galleto.thien.paint.activity.XLargeMenuActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Xử lý message theo type: "notify" hoặc "upgrade_app".
     */
    fun routeMessage(remoteMessage: RemoteMessage) {
        // A missing "type" gives null, which matches neither branch. That message, like any other
        // unknown type, produces no notification.
        val messageType =  remoteMessage.data["type"]
        if(messageType == "notify") {
            val app = PaintApplication.Companion
            val sharedPref = app.instance.getSharedPreferences("Paint_Pref_Data", Context.MODE_PRIVATE)
            // When no activity has been recorded, the default 0L makes the elapsed time huge, so
            // the message passes the one-hour check. For example, last active at 10:00 and a
            // message at 10:30 gives 1,800,000 ms, below 3,600,000, so the notification is
            // suppressed.
            val lastActiveTimestamp = sharedPref.getLong("last_active_key", 0L)
            val currentTimestamp = System.currentTimeMillis()
            // chỉ hiển thị notify nếu như người dùng đã không mở app trong vòng 1 giờ
            val isTimeToShowNotification = currentTimestamp - lastActiveTimestamp >= 3600000L
            // Only "notify" messages need the app-level notifyEnabled switch and the idle check.
            // "upgrade_app" messages skip both.
            if(app.instance.notifyEnabled && isTimeToShowNotification) {
                showNotification(remoteMessage)
            }
        } else if(messageType == "upgrade_app"){
            showNotification(remoteMessage)
        }
    }

    fun showNotification(message: RemoteMessage){
        // A missing title or text becomes an empty string instead of failing the build.
        var messageText: String = message.data["message"] ?: ""
        var messageTitle: String = message.data["title"] ?: ""
        val messageType =  message.data["type"]
        // Large tablets open XLargeMenuActivity, and all other devices open MenuActivity.
        val mainActivityClass = if(PaintApplication.isTabletLarge()) XLargeMenuActivity::class.java else MenuActivity::class.java
        // khi ứng dụng đang tắt, bấm vào thông báo để bật ứng dụng
        val intent = Intent(this, mainActivityClass).apply {
            // If the target activity is already in the task, the activities above it are cleared
            // rather than a second copy being stacked.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("notify_source", messageType)
        }

        // With request code 0 and FLAG_UPDATE_CURRENT every notification shares one PendingIntent,
        // whose extras are replaced by the latest notify_source. From Android 12 (S) on it must be immutable.
        val flag = PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else 0)
        val contentPendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            flag
        )
        val uriNotificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // This channel ID must match the channel created below on Oreo+, or the notification has
        // no channel to post to.
        val notificationBuilder = NotificationCompat.Builder(this, "paint_notify_channel")

        notificationBuilder.apply {
            setContentTitle(messageTitle)
            setContentText(messageText)
            setSmallIcon(R.drawable.ic_my_icon)
            setColor(Color.parseColor("#ff558b2f"))
            setAutoCancel(true)
            // âm thanh thông báo
            setSound(uriNotificationSound)
            setContentIntent(contentPendingIntent)
        }
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
        // case >= Oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating a channel with an existing ID keeps the user's settings, so creating it
            // on every message does not reset them.
            val channel = NotificationChannel("paint_notify_channel", getString(R.string.notify_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }
        // Because the ID is fixed, each new notification replaces the one still shown instead of
        // adding another.
        val notificationID = 0
        notificationManager.notify(notificationID, notificationBuilder.build())
    }

    /**
     * Lint's permission warning is suppressed because POST_NOTIFICATIONS is checked by hand below
     * on API 33+.
     */
    @SuppressLint("MissingPermission")
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (remoteMessage.data.isNotEmpty()) {
            try {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val checkPostNotifyPermission =
                        ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    // Without the grant, the message is dropped, not queued for later.
                    if(checkPostNotifyPermission != PackageManager.PERMISSION_GRANTED) return
                }

                routeMessage(remoteMessage)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
    override fun onNewToken(token: String) {
    }
}
