/*
 * Shows one channel of Baidu content pages in a pull-to-refresh list and places ads from the two
 * pools held on HomeActivity between content rows. initData reads the channel, builds the list and
 * the single NativeCPUManager, then registers for EventBus. Every load goes through fetchDataFlow,
 * and its result arrives in onAdLoaded or onAdError, with mRequestNum as the shared page counter.
 * Page 1 replaces the list and later pages append to it, while mBdContentAList mirrors what the
 * adapter shows so the pools-filled event can rebuild it with ads. A pause of over three minutes
 * or a font-size event reloads page 1.
 */
package com.bravivex.app.video.qu.ui.home

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.gyf.immersionbar.ImmersionBar
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.databinding.ActivityMainBinding
import com.bravivex.app.video.qu.ui.adapter.Adapter
import com.bravivex.app.video.qu.ui.base.BaseFragment
import com.bravivex.app.video.qu.ui.bean.TTAdData
import com.bravivex.app.video.qu.util.ActivityStackManager
import com.bravivex.app.video.qu.util.BdFeedAdLoader
import com.bravivex.app.video.qu.util.CountDownJobUtil
import com.bravivex.app.video.qu.weight.RecycleScrollListener
import com.bravivex.app.video.qu.weight.ScrollPositionListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.event.Message
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TypeFragment : BaseFragment<ActivityMainBinding>() {
    /**
     * Default channel, replaced in initData by the "channel" argument. If arguments are present
     * but lack the key, getInt gives 0.
     */
    var channel = 1022
    var adapter: Adapter? = null
    @JvmField
    var clickTime: Long = 0
    /**
     * When the page was last paused, in milliseconds from currentTimeMillis.
     */
    var pausedAt: Long = 0
    /**
     * Set once a load has been asked for from the empty or no-network state. Event 1554 reloads
     * only when it is true.
     */
    var isShowData: Boolean = false
    /**
     * Content rows and inserted ad rows, in the order the adapter shows them. Page 1 clears it,
     * later pages append to it, and event 1557 swaps in a rebuilt list.
     */
    var mBdContentAList = mutableListOf<IBasicCPUData>()
    /**
     * Created on the first setCpuManger call and kept, so the null check stops a second manager
     * being built.
     */
    var mCpuManager: NativeCPUManager? = null

    /**
     * Page to request next: refresh sets it to 1, load-more adds one, and a failed later page
     * takes it back by one.
     */
    var mRequestNum = 1
    override fun getLayoutId(): Int = R.layout.activity_main
    /**
     * Wires the vertical list with three listeners on one RecycleScrollListener: load-more on
     * scroll state, the top refresh button's visibility on position, and direction logging.
     */
    private fun initRecyclerView() {
        adapter = Adapter()
        val linearLayoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = adapter
        val scrollListener: RecycleScrollListener = RecycleScrollListener()
        scrollListener.setOnScrollStateListener(LoadMoreScrollListener(linearLayoutManager, this))
        scrollListener.setOnScrollPositionListener(object : ScrollPositionListener {
            override fun scrollPosition(index: Int) {
                // NO_POSITION is ignored, so the button keeps its current state. Reported position
                // 1 hides the button and any other position shows it with its fade.
                if (index == RecyclerView.NO_POSITION) {
                } else {
                    if (index == 1) {
                        binding.topRefreshView.visibility = View.GONE
                        binding.topRefreshView.dismissAlphaAnim()
                    } else {
                        binding.topRefreshView.visibility = View.VISIBLE
                        binding.topRefreshView.showAlphaAnim()
                    }
                }
            }
        })
        scrollListener.setOnScrollDirectionVerticalListener(ScrollDirectionLogger())
        binding.recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = this@TypeFragment.adapter
            addOnScrollListener(scrollListener)
            itemAnimator = DefaultItemAnimator()
        }
        // The button starts the same refresh as a pull and scrolls the list back to the top.
        binding.topRefreshView.setOnClickListener {
            refreshLoadData()
        }

    }

    private fun registerEventBus() {
        try {
            // EventBus throws when an object registers twice, so this check makes repeated calls
            // harmless.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the list, ties pull-to-refresh and load-more to the page counter, and creates the
     * content manager on the first call only.
     */
    private fun setCpuManger() {
        initRecyclerView()
        binding.refreshLayout.setOnRefreshListener {
            mRequestNum = 1
            fetchDataFlow()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            mRequestNum++
            fetchDataFlow()
        }
        if (mCpuManager == null) {
            val cpuManager = NativeCPUManager(requireActivity(), "YOUR_BAIDU_APP_ID",
                    object : NativeCPUManager.CPUAdListener {
                        override fun onAdLoaded(list: MutableList<IBasicCPUData>?) {
                            // Both spinners are stopped, whichever of refresh or load-more started
                            // this request.
                            binding.refreshLayout.finishRefresh()
                            binding.refreshLayout.finishLoadMore()
                            list?.let {
                                // A fresh page 1 drops the old rows, so a refresh does not stack
                                // on top of them.
                                if (mRequestNum == 1) mBdContentAList.clear()
                                val cacheContentA = mutableListOf<IBasicCPUData>()
                                // Rows of type "ad" from the feed are dropped, then the page is
                                // cut to its first 8 rows. For example, 11 rows give count 3 and
                                // three removals from the end.
                                val contentA = list.filter { it.type != "ad" } as MutableList<IBasicCPUData>
                                if (contentA.size > 8) {
                                    val count = contentA.size - 8
                                    for (j in 0 until count) {
                                        contentA.removeLastOrNull()
                                    }
                                }
                                contentA.forEachIndexed { index, data ->
                                    cacheContentA.add(data)
                                    // an ad is inserted after every second content item
                                    if (index > 0 && index % 2 != 0) {
                                        // Odd indexes 1, 3, 5 and 7 match, so a full page of 8
                                        // gets slots after rows 2, 4, 6 and 8. Each slot takes the
                                        // head of the Baidu pool, otherwise the head of the other
                                        // pool.
                                        if (HomeActivity.mCacheAdBDLists.size > 0) {
                                            val adData = TTAdData().apply {
                                                mBdNativeExpressAd = HomeActivity.mCacheAdBDLists[0]
                                            }
                                            cacheContentA.add(adData)
                                            HomeActivity.mCacheAdBDLists.removeAt(0)
                                        } else if (HomeActivity.mCacheAdCSJLists.size > 0) {
                                            val adData = TTAdData().apply {
                                                mTtNativeExpressAd =
                                                        HomeActivity.mCacheAdCSJLists[0]
                                            }
                                            HomeActivity.mCacheAdCSJLists.removeAt(0)
                                            cacheContentA.add(adData)
                                        } else if (!HomeActivity.isRefresh) {
                                            // With both pools empty, the slot stays empty and one
                                            // loader is started. isRefresh holds off further
                                            // starts from this branch until event 1557 clears it.
                                            HomeActivity.isRefresh = true
                                            val bdFeedAdLoader = BdFeedAdLoader()
                                            ActivityStackManager.getInstance().topActivity?.let {
                                                bdFeedAdLoader.init(it)
                                            }
                                        }
                                    }
                                }
                                mBdContentAList.addAll(cacheContentA)
                                // Page 1 replaces the adapter's rows and later pages append to
                                // them.
                                if (mRequestNum == 1) {
                                    adapter?.updateData(cacheContentA)
                                } else {
                                    adapter?.addData(cacheContentA)
                                }
                                // Tops up the pools whenever fewer than 8 ads remain across both.
                                // For example, 3 Baidu plus 4 other gives 7 and starts a loader
                                // from the top activity.
                                val adLists = HomeActivity.mCacheAdCSJLists.size + HomeActivity.mCacheAdBDLists.size
                                if (adLists < 8) {
                                    val bdFeedAdLoader = BdFeedAdLoader()
                                    ActivityStackManager.getInstance().topActivity?.let {
                                        bdFeedAdLoader.init(it)
                                    }
                                }
                                // Only a non-null result clears the loading and no-network views.
                                // A null list leaves them as they are.
                                binding.llLoading.visibility = View.GONE
                                binding.llNoNet.visibility = View.GONE
                            }
                        }

                        override fun onDisLikeAdClick(position: Int, reason: String?) {}

                        override fun onExitLp() {}

                        override fun onLpCustomEventCallBack(data: HashMap<String, Any>?, listener: NativeCPUManager.DataPostBackListener?) {}

                        override fun onVideoDownloadFailed() {}


                        override fun onVideoDownloadSuccess() {}

                        // A failure on page 1 shows the no-network view. On later pages, the list
                        // already shown is kept, the spinners stop and the page steps back, so the
                        // next load asks for it again.
                        override fun onAdError(errorMessage: String?, errorCode: Int) {
                            binding.refreshLayout.finishRefresh()
                            binding.refreshLayout.finishLoadMore()
                            if (mRequestNum == 1) {
                                binding.llLoading.visibility = View.GONE
                                binding.llNoNet.visibility = View.VISIBLE
                            } else {
                                mRequestNum--
                            }
                        }

                    })
            mCpuManager = cpuManager
            // The same manager is handed to CountDownJobUtil here and again on event 1554.
            CountDownJobUtil.initBuilder(cpuManager)
        }

    }

    fun fetchDataFlow() {
        // loadAd runs on the IO dispatcher inside lifecycleScope. With no manager yet, nothing is
        // requested. Results come back through the listener set in setCpuManger.
        lifecycleScope.launch(Dispatchers.IO) {
            mCpuManager?.loadAd(mRequestNum, channel, true)
        }
    }


    companion object {
        fun newInstance(channel: Int): TypeFragment {
            val cacheBundle = Bundle()
            // Stored under "channel" and read back with getInt in initData.
            cacheBundle.putSerializable("channel", channel)
            val fragment = TypeFragment()
            fragment.arguments = cacheBundle
            return fragment
        }
    }

    override fun initData(bundle: Bundle?) {
        arguments?.let {
            channel = it.getInt("channel")
        }
        // The manager and list are built before registering for events, so a 1554 or 1557 event
        // finds them in place.
        setCpuManger()
        registerEventBus()
        // Tied to viewLifecycleOwner, so the callback goes away with the view. It requires the
        // host to be a HomeActivity.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (requireActivity() as HomeActivity).handleBackPress()
            }
        })
        // Retries whatever page mRequestNum names, which is still 1 after a page-1 failure.
        binding.llNoNet.setOnClickListener {
            binding.llNoNet.visibility = View.GONE
            binding.llLoading.visibility = View.VISIBLE
            fetchDataFlow()
            isShowData = true
        }


    }

    fun loadData() {
        // Fetches only while nothing has been loaded, so a call after content arrives does
        // nothing.
        if (mBdContentAList.size == 0) {
            binding.llLoading.visibility = View.VISIBLE
            binding.llNoNet.visibility = View.GONE
            fetchDataFlow()
            isShowData = true
        }
    }


    /**
     * 1554 (font size changed): the manager's pages take the new size and a shown list reloads
     * page 1. 1557 (the ad pools filled): the ad slots left empty, after every second content row,
     * take ads from the pools, Baidu first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: Message) {
        when (message.message) {
            1554 -> {
                CountDownJobUtil.initBuilder(mCpuManager)
                if (isShowData) {
                    mRequestNum = 1
                    binding.llNoNet.visibility = View.GONE
                    binding.llLoading.visibility = View.VISIBLE
                    fetchDataFlow()
                }
            }
            1557 -> {
                // Clearing isRefresh lets onAdLoaded start a loader again when it meets empty
                // pools.
                HomeActivity.isRefresh = false
                // count holds the content rows seen since the last row of type "TTAd". After two,
                // a slot opens unless the next row is already an ad. For example, with no ads in
                // [A, B, C, D], ads go after B and after D, because getOrNull past the end gives
                // null.
                var count = 0
                val filled = mutableListOf<IBasicCPUData>()
                mBdContentAList.forEachIndexed { index, data ->
                    filled.add(data)
                    count = if (data.type == "TTAd") 0 else count + 1
                    if (count == 2 && mBdContentAList.getOrNull(index + 1)?.type != "TTAd") {
                        // A slot still resets count when both pools are empty, so the next slot
                        // comes two rows later.
                        count = 0
                        if (HomeActivity.mCacheAdBDLists.size > 0) {
                            filled.add(TTAdData().apply { mBdNativeExpressAd = HomeActivity.mCacheAdBDLists.removeAt(0) })
                        } else if (HomeActivity.mCacheAdCSJLists.size > 0) {
                            filled.add(TTAdData().apply { mTtNativeExpressAd = HomeActivity.mCacheAdCSJLists.removeAt(0) })
                        }
                    }
                }
                // The rebuilt list becomes the mirror, and the adapter gets its own copy from
                // toMutableList.
                mBdContentAList = filled
                adapter?.updateData(filled.toMutableList())
                // Same top-up as after a page: fewer than 8 pooled ads starts a loader from the
                // top activity.
                if (HomeActivity.mCacheAdCSJLists.size + HomeActivity.mCacheAdBDLists.size < 8) {
                    ActivityStackManager.getInstance().topActivity?.let { BdFeedAdLoader().init(it) }
                }
            }
        }
    }

    private fun unRegisterEventBus() {
        try {
            // Guarded like registration, so a second call does nothing.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration made in initData.
        unRegisterEventBus()
    }

    override fun onPause() {
        super.onPause()
        // Records the pause time that onResume compares against.
        pausedAt = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this).statusBarColor(R.color.color_F7F7F7) //修改状态栏的颜色
            .statusBarDarkFont(true) //修改状态栏字体颜色为深色
            .init()
        CountDownJobUtil.cancelRetrievalTime()
        // A pausedAt of 0 means the fragment was never paused, so the first resume does not
        // reload. After more than 180000 ms, for example a pause of 200000 ms, page 1 is fetched
        // again.
        if (pausedAt != 0L && (System.currentTimeMillis() - pausedAt > 180000)) {
            mRequestNum = 1
            binding.llNoNet.visibility = View.GONE
            binding.llLoading.visibility = View.VISIBLE
            fetchDataFlow()
        }
    }

    fun refreshLoadData() {
        // autoRefresh runs the refresh listener set in setCpuManger, which resets to page 1 and
        // fetches.
        binding.refreshLayout.autoRefresh()
        binding.recyclerView.scrollToPosition(0)
    }
}
