/*
 * Supplies ViewPager2 pages, one per channel in the list, each built for that channel's code. A
 * stored audit-mode flag decides whether a page is an AuditModeFragment or a TypeFragment. Created
 * fragments are cached by position so that setCurrentPosition can find the shown page, mark it
 * current and ask it to load data.
 */
package com.bravivex.app.video.qu.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bravivex.app.video.qu.ui.home.AuditModeFragment
import com.bravivex.app.video.qu.ui.home.TypeFragment
import com.bravivex.app.video.qu.ui.bean.Channel
import com.bravivex.app.video.qu.util.SharedPreferenceUtil

/**
 * @description: vp2适配
 */
class ViewPagerAdapter(
    private val fragmentManager: FragmentManager,
    var  mVoHeadNodeList: MutableList<Channel>,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Filled only by createFragment. A position whose fragment has not been created yet has no
     * entry, so setCurrentPosition then sets currentFragment to null and loads nothing.
     */
    private val fragments = mutableMapOf<Int, Fragment>()
    private var currentPosition = -1
    var currentFragment: Fragment? = null
    private fun loadFragmentResources(position: Int) {
        // 加载当前位置的Fragment数据
        fragments[position]?.let { fragment ->
            (fragment as? TypeFragment)?.loadData()
            (fragment as? AuditModeFragment)?.loadData()
        }
    }

    override fun createFragment(position: Int): Fragment {
        // The flag is read on every page creation, so pages created after it changes get the other
        // fragment type.
        val fragment: Fragment = if (SharedPreferenceUtil.getInstance()!!
                .getBoolean("KEY_AUDIT_MODE", false)
        ) {
            AuditModeFragment.newInstance(mVoHeadNodeList.get(position).channel_code)

        } else {
            TypeFragment.newInstance(mVoHeadNodeList.get(position).channel_code)
        }
        fragments[position] = fragment
        // This is the last fragment created, which is not necessarily the page on screen until
        // setCurrentPosition runs.
        currentFragment = fragment
        return fragment
    }

    override fun getItemCount(): Int {
        return mVoHeadNodeList.size
    }

    fun setCurrentPosition(position: Int) {
        currentPosition = position
        // 更新当前页面的资源
        currentFragment = fragments[position]
        loadFragmentResources(position)
    }
}
