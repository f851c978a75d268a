/*
 * Shows one article passed in through intent extras, followed by a list of further content items
 * and ads. initViews sets things up in a fixed order: EventBus registration, adapters, intent
 * extras turned into the first list item, the first loadMore, page tracking, a read report and a
 * delayed notification prompt. loadMore either reuses the items it already has or calls
 * requestList, whose HTTP callbacks replace items and clear the loading flag. Each pass also calls
 * loadDetailAds, which the fetching flag keeps to one load at a time. Report calls are kept in
 * activeCalls so onDestroy can cancel them before it destroys the WebView and sends the stay time
 * with read progress.
 */
package com.drasabex.app.news.spgtx.ui.home

import adapters.ContentAdapter
import ads.AdLoader
import api.ContentApi
import api.RetrofitClient
import app.event.Message
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.bravivex.app.video.qu.ui.base.MrBaseActivity
import com.drasabex.app.news.spgtx.ui.bean.ContentListBean
import com.drasabex.app.news.spgtx.ui.http.model.GetNewListAPi
import com.drasabex.app.news.spgtx.util.AdLoadListener
import com.drasabex.app.news.spgtx.util.ContentMapper
import com.drasabex.app.news.spgtx.util.DetailPageTracker
import com.drasabex.app.news.spgtx.util.PermissionHelper
import com.drasabex.app.news.spgtx.util.ad.AdCacheManager
import com.umeng.analytics.MobclickAgent
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.util.ActivityStackManager
import com.bravivex.app.video.qu.util.ChannelUtil
import com.bravivex.app.video.qu.util.ImeiUtils
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import databinding.ContentBinding
import feed.FeedAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList

class NewTextDetailActivity : MrBaseActivity<ContentBinding>() {

    // ==================== 页面追踪 ====================
    private var pageTracker: DetailPageTracker? = null

    // ==================== 核心组件 ====================
    private var contentAdapter: ContentAdapter? = null
    /**
     * Wraps contentAdapter and takes adContentCount; its lambda calls loadDetailAds, and it
     * receives items and adItems through setData.
     */
    private var feedAdapter: FeedAdapter? = null

    /**
     * Set when reportRead starts; onDestroy subtracts it from the current time to get the stay
     * time in milliseconds, e.g. 45000 after 45 seconds on the page.
     */
    private var requestStartTime: Long = 0
    /**
     * Each report call is added before enqueue and removed on response or failure; copy-on-write
     * iteration works on a snapshot, so onDestroy can loop over it while callbacks remove entries.
     */
    private val activeCalls = CopyOnWriteArrayList<Call<*>>()
    val cache by lazy { SharedPreferenceUtil.getInstance() }
    /**
     * Read once on first access, and an empty string when the cache or key is missing; it is sent
     * with the list request and both reports.
     */
    val oaId: String by lazy { cache?.getString("OA_ID", "") ?: "" }
    /**
     * True from loadMore until onHttpEnd or the cached branch resets it; it keeps the scroll and
     * load-more triggers from starting overlapping loads.
     */
    private var loading = false
    /**
     * Set by loadDetailAds and cleared only through setFetching from the ad listener, so at most
     * one ad load runs at a time.
     */
    private var fetching = false
    /**
     * Defaults to 1 and is replaced by the CHANNEL_ID extra in initIntentAndViews before the first
     * request is sent.
     */
    private var channelId = 1
    private var pageNumber = 1
    /**
     * Read once at construction with a default of 2; FeedAdapter gets it, and loadMore treats
     * adContentCount * 3 items as enough, e.g. 6 when the default applies.
     */
    private val adContentCount = SharedPreferenceUtil.getInstance()!!.getInt("KEY_AD_CONTENT_LIST", 2)
    /**
     * Holds only the article built from intent extras; it is given to contentAdapter as its item
     * list.
     */
    private val pendingItems = LinkedList<ContentListBean.ResultDTO.ListDTO1>()
    /**
     * Replaced as a whole on each successful response rather than appended to, so feedAdapter gets
     * the latest page each time.
     */
    private var items: List<Any> = ArrayList()

    private var url: String = ""
    private var requestId: String = ""
    private var groupId: String = ""
    /**
     * Passed to feedAdapter.setData together with items.
     */
    private val adItems: MutableList<Any> = ArrayList()
    /**
     * Assigned in initViews before the delayed permission request runs; until then the safe call
     * in requestNotificationPermission does nothing.
     */
    private var permissionLauncher: ActivityResultLauncher<String>? = null
    /**
     * EventBus throws when the same subscriber registers twice, hence the isRegistered check; any
     * other failure is swallowed.
     */
    private fun registerEventBus() {
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (_: Exception) { }
    }

    private fun unregisterEventBus() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (_: Exception) { }
    }

    /**
     * Prompts only when PermissionHelper allows it, and records the request whether or not the
     * dialog was actually shown.
     */
    private fun requestNotificationPermission() {
        try {
            if (PermissionHelper.shouldRequestNotification(this)) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                    try {
                        permissionLauncher?.launch(Manifest.permission.POST_NOTIFICATIONS)
                    } catch (_: Exception) { }
                }
                PermissionHelper.recordNotificationRequest(this)
            }
        } catch (_: Exception) { }
    }

    private fun loadMore() {
        // The scroll listener can fire many times while one request is still running; this flag
        // turns those calls away.
        if (loading) return
        loading = true
        // Enough items already loaded: show them without a new request
        if (items.size >= adContentCount * 3) {
            feedAdapter?.setData(items, adItems)
            binding.loadingView.visibility = View.GONE
            binding.emptyView.visibility = View.GONE
            loading = false
        } else {
            // The loading flag stays set until requestList's onHttpEnd clears it.
            requestList()
        }
        // Runs after either branch; loadDetailAds itself returns early if a load is already
        // running or audit mode is on.
        loadDetailAds()
    }

    /**
     * Fetches 6 items for channelId with device, channel, version and token-expiry parameters.
     * Success goes to onLoadSuccess and failure to onLoadFailed. onHttpEnd finishes both refresh
     * states and clears loading while the activity is alive.
     */
    fun requestList() {
        logEvent("channel_get", "channel:$channelId")
        // Empty until onLoadSuccess has stored an expiry from a registerResult.
        val expireTime = SharedPreferenceUtil.getInstance()?.getString("KEY_USER_TOKEN_TIME")
        val deviceId = ImeiUtils.getDeviceId(this)
        EasyHttp.get(ApplicationLifecycle.getInstance())
            .api(GetNewListAPi()
                .setChannelId(channelId.toString())
                .setCount("6")
                .setUuid(deviceId)
                .setOuid(oaId)
                .setChannel(ChannelUtil.getChannel() ?: "")
                .setVersion("3.0.5")
                .setPkg("com.bravivex.app.video.qu")
                .setOs("Android")
                .setDeviceBrand(Build.BRAND)
                .setDt(Build.MODEL)
                .setOsVersion(Build.VERSION.RELEASE)
                .setExpireTime(expireTime ?: "")
                .setCity(SharedPreferenceUtil.getInstance()?.getString("KEY_CITY") ?: ""))
            .request(object : OnHttpListener<ContentListBean> {
                override fun onHttpSuccess(result: ContentListBean) {
                    // Drops results that arrive after the activity has closed; a null result is
                    // dropped here as well, without calling onLoadFailed.
                    if (!isFinishing && !isDestroyed && result.result != null) {
                        onLoadSuccess(result)
                    }
                }
                override fun onHttpFail(throwable: Throwable) { onLoadFailed() }
                override fun onHttpEnd(api: IRequestApi) {
                    super.onHttpEnd(api)
                    if (!isFinishing && !isDestroyed) {
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        loading = false
                    }
                }
            })
    }

    /**
     * Hides the spinner and clears loading on the UI thread; the empty view keeps whatever state
     * it had.
     */
    private fun onLoadFailed() {
        if (isFinishing || isDestroyed) return
        runOnUiThread {
            loading = false
            binding.loadingView.visibility = View.GONE
            MobclickAgent.onEvent(ActivityStackManager.getInstance().topActivity, "channel_get_result",
                hashMapOf("request_huoshan_content_result" to "fail_channel:$channelId"))
        }
    }

    private fun onLoadSuccess(responseBody: ContentListBean) {
        if (isFinishing || isDestroyed) return
        val code = responseBody.code
        val result = responseBody.result
        // Success needs code 0, a result and a non-empty list; anything else, e.g. code 0 with an
        // empty list, falls through to onLoadFailed.
        if (code != null && code == 0 && result != null) {
            val list = result.list
            if (list != null && list.isNotEmpty()) {
                // Stores the refreshed token and expiry so the next requestList sends the new
                // expireTime.
                result.registerResult?.let { registerResult ->
                    SharedPreferenceUtil.getInstance()?.run {
                        putString("KEY_USER_TOKEN_TIME", registerResult.expireTime)
                        putString("KEY_USER_TOKEN", registerResult.accessToken)
                    }
                }
                // Every entry is mapped together with the response's requestId.
                items = result.list.map { ContentMapper.convert(it, result.requestId) }.toMutableList()
                feedAdapter?.setData(items, adItems)
                binding.loadingView.visibility = View.GONE
                binding.emptyView.visibility = View.GONE
                MobclickAgent.onEvent(ActivityStackManager.getInstance().topActivity, "channel_get_result",
                    hashMapOf("request_huoshan_content_result" to "success_channel:$channelId"))
                return
            }
        }
        onLoadFailed()
    }

    fun initAdapter() {
        // Must run before initIntentAndViews, which gives items to contentAdapter and attaches it
        // to the RecyclerView.
        val adapter = ContentAdapter(this, this, ContentCallback(this))
        contentAdapter = adapter
        feedAdapter = FeedAdapter(adapter, adContentCount, this) { loadDetailAds() }
    }

    fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false).apply {
            isAutoMeasureEnabled = false
        }
        // Pulling up to load more goes through the same loading guard as the scroll trigger.
        binding.refreshLayout.setOnLoadMoreListener {
            ++pageNumber
            loadMore()
        }
        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            adapter = contentAdapter
            setItemViewCacheSize(5)
            setHasFixedSize(true)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(rv, newState)
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // Counts cached ads from one of two sets of ad sources, chosen by the
                        // channel restriction. Fewer than 3 with no load running starts a new
                        // load; otherwise the cached ads are bound to the visible slots.
                        val cachedCount = if (AdCacheManager.isNewUserChannelRestricted()) {
                            AdCacheManager.feedResponseCount + AdCacheManager.getTtFeedAdCount() + AdCacheManager.getUnifiedFeedAdCount()
                        } else {
                            AdCacheManager.getBaiduNativeCount() + AdCacheManager.getTtFeedAdCount() + AdCacheManager.getGdtExpressCount()
                        }
                        if (cachedCount < 3 && !isFetching()) {
                            loadDetailAds()
                        } else {
                            feedAdapter?.bindVisibleAds(binding.recyclerView, isFinishing || isDestroyed)
                        }
                    }
                }
                override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(rv, dx, dy)
                    val lm = (rv.layoutManager as LinearLayoutManager)
                    val lastVisible = lm.findLastVisibleItemPosition()
                    val totalItemCount = lm.itemCount
                    // Loads more once the last visible item is within 3 of the end, e.g. 10 items
                    // with last visible position 7.
                    if (!loading && lastVisible >= totalItemCount - 3) {
                        loadMore()
                    }
                }
            })
            itemAnimator = null
        }
    }

    fun initIntentAndViews() {
        binding.back.setOnClickListener { onBackPressed() }
        binding.fontSetting.setOnClickListener {
            startActivity(Intent(this, SettingFontActivity::class.java))
        }
        // Missing extras fall back to channel 1, empty strings for url, groupId and requestId, and
        // 0 for the publish time.
        channelId = intent.getIntExtra("CHANNEL_ID", 1)
        url = intent.getStringExtra("URL") ?: ""
        groupId = intent.getStringExtra("GroupId") ?: ""
        requestId = intent.getStringExtra("ReqId") ?: ""
        val title = intent.getStringExtra("TITLE")
        val authorName = intent.getStringExtra("AUTHOR_NAME")
        val authorAvatar = intent.getStringExtra("AUTHOR_AVATAR")
        val publishTime = intent.getLongExtra("PUBLISH_TIME", 0L)
        val dataSource = intent.getStringExtra("DATA_SOURCE")
        // The opened article becomes the first list entry; a missing title becomes an empty
        // string.
        pendingItems.add(ContentListBean.ResultDTO.ListDTO1().apply {
            videoUrl = url
            this.title = title ?: ""
            userInfo = ContentListBean.ResultDTO.ListDTO1.UserInfoDTO().apply {
                name = authorName
                avatarUrl = authorAvatar
            }
            this.publishTime = publishTime
            this.dataSource = dataSource
            coverMode = -1
        })
        contentAdapter?.setItems(pendingItems)
        // Counts each opened detail page in the shared ad cache.
        AdCacheManager.bootCount = AdCacheManager.bootCount + 1
        // Called after setItems so the RecyclerView gets an adapter that already holds the
        // article.
        initRecyclerView()
    }

    fun isFetching(): Boolean = fetching

    fun loadDetailAds() {
        if (fetching) return
        // In audit mode no ads load and fetching stays false.
        if (SharedPreferenceUtil.getInstance()?.getBoolean("KEY_AUDIT_MODE", false) == true) return
        fetching = true
        AdLoader.load(this, "atycle_detail_page_list", object : AdLoadListener {
            override fun onError() { setFetching(false) }
            override fun onLoaded(loadedCount: Int) {
                setFetching(false)
                // Binds only when scrolling is idle; otherwise the scroll listener binds once
                // scrolling settles.
                if (binding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    feedAdapter?.bindVisibleAds(binding.recyclerView, isFinishing || isDestroyed)
                }
            }
        })
    }

    fun setFetching(value: Boolean) { fetching = value }

    /**
     * Sends the read report once per opening and starts the stay timer; the response body is
     * ignored.
     */
    fun reportRead() {
        requestStartTime = System.currentTimeMillis()
        val api = RetrofitClient.get().create(ContentApi::class.java)
        val call = api.reportRead(groupId, requestId, oaId,
            ChannelUtil.getChannel() ?: "", "3.0.5", "com.bravivex.app.video.qu")
        activeCalls.add(call)
        call.enqueue(object : Callback<Any> {
            override fun onFailure(call: Call<Any>, t: Throwable) { activeCalls.remove(call) }
            override fun onResponse(call: Call<Any>, response: Response<Any>) { activeCalls.remove(call) }
        })
    }

    fun reportStayTime(stayTime: Long) {
        contentAdapter?.apply {
            // Progress is read height over total height as a percentage, e.g. 600 of 2000 gives
            // 30; it is 0 when either height is not positive.
            val progress = if (getReadHeight() > 0 && getTotalHeight() > 0)
                percentToInt((getReadHeight().toDouble() / getTotalHeight().toDouble()) * 100) else 0
            val api = RetrofitClient.get().create(ContentApi::class.java)
            val call = api.reportStay(groupId, requestId, stayTime.toString(), progress.toString(),
                oaId, ChannelUtil.getChannel() ?: "", "3.0.5", "com.bravivex.app.video.qu")
            activeCalls.add(call)
            call.enqueue(object : Callback<Any> {
                override fun onFailure(call: Call<Any>, t: Throwable) { activeCalls.remove(call) }
                override fun onResponse(call: Call<Any>, response: Response<Any>) { activeCalls.remove(call) }
            })
        }
    }

    /**
     * Values strictly between 0 and 1 become 1, so any reading counts, and values over 100 clamp
     * to 100. The rest round, so 37.5 with HALF_UP gives 38 and 0 stays 0.
     */
    fun percentToInt(value: Double, roundingMode: RoundingMode = RoundingMode.HALF_UP): Int {
        return when {
            value > 0 && value < 1.0 -> 1
            value > 100 -> 100
            else -> BigDecimal(value.toString()).setScale(0, roundingMode).toInt()
        }
    }

    /**
     * The map key ends with eventId, so every event gets its own key.
     */
    fun logEvent(eventId: String, label: String) {
        MobclickAgent.onEvent(ActivityStackManager.getInstance().topActivity, eventId,
            hashMapOf("request_huoshan_content_$eventId" to label))
    }

    override fun createBinding(): ContentBinding = ContentBinding.inflate(layoutInflater)

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val adapter = contentAdapter
        // Back first steps through the WebView's history and leaves the page only when there is
        // none left.
        if (adapter != null && adapter.getWebView()?.canGoBack() == true) {
            contentAdapter?.getWebView()?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        try {
            // Pending reports are cancelled before the WebView is torn down.
            activeCalls.forEach { if (!it.isCanceled) it.cancel() }
            activeCalls.clear()
            // The WebView is detached from its parent before destroy.
            contentAdapter?.getWebView()?.let { webView ->
                (webView.parent as? ViewGroup)?.removeView(webView)
                webView.apply {
                    stopLoading()
                    onPause()
                    clearHistory()
                    removeAllViews()
                    destroy()
                }
            }
            pageTracker?.stopTracking()
            unregisterEventBus()
            // Measured from the reportRead start; it must run before contentAdapter is cleared,
            // since the read heights come from the adapter.
            reportStayTime(System.currentTimeMillis() - requestStartTime)
            window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            contentAdapter = null
        } catch (e: Exception) {}
        // Runs even if the teardown above threw.
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: Message) {
        // Handles only the value 1554: it scrolls to the top, refreshes the adapter and rebinds
        // every row.
        if (message.message == 1554) {
            binding.recyclerView.scrollToPosition(0)
            contentAdapter?.refresh()
            contentAdapter?.notifyDataSetChanged()
        }
    }

    override fun onPause() {
        super.onPause()
        // Tracking is paused while the page is not in the foreground.
        pageTracker?.stopTracking()
    }

    override fun onResume() {
        super.onResume()
        pageTracker?.startTracking()
    }

    override fun initViews() {
        AdCacheManager.releaseAllExceptFeeds()
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
        registerEventBus()
        initAdapter()
        initIntentAndViews()
        // Runs after initIntentAndViews so the request uses the channelId from the intent.
        loadMore()
        pageTracker = DetailPageTracker(this).apply { startTracking() }
        reportRead()
        // The callback ignores the result; the permission is only requested.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { }
        if (SharedPreferenceUtil.getInstance()?.getBoolean("KEY_AUDIT_MODE", false) != true) {
            // Ask for the notification permission shortly after the page opens
            lifecycleScope.launch { delay(3000); requestNotificationPermission() }
        }
    }

    interface PageListener
}
