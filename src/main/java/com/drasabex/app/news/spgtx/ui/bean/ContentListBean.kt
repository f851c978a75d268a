package com.drasabex.app.news.spgtx.ui.bean

import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.NativeResponse
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeUnifiedADData

/**
 * The content list's answer: code 0 with the result's items, the id of the request that made them,
 * and, when the server renews the user's token, its registerResult.
 */
class ContentListBean(val code: Int? = null, val result: ResultDTO? = null) {

    class ResultDTO(
        val list: List<ListDTO1?>? = null,
        val requestId: String? = null,
        val registerResult: RegisterDataBean.ResultDTO? = null
    ) {
        /**
         * One row. coverMode says its kind: 0 text, 1 one picture, 2 three pictures, 3 video (its
         * page takes videoUrl, videoWidth and videoHeight); an article's address is in videoUrl too.
         * 4 to 7 are ad rows, holding one ad (not saved with the list): 4 Pangle, 5 Baidu, 7 GDT.
         */
        class ListDTO1 {
            var coverMode: Int? = null
            var groupId: String? = null
            var requestId: String? = null
            var title: String? = null
            var videoUrl: String? = null
            var videoWidth: Int? = null
            var videoHeight: Int? = null
            var coverImages: List<CoverImageDTO>? = null
            var userInfo: UserInfoDTO? = null
            var publishTime: Long = 0
            var dataSource: String? = null

            @Transient var mExpressResponse: NativeResponse? = null
            @Transient var mTTFeedAd: TTNativeExpressAd? = null
            @Transient var nativeExpressADView: NativeUnifiedADData? = null
            @Transient var templateBDAd: ExpressResponse? = null
            @Transient var templateYLHAdView: NativeExpressADView? = null

            fun setmExpressResponse(ad: NativeResponse) {
                mExpressResponse = ad
            }

            fun setmTTFeedAd(ad: TTNativeExpressAd) {
                mTTFeedAd = ad
            }

            class CoverImageDTO {
                var url: String? = null
            }

            class UserInfoDTO {
                var name: String? = null
                var avatarUrl: String? = null
            }
        }
    }
}
