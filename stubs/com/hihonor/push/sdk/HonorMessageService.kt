// Stand-in for Honor Push (com.hihonor.push.sdk): the message service whose callbacks the app
// overrides, and the data message it is handed. Delivers nothing itself: the push service (or a
// test) calls the callbacks.
package com.hihonor.push.sdk

import android.app.Service
import android.content.Intent
import android.os.IBinder

open class HonorMessageService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    open fun onMessageReceived(msg: HonorPushDataMsg?) {}

    open fun onNewToken(token: String?) {}
}

class HonorPushDataMsg(val data: String?)
