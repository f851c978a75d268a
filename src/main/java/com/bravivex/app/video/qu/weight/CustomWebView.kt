/*
 * Configures a WebView for general browsing and wires it to the package-level CustomWebViewClient
 * and CustomWebChromeClient through a relay that forwards to the callback held at event time.
 * loadUrlWithFontSize clears the client's error flag, reads the stored font size, and applies it
 * either as a URL parameter or as text zoom before loading.
 */
package com.bravivex.app.video.qu.weight

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView

import app.config.FontSizeConfig

import com.bravivex.app.video.qu.util.SharedPreferenceUtil

class CustomWebView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    var callback: CustomWebCallback? = null
) : WebView(context, attributeSet){

    /**
     * Assigned in init and kept so that loadUrlWithFontSize can reach the error flag of the
     * installed client.
     */
    var customWebViewClient : CustomWebViewClient
    init {
        initSettings()
        // The clients report through the view's callback as it is at the time, so one assigned
        // after construction (a view inflated from XML) is reached too.
        val relay = object : CustomWebCallback {
            override fun onPageError() { callback?.onPageError() }
            override fun onPageSuccess() { callback?.onPageSuccess() }
            override fun onProgressChanged(progress: Int) { callback?.onProgressChanged(progress) }
        }
        customWebViewClient = CustomWebViewClient(context, relay)
        this.webViewClient = customWebViewClient
        this.webChromeClient = CustomWebChromeClient(relay)
    }

    // webview 配置
    @SuppressLint("SetJavaScriptEnabled")
    private fun initSettings() {
        val databasePath = this.context.getDir("database", Context.MODE_PRIVATE).path
        val settings: WebSettings = this.settings

        // 配置基本功能
        settings.javaScriptEnabled = true
        settings.databaseEnabled = true
        //支持使用html中的标签
        settings.useWideViewPort = true
        //网页宽度自适应屏幕宽度
        settings.loadWithOverviewMode = true
        //缩放效果
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        //启用DOM存储
        settings.domStorageEnabled = true
        // 启用地理定位
        settings.setGeolocationEnabled(true)
        //设置定位的数据库路径
        settings.setGeolocationDatabasePath(databasePath)
        //启用插件
        settings.setPluginState(WebSettings.PluginState.ON)
        // 设置缓存模式
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.mediaPlaybackRequiresUserGesture = false
        //启用或禁止WebView访问文件数据,默认允许访问文件
        settings.allowFileAccess = true
        //设置WebView内是否允许访问文件
        settings.setAllowFileAccessFromFileURLs(false)
        //禁止file url访问任意来源
        settings.setAllowUniversalAccessFromFileURLs(false)
        //设置编码
        settings.defaultTextEncodingName = "utf-8"
        // 设置缩放
        settings.setSupportZoom(true)
        // 设置混合内容模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An HTTPS page then cannot load HTTP subresources.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // This allows third-party cookies for this WebView only, while setAcceptCookie below
            // applies to the whole process.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        }
        //接受file协议的cookie
        CookieManager.setAcceptFileSchemeCookies(true);
        //设置cookie
        CookieManager.getInstance().setAcceptCookie(true)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.safeBrowsingEnabled = false
        }
    }

    fun loadUrlWithFontSize(pageUrl: String) {
        // CustomWebViewClient never clears this flag itself, so without this reset one host-lookup
        // failure would mark every later page as an error.
        customWebViewClient.isLoadError = false
        // The preference read and the load run later on the UI thread, after this call returns.
        this@CustomWebView.post {
            // A null SharedPreferenceUtil instance throws here; a missing or empty value falls
            // back to "xlg".
            var fontSize = SharedPreferenceUtil.getInstance()!!.getString("fontsize", "xlg")
            if (TextUtils.isEmpty(fontSize)) {
                fontSize = "xlg"
            }
            var url = pageUrl
            // Matching URLs get the size as a parameter, so "...?a=1" becomes
            // "...?a=1&prefersfontsize=xlg". textZoom goes back to 100 so that a zoom kept from an
            // earlier load does not also scale the page.
            if (url.startsWith("https://cpu.baidu.com/api/") && url.contains("com.bravivex.app.video.qu") && !url.contains("prefersfontsize")) {
                url += "&prefersfontsize=$fontSize"
                settings.textZoom = 100
            } else {
                // Other pages are scaled by the WebView: a scale of 1.25 gives textZoom 125.
                settings.textZoom = (100 * FontSizeConfig.fontScale(fontSize!!)).toInt()
            }

            loadUrl(url)
        }
    }
}
