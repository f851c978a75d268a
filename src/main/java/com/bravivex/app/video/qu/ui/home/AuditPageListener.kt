/*
 * Links AuditModeFragmentMr's pull to refresh and load more to its paging. Both change the
 * fragment's pageNo, then reload for its itemId.
 */
package com.bravivex.app.video.qu.ui.home

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/** AuditModeFragmentMr's pull to refresh (page 0) and load more (next page). */
class AuditPageListener(private val fragment: AuditModeFragmentMr) : OnRefreshLoadMoreListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.pageNo = 0
        // In this list the first page is 0.
        fragment.loadPage(fragment.itemId)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number is raised before the request, so the request asks for the next page.
        fragment.pageNo++
        fragment.loadPage(fragment.itemId)
    }
}
