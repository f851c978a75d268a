package com.bravivex.app.video.qu.ui.bean

import androidx.annotation.Keep

/**
 * The body of the audit news-list request (ApiQueryAdReq "getNewsList"): page is 0-based.
 */
@Keep
data class QueryBody(
    val channelId: Int,
    val pageSize: Int,
    val page: Int,
    val pkg: String,
    val version: String,
    val channel: String,
    val oaid: String,
    val baiduAppSid: String,
    val install: String,
    val path: String,
)
