package x7

import com.bravivex.app.video.qu.ui.home.TypeFragmentMr

/** Synthetic scroll-callback lambda (host, n); n = 4: TypeFragmentMr's list stopped, its video ads play or pause. */
class i_2(private val host: Any, private val n: Int) : () -> Unit {
    override fun invoke() {
        if (n == 4) (host as TypeFragmentMr).updatePlayback()
    }
}
