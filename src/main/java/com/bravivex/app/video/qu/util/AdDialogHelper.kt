package com.bravivex.app.video.qu.util

import android.app.Activity
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.RequestParameters
import com.bravivex.app.video.qu.ui.home.HomeActivityMr

/**
 * The other version's ad refill of its detail pages: load() asks Baidu for express ads at the
 * app's feed ad position and keeps them in HomeActivityMr.pendingList, from which the pages take
 * the ad they show.
 */
class AdDialogHelper {
    fun load(activity: Activity) {
        val params = RequestParameters.Builder().downloadAppConfirmPolicy(2).build()
        BaiduNativeManager(activity, BdFeedAdLoader.positionId()).loadExpressAd(params, object : BaiduNativeManager.ExpressAdListener {
            override fun onNativeLoad(list: List<ExpressResponse>?) {
                if (list != null) HomeActivityMr.pendingList.addAll(list)
            }

            override fun onNativeFail(reason: Int, message: String?, response: ExpressResponse?) {}
            override fun onNoAd(code: Int, message: String?, response: ExpressResponse?) {}
            override fun onVideoDownloadSuccess() {}
            override fun onVideoDownloadFailed() {}
            override fun onLpClosed() {}
        })
    }
}
