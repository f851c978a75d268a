package click

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bravivex.app.video.qu.ui.adapter.MrSearchHintAdapter
import com.bravivex.app.video.qu.ui.adapter.SearchHintAdapter

/** A tap on a hint row: hands the row's item to the adapter's listener (flag 1: SearchHintAdapter, 0: MrSearchHintAdapter). */
class HintItemClickHandler(private val position: Int, private val adapter: RecyclerView.Adapter<*>, private val flag: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (flag == 1) {
            val hintAdapter = adapter as SearchHintAdapter
            hintAdapter.listener?.onHintAction(hintAdapter.itemList[position])
        } else {
            val hintAdapter = adapter as MrSearchHintAdapter
            hintAdapter.listener?.onHintClick(hintAdapter.itemList[position])
        }
    }
}
