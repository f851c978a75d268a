/*
 * Requests Baidu express feed ads for a position chosen by the app channel and adds them to the
 * shared cache in HomeActivity. It falls back to a TtFeedAdLoader request when Baidu reports a
 * failure, returns an empty list, or leaves the combined Baidu and CSJ cache short. Callers must
 * go through init, because the manager has to be built before the load and loadBaiduExpressAd does
 * nothing while it is null. Each fallback creates a fresh TtFeedAdLoader on the top activity from
 * ActivityStackManager.
 */
package com.bravivex.app.video.qu.util

import android.app.Activity
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.RequestParameters
import com.bravivex.app.video.qu.ui.home.HomeActivity
import app.event.Message
import org.greenrobot.eventbus.EventBus

/**
 * 百度广告加载
 */
class BdFeedAdLoader {
    private var mBaiduNativeManager: BaiduNativeManager? = null
    /**
     * Threshold for the combined Baidu and CSJ cache size, below which another loader is started.
     * For example, 2 Baidu ads plus 3 CSJ ads give 5, which is below 6 and triggers a
     * TtFeedAdLoader request.
     */
    private val maxAdsPerRequest = 6

    private fun loadBaiduExpressAd() {
        val builder = RequestParameters.Builder()
        builder.downloadAppConfirmPolicy(2)
        val adLoadListener: BaiduNativeManager.ExpressAdListener =
            object : BaiduNativeManager.ExpressAdListener {
                // onNoAd is empty, so this callback starts no fallback request, unlike
                // onNativeFail.
                override fun onNoAd(code: Int, message: String?, response: ExpressResponse?) {}
                override fun onNativeLoad(bAdInfoList: List<ExpressResponse>?) {
                    if (bAdInfoList != null && !bAdInfoList.isEmpty()) {
                        HomeActivity.mCacheAdBDLists.addAll(bAdInfoList)
                        // Message 1557 is posted over EventBus only while HomeActivity flags a
                        // refresh; otherwise the ads just wait in the cache.
                        if (HomeActivity.isRefresh) {
                            EventBus.getDefault().post(Message.getInstance(1557))
                        }
                        val cachedAdCount: Int = HomeActivity.mCacheAdBDLists.size + HomeActivity.mCacheAdCSJLists.size
                        if (cachedAdCount < maxAdsPerRequest) {
                            val toJrttAD= TtFeedAdLoader()
                            toJrttAD.init(ActivityStackManager.getInstance().topActivity)
                        }
                    } else {
                        val toJrttAD= TtFeedAdLoader()
                        toJrttAD.init(ActivityStackManager.getInstance().topActivity)
                    }
                }

                override fun onLpClosed() {}
                override fun onNativeFail(reason: Int, message: String?, response: ExpressResponse?) {
                    //广告联盟加载无广告，请求穿山甲
                    val toJrttAD= TtFeedAdLoader()
                    toJrttAD.init(ActivityStackManager.getInstance().topActivity)
                }

                override fun onVideoDownloadFailed() {}
                override fun onVideoDownloadSuccess() {}
            }
        val  requestParameters = builder.build()
        if (mBaiduNativeManager != null) {
            mBaiduNativeManager!!.loadExpressAd(requestParameters, adLoadListener)
        }
    }

    fun init(context: Activity) {
        // The manager must exist before the load runs, since the load skips the request while it
        // is null.
        mBaiduNativeManager = BaiduNativeManager(context, positionId())
        loadBaiduExpressAd()
    }

    companion object {
        /** The feed ad position of the app's channel (also AdDialogHelper's). */
        fun positionId(): String {
            val channel = ChannelUtil.getChannel()
            // Channels not listed below keep this default id, and the huawei, huaweiads and
            // toutiao channels share one id.
            var FEED_AD_POSITION_ID = "187473"
            when (channel) {
                "oppoads" ->  FEED_AD_POSITION_ID = "16729009"
                "xiaomi"->  FEED_AD_POSITION_ID = "16729012"
                "honorads"->  FEED_AD_POSITION_ID = "17141112"
                "xiaomiads" -> FEED_AD_POSITION_ID = "16729013"
                "oppo"->  FEED_AD_POSITION_ID = "16728806"
                "vivo" -> FEED_AD_POSITION_ID = "16729010"
                "baidu" -> FEED_AD_POSITION_ID = "18175972"
                "honor"->  FEED_AD_POSITION_ID = "17141111"
                "vivoads" ->  FEED_AD_POSITION_ID = "16729011"
                "huawei", "huaweiads", "toutiao" -> FEED_AD_POSITION_ID = "16729014"
            }
            return FEED_AD_POSITION_ID
        }
    }
}
