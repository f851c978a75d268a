/*
 * Picks the privacy policy or the user agreement by the integer "index" extra, and returns that
 * page's title and a fixed URL that carries the channel from ChannelUtil.
 */
package com.bravivex.app.video.qu.util.webtype

import android.app.Application
import android.content.Intent

import com.bravivex.app.video.qu.util.ChannelUtil

import strategy.WebStrategy

// 用户协议 、隐私政策
class PrivacyAgreementStrategy : WebStrategy {
    /**
     * Index 0, or no extra at all, selects the privacy policy; any other value, such as 1, selects
     * the agreement.
     */
    override fun getTitle(intent: Intent): String {
        return if (intent.getIntExtra("index", 0) == 0) {
            "隐私政策"
        } else {
            "用户协议"
        }
    }

    override fun getUrl(intent: Intent, application: Application): String {
        return if (intent.getIntExtra("index", 0) == 0) {
            return "https://docs.example/privacy_agreement/privacy.html?pkg=com.bravivex.app.video.qu&channel=" + ChannelUtil.getChannel() + "&main=xkqd"
        } else {
            "https://docs.example/privacy_agreement/agreement.html?pkg=com.bravivex.app.video.qu&channel=" + ChannelUtil.getChannel() + "&main=xkqd"
        }
    }

    override fun isShowTitleRight() = false
}
