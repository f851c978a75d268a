/*
 * Maps a web type string to a WebStrategy; privacy and agreement share PrivacyAgreementStrategy,
 * which picks its page by the intent's "index" extra, and any unknown string gets NormalStrategy.
 */
package com.bravivex.app.video.qu.util.webtype

import strategy.WebStrategy

class WebTypeFactory {
    public companion object {
        const val DETAIL = "detail"
        const val NORMAL = "normal"
        const val PRIVACY = "privacy"
        const val AGREEMENT = "agreement"
    }

    fun create(webType: String): WebStrategy {
        return when (webType) {
            NORMAL -> NormalStrategy()
            PRIVACY -> PrivacyAgreementStrategy()
            AGREEMENT -> PrivacyAgreementStrategy()
            DETAIL -> DetailStrategy()
            else -> NormalStrategy()
        }
    }
}
