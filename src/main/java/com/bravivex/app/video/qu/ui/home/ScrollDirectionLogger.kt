/*
 * Receives the up and down scroll callbacks, each with the distance from the bottom, as the
 * vertical direction listener that TypeFragment attaches to its list.
 */
package com.bravivex.app.video.qu.ui.home

import com.bravivex.app.video.qu.weight.ScrollDirectionListener

class ScrollDirectionLogger : ScrollDirectionListener {

    override fun scrollUp(distanceFromTheBottom: Int) {
        "向上滑动的距离 $distanceFromTheBottom"
    }

    override fun scrollDown(distanceFromTheBottom: Int) {
        "向下滑动的距离 $distanceFromTheBottom"
    }
}
