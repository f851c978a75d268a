package com.bravivex.app.video.qu.ui.home

import androidx.recyclerview.widget.LinearLayoutManager
import com.bravivex.app.video.qu.weight.OnScrollStateListener

/**
 * Requests the next page when scrolling brings the list near its end.
 */
class LoadMoreScrollListener(
    private val linearLayoutManager: LinearLayoutManager,
    private val activity: NewTextDetailActivity
) : OnScrollStateListener {

    override fun scrollState(visible: Boolean) {
        val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
        activity.adapter?.apply {
            // Fires only when the last visible position is exactly itemCount − 5; with 20 items,
            // that is position 15.
            if (lastVisibleItemPosition + 5 == itemCount) {
                // Calls less than 500 ms apart are ignored.
                if (System.currentTimeMillis() - activity.clickTime > 500) {
                    activity.clickTime = System.currentTimeMillis()
                    activity.mRequestNum += 1
                    activity.fetchDataFlow()
                }
            }
        }
    }
}
