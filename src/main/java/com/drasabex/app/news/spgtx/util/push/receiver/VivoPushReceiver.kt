/*
 * Handles vivo push callbacks. A tapped notification is turned into a payload for
 * PushJumpUtil.handlePayload. A received registration ID is stored as the push token, with vivo as
 * the provider, before uploadTokenIfNeeded decides whether to send it.
 */
package com.drasabex.app.news.spgtx.util.push.receiver

import android.content.Context
import android.util.Log
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.drasabex.app.news.spgtx.util.push.PushJumpUtil
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import org.json.JSONObject

class VivoPushReceiver : OpenClientPushMessageReceiver() {
    override fun onNotificationMessageClicked(context: Context, msg: UPSNotificationMessage) {
        Log.d("VivoPush", "用户点击了VIVO通知栏消息")
        var payload = msg.getParams()?.get("payload")

        // When the params carry no payload key, all params are copied into one JSON object, so
        // news_id and type sent as separate params still reach handlePayload.
        if (payload.isNullOrEmpty() && msg.getParams() != null) {
            try {
                val jsonObj = JSONObject()
                for ((k, v) in msg.getParams()) {
                    jsonObj.put(k, v)
                }
                payload = jsonObj.toString()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        PushJumpUtil.handlePayload(context, payload)
    }

    override fun onReceiveRegId(context: Context, regId: String?) {
        if (regId != null) {
            Log.e("VivoPush", "获取VIVO RegID成功: $regId")
            SharedPreferenceUtil.getInstance()?.putString("KEY_PUSH_TOKEN", regId)
            SharedPreferenceUtil.getInstance()?.putString("KEY_PUSH_CHANNEL", "vivo")
            PushJumpUtil.uploadTokenIfNeeded(context)
        }
    }
}
