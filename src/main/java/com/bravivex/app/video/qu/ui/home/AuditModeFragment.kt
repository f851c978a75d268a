/*
 * Shows a paged list fetched from a server in a RecyclerView, with pull-to-refresh, load-more and
 * a retry view. loadData runs setup while nothing has been loaded: it reads the channel argument,
 * fires the first request and wires the refresh, load-more, retry and scroll listeners. getAudit
 * posts JSON on a worker thread and passes the parsed page to the UI thread, where page 0 replaces
 * mList and later pages append to it. mRequestNum is the shared page counter: refresh and retry
 * reset it to 0, load-more and scrolling raise it, and a failed later page lowers it again.
 */
package com.bravivex.app.video.qu.ui.home

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.databinding.ActivityMainBinding
import com.bravivex.app.video.qu.ui.adapter.AuditAdapter
import com.bravivex.app.video.qu.ui.base.BaseFragment
import com.bravivex.app.video.qu.ui.bean.ApiQueryAdReq
import com.bravivex.app.video.qu.ui.bean.AuditListBean
import com.bravivex.app.video.qu.ui.bean.QueryBody
import com.bravivex.app.video.qu.ui.http.model.RequestServer
import com.bravivex.app.video.qu.util.ChannelUtil
import com.bravivex.app.video.qu.util.SharedPreferenceUtil

import java.io.IOException

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Description
 * 审核模式
 */
class AuditModeFragment : BaseFragment<ActivityMainBinding>() {

    /**
     * Created in data() and null before that, which is why the scroll listener checks it before
     * reading the item count.
     */
    var mAuditAdapter: AuditAdapter? = null
    var mRequestNum = 0
    var channel = 1022
    val gson = Gson()
    private var clickTime: Long = 0 //上次触发加载更多的时间
    /**
     * Every row loaded so far, handed whole to the adapter after each success; its emptiness
     * decides whether loadData still runs setup.
     */
    var mList: MutableList<AuditListBean.DataDTO> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Back presses go to the host, which must be a HomeActivity or the cast throws
        // ClassCastException.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (requireActivity() as HomeActivity).handleBackPress()
            }
        }
        // Bound to viewLifecycleOwner, so the callback is removed when the fragment's view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

    }
    /**
     * Once any page has filled mList, later calls do nothing.
     */
    fun loadData() {
        if (mList.size == 0) {
            data()
        }
    }

    private fun data() {
        if (arguments != null) channel = arguments?.getInt("channel") ?: 1022
        // The request starts before the adapter exists. Its result is posted to the main thread
        // and runs only after data() returns, so the adapter is set by then.
        getAudit(channel)
        mAuditAdapter = AuditAdapter()
        val linearLayoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding.recyclerView.layoutManager = linearLayoutManager
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.adapter = mAuditAdapter

        // Refresh starts again from page 0, so the success path clears mList before adding rows.
        binding.refreshLayout.setOnRefreshListener {
            binding.llNoNet.visibility = View.GONE
            binding.llLoading.visibility = View.VISIBLE
            mRequestNum = 0
            getAudit(channel)
        }
        // The failure path rolls this increment back, so the same page is asked for again next
        // time.
        binding.refreshLayout.setOnLoadMoreListener {
            mRequestNum++
            getAudit(channel)
        }
        // Tapping the no-network view retries from page 0, the same way refresh does.
        binding.llNoNet.setOnClickListener {
            binding.llNoNet.visibility = View.GONE
            binding.llLoading.visibility = View.VISIBLE
            mRequestNum = 0
            getAudit(channel)
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            @SuppressLint("SuspiciousIndentation")
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition()
                if (mAuditAdapter != null) {
                    // Fires load-more when the last visible row is three from the end or later:
                    // with 20 items, last visible index 17 gives 17 + 3 = 20, and a fast scroll
                    // that jumps past it still loads.
                    if (lastVisiblePosition + 3 >= mAuditAdapter!!.itemCount) {
                        // onScrolled fires on every scroll step while the end is in view, so loads
                        // are limited to one per 500 ms. A request that is still running does not
                        // block another after that time.
                        if (System.currentTimeMillis() - clickTime > 500) {
                            clickTime = System.currentTimeMillis()
                            mRequestNum++
                            getAudit(channel)
                        }
                    }
                }
            }
        })
    }

    /**
     * 拉取审核
     */
    fun getAudit(channelId: Int) {
        val client = OkHttpClient()
        // The body carries the channel, 20, the current page number, a fixed package id and
        // version, the ChannelUtil channel and the stored "OA_ID" value. The !! throws if
        // ChannelUtil returns null.
        val body = QueryBody(channelId, 20, mRequestNum, "com.bravivex.app.video.qu", "1.1.5", ChannelUtil.getChannel()!!,
            SharedPreferenceUtil.getInstance()!!.getString("OA_ID") + "", "", true.toString(), "PathStatistics.mPathStatisticsStr")
        val apiQueryAdReq = ApiQueryAdReq("getNewsList", body)
        val json = Gson().toJson(apiQueryAdReq)

        // Views may only be touched on the main thread, so both the success and failure results
        // are handed back through runOnUiThread.
        Thread { // 避免阻塞主线程
            try {
                // A non-2xx status throws IOException and lands in the catch below, the same as a
                // network error.
                val responseData = postJsonSynchronously(client, RequestServer.address("https://audit.example/news"), json)
                val auditListBean: AuditListBean = gson.fromJson(responseData, AuditListBean::class.java)
                // An answer that is no list (not JSON, empty, or without data) fails like a lost
                // connection.
                checkNotNull(auditListBean.data)

                // No activity once the page has been left: nothing is shown then.
                activity?.runOnUiThread {
                    // Both finish calls run whichever gesture started the request, so any spinner
                    // ends.
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    // Page 0 replaces the list and later pages append to it: a refresh of 20 rows
                    // followed by one load-more of 20 leaves 40.
                    if (mRequestNum == 0) mList.clear()
                    mList.addAll(auditListBean.data)
                    mAuditAdapter?.setData(mList)
                    binding.llNoNet.visibility = View.GONE
                    binding.llLoading.visibility = View.GONE
                }
            } catch (e: Exception) {
                activity?.runOnUiThread {
                    binding.refreshLayout.finishRefresh()
                    binding.refreshLayout.finishLoadMore()
                    // A failed later page keeps the shown list and steps the page back, so the
                    // next load asks for it again; only a failed first page switches to the
                    // no-network view.
                    if (mRequestNum == 0) {
                        binding.llLoading.visibility = View.GONE
                        binding.llNoNet.visibility = View.VISIBLE
                    } else {
                        mRequestNum--
                    }
                }

                e.printStackTrace()
            }
        }.start()
    }

    /**
     * Blocks the calling thread until the server answers, so it is only called from getAudit's
     * worker thread.
     */
    private fun postJsonSynchronously(client: OkHttpClient, url: String, json: String): String {
        // 定义JSON媒体类型
        val JSON = "application/json; charset=utf-8".toMediaType()
        // 创建请求体
        val body = RequestBody.create(JSON, json)
        // 创建请求
        val request = Request.Builder().url(url).post(body).build()

        // 同步执行请求
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Unexpected code $response")
            // use closes the response even on this early return, freeing the connection. A missing
            // body yields "".
            return response.body?.string() ?: ""
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the status bar style returns after another screen has
        // changed it.
        ImmersionBar.with(this).statusBarColor(R.color.color_F7F7F7).statusBarDarkFont(true).init()
    }

    companion object {
        /**
         * Stores the channel in the arguments, where data() reads it back.
         */
        fun newInstance(channel: Int): AuditModeFragment {
            val args = Bundle()
            args.putSerializable("channel", channel)
            return AuditModeFragment().apply {
                arguments = args
            }
        }
    }

    fun refreshLoadData() {
        // Triggers the refresh layout. Once data() has set the refresh listener, this reloads from
        // page 0. It needs the binding to exist.
        binding.refreshLayout.autoRefresh()
        binding.recyclerView.scrollToPosition(0)
    }
}
