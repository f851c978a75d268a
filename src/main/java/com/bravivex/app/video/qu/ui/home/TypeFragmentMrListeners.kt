package com.bravivex.app.video.qu.ui.home

import android.view.View
import app.event.Message
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/** TypeFragmentMr's taps: 0 the error view retries the page, 1 the top-refresh button refreshes from the top. */
class FragmentClickListener(private val fragment: TypeFragmentMr, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) = with(fragment) {
        if (action == 0) {
            binding!!.llNoNet.visibility = View.GONE
            binding!!.llLoading.visibility = View.VISIBLE
            requestChannelData()
        } else {
            binding!!.refreshLayout.autoRefresh()
            binding!!.recyclerView.scrollToPosition(0)
        }
    }
}

/** TypeFragmentMr's pull to refresh (page 1) and load more (next page). */
class LoadMoreListener(private val fragment: TypeFragmentMr) : OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.page = 1
        fragment.requestChannelData()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        fragment.page++
        fragment.requestChannelData()
    }
}

/** TypeFragmentMr's request of the current page from the content feed. */
class LoadChannelTask(private val fragment: TypeFragmentMr) {
    operator fun invoke() = fragment.cpuManager?.loadAd(fragment.page, fragment.channel, true)
}

/** TypeFragmentMr's reload from page 1 (font change). */
class ReloadDataTask(private val fragment: TypeFragmentMr) {
    operator fun invoke() {
        fragment.page = 1
        LoadChannelTask(fragment)()
    }
}

/**
 * TypeFragmentMr's content feed answer: page 1 replaces the rows, later pages append; ad rows from
 * the pools go in every adInterval items (the 1557 placement), and ads still loading are placed
 * when their loader posts 1557. A failed first page shows the error view.
 */
class CpuListener(private val fragment: TypeFragmentMr) : NativeCPUManager.CPUAdListener {
    override fun onAdLoaded(list: MutableList<IBasicCPUData>) = with(fragment) {
        val binding = binding ?: return
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (page == 1) dataList.clear()
        dataList.addAll(list)
        if (page == 1) adapter?.updateData(list.toMutableList()) else adapter?.addData(list)
        isLoaded = true
        binding.llLoading.visibility = View.GONE
        binding.llNoNet.visibility = View.GONE
        onEvent(Message.getInstance(1557))
        HomeActivityMr.auditFlag = true
    }

    override fun onAdError(message: String?, errorCode: Int) = with(fragment) {
        val binding = binding ?: return
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        if (page == 1) {
            binding.llLoading.visibility = View.GONE
            binding.llNoNet.visibility = View.VISIBLE
        }
    }

    override fun onDisLikeAdClick(position: Int, reason: String?) {}
    override fun onLpCustomEventCallBack(data: HashMap<String, Any>?, listener: NativeCPUManager.DataPostBackListener?) {}
    override fun onVideoDownloadSuccess() {}
    override fun onVideoDownloadFailed() {}
    override fun onExitLp() {}
}
