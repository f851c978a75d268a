package com.bravivex.app.video.qu.ui.home

/** Scroll callback (host, branch); branch 4: TypeFragmentMr's list reached its end, the next page loads (at most every 500 ms). Other branches do nothing. */
class LoadNextPageCallback(private val host: Any, private val branch: Int) : () -> Unit {
    override fun invoke() {
        if (branch == 4) with(host as TypeFragmentMr) {
            val now = System.currentTimeMillis()
            if (now - lastRequestTime > 500) {
                lastRequestTime = now
                page++
                requestChannelData()
            }
        }
    }
}
