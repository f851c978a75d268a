/*
 * Loads the next page of AuditModeFragmentMr as rows near the end of the list scroll into view,
 * and allows at most one load per 500 ms.
 */
package com.bravivex.app.video.qu.ui.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class AuditModeScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val fragment: AuditModeFragmentMr
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        if (fragment.adapter != null) {
            // Loads the next page when the last visible row is 3 from the end or later, e.g. row 17
            // of 20.
            if (lastVisiblePosition + 3 >= fragment.adapter!!.itemCount) {
                val currentTime = System.currentTimeMillis()
                // Scrolling fires many onScrolled calls, and this time window keeps them from each
                // raising pageNo.
                if (currentTime - fragment.lastLoadTime > 500) {
                    fragment.lastLoadTime = currentTime
                    fragment.pageNo++
                    fragment.loadPage(fragment.itemId)
                }
            }
        }
    }
}
