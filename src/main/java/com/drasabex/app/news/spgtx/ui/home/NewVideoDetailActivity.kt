/*
 * Plays a video passed in by intent at the top of a vertical list, then appends fetched content
 * and feed ads below it. initViews builds the first item and the adapters from intent extras, then
 * wires the RecyclerView. Scrolling near the end calls loadMore, which either re-binds the list
 * already held or fetches more content, and in both cases asks loadAd for ads. Fetched content
 * flows through handleContentResponse into dataList and updateListView, which hands it to the
 * FeedAdapter. The loading and adRequested flags gate repeat requests. Scroll position and
 * lifecycle pause or resume the player, and onDestroy reports play progress before releasing it.
 */
package com.drasabex.app.news.spgtx.ui.home

import adapters.VideoListAdapter
import ads.AdLoader
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ContentApi
import api.RetrofitClient
import app.event.Message
import binding.VideoDetailBinding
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
import com.bravivex.app.video.qu.util.ChannelUtil
import com.bravivex.app.video.qu.util.DensityUtil
import com.bravivex.app.video.qu.util.ImeiUtils
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import feed.FeedAdapter
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import orientation.ScreenOrientation
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NewVideoDetailActivity : MrBaseActivity<VideoDetailBinding>() {
    private var hasInitialized = false
    private var pageTracker: DetailPageTracker? = null
    private var adapter: VideoListAdapter? = null
    // 多样化广告页面加载器
    private var pageLoader: FeedAdapter? = null
    /**
     * Guards loadMore. It stays true while a content request is pending and is reset by onHttpEnd,
     * by showLoadError, or at once in loadMore's cached branch.
     */
    private var loading = false
    /**
     * True from the start of an ad request until AdLoadListener reports onLoaded or onError. The
     * scroll listener reads it through isAdRequested.
     */
    private var adRequested = false
    private var startTime: Long = 0
    /**
     * Sent as the channel in the content request and in analytics events. It is overwritten from
     * the CHANNEL_ID extra, default 1.
     */
    private var channelId: Int = 1
    /**
     * Holds only currentItem, which becomes the adapter's first row. Fetched content goes through
     * dataList instead.
     */
    private var contentList: MutableList<Any> = mutableListOf()
    /**
     * Holds the latest fetched content. Each successful response replaces it wholesale rather than
     * appending to it.
     */
    private var dataList:List<Any> = mutableListOf()
    /**
     * Cleared when scrolling pauses the video and set again when scrolling resumes it, so onResume
     * restarts playback only if the video was not scrolled away.
     */
    private var autoPlay = true
    /**
     * Read once when the activity is constructed, default 2. It is passed to FeedAdapter and also
     * sets loadMore's threshold: with 2, a list of 6 items (the count requested per fetch) is
     * enough to re-bind instead of fetching again.
     */
    private var adInterval = SharedPreferenceUtil.getInstance()!!.getInt(
        "KEY_AD_CONTENT_LIST",
        2
    )
    /**
     * The video from the intent. initPageData fills in its URL and title and sets coverMode to -1.
     */
    private var currentItem: ContentListBean.ResultDTO.ListDTO1 = ContentListBean.ResultDTO.ListDTO1()
    // Register notification permission launcher
    private val permissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ -> }

    /**
     * Request notification permission if not already requested.
     */
    private fun requestNotificationPermission() {
        // Any exception in the whole routine is swallowed, so a failure here never interrupts the
        // page.
        try {
            if (!PermissionHelper.shouldRequestNotification(this)) return
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                // Already granted; mark as requested so we don't ask again
                PermissionHelper.recordNotificationRequest(this)
                return
            }

            // Not granted: launch the system permission dialog
            try {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Recorded right after the dialog is launched, before the user answers, and also when
            // launching threw.
            PermissionHelper.recordNotificationRequest(this)
        } catch (_: Exception) {
        }
    }

    /**
     * Filled from intent extras in initPageData and handed to VideoListAdapter. Width and height
     * arrive as ints and are kept as strings.
     */
    private var videoHeight: String = ""
    private var videoWidth: String = ""
    private var videoUrl: String = ""
    private var videoTitle: String = ""
    private var videoName: String = ""
    /**
     * The request and group ids from the intent identify this video in reportView and
     * reportPlayProgress.
     */
    private var requestId: String = ""
    private var groupId: String = ""
    /**
     * Passed with dataList to pageLoader.setData on every list update.
     */
    private val adItems: MutableList<Any> = mutableListOf()

    // ================= 初始化 =================
    override fun createBinding(): VideoDetailBinding {
        return VideoDetailBinding.inflate(layoutInflater)
    }

    /**
     * Lets the scroll listener avoid starting a second ad request while one is pending.
     */
    fun isAdRequested(): Boolean = adRequested

    // ================= 加载更多 =================
    private fun loadMore() {
        if (loading) return
        loading = true
        // With enough content already held, the list is re-bound without a network call. loading
        // is cleared at once because no callback will clear it.
        if(dataList.size >= adInterval*3){
            updateListView()
            loading = false
        }else{
            fetchContentList()
        }
        // Runs on every loadMore, but loadAd returns at once while a request is pending or the
        // user is VIP.
        loadAd()
    }

    private fun fetchContentList() {
        // Logs a request event for the channel before the fetch, and showLoadError or
        // updateListView logs the outcome.
        val event: MutableMap<String, String> = HashMap()
        event.put("request_huoshan_content", "channel:$channelId")
        MobclickAgent.onEvent(
            this,
            "channel_get",
            event
        )

        val appPrefs = SharedPreferenceUtil.getInstance()
        val ouid = appPrefs?.getString("OA_ID") ?: ""
        val expireTime = appPrefs?.getString("KEY_USER_TOKEN_TIME") ?: ""
        val deviceId = ImeiUtils.getDeviceId(this)
        // The request is bound to the application-wide lifecycle, not to this activity, so
        // callbacks can arrive after the page has closed. That is why they check isFinishing and
        // isDestroyed.
        EasyHttp.get(ApplicationLifecycle.getInstance())
            .api(
                GetNewListAPi()
                    .setChannelId(channelId.toString())
                    .setCount("6")
                    .setUuid(deviceId)
                    .setOuid(ouid)
                    .setChannel(ChannelUtil.getChannel() ?: "")
                    .setVersion("3.0.5")
                    .setPkg("com.bravivex.app.video.qu")
                    .setOs("Android")
                    .setDeviceBrand(Build.BRAND)
                    .setDt(Build.MODEL)
                    .setOsVersion(Build.VERSION.RELEASE)
                    .setExpireTime(expireTime)
                    .setCity(appPrefs?.getString("KEY_CITY") ?: "")
            )
            .request(
                object : OnHttpListener<ContentListBean> {
                    override fun onHttpFail(throwable: Throwable) {
                        showLoadError()
                    }

                    override fun onHttpSuccess(result: ContentListBean) {
                        // A response with a null result is dropped without an error view, but
                        // onHttpEnd still resets loading.
                        if (isFinishing || isDestroyed || result.result == null) return
                        handleContentResponse(result)
                    }

                    // Runs after success or failure and ends the refresh footer's spinner. It
                    // clears loading so the next scroll can fetch again.
                    override fun onHttpEnd(api: IRequestApi) {
                        super.onHttpEnd(api)
                        if (isFinishing || isDestroyed) return
                        binding.refreshLayout.finishRefresh()
                        binding.refreshLayout.finishLoadMore()
                        loading = false
                    }
                })
    }

    /**
     * Wrapped in runOnUiThread because it is called from HTTP callbacks. errorView is hidden first
     * and then shown only when the adapter holds no items at all.
     */
    private fun showLoadError() {
        runOnUiThread {
            loading = false
            binding.loadingView.visibility = View.GONE
            binding.errorView.visibility = View.GONE
            if (adapter != null && adapter!!.itemCount == 0) {
                binding.errorView.visibility = View.VISIBLE
            }
            val event: MutableMap<String, String> = HashMap()
            event.put(
                "request_huoshan_content_result",
                "fail_channel:$channelId"
            )
            MobclickAgent.onEvent(
                this,
                "channel_get_result",
                event
            )
        }
    }

    private fun handleContentResponse(responseBody: ContentListBean) {
        // A non-zero code or a missing list counts as a failure, just like a network error.
        if (responseBody.code != 0 || responseBody.result?.list == null) {
            showLoadError()
            return
        }
        // Stores the new token and its expiry. The next fetchContentList sends that expiry as
        // expireTime.
        responseBody.result.registerResult?.let {reg->
            SharedPreferenceUtil.getInstance()?.let {
                it.putString("KEY_USER_TOKEN_TIME",reg.expireTime)
                it.putString("KEY_USER_TOKEN",reg.accessToken)
            }

        }

        val result = responseBody.result
        // Every DTO is mapped together with the response's requestId, so each item carries the
        // request it came from.
        dataList = result.list.map { dto ->
            ContentMapper.convert(dto!!,result.requestId)
        }.toMutableList()

        updateListView()
    }

    // ================= RecyclerView 初始化 =================
    private fun initRecyclerView() {
        // 100 dp converted to pixels. Scrolling the list further than this pauses the video.
        val autoPauseHeight =
            DensityUtil.dp2px(this@NewVideoDetailActivity, 100f)
        // Captured by the listener. It marks a pause caused by scrolling, so scrolling back
        // restarts only a video this listener paused.
        var isPaused = false

        val layoutManager = LinearLayoutManager(
            this@NewVideoDetailActivity,
            LinearLayoutManager.VERTICAL, false
        )
        // Pull-to-refresh is off. Only the load-more footer and scrolling near the end add
        // content.
        binding.refreshLayout.setEnableRefresh(false)
        binding.recyclerView.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(
                            recyclerView: RecyclerView,
                            newState: Int
                        ) {
                        super.onScrollStateChanged(
                            recyclerView,
                            newState
                        )
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Which ad caches are counted depends on
                            // AdCacheManager.isNewUserChannelRestricted. Both branches sum three
                            // counters.
                            val cachedAdCount = if (AdCacheManager.isNewUserChannelRestricted()) {
                                AdCacheManager.feedResponseCount+
                                        AdCacheManager.getTtFeedAdCount()+
                                        AdCacheManager.getUnifiedFeedAdCount()
                            } else {
                                AdCacheManager.getGdtExpressCount() +
                                        AdCacheManager.getTtFeedAdCount() +
                                        AdCacheManager.getBaiduNativeCount()
                            }
                            // With fewer than 3 cached ads and no request pending, a new load
                            // starts and binding is skipped. onLoaded binds instead, once the list
                            // is idle.
                            if (cachedAdCount < 3 &&
                                !isAdRequested()
                            ) {
                                loadAd()
                                return
                            }

                            // The boolean tells the FeedAdapter whether the page is closing when
                            // it binds ads to visible rows.
                            pageLoader?.bindVisibleAds(
                                binding.recyclerView,
                                isFinishing || isDestroyed
                            )
                        }
                    }

                    override fun onScrolled(
                            recyclerView: RecyclerView,
                            dx: Int,
                            dy: Int
                        ) {
                        super.onScrolled(recyclerView, dx, dy)
                        val lm =
                            recyclerView.layoutManager as LinearLayoutManager
                        val firstVisiblePos =
                            lm.findFirstVisibleItemPosition()
                        val firstView = lm.findViewByPosition(
                            firstVisiblePos
                        )
                        var offset = 0
                        if (firstView != null) {
                            // Estimates the scrolled distance as if every row were as tall as the
                            // first visible one. For example, position 2 with height 600 and top
                            // -50 gives 600*2 - (-50) = 1250 px.
                            offset =
                                firstView.height * firstVisiblePos - firstView.top
                        }
                        if (offset > autoPauseHeight) {
                            // Pauses only a video that is playing, and sets autoPlay false so
                            // onResume will not restart it while it is off screen.
                            if (!isPaused && adapter != null && adapter!!.getVideoView() != null && adapter!!.getVideoView()!!
                                    .isPlaying
                            ) {
                                isPaused = true
                                adapter?.getVideoView()?.pause()
                                autoPlay = false
                            }
                        } else {
                            if (isPaused) {
                                isPaused = false
                                adapter?.getVideoView()?.start()
                                autoPlay = true
                            }
                        }
                        val lastVisiblePos =
                            lm.findLastVisibleItemPosition()
                        val itemCount = lm.itemCount
                        // Prefetches when the last visible row is within 3 of the end. With 10
                        // items, position 7 triggers loadMore.
                        if (!loading && lastVisiblePos >= itemCount - 3) {
                            loadMore()
                        }
                    }
                }
            )

        // The footer gesture goes through the same loadMore guard as scrolling.
        binding.refreshLayout.setOnLoadMoreListener {
            loadMore()
        }

        binding.recyclerView.apply {
            this.layoutManager = layoutManager
            this.adapter = this@NewVideoDetailActivity.adapter
            this.setItemViewCacheSize(5)
            this.setHasFixedSize(true)
            this.itemAnimator = null
        }
    }

    // ================= 事件 =================
    private fun initPageData() {
        binding.backButton.setOnClickListener { onBackPressedAction() }
        // Each extra keeps its default when missing: channel 1, height 9, width 16, time 0, and
        // empty strings for absent text extras.
        channelId = intent.getIntExtra("CHANNEL_ID", 1)
        val url = intent.getStringExtra("URL")
        if (url != null) {
            videoUrl = url
        }

        videoHeight = intent.getIntExtra("HEIGHT", 9).toString()
        videoWidth = intent.getIntExtra("WIDTH", 16).toString()
        val title = intent.getStringExtra("TITLE")
        if (title != null) {
            videoTitle = title
        }
        startTime = intent.getLongExtra("TIME", 0)
        val name = intent.getStringExtra("NAME")
        if (name != null) {
            videoName = name
        }
        val gId = intent.getStringExtra("GroupId")
        if (gId != null) {
            groupId = gId
        }
        val rId = intent.getStringExtra("ReqId")
        if (rId != null) {
            requestId = rId
        }

        // 点击屏幕重试按钮
        binding.errorView.setOnClickListener {binding.errorView.visibility =
                View.GONE
            binding.loadingView.visibility = View.VISIBLE
            loadMore()
            hasInitialized = true
        }
        // 点击设置按钮
        binding.settingButton.setOnClickListener {
            val intent =
                Intent(
                    this@NewVideoDetailActivity,
                    SettingFontActivity::class.java
                )
            startActivity(intent)
        }
        // 点击退出按钮
        binding.exitButton.setOnClickListener {
            // Exit is delegated to the adapter's player controller. Nothing happens if the adapter
            // has no controller.
            if (adapter != null) {
                val controller = adapter!!.getController()
                controller?.exit()
            }
        }

        currentItem.videoUrl = videoUrl
        currentItem.title = videoTitle
        currentItem.coverMode = -1
        // The intent's video becomes the first list entry before any content is fetched.
        contentList.add(currentItem)
        adapter = VideoListAdapter(
            this,
            this,
            videoWidth,
            videoHeight,
            videoName,
            startTime,
            videoUrl
        )

        // Wraps the video adapter so ads can be placed every adInterval items. The callback lets
        // the FeedAdapter ask for more ads through loadAd.
        pageLoader = FeedAdapter(
            adapter!!,adInterval, this) {
            loadAd()
        }
        adapter!!.setData(contentList)
        binding.recyclerView.adapter = adapter
        // The spinner is hidden at once because the intent's video can show before any fetch
        // returns.
        binding.loadingView.visibility = View.GONE
        // The first loadMore fetches content and requests ads.
        loadMore()
        // The tracker is started in onResume and stopped in onPause and onDestroy.
        pageTracker = DetailPageTracker(this@NewVideoDetailActivity)
        reportView()
        hasInitialized = true
    }

    /**
     * Shared by the back button and the hardware back key.
     */
    fun onBackPressedAction() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
            requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        ) {
            // This branch is only reached in the landscape that full screen asked for, so the
            // inner check always picks PORTRAIT: back from full screen returns to portrait instead
            // of closing. A device merely held sideways closes the page.
            setOrientation(
                this, if (resources.configuration.orientation ==
                    Configuration.ORIENTATION_PORTRAIT
                ) ScreenOrientation.LANDSCAPE else
                    ScreenOrientation.PORTRAIT
            )
        } else {
            finish()
        }
    }

    // ================= 生命周期 =================
    override fun initViews() {
        // 清理非 Feed 类型广告
        AdCacheManager.releaseAllExceptFeeds()
        //内容屏处理沉浸栏状态
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .navigationBarDarkIcon(true)
            .init()
        //记录此次用户使用是第几次打开应用
        AdCacheManager.bootCount = AdCacheManager.bootCount + 1
        // initPageData must run before initRecyclerView, which attaches the adapter created there. In
        // the other order a null adapter would be set.
        initPageData() // 初始化数据加载
        // Keeps the screen on while this window is shown, so playback is not cut by screen
        // timeout.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Registers for the refresh message handled in onEvent. onDestroy unregisters.
        registerEventBus()
        initRecyclerView()
        // 检查用户登录
        if (SharedPreferenceUtil.getInstance()?.isVip() == true) {
            return
        }

        // 延迟请求通知权限
        lifecycleScope.launch {
            // lifecycleScope cancels this delay if the activity is destroyed first, so the prompt
            // never appears on a closed page.
            delay(3000)
            requestNotificationPermission()
        }
    }

    fun loadAd() {
        // 防止重复请求
        if (adRequested) {
            return
        }
        // VIP users get no ads, and adRequested stays false.
        if (SharedPreferenceUtil.getInstance()?.isVip() == true) {
            return
        }

        // Set before the request starts, so scroll and footer callbacks cannot start a second one.
        adRequested = true

        // 调用广告加载函数
        AdLoader.load(
            this@NewVideoDetailActivity,
            "video_detail_page_list",
            object : AdLoadListener {
                override fun onLoaded(loadedCount: Int) {
                    // Clearing the flag lets a later idle scroll request more ads if the cache
                    // runs low again.
                    setAdRequested(false)

                    // 仅在广告加载且无滚动时更新
                    if (binding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        pageLoader?.bindVisibleAds(
                            binding.recyclerView,
                            isFinishing || isDestroyed
                        )
                    }

                }

                override fun onError() {
                    setAdRequested(false)
                }
            }
        )
    }

    /**
     * Fire-and-forget report that this video was opened. Both the response and any failure are
     * ignored.
     */
    fun reportView() {
        val contentApi = RetrofitClient.get().create(
                ContentApi::class.java
            )
        contentApi.reportView(
            groupId,
            requestId,
            SharedPreferenceUtil.getInstance()!!.getString("OA_ID")!!,
            ChannelUtil.getChannel()!!, "3.0.5",
            "com.bravivex.app.video.qu"
        ).enqueue(object : Callback<Any> {
            override fun onResponse(
                    call: Call<Any>,
                    response: Response<Any>
                ) {
            }

            override fun onFailure(
                    call: Call<Any>,
                    t: Throwable
                ) {
            }
        })
    }

    /**
     * Sends the playback position and a percentage. A video length of 0 reports 100, and any
     * exception is swallowed.
     */
    fun reportPlayProgress(series: Long, videoLength: Long) {
        try {
            val contentApi =
                RetrofitClient.get().create(
                        ContentApi::class.java
                    )
            // For example, 30000 of 120000 gives 25.0, which roundToScale turns into 25.
            val progress = if (videoLength.toInt() == 0) 100 else
                roundToScale(series.toDouble() / videoLength * 100)
            contentApi.reportPlay(
                groupId,
                requestId,
                series.toString(),
                progress.toString(),
                SharedPreferenceUtil.getInstance()!!.getString("OA_ID")!!,
                ChannelUtil.getChannel()!!,
                "3.0.5",
                "com.bravivex.app.video.qu"
            ).enqueue(object : Callback<Any> {
                override fun onResponse(
                    call: Call<Any>,
                    response: Response<Any>
                ) {
                }

                override fun onFailure(
                    call: Call<Any>,
                    t: Throwable
                ) {
                }
            })
        } catch (e: Exception) {
        }
    }

    /**
     * Called by the ad listener to clear the pending-request flag.
     */
    fun setAdRequested(requested: Boolean) {
        this.adRequested = requested
    }

    // ================= UI 数据更新 =================
    fun updateListView() {
        pageLoader?.setData(dataList,adItems)
        binding.loadingView.visibility = View.GONE
        binding.errorView.visibility = View.GONE
        val event: MutableMap<String, String> = HashMap()
        event.put(
            "request_huoshan_content_result",
            "success_channel:$channelId"
        )
        MobclickAgent.onEvent(
            this@NewVideoDetailActivity,
            "channel_get_result",
            event
        )
    }
    //EventBus回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: Message) {
        // 1554：刷新列表
        if (message.message == 1554) {
            // Rebinds every row. The item animator was removed in initRecyclerView, so this causes
            // no change animations.
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Only the first key-down is handled, so holding back does not fire repeatedly. Returning true
     * consumes the key, so the system's default back action does not also run.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            // 添加判断避免重复事件
            onBackPressedAction()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Pauses regardless of autoPlay. onResume decides whether to start again.
     */
    override fun onPause() {
        super.onPause()
        if (adapter != null && adapter!!.getVideoView() != null) {
            adapter!!.getVideoView()!!.pause()
        }
        pageTracker?.stopTracking()
    }

    override fun onResume() {
        super.onResume()
        pageTracker?.startTracking()

        // A video paused by scrolling away stays paused after returning to the page.
        if (autoPlay && adapter != null && adapter!!.getVideoView() != null) {
            adapter!!.getVideoView()!!.start()
        }
    }

    /**
     * Landscape locks the screen sideways. The other branch first lets the player controller
     * handle back, then releases the lock to UNSPECIFIED.
     */
    fun setOrientation(
        activity: Activity?,
        orientation: ScreenOrientation
    ) {
        if (orientation == ScreenOrientation.LANDSCAPE) {
            activity!!.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            if (adapter != null) {
                val controller = adapter!!.getController()
                controller?.onBackPressed()
            }
            activity!!.requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun onDestroy() {
        if (adapter?.getVideoView() != null) {
            // Progress is read before the player is released below, because release comes after
            // it.
            reportPlayProgress(adapter?.getVideoView()!!.currentPosition, adapter?.getVideoView()!!.duration)
        }

        // 先停止页面驻留追踪
        pageTracker?.stopTracking()

        // Unregister EventBus

        unregisterEventBus()
        if (adapter?.getVideoView() != null) {
            adapter?.getVideoView()!!.release()
        }
        super.onDestroy()
    }

    /**
     * The isRegistered check avoids EventBus's error on a second registration of the same
     * subscriber.
     */
    private fun registerEventBus() {
        try {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun unregisterEventBus() {
        try {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Turns a percentage into an int: values between 0 and 1 become 1, so any started video
     * reports at least 1. Values above 100 are capped at 100. Others are rounded through
     * BigDecimal of the decimal string, so 49.5 becomes 50 with HALF_UP.
     */
    fun roundToScale(
        value: Double,
        roundingMode: RoundingMode = RoundingMode.HALF_UP
    ): Int {
        if (value > 0 && value < 1) return 1
        return if (value > 100) 100 else BigDecimal(value.toString()).setScale(
            0,
            roundingMode
        ).toInt()
    }
}
