// Stand-in for Huawei Push Kit (com.huawei.hms.push): the message service whose callbacks the app
// overrides, and the data message it is handed. Delivers nothing itself: the push service (or a
// test) calls the callbacks.
package com.huawei.hms.push

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class HmsMessageService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    open fun onMessageReceived(message: RemoteMessage?) {}

    open fun onNewToken(token: String?) {}
}

class RemoteMessage(val data: String?)
