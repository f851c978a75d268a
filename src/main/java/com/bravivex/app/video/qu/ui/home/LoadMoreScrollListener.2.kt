package com.bravivex.app.video.qu.ui.home

import androidx.recyclerview.widget.LinearLayoutManager
import com.bravivex.app.video.qu.weight.OnScrollStateListener

class LoadMoreScrollListener(
    private val linearLayoutManager: LinearLayoutManager,
    val homeFragment: TypeFragment
) : OnScrollStateListener {
    override fun scrollState(isVisibleToUser: Boolean) {
        // 获取LayoutManager
        val layoutManager = linearLayoutManager
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        // 获取Adapter的item数量
        val itemCount = homeFragment.adapter?.itemCount
        if (itemCount != null) {
            val fastIndex = 5
            // This fires only when exactly 5 items remain past the last visible one, at most once
            // per 500 ms. For example, 20 items and last visible position 15.
            if (lastVisibleItemPosition + fastIndex == itemCount && System.currentTimeMillis() - homeFragment.clickTime > 500) {
                homeFragment.clickTime = System.currentTimeMillis()
                homeFragment.mRequestNum = homeFragment.mRequestNum + 1
                homeFragment.fetchDataFlow()
            }
        }
    }
}
