package e2

import com.bravivex.app.video.qu.ui.home.TypeFragmentMr

/** Synthetic scroll-callback lambda (host, n); n = 4: TypeFragmentMr's list reached its end, the next page loads (at most every 500 ms). */
class a_2(private val host: Any, private val n: Int) : () -> Unit {
    override fun invoke() {
        if (n == 4) with(host as TypeFragmentMr) {
            val now = System.currentTimeMillis()
            if (now - lastRequestTime > 500) {
                lastRequestTime = now
                page++
                requestChannelData()
            }
        }
    }
}
