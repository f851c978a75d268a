/*
 * Decides which navigations stay in the WebView and which go to other apps, and reports each
 * page's outcome to a CustomWebCallback. The String overload of shouldOverrideUrlLoading checks a
 * URL in order. Phone, SMS, mail and map links go to the system, web-like schemes load in place,
 * and anything else is parsed as an intent and launched if an app can take it. isLoadError is set
 * by host-lookup errors and read in onPageFinished; nothing here clears it, so the owner must
 * reset it before each load.
 */
package com.bravivex.app.video.qu.weight

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

import java.net.URISyntaxException
import java.util.regex.Pattern

class CustomWebViewClient(
    private val context: Context,
    private val callback: CustomWebCallback? = null
) : WebViewClient() {
    var  isLoadError = false
    private val TAG = "CustomWebViewClient"
    /**
     * Case-insensitive and matched against the whole URL: http, https or file followed by "://";
     * data, about or javascript followed by ":"; or any text with ":" before "@".
     */
    private val ACCEPTED_URI_SCHEMA: Pattern = Pattern.compile(
        "(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):|(?:.*:.*@))(.*)"
    )
    private val SCHEME_SMS = "sms:"

    /**
     * True means the URL was handled or dropped: a null URL, or a tel, sms, mailto or "geo:0,0?q="
     * link sent to the system even when no app opens it. False is returned for any other URL.
     */
    private fun handleCommonLink(url: String?): Boolean {
        //把schema传给系统处理。
        url ?:return true
        if (!url.startsWith("tel:")
            && !url.startsWith(SCHEME_SMS)
            && !url.startsWith("mailto:")
            && !url.startsWith("geo:0,0?q=")
        ) {
            return false
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            //do nothing
        }
        return true
    }

    private fun parseBrowsableIntent(url: String): Intent {
        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // With no component or selector, the match rests on action, data and category, so the URL
        // cannot name one activity.
        intent.component = null
        intent.selector = null
        return intent
    }

    private fun lookup(url: String): Boolean {
        try {
            //先从应用中查找
            val pm = context.packageManager
            val intent = parseBrowsableIntent(url)
            // Any failure, parsing included, is swallowed and gives false.
            if (pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                context.startActivity(intent)
                return true
            }
        } catch (e: Throwable) {
        }
        return false
    }

    private fun queryActivitiesNumber(url: String): Int {
        var count: Int
        try {
            val intent = parseBrowsableIntent(url)
            val list = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
            count = list.size
        } catch (e: URISyntaxException) {
            count = 0
        }
        return count
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (isLoadError){
            callback?.onPageError()
        }else {
            callback?.onPageSuccess()
        }
    }


    @RequiresApi(23)
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        if (error !=null){
            if (error.errorCode == ERROR_HOST_LOOKUP){
                isLoadError = true
            }
        }
    }

    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler,
        error: SslError
    ) {
        // 拒绝无效证书
        handler.cancel()
    }

    /**
     * Every branch returns the base result, and the base WebViewClient passes the URL on to the
     * String overload below.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val urlHistory = view.hitTestResult
        val url = request.url.toString()
        if (TextUtils.isEmpty(url)) {
            return super.shouldOverrideUrlLoading(view, request)
        }
        if (ACCEPTED_URI_SCHEMA.matcher(url).matches()) {
            return super.shouldOverrideUrlLoading(view, request)
        }
        return super.shouldOverrideUrlLoading(view, request)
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

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        val urlHistory = view.hitTestResult

        if (handleCommonLink(url)) {
            return true
        }
        // A null URL never gets here, since handleCommonLink already returned true for it.
        if (ACCEPTED_URI_SCHEMA.matcher(url).matches()) {
            return false
        }

        return if (url == null) {
            true
        } else {
            if (queryActivitiesNumber(url) > 0) {
                lookup(url)
            }
            true
        }

    }
}
