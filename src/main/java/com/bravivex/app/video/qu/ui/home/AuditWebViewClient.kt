package com.bravivex.app.video.qu.ui.home

import android.webkit.WebView
import android.webkit.WebViewClient

/** AuditSearchActivity's result pages: http(s) links open in its web view, other schemes are not followed. */
class AuditWebViewClient(private val host: AuditSearchActivity) : WebViewClient() {
    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return !(url != null && (url.startsWith("http://") || url.startsWith("https://")))
    }
}
