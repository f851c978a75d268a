package itemtouch

import android.view.View
import com.bravivex.app.video.qu.ui.mine.channel.sort.MyAdapter

/**
 * A long press on a channel: returns false so that the adapter's ItemTouchHelper picks the item
 * up and drags it.
 */
class ItemLongClickListener(val adapter: MyAdapter) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean = false
}
