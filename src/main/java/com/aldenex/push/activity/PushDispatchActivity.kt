/*
 * Reads a push payload from the launching intent's data URI query, else from its extras, hands it
 * to PushJumpUtil, then finishes.
 */
package com.aldenex.push.activity

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.drasabex.app.news.spgtx.util.push.PushJumpUtil

class PushDispatchActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("PushDispatchActivity", "中转器已拉起，正在分发离线推送参数")

        try {
            val payload = intent.data?.getQueryParameter("payload")
                ?: intent.extras?.getString("payload") // fallback兼容
            PushJumpUtil.handlePayload(this, payload)
        } catch (e: Exception) {
            Log.e("PushDispatchActivity", "中转分发失败", e)
        } finally {
            // Finishes whether dispatch succeeded or threw, so this pass-through screen never
            // stays open.
            finish()
        }
    }
}
