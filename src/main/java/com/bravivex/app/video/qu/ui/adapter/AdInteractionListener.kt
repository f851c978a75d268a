/*
 * Gives Baidu express ads a listener for clicks, exposure and rendering. Every callback here is
 * empty, so none of these events causes any action in the app.
 */
package com.bravivex.app.video.qu.ui.adapter

import android.view.View
import com.baidu.mobads.sdk.api.ExpressResponse

/**
 * 百度模板广告交互监听器
 */
class AdInteractionListener : ExpressResponse.ExpressInteractionListener {

    override fun onAdClick() {
        // 广告被点击
    }

    override fun onAdExposed() {
        // 广告曝光
    }

    override fun onAdUnionClick() {
    }

    override fun onAdRenderSuccess(adView: View?, width: Float, height: Float) {
        // 广告渲染成功
    }

    override fun onAdRenderFail(adView: View?, reason: String?, code: Int) {
        // 广告渲染失败
    }
}
