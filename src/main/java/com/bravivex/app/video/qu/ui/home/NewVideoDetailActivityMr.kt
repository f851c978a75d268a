/*
 * Plays a video page from the URL intent extra in a WebView and starts its video elements
 * automatically. initData reads the URL, calls initWebView and starts ActivityAdHelper.
 * initWebView allows playback without a tap, adds the same font-size parameter as the text detail
 * screen, and injects play() after each page load. onPause and onDestroy inject pause() and stop
 * the helper. An EventBus Message with value 1554 repeats initWebView using the current url.
 */
package com.bravivex.app.video.qu.ui.home

import android.annotation.SuppressLint
import app.event.Message
import android.content.Context
import android.view.KeyEvent
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat

import com.gyf.immersionbar.ImmersionBar
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.databinding.ActivityNewVideoDetailBinding
import com.bravivex.app.video.qu.ui.base.MrBaseActivity
import com.bravivex.app.video.qu.util.ActivityAdHelper
import com.bravivex.app.video.qu.util.SharedPreferenceUtil

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewVideoDetailActivityMr : MrBaseActivity<ActivityNewVideoDetailBinding>() {
    @JvmField
    var type = 0

    /**
     * Started in initData and stopped in onPause and onDestroy. Nothing here restarts it after a
     * pause.
     */
    @JvmField
    var helper: ActivityAdHelper? = null
    @JvmField
    val mode = 1
    @JvmField
    var url = ""
    @JvmField
    var finalUrl = ""
    override fun createBinding(): ActivityNewVideoDetailBinding {
        return ActivityNewVideoDetailBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.read_theme_green_page_background)
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarColor(R.color.read_theme_green_page_background)
        immersionBar.navigationBarDarkIcon(true, 0.2f)
        immersionBar.init()
        // Keeps the screen on during playback.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
        try {
            // The isRegistered check stops EventBus from throwing on a second registration.
            // Failures are only printed.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Without a URL extra, url stays empty and the WebView loads an empty URL.
        if (intent.getStringExtra("URL") != null) {
            url = intent.getStringExtra("URL").toString()
        }
        if (intent.getStringExtra("TITLE") != null) {
            intent.getStringExtra("TITLE")
        }
        binding.roundLayout.setOnClickListener {
            onBackPressed()
        }

        binding.ivIcon.setOnClickListener {
            onBackPressed()
        }
        // The web view must be configured before the helper starts; both run only once here.
        initWebView()
        helper = ActivityAdHelper(this)
        helper!!.start()
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    fun initWebView() {
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = false
        settings.allowContentAccess = false
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        // Allows media to start without a tap, which the play() call injected in onPageFinished
        // relies on.
        settings.mediaPlaybackRequiresUserGesture = false
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        val spUtil = SharedPreferenceUtil.getInstance()
        val fontSize = spUtil!!.getString("fontsize", "xlg").toString()
        finalUrl = url
        // Same rewrite as the text detail screen. With the default xlg, a content-API URL
        // containing the package name gets "&prefersfontsize=xlg", one without it and without "?"
        // gets "?prefersfontsize=xlg", and every other URL is left as it is.
        if (url.startsWith("https://cpu.baidu.com/api/") && !url.contains("prefersfontsize")) {
            if (url.contains("com.bravivex.app.video.qu")) {
                finalUrl = url + "&prefersfontsize=" + fontSize
            } else {
                if (!url.contains("?")) {
                    finalUrl = url + "?prefersfontsize=" + fontSize
                }
            }
        }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView, url: String) {
                // Runs once each page has loaded and calls play() on each video element it holds.
                webView.loadUrl("javascript:var videos = document.getElementsByTagName('video');for(var i=0; i<videos.length; i++){   videos[i].play();}")
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            // Mirrors load progress (0–100) onto the progress bar.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                binding.progressBar.progress = newProgress
            }
        }
        binding.webView.loadUrl(finalUrl)
    }

    override fun onBackPressed() {
        if (binding.webView != null && binding.webView.canGoBack()) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Pauses every video element while the WebView is still alive, so the script runs before
        // destroy() tears the page down.
        binding.webView.evaluateJavascript("javascript:var videos = document.getElementsByTagName('video');for(var i=0; i<videos.length; i++){   videos[i].pause();}", null)
        super.onDestroy()
        // After this the WebView cannot be used again.
        binding.webView.clearHistory()
        binding.webView.clearCache(true)
        binding.webView.destroy()

        helper?.stop()
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: Message) {
        // Only value 1554 is handled. It reapplies settings and reloads the page from the current
        // url.
        if (message.message == 1554) {
            initWebView()
        }
    }

    /**
     * A back key-down always finishes the activity and is reported as consumed. Other keys and
     * actions go to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (binding.webView.canGoBack()) {
                        finish()
                    } else {
                        finish()
                    }
                    return true
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        helper?.stop()
        // Pauses all video elements when the screen leaves the foreground, so playback does not
        // continue in the background.
        binding.webView.evaluateJavascript("javascript:var videos = document.getElementsByTagName('video');for(var i=0; i<videos.length; i++){   videos[i].pause();}", null)
    }

    companion object {
        const val defaultFlag = 0
    }
}
