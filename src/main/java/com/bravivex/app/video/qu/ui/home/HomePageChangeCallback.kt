/*
 * Reacts to page changes in the home pager. When a page is selected, its fragment is found by
 * position. The first time a page is shown empty, it is made to load data: a TypeFragmentMr
 * requests its channel data, while an AuditModeFragmentMr gets its list, listeners and event
 * registration set up. Last, the selected channel's code is written to
 * HomeActivityMr.currentChannelCode.
 */
package com.bravivex.app.video.qu.ui.home

import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.bravivex.app.video.qu.ui.adapter.AuditAdapter
import org.greenrobot.eventbus.EventBus

class HomePageChangeCallback(private val activity: HomeActivityMr) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        val offset = -positionOffsetPixels.toFloat()
        activity.binding.vpHomePager.fakeDragBy(offset / 1.8f)
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // With no channels there is no setup, and currentChannelCode is not changed either.
        if (HomeActivityMr.channels == null || HomeActivityMr.channels.size <= 0) return

        activity.pagerAdapter?.let { adapter ->
            val fragments = adapter.fragmentsByPosition

            // 触发当前页加载数据
            val currentFragment = fragments[position]
            if (currentFragment != null) {
                when (currentFragment) {
                    is TypeFragmentMr -> {
                        // An empty data list marks the page as not yet loaded; the loading view is
                        // shown and the no-network view hidden before the request.
                        if (currentFragment.dataList.size == 0) {
                            currentFragment.binding!!.llLoading.visibility = View.VISIBLE
                            currentFragment.binding!!.llNoNet.visibility = View.GONE
                            currentFragment.requestChannelData()
                            currentFragment.isLoaded = true
                        }
                    }

                    is AuditModeFragmentMr -> {
                        // The whole setup is gated on an empty item list, so it runs again on each
                        // selection while the page still has no items.
                        if (currentFragment.items.size == 0) {
                            try {
                                // EventBus throws if the same subscriber is registered twice, so
                                // registration is checked first, and any other registration error
                                // is caught and printed.
                                if (!EventBus.getDefault().isRegistered(currentFragment)) {
                                    EventBus.getDefault().register(currentFragment)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // 从 arguments 中取频道
                            if (currentFragment.arguments != null) {
                                // With arguments but no "channel" key, getInt returns 0; the 1022
                                // fallback applies only when getInt itself is not reached.
                                currentFragment.itemId = currentFragment.arguments?.getInt("channel") ?: 1022
                            }
                            currentFragment.adapter = AuditAdapter()

                            // 设置 RecyclerView
                            val layoutManager = LinearLayoutManager(
                                currentFragment.requireActivity(),
                                LinearLayoutManager.VERTICAL,
                                false
                            )
                            currentFragment.binding!!.recyclerView.layoutManager = layoutManager
                            currentFragment.binding!!.recyclerView.itemAnimator = DefaultItemAnimator()
                            currentFragment.binding!!.recyclerView.adapter = currentFragment.adapter

                            // 加载频道数据
                            currentFragment.loadPage(currentFragment.itemId)

                            // The refresh and load-more callbacks each get their own
                            // AuditPageListener for the same fragment.
                            currentFragment.binding!!.refreshLayout.setOnRefreshListener(
                                AuditPageListener(currentFragment)
                            )
                            currentFragment.binding!!.refreshLayout.setOnLoadMoreListener(
                                AuditPageListener(currentFragment)
                            )
                            // Tapping the no-network view loads the current channel again.
                            currentFragment.binding!!.llNoNet.setOnClickListener {
                                currentFragment.loadPage(currentFragment.itemId)
                            }
                            currentFragment.binding!!.recyclerView.addOnScrollListener(
                                AuditModeScrollListener(layoutManager, currentFragment)
                            )
                        }
                    }
                }
            }
        }

        // The position is used as an index into channels, so the pager's pages must follow the
        // same order as the channel list.
        HomeActivityMr.currentChannelCode = HomeActivityMr.channels[position].channel_code
    }
}
