// Replacement for Umeng analytics (com.umeng.analytics), which no registry serves: events are
// recorded locally, in order, instead of being sent.
package com.umeng.analytics

import android.content.Context

object MobclickAgent {
    /** Each recorded event: its id, then its label or parameters if it had any. */
    @JvmStatic
    val events = mutableListOf<List<Any?>>()

    @JvmStatic
    fun onEvent(context: Context?, eventId: String?) {
        events.add(listOf(eventId))
    }
}
