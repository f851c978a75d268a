/*
 * Records on a feed item whether its ByteDance express ad template rendered. Success sets the
 * item's render flag to true and failure sets it to false, while clicks and shows are ignored.
 */
package com.bravivex.app.video.qu.ui.adapter

import android.view.View
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bravivex.app.video.qu.ui.bean.TTAdData

class AdRenderListener(private val data: IBasicCPUData) : TTNativeExpressAd.ExpressAdInteractionListener {
    /**
     * The constructor accepts any IBasicCPUData, but both render callbacks cast it to TTAdData, so
     * any other type throws ClassCastException here.
     */
    override fun onRenderFail(view: View?, msg: String?, code: Int) {
        (data as TTAdData).render=false//模板渲染失败
    }

    override fun onAdClicked(view: View?, type: Int) {

    }

    override fun onAdShow(view: View?, type: Int) {

    }

    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
        (data as TTAdData).render=true//模板渲染成功
    }
}
