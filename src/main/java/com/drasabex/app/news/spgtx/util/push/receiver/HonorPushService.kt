package com.drasabex.app.news.spgtx.util.push.receiver

import com.hihonor.push.sdk.HonorMessageService
import com.hihonor.push.sdk.HonorPushDataMsg
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.drasabex.app.news.spgtx.util.push.PushJumpUtil

class HonorPushService : HonorMessageService() {
    override fun onMessageReceived(msg: HonorPushDataMsg?) {
        super.onMessageReceived(msg)

        val payload = msg?.data
        if (payload != null) {
            PushJumpUtil.handlePayload(this, payload)
        }
    }

    override fun onNewToken(token: String?) {
        super.onNewToken(token)
        // Token and provider are stored first because uploadTokenIfNeeded reads both back from
        // the prefs instead of taking them as arguments.
        SharedPreferenceUtil.getInstance()?.putString("KEY_PUSH_TOKEN", token)
        SharedPreferenceUtil.getInstance()?.putString("KEY_PUSH_CHANNEL", "honor")
        PushJumpUtil.uploadTokenIfNeeded(this)
    }
}
