/*
 * Drives the first channel page of HomeActivity, a TypeFragment found by tag f0, under Robolectric
 * against a stub server and stubbed NativeCPUManager content. It checks row view types, ad rows
 * and their dislikes, refresh, paging, retry and the reload after time away. Each test calls
 * openFeed, which seeds prefs so the home starts as a returning user with a cached two-channel
 * list, then reads rows through types, texts, row and click. reset clears the shared prefs, the
 * static ad pools and channel list and any leftover EventBus pages before each test, and stop
 * tears the home down after it, so every test must call openFeed for home to be set.
 */
package com.bravivex.app.video.qu.ui.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.Message
import com.baidu.mobads.sdk.api.NativeCPUManager
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.idleUntil
import com.bravivex.app.video.qu.startStubServer
import com.bravivex.app.video.qu.ui.bean.Channel
import com.bravivex.app.video.qu.util.SharedPreferenceUtil
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/** The home pager's channel page (TypeFragment): rows by type, ad rows, refresh, paging, reloads. */
@RunWith(RobolectricTestRunner::class)
class FeedTest {
    /**
     * A new stub server per test instance, since JUnit builds one instance per test; stop() shuts
     * it down.
     */
    private val server = startStubServer()
    /**
     * The stub channel content: reinstalled in reset and restored by tests that swap in their own
     * JSON.
     */
    private val content = File("stubs/data/content.json").readText()
    private val prefs get() = SharedPreferenceUtil.getInstance()!!
    private lateinit var home: ActivityController<HomeActivity>

    @Before
    fun reset() {
        prefs.removeAllObject() // the prefs object outlives a test
        // The ad pools, refresh flag and channel list are statics on HomeActivity, so without
        // these clears one test's leftover ads would fill the next test's slots and shift its
        // expected types.
        HomeActivity.mCacheAdBDLists.clear()
        HomeActivity.mCacheAdCSJLists.clear()
        HomeActivity.isRefresh = false
        HomeActivity.mVoHeadNodeList.clear()
        NativeCPUManager.setContent(content)
        // pages of homes that other tests left open still listen: they would take the ads (1557)
        val bus = EventBus.getDefault()
        (EventBus::class.java.getDeclaredField("typesBySubscriber").apply { isAccessible = true }.get(bus) as Map<*, *>)
            .keys.filterIsInstance<TypeFragment>().forEach { bus.unregister(it) }
    }

    @After
    fun stop() {
        server.stop()
        home.pause().stop().destroy() // its pages leave EventBus
    }

    /** Starts home as a returning user with two channels and waits for the first page's rows. */
    private fun openFeed(): TypeFragment {
        val app = RuntimeEnvironment.getApplication()
        // A true value under this key is what HomeActivityTest sees after consent is agreed, so no
        // consent dialog holds the pages back.
        prefs.putBoolean(app.getString(R.string.app_name) + "IS_FIRST_USER", true)
        // A lastExecuted of now, together with the cached channel list below, makes the home reuse
        // the cached config instead of asking the server (HomeActivityTest checks that a config
        // under 24 hours old is reused).
        prefs.putLong("lastExecuted", System.currentTimeMillis())
        // Two channels give two pages, and page 0 is channel 1022, the channel the stub items
        // carry.
        prefs.putString("KEY_USER_HEAD_INFORMATION", Gson().toJson(listOf(Channel(1022, "推荐"), Channel(1043, "健康"))))
        home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        var feed: TypeFragment? = null
        // Polls until page 0 exists and either has rows or shows its no-network view, so tests
        // that stub empty content still get the page back.
        idleUntil {
            feed = home.get().supportFragmentManager.findFragmentByTag("f0") as TypeFragment?
            (feed?.adapter?.itemCount ?: 0) > 0 || feed?.binding?.llNoNet?.visibility == View.VISIBLE
        }
        return feed!!
    }

    /**
     * Maps every adapter position to its view type, so a whole page's layout compares as one list:
     * 8 items and 4 ads give 12 entries.
     */
    private fun TypeFragment.types() = adapter!!.let { a -> (0 until a.itemCount).map { a.getItemViewType(it) } }

    /**
     * Collects the text of every TextView under view, depth first in child order; other leaf views
     * add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Clicks every TextView under view whose text matches, not just the first one, and keeps
     * walking after a match.
     */
    private fun click(view: View, text: String) {
        if (view is TextView && view.text == text) view.performClick()
        if (view is ViewGroup) (0 until view.childCount).forEach { click(view.getChildAt(it), text) }
    }

    /**
     * Scrolls until the position is bound, waits for its holder and returns the row's view; the
     * scroll also fires the page's scroll listeners, which is how the paging tests reach the end.
     */
    private fun row(feed: TypeFragment, position: Int): View {
        val list: RecyclerView = feed.binding.recyclerView
        list.scrollToPosition(position)
        idleUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun channelPageShowsRowsByTypeWithAnAdAfterEverySecondItem() {
        val feed = openFeed()
        // page 1 (12 items, the "ad" item dropped, 8 kept): one picture 0, three pictures 1,
        // video 2; Baidu ads (4) while that pool lasts, then Pangle ones (5)
        assertEquals(listOf(0, 1, 4, 2, 0, 4, 1, 2, 4, 0, 1, 5), feed.types())
        // Row 0 holds the first kept item, and row 3 holds the third item, since the ad at 2 sits
        // between the second and third items.
        assertTrue(texts(row(feed, 0)).contains("全国多地迎来降温，气象台发布寒潮预警"))
        assertTrue(texts(row(feed, 3)).contains("航拍黄河壶口瀑布冰挂奇观"))
        // the page used up the Baidu pool, and fewer than 8 ads were left: the loader refills it
        idleUntil { HomeActivity.mCacheAdBDLists.size == 3 }
    }

    @Test
    fun aRowWhosePictureIsOnlyInTheLargeListShowsIt() {
        // A single item whose small-image list is empty and whose large list has one picture: the
        // page must still choose the one-picture type 0.
        NativeCPUManager.setContent("""[{"channel": 1022, "type": "news", "title": "单图只在大图列表", "author": "中国天气",
            "smallImageUrls": [], "imageUrls": ["https://img.example/feed/91_0.jpg"], "contentClickUrl": "https://news.example/article/91.html"}]""")
        val feed = openFeed()
        assertEquals(0, feed.types()[0])
        assertTrue(texts(row(feed, 0)).contains("单图只在大图列表"))
    }

    @Test
    fun aThreePictureRowWhosePicturesAreInTheOtherListOpensItsArticle() {
        // Two small images but three large ones: the three-picture type 1 comes from the large
        // list, and a tap on the row starts an activity whose URL extra is the item's
        // contentClickUrl.
        NativeCPUManager.setContent("""[{"channel": 1022, "type": "news", "title": "三图在大图列表", "author": "中国天气",
            "smallImageUrls": ["https://img.example/feed/92_0.jpg", "https://img.example/feed/92_1.jpg"],
            "imageUrls": ["https://img.example/feed/92_0.jpg", "https://img.example/feed/92_1.jpg", "https://img.example/feed/92_2.jpg"],
            "contentClickUrl": "https://news.example/article/92.html"}]""")
        val feed = openFeed()
        assertEquals(1, feed.types()[0])
        row(feed, 0).performClick()
        assertEquals("https://news.example/article/92.html", shadowOf(home.get()).nextStartedActivity.getStringExtra("URL"))
    }

    @Test
    fun adRowsShowTheAdViewAndItsDislikeRemovesTheRow() {
        val feed = openFeed()
        // Row 2 is the first ad slot, filled from the BD pool while that pool lasts.
        val baidu = row(feed, 2)
        assertTrue(texts(baidu).any { it.startsWith("广告 · 百度 ") })
        // The dislike removes the whole row, so the 12 types become 11: the first 4 is gone and
        // every later row moves up by one.
        click(baidu, "不感兴趣")
        assertEquals(listOf(0, 1, 2, 0, 4, 1, 2, 4, 0, 1, 5), feed.types())
        // The CSJ ad that stood last at 11 is at 10 now.
        val pangle = row(feed, 10)
        assertTrue(texts(pangle).any { it.startsWith("广告 · 穿山甲 ") })
        click(pangle, "不感兴趣")
        // the scroll to the last rows asked for page 2, which follows them
        idleUntil { feed.adapter!!.itemCount == 16 }
        // After both dislikes 10 rows are left, and page 2 adds 4 items with an ad after its 2nd
        // and 4th item: 10 + 6 = 16.
        assertEquals(listOf(0, 1, 2, 0, 4, 1, 2, 4, 0, 1) + listOf(1, 2, 4, 0, 0, 4), feed.types())
    }

    @Test
    fun emptyAdSlotsTakeTheAdsOfTheLoadTheyStart() {
        // Empty content makes page 1 fail into the no-network view, while the first load has still
        // started the ad loaders.
        NativeCPUManager.setContent("[]")
        val feed = openFeed()
        // Gives off-thread work from the first attempt time to post and then idles, so none of it
        // reaches the pools after they are cleared below.
        Thread.sleep(100)
        idleUntil { true }
        // With both pools and the refresh flag cleared, the retry finds no ads and must start a
        // load of its own.
        HomeActivity.mCacheAdBDLists.clear()
        HomeActivity.mCacheAdCSJLists.clear()
        HomeActivity.isRefresh = false
        NativeCPUManager.setContent(content)
        feed.binding.llNoNet.performClick()
        // the page found the pools empty and started a load; its 3 Baidu ads (1557) fill 3 slots
        idleUntil { feed.adapter!!.itemCount == 11 }
        // 8 items with ads only at 2, 5 and 8: the slot after the 8th item stays empty, so 8 + 3 =
        // 11 rows.
        assertEquals(listOf(0, 1, 4, 2, 0, 4, 1, 2, 4, 0, 1), feed.types())
        assertFalse(HomeActivity.isRefresh)
    }

    @Test
    fun aFontChangeReachesTheRowsShown() {
        val feed = openFeed()
        // The size is written before message 1554 is posted, so the page reads xxl when it handles
        // the message.
        prefs.putString("fontsize", "xxl")
        EventBus.getDefault().post(Message.getInstance(1554))
        // row() rebinds row 0 on each poll, and its textView must come to report a size of 28.
        idleUntil { row(feed, 0).findViewById<TextView>(R.id.textView)!!.textSize == 28f }
    }

    @Test
    fun refreshButtonReloadsPageOneAndLoadMoreAppendsTheNext() {
        val feed = openFeed()
        // Only the first title changes, so a row 0 that starts with the new prefix shows that page
        // 1 was fetched again rather than kept.
        NativeCPUManager.setContent(content.replace("全国多地迎来降温", "今晨全国多地迎来降温"))
        feed.binding.topRefreshView.performClick()
        idleUntil { texts(row(feed, 0)).any { it.startsWith("今晨") } }
        // A refresh replaces page 1 instead of appending to it, so the count stays 12.
        assertEquals(12, feed.adapter!!.itemCount)

        // Asks the refresh layout for the next page, as a pull-up at the bottom would.
        feed.binding.refreshLayout.autoLoadMore()
        // page 2: the 4 last items of the channel, an ad after the 2nd and the 4th
        idleUntil { feed.adapter!!.itemCount == 18 }
        // Rows 12 to 17 are page 2's 4 items and its 2 ads.
        assertEquals(listOf(1, 2, 4, 0, 0, 4), feed.types().drop(12))
        // Row 16 holds the 4th and last item of page 2.
        assertTrue(texts(row(feed, 16)).contains("跑步前后的拉伸动作，你做对了吗"))
    }

    @Test
    fun scrollingToFiveRowsFromTheEndLoadsTheNextPageOnce() {
        val feed = openFeed()
        // Scrolling to row 6 stays short of the threshold 12 − 5 = 7, so after the wait the count
        // is still 12.
        row(feed, 6)
        Thread.sleep(300)
        idleUntil { true }
        assertEquals(12, feed.adapter!!.itemCount)
        row(feed, 7) // 12 - 5: the last visible row
        // Scrolling on while page 2 loads or after it has landed must not ask for another page.
        row(feed, 8)
        idleUntil { feed.adapter!!.itemCount == 18 }
        Thread.sleep(300)
        idleUntil { true }
        // The count is still 18 after the wait, and mRequestNum must read 2 after the single
        // next-page load.
        assertEquals(18, feed.adapter!!.itemCount)
        assertEquals(2, feed.mRequestNum)
    }

    @Test
    fun flingingPastFiveRowsFromTheEndLoadsTheNextPage() {
        val feed = openFeed()
        // Jumping straight to the last row also passes the threshold and loads page 2.
        row(feed, 11)
        idleUntil { feed.adapter!!.itemCount == 18 }
    }

    @Test
    fun loadErrorShowsNoNetworkAndItsRetryLoadsAgain() {
        // Empty content fails page 1; openFeed returns as soon as the no-network view shows.
        NativeCPUManager.setContent("[]")
        val feed = openFeed()
        assertEquals(View.VISIBLE, feed.binding.llNoNet.visibility)
        assertEquals(0, feed.adapter!!.itemCount)
        NativeCPUManager.setContent(content)
        // The tap retries page 1 with real content, and once it succeeds both the no-network view
        // and the loading view are hidden.
        feed.binding.llNoNet.performClick()
        idleUntil { feed.adapter!!.itemCount == 12 }
        assertEquals(View.GONE, feed.binding.llNoNet.visibility)
        assertEquals(View.GONE, feed.binding.llLoading.visibility)
    }

    @Test
    fun comingBackAfterMoreThanThreeMinutesReloadsPageOne() {
        val feed = openFeed()
        // Page 2 is loaded first, so a reload shows up as the count dropping from 18 to 12.
        feed.binding.refreshLayout.autoLoadMore()
        idleUntil { feed.adapter!!.itemCount == 18 }
        NativeCPUManager.setContent(content.replace("全国多地", "三分钟后全国多地"))
        // Fakes time away by moving pausedAt back between pause and resume, so resume sees an
        // absence longer than the real one, then lets the resume's work run.
        fun awayFor(millis: Long) {
            home.pause()
            feed.pausedAt -= millis
            home.resume()
            Thread.sleep(200)
            idleUntil { true }
        }
        // 2 min 59 s away is under three minutes, so page 2 is kept and the count stays 18.
        awayFor(3 * 60 * 1000 - 1000)
        assertEquals(18, feed.adapter!!.itemCount)
        // 3 min and 1 ms away is over three minutes, so page 1 is reloaded, the page drops to its
        // 12 rows and row 0 shows the new title.
        awayFor(3 * 60 * 1000 + 1)
        idleUntil { feed.adapter!!.itemCount == 12 }
        assertTrue(texts(row(feed, 0)).any { it.startsWith("三分钟后") })
    }
}
