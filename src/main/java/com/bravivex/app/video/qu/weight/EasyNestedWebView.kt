package com.bravivex.app.video.qu.weight

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The search results' web view, scrolling together with the page around it. */
class EasyNestedWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    init {
        isNestedScrollingEnabled = true
    }
}
