package com.bravivex.app.video.qu.ui.home

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/** AuditDetailActivityMr's pull to refresh (page 1) and load more (next page) of its news list. */
class AuditNewsRefreshListener(private val host: AuditDetailActivityMr) : OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        host.pageNo = 1
        host.loadNewsList()
        refreshLayout.finishRefresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        host.pageNo++
        host.loadNewsList()
        refreshLayout.finishLoadMore()
    }
}
