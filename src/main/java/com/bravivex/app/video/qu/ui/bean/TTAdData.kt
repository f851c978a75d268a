package com.bravivex.app.video.qu.ui.bean

import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * An ad row in the feed's list of content items: a Baidu express ad or a Pangle (CSJ) one, typed
 * "TTAd"; it has no content of its own.
 */
class TTAdData : IBasicCPUData {
    var mBdNativeExpressAd: ExpressResponse? = null
    var mTtNativeExpressAd: TTNativeExpressAd? = null
    var render: Boolean = false

    override fun getType(): String = "TTAd"
    override fun getTitle(): String? = null
    override fun getAuthor(): String? = null
    override fun getIconUrl(): String? = null
    override fun getImageUrls(): List<String>? = null
    override fun getSmallImageUrls(): List<String>? = null
    override fun getVUrl(): String? = null
    override fun getContentClickUrl(): String? = null
    override fun getThumbUrl(): String? = null
    override fun getReadCounts(): Int = 0
    override fun getPlayCounts(): Int = 0
    override fun getDuration(): Int = 0
}
