package com.quavomex.server.ctshelper.cleanlib.function.notification.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.graphics.BitmapFactory
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import android.text.TextUtils

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import com.quavomex.server.ctshelper.cleanlib.R

import app.redpacket.RedPacketInfo
import app.runtime.ContextHolder

import java.util.ArrayList
import java.util.HashSet

/**
 * The listener callbacks used here need API 18 or later, so the class is only used from that
 * level.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
class NotificationObserverService : NotificationListenerService() {
    var isConnected = false

    /**
     * The first connected instance becomes the shared one, and this app's own package name is
     * recorded in registeredPackages.
     */
    override fun onListenerConnected() {
        super.onListenerConnected()
        if (instance == null) {
            instance = this
        }
        isConnected = true
        val packageName = packageName
        if (!registeredPackages.contains(packageName)) {
            registeredPackages.add(packageName)
        }
    }

    /**
     * Clearing the shared instance makes onNotificationPosted ignore posts until the listener
     * connects again.
     */
    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        instance = null
        isConnected = false
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        // Only handle notifications while the listener is connected
        val service = instance
        // Posts that arrive while no connected instance is held are dropped without any
        // processing.
        if (service == null || !service.isConnected) {
            return
        }
        val notify = sbn.notification
        var notificationTitle = ""
        var notificationContent = ""
        var contentIntent: PendingIntent? = null
        var isQQNotification = false
        if (notify != null) {
            val extras = notify.extras
            if (extras != null) {
                notificationTitle = extras.getCharSequence(
                    Notification.EXTRA_TITLE)?.toString() ?: ""
                notificationContent = extras.getCharSequence(
                    Notification.EXTRA_TEXT)?.toString() ?: ""
                // A post counts as a red packet only when its text contains one of the two
                // bracketed markers; the title is kept as the sender name.
                if (!TextUtils.isEmpty(notificationContent)
                    && (notificationContent.contains("[微信红包]")
                            || notificationContent.contains("[QQ红包]"))
                ) {
                    contentIntent = notify.contentIntent
                    val info = RedPacketInfo()
                    info.name = notificationTitle
                    // The WeChat marker is checked first, so text with both markers gets from = 0
                    // and the alert names WeChat, not QQ.
                    if (notificationContent.contains("[微信红包]")) {
                        info.from = 0
                    } else if (notificationContent.contains("[QQ红包]")) {
                        info.from = 1
                        isQQNotification = true
                    }
                    info.time = sbn.postTime
                    val infos: MutableList<RedPacketInfo> = ArrayList()
                    infos.add(info)
                }
            }
        }
        // contentIntent is set only for a matched post, so unmatched posts produce no alert.
        // Tapping the alert fires the source app's own intent.
        if (contentIntent != null) {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            // Channels exist only from Android O. The channel is created once, and later posts
            // find it by the same id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = notificationManager.getNotificationChannel("red_packet_notify_channel")
                if (channel == null) {
                    val name: CharSequence = "红包提醒通知"
                    val importance = NotificationManager.IMPORTANCE_HIGH
                    val mChannel = NotificationChannel(
                        "red_packet_notify_channel", name, importance
                    )
                    mChannel.setShowBadge(true)
                    notificationManager.createNotificationChannel(mChannel)
                }
            }
            val tickerText = "你有一条消息！"
            var appName = if (isQQNotification) "QQ" else "微信"
            var contentTitle = "红包来了！"
            val contentText = "${appName}上收到一个红包"
            val builder = NotificationCompat.Builder(this, "red_packet_notify_channel")
            val smallRInt = R.drawable.att_img_moneybag
            builder.setSmallIcon(smallRInt)
            builder.setLargeIcon(
                BitmapFactory.decodeResource(
                    ContextHolder.accessor.context.resources, smallRInt
                )
            )
            builder.setTicker(tickerText)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
            // 设置状态栏的通知时间
            builder.setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_HIGH) // 设置该通知优先级
                .setAutoCancel(true) // 设置这个标志当用户单击面板就可以让通知将自动取消
                .setOngoing(false) // ture，设置他为一个正在进行的通知
                .setDefaults(
                    Notification.DEFAULT_SOUND
                            or Notification.DEFAULT_VIBRATE
                )
            builder.setContentIntent(contentIntent)
            // The id is always 10001, so a new red packet replaces the previous alert instead of
            // adding another.
            notificationManager.notify(
                10001,
                builder.build()
            )
        }
    }

    override fun onNotificationRemoved(sbn: StatusBarNotification) {}

    companion object {
        val watchedPackages: List<String> = listOf(
            "com.tencent.mm",
            "com.tencent.mobileqq",
            "com.tencent.eim",
            "com.tencent.androidqqmail",
            "com.taobao.taobao",
            "com.jingdong.app.mall",
            "com.eg.android.AlipayGphone",
            "com.chinamworld.main",
            "cmb.pb",
            "com.chinamworld.bocmbci",
            "com.android.bankabc",
            "com.ss.android.lark",
            "com.android.contact"
        )
        val registeredPackages: MutableSet<String> = HashSet()

        var instance: NotificationObserverService? = null
    }
}
