package com.bravivex.app.video.qu.ui.bean

/**
 * The cloud config: count and time set the reading-time uploads (LOOK_AD_TIME, LOOK_AD_TIMES),
 * audit_mode the audit list, channel the home tabs.
 */
data class ConfigBean(
    val count: Int,
    val time: Int,
    val audit_mode: Boolean,
    val channel: List<Channel>?
)
