package com.galleto.thien.paint.services

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build

import androidx.appcompat.app.a0_2

import com.google.firebase.heartbeatinfo.c_2
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.galleto.thien.paint.PaintApplication
import com.galleto.thien.paint.R
import com.galleto.thien.paint.activity.MenuActivity
import com.galleto.thien.paint.activity.XLargeMenuActivity

import compat.AudioAttributesBuilder
import compat.NotificationBuilder

import display.DisplayUtils

import java.util.Objects

import permission.PermissionUtils

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Xử lý message theo type: "notify" hoặc "upgrade_app".
     */
    fun routeMessage(remoteMessage: RemoteMessage) {
        // Any type other than "notify" or "upgrade_app", including a missing one, shows nothing.
        val messageType =  remoteMessage.data["type"]
        if(messageType == "notify") {
            val app = PaintApplication.Companion
            val sharedPref = app.instance.getSharedPreferences("Paint_Pref_Data", Context.MODE_PRIVATE)
            // A missing timestamp reads as 0, so a user never recorded as active passes the idle
            // check.
            val lastActiveTimestamp = sharedPref.getLong("last_active_key", 0L)
            val currentTimestamp = System.currentTimeMillis()
            // chỉ hiển thị notify nếu như người dùng đã không mở app trong vòng 1 giờ
            val isTimeToShowNotification = currentTimestamp - lastActiveTimestamp >= 3600000L
            if(app.instance.notifyEnabled && isTimeToShowNotification) {
                showNotification(remoteMessage)
            }
        } else if(messageType == "upgrade_app"){
            showNotification(remoteMessage)
        }
    }

    fun showNotification(message: RemoteMessage){
        var messageText: String = message.data["message"] ?: ""
        var messageTitle: String = message.data["title"] ?: ""
        val messageType =  message.data["type"]
        // Large screens open XLargeMenuActivity, all others MenuActivity.
        val mainActivityClass = if(DisplayUtils.isXLargeScreen(this)) XLargeMenuActivity::class.java else MenuActivity::class.java
        // khi ứng dụng đang tắt, bấm vào thông báo để bật ứng dụng
        val intent = Intent(this, mainActivityClass).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("notify_source", messageType)
        }

        // With request code 0 and FLAG_UPDATE_CURRENT every notification shares one PendingIntent,
        // whose extras are replaced by the latest notify_source.
        val flag = PendingIntent.FLAG_UPDATE_CURRENT
        val contentPendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            flag
        )
        val uriNotificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationBuilder(this, "paint_notify_channel")

        notificationBuilder.apply {
            contentTitle = NotificationBuilder.limitText(messageTitle)
            contentText = NotificationBuilder.limitText(messageText)
            notification.icon = R.drawable.ic_my_icon
            color = Color.parseColor("#ff558b2f")
            setAutoCancel(true)
            // âm thanh thông báo
            notification.sound = uriNotificationSound
            notification.audioStreamType = Notification.STREAM_DEFAULT
            notification.audioAttributes = AudioAttributesBuilder.build(
                AudioAttributesBuilder.setUsage(
                    AudioAttributesBuilder.setContentType(
                        AudioAttributesBuilder.newBuilder(),
                        AudioAttributes.CONTENT_TYPE_SONIFICATION
                    ),
                    AudioAttributes.USAGE_NOTIFICATION
                )
            )
            contentIntent = contentPendingIntent
        }
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
        // case >= Oreo
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            a0_2.m()
            val channel = c_2.a()
            notificationManager.createNotificationChannel(channel)
        }
        // A fixed ID means each new notification replaces the one still shown.
        val notificationID = 0
        notificationManager.notify(notificationID, notificationBuilder.build())
    }

    @SuppressLint("MissingPermission")
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages without a data payload are ignored here.
        if (remoteMessage.data.isNotEmpty()) {
            Objects.toString(remoteMessage.data)
            try {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val checkPostNotifyPermission =
                        PermissionUtils.checkSelfPermission(
                            this,
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    // From Android 13 on, without POST_NOTIFICATIONS the message is dropped
                    // silently.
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
