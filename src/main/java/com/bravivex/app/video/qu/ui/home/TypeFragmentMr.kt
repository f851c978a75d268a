/*
 * A fragment that shows one content channel as a vertical, paged feed and splices feed ads into
 * it. initViews reads the channel argument, builds the list with its scroll and refresh callbacks,
 * creates a NativeCPUManager with a CpuListener, and subscribes to EventBus. requestChannelData
 * loads data off the main thread through LoadChannelTask. Message 1557 inserts pooled ads from
 * HomeActivityMr into dataList and the adapter at the same positions, and message 1554 rebuilds
 * the list. Video ad cells play or pause by how much of them is on screen, and a resume after more
 * than three minutes away reloads from page 1.
 */
package com.bravivex.app.video.qu.ui.home

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.umeng.analytics.MobclickAgent
import com.bravivex.app.video.qu.databinding.ActivityMainBinding
import com.bravivex.app.video.qu.ui.adapter.Adapter
import com.bravivex.app.video.qu.ui.base.MrBaseFragment
import app.event.Message
import com.bravivex.app.video.qu.ui.bean.TTAdData
import com.bravivex.app.video.qu.util.ActivityAdHelper
import com.bravivex.app.video.qu.util.ActivityStackManager
import com.bravivex.app.video.qu.util.BdFeedAdLoader
import com.bravivex.app.video.qu.util.CountDownJobUtil
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.bravivex.app.video.qu.util.TtFeedAdLoader
import com.bravivex.app.video.qu.weight.RecycleScrollListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TypeFragmentMr : MrBaseFragment<ActivityMainBinding>() {

    var adapter: Adapter? = null
    /**
     * Used only when there are no arguments; if arguments exist without the key, Bundle.getInt
     * gives 0.
     */
    var channel = 1022
    /**
     * Kept in step with adapter.items during ad insertion, so both lists share the same indices.
     */
    val dataList = arrayListOf<Any>()
    var page = 1
    var isLoaded = false
    var cpuManager: NativeCPUManager? = null //内容联盟核心API
    var isFirstLoad = true
    var resumed = false
    /**
     * Read once when the fragment is constructed, default 2. It is the run of consecutive content
     * items after which an ad slot is opened.
     */
    var adInterval = SharedPreferenceUtil.getInstance()!!.getInt("KEY_AD_CONTENT_LIST", 2)
    var adHelper: ActivityAdHelper? = null
    /**
     * Makes pauseVisibleVideos act once per onPause. That call clears it, and the next onPause
     * sets it again.
     */
    var needPauseVideos = true
    var lastRequestTime = 0L

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ActivityMainBinding {
        return ActivityMainBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        arguments?.let {
            channel = it.getInt("channel")
        }
        adHelper = ActivityAdHelper(requireActivity())
        initRecyclerView()
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        try{
            val eventBus = EventBus.getDefault()
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        binding!!.llNoNet.setOnClickListener(FragmentClickListener(this, 0))
    }

    fun initRecyclerView() {
        adapter = Adapter("list_page")
        val layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        // Each scroll phase goes to a callback object holding this fragment. The scrolled callback
        // also receives the layout manager.
        val scrollListener = RecycleScrollListener(requireActivity()).apply {
            onScrollIdle = UpdateAdPlaybackCallback(this@TypeFragmentMr)
            onScrolled = TopRefreshVisibilityCallback(layoutManager, this@TypeFragmentMr)
            onLoadMore = LoadNextPageCallback(this@TypeFragmentMr)
            onScrollStart = NoOpScrollCallback()
        }
        val recycledViewPool = RecyclerView.RecycledViewPool()
        binding!!.recyclerView.apply {
            this.layoutManager = layoutManager
            adapter = this@TypeFragmentMr.adapter
            // initRecyclerView also runs from the 1554 branch; clearing first keeps only the new
            // listener attached.
            clearOnScrollListeners()
            addOnScrollListener(scrollListener)
            setRecycledViewPool(recycledViewPool)
        }
        binding!!.topRefreshView.setOnClickListener(FragmentClickListener(this, 1))
        binding!!.refreshLayout.apply {
            setOnRefreshListener(LoadMoreListener(this@TypeFragmentMr))
            setOnLoadMoreListener(LoadMoreListener(this@TypeFragmentMr))
        }
        // A manager is built only when none exists. The 1554 branch nulls it first, so a fresh one
        // is made with the app ID currently stored in preferences.
        if (cpuManager == null) {
            cpuManager = NativeCPUManager(
                requireActivity(), SharedPreferenceUtil.getInstance()!!.getString("KEY_BAIDU_APP_ID", "YOUR_BAIDU_APP_ID"),
                CpuListener(this)
            ).also {
                CountDownJobUtil.initBuilder(it)
            }
        }
    }

    /**
     * Mirrors the registration in initViews, so the destroyed fragment no longer receives EventBus
     * messages.
     */
    override fun onDestroy() {
        super.onDestroy()
        try{
            val eventBus = EventBus.getDefault()
            if (eventBus.isRegistered(this)) {
                eventBus.unregister(this)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: Message) {
        when (message.message) {
            1557 -> {
                HomeActivityMr.auditFlag = false
                var count = 0
                // Slots are the positions just after every adInterval-th content item in a row.
                // Any "ad" or "TTAd" item resets the run to zero.
                val insertIndexList = ArrayList<Int>()
                //找出需要插入位置
                dataList.forEachIndexed { index, obj ->
                    if ((obj as IBasicCPUData).type != "ad" && obj.type != "TTAd") {
                        count++
                        if (count == adInterval) {
                            // No slot is added if the next item is already an ad, so two ads never
                            // end up adjacent. After the last item, the slot is at the list end.
                            if (index < dataList.size - 1) {
                                val nextObj = dataList[index + 1] as IBasicCPUData
                                if (nextObj.type != "ad" && nextObj.type != "TTAd") {
                                    insertIndexList.add(index + 1)
                                }
                            } else {
                                insertIndexList.add(index + 1)
                            }
                            count = 0
                        }
                    } else {
                        count = 0
                    }
                }

                // Each earlier insert shifts later positions right by one, hence insertIndex +
                // index. With adInterval 2 and [c0,c1,c2,ad,c4,c5], the slots are [2,6], and the
                // ads land at 2 and 7.
                insertIndexList.forEachIndexed { index, insertIndex ->
                    if (HomeActivityMr.pageList.size > 0) {
                        val pool = HomeActivityMr.pageList
                        val ttAdData = TTAdData()
                        ttAdData.mBdNativeExpressAd = pool[0]
                        dataList.add(insertIndex + index, ttAdData)
                        adapter?.let {
                            it.items.add(insertIndex + index, ttAdData)
                            it.notifyItemInserted(insertIndex + index)
                        }
                        // The head of the pool is removed once placed, so each pooled ad is shown
                        // in one slot only.
                        pool.removeAt(0)
                    } else if (HomeActivityMr.nativeAds.size > 0) {
                        val pool = HomeActivityMr.nativeAds
                        val ttAdData = TTAdData()
                        ttAdData.mTtNativeExpressAd = pool[0]
                        dataList.add(insertIndex + index, ttAdData)
                        adapter?.let {
                            it.items.add(insertIndex + index, ttAdData)
                            it.notifyItemInserted(insertIndex + index)
                        }
                        pool.removeAt(0)
                    }
                }

                // Each pool below maxPageCount starts its own loader to fetch more ads.
                if (HomeActivityMr.pageList.size < HomeActivityMr.maxPageCount) {
                    BdFeedAdLoader().init(requireActivity())
                }

                if (HomeActivityMr.nativeAds.size < HomeActivityMr.maxPageCount) {
                    TtFeedAdLoader().init(ActivityStackManager.getInstance().topActivity)
                }
            }
            // Rebuilds the adapter and manager. If data had already loaded, it shows the loading
            // view and reruns ReloadDataTask on the fragment's lifecycle scope.
            1554 -> {
                cpuManager = null
                initRecyclerView()
                if (isLoaded) {
                    binding!!.llLoading.visibility = View.VISIBLE
                    binding!!.llNoNet.visibility = View.GONE
                    lifecycleScope.launch {
                        ReloadDataTask(this@TypeFragmentMr)()
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        needPauseVideos = true
        pauseVisibleVideos()
        // Read by onResume to decide whether the feed is stale.
        lastPauseTime = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        adHelper?.onResume()
        updatePlayback()
        // 180000 ms is three minutes. A zero value means no pause has happened yet, so the first
        // resume never reloads.
        if (lastPauseTime != 0L
            && System.currentTimeMillis() - lastPauseTime > 180000L
        ) {
            page = 1
            binding!!.llNoNet.visibility = View.GONE
            binding!!.llLoading.visibility = View.VISIBLE
            requestChannelData()
        }
    }

    var lastPauseTime = 0L

    /**
     * Starts each visible video ad whose on-screen area is at least 75%, and pauses the rest. For
     * a 400 px item with 280 px showing, 0.7 pauses it. Other holder types are ignored.
     */
    fun updatePlayback() {
        val layoutManager = binding!!.recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

        // With an empty list both ends are RecyclerView.NO_POSITION, so the single lookup returns
        // null and nothing happens.
        for (i in firstVisibleItem..lastVisibleItem) {
            val holder =
                binding!!.recyclerView.findViewHolderForAdapterPosition(i)
            if (holder is Adapter.AdVideoTypeViewHolder) {
                val view = holder.itemView
                val isVisible = view.visibility == View.VISIBLE && calculateVisibleHeight(view) >= 0.75f
                val playerView = holder.binding.surface
                if (isVisible) {
                    if (!playerView.isPlaying) {
                        playerView.start()
                    }
                } else {
                    if (playerView.isPlaying) {
                        playerView.pause()
                    }
                }
            }
        }
    }

    /**
     * Pauses every playing video ad in the visible range.
     */
    fun pauseVisibleVideos() {
        if (needPauseVideos) {
            val layoutManager = binding!!.recyclerView.layoutManager as LinearLayoutManager
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

            for (i in firstVisibleItem..lastVisibleItem) {
                val holder =
                    binding!!.recyclerView.findViewHolderForAdapterPosition(i)
                if (holder is Adapter.AdVideoTypeViewHolder) {
                    val playerView = holder.binding.surface
                    if (playerView.isPlaying) {
                        playerView.pause()
                    }
                }
            }
            needPauseVideos = false
        }
    }

    /**
     * Despite its name, this returns the visible fraction of the view's area, not its height. A
     * 1080x600 view showing 1080x300 gives 0.5. It gives 0 when the view is off screen or has zero
     * size.
     */
    private fun calculateVisibleHeight(view: View): Float {
        val rect = Rect()
        if (view.getGlobalVisibleRect(rect)) {
            val area = view.width * view.height
            if (area != 0) {
                return (rect.width() * rect.height()).toFloat() / area
            }
        }
        return 0f
    }

    /**
     *  请求频道数据
     */
    fun requestChannelData() {
        val map = HashMap<String, String>()
        // Tags the analytics event with the channel before data is requested.
        map["request_bd_content"] = "channel:$channel"
        MobclickAgent.onEvent(ActivityStackManager.getInstance().topActivity, "channel_get", map)
        // Runs on Dispatchers.Default and is cancelled with the fragment's lifecycle scope.
        lifecycleScope.launch(Dispatchers.Default) {
            LoadChannelTask(this@TypeFragmentMr)()
        }
    }

}
