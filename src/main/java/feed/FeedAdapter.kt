package feed

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drasabex.app.news.spgtx.ui.bean.ContentListBean.ResultDTO.ListDTO1
import com.drasabex.app.news.spgtx.util.ad.AdCacheManager

/**
 * The related rows below a detail page's own rows: the list items, with ad k (adItems[k]) after
 * every [interval] of them. bindVisibleAds takes ads from the feed pools for the slots on screen
 * and above, and asks [loadAds] for more when the pools run dry.
 */
class FeedAdapter(
    private val adapter: RelatedListAdapter,
    private val interval: Int,
    private val activity: Activity,
    private val loadAds: () -> Unit
) {
    private var items: List<Any> = emptyList()
    private var adItems: MutableList<Any> = ArrayList()

    fun setData(items: List<Any>, adItems: MutableList<Any>) {
        this.items = items
        this.adItems = adItems
        val rows = ArrayList<ListDTO1>()
        items.forEachIndexed { i, item ->
            rows.add(item as ListDTO1)
            if (interval > 0 && (i + 1) % interval == 0) (adItems.getOrNull(i / interval) as? ListDTO1)?.let { rows.add(it) }
        }
        adapter.setRelated(rows)
    }

    fun bindVisibleAds(recyclerView: RecyclerView, finishing: Boolean) {
        if (finishing || interval <= 0) return
        val last = (recyclerView.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: return
        val wanted = minOf(items.size, last + 1) / interval
        val before = adItems.size
        while (adItems.size < wanted) {
            val ad = pollAd() ?: break
            adItems.add(ad)
        }
        if (adItems.size < wanted) loadAds()
        if (adItems.size > before) setData(items, adItems)
    }

    private fun pollAd(): ListDTO1? {
        val item = ListDTO1()
        AdCacheManager.pollTtFeedAd()?.let { item.coverMode = 4; item.mTTFeedAd = it; return item }
        AdCacheManager.pollFeedResponse()?.let { item.coverMode = 5; item.mExpressResponse = it; return item }
        AdCacheManager.pollBaiduExpress(activity)?.let { item.coverMode = 5; item.templateBDAd = it; return item }
        AdCacheManager.pollUnifiedFeedAd()?.let { item.coverMode = 7; item.nativeExpressADView = it; return item }
        AdCacheManager.popInfoFlowView()?.let { item.coverMode = 7; item.templateYLHAdView = it; return item }
        return null
    }
}
