package com.bravivex.app.video.qu.weight

import android.view.LayoutInflater

import androidx.viewpager2.widget.ViewPager2

import com.bravivex.app.video.qu.databinding.CustomTabBinding
import com.bravivex.app.video.qu.ui.bean.Channel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

object TabLayoutIndicatorFix {

    /**
     * Joins the tabs to the pager, one custom_tab per channel with its name; the indicator is as
     * wide as the tab's text rather than the whole tab.
     */
    @JvmStatic
    fun setupTabLayoutWithViewPager2(tabLayout: TabLayout, viewPager: ViewPager2, channels: List<Channel>) {
        tabLayout.isTabIndicatorFullWidth = false
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            val tabBinding = CustomTabBinding.inflate(LayoutInflater.from(tabLayout.context))
            tabBinding.tabText.text = channels[position].channel_name
            tab.customView = tabBinding.root
        }.attach()
    }
}
