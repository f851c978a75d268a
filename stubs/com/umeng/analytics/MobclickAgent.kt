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

    @JvmStatic
    fun onEvent(context: Context?, eventId: String?, label: String?) {
        events.add(listOf(eventId, label))
    }

    @JvmStatic
    fun onEvent(context: Context?, eventId: String?, params: Map<String, String>?) {
        events.add(listOf(eventId, params))
    }

    /** Nothing is kept for a later send, so there is nothing to save on exit. */
    @JvmStatic
    fun onKillProcess(context: Context?) {
    }
}
