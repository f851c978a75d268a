/*
 * Builds a WebView that runs JavaScript, prefers cached pages and hands every in-page navigation
 * to its callback instead of loading it. A relay made in init forwards events from the nested
 * clients to whatever WebViewCallback the view holds when each event fires. The nested client
 * records host-lookup failures between onPageStarted and onPageFinished, then reports an error or
 * a success. The chrome client reports progress together with whether the view can go back.
 */
package com.bravivex.app.video.qu.weight

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.util.AttributeSet
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

class CalendarWebView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    var callback: WebViewCallback? = null
) : WebView(context, attributeSet) {

    init {
        initSettings()
        // The clients report through the view's callback as it is at the time, so one assigned
        // after construction (a view inflated from XML) is reached too.
        val relay = object : WebViewCallback {
            override fun onPageError() { callback?.onPageError() }
            override fun onPageSuccess() { callback?.onPageSuccess() }
            override fun onProgressChanged(isBack: Boolean, newProgress: Int) { callback?.onProgressChanged(isBack, newProgress) }
            override fun shouldOverrideUrlLoading(url: String?) { callback?.shouldOverrideUrlLoading(url) }
        }
        // Inside this class the name resolves to the nested CustomWebViewClient below, not to the
        // package-level class of the same name.
        this.webViewClient = CustomWebViewClient(context, relay)
        this.webChromeClient = CustomWebChromeClient(relay)
    }

    // webview 配置
    @SuppressLint("SetJavaScriptEnabled")
    private fun initSettings() {
        val databasePath = this.context.getDir("database", Context.MODE_PRIVATE).path
        val settings: WebSettings = this.settings
        // 配置基本功能
        settings.javaScriptEnabled = true
        //使用缓存的数据，即便是过期数据
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
    }

    /**
     * 创建WebViewClient子类
     * 辅助进行页面处理 如跳转页面后自动加载的动作
     */
    class CustomWebViewClient(
        private val context: Context,
        private val callback: WebViewCallback? = null
    ) : WebViewClient() {
        /**
         * Set only by a host-lookup error, cleared at each page start, and read when the page
         * finishes.
         */
        var isLoadError = false

        /**
         * A failed host lookup gives onPageError; any other finish, even one after a different
         * error code, gives onPageSuccess.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (isLoadError){
                callback?.onPageError()
            }else{
                callback?.onPageSuccess()
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Each page starts without error; a failed earlier load does not mark this one.
            isLoadError = false
        }

        override fun onReceivedError(
            view: WebView?,
            request: WebResourceRequest?,
            error: WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            if (error !=null){
                if (error.errorCode == ERROR_HOST_LOOKUP){
                    isLoadError = true
                }
            }
        }

        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            // Returning true keeps the WebView from loading the URL, so navigation happens only if
            // the callback starts it; a null request passes a null URL.
            val url = request?.url?.toString()
            callback?.shouldOverrideUrlLoading(url)
            return true
        }

        /**
         * Older platforms call this overload instead, with the same effect; loads started by
         * loadUrl pass through neither overload.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            callback?.shouldOverrideUrlLoading(url)
            return true
        }

        override fun onReceivedSslError(
            view: WebView?,
            handler: SslErrorHandler,
            error: SslError
        ) {
            // 拒绝无效证书
            handler.cancel()
        }

        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            if (errorCode == ERROR_HOST_LOOKUP){
                isLoadError = true
            }
        }
    }

    /**
     * 创建WebChromeClient子类
     * 辅助WebView处理Javascript的对话框、网站图标、网站标题以及网页加载进度等
     */
    class CustomWebChromeClient(private val callback: WebViewCallback? = null) : WebChromeClient(){
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // A null view counts as unable to go back.
            val canBack: Boolean = view?.canGoBack() ?: false
            callback?.onProgressChanged(canBack, newProgress)
        }
    }

    /**
     * onPageError or onPageSuccess follows each finished page, while onProgressChanged can arrive
     * many times during one load.
     */
    interface WebViewCallback{
        fun onPageError()
        fun onPageSuccess()
        fun onProgressChanged(isBack: Boolean,newProgress: Int)
        fun shouldOverrideUrlLoading(url: String?)
    }
}
