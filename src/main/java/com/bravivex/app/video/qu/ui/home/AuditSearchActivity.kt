/*
 * Shows a search screen whose queries open a web search results page in an embedded web view. Each
 * query is also kept in a most-recent-first history stored in shared preferences. initViews looks
 * up the views, attaches listeners that each receive this activity, and then fills the history
 * tags through refreshHistory. performSearch loads the results, moves the query to the front of
 * the stored list, writes it back with saveHistory and rebuilds the tags from storage, so the
 * preference string rather than the history field decides what is shown. The history is stored as
 * one comma-joined string that loadHistory splits again.
 */
package com.bravivex.app.video.qu.ui.home

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.databinding.AuditWebPageBinding
import com.bravivex.app.video.qu.ui.base.MrBaseActivity
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.bravivex.app.video.qu.weight.EasyNestedWebView
import com.bravivex.app.video.qu.weight.flowlayout.TagMrFlowLayout
import java.net.URLEncoder
import java.util.Collections
import java.util.regex.Pattern

class AuditSearchActivity : MrBaseActivity<AuditWebPageBinding>() {

    @JvmField var searchEditText: AppCompatEditText? = null
    @JvmField var tagLayout: TagMrFlowLayout? = null
    @JvmField var historyLayout: LinearLayout? = null
    @JvmField var historyAdapter: SearchTagAdapter? = null
    @JvmField var clearButton: TextView? = null
    @JvmField var backButton: ImageView? = null
    @JvmField var searchButton: ImageView? = null
    @JvmField var historyList: RecyclerView? = null
    @JvmField var webView : EasyNestedWebView? = null
    @JvmField var closeButton : ImageView? = null

    @JvmField var pendingHistory: ArrayList<String> = ArrayList()
    @JvmField var historyEnabled: Boolean = true
    /**
     * Replaced on every refreshHistory call; before that it holds whatever storage had when the
     * activity object was constructed.
     */
    @JvmField var history: ArrayList<String>

    /**
     * Runs during construction, before any lifecycle callback, so
     * SharedPreferenceUtil.getInstance() must already return non-null here or the !! in
     * loadHistory throws.
     */
    init {
        this.history = loadHistory()
    }

    override fun createBinding(): ViewBinding {
        return AuditWebPageBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        ImmersionBar.with(this).apply {
            statusBarDarkFont(true)
            titleBar(findViewById<View>(R.id.layoutSearchBar))
            navigationBarColor(R.color.white)
            autoNavigationBarDarkModeEnable(true)
            init()
        }

        searchEditText = findViewById<AppCompatEditText>(R.id.searchEditText)
        val mainHandler = Handler(Looper.getMainLooper())
        // The runnable is queued on the edit text and runs 300 ms later; mainHandler is the same
        // handler handed to the text watcher below.
        searchEditText?.postDelayed(ShowKeyboardRunnable(this), 300)

        searchEditText?.addTextChangedListener(SearchTextWatcher(this, mainHandler))
        searchEditText?.setOnEditorActionListener(EditorActionListener(this))

        webView = findViewById(R.id.webView)

        searchButton = findViewById(R.id.searchButton)
        tagLayout = findViewById(R.id.tagLayout)
        historyLayout = findViewById(R.id.historyLayout)
        clearButton = findViewById(R.id.clearButton)
        backButton = findViewById(R.id.backButton)
        historyList = findViewById(R.id.historyList)
        closeButton = findViewById(R.id.closeButton)

        clearButton?.setOnClickListener(ActionClickListener(this, 0))

        // Must come after the lookups above, because refreshHistory dereferences tagLayout and
        // historyLayout with !! and reads historyList.
        refreshHistory()

        backButton?.setOnClickListener(ActionClickListener(this, 1))

        webView?.webViewClient = AuditWebViewClient(this)

        webView?.requestFocus()

        searchButton?.setOnClickListener(ActionClickListener(this, 2))
        closeButton?.setOnClickListener(ActionClickListener(this, 3))
    }

    /**
     * Builds a new adapter from storage on each call, so the tags always reflect the last
     * saveHistory rather than the current field value.
     */
    fun refreshHistory() {
        history = loadHistory()

        val adapter = SearchTagAdapter(this, history)

        this.historyAdapter = adapter

        tagLayout!!.setAdapter(adapter)

        tagLayout!!.setOnTagClickListener(HistoryTagClickListener(this))

        // With entries, the history block is made visible only while historyList is GONE; a null
        // historyList leaves it unchanged. With no entries it is always hidden.
        if (history.isNotEmpty()) {
            if (historyList?.visibility == View.GONE) {
                historyLayout!!.visibility = View.VISIBLE
            }
        } else {
            historyLayout!!.visibility = View.GONE
        }
    }

    /**
     * Does nothing for empty input. With 20 stored entries and a new query, index 19 is dropped
     * and the query is inserted at 0, keeping 20. A query that is already stored is removed and
     * reinserted at 0, so it moves to the front without growing the list.
     */
    fun performSearch() {
        if (!TextUtils.isEmpty(searchEditText!!.text)) {
            val query = searchEditText!!.text.toString()

            // The query is URL-encoded as UTF-8 before it goes into the wd parameter, so spaces
            // and non-ASCII text reach the page intact.
            webView?.loadUrl("https://www.baidu.com/s?wd=${URLEncoder.encode(query, "UTF-8")}")

            webView?.visibility = View.VISIBLE

            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

            val savedHistory = loadHistory()

            if (savedHistory.contains(query)) {
                savedHistory.remove(query)
            } else if (savedHistory.size >= 20) { // 仅显示20
                savedHistory.removeAt(19)
            }

            savedHistory.add(0, query)

            saveHistory(savedHistory)

            refreshHistory()

            inputMethodManager.hideSoftInputFromWindow(searchEditText!!.windowToken, 0)
        }
    }

    companion object {

        const val TAG_LIMIT = 0

        @JvmStatic
        fun loadHistory(): ArrayList<String> {
            val history = SharedPreferenceUtil.getInstance()!!.getString("search_history")

            if (TextUtils.isEmpty(history)) {
                return ArrayList()
            }

            // Split the stored comma-separated entries, dropping trailing empty ones
            val searchHistory = ArrayList<String>()
            val matcher = Pattern.compile(",").matcher(history!!)

            var vals: List<String>

            // With no comma the whole string is one entry, for example "cats" gives ["cats"].
            if (!matcher.find()) {
                vals = listOf(history.toString())
            } else {
                var matchList = ArrayList<String>(10)

                var matcherStart = 0

                // Each piece runs from the end of the previous comma to the start of the next one.
                // The text after the last comma is added after the loop, so "b,a," yields
                // ["b","a",""].
                do {
                    matchList.add(history.subSequence(matcherStart, matcher.start()).toString())
                    matcherStart = matcher.end()
                } while (matcher.find())

                matchList.add(history.subSequence(matcherStart, history.length).toString())
                vals = matchList
            }

            var subVals: List<String>

            if (!vals.isEmpty()) {
                // Walks backward to the last non-empty piece. After previous(), nextIndex() is
                // that piece's index, and take keeps everything up to and including it. Empty
                // pieces in the middle stay, so "a,,b," gives ["a","","b"].
                val iterator = vals.listIterator(vals.size)

                while (iterator.hasPrevious()) {
                    if (iterator.previous().length != 0) {
                        subVals = vals.take(iterator.nextIndex() + 1)
                        val vs = subVals.toTypedArray()
                        Collections.addAll(searchHistory, *vs)
                        return searchHistory
                    }
                }
            }

            // Reached only when every piece is empty, for example a stored ",", which gives an
            // empty list.
            subVals = emptyList()
            val vs = subVals.toTypedArray()
            Collections.addAll(searchHistory, *vs)

            return searchHistory
        }

        @JvmStatic
        fun saveHistory(childArray: ArrayList<String>?) {
            if (childArray == null) {
                SharedPreferenceUtil.getInstance()!!.putString("search_history", "")
                return
            }

            val builder = StringBuilder()

            var i = 0
            val size = childArray.size

            while (i < size) {
                builder.append(childArray[i] + ",")
                i++
            }

            SharedPreferenceUtil.getInstance()!!.putString("search_history", builder.toString())
        }
    }
}
