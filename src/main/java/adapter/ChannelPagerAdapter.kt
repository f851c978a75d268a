/*
 * Supplies a ViewPager2 with one NewTypeFragment per channel code, in the order of the channels
 * list. It remembers each fragment it creates by position, so the host can reach the page it marks
 * as current. The host has to call setCurrentPosition as the page changes, because
 * getCurrentFragment only looks up that remembered position.
 */
package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.bravivex.app.video.qu.ui.bean.Channel
import com.drasabex.app.news.spgtx.ui.home.NewTypeFragment

/**
 * The drasabex home's pages, one NewTypeFragment a channel. A page that comes to the front with an
 * empty list starts its first load (showEmptyLater).
 */
class ChannelPagerAdapter(
    fragmentManager: FragmentManager,
    private val channels: MutableList<Channel>,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    /**
     * Filled by createFragment; when the pager creates a page again, that position's entry is
     * replaced.
     */
    private val fragments = mutableMapOf<Int, Fragment>()
    private var currentPosition = 0

    override fun createFragment(position: Int): Fragment {
        val fragment = NewTypeFragment.newInstance(channels[position].channel_code)
        // The observer fires on every ON_RESUME, not only the first, so showEmptyLater runs each
        // time the page comes back to the front.
        fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) fragment.showEmptyLater()
        })
        fragments[position] = fragment
        return fragment
    }

    override fun getItemCount(): Int = channels.size

    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    fun getCurrentFragment(): Fragment? = fragments[currentPosition]
}
