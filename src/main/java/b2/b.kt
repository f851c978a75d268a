package b2

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravivex.app.video.qu.ui.home.TypeFragmentMr

/** Synthetic scroll-callback lambda (n, layoutManager, host); n = 4: TypeFragmentMr's top-refresh button shows once the list has left its top. */
class b(private val n: Int, private val layoutManager: LinearLayoutManager, private val host: Any) : () -> Unit {
    override fun invoke() {
        val button = (host as TypeFragmentMr).binding?.topRefreshView ?: return
        button.visibility = if (layoutManager.findFirstVisibleItemPosition() > 0) View.VISIBLE else View.GONE
    }
}
