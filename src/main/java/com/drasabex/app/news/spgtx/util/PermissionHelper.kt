package com.drasabex.app.news.spgtx.util

import android.content.Context
import android.os.Build
import com.bravivex.app.video.qu.util.SharedPreferenceUtil

/** The detail pages ask for the notification permission once, where Android has it (13 and later). */
object PermissionHelper {
    private const val KEY_NOTIFICATION_REQUESTED = "KEY_NOTIFICATION_REQUESTED"

    fun shouldRequestNotification(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            SharedPreferenceUtil.getInstance()?.getBoolean(KEY_NOTIFICATION_REQUESTED, false) != true

    fun recordNotificationRequest(context: Context) {
        SharedPreferenceUtil.getInstance()?.putBoolean(KEY_NOTIFICATION_REQUESTED, true)
    }
}
