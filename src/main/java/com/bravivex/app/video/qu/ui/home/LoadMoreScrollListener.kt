package com.bravivex.app.video.qu.ui.home

import androidx.recyclerview.widget.LinearLayoutManager
import com.bravivex.app.video.qu.weight.OnScrollStateListener

/**
 * Requests the next page when scrolling brings the list near its end; its host is the article
 * detail page or a home channel page.
 */
class LoadMoreScrollListener private constructor(
    private val linearLayoutManager: LinearLayoutManager,
    private val activity: NewTextDetailActivity?,
    val homeFragment: TypeFragment?
) : OnScrollStateListener {

    constructor(linearLayoutManager: LinearLayoutManager, activity: NewTextDetailActivity) :
            this(linearLayoutManager, activity, null)

    constructor(linearLayoutManager: LinearLayoutManager, homeFragment: TypeFragment) :
            this(linearLayoutManager, null, homeFragment)

    override fun scrollState(visible: Boolean) {
        val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
        activity?.adapter?.apply {
            // Fires once the last visible position reaches itemCount − 5; with 20 items, that is
            // position 15 or later, so a fling past it still loads.
            if (lastVisibleItemPosition + 5 >= itemCount) {
                // Calls less than 500 ms apart are ignored.
                if (System.currentTimeMillis() - activity.clickTime > 500) {
                    activity.clickTime = System.currentTimeMillis()
                    activity.mRequestNum += 1
                    activity.fetchDataFlow()
                }
            }
        }
        if (homeFragment == null) return
        // 获取Adapter的item数量
        val itemCount = homeFragment.adapter?.itemCount
        if (itemCount != null) {
            val fastIndex = 5
            // This fires once 5 items or fewer remain past the last visible one, at most once per
            // 500 ms. For example, 20 items and last visible position 15 or later.
            if (lastVisibleItemPosition + fastIndex >= itemCount && System.currentTimeMillis() - homeFragment.clickTime > 500) {
                homeFragment.clickTime = System.currentTimeMillis()
                homeFragment.mRequestNum = homeFragment.mRequestNum + 1
                homeFragment.fetchDataFlow()
            }
        }
    }
}
