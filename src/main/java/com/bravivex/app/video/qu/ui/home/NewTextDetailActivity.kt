/*
 * Shows a web article in a WebView and, under it, a list of related content items that
 * NativeCPUManager loads page by page, with cached ads mixed in. initData starts the page load,
 * then after 500 ms setCpuManger builds the list, the refresh and load-more hooks and the manager,
 * and fetchDataFlow asks for page mRequestNum. The manager's onAdLoaded callback filters and trims
 * the items, inserts ads, then replaces or appends adapter data depending on whether mRequestNum
 * is 1. LoadMoreScrollListener shares adapter, clickTime and mRequestNum with this activity, and
 * calls fetchDataFlow when scrolling nears the end.
 */
package com.bravivex.app.video.qu.ui.home

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.gyf.immersionbar.ktx.immersionBar
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.databinding.ActivityNewTextDetailBinding
import com.bravivex.app.video.qu.ui.adapter.Adapter
import com.bravivex.app.video.qu.ui.base.BaseActivity
import com.bravivex.app.video.qu.ui.bean.TTAdData
import com.bravivex.app.video.qu.util.ActivityStackManager
import com.bravivex.app.video.qu.util.BdFeedAdLoader
import com.bravivex.app.video.qu.util.CountDownJobUtil
import com.bravivex.app.video.qu.weight.RecycleScrollListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NewTextDetailActivity : BaseActivity<ActivityNewTextDetailBinding>() {

    var url: String = ""
    var title: String = ""
    var adapter: Adapter? = null
    /**
     * Set from the "ID" extra in initViews and passed to loadAd as the channel for every request.
     */
    var channel = 1022

    @JvmField
    var clickTime: Long = 0
    var mBdContentAList = mutableListOf<IBasicCPUData>()
    /**
     * Page number for loadAd: 1 means refresh, which clears and replaces the list; higher values
     * append. A failed later page decrements it.
     */
    var mRequestNum: Int = 1
    private var mCpuManager: NativeCPUManager? = null

    override fun getLayoutId(): Int = R.layout.activity_new_text_detail

    override fun initData(savedInstanceState: Bundle?) {
        immersionBar {
            this.statusBarColor(R.color.white)
            navigationBarColor(R.color.white)
            statusBarDarkFont(true)
            navigationBarDarkIcon(true)
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        initViews()
        setupViews()


        // setCpuManger must come before fetchDataFlow, because fetchDataFlow does nothing while
        // mCpuManager is still null.
        lifecycleScope.launch {
            delay(500)
            setCpuManger()
            fetchDataFlow()
            CountDownJobUtil.uploadRetrievalTime()
        }
    }

    @SuppressLint("InflateParams")
    private fun initViews() {
        binding.back.setOnClickListener { onBackPressed() }
        // The empty click listener consumes taps on the loading overlay while it is visible.
        binding.llLoading.setOnClickListener { }
        // A missing extra leaves the defaults: channel 1022, and url and title as empty strings.
        channel = intent.getIntExtra("ID", 1022)
        if (intent.getStringExtra("URL") != null) url = intent.getStringExtra("URL").toString()
        if (intent.getStringExtra("TITLE") != null) title = intent.getStringExtra("TITLE").toString()
    }


    private fun setupViews() {
        //设置支持js
        binding.webView.settings.javaScriptEnabled = true
        // 先设置WebViewClient
        binding.webView.webViewClient = object : WebViewClient() {
            // 页面开始加载
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {}

            // 添加页面加载完成监听
            override fun onPageFinished(view: WebView?, url: String?) {
                // WebView and list stay hidden behind the loading view until a load finishes with
                // progress 100, and then the script is injected after each such finish.
                if (view!!.progress == 100 && view.url != null) {
                    binding.webView.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.llLoading.visibility = View.GONE
                    injectJs()
                }
                super.onPageFinished(view, url)
            }
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Returning true means the WebView does not navigate, so a null URL is swallowed.
                if (url == null) return true
                // 获取请求的URL
                return try {
                    // Only http and https go to the default handling, which lets the WebView load
                    // them; intent links, other schemes and parse failures all return true and are
                    // dropped.
                    val uri = Uri.parse(url)
                    // 检查URL的scheme是否为"intent"
                    if (uri.scheme == "intent") {
                        // 如果是Intent链接，拦截并不做任何处理
                        true
                    } else if (uri.scheme in setOf("http", "https")) {
                        // 如果是普通的web请求，那么let WebView处理
                        super.shouldOverrideUrlLoading(view, url)
                    } else {
                        // 如果是其他类型的链接，也不处理
                        true
                    }
                } catch (e: Exception) {
                    // 如果解析URL时抛出异常，则不做处理
                    true
                }
            }

            // The request-based overload keeps the default behaviour and skips the scheme checks
            // above.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return super.shouldOverrideUrlLoading(view, request)
            }



        }
        binding.webView.loadUrl(url)
    }

    private fun injectJs() {
        val jsCode = """
        javascript:document.querySelector('.news-layout').remove()
    """.trimIndent()

        // Removes the first element with class news-layout from the loaded page.
        binding.webView.evaluateJavascript(jsCode) { result ->
            // 可选：处理执行结果
            "注入结果: $result"
        }
    }


    override fun onBackPressed() {
        // Back first walks the WebView history and leaves the activity only when there is none.
        if (binding.webView != null && binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is cleared and destroyed after super.onDestroy, and the retrieval timer
        // started in initData is cancelled here.
        binding.webView?.apply {
            clearHistory()
            clearCache(true)
            destroy()
        }
        CountDownJobUtil.cancelRetrievalTime()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // A back key press is always consumed: either the history steps back or the activity
        // finishes, so the default back handling never runs as well.
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack()
                        return true
                    } else {
                        finish()
                        return true
                    }
                }
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun setCpuManger() {
        initRecyclerView()

        // Pull-to-refresh resets to page 1; pull-up loading asks for the next page.
        binding.refreshLayout.setOnRefreshListener {
            mRequestNum = 1
            fetchDataFlow()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            mRequestNum += 1
            fetchDataFlow()
        }

        // The guard creates the manager and its listener once, while initRecyclerView above runs
        // on every call.
        if (mCpuManager == null) {
            mCpuManager = NativeCPUManager(this, "YOUR_BAIDU_APP_ID", object : NativeCPUManager.CPUAdListener {

                override fun onAdLoaded(items: MutableList<IBasicCPUData>?) {
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()

                    items?.let {
                        // Only a page-1 result clears the list that has built up; later pages add
                        // to it.
                        if (mRequestNum == 1) mBdContentAList.clear()

                        val filterList = mutableListOf<IBasicCPUData>()
                        // Drops items whose type is "ad", then removes the first item whose title
                        // equals this article's title, so the open article does not list itself.
                        val filterLists = it.filter { list -> !list.type.equals("ad") }.toMutableList()
                        // 使用 withIndex 获取索引
                        filterLists.withIndex().find { (_, value) ->
                            value.title.equals(title)
                        }?.let { (index, _) ->
                            filterLists.removeAt(index)
                        }

                        // Keeps at most 8 items: for example, 11 filtered items lose their last 3.
                        if (filterLists.size > 8) {
                            repeat(filterLists.size - 8) {
                                filterLists.removeLastOrNull()
                            }
                        }

                        // An ad slot follows each odd index (1, 3, 5, 7), so 8 items get up to 4
                        // ads. The Baidu cache is used first, then the CSJ cache. If both are
                        // empty and no refresh is pending, isRefresh is set and a BdFeedAdLoader
                        // starts on the top activity, and that slot stays without an ad.
                        filterLists.forEachIndexed { index, iBasicCPUData ->
                            filterList.add(iBasicCPUData)
                            if (index > 0 && index % 2 != 0) {
                                if (HomeActivity.mCacheAdBDLists.size > 0) {
                                    val sAdData = TTAdData()
                                    sAdData.mBdNativeExpressAd = HomeActivity.mCacheAdBDLists[0]
                                    filterList.add(sAdData)
                                    HomeActivity.mCacheAdBDLists.removeAt(0)
                                } else if (HomeActivity.mCacheAdCSJLists.size > 0) {
                                    val sAdData = TTAdData()
                                    sAdData.mTtNativeExpressAd = HomeActivity.mCacheAdCSJLists[0]
                                    HomeActivity.mCacheAdCSJLists.removeAt(0)
                                    filterList.add(sAdData)
                                } else if (!HomeActivity.isRefresh) {
                                    HomeActivity.isRefresh = true
                                    val adLoader = BdFeedAdLoader()
                                    ActivityStackManager.getInstance().topActivity?.let { it1 -> adLoader.init(it1) }
                                }
                            }
                        }

                        // When the two caches hold fewer than 8 ads in total, another loader
                        // starts, whatever isRefresh says.
                        if (HomeActivity.mCacheAdCSJLists.size + HomeActivity.mCacheAdBDLists.size < 8) {
                            val adLoaderCSJ = BdFeedAdLoader()
                            ActivityStackManager.getInstance().topActivity?.let { it1 -> adLoaderCSJ.init(it1) }
                        }
                        mBdContentAList.addAll(filterList)
                        // Page 1 replaces the adapter contents; later pages append, which matches
                        // the clear at the top of this block.
                        if (mRequestNum == 1) {
                            adapter?.updateData(filterList)
                        } else {
                            adapter?.addData(filterList)
                        }
                    }
                }

                override fun onAdError(message: String?, errorCode: Int) {
                    // Both spinners stop on error as well, so a failed request does not leave
                    // refresh or load-more stuck.
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    if (1 == mRequestNum) {

                    } else {
                        // A failed later page steps back, so the next load asks for it again.
                        mRequestNum--
                    }
                }

                override fun onDisLikeAdClick(position: Int, reason: String?) {

                }

                override fun onLpCustomEventCallBack(data: HashMap<String, Any>?, listener: NativeCPUManager.DataPostBackListener?) {
                }

                override fun onVideoDownloadSuccess() {
                }

                override fun onVideoDownloadFailed() {
                }

                override fun onExitLp() {
                }
            })
            // CountDownJobUtil is given the manager once, right after it is created.
            CountDownJobUtil.initBuilder(mCpuManager)
        }
    }

    private fun initRecyclerView() {
        adapter = Adapter()
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = adapter

        /*
           下拉刷新和上拉加载	重点是刷新请求时requestNum=1，加载更多的时候按照requestNum值自添加1
         */

        val recycleScrollListener = RecycleScrollListener()
        // The listener gets this activity so that it can read adapter, clickTime and mRequestNum
        // and call fetchDataFlow when the last visible item is within 5 of the end.
        recycleScrollListener.setOnScrollStateListener(LoadMoreScrollListener(linearLayoutManager, this))
        binding.recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = this@NewTextDetailActivity.adapter
            addOnScrollListener(recycleScrollListener)
            itemAnimator = DefaultItemAnimator()
        }
    }

    /**
     * Runs loadAd on the IO dispatcher and reads mRequestNum when the coroutine runs; results come
     * back only through the CPUAdListener callbacks set up in setCpuManger.
     */
    fun fetchDataFlow() {
        lifecycleScope.launch(Dispatchers.IO) {
            mCpuManager?.loadAd(mRequestNum, channel, true)
        }
    }


}
