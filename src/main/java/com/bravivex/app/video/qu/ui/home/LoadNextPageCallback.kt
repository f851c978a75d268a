package com.bravivex.app.video.qu.ui.home

/** Scroll callback: TypeFragmentMr's list reached its end, the next page loads (at most every 500 ms). */
class LoadNextPageCallback(private val host: TypeFragmentMr) : () -> Unit {
    override fun invoke() = with(host) {
        val now = System.currentTimeMillis()
        if (now - lastRequestTime > 500) {
            lastRequestTime = now
            page++
            requestChannelData()
        }
    }
}
