/*
 * Acts as a pass-through screen for notification taps. Each incoming intent, whether it arrives at
 * creation or is delivered to an instance that is already running, is reduced to a payload string.
 * That string is handed to PushJumpUtil.handlePayload, and the screen then closes itself.
 */
package com.drasabex.app.news.spgtx.util.push

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import org.json.JSONObject

class PushDispatchActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent?) {
        if (intent == null) {
            finish()
            return
        }

        try {
            var payload = intent.getStringExtra("payload")

            // 如果 extras 中直接没有找到，尝试从 Uri 中提取
            if (payload.isNullOrEmpty()) {
                payload = intent.data?.getQueryParameter("payload")
            }

            // 兜底方案：如果依然找不到，则将所有的 extras 键值对尝试组装成一个 payload
            if (payload.isNullOrEmpty() && intent.extras != null) {
                try {
                    val jsonObj = JSONObject()
                    val bundle = intent.extras!!
                    // Every extra becomes a JSON field under its own key, so a push that sent
                    // news_id or type as separate extras still yields the fields that
                    // handlePayload reads.
                    for (key in bundle.keySet()) {
                        jsonObj.put(key, bundle.get(key))
                    }
                    payload = jsonObj.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            PushJumpUtil.handlePayload(this, payload)
        } catch (e: Exception) {
            Log.e("PushDispatchActivity", "中转异常", e)
        } finally {
            // Runs even when handling throws, so this screen is closed after every intent, whether
            // handling succeeded or failed.
            finish()
        }
    }
}
