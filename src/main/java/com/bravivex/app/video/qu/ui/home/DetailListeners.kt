package com.bravivex.app.video.qu.ui.home

import android.view.View
import androidx.core.widget.NestedScrollView
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

// NewDetailActivityMr's listeners and steps (its lambdas).

/** 0: back; 1: retry the related list; 2, 3 (action, more): nothing, as AuditDetailActivityMr's. */
class DetailClickListener(private val host: NewDetailActivityMr, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> host.handleOrientation()
            1 -> {
                host.binding.loadingLayout.visibility = View.VISIBLE
                host.binding.retryLayout.visibility = View.GONE
                RelatedListReload(host)()
            }
        }
    }
}

/** Page scroll: both branches of AuditDetailActivityMr's are empty; so is this one. */
class ScrollChangeListener : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {}
}

/** Asks the content feed for the page's current page of its channel. */
class RelatedPageRequest(private val host: NewDetailActivityMr) {
    operator fun invoke() = host.nativeCpuManager?.loadAd(host.pageIndex, host.channelId, true)
}

/** Starts the related list again from page 1. */
class RelatedListReload(private val host: NewDetailActivityMr) {
    operator fun invoke() {
        host.pageIndex = 1
        host.requestChannelContent()
    }
}

/** Pull to refresh: page 1 again; load more: the next page. */
class RecycleLoadMoreListener(private val host: NewDetailActivityMr) : OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) = RelatedListReload(host)()

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        host.pageIndex++
        host.requestChannelContent()
    }
}

/** The related list's answers: page 1 replaces the rows, later pages add; a failed page 1 offers the retry. */
class NativeCpuListener(private val host: NewDetailActivityMr) : NativeCPUManager.CPUAdListener {
    override fun onAdLoaded(list: MutableList<IBasicCPUData>) {
        finish()
        if (host.pageIndex == 1) host.adapter?.updateData(list) else host.adapter?.addData(list)
    }

    override fun onAdError(message: String?, errorCode: Int) {
        finish()
        if (host.pageIndex == 1) host.binding.retryLayout.visibility = View.VISIBLE
    }

    private fun finish() {
        host.binding.refreshLayout.finishRefresh()
        host.binding.refreshLayout.finishLoadMore()
        host.binding.loadingLayout.visibility = View.GONE
    }

    override fun onDisLikeAdClick(position: Int, reason: String?) {}
    override fun onLpCustomEventCallBack(data: HashMap<String, Any>?, listener: NativeCPUManager.DataPostBackListener?) {}
    override fun onVideoDownloadSuccess() {}
    override fun onVideoDownloadFailed() {}
    override fun onExitLp() {}
}
