/*
 * Drives a search screen whose input field shows either saved search history as tags or, once text
 * is typed, a result list in their place. initData looks up the views and wires the text watcher,
 * keyboard action and buttons. The keyboard's search key, the search button and history tag taps
 * all end in submitSearch. History lives in shared preferences as one comma-joined string.
 * submitSearch rewrites it through saveHistory, and refreshHistory reads it back through
 * loadHistory and rebuilds the tag adapter, so each refresh starts from the stored string rather
 * than the history field.
 */
package com.bravivex.app.video.qu.ui.home

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.databinding.FragmentWebPageBinding
import com.bravivex.app.video.qu.ui.base.MrBaseActivity
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.bravivex.app.video.qu.weight.flowlayout.TagMrFlowLayout
import java.util.regex.Pattern

class SearchActivity : MrBaseActivity<FragmentWebPageBinding>() {
    override fun createBinding(): ViewBinding = FragmentWebPageBinding.inflate(layoutInflater)
    var searchEditText: AppCompatEditText? = null
    var tagFlowLayout: TagMrFlowLayout? = null
    var historyLayout: LinearLayout? = null
    var tagAdapter: SearchTagAdapter? = null
    var clearHistoryView: TextView? = null
    var backButton: ImageView? = null
    var clearInputButton: ImageView? = null
    var searchButton: ImageView? = null
    var resultList: RecyclerView? = null
    var tagList = ArrayList<String>()
    var historyVisible = true
    /**
     * Loaded while the activity is being constructed, so the shared-preference helper must already
     * be available, since getInstance()!! throws if it returns null. refreshHistory reassigns it
     * on every call.
     */
    var history: ArrayList<String> = loadHistory()

    override fun initData() {
        val bar = ImmersionBar.with(this)
        bar.statusBarDarkFont(true)
        bar.statusBarView(findViewById<View>(R.id.bar_view))
        bar.navigationBarColor(R.color.app_colorSecondBackground)
        bar.autoNavigationBarDarkModeEnable(true)
        bar.init()

        searchEditText = findViewById(R.id.search_edit_view)
        searchEditText?.requestFocus()
        searchEditText?.setFocusable(true)
        searchEditText?.setFocusableInTouchMode(true)
        val mainHandler = Handler(Looper.getMainLooper())
        // After 300 ms, and on API 21 and up after one more pass through the field's message
        // queue, the soft keyboard is requested for the focused field.
        searchEditText?.postDelayed(
            { //弹出键盘
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    searchEditText?.post(object : Runnable {
                        override fun run() {
                            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                            if (searchEditText != null) {
                                imm.showSoftInput(searchEditText, 0)
                            }
                        }
                    })
                } else {
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    if (searchEditText != null) {
                        imm.showSoftInput(searchEditText, 0)
                    }
                }
            },
            300
        )
        // Switches between the two modes on every edit. Any text shows the clear button and the
        // result list and hides the history views, and empty text reverses that.
        searchEditText?.addTextChangedListener(object : TextWatcher {
            private var strTemp: CharSequence? = null
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                strTemp = s
                if (strTemp!!.isNotEmpty()) {
                    clearInputButton?.visibility = View.VISIBLE
                    tagFlowLayout?.visibility = View.GONE
                    historyLayout?.visibility = View.GONE
                    clearHistoryView?.visibility = View.GONE
                    resultList?.visibility = View.VISIBLE
                } else {
                    clearInputButton?.visibility = View.GONE
                    tagFlowLayout?.visibility = View.VISIBLE
                    historyLayout?.visibility = View.VISIBLE
                    clearHistoryView?.visibility = View.VISIBLE
                    resultList?.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Caps input at 30 characters, so pasting 35 keeps the first 30 and puts the
                // cursor at the end. setText re-enters this watcher, and that second pass sees
                // exactly 30 characters, so the truncation stops there.
                if (strTemp!!.length > 30) {

                    searchEditText?.setText(strTemp.toString().substring(0, 30))
                    searchEditText?.setSelection(searchEditText!!.length())
                }
            }
        })
        searchEditText?.setOnEditorActionListener(
            object : TextView.OnEditorActionListener {
                // Only the keyboard's search action is consumed. Any other action returns false,
                // so the field's default handling still runs.
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                        submitSearch()
                        return true
                    }
                    return false
                }
            })
        clearInputButton = findViewById(R.id.clear_input_button)
        tagFlowLayout = findViewById(R.id.tagFlowLayout)
        historyLayout = findViewById(R.id.history_layout)
        clearHistoryView = findViewById(R.id.clear_history_view)
        backButton = findViewById(R.id.back_button)
        searchButton = findViewById(R.id.search_button)
        resultList = findViewById(R.id.result_recycle_view)
        // Passing null stores an empty string, which loadHistory reads back as an empty list, so
        // the refresh then hides the history section.
        clearHistoryView?.setOnClickListener {
            saveHistory(null)
            refreshHistory()
        }
        refreshHistory()
        backButton?.setOnClickListener { finish() }
        clearInputButton?.setOnClickListener { searchEditText?.text = null }
        searchButton?.setOnClickListener { if (!TextUtils.isEmpty(searchEditText?.text)) {
            submitSearch()
        } }
    }

    /**
     * Reloads history from preferences and replaces the tag adapter on each call. The click
     * listener reads the history field at tap time, so a tap indexes the list loaded by the latest
     * call.
     */
    fun refreshHistory() {
        history = loadHistory()
        tagAdapter = SearchTagAdapter(
            this,
            history
        )
        tagFlowLayout!!.adapter = tagAdapter
        // A tapped tag becomes the query, with the cursor at its end, and is submitted at once,
        // which moves it to the front of the history.
        tagFlowLayout!!.setOnTagClickListener {
                position ->



            searchEditText?.setText(history[position])
            searchEditText?.setSelection(searchEditText!!.length())
            submitSearch()


            false
        }

        // History shows only when there are entries and the result list is hidden. An empty
        // history hides it whatever has been typed.
        if (history.isNotEmpty()) {
            if (resultList?.visibility == View.GONE) {
                historyLayout!!.visibility = View.VISIBLE
            }
        } else {
            historyLayout!!.visibility = View.GONE
        }
    }


    /**
     * Does nothing while the field is empty. Otherwise it records the keyword, reloads the tags
     * and hides the keyboard.
     */
    fun submitSearch() {

        if (!TextUtils.isEmpty(searchEditText!!.text)) {
            searchEditText?.clearFocus()
            val keyword = searchEditText!!.text.toString()
            val newHistory = loadHistory()
            // Keeps the list unique, newest first, and capped at 20. A repeat keyword at index 5
            // moves to index 0 with the size unchanged. A new keyword with 20 stored first drops
            // index 19, and the insert then brings the size back to 20.
            if (newHistory.contains(keyword)) {
                newHistory.remove(keyword)
            } else if (newHistory.size >= 20) {
                newHistory.removeAt(19)
            }
            newHistory.add(0, keyword)
            saveHistory(newHistory)
            refreshHistory()

            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(searchEditText!!.windowToken, 0)
        }
    }

    companion object {
        const val defaultIndex = 0
        /**
         * Puts a comma after each entry, so ["a", "b"] is stored as "a,b,". An empty list stores
         * an empty string, the same as null.
         */
        fun saveHistory(history: ArrayList<String>?) {
            if (history == null) {
                SharedPreferenceUtil.getInstance()!!.putString("search_history", "")
                return
            }
            val builder = StringBuilder()
            val size = history.size
            for (i in 0 until size) {
                builder.append("${history[i]},")
            }
            SharedPreferenceUtil.getInstance()!!.putString("search_history", builder.toString())
        }

        fun loadHistory(): ArrayList<String> {
            val result = ArrayList<String>()
            var sharePreferenceResult = SharedPreferenceUtil.getInstance()!!.getString("search_history")
            if (TextUtils.isEmpty(sharePreferenceResult)) {
                return result
            }

            val split: Pattern = Pattern.compile(",")
            // This split keeps trailing empty strings: "a,b," gives ["a", "b", ""], which the next
            // step trims to ["a", "b"].
            val histories: List<String> = sharePreferenceResult!!.split(split)

            // drop the empty entries left behind by the trailing separator
            result.addAll(histories.dropLastWhile { it.isEmpty() })
            return result
        }
    }
}
