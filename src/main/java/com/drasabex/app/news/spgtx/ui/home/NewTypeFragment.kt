/*
 * Shows a paged news list for one channel, with ads from several providers mixed into fixed rows.
 * Each load goes loadData, then loadOrRefresh, which uses the saved JSON list on the first load
 * and a network request after that. The result passes through applyLoadedData and fillAdsIntoList,
 * which puts the first ads into pendingList. insertAds then re-places ads at their fixed indexes
 * before the adapter gets the list. The loading flag, page, dataList and pendingList are shared by
 * these steps, and so are the ad pools and flags in AdCacheManager. Scroll-idle, EventBus messages
 * and loadMoreIfNeeded refill those pools and re-place their ads.
 */
package com.drasabex.app.news.spgtx.ui.home

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mobads.sdk.api.ExpressResponse
import com.baidu.mobads.sdk.api.NativeResponse
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.drasabex.app.news.spgtx.ui.bean.ContentListBean
import app.event.Message
import com.drasabex.app.news.spgtx.ui.http.model.GetNewListAPi
import com.bravivex.app.video.qu.util.ActivityStackManager
import com.bravivex.app.video.qu.util.ChannelUtil
import com.bravivex.app.video.qu.util.ImeiUtils
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.drasabex.app.news.spgtx.util.ContentMapper
import com.drasabex.app.news.spgtx.util.DetailPageTracker
import com.drasabex.app.news.spgtx.util.AdLoadListener
import com.drasabex.app.news.spgtx.util.ad.AdCacheManager
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeUnifiedADData
import com.umeng.analytics.MobclickAgent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import databinding.NewTypeBinding
import base.BaseBindingFragment
import adapter.NewTypeAdapter
import ads.AdLoader

/**
 * initialize sets up the views and registers with EventBus, and onDestroyView undoes the
 * registration and the page tracking.
 */
class NewTypeFragment : BaseBindingFragment<NewTypeBinding>() {
    companion object {
        /**
         * The "channel" argument is read with requireArguments in requestNewList, so a fragment
         * made without these arguments throws when it first requests data.
         */
        fun newInstance(channelId: Int): NewTypeFragment {
            val fragment = NewTypeFragment()
            val args = Bundle().apply {
                putInt("channel", channelId)
            }
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Created in initialize, started on each onResume and stopped and dropped in onDestroyView.
     */
    private var pageTracker: DetailPageTracker? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): NewTypeBinding {
        return NewTypeBinding.inflate(inflater, container, false)
    }

    override fun initialize() {
        pageTracker = DetailPageTracker(requireActivity())
        initViews()
        registerEventBus()

        binding.errorView.setOnClickListener { onEmptyRetry() }
    }


    private fun initViews() {
        val manager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Lays out four rows ahead during prefetch when the list is nested in another scrolling
        // parent.
        manager.initialPrefetchItemCount = 4
        binding.refreshLayout.setOnRefreshListener { refreshFromTop() }
        binding.recyclerView.apply {
            layoutManager = manager
            adapter = this@NewTypeFragment.adapter
            // With no animator, each setNewData swaps rows at once instead of animating the moved
            // ad rows.
            itemAnimator = null
            setItemViewCacheSize(9)
            setHasFixedSize(true)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Ads are only re-placed when scrolling stops, so the list does not change
                    // under a moving finger.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && isAdded) {
                        refreshAds()
                        if (AdCacheManager.isNativeMode()) {
                            // The pool counted here depends on the mode: native mode adds Baidu
                            // native, TT and GDT native ads, and template mode adds the express
                            // counts instead. Fewer than three cached ads starts a refill.
                            if (AdCacheManager.getBaiduNativeCount() + AdCacheManager.getTtAdCount() + AdCacheManager.getGdtNativeCount() < 3) {
                                loadMoreIfNeeded()
                            }
                        } else {
                            if (AdCacheManager.getBaiduExpressCount() + AdCacheManager.getTtAdCount() + AdCacheManager.getGdtExpressCount() < 3) {
                                loadMoreIfNeeded()
                            }
                        }
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Scroll callbacks can arrive after the view is gone, when binding must not be
                    // touched.
                    if (!isAdded || view == null) return
                    val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
                    // The back-to-top animation runs only while the first row is scrolled away.
                    if (firstVisibleItemPosition == 0) {
                        binding.backTopView.visibility = View.GONE
                        binding.backTopView.pauseAnimation()
                    } else if (firstVisibleItemPosition > 0) {
                        binding.backTopView.visibility = View.VISIBLE
                        binding.backTopView.playAnimation()
                    }
                    if (dy > 0) {
                        val itemCount = manager.itemCount
                        // pageSize is a distance from the end, not the request size. With 10 rows,
                        // the next page loads once row 7 is visible while scrolling down, since 7
                        // >= 10 - 3.
                        if (!loading && lastVisibleItemPosition >= itemCount - pageSize) {
                            page++
                            loadData()
                        }
                    }
                }
            })
        }
        // Pull-to-refresh keeps the old rows until the first page arrives, and pull-up asks for
        // the next page.
        binding.refreshLayout.apply {
            setOnRefreshListener {
                reloadFirstPage()
            }

            setOnLoadMoreListener {
                loadNextPage()
            }
        }

        binding.backTopView.setOnClickListener { onBackToTopClick() }
    }

    /**
     * Built on first use, which is the assignment in initViews.
     */
    private val adapter: NewTypeAdapter by lazy {
        createAdapter()
    }
    /**
     * Set by loadData and cleared when a load ends, fails or the view is destroyed, so only one
     * load runs at a time.
     */
    private var loading = false
    /**
     * Stops a second ad load from starting while AdLoader.load is still running.
     */
    private var cacheLoading = false
    /**
     * A page of 1 makes applyLoadedData replace the list, and any higher page makes it append.
     */
    private var page = 1
    private val pageSize = 3
    /**
     * Raw content of the latest load. fillAdsIntoList always empties it, so after the first page
     * it is empty unless a new response fills it.
     */
    private var dataList: MutableList<ContentListBean.ResultDTO.ListDTO1> = mutableListOf()
    /**
     * The rows (content and the first ads) that applyLoadedData hands to the adapter for the
     * current load.
     */
    private val pendingList: MutableList<ContentListBean.ResultDTO.ListDTO1> = mutableListOf()
    private val gson = Gson()

    private fun createAdapter() = NewTypeAdapter()

    private fun registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Indexes 1, 4, 7 and 10 are ad slots, while 0, 2, 3, 5 and 6 hold content.
     */
    private val adPredicate: (Int) -> Boolean = { pos -> isAdPosition(pos) }

    // Ads go at index 1 and then at every third index after it
    private fun isAdPosition(position: Int): Boolean =
        position == 1 || (position > 1 && (position - 1) % 3 == 0)

    /**
     * Re-places ads in the adapter's current rows with ads from the cache and refreshes the
     * adapter only when a row was added or removed.
     */
    private fun refreshAds() {
        try {
            val currentList = adapter.getData()
            if (currentList.isEmpty()) return

            // Works on a copy so the adapter's own list is not changed until setNewData.
            val mutableList = ArrayList(currentList)
            if (insertAds(mutableList)) {
                adapter.setNewData(mutableList)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Takes one ad from the cache and inserts it at the given index. It returns null and leaves
     * the list unchanged when no usable ad is cached. Baidu ads get coverMode 5, TT 4 and GDT 7,
     * the same values fillAdsIntoList uses.
     */
    private fun createAdItem(position: Int, list: MutableList<ContentListBean.ResultDTO.ListDTO1>): ContentListBean.ResultDTO.ListDTO1? {
        val item = ContentListBean.ResultDTO.ListDTO1()
        val isNative = AdCacheManager.isNativeMode()
        // Native mode tries Baidu native first, then TT, then GDT native.
        if (isNative) {
            val baiduCount = AdCacheManager.getBaiduNativeCount()
            when {
                baiduCount > 0 -> {
                    val ad = AdCacheManager.pollBaiduNative()?:return null
                    item.apply {
                        coverMode = 5
                        setmExpressResponse(ad)
                    }
                }
                AdCacheManager.getTtAdCount() > 0 -> {
                    val ad =  AdCacheManager.pollTtAd()?:return null
                    item.apply {
                        coverMode = 4
                        setmTTFeedAd(ad)
                    }
                }
                AdCacheManager.getGdtNativeCount() > 0 -> {
                    val ad = AdCacheManager.pollGdtNative()?:return null
                    item.apply {
                        coverMode = 7
                        nativeExpressADView = ad
                    }
                }
                else -> return null
            }
        } else {
            // Template mode tries Baidu express first, then GDT express, then TT.
            val templateCount = AdCacheManager.getBaiduExpressCount(activity)
            when {
                templateCount > 0 -> {
                    val ad = AdCacheManager.pollBaiduExpress(activity)?:return null
                    item.apply {
                        coverMode = 5
                        templateBDAd = ad
                    }
                }
                AdCacheManager.getGdtExpressCount() > 0 -> {
                    val ad =  AdCacheManager.pollGdtExpress()?:return null
                    item.apply {
                        coverMode = 7
                        templateYLHAdView = ad
                    }
                }
                AdCacheManager.getTtAdCount() > 0 -> {
                    val ad = AdCacheManager.pollTtAd()?:return null
                    item.apply {
                        coverMode = 4
                        setmTTFeedAd(ad)
                    }
                }
                else -> return null
            }
        }

        // An index past the end appends the ad instead of inserting it.
        if (position <= list.size) {
            list.add(position, item)
        } else {
            list.add(item)
        }
        return item
    }

    /**
     * Makes ad rows match the slots of isAdPosition and returns whether anything changed. For
     * [c0,c1,c2,c3] with ads cached, an ad goes in at 1, giving [c0,A,c1,c2,c3], and another at 4,
     * giving [c0,A,c1,c2,A,c3]. Inserting shifts the content at i to i+1, which the loop then
     * checks as a content row.
     */
    private fun insertAds(list: MutableList<ContentListBean.ResultDTO.ListDTO1>): Boolean {
        val isVip = SharedPreferenceUtil.getInstance()?.isVip() == true
        var contentChanged = false

        var i = 0
        while (i < list.size) {
            // For VIP users no index is an ad slot, so every ad row is removed.
            val shouldAd = if (isVip) false else adPredicate(i)
            // coverModes 4 to 7 mark ad rows, and a null coverMode counts as content.
            val isAd = list[i].coverMode?.let { it in 4..7 } ?: false

            when {
                shouldAd && !isAd -> {
                    val added = createAdItem(i, list)
                    if (added != null) contentChanged = true
                }
                !shouldAd && isAd -> {
                    list.removeAt(i)
                    contentChanged = true
                    // Stays on the same index, because removal moved the next row into it.
                    i--
                }
            }
            i++
        }

        // An insert or removal can leave two ads side by side, for example when a slot was left
        // empty because the pool ran dry.
        if (contentChanged) removeDuplicateAds(list)
        return contentChanged
    }

    /**
     * Reads the list saved by saveListData. A missing, empty or unparsable value gives an empty
     * list, and null entries are dropped.
     */
    fun getListData(): MutableList<ContentListBean.ResultDTO.ListDTO1> {
        val cached = SharedPreferenceUtil.getInstance()?.getString("key_list_data", "") ?: ""
        return if (cached.isEmpty()) {
            ArrayList()
        } else {
            try {
                val type = object : TypeToken<List<ContentListBean.ResultDTO.ListDTO1?>?>() {}.type
                gson.fromJson<List<ContentListBean.ResultDTO.ListDTO1?>>(cached, type)?.filterNotNull()?.toMutableList() ?: ArrayList()
            } catch (e: Exception) {
                ArrayList()
            }
        }
    }

    /**
     * A saved list of at least 6 items, one full response, is shown at once. It is also refreshed
     * from the network when older than 24 hours (86,400,000 ms), and the response then replaces
     * what was shown. A shorter list always goes to the network.
     */
    private fun loadOrRefresh() {
        if (dataList.size >=6) {
            val timestamp: Long = SharedPreferenceUtil.getInstance()?.getLong("key_list_data_time", 0L)!!
            if (System.currentTimeMillis() - timestamp > 24 * 60 * 60 * 1000L) {
                requestNewList()
            }
            applyLoadedData()
        } else {
            requestNewList()
        }

        // Tops up the ad cache on every load so the next ad slots can be filled.
        loadMoreIfNeeded()
    }

    /**
     * Does nothing once the fragment has no context. The token expiry and city sent here come from
     * preferences that handleResponse and other code write.
     */
    private fun requestNewList() {
        val context = context ?: return
        val preferences = SharedPreferenceUtil.getInstance()
        val ouid = preferences?.getString("OA_ID") ?: ""
        val expireTime = preferences?.getString("KEY_USER_TOKEN_TIME") ?: ""
        val uuid = ImeiUtils.getUuid(context)
        // Logs the request with the current channel id before it is sent.
        MobclickAgent.onEvent(
            ActivityStackManager.getInstance().topActivity,
            "channel_get",
            mapOf("request_huoshan_content" to "channel:${AdCacheManager.getChannelId()}")
        )
        EasyHttp.get(ApplicationLifecycle.getInstance())
            .api(
                GetNewListAPi()
                    .setChannelId(requireArguments().getInt("channel").toString())
                    .setCount("6")
                    .setUuid(uuid)
                    .setOuid(ouid)
                    .setChannel(ChannelUtil.getChannel() ?: "")
                    .setVersion("3.0.5")
                    .setPkg("com.bravivex.app.video.qu")
                    .setOs("Android")
                    .setDeviceBrand(Build.BRAND)
                    .setDt(Build.MODEL)
                    .setOsVersion(Build.VERSION.RELEASE)
                    .setExpireTime(expireTime)
                    .setCity(preferences?.getString("KEY_CITY") ?: "")
            )
            .request(object : OnHttpListener<ContentListBean> {
                // Resets loading for success and failure alike. When the view is already gone this
                // step is skipped, and onDestroyView resets the flag instead.
                override fun onHttpEnd(api: IRequestApi) {
                    if (!isAdded || isDetached || view == null) {
                        return
                    }
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    loading = false
                }

                override fun onHttpFail(throwable: Throwable) {
                    showLoadFailed()
                }

                // A body without result counts as a failure, and handleResponse checks the code
                // and list itself.
                override fun onHttpSuccess(result: ContentListBean) {
                    if (!isAdded || isDetached || view == null) {
                        return
                    }

                    if (result.result != null) {
                        handleResponse(result)
                    } else {
                        showLoadFailed()
                    }
                }
            })
    }

    /**
     * Ends a failed load on the UI thread and logs the failure.
     */
    private fun showLoadFailed() {
        if (!isAdded || isDetached || view == null) return

        activity?.runOnUiThread {
            // Checked again, because the view can be destroyed between posting this block and
            // running it.
            if (!isAdded || isDetached || view == null) return@runOnUiThread
            loading = false
            binding.loadingView.visibility = View.GONE
            // The error view replaces only an empty list, so a failed refresh keeps the rows
            // already shown.
            if (adapter.itemCount == 0) {
                binding.errorView.visibility = View.VISIBLE
            }
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            MobclickAgent.onEvent(
                ActivityStackManager.getInstance().topActivity,
                "channel_get_result",
                mapOf("request_huoshan_content_result" to "fail_channel:${AdCacheManager.getChannelId()}")
            )
        }
    }

    /**
     * A response counts as success only with code 0 and a non-null list. Anything else goes to
     * showLoadFailed.
     */
    private fun handleResponse(responseBody: ContentListBean) {
        val isSuccess = responseBody.code == 0 && responseBody.result?.list != null
        if (!isSuccess) {
            showLoadFailed()
            return
        }

        // Keeps the returned token and its expiry for the next request.
        responseBody.result?.registerResult?.let { registerResult ->
            SharedPreferenceUtil.getInstance()?.apply {
                putString("KEY_USER_TOKEN_TIME", registerResult.expireTime)
                putString("KEY_USER_TOKEN", registerResult.accessToken)
            }
        }

        // Each item is converted with the response's requestId.
        val newData = responseBody.result.list.map { item ->
            ContentMapper.convert(item, responseBody.result.requestId)
        }.toMutableList()

        // Replaces rather than merges, so the last response is what fillAdsIntoList uses.
        dataList = newData
        AdCacheManager.apply {
            // The list is saved only while listSaved is false, and setting it means later
            // responses do not overwrite the saved copy while it stays true.
            if (!listSaved) {
                listSaved = true
                saveListData(newData)
            }
        }
        applyLoadedData()
    }

    /**
     * Starts over from an empty list with the loading view shown.
     */
    private fun onEmptyRetry() {
        binding.errorView.visibility = View.GONE
        binding.loadingView.visibility = View.VISIBLE
        page = 1
        adapter.clear()
        loadData()
    }

    /**
     * Keeps the old rows until applyLoadedData replaces them on page 1.
     */
    private fun reloadFirstPage() {
        page = 1
        loadData()
    }
    /**
     * Clears the rows first, unlike reloadFirstPage.
     */
    private fun refreshFromTop() {
        page = 1
        adapter.clear()
        loadData()
    }
    /**
     * Each page is a new request, since dataList is empty by now.
     */
    private fun loadNextPage() {
        page++
        loadData()
    }

    private fun onBackToTopClick() {
        scrollToTop()
    }

    /**
     * With an empty list, shows the loading view and starts an auto-refresh. It uses lastPauseTime
     * to allow at most one refresh per second.
     */
    fun showEmptyLater() {
        if (!isAdded || isDetached || view == null) return
        activity?.runOnUiThread {
            if (!isAdded || isDetached || view == null) return@runOnUiThread
            if (adapter.itemCount == 0) {
                binding.loadingView.visibility = View.VISIBLE
                binding.errorView.visibility = View.GONE
                val currentTime = System.currentTimeMillis()
                // This shares lastPauseTime with onPause, so a pause also resets this one-second
                // window.
                if (currentTime - lastPauseTime >= 1000) {
                    lastPauseTime = currentTime
                    binding.refreshLayout.autoRefresh()
                }
            }
        }
    }

    /**
     * Jumps to the top and triggers a pull-to-refresh, which reloads page 1.
     */
    fun scrollToTop() {
        if (!isAdded || isDetached || view == null) return
        activity?.runOnUiThread {
            if (!isAdded || isDetached || view == null) return@runOnUiThread
            binding.recyclerView.scrollToPosition(0)
            binding.refreshLayout.autoRefresh()
        }
    }

    /**
     * Written by onPause and by the throttle in showEmptyLater. 0 means it has not been set yet.
     */
    private var lastPauseTime = 0L
    /**
     * Entry point for every load. It returns at once while another load runs or the view is
     * missing.
     */
    private fun loadData() {
        if (!isAdded || isDetached || view == null || loading) return
        loading = true

        viewLifecycleOwner.lifecycleScope.launch {
            // AdCacheManager.firstLoad is true only before the saved list has been read. Reading
            // it runs on the IO dispatcher and happens once, until something resets the flag.
            if (!AdCacheManager.firstLoad) {
                loadOrRefresh()
                return@launch
            }

            val list = withContext(Dispatchers.IO) { getListData() }

            dataList = list
            AdCacheManager.firstLoad = false
            loadOrRefresh()
        }
    }

    /**
     * Turns dataList into rows: builds pendingList, preloads cover images and then replaces (page
     * 1) or extends (later pages) the adapter's list.
     */
    private fun applyLoadedData() {
        if (!isAdded || isDetached || view == null) return
        viewLifecycleOwner.lifecycleScope.launch {
            // fillAdsIntoList polls the ad caches and changes dataList and pendingList on the main
            // thread.
            withContext(Dispatchers.Main) {
                fillAdsIntoList()
            }

            // The view can be destroyed while the coroutine was suspended.
            if (!isAdded || isDetached || view == null) return@launch

            // Preload cover images of the new items
            pendingList.filterNotNull().forEach { item ->
                item.coverImages?.forEach { image ->
                    Glide.with(this@NewTypeFragment).load(image.url)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .preload()
                }
            }

            // distributeAds already put ads at indexes 1 and 4, so here insertAds only fills later
            // slots or removes ads that do not fit.
            if (page == 1) {
                binding.recyclerView.scrollToPosition(0)
                adapter.clear()
                val newData = ArrayList(pendingList)
                insertAds(newData)
                adapter.setNewData(newData)
            } else {
                val newData = ArrayList(adapter.getData())
                newData.addAll(pendingList)
                insertAds(newData)
                adapter.setNewData(newData)
            }

            binding.loadingView.visibility = View.GONE
            binding.errorView.visibility = View.GONE
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            loading = false
        }
    }

    /**
     * Fills pendingList from dataList, which is cut to 6 items. For a non-VIP first page it picks
     * one provider and puts up to two of its ads between the first items. Later pages and VIP
     * users get content only.
     */
    private fun fillAdsIntoList() {
        pendingList.clear()
        // subList(...).clear() removes the extra items from dataList itself.
        if (dataList.size > 6) {
            dataList.subList(6, dataList.size).clear()
        }
        if (page == 1) {
            if (SharedPreferenceUtil.getInstance()?.isVip() == true) {
                pendingList.addAll(dataList)
                dataList.clear()
            } else {
                // 1 = Baidu, 2 = TT, 3 = GDT
                val adType = when (ContentMapper.getAdPriority()) {
                    1 -> {
                        if (AdCacheManager.getBaiduNativeCount() + AdCacheManager.getBaiduExpressCount() < 2) {
                            if (AdCacheManager.getTtAdCount() >= 2) 2 else 3
                        } else {
                            1
                        }
                    }
                    2 -> {
                        if (AdCacheManager.getTtAdCount() >= 2) {
                            2
                        } else if (AdCacheManager.getBaiduNativeCount() + AdCacheManager.getBaiduExpressCount() < 2) {
                            3
                        } else {
                            1
                        }
                    }
                    else -> {
                        if (AdCacheManager.getGdtNativeCount() + AdCacheManager.getGdtExpressCount() >= 2) {
                            3
                        } else if (AdCacheManager.getBaiduNativeCount() + AdCacheManager.getBaiduExpressCount() < 2) {
                            2
                        } else {
                            1
                        }
                    }
                }
                when (adType) {
                    // Baidu express ads are taken before native ones. An ExpressResponse goes to
                    // templateBDAd, and anything else is bound as a NativeResponse.
                    1 -> distributeAds<Any?>(
                        AdCacheManager.getBaiduNativeCount() + AdCacheManager.getBaiduExpressCount(activity),
                        5,
                        {
                            if (AdCacheManager.getBaiduExpressCount(activity) > 0) {
                                AdCacheManager.pollBaiduExpress(activity)
                            } else {
                                AdCacheManager.pollBaiduNative()
                            }
                        },
                        { item, ad ->
                            if (ad != null) {
                                if (ad is ExpressResponse) {
                                    item.templateBDAd = ad
                                } else {
                                    item.setmExpressResponse(ad as NativeResponse)
                                }
                            }
                        }
                    )
                    // TT ads are bound through setmTTFeedAd with coverMode 4.
                    2 -> distributeAds<TTNativeExpressAd>(
                        AdCacheManager.getTtAdCount(),
                        4,
                        { AdCacheManager.pollTtAd() },
                        { item, ad -> item.setmTTFeedAd(ad) }
                    )
                    // GDT express views are taken before native data. A NativeExpressADView goes
                    // to templateYLHAdView and anything else to nativeExpressADView.
                    3 -> distributeAds<Any>(
                        AdCacheManager.getGdtNativeCount() + AdCacheManager.getGdtExpressCount(),
                        7,
                        {
                            if (AdCacheManager.getGdtExpressCount() > 0) {
                                AdCacheManager.pollGdtExpress()
                            } else {
                                AdCacheManager.pollGdtNative()
                            }
                        },
                        { item, ad ->
                            if (ad is NativeExpressADView) {
                                item.templateYLHAdView = ad
                            } else {
                                item.nativeExpressADView = ad as NativeUnifiedADData
                            }
                        }
                    )
                }
            }
        } else {
            pendingList.addAll(dataList)
            dataList.clear()
        }
        // Logs a successful load for the current channel, whether or not ads were placed.
        MobclickAgent.onEvent(
            ActivityStackManager.getInstance().topActivity, "channel_get_result",
            mapOf("request_huoshan_content_result" to "success_channel:" + AdCacheManager.getChannelId())
        )
    }

    // Takes up to two ads and moves content into pendingList: one item before the first ad,
    // two items before each later ad, then the remaining content
    private fun <T> distributeAds(
        adCount: Int,
        coverMode: Int,
        pollAd: () -> T?,
        bindAd: (ContentListBean.ResultDTO.ListDTO1, T) -> Unit
    ) {
        // With 6 items and two ads the result is c0, A, c1, c2, A, c3, c4, c5, putting the ads at
        // indexes 1 and 4. With one ad it is c0, A, c1 to c5. Polls that return null give fewer
        // ads than adCount.
        val ads = ArrayList<T>()
        val pollCount = Math.min(adCount, 2)
        for (i in 0 until pollCount) {
            val ad = pollAd()
            if (ad != null) {
                ads.add(ad)
            }
        }
        // With no ad polled, all content moves over unchanged.
        if (ads.isEmpty()) {
            pendingList.addAll(dataList)
            dataList.clear()
            return
        }
        ads.forEachIndexed { index, ad ->
            val itemsBefore = if (index == 0) 1 else 2
            repeat(itemsBefore) {
                if (dataList.isNotEmpty()) {
                    val item: ContentListBean.ResultDTO.ListDTO1? = dataList.removeAt(0)
                    if (item != null) {
                        pendingList.add(item)
                    }
                }
            }
            val adItem = ContentListBean.ResultDTO.ListDTO1()
            adItem.coverMode = coverMode
            bindAd(adItem, ad)
            pendingList.add(adItem)
            // After the last ad the remaining content follows, and dataList ends up empty in every
            // case.
            if (index == ads.lastIndex && dataList.isNotEmpty()) {
                pendingList.addAll(dataList)
                dataList.clear()
            }
        }
    }

    /**
     * Of each run of adjacent ad rows, only the first stays. For example, [c, A, A, c] becomes [c,
     * A, c].
     */
    private fun removeDuplicateAds(dataList: MutableList<ContentListBean.ResultDTO.ListDTO1>) {
        if (dataList.size < 2) return

        // Going from the end means a removal never shifts an index not yet checked.
        for (i in dataList.size - 1 downTo 1) {
            val current = dataList[i]
            val previous = dataList[i - 1]

            val isCurrentAd = current.coverMode?.let { it in 4..7 } == true
            val isPreviousAd = previous.coverMode?.let { it in 4..7 } == true

            if (isCurrentAd && isPreviousAd) {
                dataList.removeAt(i)
            }
        }
    }

    /**
     * Saves the list as JSON with the current time, which getListData and the 24-hour check in
     * loadOrRefresh read back.
     */
    private fun saveListData(newData: List<ContentListBean.ResultDTO.ListDTO1>) {
        if (!isAdded || isDetached || view == null) return
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Serializes a snapshot, so later changes to the passed list do not reach the
                // background write.
                val dataCopy = ArrayList(newData)
                gson.toJson(dataCopy).also {
                    SharedPreferenceUtil.getInstance()?.putString("key_list_data", it)
                    SharedPreferenceUtil.getInstance()?.putLong("key_list_data_time", System.currentTimeMillis())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * The EventBus unregistration matches the registration in initialize.
     */
    override fun onDestroyView() {

        unregisterEventBus()
        // Its timer would still report for the gone page.
        pageTracker?.stopTracking()
        pageTracker = null
        // A load of the gone view may never end (its answer skips a destroyed view): the next view
        // loads anew.
        loading = false
        super.onDestroyView()
    }

    /**
     * Runs on the main thread and is ignored without a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: Message) {
        if (!isAdded || isDetached || view == null) return
        when (message.message) {
            1554 ->{
                // For message 1554 all rows are redrawn and the list is not changed.
                adapter.notifyDataSetChanged()
                return
            }

            1556 -> {
                // For message 1556, only a resumed fragment acts. Fewer than 3 cached ads means
                // placing those now, and more means loadMoreIfNeeded.
                if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return

                val isNative = AdCacheManager.isNativeMode()

                val adCount = if (isNative) {
                    AdCacheManager.getBaiduNativeCount() + AdCacheManager.getTtAdCount() + AdCacheManager.getGdtNativeCount()
                } else {
                    AdCacheManager.getBaiduExpressCount() + AdCacheManager.getTtAdCount() + AdCacheManager.getGdtExpressCount()
                }

                if (adCount < 3) {
                    refreshAds()
                } else {
                    loadMoreIfNeeded()
                }
            }
        }
    }

    /**
     * Refills the ad cache for a resumed fragment. Once 4 or more ads are cached it only places
     * them, and only while the list is idle.
     */
    fun loadMoreIfNeeded() {
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) || cacheLoading) return

        val cachedAdCount = if (AdCacheManager.isNativeMode()) {
            AdCacheManager.getBaiduNativeCount() + AdCacheManager.getTtAdCount() + AdCacheManager.getGdtNativeCount()
        } else {
            AdCacheManager.getBaiduExpressCount() + AdCacheManager.getTtAdCount() + AdCacheManager.getGdtExpressCount()
        }

        if (cachedAdCount >= 4) {
            if (binding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                refreshAds()
            }
            return
        }

        // VIP users never load new ads.
        if (SharedPreferenceUtil.getInstance()?.isVip() == true) return

        val activity = activity ?: return
        // Both callbacks clear this flag, so a new load can start after either.
        cacheLoading = true

        AdLoader.load(
            activity,
            "home_page_list",
            object : AdLoadListener {
                // New ads are placed only if the view still exists and the list is not scrolling.
                override fun onLoaded(loadedCount: Int) {
                    cacheLoading = false
                    if (isAdded && !isDetached && view != null &&
                        binding.recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        refreshAds()
                    }
                }

                override fun onError() {
                    cacheLoading = false
                }
            }
        )
    }

    override fun onPause() {
        super.onPause()
        // Also starts a new one-second window for showEmptyLater.
        lastPauseTime = System.currentTimeMillis()
    }

    /**
     * After more than 3 minutes (180,000 ms) away, the list jumps to the top and refreshes. A
     * lastPauseTime of 0 skips this.
     */
    override fun onResume() {
        super.onResume()
        pageTracker?.startTracking()
        if (lastPauseTime != 0L) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastPauseTime > 3 * 60 * 1000) {
                scrollToTop()
            }
        }
    }
}
