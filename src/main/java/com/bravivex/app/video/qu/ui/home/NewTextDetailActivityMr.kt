/*
 * Shows one web page from the URL intent extra in a WebView, with a RecyclerView feed beneath it
 * that is filled from NativeCPUManager. initData reads the extras, then runs initWebView, initList
 * and loadData in that order. initWebView may add a font-size parameter to the URL before loading
 * it. initList creates the shared cpuManager, and loadData asks it for a page of the current
 * channel. Loaded items reach the adapter through the listener's onAdLoaded. An EventBus Message
 * with value 1554 rebuilds the page and the feed, and ActivityAdHelper runs from initData until
 * onPause or onDestroy.
 */
package com.bravivex.app.video.qu.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.view.KeyEvent
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.gyf.immersionbar.ImmersionBar
import com.umeng.analytics.MobclickAgent
import app.event.Message
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.databinding.ActivityNewTextDetailMrBinding
import com.bravivex.app.video.qu.ui.adapter.Adapter
import com.bravivex.app.video.qu.ui.base.MrBaseActivity
import com.bravivex.app.video.qu.util.ActivityAdHelper
import com.bravivex.app.video.qu.util.ActivityStackManager
import com.bravivex.app.video.qu.util.CountDownJobUtil
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.bravivex.app.video.qu.weight.RecycleScrollListener

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewTextDetailActivityMr : MrBaseActivity<ActivityNewTextDetailMrBinding>() {

    @JvmField
    var adapter: Adapter? = null

    @JvmField
    var lastTime: Long = 0

    @JvmField
    var helper: ActivityAdHelper? = null

    /**
     * Feed source. It stays null until initList builds it, and loadData's safe call requests
     * nothing while it is null, so initList must run before loadData. onEvent sets it back to null
     * so that the next initList builds a new one.
     */
    @JvmField
    var cpuManager: NativeCPUManager? = null

    @JvmField
    var state = defaultFlag
    /**
     * Channel passed to loadAd and logged to analytics. initData replaces it with the ID extra,
     * which also falls back to 1022.
     */
    @JvmField
    var channelId = 1022
    @JvmField
    var page = 1
    @JvmField
    val flag = 1
    @JvmField
    var url = ""
    /**
     * URL that is actually loaded: url, possibly with a font-size parameter appended by
     * initWebView.
     */
    @JvmField
    var finalUrl = ""
    @JvmField
    var title = ""
    override fun createBinding(): ActivityNewTextDetailMrBinding {
        return ActivityNewTextDetailMrBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColor(R.color.read_theme_green_page_background)
        immersionBar.statusBarDarkFont(true)
        immersionBar.navigationBarColor(R.color.read_theme_green_page_background)
        immersionBar.navigationBarDarkIcon(true, 0.2f)
        immersionBar.init()
        // Keeps the display awake while this screen is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        try {
            // The isRegistered check stops EventBus from throwing when this subscriber is
            // registered twice. Any other failure is only printed.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding.ivBack.setOnClickListener { onBackPressed() }
        channelId = intent.getIntExtra("ID", 1022)
        // Missing extras leave url and title at their empty defaults, so the WebView then loads an
        // empty URL.
        if (intent.getStringExtra("URL") != null) {
            url = intent.getStringExtra("URL").toString()
        }
        if (intent.getStringExtra("TITLE") != null) {
            title = intent.getStringExtra("TITLE").toString()
        }
        binding.roundLayout.setOnClickListener { onBackPressed() }
        binding.ivIcon.setOnClickListener { onBackPressed() }
        // Order matters: initList must create cpuManager before loadData can request anything.
        initWebView()
        initList()
        loadData()
        // Stopped in onPause and onDestroy. Pull-to-refresh starts it again.
        helper = ActivityAdHelper(this)
        helper!!.start()
    }
    fun loadData() {
        val params = HashMap<String, String>()
        // With channelId 1022 the analytics parameter reads "channel:1022".
        params.put("request_baidu_content", "channel:" + channelId)
        MobclickAgent.onEvent(ActivityStackManager.getInstance().topActivity, "channel_get", params)
        // loadAd runs off the main thread. Its results come back through the CPUAdListener set up
        // in initList.
        lifecycleScope.launch(Dispatchers.IO) {
            cpuManager?.loadAd(page, channelId, true)
        }
    }

    override fun onBackPressed() {
        // Back first steps through the WebView's history and leaves the screen only when no
        // earlier page is left.
        if (binding.webView != null && binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears history and cache before destroy(), so the WebView is unusable after this point.
        if (binding.webView != null) {
            binding.webView.clearHistory()
            binding.webView.clearCache(true)
            binding.webView.destroy()
        }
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
        // Only value 1554 is handled. The page is reloaded from the current url, the feed manager
        // is dropped and rebuilt by initList, and then a load is queued on the main thread.
        // loadData itself moves the request to IO.
        if (message.message == 1554) {
            initWebView()
            cpuManager = null
            initList()
            lifecycleScope.launch {
                loadData()
            }
        }
    }
    /**
     * Back on key down is always consumed: it steps back through the page's history, else finishes
     * the activity; other keys go to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack()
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
    }

    fun initList() {
        // Stored detail type defaults to 2. A value of 1 skips the list and manager entirely, so
        // later loadData calls do nothing.
        val detailType = SharedPreferenceUtil.getInstance()!!.getInt("KEY_USE_DETAIL_TYPE", 2)
        if (detailType == 1) {
            return
        }
        var success = false
        adapter = Adapter("text_custom_detail_page")
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // Prefetches up to 8 items ahead so that scrolling through feed rows stays smooth.
        layoutManager.isItemPrefetchEnabled = true
        layoutManager.initialPrefetchItemCount = 8
        val footerLoadListener = RecycleScrollListener(this)
        // Reaching the end of the list calls loadData again with the same page and channel. Each
        // result is appended, never replacing what is shown.
        footerLoadListener.onLoadMore = {
            loadData()
        }
        val viewPool = RecyclerView.RecycledViewPool()
        binding.recyclerView.let {
            it.layoutManager = layoutManager
            it.adapter = adapter
            // initList can run again from onEvent, so old scroll listeners are removed first.
            // Without this, each end of list would fire several loads.
            it.clearOnScrollListeners()
            it.addOnScrollListener(footerLoadListener)
            it.setRecycledViewPool(viewPool)
        }
        // Refreshing restarts the ad helper and hides the spinner after one second on the main
        // thread. It does not reload the feed.
        binding.refreshLayout.setOnRefreshListener {
            helper?.start()
            lifecycleScope.launch(Dispatchers.IO) { //运行在IO线程
                delay(1000)
                withContext(Dispatchers.Main) { //切换到主线程
                    it.finishRefresh()
                }
            }
        }
        // A manager is built only when none exists, so repeated initList calls keep the same one
        // unless onEvent has cleared it.
        if (cpuManager == null) {
            val appId = SharedPreferenceUtil.getInstance()!!.getString("KEY_BAIDU_APP_ID", "YOUR_BAIDU_APP_ID")
            cpuManager = NativeCPUManager(this, appId, object : NativeCPUManager.CPUAdListener {
                // Each batch is added to the adapter. Failed loads leave the list unchanged.
                override fun onAdLoaded(list: List<IBasicCPUData>) {
                    success = true
                    adapter?.addData(list)
                }

                override fun onAdError(msg: String?, errorCode: Int) {
                    success = false
                }

                override fun onDisLikeAdClick(position: Int, reason: String?) {
                }

                override fun onVideoDownloadSuccess() {
                }

                override fun onVideoDownloadFailed() {
                }

                override fun onExitLp() {
                }

                override fun onLpCustomEventCallBack(
                    data: HashMap<String, Any>?,
                    dataPostBackListener: NativeCPUManager.DataPostBackListener?
                ) {
                }
            })
            CountDownJobUtil.initBuilder(cpuManager)
        }
    }

    @SuppressLint("ClickableViewAccessibility", "JavascriptInterface")
    fun initWebView() {
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = false
        settings.allowContentAccess = false
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        val spUtil = SharedPreferenceUtil.getInstance()!!
        // The stored font size defaults to "xlg" when no preference has been saved.
        var fontSize = spUtil.getString("fontsize", "xlg").toString()
        finalUrl = url
        // Only content-API URLs that have no prefersfontsize yet are changed. With the default
        // xlg, a URL containing the package name gets "&prefersfontsize=xlg", and one without the
        // package name and without "?" gets "?prefersfontsize=xlg". Any other URL loads as given.
        if (url.startsWith("https://cpu.baidu.com/api/") && !url.contains("prefersfontsize")) {
            if (url.contains("com.bravivex.app.video.qu")) {
                finalUrl = url + "&prefersfontsize=" + fontSize
            } else {
                if (!url.contains("?")) {
                    finalUrl = url + "?prefersfontsize=" + fontSize
                }
            }
        }
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to a browser.
        binding.webView.webViewClient = object : WebViewClient() {
        }
        binding.webView.webChromeClient = object : WebChromeClient() {

            // Progress arrives as 0–100 and is copied straight to the bar.
            override fun onProgressChanged(view: WebView, progress: Int) {
                binding.progressBar.progress = progress
            }
        }
        binding.webView.loadUrl(finalUrl)
    }

    companion object {
        const val defaultFlag = 0
    }

}
