/*
 * Builds the head row of a RelatedListAdapter as a FrameLayout holding one WebView, created on the
 * first call and reused for every later head holder. The WebView loads the head item's videoUrl.
 * setItems replaces the head list as a whole. The read height is updated on every scroll of the
 * attached RecyclerView and only grows, so it keeps the deepest point reached.
 */
package adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.config.FontSizeConfig
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.drasabex.app.news.spgtx.ui.bean.ContentListBean.ResultDTO.ListDTO1
import com.drasabex.app.news.spgtx.ui.home.ContentCallback
import feed.RelatedListAdapter
import java.util.LinkedList

/**
 * The article page's list: the article in a web view (its first row), then the related rows.
 * The read height is how far down the article's row has been on screen, at most its height.
 */
class ContentAdapter(
    private val activity: Activity,
    host: Activity,
    private val callback: ContentCallback
) : RelatedListAdapter() {
    private var webView: WebView? = null
    private var row: FrameLayout? = null
    private var recyclerView: RecyclerView? = null
    private var readHeight = 0
    private var loadedUrl: String? = null

    fun setItems(items: LinkedList<ListDTO1>) {
        head.clear()
        head.addAll(items)
        notifyDataSetChanged()
    }

    fun getWebView(): WebView? = webView

    fun getTotalHeight(): Int = row?.height ?: 0

    fun getReadHeight(): Int {
        val view = row
        val list = recyclerView
        // Measures only while the row is a direct child of the list; otherwise the last value is
        // returned unchanged.
        if (view != null && list != null && view.parent === list) {
            // The visible depth is the list's height minus the row's top, capped at the row's
            // height. For example, a 3000 px row whose top is at -500 in a 2000 px list gives
            // 2500.
            readHeight = maxOf(readHeight, minOf(view.height, list.height - view.top))
        }
        return readHeight
    }

    /** Applies the saved font size to the article. */
    fun refresh() {
        webView?.settings?.textZoom = textZoom()
    }

    private fun textZoom() =
        (100 * FontSizeConfig.fontScale(SharedPreferenceUtil.getInstance()!!.getString("fontsize", "xlg")!!)).toInt()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                getReadHeight()
            }
        })
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateHeadHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = row ?: FrameLayout(activity).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            addView(WebView(activity).apply {
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                webViewClient = callback
                webView = this
            })
            row = this
        }
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindHead(holder: RecyclerView.ViewHolder, item: Any) {
        val url = (item as ListDTO1).videoUrl ?: return
        val view = webView ?: return
        view.settings.textZoom = textZoom()
        // Reloads only when the URL differs from the last one loaded, so binding the same head
        // again keeps the page as it is.
        if (loadedUrl != url) view.loadUrl(url).also { loadedUrl = url }
    }
}
