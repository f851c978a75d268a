package com.bravivex.app.video.qu.ui.bean

/**
 * The cloud config: count and time set the reading-time uploads (LOOK_AD_TIME, LOOK_AD_TIMES),
 * audit_mode the audit list, channel the home tabs. The rest is read by the drasabex home: mode,
 * the Baidu ids (appid, platform_id), ad (the list's ad style), ad_mode (one digit of ad count per
 * network: Baidu, Pangle, GDT), ad_banner, ad_click (the ad click limit), city and the server's
 * timestamp.
 */
data class ConfigBean(
    val count: Int,
    val time: Int,
    val audit_mode: Boolean,
    val channel: List<Channel>?,
    val mode: Int = 0,
    val appid: String? = null,
    val platform_id: String? = null,
    val ad: Int = 0,
    val ad_mode: String = "",
    val ad_banner: Int = 0,
    val ad_click: Int = 0,
    val city: String? = null,
    val timestamp: Long = 0
)
