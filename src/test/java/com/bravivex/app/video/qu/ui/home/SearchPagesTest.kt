/*
 * Runs SearchActivity and AuditSearchActivity through one Page helper that finds each screen's
 * field, search button, clear-input button, history block and tag layout by that screen's own ids.
 * The history test saves through SearchActivity and reads back through it after submitting on
 * either screen, so both screens keep one shared history list. Every test starts with that list
 * emptied by saveHistory(null). A final test lays out SearchHintAdapter and MrSearchHintAdapter in
 * a RecyclerView and checks which hint their tap callbacks report.
 */
package com.bravivex.app.video.qu.ui.home

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.ui.adapter.MrSearchHintAdapter
import com.bravivex.app.video.qu.ui.adapter.SearchHintAdapter
import com.bravivex.app.video.qu.ui.bean.GItem
import com.bravivex.app.video.qu.weight.flowlayout.TagMrFlowLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** SearchActivity and AuditSearchActivity, their history, and the hint adapters. */
@RunWith(RobolectricTestRunner::class)
class SearchPagesTest {

    /** One search page's views: its field, search button, clear-input button, history block and tags. */
    private class Page(val activity: Activity, edit: Int, search: Int, clearInput: Int, history: Int, tags: Int) {
        /**
         * requireViewById throws when the id is missing from the layout, so a wrong id fails while
         * the Page is being built.
         */
        val edit: EditText = activity.requireViewById(edit)
        val search: View = activity.requireViewById(search)
        val clearInput: View = activity.requireViewById(clearInput)
        val history: View = activity.requireViewById(history)
        val tags: TagMrFlowLayout = activity.requireViewById(tags)
        /**
         * Reads the tag texts in display order, which the tests compare against the saved history,
         * newest first.
         */
        fun tagTexts() = (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() }
        /**
         * Setting the text before clicking is the path a typed query takes; the tests use
         * onEditorAction for the keyboard's search key.
         */
        fun submit(query: String) {
            edit.setText(query)
            search.performClick()
        }
    }

    @Before
    fun noHistory() = SearchActivity.saveHistory(null)

    private fun searchPage() = Page(Robolectric.buildActivity(SearchActivity::class.java).setup().get(),
        R.id.search_edit_view, R.id.search_button, R.id.clear_input_button, R.id.history_layout, R.id.tagFlowLayout)

    private fun auditPage() = Page(Robolectric.buildActivity(AuditSearchActivity::class.java).setup().get(),
        R.id.searchEditText, R.id.searchButton, R.id.closeButton, R.id.historyLayout, R.id.tagLayout)

    @Test
    fun searchSavesHistoryAndATagSearchesAgain() {
        val page = searchPage()
        // Searching with an empty field saves nothing.
        page.search.performClick()
        assertEquals(emptyList<String>(), SearchActivity.loadHistory())

        page.submit("天气")
        page.edit.setText("新闻")
        page.edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Both the button and the IME search action add to the history, and the newest query comes
        // first.
        assertEquals(listOf("新闻", "天气"), SearchActivity.loadHistory())

        // Clearing the input empties the field and shows the history block with one tag per saved
        // query.
        page.clearInput.performClick()
        assertEquals("", page.edit.text.toString())
        assertEquals(View.VISIBLE, page.history.visibility)
        assertEquals(listOf("新闻", "天气"), page.tagTexts())
        // Tapping the tag at index 1 puts its query back in the field and moves it to the front,
        // reversing the two tags.
        page.tags.getChildAt(1).performClick()
        assertEquals("天气", page.edit.text.toString())
        assertEquals(listOf("天气", "新闻"), page.tagTexts())

        // Clearing the history empties the saved list, removes every tag and hides the block.
        page.activity.requireViewById<View>(R.id.clear_history_view).performClick()
        assertEquals(emptyList<String>(), SearchActivity.loadHistory())
        assertEquals(0, page.tags.childCount)
        assertEquals(View.GONE, page.history.visibility)
    }

    @Test
    fun aPasteOfMoreThanThirtyCharactersIsCapped() {
        val page = searchPage()
        // The 40-character paste is cut to its first 30 characters, and the cursor lands at
        // position 30, the end of the kept text.
        val text = "0123456789".repeat(4)
        page.activity.getSystemService(ClipboardManager::class.java)!!.setPrimaryClip(ClipData.newPlainText(null, text))
        page.edit.onTextContextMenuItem(android.R.id.paste)
        assertEquals(text.take(30), page.edit.text.toString())
        assertEquals(30, page.edit.selectionStart)
    }

    @Test
    fun auditSearchLoadsTheResultsPageForTheQuery() {
        val page = auditPage()
        val web = page.activity.requireViewById<WebView>(R.id.webView)
        // An empty search loads no page into the web view.
        page.search.performClick()
        assertNull(shadowOf(web).lastLoadedUrl)

        page.submit("天气 预报")
        // The query is form-encoded into the wd parameter, with its UTF-8 bytes as %XX escapes and
        // the space as '+', and the web view becomes visible.
        assertEquals("https://www.baidu.com/s?wd=%E5%A4%A9%E6%B0%94+%E9%A2%84%E6%8A%A5", shadowOf(web).lastLoadedUrl)
        assertEquals(View.VISIBLE, web.visibility)
        page.submit("新闻")
        page.clearInput.performClick()
        assertEquals(View.VISIBLE, page.history.visibility)
        // After two searches, index 1 is the first query; tapping it loads that query's results
        // again and moves it to the front of the history.
        page.tags.getChildAt(1).performClick()
        assertEquals("https://www.baidu.com/s?wd=%E5%A4%A9%E6%B0%94+%E9%A2%84%E6%8A%A5", shadowOf(web).lastLoadedUrl)
        assertEquals(listOf("天气 预报", "新闻"), AuditSearchActivity.loadHistory())

        page.activity.requireViewById<View>(R.id.clearButton).performClick()
        assertEquals(emptyList<String>(), AuditSearchActivity.loadHistory())
        assertEquals(0, page.tags.childCount)
        // The back button finishes the audit search screen.
        page.activity.requireViewById<View>(R.id.backButton).performClick()
        assertTrue(page.activity.isFinishing)
    }

    @Test
    fun historyKeepsTwentyNewestFirstWithoutDuplicates() {
        for (page in listOf(::searchPage, ::auditPage)) {
            // Starts each round from exactly 20 entries, q1 to q20, so that the cap is reached.
            SearchActivity.saveHistory(ArrayList((1..20).map { "q$it" }))
            val p = page()
            p.submit("new")
            // Adding "new" pushes q20 out, which keeps the list at 20 with the newest first.
            assertEquals(listOf("new") + (1..19).map { "q$it" }, SearchActivity.loadHistory())
            p.submit("q5")
            // Resubmitting q5 moves it to the front instead of adding a duplicate, so the list
            // keeps 20 entries: q5, new, then q1 to q19 without q5.
            assertEquals(listOf("q5", "new") + (1..19).filter { it != 5 }.map { "q$it" }, SearchActivity.loadHistory())
            assertEquals(SearchActivity.loadHistory(), p.tagTexts())
        }
    }

    @Test
    fun hintAdaptersShowTheirHintsAndHandATapOn() {
        val hints = arrayListOf(GItem("sug", "s_1", "天气预报"), GItem("sug", "s_2", "天气预报一周"))
        val tapped = ArrayList<GItem>()
        // Both adapters get the same two hints and the same callback, so each tap is recorded in
        // the shared tapped list.
        for (adapter in listOf(SearchHintAdapter(hints) { tapped.add(it) }, MrSearchHintAdapter(hints) { tapped.add(it) })) {
            val list = RecyclerView(RuntimeEnvironment.getApplication())
            list.layoutManager = LinearLayoutManager(list.context)
            list.adapter = adapter
            // Gives the list a parent, then measures and lays it out at 480 by 800 so that its
            // rows exist as child views to read and click.
            FrameLayout(list.context).addView(list)
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 480, 800)
            assertEquals(listOf("天气预报", "天气预报一周"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
            list.getChildAt(1).performClick()
        }
        // Each adapter reports the tapped row's item, so the two taps on row 1 record hints[1]
        // twice.
        assertEquals(listOf(hints[1], hints[1]), tapped)
    }
}
