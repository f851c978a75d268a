/*
 * Forwards each load progress value from the WebView to the optional CustomWebCallback, and does
 * nothing when none is given.
 */
package com.bravivex.app.video.qu.weight

import android.webkit.WebChromeClient
import android.webkit.WebView

class CustomWebChromeClient(private val callback: CustomWebCallback? = null): WebChromeClient(){
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        callback?.onProgressChanged(newProgress)
    }
}
