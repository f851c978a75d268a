// Stand-in for vivo push's client receiver (com.vivo.push.sdk.OpenClientPushMessageReceiver): the
// callbacks the app implements. Its broadcasts are not decoded here: the push service (or a test)
// calls the callbacks.
package com.vivo.push.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.vivo.push.model.UPSNotificationMessage

abstract class OpenClientPushMessageReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {}

    abstract fun onNotificationMessageClicked(context: Context, msg: UPSNotificationMessage)

    abstract fun onReceiveRegId(context: Context, regId: String?)
}
