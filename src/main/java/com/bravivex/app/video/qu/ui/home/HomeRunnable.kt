package com.bravivex.app.video.qu.ui.home

import android.view.View
import com.bravivex.app.video.qu.ui.adapter.MrViewPagerAdapter
import com.bravivex.app.video.qu.weight.TabLayoutIndicatorFix

/** HomeActivityMr's posted work: 0 ends the double-back window, 1 builds the channel pager and shows its tabs. */
class HomeRunnable(private val activity: HomeActivityMr, private val index: Int) : Runnable {
    override fun run() = with(activity) {
        if (index == 0) {
            lastBackPressTime = 0
            return@with
        }
        binding.layout2.visibility = View.VISIBLE
        pagerAdapter = MrViewPagerAdapter(supportFragmentManager, HomeActivityMr.channels, lifecycle)
        binding.vpHomePager.adapter = pagerAdapter
        // Every page is made up front (as HomeActivity does), so the callback finds the page it selects.
        if (HomeActivityMr.channels.isNotEmpty()) binding.vpHomePager.offscreenPageLimit = HomeActivityMr.channels.size
        binding.vpHomePager.registerOnPageChangeCallback(HomePageChangeCallback(this))
        TabLayoutIndicatorFix.setupTabLayoutWithViewPager2(binding.tabLayout, binding.vpHomePager, HomeActivityMr.channels)
    }
}
