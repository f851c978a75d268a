package com.bravivex.app.video.qu.ui.home

import androidx.recyclerview.widget.LinearLayoutManager
import com.bravivex.app.video.qu.weight.OnScrollStateListener

class ScrollLoadMoreListener constructor(
    private val linearLayoutManager: LinearLayoutManager,
    private val activity: NewDetailActivity,
) : OnScrollStateListener {

    override fun scrollState(isReachBottom: Boolean) {
        //倒数第6个出现时触发 加载更多
        activity.adapter?.let {
            // Triggers once the last visible index reaches itemCount - 5. For example, with 13
            // items it fires at index 8 or later, so fast scrolling past that index still fires.
            if (linearLayoutManager.findLastVisibleItemPosition() + 5 >= it.itemCount) {
                // Calls within 500 ms of the last trigger are ignored, so one scroll does not
                // request several pages.
                if (System.currentTimeMillis() - activity.clickTime > 500) {
                    activity.clickTime = System.currentTimeMillis()
                    activity.mRequestNum++
                    activity.fetchDataFlow()
                }
            }
        }
    }
}
