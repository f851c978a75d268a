/*
 * Supplies one page fragment per Channel to a ViewPager2, using the list size as the page count.
 * Each time a page is created, it reads the audit-mode flag from shared preferences to choose
 * AuditModeFragmentMr or TypeFragmentMr. Both get the channel's channel_code under the "channel"
 * argument.
 */
package com.bravivex.app.video.qu.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bravivex.app.video.qu.ui.bean.Channel
import com.bravivex.app.video.qu.ui.home.AuditModeFragmentMr
import com.bravivex.app.video.qu.ui.home.TypeFragmentMr
import com.bravivex.app.video.qu.util.SharedPreferenceUtil

class MrViewPagerAdapter(
    manager: FragmentManager,
    val mVoHeadNodeList: List<Channel>,
    lifecycle: Lifecycle) : FragmentStateAdapter(manager, lifecycle)
{
    /**
     * Maps a position to the last fragment createFragment made for it, so a page that is created
     * again overwrites its entry; fragments that the FragmentManager restores from saved state
     * don't pass through createFragment.
     */
    val fragmentsByPosition = LinkedHashMap<Int, Fragment>()

    override fun createFragment(position: Int): Fragment {
        val userPrefs = SharedPreferenceUtil.getInstance()!!
        // The flag is read on every call, so pages created after it changes use the other fragment
        // type while existing pages stay as they are.
        return if (userPrefs.getBoolean("KEY_AUDIT_MODE", false)) {
            AuditModeFragmentMr().apply {
                arguments = Bundle().apply {
                    putSerializable("channel", mVoHeadNodeList[position].channel_code)
                }
            }
        } else {
            TypeFragmentMr().apply {
                arguments = Bundle().apply {
                    putSerializable("channel", mVoHeadNodeList[position].channel_code)
                }
            }
        }.also {
            fragmentsByPosition[position] = it
        }
    }

    override fun getItemCount(): Int {
        return mVoHeadNodeList.size
    }

}
