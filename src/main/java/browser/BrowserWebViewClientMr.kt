package browser

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import com.bravivex.app.video.qu.ui.webviewtoapp.BrowserActivityMr

/**
 * BrowserWebViewClient for the other version's browser: the loading dialog while a page loads,
 * and a failed page tried again after a second, up to the activity's maxCount times.
 */
class BrowserWebViewClientMr(private val activity: BrowserActivityMr) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        activity.loaded = false
        activity.showLoading(true)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        activity.loaded = true
        activity.showLoading(false)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        if (request?.isForMainFrame != true) return
        if (activity.retryCount < activity.maxCount) {
            activity.retryCount++
            activity.handler.postDelayed(activity.deferredAction, 1000)
        }
    }
}
