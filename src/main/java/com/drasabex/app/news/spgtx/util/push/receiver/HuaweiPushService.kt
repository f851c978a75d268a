/*
 * Receives HMS push events. Message data is handed to PushJumpUtil.handlePayload as a payload
 * string. A new token is stored as the push token, with huawei as the provider, before
 * uploadTokenIfNeeded decides whether to send it to the server.
 */
package com.drasabex.app.news.spgtx.util.push.receiver

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.drasabex.app.news.spgtx.util.push.PushJumpUtil

class HuaweiPushService : HmsMessageService() {
    override fun onMessageReceived(message: RemoteMessage?) {
        super.onMessageReceived(message)
        val payload = message?.data
        if (payload != null) {
            PushJumpUtil.handlePayload(this, payload)
        }
    }

    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        SharedPreferenceUtil.getInstance()?.putString("KEY_PUSH_TOKEN", token)
        SharedPreferenceUtil.getInstance()?.putString("KEY_PUSH_CHANNEL", "huawei")
        PushJumpUtil.uploadTokenIfNeeded(this)
    }
}
