package com.drasabex.app.news.spgtx.ui.home

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

/** The article web view's client: links open in the page, and the loading view goes once the article has loaded. */
class ContentCallback(private val activity: NewTextDetailActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        activity.binding.loadingView.visibility = View.GONE
    }
}
