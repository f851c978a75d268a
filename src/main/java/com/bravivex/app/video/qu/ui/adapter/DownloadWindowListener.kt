/*
 * Gives Baidu express ads a download-window, permission and privacy listener. Every callback is
 * empty, so opening or closing these windows causes no app action.
 */
package com.bravivex.app.video.qu.ui.adapter

import com.baidu.mobads.sdk.api.ExpressResponse

class DownloadWindowListener : ExpressResponse.ExpressAdDownloadWindowListener {
    override fun adDownloadWindowShow() {
    }

    override fun adDownloadWindowClose() {
    }

    override fun onADFunctionClick() {
    }

    override fun onADPermissionShow() {
    }

    override fun onADPermissionClose() {
    }

    override fun onADPrivacyClick() {
    }
}
