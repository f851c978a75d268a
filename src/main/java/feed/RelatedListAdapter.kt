package feed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import adapter.NewTypeAdapter
import com.drasabex.app.news.spgtx.ui.bean.ContentListBean.ResultDTO.ListDTO1

/**
 * A detail page's list: its own rows (head) first, then the related rows FeedAdapter sets, shown
 * as a channel page shows its rows (content rows open their page, ad rows show their ad).
 */
abstract class RelatedListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    protected val head = ArrayList<Any>()
    private val related = NewTypeAdapter()

    abstract fun onCreateHeadHolder(parent: ViewGroup): RecyclerView.ViewHolder
    abstract fun onBindHead(holder: RecyclerView.ViewHolder, item: Any)

    fun setRelated(rows: List<ListDTO1>) {
        related.setNewData(rows)
        notifyDataSetChanged()
    }

    override fun getItemCount() = head.size + related.itemCount

    override fun getItemViewType(position: Int) =
        if (position < head.size) HEAD else related.getItemViewType(position - head.size)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        if (viewType == HEAD) onCreateHeadHolder(parent) else related.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        if (position < head.size) onBindHead(holder, head[position]) else related.onBindViewHolder(holder, position - head.size)

    companion object {
        const val HEAD = -1
    }
}
